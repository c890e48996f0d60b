/*
 * Lets the user top up an account balance: it loads the payment methods the server allows for the
 * agent, lets one be marked as chosen, reads an amount from preset buttons or a text field, and
 * asks the server to create an order for that method. The chosen method is the entry of payWayList
 * whose d is "1". payWayList backs the grid adapter and is handed to the recycler adapter once it
 * loads. Depending on the method's z code, the server reply goes to the WeChat SDK, to the Alipay
 * SDK on a worker thread whose result returns through mHandler, or to JZWebPayActivity as a URL.
 * The balance shown is fetched again on every onResume.
 */
package com.box.aiqu.activity.function.PtbCoinCash;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.box.aiqu.MyApplication;
import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.func.PayWayAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.PayWayResult;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyCashActivity extends BaseActivity {
    @BindView(R.id.rv_payway)
    RecyclerView rvPayway;
    @BindView(R.id.tv_100)
    TextView tv100;
    @BindView(R.id.tv_200)
    TextView tv200;
    @BindView(R.id.tv_300)
    TextView tv300;
    @BindView(R.id.tv_400)
    TextView tv400;
    @BindView(R.id.tv_state)
    TextView tvBalance;
    @BindView(R.id.pay_gv)
    GridView payGv;
    @BindView(R.id.et_cash)
    EditText cashEt;
    /**
     * Recycler adapter over the pay methods. It is assigned, empty, in initPayway and receives the
     * list in getPayType's callback.
     */
    private PtbActivity.PayWayAdapter paywayAdapter;
    /**
     * Pay methods from the server, minus any with z "9". The entry with d "1" is the chosen one,
     * and the charge button reads its z code.
     */
    private List<PayWayResult.DataBean> payWayList = new ArrayList<>();
    /**
     * Created on the first WeChat app order and reused for later ones.
     */
    private IWXAPI WXapi;
    /**
     * what value of the message that carries the Alipay result, so mHandler can pick that message
     * out.
     */
    private int SDK_PAY_FLAG=1000;
    /**
     * Amount sent with an order. It starts at 100, is set by the preset buttons, and is
     * overwritten from cashEt whenever that field is not empty at charge time.
     */
    private double money=100;
    /**
     * Grid adapter built directly over payWayList, so a selection made in the grid changes the
     * same entries the charge button reads.
     */
    private PayWayAdapter payWayAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_first_pay;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Preset buttons write their amount to both money and cashEt. Because the charge button
     * re-parses cashEt when it is not empty, the text in the field is what finally sets the
     * amount.
     */
    @OnClick({R.id.tv_100, R.id.tv_200, R.id.tv_300, R.id.tv_400,R.id.btn_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_100:
                // Hides the keyboard, since a preset replaces typed input.
                hideKeyboard(cashEt);
                money = 100d;
                cashEt.setText("100");
                break;
            case R.id.tv_200:
                hideKeyboard(cashEt);
                money = 200d;
                cashEt.setText("200");
                break;
            case R.id.tv_300:
                hideKeyboard(cashEt);
                money = 300d;
                cashEt.setText("300");
                break;
            case R.id.tv_400:
                hideKeyboard(cashEt);
                money = 200d;
                cashEt.setText("500");
                break;
            case R.id.btn_charge:
                // Falls back to "2" when no entry is marked or the list has not loaded. If several
                // entries were marked "1", the last one in the list wins.
                String type = "2";
                for (int i = 0; i < payWayList.size(); i++) {
                    if (payWayList.get(i).getD().equals("1")) {
                        type = payWayList.get(i).getZ();
                    }
                }

                // An empty field keeps money from the last preset, or the starting 100. For
                // example, typing "12.5" sends 12.5.
                if (!TextUtils.isEmpty(cashEt.getText().toString())) {
                    // Text that does not parse as a number shows a message, and no order is sent.
                    try {
                        money = Double.valueOf(cashEt.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(BuyCashActivity.this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Only the codes 5, 2, 6, 7 and 10 lead to an order; any other code does nothing.
                if (type.equals("5")) {
                    // The order request runs in doInBackground off the main thread, and
                    // onPostExecute handles the reply on the main thread.
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            try {
                                // Each order gets a fresh number from getOutTradeNo. The
                                // description is money + "余额", so an amount of 100 gives
                                // "100.0余额".
                                return GetDataImpl.getInstance(BuyCashActivity.this.getApplicationContext())
                                        .wechatAppCash("wx", money, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), getOutTradeNo(), AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), String.valueOf(money + "余额"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(ResultCode aVoid) {
                            super.onPostExecute(aVoid);
                            // Code "1" means the server created the order, and data is then a JSON
                            // object holding the WeChat pay fields.
                            if (aVoid != null && "1".equals(aVoid.code)) {
                                if (null == WXapi) {
                                    WXapi = WXAPIFactory.createWXAPI(BuyCashActivity.this, MyApplication.getWxAppid(), true);
                                }

                                // When the WeChat app is absent, nothing is sent and a message is
                                // shown instead.
                                if (!WXapi.isWXAppInstalled()) {
                                    Toast.makeText(BuyCashActivity.this, "请安装微信后在进行授权登录", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                WXapi.registerApp(MyApplication.getWxAppid());
                                PayReq req = new PayReq();

                                try {
                                    // Copies the server's fields into PayReq. If a key is missing,
                                    // the exception is printed and the request is still sent with
                                    // the fields set so far.
                                    JSONObject orderNumber = new JSONObject(aVoid.data);
                                    req.appId = orderNumber.getString("appid");
                                    req.partnerId = orderNumber.getString("partnerid");
                                    req.prepayId = orderNumber.getString("prepayid");
                                    req.nonceStr = orderNumber.getString("noncestr");
                                    req.timeStamp = orderNumber.getString("timestamp");
                                    req.packageValue = orderNumber.getString("package");
                                    req.sign = orderNumber.getString("sign");
                                    req.extData = "app data";
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // If sendReq returns false, a message is shown and this screen
                                // closes.
                                if (!WXapi.sendReq(req)) {
                                    Toast.makeText(BuyCashActivity.this, "签名失败!", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } else {
                                //  请求失败
                                String info = "微信本地服务器错误！";
                                if (aVoid != null && aVoid.msg != null) {
                                    info = aVoid.msg;
                                }
                                Toast.makeText(BuyCashActivity.this, info, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();

                } else if (type.equals("2")) {
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            try {
                                // Alipay through a web page: on success, data is a URL opened in
                                // JZWebPayActivity with pay type "jz_zfb".
                                return GetDataImpl.getInstance(BuyCashActivity.this).aiLeHuaAlipayCash("zfb", money, AppService.getUserInfo().getUser_login(), getOutTradeNo(), SaveUserInfoManager.getInstance(context).get("imei"), APPUtil.getAgentId(context), money + "余额", money + "余额");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(ResultCode aVoid) {
                            super.onPostExecute(aVoid);
                            if (aVoid != null && aVoid.code.equals("1")) {
                                Intent intent = new Intent(BuyCashActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", aVoid.data);
                                intent.putExtra("pay_type", "jz_zfb");
                                startActivity(intent);
                            } else {
                                String info = "本地服务器错误,生成预支付订单失败";
                                if (aVoid != null) {
                                    info = aVoid.msg;
                                }
                                Toast.makeText(BuyCashActivity.this, info, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();

                } else if (type.equals("6")) {
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            // Alipay app payment: on success, data is the order string that
                            // payTask hands to the Alipay SDK.
                            return GetDataImpl.getInstance(BuyCashActivity.this).alipayAppCash("zfb", money, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), getOutTradeNo(), AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), money + "余额");
                        }

                        @Override
                        protected void onPostExecute(ResultCode aVoid) {
                            super.onPostExecute(aVoid);
                            if (aVoid != null && aVoid.code.equals("1")) {
                                LogUtils.e("支付宝支付服务器返回数据：：：：：" + aVoid.data);
                                payTask(aVoid.data);
                            } else {
                                String info = "支付宝本地服务器错误！";
                                if (aVoid != null && aVoid.msg != null) {
                                    info = aVoid.msg;
                                }
                                Toast.makeText(BuyCashActivity.this, info, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else if (type.equals("7")) {
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            // Alipay H5: on success, data is a URL shown in JZWebPayActivity with
                            // pay type "zfb_h5" and the title "购买余额".
                            return GetDataImpl.getInstance(BuyCashActivity.this).alipayH5Cash("zfb", money, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), getOutTradeNo(), AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), money + "余额");
                        }

                        @Override
                        protected void onPostExecute(ResultCode aVoid) {
                            super.onPostExecute(aVoid);
                            if (aVoid != null && aVoid.code.equals("1")) {
                                Intent intent = new Intent(BuyCashActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", aVoid.data);
                                intent.putExtra("title", "购买余额");
                                intent.putExtra("pay_type", "zfb_h5");
                                startActivity(intent);
                            } else {
                                String info = "支付宝本地服务器错误！";
                                if (aVoid != null && aVoid.msg != null) {
                                    info = aVoid.msg;
                                }
                                Toast.makeText(BuyCashActivity.this, info, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else if (type.equals("10")) {
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            try {
                                // WeChat H5: on success, data is a URL shown in JZWebPayActivity
                                // with pay type "wx_h5".
                                return GetDataImpl.getInstance(BuyCashActivity.this.getApplicationContext())
                                        .wxH5Cash("wx", money, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), getOutTradeNo(), AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), String.valueOf(money + "余额"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(ResultCode aVoid) {
                            super.onPostExecute(aVoid);
                            if (aVoid != null && "1".equals(aVoid.code)) {

                                Intent intent = new Intent(BuyCashActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", aVoid.data);
                                intent.putExtra("title", "购买余额");
                                intent.putExtra("pay_type", "wx_h5");
                                startActivity(intent);
                            } else {
                                //  请求失败
                                String info = "微信本地服务器错误！";
                                if (aVoid != null && aVoid.msg != null) {
                                    info = aVoid.msg;
                                }
                                Toast.makeText(BuyCashActivity.this, info, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }

                break;
        }
    }

    /**
     * 生成随机订单号
     *
     * @return
     */
    private String getOutTradeNo() {

        // The number is "yx", then the current time in milliseconds, then a four-digit number.
        // nextInt(9999) gives 0 to 9998, % 9000 gives 0 to 8999, and + 1000 gives 1000 to 9999.
        // For example, 9500 becomes 500 and then 1500.
        String out_trade_no = "yx" + System.currentTimeMillis() + (new Random().nextInt(9999) % (9000) + 1000);
        return out_trade_no;
    }


    /**
     * 数据加载
     */
    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "余额充值");

        // The grid shows payWayList itself, so entries added later in getPayType appear in the
        // grid once the adapter redraws.
        payWayAdapter = new PayWayAdapter(payWayList, this);
        payGv.setAdapter(payWayAdapter);
        payGv.setNumColumns(2);
        payWayAdapter.notifyDataSetChanged();
        // A tap marks only the tapped entry "1" and every other entry "0", so the grid keeps at
        // most one method chosen.
        payGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < payWayList.size(); i++) {
                    if (i == position) {
                        payWayList.get(i).setD("1");
                    } else {
                        payWayList.get(i).setD("0");
                    }
                }
                payWayAdapter.notifyDataSetChanged();
            }
        });
        // getPayType only sends the request. Its callback uses paywayAdapter, which initPayway
        // assigns next, so the response must be handled after that assignment.
        getPayType();
        initPayway();
    }

    /**
     * 初始化支付列表
     */
    private void initPayway() {
        // Starts with an empty list; the real methods arrive in getPayType's callback.
        paywayAdapter = new PtbActivity.PayWayAdapter(new ArrayList<>());
        rvPayway.setLayoutManager(new GridLayoutManager(this, 2));
        rvPayway.setAdapter(paywayAdapter);
        // Applies the same single-choice rule as the grid: clear every entry, then mark the tapped
        // one.
        paywayAdapter.setOnItemClickListener((adapter, view, i) -> {
            for (PayWayResult.DataBean s : paywayAdapter.getData()) {
                s.setD("0");
            }
            hideKeyboard(view);
            paywayAdapter.getItem(i).setD("1");
            paywayAdapter.notifyDataSetChanged();

        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from a payment page, so the shown balance
        // reflects a payment that has finished.
        super.onResume();
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).getGetUserInfo(SaveUserInfoManager.getInstance(context).get("uid"));
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                if (userInfo != null) {
                    // Stores the fresh cash in the shared user info before showing it. An empty
                    // cash value leaves the old text in place.
                    AppService.getUserInfo().setCash(userInfo.getCash());
                    if (!TextUtils.isEmpty(AppService.getUserInfo().getCash())) {
                        tvBalance.setText("¥" + AppService.getUserInfo().getCash());
                    }

                }
            }
        }.execute();

    }

    /**
     * 获得支付类型
     */
    private void getPayType() {
        NetWork.getInstance().getPayType(APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<PayWayResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(PayWayResult response) {
                // An error, a null reply or a code other than "1" leaves the list unchanged.
                if (response == null || !"1".equals(response.getCode())) return;
                for (int i = 0; i < response.getData().size(); i++) {
                    // Drops methods with z "9", so they can never be chosen on this screen.
                    if (!response.getData().get(i).getZ().equals("9")) {
                        payWayList.add(response.getData().get(i));
                    }
                }
                // Preselects the first method, so the charge button has a choice without any tap.
                if (payWayList.size() > 0)
                    payWayList.get(0).setD("1");

                paywayAdapter.setNewData(payWayList);
            }
        });
    }


    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Asks to hide the keyboard only while the input method is active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 支付宝支付回调
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                String memo = result.get("result");
                String resStatus = result.get("resultStatus");
                // A resultStatus of "9000" counts as success; any other status, including a
                // missing one, counts as failure.
                if (TextUtils.equals(resStatus, "9000")) {
                    Toast.makeText(BuyCashActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BuyCashActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 调用支付宝
     *
     * @param orderInfo
     */
    private void payTask(final String orderInfo) {   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread
                // and not on the main one.
                PayTask alipay = new PayTask(BuyCashActivity.this); // 构造PayTask 对象
                Map<String, String> result = alipay.payV2(orderInfo, true);  // 调用支付接口，获取支付结果
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map to mHandler so the outcome is reported on the main thread.
                mHandler.sendMessage(msg);

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
