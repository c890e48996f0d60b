/*
 * Runs a screen that either withdraws account balance to a payout account or converts balance into
 * platform coins, switching between the two modes on one form. The int field type holds the mode
 * (0 withdraw, 1 coin exchange). The submit button, the live preview watcher and the rate callback
 * each read it when they run, so each acts on whichever mode was chosen last. initView wires the
 * mode buttons and picks the starting mode from the box settings. When withdrawal is not switched
 * off, it also fetches the fee rate into the rate field. onResume reloads the coin and cash
 * balances each time the screen comes back to the front.
 */
package com.box.aiqu.activity.function;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;

import okhttp3.Request;

/**
 * The annotated view fields below are filled by the CashExchangeActivity_ViewBinding constructor
 * and set back to null by its unbind, so they are usable only between those two calls.
 */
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
    @BindView(R.id.btn_money)
    Button moneyBtn;
    @BindView(R.id.btn_ptb)
    TextView ptbBtn;
    /**
     * One input serves both modes: a cash amount when withdrawing and a coin count when
     * exchanging; every mode switch clears it.
     */
    @BindView(R.id.et_money)
    EditText moneyEt;
    @BindView(R.id.et_zfb)
    EditText zfbEt;
    @BindView(R.id.et_realname)
    EditText realnameEt;
    /**
     * 中间的实时显示的平台币
     */
    @BindView(R.id.tv_ptb)
    TextView ptbTvMid;
    /**
     * Submits according to the current type, so the same button sends either a withdrawal or a
     * coin exchange.
     */
    @BindView(R.id.btn_exchange)
    Button exchangeBtn;
    @BindView(R.id.zfb_rl)
    RelativeLayout zfbRl;
    @BindView(R.id.realname_rl)
    RelativeLayout realNameRl;

    /**
     * When withdrawal is enabled at start-up it is relabelled and given a click handler that opens
     * WithdrawRecordActivity.
     */
    @BindView(R.id.text_manger)
    TextView withdrawRecordTv;
    /**
     * 兑换方式 0为余额提现 1为兑换平台币
     */
    private int type = 0;

    /**
     * Required and visible only in withdraw mode; its text travels with the withdrawal request.
     */
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.rl_pwd)
    RelativeLayout pwdRl;

    /**
     * Returning false goes with onEventComming below, which does nothing with any event.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Setup order matters: the submit listener is attached, then the starting mode is applied,
     * then the mode buttons, the rate fetch and finally the preview watcher. Because the watcher
     * is added last, the setText("") calls made while choosing the start mode do not trigger a
     * preview.
     */
    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "余额兑换");
        exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v) {
                // Withdraw path: the settings switch is checked again at click time, then four
                // fields are required before anything is sent.
                if (type == 0) {
                    //关闭提现
                    if ("0".equals(AppService.getBoxSettingBean().getC().getIsShowWithdraw())) {
                        Toast.makeText(context, "提现已关闭", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Fields are checked in order (amount, account, name, password); the first
                    // empty one shows its own toast and stops the submit.
                    if (TextUtils.isEmpty(moneyEt.getText().toString())) {
                        Toast.makeText(context, "请输入金额提现余额", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(zfbEt.getText().toString())) {
                        Toast.makeText(context, "请输入支付宝账户", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(realnameEt.getText().toString())) {
                        Toast.makeText(context, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(etPwd.getText().toString())) {
                        Toast.makeText(context, "请输入您的盒子登录密码", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Sends the typed amount and the fee rate as last stored by getRate (null
                        // if none has arrived yet). It also sends the after-fee preview text, the
                        // account, the real name and the password.
                        new AsyncTask<Void, Void, ABCResult>() {
                            @Override
                            protected ABCResult doInBackground(Void... params) {
                                return GetDataImpl.getInstance(CashExchangeActivity.this).getCash(moneyEt.getText().toString(),
                                        rate, ptbTvMid.getText().toString(), zfbEt.getText().toString(), realnameEt.getText().toString(),
                                        etPwd.getText().toString());
                            }

                            @Override
                            protected void onPostExecute(ABCResult abcResult) {
                                super.onPostExecute(abcResult);
                                // A null result ends silently: no toast, and the screen stays
                                // open.
                                if (abcResult == null) {
                                    return;
                                }
                                // getA() equal to "1" is handled as success and closes the screen;
                                // any other value shows getB() as the message.
                                if ("1".equals(abcResult.getA())) {
                                    Toast.makeText(context, "提现成功，请等待打款", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(context, abcResult.getB(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                    }
                } else {
                    // Exchange path: only the coin count is required.
                    if (TextUtils.isEmpty(moneyEt.getText().toString())) {
                        Toast.makeText(context, "请输入您要兑换的平台币数量", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new AsyncTask<Void, Void, ABCResult>() {
                        @Override
                        protected ABCResult doInBackground(Void... params) {
                            // Argument order is the previewed balance cost first, then the typed
                            // coin count.
                            return GetDataImpl.getInstance(CashExchangeActivity.this).cashExchangePtb(ptbTvMid.getText()
                                    .toString(), moneyEt.getText().toString());
                        }

                        @Override
                        protected void onPostExecute(ABCResult abcResult) {
                            super.onPostExecute(abcResult);
                            if (abcResult == null) {
                                return;
                            }
                            if ("1".equals(abcResult.getA())) {
                                Toast.makeText(context, "兑换成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(context, abcResult.getB(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }
            }
        });

        // The initial mode is set from the settings. If the settings bean is null here, this whole
        // block is skipped.
        if (AppService.getBoxSettingBean() != null) {
            //关闭提现
            if ("0".equals(AppService.getBoxSettingBean().getC().getIsShowWithdraw())) {
                // Withdrawal is switched off here, so the screen starts directly in exchange mode.
                type = 1;
                rateTv.setText("余额兑换平台币比例1:10");
                leftTv.setText("平台币");
                rightTv.setText("花费余额");
                moneyEt.setText("");
                moneyEt.setHint("请输入要兑换的平台币数量");
                ptbTvMid.setText("");
                ptbBtn.setBackgroundResource(R.drawable.red_bg5);
                moneyBtn.setBackgroundColor(getResources().getColor(R.color.common_white));
                ptbBtn.setTextColor(getResources().getColor(R.color.common_white));
                moneyBtn.setTextColor(getResources().getColor(R.color.bool_red));
                // INVISIBLE rather than GONE keeps the space of the account, name and password
                // rows in the layout.
                zfbRl.setVisibility(View.INVISIBLE);
                realNameRl.setVisibility(View.INVISIBLE);
                pwdRl.setVisibility(View.INVISIBLE);
                // With the withdraw tab gone, there is no control left that can set type back to
                // 0.
                moneyBtn.setVisibility(View.GONE);
            } else {
                // Withdrawal is enabled, so type stays at its initial 0 and the withdraw layout
                // from the XML is kept.
                withdrawRecordTv.setVisibility(View.INVISIBLE);
                withdrawRecordTv.setText("提现记录");
                withdrawRecordTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.skip((Activity) context, WithdrawRecordActivity.class);
                    }
                });
            }
        }
        // Switches to exchange mode only while the setting is "1"; with no settings or any other
        // value the tap does nothing.
        ptbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppService.getBoxSettingBean() == null) {
                    return;
                }
                if ("1".equals(AppService.getBoxSettingBean().getC().getIsShowWithdraw())) {
                    type = 1;
                    rateTv.setText("余额兑换平台币比例1:10");
                    leftTv.setText("平台币数量");
                    rightTv.setText("花费余额:");
                    moneyEt.setText("");
                    moneyEt.setHint("请输入要兑换的平台币数量");
                    ptbTvMid.setText("0");
                    ptbBtn.setBackgroundResource(R.drawable.red_bg5);
                    moneyBtn.setBackgroundColor(getResources().getColor(R.color.common_white));
                    ptbBtn.setTextColor(getResources().getColor(R.color.common_white));
                    moneyBtn.setTextColor(getResources().getColor(R.color.bool_red));
                    zfbRl.setVisibility(View.INVISIBLE);
                    realNameRl.setVisibility(View.INVISIBLE);
                    pwdRl.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Switches back to withdraw mode and shows the account, name and password rows again.
        moneyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭提现
                if ("0".equals(AppService.getBoxSettingBean().getC().getIsShowWithdraw())) {
                    return;
                }
                // type changes before moneyEt is cleared below, so the text watcher fired by that
                // clearing already computes in the new mode.
                type = 0;
                leftTv.setText("提现金额");
                rightTv.setText("所得金额");
                // The fee is shown only once getRate has stored a value. A rate of
                // "0.05" displays as 5.0%.
                if (rate != null) {
                    rateTv.setText("提现说明：扣除" + Double.valueOf(rate) * 100 + "%手续费，申请提现后4-5日到账（提现记录可查看处理状态）");
                } else {
                    rateTv.setText("");
                }
                // Clearing the input also clears the previous mode's number, so a coin count is
                // never read as a cash amount.
                moneyEt.setText("");
                moneyEt.setHint("请输入提现金额");
                ptbTvMid.setText("0");
                moneyBtn.setBackgroundResource(R.drawable.red_bg5);
                moneyBtn.setTextColor(getResources().getColor(R.color.common_white));
                ptbBtn.setTextColor(getResources().getColor(R.color.bool_red));
                ptbBtn.setBackgroundColor(getResources().getColor(R.color.common_white));
                zfbRl.setVisibility(View.VISIBLE);
                realNameRl.setVisibility(View.VISIBLE);
                pwdRl.setVisibility(View.VISIBLE);
            }
        });
        //关闭提现
        if (AppService.getBoxSettingBean() == null || !"0".equals(AppService.getBoxSettingBean().getC().getIsShowWithdraw())) {
            // Runs when there are no settings or withdrawal is not switched off. Otherwise rate
            // stays null, and the watcher and the fee text handle that case.
            getRate();
        }
        // Keeps ptbTvMid, the figure that is also sent with a request, in step with moneyEt.
        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The preview is recalculated on every keystroke. In withdraw mode it is the
                // amount after the fee, for example 100 × (1 − 0.05) = 95.0. In exchange mode it
                // is the balance to spend at 1:10, for example 50 coins give 5.0. Input that is
                // not a number, such as a lone ".", shows 0.
                if (type == 0) {
                    // rate == null covers the time before getRate answers and the case where it
                    // never does, so no fee is applied to an unknown rate.
                    if (s.toString().isEmpty() || rate == null) {
                        ptbTvMid.setText("0");
                    } else {
                        try {
                            ptbTvMid.setText((Double.valueOf(s.toString()) * (1 - Double.valueOf(rate)) + ""));
                        } catch (NumberFormatException e) {
                            ptbTvMid.setText("0");
                        }
                    }
                } else {
                    if (s.toString().isEmpty()) {
                        ptbTvMid.setText("0");
                    } else {
                        try {
                            // The 0.1 factor is the 1:10 ratio that rateTv shows for exchange
                            // mode.
                            ptbTvMid.setText((Double.valueOf(s.toString()) * 0.1) + "");
                        } catch (NumberFormatException e) {
                            ptbTvMid.setText("0");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Supplies the layout whose view ids the binding class looks up.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.activity_cash_exchange;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances are refreshed on every resume so they reflect purchases made in
        // BuyCashActivity. A null info is ignored.
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... params) {
                // Uses the id of the user already held in AppService. The fresh info replaces that
                // user before the two balance views are filled.
                return GetDataImpl.getInstance(CashExchangeActivity.this).getGetUserInfo(AppService.getUserInfo().getId());
            }

            @Override
            protected void onPostExecute(UserInfo info) {
                super.onPostExecute(info);
                if (info == null) {
                    return;
                }
                AppService.setUserInfo(info);
                ptbTv.setText(info.getPtb());
                cashTv.setText(info.getCash());
            }
        }.execute();
    }

    /**
     * Fee fraction as text, for example "0.05". It is null until a successful getRate answer, and
     * stays null when withdrawal is off at start-up because getRate is then not called.
     */
    private String rate;

    /**
     * Runs asynchronously and is called once from initView; onError is empty, so a failed request
     * leaves rate unchanged.
     */
    private void getRate() {
        NetWork.getInstance().getCashRate(new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult abcResult) {
                if (abcResult == null) {
                    return;
                }
                // The rate is always stored, but the text is set only while in withdraw mode, so an
                // answer that arrives after switching tabs does not overwrite the 1:10 text.
                if ("1".equals(abcResult.getA())) {
                    rate = abcResult.getC();
                    if (type == 0) {
                        rateTv.setText("提现说明：提现扣除" + Double.valueOf(rate) * 100 + "%手续费，申请提现后4-5日到账（提现记录可查看处理状态）");
                    }
                }
            }
        });

    }

    /**
     * The binding class routes only btn_charge clicks here.
     */
    @OnClick(R.id.btn_charge)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_charge:
                Util.skip((Activity) context, BuyCashActivity.class);
                break;
        }
    }


}
