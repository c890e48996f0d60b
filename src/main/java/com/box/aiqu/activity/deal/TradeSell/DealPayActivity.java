/*
 * Lets the user buy a listed trade item. The item's id, picture, title, game name and price arrive
 * as Intent extras and are shown on screen, while the payment channels are fetched from the server
 * into a two-column grid where a tap selects one entry. Pressing pay reads the selected entry's
 * channel code and runs an AsyncTask that asks the server to create an order. The returned data
 * then goes to the WeChat SDK, the Alipay SDK, a web payment screen, or only a Toast. initView
 * starts the channel request before building the views, so the adapter exists by the time the
 * network callback refreshes it.
 */
package com.box.aiqu.activity.deal.TradeSell;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.box.aiqu.MyApplication;
import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.PtbCoinCash.JZWebPayActivity;
import com.box.aiqu.adapter.func.PayWayAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.PayWayResult;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.domain.WeChatPayBean;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.bumptech.glide.Glide;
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

public class DealPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; the caller must store String values under them, because getData reads
     * each one with getStringExtra.
     */
    public static final String DEAL_ID = "DEAL_ID";
    public static final String DEAL_PIC = "DEAL_PIC";
    public static final String DEAL_TITLE = "DEAL_TITLE";
    public static final String DEAL_GAMENAME = "DEAL_GAMENAME";
    public static final String DEAL_PRICE = "DEAL_PRICE";
    public static final String DEAL_DESC = "DEAL_DESC";

    /**
     * Set once by getData from the launching Intent, then used both for the on-screen labels and
     * as parameters of every order request in onClick.
     */
    private String dealId;
    private String dealPic;
    private String dealTitle;
    private String dealGameName;
    private String dealPrice;

    private static final String PAYWAY_WX = "wx";
    private static final String PAYWAY_ZFB = "zfb";

    private TextView activityTitle;
    private ImageView imageLeft;

    private GridView mPayWayRv;
    private PayWayAdapter payWayAdapter;
    private ImageView imageGame;
    private TextView textTitle;
    private TextView textGameName;
    private TextView textPrice;

    private Button btnPay;


    /**
     * Only assigned here, so the jz order request in onClick always sends "zfb" as its pay type.
     */
    private String payWay = PAYWAY_ZFB;   //支付方式

    /**
     * 微信支付实现类
     */
    private IWXAPI WXapi;

    /**
     * Tag for the Message that payTask's worker thread posts to mHandler; handleMessage ignores
     * messages with any other value.
     */
    private int SDK_PAY_FLAG = 1000;
    /**
     * Shared by getPayType (fills it), PayWayAdapter (draws it), the grid click listener (marks
     * the selection) and onClick (reads it). An entry's D value is "1" when selected and "0"
     * otherwise, and Z holds the channel code that onClick dispatches on.
     */
    private List<PayWayResult.DataBean> payWayList = new ArrayList<>();

    @Override
    protected void initView() {
        // The request is asynchronous, so its callback normally runs after intiViews has created
        // payWayAdapter, which the callback refreshes.
        getPayType();
        getData(getIntent());
        intiViews();
    }

    /**
     * Loads the channel list for this agent id. On error nothing happens, so the list stays empty
     * and onClick falls back to its default code "2".
     */
    private void getPayType() {
        NetWork.getInstance().getPayType(APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<PayWayResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(PayWayResult response) {
                // Only a response with code "1" is accepted; any other code or a null response
                // leaves the grid empty.
                if (null != response && "1".equals(response.getCode())) {
                    payWayList.addAll(response.getData());
                    if (payWayList.size() > 0) {
                        // Preselects the first channel so that pressing pay without tapping the
                        // grid uses it.
                        payWayList.get(0).setD("1");
                    }
                    payWayAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * A missing extra gives null, which the labels then show as empty text and the order requests
     * send as is.
     */
    private void getData(Intent intent) {
        dealId = intent.getStringExtra(DEAL_ID);
        dealPic = intent.getStringExtra(DEAL_PIC);
        dealGameName = intent.getStringExtra(DEAL_GAMENAME);
        dealTitle = intent.getStringExtra(DEAL_TITLE);
        dealPrice = intent.getStringExtra(DEAL_PRICE);
    }

    private void intiViews() {
        activityTitle = (TextView) findViewById(R.id.toolbar_title);
        activityTitle.setText("购买商品");

        imageLeft = (ImageView) findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        TextView textDealTime = (TextView) findViewById(R.id.text_deal_time);
        textDealTime.setText("商品信息");
        imageGame = (ImageView) findViewById(R.id.image_deal);
        textTitle = (TextView) findViewById(R.id.text_deal_title);
        textGameName = (TextView) findViewById(R.id.text_deal_game_name);
        textPrice = (TextView) findViewById(R.id.text_deal_price);

        // Glide loads the picture asynchronously, so the image can appear after the text fields.
        Glide.with(DealPayActivity.this).load(dealPic).into(imageGame);
        textTitle.setText(dealTitle);
        textGameName.setText(dealGameName);
        textPrice.setText(dealPrice);
        btnPay = (Button) findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(this);

        mPayWayRv = (GridView) findViewById(R.id.pay_rv);
        payWayAdapter = new PayWayAdapter(payWayList, this);
        mPayWayRv.setAdapter(payWayAdapter);
        mPayWayRv.setNumColumns(2);//一行显示2个
        payWayAdapter.notifyDataSetChanged();

        mPayWayRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the selection exclusive: tapping position 1 in a three-entry list leaves
                // the D values as "0", "1", "0" before the grid is redrawn.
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
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
            case R.id.btn_pay:
                // Used when no entry is marked "1", for example when getPayType failed and the
                // list is empty.
                String bi = "2";//默认jz支付
                // The loop has no break, so if several entries were marked "1" the last one's code
                // wins.
                for (int i = 0; i < payWayList.size(); i++) {
                    if (payWayList.get(i).getD().equals("1")) {
                        bi = payWayList.get(i).getZ();
                    }
                }
                // Code "5" creates an official WeChat order. After this block control still
                // reaches the "2" check and its else chain, but "5" matches none of those codes,
                // so only this task runs.
                if (bi.equals("5")) {
                    AsyncTask<Void, Void, ResultCode> wxtask = new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            // Runs off the main thread. getOutTradeNo is called here, so every
                            // press of pay sends a new order number.
                            return GetDataImpl.getInstance(DealPayActivity.this.context)
                                    .smallAcountWeChatOfficial("wx", dealPrice, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context)
                                            , getOutTradeNo(), dealTitle, AppService.appId, dealId, dealTitle, SaveUserInfoManager.getInstance(context).get("imei"));
                        }

                        @Override
                        protected void onPostExecute(ResultCode result) {
                            super.onPostExecute(result);
                            if (result != null && result.code.equals("1")) {
                                //获取到订单信息；调取微信sdk支付
                                LogUtils.e("微信支付服务器返回数据：：：：：" + result.data);
                                try {
                                    // The server data must be a JSON object with all seven keys. A
                                    // missing key throws JSONException, which is only printed, so
                                    // no payment starts and the user sees no message.
                                    JSONObject obj = new JSONObject(result.data);
                                    WeChatPayBean weChatPayBean = new WeChatPayBean();
                                    weChatPayBean.setAppid(obj.getString("appid"));
                                    weChatPayBean.setPartnerid(obj.getString("partnerid"));
                                    weChatPayBean.setPrepayid(obj.getString("prepayid"));
                                    weChatPayBean.setNoncestr(obj.getString("noncestr"));
                                    weChatPayBean.setTimestamp(obj.getString("timestamp"));
                                    weChatPayBean.setPackages(obj.getString("package"));
                                    weChatPayBean.setSign(obj.getString("sign"));
                                    weChatPay(weChatPayBean);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String msg = result == null ? "微信本地服务器错误！" : result.msg;
                                Toast.makeText(DealPayActivity.this.context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    wxtask.execute();
                }

                // Code "2" opens the returned URL in JZWebPayActivity. It uses request code 200,
                // so onActivityResult closes this screen when the web payment returns.
                if (bi.equals("2")) { //jz支付
                    AsyncTask<Void, Void, ResultCode> task1 = new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            return GetDataImpl.getInstance(DealPayActivity.this).chargeJZDeal(payWay, dealPrice, AppService.getUserInfo().getUser_login(), getOutTradeNo(),
                                    APPUtil.getAgentId(DealPayActivity.this), dealTitle, dealTitle, dealId);
                        }

                        @Override
                        protected void onPostExecute(ResultCode result) {
                            super.onPostExecute(result);
                            if (result != null && result.code.equals("1")) {
                                Intent intent = new Intent(DealPayActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", result.data);
                                intent.putExtra("pay_type", "jz_zfb");
                                startActivityForResult(intent, 200);
                            } else {
                                String msg = result == null ? "本地服务器错误,生成预支付订单失败" : result.msg;
                                Toast.makeText(DealPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    task1.execute();
                } else {
                    // Code "6" takes result.data as the signed order string and hands it to
                    // payTask for the Alipay SDK.
                    if (bi.equals("6")) { //支付宝服务
                        AsyncTask<Void, Void, ResultCode> wxtask = new AsyncTask<Void, Void, ResultCode>() {
                            @Override
                            protected ResultCode doInBackground(Void... params) {
                                return GetDataImpl.getInstance(DealPayActivity.this)
                                        .smallAcountAlipayOfficial("zfb", dealPrice, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context)
                                                , getOutTradeNo(), AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), dealTitle, dealId, SaveUserInfoManager.getInstance(context).get("imei"));
                            }

                            @Override
                            protected void onPostExecute(ResultCode result) {
                                super.onPostExecute(result);
                                if (result != null && result.code.equals("1")) {
                                    //获取到订单信息；调取支付宝sdk支付
                                    LogUtils.e("支付宝支付服务器返回数据：：：：：" + result.data);
                                    payTask(result.data);
                                } else {
                                    // Also falls back to the fixed text when the server sent no
                                    // message, so the Toast never gets a null string.
                                    String msg = result == null || result.msg == null ? "支付宝本地服务器错误！" : result.msg;
                                    Toast.makeText(DealPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        wxtask.execute();
                    } else if (bi.equals("7")) { //支付宝h5服务
                        // Code "7" opens the returned URL as a web payment. Because it uses
                        // startActivity rather than startActivityForResult, this screen stays open
                        // afterwards, unlike the "2" flow.
                        AsyncTask<Void, Void, ResultCode> wxtask = new AsyncTask<Void, Void, ResultCode>() {
                            @Override
                            protected ResultCode doInBackground(Void... params) {
                                return GetDataImpl.getInstance(DealPayActivity.this)
                                        .smallAcountAlipayH5("zfb", dealPrice, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context)
                                                , getOutTradeNo(), AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), dealTitle, dealId, SaveUserInfoManager.getInstance(context).get("imei"));
                            }

                            @Override
                            protected void onPostExecute(ResultCode result) {
                                super.onPostExecute(result);
                                if (result != null && result.code.equals("1")) {
                                    //获取到订单信息；打开网页支付
                                    Intent intent = new Intent(DealPayActivity.this, JZWebPayActivity.class);
                                    intent.putExtra("url", result.data);
                                    intent.putExtra("pay_type", "zfb_h5");
                                    startActivity(intent);
                                } else {
                                    String msg = result == null || result.msg == null ? "支付宝本地服务器错误！" : result.msg;
                                    Toast.makeText(DealPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        wxtask.execute();
                    } else if (bi.equals("8")) {//微信h5服务
                        // Code "8" follows the same web route as "7", but marks the page as
                        // "wx_h5" and uses the WeChat web order request.
                        AsyncTask<Void, Void, ResultCode> wxtask = new AsyncTask<Void, Void, ResultCode>() {
                            @Override
                            protected ResultCode doInBackground(Void... params) {
                                return GetDataImpl.getInstance(DealPayActivity.this.context)
                                        .smallAcountWeChatH5("wx", dealPrice, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context)
                                                , getOutTradeNo(), dealTitle, AppService.appId, dealId, dealTitle, SaveUserInfoManager.getInstance(context).get("imei"));
                            }

                            @Override
                            protected void onPostExecute(ResultCode result) {
                                super.onPostExecute(result);
                                if (result != null && result.code.equals("1")) {
                                    //获取到订单信息；打开网页支付
                                    Intent intent = new Intent(DealPayActivity.this, JZWebPayActivity.class);
                                    intent.putExtra("url", result.data);
                                    intent.putExtra("pay_type", "wx_h5");
                                    startActivity(intent);
                                } else {
                                    String msg = result == null ? "微信本地服务器错误！" : result.msg;
                                    Toast.makeText(DealPayActivity.this.context, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        wxtask.execute();
                    } else if (bi.equals("9")) {//现金支付
                        // Code "9" needs no further client step: a server code of "1" is shown as
                        // success at once.
                        AsyncTask<Void, Void, ResultCode> wxtask = new AsyncTask<Void, Void, ResultCode>() {
                            @Override
                            protected ResultCode doInBackground(Void... params) {
                                return GetDataImpl.getInstance(DealPayActivity.this)
                                        .smallAcountCashPay("cash", dealPrice, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context)
                                                , getOutTradeNo(), AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), dealTitle, dealId, SaveUserInfoManager.getInstance(context).get("imei"));
                            }

                            @Override
                            protected void onPostExecute(ResultCode result) {
                                super.onPostExecute(result);
                                if (result != null && result.code.equals("1")) {
                                    Toast.makeText(DealPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    String msg = result == null || result.msg == null ? "支付宝本地服务器错误！" : result.msg;
                                    Toast.makeText(DealPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        wxtask.execute();
                    }
                }
                break;
        }
    }

    /**
     * Hands the server-signed order to the WeChat SDK. The API object is created once and reused,
     * an absent WeChat app stops with a Toast, and the app id is registered before sending. A
     * failed send or a null bean closes this screen.
     */
    private void weChatPay(WeChatPayBean wxpayInfo) {
        if (null == WXapi) {
            WXapi = WXAPIFactory.createWXAPI(context, MyApplication.getWxAppid(), true);
        }

        if (!WXapi.isWXAppInstalled()) {
            Toast.makeText(context, "请安装微信后在进行支付", Toast.LENGTH_SHORT).show();
            return;
        }
        WXapi.registerApp(MyApplication.getWxAppid());

        if (null != wxpayInfo) {
            PayReq request = new PayReq();
            request.appId = wxpayInfo.getAppid();
            request.partnerId = wxpayInfo.getPartnerid();
            request.prepayId = wxpayInfo.getPrepayid();
            request.nonceStr = wxpayInfo.getNoncestr();
            request.timeStamp = wxpayInfo.getTimestamp();
            request.packageValue = wxpayInfo.getPackages();
            request.sign = wxpayInfo.getSign();
            request.extData = "app data";
            // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
            boolean sendReq = WXapi.sendReq(request);
            if (!sendReq) {
                Toast.makeText(context, "签名失败!", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Builds an order number as "yx", the current millisecond time, and a four-digit suffix.
     * nextInt(9999) gives 0 to 9998, and % 9000 + 1000 maps that into 1000 to 9999; for example
     * 9500 becomes 500 + 1000 = 1500.
     */
    private String getOutTradeNo() {
        long currentTimeMillis = System.currentTimeMillis();
        int num_end = new Random().nextInt(9999);
        return "yx" + currentTimeMillis + (num_end % 9000 + 1000);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen whatever the result code, but only when returning from the jz web
        // payment started with request code 200.
        if (requestCode == 200) {
            finish();
        }
    }

    /**
     * 支付宝支付业务
     */
    private void payTask(final String orderInfo) {

        // payV2 blocks until the user leaves the Alipay screen, so it runs on a new thread, and
        // the result map is posted back through mHandler to reach the main thread.
        Runnable payRunnable = new Runnable() {

            @Override

            public void run() {
                PayTask alipay = new PayTask(DealPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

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
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may show Toasts. The cast assumes that only payTask posts messages tagged SDK_PAY_FLAG.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, String> payResult = (Map<String, String>) msg.obj;
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.get("result");// 同步返回需要验证的信息
                // TextUtils.equals tolerates a null status, so a missing resultStatus takes the
                // failure branch rather than throwing.
                String resultStatus = payResult.get("resultStatus");
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Toast.makeText(DealPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(DealPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_pay;
    }

    /**
     * Returns false, so this screen takes no part in the event bus and the empty onEventComming
     * below has nothing to handle.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
