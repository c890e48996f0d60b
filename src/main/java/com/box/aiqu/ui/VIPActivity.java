/*
 * Runs a membership purchase screen: it shows the user's current membership status, lets the user
 * pick one of six price tiers and one payment channel, then asks the server for an order and hands
 * the result to the matching payment route. Tier buttons write the shared fields money and
 * productname, and the pay-way grid marks one entry's D flag as "1"; the charge button reads both
 * and picks a branch by the selected entry's Z value. Server calls run in AsyncTasks whose
 * onPostExecute dismisses the progress dialog and then starts WeChat's app payment, the Alipay SDK
 * on a worker thread that reports back through mHandler, or a web payment activity given a URL.
 * Membership status is fetched again in every onResume, so the badge refreshes after returning
 * from a payment screen.
 */
package com.box.aiqu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.PayWayAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.PayWayResult;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.domain.VIPResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.activity.function.PtbCoinCash.JZWebPayActivity;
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

public class VIPActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Price of the selected tier. The default 140 together with productname "3" matches the
     * ptb_btn_1000 case, so pressing charge without tapping any tier buys that tier.
     */
    private double money = 140;
    /**
     * Pay ways from the server. The entry whose D is "1" counts as selected, and its Z value
     * chooses the payment branch in onClick.
     */
    private List<PayWayResult.DataBean> payWayList = new ArrayList<>();
    private GridView mPayWayRv;
    private ImageView mIsVipIv;
    private TextView mVipOutOfTimeTv;
    private TextView mUserAcountTv;
    private PayWayAdapter payWayAdapter;
    private ImageView imageView;
    /**
     * Order number for the Alipay SDK and Alipay H5 requests. It is set on the main thread just
     * before the AsyncTask that reads it is started.
     */
    private String orderid;
    /**
     * Created on the first WeChat app payment and reused by later charges on this screen.
     */
    private IWXAPI WXapi;

    /**
     * Loads the pay ways for this agent into payWayList, drops the last entry the server sent, and
     * preselects the first remaining entry by setting its D to "1". Example: three entries arrive,
     * the third is removed and the first becomes selected. On an error, or a code other than "1",
     * the list stays empty, the grid shows nothing, and charge falls back to type "2".
     */
    private void getPayType() {
        NetWork.getInstance().getPayType(APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<PayWayResult>() {
            @Override
            public void onError(Request request, Exception e) {


            }

            @Override
            public void onResponse(PayWayResult response) {

                if (response != null && "1".equals(response.getCode())) {
                    // addAll appends to whatever is already there; initView is the only caller in
                    // this class.
                    payWayList.addAll(response.getData());
                    if (payWayList.size() > 0) {
                        payWayList.remove(payWayList.size() - 1);
                    }
                    // Checked again because a response with a single entry leaves nothing after
                    // the removal above, so there is nothing to preselect.
                    if (payWayList.size() > 0) {
                        payWayList.get(0).setD("1");
                    }
                    payWayAdapter.notifyDataSetChanged();
                }


            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_buyvip;
    }

    @Override
    protected void initView() {

        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "超级会员");

        mVipOutOfTimeTv = (TextView) this.findViewById(R.id.tv_vip_out_time);

        mUserAcountTv = (TextView) this.findViewById(R.id.tv_count_title);
        // Shows the login name of the current user from AppService.
        mUserAcountTv.setText(AppService.getUserInfo().getUser_login());
        mIsVipIv = (ImageView) this.findViewById(R.id.iv_vip);
        tv_fanli = (TextView) this.findViewById(R.id.buyVip_tv_fanli);
        ptb_button_100 = (Button) this.findViewById(R.id.ptb_btn_100);
        ptb_button_300 = (Button) this.findViewById(R.id.ptb_btn_300);
        ptb_button_500 = (Button) this.findViewById(R.id.ptb_btn_500);
        ptb_button_1000 = (Button) this.findViewById(R.id.ptb_btn_1000);
        ptb_button_5000 = (Button) this.findViewById(R.id.ptb_btn_5000);
        ptb_button_10000 = (Button) this.findViewById(R.id.ptb_btn_10000);
        ptb_button_100.setOnClickListener(this);
        ptb_button_300.setOnClickListener(this);
        ptb_button_500.setOnClickListener(this);
        ptb_button_1000.setOnClickListener(this);
        ptb_button_5000.setOnClickListener(this);
        ptb_button_10000.setOnClickListener(this);

        ptb_ll_4 = (LinearLayout) findViewById(R.id.ptb_ll_4);
        ptb_ll_4.setOnClickListener(this);

        btn_charge = (Button) this.findViewById(R.id.ptb_btn_charge);
        btn_charge.setOnClickListener(this);
        mPayWayRv = (GridView) this.findViewById(R.id.pay_rv);
        payWayAdapter = new PayWayAdapter(payWayList, this);
        mPayWayRv.setAdapter(payWayAdapter);
        mPayWayRv.setNumColumns(2);
        payWayAdapter.notifyDataSetChanged();
        mPayWayRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: the tapped position gets D "1" and every other entry gets "0".
                // The charge branch relies on this to find exactly one channel.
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

        // The back control is looked up as an ImageView and routed to onClick, where the tv_back
        // case finishes the activity.
        imageView = (ImageView) this.findViewById(R.id.tv_back);
        imageView.setOnClickListener(this);
        getPayType();
    }

    /**
     * Message code for Alipay SDK results. It must equal the literal 1000 that mHandler switches
     * on.
     */
    private int SDK_PAY_FLAG = 1000;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, including after a payment
        // activity closes. This keeps the badge and expiry text in line with the server.
        showVip();
    }


    /**
     * Product code sent with every order. The codes "0" to "5" belong to the six tier buttons in
     * onClick, and the default "3" pairs with the default money of 140.
     */
    private String productname = "3";

    /**
     * Queries membership for the stored uid and the login name on a background thread, then
     * updates the badge and expiry views on the main thread.
     */
    public void showVip() {

        new AsyncTask<Void, Void, VIPResult>() {

            @Override
            protected VIPResult doInBackground(Void... voids) {

                return GetDataImpl.getInstance(VIPActivity.this).getCheckIsVip(SaveUserInfoManager.getInstance(context).get("uid"), AppService.getUserInfo().getUser_login());
            }

            @Override
            protected void onPostExecute(VIPResult s) {
                super.onPostExecute(s);
                // A null A hides both views. When A is "1", supermember decides whether they are
                // shown or hidden. Any other A leaves both views as they were.
                if (s.getA() != null) {
                    if (s.getA().equals("1")) {
                        if (s.getC().getSupermember().equals("1")) {
                            mIsVipIv.setVisibility(View.VISIBLE);
                            mVipOutOfTimeTv.setVisibility(View.VISIBLE);
                            // The expiry value from the server is followed by a fixed suffix.
                            mVipOutOfTimeTv.setText(s.getC().getmembership_expiry_time() + "到期");
                        } else {
                            mIsVipIv.setVisibility(View.GONE);
                            mVipOutOfTimeTv.setVisibility(View.GONE);

                        }
                    }
                } else {
                    mIsVipIv.setVisibility(View.GONE);
                    mVipOutOfTimeTv.setVisibility(View.GONE);
                }

            }
        }.execute();
    }

    private Button ptb_button_100;
    private Button ptb_button_300;
    private Button ptb_button_500;
    private Button ptb_button_1000;
    private Button ptb_button_5000;
    private Button ptb_button_10000;
    private Button btn_charge;
    private TextView tv_fanli;
    private LinearLayout ptb_ll_4;
    /**
     * Progress dialog shared by every charge branch. It is shown before the request starts and
     * dismissed in that request's onPostExecute.
     */
    DialogUtil dialogUtil = new DialogUtil(VIPActivity.this, "正在努力的加载...");

    /**
     * Handles back, the six tier buttons and charge. Each tier case paints its own button with the
     * selected image and the others with normal images, then sets money, productname and the
     * rebate text. ptb_ll_4 is registered as a listener but has no case here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ptb_btn_100:
                ptb_button_100.setBackgroundResource(R.mipmap.vip_1);
                ptb_button_300.setBackgroundResource(R.mipmap.vip_2_normal);
                ptb_button_500.setBackgroundResource(R.mipmap.vip_3_normal);
                ptb_button_1000.setBackgroundResource(R.mipmap.vip_6_normal);
                ptb_button_5000.setBackgroundResource(R.mipmap.vip_12_nornal);
                ptb_button_10000.setBackgroundResource(R.mipmap.vip_10000_normal);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                // Tier table as written in the cases: ptb_btn_100 is 25 with "0", 300 is 49 with
                // "1", 500 is 72 with "2", 1000 is 140 with "3", 5000 is 275 with "4", and 10000
                // is 10000 with "5".
                money = 25;
                productname = "0";
                tv_fanli.setText(R.string.buyVip_1);
                ptb_ll_4.setSelected(false);
                break;
            case R.id.ptb_btn_300:
                ptb_button_100.setBackgroundResource(R.mipmap.vip_1_normal);
                ptb_button_300.setBackgroundResource(R.mipmap.vip_2);
                ptb_button_500.setBackgroundResource(R.mipmap.vip_3_normal);
                ptb_button_1000.setBackgroundResource(R.mipmap.vip_6_normal);
                ptb_button_5000.setBackgroundResource(R.mipmap.vip_12_nornal);
                ptb_button_10000.setBackgroundResource(R.mipmap.vip_10000_normal);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                money = 49;
                productname = "1";
                tv_fanli.setText(R.string.buyVip_2);
                ptb_ll_4.setSelected(false);
                break;
            case R.id.ptb_btn_500:
                ptb_button_100.setBackgroundResource(R.mipmap.vip_1_normal);
                ptb_button_300.setBackgroundResource(R.mipmap.vip_2_normal);
                ptb_button_500.setBackgroundResource(R.mipmap.vip_3);
                ptb_button_1000.setBackgroundResource(R.mipmap.vip_6_normal);
                ptb_button_5000.setBackgroundResource(R.mipmap.vip_12_nornal);
                ptb_button_10000.setBackgroundResource(R.mipmap.vip_10000_normal);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                money = 72;
                productname = "2";
                tv_fanli.setText(R.string.buyVip_3);
                break;
            case R.id.ptb_btn_1000:
                ptb_button_100.setBackgroundResource(R.mipmap.vip_1_normal);
                ptb_button_300.setBackgroundResource(R.mipmap.vip_2_normal);
                ptb_button_500.setBackgroundResource(R.mipmap.vip_3_normal);
                ptb_button_1000.setBackgroundResource(R.mipmap.vip_6);
                ptb_button_5000.setBackgroundResource(R.mipmap.vip_12_nornal);
                ptb_button_10000.setBackgroundResource(R.mipmap.vip_10000_normal);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                money = 140;
                productname = "3";
                tv_fanli.setText(R.string.buyVip_4);
                ptb_ll_4.setSelected(false);
                break;
            case R.id.ptb_btn_5000:
                ptb_button_100.setBackgroundResource(R.mipmap.vip_1_normal);
                ptb_button_300.setBackgroundResource(R.mipmap.vip_2_normal);
                ptb_button_500.setBackgroundResource(R.mipmap.vip_3_normal);
                ptb_button_1000.setBackgroundResource(R.mipmap.vip_6_normal);
                ptb_button_5000.setBackgroundResource(R.mipmap.vip_12_selected);
                ptb_button_10000.setBackgroundResource(R.mipmap.vip_10000_normal);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                money = 275;
                productname = "4";
                tv_fanli.setText(R.string.buyVip_5);
                ptb_ll_4.setSelected(false);
                break;
            case R.id.ptb_btn_10000:
                ptb_button_100.setBackgroundResource(R.mipmap.vip_1_normal);
                ptb_button_300.setBackgroundResource(R.mipmap.vip_2_normal);
                ptb_button_500.setBackgroundResource(R.mipmap.vip_3_normal);
                ptb_button_1000.setBackgroundResource(R.mipmap.vip_6_normal);
                ptb_button_5000.setBackgroundResource(R.mipmap.vip_12_nornal);
                ptb_button_10000.setBackgroundResource(R.mipmap.vip_10000);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                money = 10000;
                productname = "5";
                tv_fanli.setText(R.string.buyVip_6);
                ptb_ll_4.setSelected(false);
                break;
            case R.id.ptb_btn_charge:
                // "2" is kept when no entry has D "1", for example when the pay-way request failed
                // and the list is empty.
                String type = "2";
                // The loop does not break, so if several entries had D "1" the last one would win.
                // The grid click handler leaves at most one set.
                for (int i = 0; i < payWayList.size(); i++) {
                    if (payWayList.get(i).getD().equals("1")) {
                        type = payWayList.get(i).getZ();
                    }
                }
                dialogUtil.showProgress();
                // Branches by channel code: "5" is native WeChat app pay, "2" is a server-built
                // Alipay page, "6" is the Alipay SDK, "7" is an Alipay H5 page and "8" is a WeChat
                // H5 page.
                if (type.equals("5")) {
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            try {
                                // Each request gets a fresh order number. An exception is printed
                                // and becomes a null result, which onPostExecute reports with the
                                // local fallback text.
                                ResultCode resultCode = GetDataImpl.getInstance(getApplicationContext()).wechatVip("wx", money, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), getOutTradeNo(), AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), productname);
                                return resultCode;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(ResultCode s) {
                            super.onPostExecute(s);
                            if (s != null && "1".equals(s.code)) {
                                dialogUtil.dismissProgress();
                                if (WXapi == null) {
                                    WXapi = WXAPIFactory.createWXAPI(VIPActivity.this, "YOUR_WECHAT_APP_ID", true);
                                }
                                // Without the WeChat client installed, a toast is shown and no
                                // payment request is sent. The progress dialog was already
                                // dismissed above.
                                if (!WXapi.isWXAppInstalled()) {
                                    //提醒用户没有安装微信
                                    Toast.makeText(VIPActivity.this, "请安装微信后在进行授权登录", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                PayReq req = new PayReq();
                                WXapi.registerApp("YOUR_WECHAT_APP_ID");
                                try {
                                    // s.data holds a JSON object whose appid, partnerid, prepayid,
                                    // noncestr, timestamp, package and sign fields are copied into
                                    // the PayReq. A missing key throws JSONException, which is
                                    // only printed, and the request still goes out with the fields
                                    // that were set before it.
                                    JSONObject json = new JSONObject(s.data);
                                    req.appId = json.getString("appid");
                                    req.partnerId = json.getString("partnerid");
                                    req.prepayId = json.getString("prepayid");
                                    req.nonceStr = json.getString("noncestr");
                                    req.timeStamp = json.getString("timestamp");
                                    req.packageValue = json.getString("package");
                                    req.sign = json.getString("sign");
                                    req.extData = "app data"; // optional
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // When sendReq returns false, a signing-failure toast is shown and
                                // this screen is closed.
                                if (!WXapi.sendReq(req)) {
                                    Toast.makeText(VIPActivity.this, "签名失败!", Toast.LENGTH_SHORT).show();
                                    VIPActivity.this.finish();
                                }
                            } else {
                                dialogUtil.dismissProgress();
                                // The server's msg is used when there is one. A null result or a
                                // null msg falls back to a local error text.
                                String msg = s == null ? null : s.msg;
                                if (msg == null) {
                                    msg = "微信本地服务器错误！";
                                }
                                Toast.makeText(VIPActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else if (type.equals("2")) {
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {

                            try {
                                // productname fills the last two arguments. On success, data is a
                                // URL that JZWebPayActivity opens with pay_type "jz_zfb".
                                ResultCode resultCode = GetDataImpl.getInstance(VIPActivity.this).jzAlipayServer("zfb", money, AppService.getUserInfo().getUser_login(), getOutTradeNo(), SaveUserInfoManager.getInstance(context).get("imei"), APPUtil.getAgentId(context), productname, productname);
                                return resultCode;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(ResultCode resultCode) {
                            super.onPostExecute(resultCode);
                            if (resultCode != null && resultCode.code.equals("1")) {
                                Intent intent = new Intent(VIPActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", resultCode.data);
                                intent.putExtra("pay_type", "jz_zfb");
                                dialogUtil.dismissProgress();
                                startActivity(intent);
                            } else {
                                dialogUtil.dismissProgress();
                                // The local fallback text is kept only when no result came back at
                                // all. Otherwise the server's msg replaces it.
                                String msg = "本地服务器错误,生成预支付订单失败";
                                if (resultCode != null) {
                                    msg = resultCode.msg;
                                }
                                Toast.makeText(VIPActivity.this, msg, Toast.LENGTH_SHORT).show();

                            }
                        }
                    }.execute();
                } else if (type.equals("6")) {
                    // The order number is stored in orderid on the main thread before execute, so
                    // doInBackground reads a value that is already set.
                    orderid = getOutTradeNo();
                    new AsyncTask<Void, Void, ResultCode>() {


                        @Override
                        protected ResultCode doInBackground(Void... params) {

                            // On success, data is the order string that payTask passes to the
                            // Alipay SDK.
                            ResultCode resultCode = GetDataImpl.getInstance(VIPActivity.this).alipayVip("zfb", money, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), orderid, AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), productname);
                            return resultCode;
                        }

                        @Override
                        protected void onPostExecute(ResultCode s) {
                            super.onPostExecute(s);
                            // Dismissed before the result is checked, so the dialog closes on both
                            // success and failure.
                            dialogUtil.dismissProgress();
                            if (s != null && s.code.equals("1")) {
                                LogUtils.e("支付宝支付服务器返回数据：：：：：" + s.data);
                                payTask(s.data);
                            } else {
                                String msg = s == null ? null : s.msg;
                                if (msg == null) {
                                    msg = "支付宝本地服务器错误！";
                                }
                                Toast.makeText(VIPActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else if (type.equals("7")) {
                    orderid = getOutTradeNo();
                    new AsyncTask<Void, Void, ResultCode>() {


                        @Override
                        protected ResultCode doInBackground(Void... params) {

                            // Same inputs as the SDK branch, but on success data is a page URL
                            // instead of an SDK order string.
                            ResultCode resultCode = GetDataImpl.getInstance(VIPActivity.this).alipayH5Vip("zfb", money, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), orderid, AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), productname);
                            return resultCode;
                        }

                        @Override
                        protected void onPostExecute(ResultCode s) {
                            super.onPostExecute(s);
                            dialogUtil.dismissProgress();
                            if (s != null && s.code.equals("1")) {
                                Intent intent = new Intent(VIPActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", s.data);
                                // This branch, like the jz_zfb and wx_h5 branches, opens
                                // JZWebPayActivity; pay_type is the only extra that differs
                                // between them.
                                intent.putExtra("pay_type", "zfb_h5");
                                dialogUtil.dismissProgress();
                                startActivity(intent);
                            } else {
                                String msg = s == null ? null : s.msg;
                                if (msg == null) {
                                    msg = "支付宝本地服务器错误！";
                                }
                                Toast.makeText(VIPActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else if (type.equals("8")) {
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            try {
                                // WeChat H5 order. On success, data is a URL opened in
                                // JZWebPayActivity rather than a PayReq payload.
                                ResultCode resultCode = GetDataImpl.getInstance(getApplicationContext()).wechatH5Vip("wx", money, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), getOutTradeNo(), AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), productname);
                                return resultCode;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(ResultCode resultCode) {
                            super.onPostExecute(resultCode);
                            if ((resultCode != null && "1".equals(resultCode.code))) {
                                dialogUtil.dismissProgress();
                                Intent intent = new Intent(VIPActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", resultCode.data);
                                // Tells the web payment activity that this is a WeChat H5 order.
                                intent.putExtra("pay_type", "wx_h5");
                                dialogUtil.dismissProgress();
                                startActivity(intent);
                            } else {
                                dialogUtil.dismissProgress();
                                String msg = resultCode == null ? null : resultCode.msg;
                                if (msg == null) {
                                    msg = "微信本地服务器错误！";
                                }
                                Toast.makeText(VIPActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }
                break;
        }
    }

    /**
     * 生成本地订单号："yx" + 时间戳 + 四位随机数
     *
     * @return
     */
    private String getOutTradeNo() {
        // nextInt(9999) yields 0 to 9998. Taking it modulo 9000 and adding 1000 folds that into
        // 1000 to 9999. Example: 9998 % 9000 = 998, plus 1000 gives 1998; a draw of 500 gives
        // 1500.
        return "yx" + System.currentTimeMillis() + (new Random().nextInt(9999) % (9999 - 1000 + 1) + 1000);
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The returned result map
     * is posted to mHandler under SDK_PAY_FLAG, and the toast is shown there.
     */
    private void payTask(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VIPActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The map is carried in obj, and handleMessage casts it back to Map<String,
                // String>.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * activity. Alipay results sent from the pay thread are therefore handled there, not on the
     * pay thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultInfo = result.get("result");
                    String resultStatus = result.get("resultStatus");
                    // resultStatus "9000" is the only value treated as success. Any other status,
                    // including a missing one, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VIPActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VIPActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    /**
     * Hides the soft keyboard for the window that holds the given view. The isActive check skips
     * the call when the input method manager reports it is not active.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }


}
