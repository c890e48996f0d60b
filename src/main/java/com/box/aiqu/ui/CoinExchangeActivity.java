/*
 * Lets the logged-in user trade gold coins for units of a chosen game's voucher, at 100 coins per
 * unit. initView wires the views, then starts the balance fetch (getCoin, an AsyncTask) and the
 * game-list fetch (getGame, a NetWork callback), and builds the spinner adapter over gameName. The
 * game callback fills gameList and gameName in the same order, so a spinner position is also a
 * gameList index. The spinner listener stores that position in index, and onClick uses it to pick
 * the game id for the exchange. After each exchange response the balance is fetched again.
 */
package com.box.aiqu.ui;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ExchangeGameResult;
import com.box.aiqu.domain.GoldCoinResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CoinExchangeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private Button btnChage;
    private EditText etDjq;
    private TextView tvCountContent;
    private TextView tvDjq;
    private TextView tvGoldCoin;
    private TextView tvNeedGoldCoin;
    private Spinner gameSpinner;
    private TextView tvGameName;
    /**
     * Starts empty in initView and is replaced by the server list in getGame; while it is empty,
     * the exchange button does nothing.
     */
    private List<ExchangeGameResult.CBean> gameList;
    /**
     * Status value compared with getA() of the balance and game-list responses; any other value
     * leaves the screen unchanged.
     */
    private String SUCCEED = "1";
    /**
     * Backing list of the spinner adapter; names are appended in gameList order, so position i
     * names gameList entry i.
     */
    private List<String> gameName = new ArrayList<>();
    private ArrayAdapter adapter;
    /**
     * Last spinner position chosen; defaults to 0, the first game.
     */
    private int index = 0;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_exchange;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        gameList = new ArrayList<>();
        initTitle(R.id.navigation_title, R.id.tv_back, "金币兑换");
        setToolBarColor(R.color.common_white);
        tvCountContent = (TextView) findViewById(R.id.tv_count_content);
        tvCountContent.setText(MyApplication.userInfo.getUser_login());
        tvDjq = (TextView) findViewById(R.id.tv_ptb_content);
        tvGoldCoin = (TextView) findViewById(R.id.tv_goldcoin_content);
        tvNeedGoldCoin = (TextView) findViewById(R.id.rl_goldcoin_tv_needgoldcoin);

        etDjq = (EditText) findViewById(R.id.rl_goldcoin_et_ptb);
        btnChage = (Button) findViewById(R.id.ptb_btn_charge);
        btnChage.setOnClickListener(this);
        gameSpinner = (Spinner) findViewById(R.id.exchange_spinner);
        etDjq.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field is reset to "1", and this setText fires the watcher again with
                // "1", so the field is refilled rather than left blank.
                if (s.toString().isEmpty()) {
                    etDjq.setText("1");
                    tvNeedGoldCoin.setText("100");
                } else {
                    // The cost is 100 coins per unit: typing 5 shows 500 in tvNeedGoldCoin, which
                    // onClick later reads back as the amount to spend.
                    int need = Integer.parseInt(s.toString()) * 100;
                    tvNeedGoldCoin.setText(need + "");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getCoin();
        getGame();
        initData();
    }

    private void initData() {
        adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, gameName);
        gameSpinner.setAdapter(adapter);
        gameSpinner.setOnItemSelectedListener(this);
    }

    private void getCoin() {
        new AsyncTask<Void, Void, GoldCoinResult>() {
            @Override
            protected GoldCoinResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(CoinExchangeActivity.this).getCoinUrl();
            }

            @Override
            protected void onPostExecute(GoldCoinResult goldCoinResult) {
                super.onPostExecute(goldCoinResult);
                // Only a success status updates the two fields; tvGoldCoin holds the balance that
                // onClick parses and compares.
                if (goldCoinResult.getA().equals(SUCCEED)) {
                    tvDjq.setText(goldCoinResult.getC().getMoney());
                    tvGoldCoin.setText(goldCoinResult.getC().getgoldcoin());
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ptb_btn_charge:
                // Both balance and cost are read back from their TextViews, so each must hold
                // integer text when the button is pressed.
                int goldcoin = Integer.parseInt(tvGoldCoin.getText().toString());
                int needgoldcoin = Integer.parseInt(tvNeedGoldCoin.getText().toString());
                if (gameList.size() > 0) {
                    // Example: a balance of 450 with 5 units typed (cost 500) fails this check and
                    // shows the "not enough coins" toast with no request.
                    if (goldcoin >= needgoldcoin) {
                        new AsyncTask<Void, Void, ABCResult>() {
                            @Override
                            protected ABCResult doInBackground(Void... voids) {
                                // Sends the cost, the unit count from the input and the id of the
                                // game at the selected spinner position.
                                return GetDataImpl.getInstance(CoinExchangeActivity.this).getexchangeCoinUrl(tvNeedGoldCoin.getText
                                        ().toString(),etDjq.getText().toString(),gameList.get(index).getId());
                            }

                            @Override
                            protected void onPostExecute(ABCResult abcResult) {
                                super.onPostExecute(abcResult);
                                Util.toast(CoinExchangeActivity.this,abcResult.getB());
                                // Shows the server message, then refreshes the balance whether or
                                // not the exchange succeeded.
                                getCoin();
                            }
                        }.execute();
                    }else{
                        Toast.makeText(this, "你的金币不足，请确定兑换数量", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    public void getGame() {
        NetWork.getInstance().getexchangeGameUrl(new OkHttpClientManager.ResultCallback<ExchangeGameResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ExchangeGameResult response) {
                if (response.getA().equals(SUCCEED)) {
                    // The server list replaces gameList, and its names are appended to gameName in
                    // the same order, keeping position and index aligned.
                    gameList = response.getC();

                    if (gameList.size() > 0) {
                        for (int i = 0; i < gameList.size(); i++) {
                            gameName.add(gameList.get(i).getGamename());
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Stores the position that onClick uses to look up gameList.
        index = i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state that was bound to this activity.
        ImmersionBar.with(this).destroy();
    }
}
