/*
 * Exchanges gold coins for a count entered in etDjq, charged to a game picked from a spinner, at
 * 100 coins for each unit entered. initView shows the avatar and login name, watches the input to
 * display the coins needed, then starts the balance fetch, the game-list fetch and the spinner
 * setup. The game list fills gameName, which backs the spinner adapter, and onItemSelected records
 * the chosen position in index. The charge button compares the displayed balance with the
 * displayed need and sends the exchange request with the game id at that index.
 */
package com.box.aiqu.activity.function.PtbCoinCash;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ExchangeGameResult;
import com.box.aiqu.domain.GoldCoinResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * One listener interface handles the charge button, and the other tracks the spinner selection.
 */
public class CoinExchangeActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener {
    private Button btnChage;
    private TextView tvCountContent;
    private TextView tvGoldCoin;
    private TextView tvNeedGoldCoin;
    private EditText etDjq;
    /**
     * Compared with getA of the coin reply and with getCode of the game-list reply.
     */
    private String SUCCEED = "1";//成功
    private Spinner gameSpinner;
    /**
     * Backs the spinner adapter, so getGame appends to this same list instead of replacing it.
     */
    private List<String> gameName = new ArrayList<>();
    private ArrayAdapter adapter;
    /**
     * Starts empty and is replaced by the server list, so clicks made before the list arrives do
     * nothing.
     */
    private List<ExchangeGameResult.CBean> gameList;
    /**
     * Defaults to 0, the first spinner item.
     */
    private int index = 0;//选中的游戏item
    @BindView(R.id.iv_count)
    ImageView ivUser;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initView() {
        // Loads the avatar from the shared user info, cropped to a circle.
        Glide.with(this).load(AppService.getUserInfo().getAvatar()).apply(new RequestOptions().circleCrop()).into(ivUser);
        gameList = new ArrayList<>();
        initTitle(R.id.navigation_title, R.id.tv_back, "金币兑换");
        setToolBarColor(R.color.common_white);
        //1.账号
        tvCountContent = (TextView) findViewById(R.id.tv_count_content);
        tvCountContent.setText(AppService.getUserInfo().getUser_login());
        //2.当前拥有金币
        tvGoldCoin = (TextView) findViewById(R.id.tv_goldcoin_content);

        //3.需要金币
        tvNeedGoldCoin = (TextView) findViewById(R.id.rl_goldcoin_tv_needgoldcoin);

        //4.代金券

        etDjq = (EditText) findViewById(R.id.rl_goldcoin_et_ptb);

        btnChage = (Button) findViewById(R.id.ptb_btn_charge);
        btnChage.setOnClickListener(this);
        //兑换的游戏
        gameSpinner = (Spinner) findViewById(R.id.exchange_spinner);
        //1代金券=100金币
        etDjq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field restores the hint and shows 0 coins needed.
                if (s.toString().isEmpty()) {
                    etDjq.setHint("请输入要兑换的代金券数量");
                    tvNeedGoldCoin.setText("0");
                } else {
                    // For example, entering 3 shows 300 coins needed.
                    int coin = Integer.parseInt(s.toString()) * 100;
                    tvNeedGoldCoin.setText(coin + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // getGame's callback calls adapter.notifyDataSetChanged, so initData must create the
        // adapter before that reply arrives.
        getCoin();
        getGame();
        initData();
    }

    private void initData() {
        // The adapter wraps gameName directly, so names added later appear once it is notified.
        adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, gameName);
        gameSpinner.setAdapter(adapter);
        gameSpinner.setOnItemSelectedListener(this);
    }

    private void getCoin() {
        new AsyncTask<Void, Void, GoldCoinResult>() {
            @Override
            protected GoldCoinResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(CoinExchangeActivity.this).getCoinUrl(SaveUserInfoManager.getInstance(context).get("uid"));
            }

            @Override
            protected void onPostExecute(GoldCoinResult goldCoinResult) {
                super.onPostExecute(goldCoinResult);
                // Only a "1" code updates the balance, so otherwise tvGoldCoin keeps the text it
                // already had.
                if (SUCCEED.equals(goldCoinResult.getA())) {
                    tvGoldCoin.setText(goldCoinResult.getC().getgoldcoin());
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ptb_btn_charge:
                // Both counts are parsed from the text on screen, so the check uses exactly what
                // the user sees.
                int goldCoinCount = Integer.parseInt(tvGoldCoin.getText().toString());
                final int needCoinCount = Integer.parseInt(tvNeedGoldCoin.getText().toString());
                final String needGoldCoin = tvNeedGoldCoin.getText().toString();
                final String djqStr = etDjq.getText().toString();
                // An empty entry shows a toast and stops before any request is made.
                if (TextUtils.isEmpty(djqStr)) {
                    Util.toast(context,"请输入代金券数量");
                    return;
                }
                // With no games loaded, the click does nothing and shows no message.
                if (gameList.size() > 0) {
                    // For example, a balance of 250 against 3 entered (300 needed) shows the
                    // shortage toast and sends nothing.
                    if (goldCoinCount < needCoinCount) {
                        Toast.makeText(this, "你的金币不足，请确定兑换数量", Toast.LENGTH_SHORT).show();
                    } else {
                        new AsyncTask<Void, Void, ABCResult>() {
                            @Override
                            protected ABCResult doInBackground(Void... params) {
                                // Sends the needed coins, the entered count, the id of the
                                // selected game and the uid.
                                return GetDataImpl.getInstance(CoinExchangeActivity.this).getexchangeCoinUrl(needGoldCoin, djqStr, gameList.get(index).getId(), SaveUserInfoManager.getInstance(context).get("uid"));
                            }

                            @Override
                            protected void onPostExecute(ABCResult abcResult) {
                                super.onPostExecute(abcResult);
                                // Both outcomes show the message from getB, but only success
                                // closes the screen.
                                if ("1".equals(abcResult.getA())) {
                                    Util.toast(CoinExchangeActivity.this, abcResult.getB());
                                    finish();
                                } else {
                                    Util.toast(CoinExchangeActivity.this, abcResult.getB());
                                }
                            }
                        }.execute();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void getGame() {
        // Uses a callback from NetWork, unlike the AsyncTask requests elsewhere in this class.
        NetWork.getInstance().getexchangeGameUrl(SaveUserInfoManager.getInstance(context).get("uid"), new OkHttpClientManager.ResultCallback<ExchangeGameResult>() {
            @Override
            public void onResponse(ExchangeGameResult result) {
                // Names are added in list order, so spinner position i matches gameList entry i,
                // which the click handler reads through index.
                if (SUCCEED.equals(result.getCode())) {
                    gameList = result.getData();
                    if (gameList.size() > 0) {
                        for (int i = 0; i < gameList.size(); i++) {
                            gameName.add(gameList.get(i).getGamename());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Records the spinner position, which the exchange request later uses to pick the game id.
        index = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar instance tied to this activity after the base teardown.
        ImmersionBar.with(this).destroy();
    }
}
