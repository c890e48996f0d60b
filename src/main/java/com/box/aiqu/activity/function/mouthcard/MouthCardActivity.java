/*
 * Shows the user's month-card status, lets them claim the daily card reward, choose one of three
 * card plans, and pay for the chosen plan through a payment method offered by the server. User
 * info is fetched when the screen opens and again on each later return. The result is stored in
 * AppService, and the card flag read from there decides what the claim button does. Tapping pay
 * loads the payment methods into a dialog, and doPay sends the chosen method code to one of
 * several order-creation calls. Those calls read the plan fields (money, productName, vipGrade)
 * that the last tile tap set.
 */
package com.box.aiqu.activity.function.mouthcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.box.aiqu.MyApplication;
import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.PtbCoinCash.JZWebPayActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.PayWayResult;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.ChargeUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.TimeUtils;
import com.box.aiqu.util.Util;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MouthCardActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Replaced in initView by the "uid" intent extra, which is null when the extra is absent. It
     * is used for both the user-info fetch and the daily claim request.
     */
    private String uid = "";
    /**
     * Rebuilt on every pay tap from the server's payment-method list and handed to the pay dialog.
     */
    private List<PayWayResult.DataBean> payWayList = new ArrayList<>();
    /**
     * Price of the selected plan in yuan. The three plan defaults (50, 30-day name, grade "0")
     * match the rl_1 tile, so paying without tapping a tile orders that plan.
     */
    private int money = 50;
    private String productName = "月卡（30天）";
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;

    /**
     * Created lazily the first time a WeChat order succeeds, then reused for later payments on
     * this screen.
     */
    private IWXAPI WXapi;
    /**
     * Tags Alipay result messages posted to mHandler, and handleMessage acts only on messages
     * carrying this value.
     */
    private int SDK_PAY_FLAG = 1000;
    /**
     * Sent as the last order argument by codes "5", "6", "7" and "10". It is "0", "1" or "2" for
     * the three tiles.
     */
    private String vipGrade = "0";
    @BindView(R.id.tv_shengyu)
    TextView shengyuTv;
    @BindView(R.id.rl_1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.rl_2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.rl_3)
    RelativeLayout relativeLayout3;
    /**
     * Counts resumes so the first onResume skips the fetch that initView already started.
     */
    private int refreshCount = 0;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultInfo = result.get("result");
                String resultStatus = result.get("resultStatus");
                // Only an exact "9000" status shows the success toast. Any other status, including
                // a missing one, shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(MouthCardActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MouthCardActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mouth_card;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.full_transparent);
        // Must run before getUserInfo below, because the fetch uses this value.
        uid = getIntent().getStringExtra("uid");
        LogUtils.e(uid);
        // Sets the label with the app name prefix. getUserInfo later replaces it with an expiry
        // label when the card flag is "1".
        tv1.setText(APPUtil.getAppName(context) + "月卡：");
        tv_bottom.setText("-月卡属于虚拟产品，最终解释权归" + APPUtil.getAppName(context) + "所有-");
        getUserInfo(uid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: on the first resume refreshCount is 0, so there is no fetch and the count becomes
        // 1. On every later resume (for example, returning from JZWebPayActivity) the count is
        // above 0, so the card status is reloaded.
        if (refreshCount > 0) {
            getUserInfo(uid);
        }
        refreshCount++;
    }

    @OnClick({R.id.btn_back, R.id.btn_look, R.id.btn_pay, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.btn_get_coin, R.id.tv_qq})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_get_coin:
                // Reads the cached user info from the last getUserInfo. A flag that is empty or
                // "0" shows "not opened", "1" sends the claim, and any other value does nothing.
                if (TextUtils.isEmpty(AppService.getUserInfo().getMothcard())) {
                    Toast.makeText(context, "未开通月卡", Toast.LENGTH_SHORT).show();
                } else if ("0".equals(AppService.getUserInfo().getMothcard())) {
                    Toast.makeText(context, "未开通月卡", Toast.LENGTH_SHORT).show();
                } else if ("1".equals(AppService.getUserInfo().getMothcard())) {
                    showLoadingDialog();
                    // The claim request runs off the UI thread. onPostExecute runs back on it, so
                    // it can dismiss the dialog and show a toast.
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            return GetDataImpl.getInstance(MouthCardActivity.this.context).getMouthCard(uid);
                        }

                        @Override
                        protected void onPostExecute(ResultCode s) {
                            super.onPostExecute(s);
                            dismissLoadingDialog();
                            // Code "1" shows the fixed "claimed today" message. Any other code
                            // shows the server's msg text.
                            if ("1".equals(s.code)) {
                                Toast.makeText(MouthCardActivity.this.context, "今日领取成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MouthCardActivity.this.context, s.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }

                break;
            case R.id.btn_look:
                Util.skip((Activity) context, MouthCardSearchActivity.class);
                break;
            case R.id.btn_pay:
                // Cleared here and again in onResponse, so repeated pay taps never stack entries
                // from earlier responses.
                payWayList.clear();
                showLoadingDialog();
                NetWork.getInstance().getPayType(APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<PayWayResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();

                    }

                    @Override
                    public void onResponse(final PayWayResult response) {
                        dismissLoadingDialog();
                        payWayList.clear();
                        // The dialog opens only for a non-null response with code "1". Otherwise
                        // the tap ends silently after the loading dialog closes.
                        if (response != null && "1".equals(response.getCode())) {
                            for (int i = 0; i < response.getData().size(); i++) {
                                // Entries whose z value is "9" are left out of the dialog.
                                if (!response.getData().get(i).getZ().equals("9")) {
                                    payWayList.add(response.getData().get(i));
                                }
                            }
                            // Marks the first remaining entry with D "1". If every entry was
                            // dropped, the dialog still opens with an empty list.
                            if (payWayList.size() > 0) {
                                payWayList.get(0).setD("1");
                            }
                            SpannableString AXF = new SpannableString(productName);
                            // The price text is built from money. For example, 150 becomes
                            // "150.00元". The dialog hands back the chosen entry's code string,
                            // which doPay switches on.
                            DialogUtil.popPayDialog(MouthCardActivity.this.context, money + ".00元", AXF, payWayList, new DialogUtil.CommentBack() {
                                @Override
                                public void onOkClick(String string) {
                                    doPay(string);
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.rl_1:
                // Each tile tap highlights its own tile with mouth_card9, resets the other two to
                // mouth_card8, and sets money, productName and vipGrade together, so the three
                // fields always describe the same plan.
                relativeLayout1.setBackgroundResource(R.mipmap.mouth_card9);
                relativeLayout2.setBackgroundResource(R.mipmap.mouth_card8);
                relativeLayout3.setBackgroundResource(R.mipmap.mouth_card8);
                money = 50;
                productName = "月卡（30天）";
                vipGrade = "0";
                break;
            case R.id.rl_2:
                relativeLayout1.setBackgroundResource(R.mipmap.mouth_card8);
                relativeLayout2.setBackgroundResource(R.mipmap.mouth_card9);
                relativeLayout3.setBackgroundResource(R.mipmap.mouth_card8);
                // Example: after an rl_2 tap, the next order is for 150 yuan, named "月卡（96天）",
                // with grade "1".
                money = 150;
                productName = "月卡（96天）";
                vipGrade = "1";
                break;
            case R.id.rl_3:
                relativeLayout1.setBackgroundResource(R.mipmap.mouth_card8);
                relativeLayout2.setBackgroundResource(R.mipmap.mouth_card8);
                relativeLayout3.setBackgroundResource(R.mipmap.mouth_card9);
                money = 600;
                productName = "月卡（396天）";
                vipGrade = "2";
                break;
            case R.id.tv_qq:
                // Opens a chat through the mqqwpa URI scheme with the fixed uin shown. This is
                // done only when isQQClientAvailable finds a client, because otherwise no app
                // might handle the intent.
                if (isQQClientAvailable(context)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "800000001"));
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "未安装手机qq", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * 判断qq是否可用
     */
    public boolean isQQClientAvailable(Context context) {
        // Walks every installed package and returns true on the first name matching either
        // package, ignoring case. A null list or no match returns false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 启动支付宝支付任务
     *
     * @param order 传入的服务器获取的订单信息
     */
    private void payTask(final String order) {
        // payV2 blocks until the user finishes in the Alipay SDK, so it runs on a new thread
        // instead of the UI thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MouthCardActivity.this);
                Map<String, String> result = alipay.payV2(order, true);
                // The result map travels as msg.obj, and handleMessage casts it back to
                // Map<String, String>.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Routes the dialog's method code to an order request. Each branch shows the loading dialog,
     * sends money, the cached user login, a fresh out-trade number from ChargeUtil, the stored
     * "imei", the agent id and the plan name, then dismisses the dialog on reply. Codes "2", "7"
     * and "10" open JZWebPayActivity with a URL, "6" starts the native Alipay flow, and "5" starts
     * the native WeChat flow. Any other code does nothing.
     */
    private void doPay(String string) {
        switch (string) {
            // Code "2" passes productName in both of the last two argument slots instead of
            // vipGrade. Any exception is caught and becomes a null result.
            case "2":
                showLoadingDialog();
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... params) {
                        try {
                            return GetDataImpl.getInstance(MouthCardActivity.this.context).xianZaiAlipayMouthCard(
                                    "zfb",
                                    money,
                                    AppService.getUserInfo().getUser_login(),
                                    ChargeUtil.getOutTradeNo(),
                                    SaveUserInfoManager.getInstance(MouthCardActivity.this.context).get("imei"),
                                    APPUtil.getAgentId(MouthCardActivity.this.context),
                                    productName,
                                    productName
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(ResultCode resultCode) {
                        super.onPostExecute(resultCode);
                        dismissLoadingDialog();
                        // On code "1", resultCode.data is used as the page URL, with pay_type
                        // "jz_zfb" and a title built from money (for example, "支付50元").
                        if (resultCode != null && resultCode.code.equals("1")) {
                            Intent intent = new Intent(MouthCardActivity.this.context, JZWebPayActivity.class);
                            intent.putExtra("url", resultCode.data);
                            intent.putExtra("title", "支付" + money + "元");
                            intent.putExtra("pay_type", "jz_zfb");
                            startActivity(intent);
                        } else {
                            // A null result means the request threw or returned nothing, so a
                            // fixed local message replaces the server's msg.
                            String backMsg = resultCode == null ? "本地服务器错误,生成预支付订单失败" : resultCode.msg;
                            Toast.makeText(MouthCardActivity.this.context, backMsg, Toast.LENGTH_SHORT).show();
                        }

                    }
                }.execute();
                break;
            // Code "6" expects the server's data to be the order string that payTask hands to the
            // Alipay SDK.
            case "6":
                showLoadingDialog();
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... params) {
                        return GetDataImpl.getInstance(MouthCardActivity.this.context).alipayAppMouthCardPay(
                                "zfb",
                                money,
                                AppService.getUserInfo().getUser_login(),
                                ChargeUtil.getOutTradeNo(),
                                SaveUserInfoManager.getInstance(MouthCardActivity.this.context).get("imei"),
                                APPUtil.getAgentId(MouthCardActivity.this.context),
                                productName,
                                vipGrade);
                    }

                    @Override
                    protected void onPostExecute(ResultCode resultCode) {
                        super.onPostExecute(resultCode);
                        dismissLoadingDialog();
                        if (resultCode != null && resultCode.code.equals("1")) {
                            LogUtils.e("支付宝支付服务器返回数据：：：：：" + resultCode.data);
                            payTask(resultCode.data);
                        } else {
                            // Falls back to the fixed Alipay message when either the result or its
                            // msg is null.
                            String backMsg = resultCode == null || resultCode.msg == null ? "支付宝本地服务器错误！" : resultCode.msg;
                            Toast.makeText(MouthCardActivity.this.context, backMsg, Toast.LENGTH_SHORT).show();
                        }

                    }
                }.execute();
                break;
            // Code "5" creates a WeChat app order, and data is expected to be a JSON object with
            // the fields read below.
            case "5":

                showLoadingDialog();
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... params) {
                        try {
                            return GetDataImpl.getInstance(MouthCardActivity.this.context).wxAppMouthCardPay(
                                    "wx",
                                    money,
                                    AppService.getUserInfo().getUser_login(),
                                    ChargeUtil.getOutTradeNo(),
                                    SaveUserInfoManager.getInstance(MouthCardActivity.this.context).get("imei"),
                                    APPUtil.getAgentId(MouthCardActivity.this.context),
                                    productName,
                                    vipGrade
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(ResultCode resultcode) {
                        super.onPostExecute(resultcode);
                        dismissLoadingDialog();
                        if (resultcode != null && "1".equals(resultcode.code)) {
                            if (WXapi == null) {
                                WXapi = WXAPIFactory.createWXAPI(MouthCardActivity.this, MyApplication.getWxAppid(), true);
                            }
                            // Stops after the toast when WeChat is not installed, so no PayReq is
                            // sent.
                            if (!WXapi.isWXAppInstalled()) {
                                Toast.makeText(MouthCardActivity.this, "请安装微信后在进行授权登录", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Registers the app id before sendReq, as the WeChat SDK requires.
                            WXapi.registerApp(MyApplication.getWxAppid());
                            PayReq req = new PayReq();
                            JSONObject json = null;
                            try {
                                // Fields are copied one at a time, so if parsing fails partway,
                                // req keeps only the fields set before the failure and sendReq
                                // below still runs.
                                json = new JSONObject(resultcode.data);

                                req.appId = json.getString("appid");
                                req.partnerId = json.getString("partnerid");
                                req.prepayId = json.getString("prepayid");
                                req.nonceStr = json.getString("noncestr");
                                req.timeStamp = json.getString("timestamp");
                                req.packageValue = json.getString("package");
                                req.sign = json.getString("sign");
                                req.extData = "app data";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // When sendReq returns false, the activity shows a toast and closes
                            // itself.
                            if (!WXapi.sendReq(req)) {
                                Toast.makeText(MouthCardActivity.this, "签名失败!", Toast.LENGTH_SHORT)
                                        .show();
                                MouthCardActivity.this.finish();
                            }
                        } else {
                            // Falls back to the fixed WeChat message when either the result or its
                            // msg is null.
                            String backMsg = resultcode == null || resultcode.msg == null ? "微信本地服务器错误！" : resultcode.msg;
                            Toast.makeText(MouthCardActivity.this, backMsg, Toast.LENGTH_SHORT).show();
                        }


                    }
                }.execute();
                break;
            // Code "7" uses NetWork's callback instead of an AsyncTask, so onResponse and onError
            // deliver the result directly.
            case "7":
                showLoadingDialog();
                NetWork.getInstance().alipayH5MouthCardPay("zfb", money,
                        AppService.getUserInfo().getUser_login(),
                        ChargeUtil.getOutTradeNo(),
                        SaveUserInfoManager.getInstance(context).get("imei"),
                        APPUtil.getAgentId(context),
                        productName,
                        vipGrade,
                        new OkHttpClientManager.ResultCallback<ABCResult>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onResponse(ABCResult abcResult) {
                                dismissLoadingDialog();
                                // getA() equal to "1" means success, and getC() then supplies the
                                // payment page URL, opened with pay_type "zfb_h5".
                                if (abcResult != null && "1".equals(abcResult.getA())) {
                                    Intent intent = new Intent(MouthCardActivity.this.context, JZWebPayActivity.class);
                                    intent.putExtra("url", abcResult.getC());
                                    intent.putExtra("title", "支付" + money + "元");
                                    intent.putExtra("pay_type", "zfb_h5");
                                    startActivity(intent);
                                } else {
                                    // getB() holds the message shown on failure. The fixed Alipay
                                    // message is used when the result or getB() is null.
                                    String backMsg = abcResult == null || abcResult.getB() == null ? "支付宝本地服务器错误！" : abcResult.getB();
                                    Toast.makeText(MouthCardActivity.this.context, backMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                );
                break;
            // Code "10" builds GetDataImpl from the application context. The other branches use
            // the activity's context field.
            case "10":
                //微信H5支付
                showLoadingDialog();
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... params) {
                        try {
                            return GetDataImpl.getInstance(MouthCardActivity.this.getApplicationContext()).wxH5MouthCardPay(
                                    "wx",
                                    money,
                                    AppService.getUserInfo().getUser_login(),
                                    ChargeUtil.getOutTradeNo(),
                                    SaveUserInfoManager.getInstance(MouthCardActivity.this.context).get("imei"),
                                    APPUtil.getAgentId(MouthCardActivity.this.context),
                                    productName,
                                    vipGrade);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(ResultCode resultCode) {
                        super.onPostExecute(resultCode);
                        dismissLoadingDialog();
                        // A success result opens JZWebPayActivity with data as the URL and
                        // pay_type "wx_h5".
                        if (resultCode != null && "1".equals(resultCode.code)) {
                            Intent intent = new Intent(MouthCardActivity.this.context, JZWebPayActivity.class);
                            intent.putExtra("url", resultCode.data);
                            intent.putExtra("title", "支付" + money + "元");
                            intent.putExtra("pay_type", "wx_h5");
                            startActivity(intent);
                        } else {
                            String backMsg = resultCode == null || resultCode.msg == null ? "微信本地服务器错误！" : resultCode.msg;
                            Toast.makeText(MouthCardActivity.this.context, backMsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                }.execute();
                break;
        }
    }

    //获取月卡剩余天数
    private void getUserInfo(final String uid) {
        showLoadingDialog();
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... params) {
                return GetDataImpl.getInstance(MouthCardActivity.this.context).getGetUserInfo(uid);
            }

            @Override
            protected void onPostExecute(final UserInfo resultCode) {
                super.onPostExecute(resultCode);
                dismissLoadingDialog();
                // Every check below reads the AppService copy just stored, not the local result.
                AppService.setUserInfo(resultCode);
                if (TextUtils.isEmpty(AppService.getUserInfo().getMothcard())) {
                    tvTime.setText("未开通月卡");
                } else if ("0".equals(AppService.getUserInfo().getMothcard())) {
                    tvTime.setText("未开通月卡");
                } else if ("1".equals(AppService.getUserInfo().getMothcard())) {
                    tv1.setText("到期时间：");
                    tvTime.setText(TimeUtils.stampToDate(String.valueOf(AppService.getUserInfo().getMonthcard_expiry_time()), "yyyy年MM月dd日"));
                }
                // The remaining count is written only when it is non-empty. Otherwise shengyuTv
                // keeps its previous text.
                if (!TextUtils.isEmpty(AppService.getUserInfo().getMonthcard_surplus_number())) {
                    shengyuTv.setText("本期剩余：" + resultCode.getMonthcard_surplus_number());
                }

            }
        }.execute();
    }

}
