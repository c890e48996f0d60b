/*
 * Lets the user enter an amount and a password and submit them with the stored uid through
 * cashExchangePtb, while previewing one tenth of the amount in ptbTvMid. Every onResume fetches
 * the user's data with getGetUserInfo on a background AsyncTask and shows its ptb and cash values.
 * The charge button opens BuyCashActivity. The exchange button first checks that both fields are
 * filled. A successful reply closes the screen, and any other reply shows the server's message.
 */
package com.box.aiqu.activity.function.PtbCoinCash;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;

public class CashExchangeActivity extends BaseActivity {

    @BindView(R.id.tv_ptb_content)
    TextView ptbTv;
    @BindView(R.id.tv_cash_content)
    TextView cashTv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.tv_rate)
    TextView rateTv;
    /**
     * Its raw text is sent to cashExchangePtb as the second argument, and each edit recomputes the
     * preview in ptbTvMid.
     */
    @BindView(R.id.et_money)
    EditText moneyEt;
    @BindView(R.id.et_pwd)
    EditText pwdEt;
    /**
     * The text shown here is what the exchange request sends as its first argument, so the preview
     * and the submitted value always match.
     */
    @BindView(R.id.tv_ptb)
    TextView ptbTvMid;
    @BindView(R.id.btn_exchange)
    Button exchangeBtn;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cash_exchange;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.full_transparent);
        initTitle(R.id.navigation_title, R.id.tv_back, "余额兑换");

        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field resets the preview to 0 instead of leaving the last computed
                // value on screen.
                if (s.toString().isEmpty()) {
                    ptbTvMid.setText("0");
                } else {
                    // Shows the input times 0.1, so 50 becomes "5.0". Input that Double.valueOf
                    // cannot parse, such as a lone ".", shows 0.
                    try {
                        // Double arithmetic can show long fractions, for example an input of 3
                        // gives 0.30000000000000004.
                        ptbTvMid.setText(Double.valueOf(s.toString()) * 0.1 + "");
                    } catch (NumberFormatException e) {
                        ptbTvMid.setText("0");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the balances reload whenever the screen comes back to the
        // front, including after returning from the screen opened by btn_charge.
        new AsyncTask<Void, Void, UserInfo>(){

            @Override
            protected UserInfo doInBackground(Void... params) {
                // Runs off the UI thread, using the uid kept by SaveUserInfoManager.
                return GetDataImpl.getInstance(CashExchangeActivity.this).getGetUserInfo(SaveUserInfoManager.getInstance(context).get("uid"));
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                // A null result from the fetch is ignored.
                if (userInfo == null) {
                    return;
                }
                AppService.getUserInfo().setCash(userInfo.getCash());
                AppService.getUserInfo().setCash(userInfo.getPtb());
                // The ptb value is shown as returned, and cash gets a currency sign in front, so
                // 12.5 displays as ￥12.5.
                ptbTv.setText(userInfo.getPtb());
                cashTv.setText("￥" + userInfo.getCash());
            }
        }.execute();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Both buttons reach this method through the debounced listeners set up in the binding class.
     */
    @OnClick({R.id.btn_charge, R.id.btn_exchange})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_charge:
                Util.skip((Activity) context, BuyCashActivity.class);
                break;
            case R.id.btn_exchange:
                // The amount is checked before the password, and each empty field shows its own
                // toast and returns before any request is made.
                if (TextUtils.isEmpty(moneyEt.getText().toString())) {
                    Toast.makeText(context, "请输入您要兑换的平台币数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwdEt.getText().toString())) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The arguments are the preview text, the raw amount, the password and the uid, in
                // that order.
                new AsyncTask<Void, Void, ABCResult>(){

                    @Override
                    protected ABCResult doInBackground(Void... params) {
                        return GetDataImpl.getInstance(CashExchangeActivity.this).cashExchangePtb(ptbTvMid.getText().toString(), moneyEt.getText().toString(), pwdEt.getText().toString(), SaveUserInfoManager.getInstance(context).get("uid"));
                    }

                    @Override
                    protected void onPostExecute(ABCResult result) {
                        super.onPostExecute(result);
                        // A null reply is dropped without any message.
                        if (result == null) {
                            return;
                        }
                        // A code of "1" in getA counts as success and closes the screen, and any
                        // other code shows the text from getB.
                        if ("1".equals(result.getA())) {
                            Toast.makeText(context, "兑换成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();
                break;
        }
    }
}
