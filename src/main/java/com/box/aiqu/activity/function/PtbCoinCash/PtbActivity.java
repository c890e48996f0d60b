/*
 * Shows a platform-coin top-up screen: it loads the coin balance and the user's avatar and login,
 * offers preset amounts or a typed one, and lists payment channels fetched from the server. The
 * charge button reads the chosen channel's getZ() value and starts an AsyncTask for that channel.
 * Each task requests an order, then either opens JZWebPayActivity with a returned URL, launches
 * the WeChat SDK, or runs the Alipay SDK on a worker thread and reports back through mHandler. The
 * money field is shared by the amount list, the typed amount and every request, and the balance is
 * refetched in onResume.
 */
package com.box.aiqu.activity.function.PtbCoinCash;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.box.aiqu.MyApplication;
import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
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
import com.box.aiqu.util.DialogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

/**
 * 平台币充值页面
 */
public class PtbActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * One progress dialog is shared by every payment branch; each branch shows it before its
     * request and dismisses it in onPostExecute.
     */
    DialogUtil dialogUtil = new DialogUtil(this, "正在努力的加载...");
    /**
     * Amount sent with each order and used to build the coin label as money * 10. It stays 100
     * until a preset is tapped or a typed amount is read on charge.
     */
    private double money = 100;
    @BindView(R.id.iv_count) ImageView ivUser;
    private IWXAPI WXapi;

    @BindView(R.id.rv_payway) RecyclerView rvPayway;
    private PtbAdapter ptbAdapter;
    private PayWayAdapter paywayAdapter;
    private TextView tv_count_content;
    private TextView tv_ptb_content;
    private LinearLayout ptb_ll_4;
    private EditText et_money;
    private Button btn_charge;
    private TextView navigation_title;
    private ImageView imageView;

    /**
     * Must equal the case label in mHandler (1000), or Alipay results posted by payTask will be
     * ignored.
     */
    private int SDK_PAY_FLAG = 1000;
    /**
     * Holds the channels from getPayType minus those whose getZ() is "9"; the same DataBean
     * objects are shown by paywayAdapter, so setD calls made from the pay-way click listener are
     * seen here when charging.
     */
    private List<PayWayResult.DataBean> payWayList = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_ptb;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        // The balance request finishes in onPostExecute on the main thread, which cannot run until
        // initView returns, so tv_ptb_content is assigned by then even though it is found below.
        refreshTTB();
        // initPrice must run before getPayType, because the pay-type callback fills paywayAdapter,
        // which initPrice creates.
        initPrice();

        Glide.with(this).load(AppService.getUserInfo().getAvatar())
                .apply(
                        new RequestOptions()
                                .placeholder(R.mipmap.no_png)
                                .error(R.mipmap.no_png)
                                .circleCrop())
                .into(ivUser);

        tv_count_content = findViewById(R.id.tv_count_content);
        tv_count_content.setText(AppService.getUserInfo().getUser_login());

        tv_ptb_content = findViewById(R.id.tv_ptb_content);

        ptb_ll_4 = findViewById(R.id.ptb_ll_4);
        ptb_ll_4.setOnClickListener(this);

        et_money = findViewById(R.id.ptb_et);
        et_money.setOnClickListener(this);

        btn_charge = findViewById(R.id.ptb_btn_charge);
        btn_charge.setOnClickListener(this);

        navigation_title = findViewById(R.id.navigation_title);
        navigation_title.setText("平台币充值");

        imageView = findViewById(R.id.tv_back);
        imageView.setOnClickListener(this);

        // Forwards touches to performClick so onClick runs the ptb_et case and clears any preset;
        // returning false lets the EditText still take focus and the cursor.
        et_money.setOnTouchListener((view, motionEvent) -> {
            et_money.performClick();
            return false;
        });

        //获取支付列表
        getPayType();
    }

    //获取支付列表
    private void getPayType() {
        String agentId = APPUtil.getAgentId(context);
        NetWork.getInstance().getPayType(agentId, new OkHttpClientManager.ResultCallback<PayWayResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(PayWayResult payWayResult) {
                // Only a response whose code is "1" is used; any other response, a null one, or
                // onError leaves the pay-way list empty.
                if (payWayResult != null && "1".equals(payWayResult.getCode())) {
                    for (int i = 0; i < payWayResult.getData().size(); i++) {
                        if (!payWayResult.getData().get(i).getZ().equals("9")){//过滤一个游戏币支付
                            payWayList.add(payWayResult.getData().get(i));
                        }
                    }

                    // Marks the first remaining channel so one is always pre-selected; with an
                    // empty list nothing is marked and charging falls back to the default channel
                    // value "2".
                    if (payWayList.size() > 0) {
                        payWayList.get(0).setD("1");
                    }
                    paywayAdapter.setNewData(payWayList);
                }
            }
        });
    }

    private void refreshTTB() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // The request body is a JSON object with the single key "d" holding the stored
                // uid; getTTB runs off the main thread and its returned string is shown as is.
                JSONObject json = new JSONObject();
                try {
                    json.put("d", SaveUserInfoManager.getInstance(PtbActivity.this.context).get("uid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return GetDataImpl.getInstance(PtbActivity.this).getTTB(json.toString());
            }

            @Override
            protected void onPostExecute(String textAmount) {
                super.onPostExecute(textAmount);
                tv_ptb_content.setText(textAmount);
            }

        }.execute();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ptb_et:
            case R.id.ptb_ll_4:
                // Passing -1 clears the preset selection without selecting another, so the custom
                // row becomes the only highlighted amount.
                ptbAdapter.setSelect(-1);
                ptb_ll_4.setSelected(true);
                et_money.setCursorVisible(true);
                break;
            case R.id.ptb_btn_charge:

                // Defaults to "2" if no channel has getD() equal to "1"; if several did, the last
                // one in the list would win.
                String itemValue = "2";
                for (int i = 0; i < payWayList.size(); i++) {
                    if (payWayList.get(i).getD().equals("1")) {
                        itemValue = payWayList.get(i).getZ();
                    }
                }

                // A typed amount overrides the preset; it must parse as a double and is divided by
                // 10. Example: typing 500 sets money to 50.0, and the order label becomes
                // "500.0平台币". With the box empty, money keeps the last preset or 100.
                if (!TextUtils.isEmpty(et_money.getText().toString())) {
                    money = (Double.valueOf(et_money.getText().toString())) / 10;
                }

                dialogUtil.showProgress();

                // Dispatch on the selected channel value; "2", "7" and "10" open JZWebPayActivity
                // with the returned URL and a pay_type extra, "6" runs the Alipay SDK, and "5"
                // goes through the WeChat SDK.
                if (itemValue.equals("5")) { //微信支付
                    new AsyncTask<Void, Void, ResultCode>() {

                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            // The WeChat order gets the login, agent id, money and a label such as
                            // "100.0平台币" for money 100.
                            return GetDataImpl.getInstance(PtbActivity.this.context).weChatServer("wx", money, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(PtbActivity.this.context), PtbActivity.this.money * 10 + "平台币");
                        }

                        @Override
                        protected void onPostExecute(ResultCode result) {
                            super.onPostExecute(result);
                            // On success result.data must be a JSON string with appid, partnerid,
                            // prepayid, noncestr, timestamp, package and sign; a missing key
                            // throws JSONException, which is only printed, so no payment starts.
                            if (result != null && result.code.equals("1")) {
                                //调起微信支付
                                dialogUtil.dismissProgress();
                                try {
                                    JSONObject jsonObject = new JSONObject(result.data);
                                    WeChatPayBean bean = new WeChatPayBean();
                                    bean.setAppid(jsonObject.getString("appid"));
                                    bean.setPartnerid(jsonObject.getString("partnerid"));
                                    bean.setPrepayid(jsonObject.getString("prepayid"));
                                    bean.setNoncestr(jsonObject.getString("noncestr"));
                                    bean.setTimestamp(jsonObject.getString("timestamp"));
                                    bean.setPackages(jsonObject.getString("package"));
                                    bean.setSign(jsonObject.getString("sign"));

                                    weChatPay(bean);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                dialogUtil.dismissProgress();
                                String msg = "微信本地服务器错误！";
                                if (result != null)
                                    msg = result.msg;
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }.execute();
                } else if (itemValue.equals("2")) {
                    //调用JZ支付宝渠道
                    new AsyncTask<Void, Void, ResultCode>() {

                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            try {
                                // Any exception from chargeJZ is printed and turned into a null
                                // result, which onPostExecute reports with the local error text.
                                return GetDataImpl.getInstance(PtbActivity.this).chargeJZ("zfb", money, AppService
                                        .getUserInfo().getUser_login(), AppService.gameId, getOutTradeNo(), SaveUserInfoManager.getInstance(PtbActivity.this.context).get
                                        ("imei"), AppService.appId, APPUtil.getAgentId(PtbActivity.this), money * 10 + "平台币",
                                        money * 10 + "平台币",
                                        "", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(ResultCode orderInfoBean) {
                            super.onPostExecute(orderInfoBean);
                            dialogUtil.dismissProgress();
                            // On success orderInfoBean.data is passed to JZWebPayActivity as its
                            // url extra, with pay_type "jz_zfb".
                            if (orderInfoBean != null && orderInfoBean.code.equals("1")) {

                                Intent intent = new Intent(PtbActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", orderInfoBean.data);
                                intent.putExtra("title", "平台币充值");
                                intent.putExtra("pay_type", "jz_zfb");

                                dialogUtil.dismissProgress();
                                startActivity(intent);

                            } else {
                                dialogUtil.dismissProgress();
                                String msg = "本地服务器错误,生成预支付订单失败";
                                if (orderInfoBean != null)
                                    msg = orderInfoBean.msg;
                                Toast.makeText(PtbActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }.execute();
                } else if (itemValue.equals("7")) {
                    //调用支付宝H5闪充
                    new AsyncTask<Void, Void, ResultCode>() {

                        @Override
                        protected ResultCode doInBackground(Void... params) {

                            // The device imei is read from SaveUserInfoManager and passed in two
                            // argument positions; each call gets a new order number from
                            // getOutTradeNo.
                            return GetDataImpl.getInstance(PtbActivity.this)
                                    .ptbAlipayH5("zfb", money, AppService.getUserInfo().getUser_login(), APPUtil
                                            .getAgentId(PtbActivity.this.context), getOutTradeNo(), AppService.appId, SaveUserInfoManager
                                            .getInstance(PtbActivity.this.context).get("imei"), money * 10 + "平台币", SaveUserInfoManager
                                            .getInstance(PtbActivity.this.context).get("imei"));
                        }

                        @Override
                        protected void onPostExecute(ResultCode orderInfoBean) {
                            super.onPostExecute(orderInfoBean);
                            dialogUtil.dismissProgress();
                            if (orderInfoBean != null && orderInfoBean.code.equals("1")) {
                                //调用支付宝H5
                                Intent intent = new Intent(PtbActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", orderInfoBean.data);
                                intent.putExtra("title", "平台币充值");
                                // Only pay_type differs from the other web branches;
                                // JZWebPayActivity receives "zfb_h5" here.
                                intent.putExtra("pay_type", "zfb_h5");

                                dialogUtil.dismissProgress();
                                startActivity(intent);

                            } else {
                                dialogUtil.dismissProgress();
                                String msg = "支付宝本地服务器错误！";
                                if (orderInfoBean != null && orderInfoBean.msg != null) {
                                    msg = orderInfoBean.msg;
                                }
                                Toast.makeText(PtbActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                        }

                    }.execute();
                } else if (itemValue.equals("6")) {
                    //调用支付宝官方渠道
                    new AsyncTask<Void, Void, ResultCode>() {

                        @Override
                        protected ResultCode doInBackground(Void... params) {

                            // Same argument layout as the H5 branch, but on success the returned
                            // data is an order string for the Alipay SDK, not a URL.
                            return GetDataImpl.getInstance(PtbActivity.this)
                                    .alipayOfficialOff("zfb", money, AppService.getUserInfo().getUser_login(), APPUtil
                                            .getAgentId(PtbActivity.this.context), getOutTradeNo(), AppService.appId, SaveUserInfoManager
                                            .getInstance(PtbActivity.this.context).get("imei"), money * 10 + "平台币", SaveUserInfoManager
                                            .getInstance(PtbActivity.this.context).get("imei"));
                        }

                        @Override
                        protected void onPostExecute(ResultCode orderInfoBean) {
                            super.onPostExecute(orderInfoBean);
                            dialogUtil.dismissProgress();
                            if (orderInfoBean != null && orderInfoBean.code.equals("1")) {
                                // payTask returns at once; the outcome arrives later in mHandler,
                                // which refreshes the balance on success.
                                payTask(orderInfoBean.data);

                            } else {

                                String msg = "支付宝本地服务器错误！";
                                if (orderInfoBean != null && orderInfoBean.msg != null) {
                                    msg = orderInfoBean.msg;
                                }
                                Toast.makeText(PtbActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }.execute();
                } else if (itemValue.equals("10")) {
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... voids) {
                            // Sends "zfb" as the first argument like the other branches, while the
                            // web page is opened with pay_type "wx_h5".
                            return GetDataImpl.getInstance(PtbActivity.this).wxH5Pay("zfb", money, AppService.getUserInfo().getUser_login
                                    (), APPUtil.getAgentId(PtbActivity.this.context), getOutTradeNo(), AppService.appId, SaveUserInfoManager.getInstance
                                    (PtbActivity.this.context).get
                                    ("imei"), money * 10 + "平台币", SaveUserInfoManager.getInstance(PtbActivity.this.context).get("imei"));
                        }

                        @Override
                        protected void onPostExecute(ResultCode code) {
                            super.onPostExecute(code);
                            dialogUtil.dismissProgress();
                            if (code != null && code.code.equals("1")) {

                                //调用微信
                                Intent intent = new Intent(PtbActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", code.data);
                                intent.putExtra("title", "平台币充值");
                                intent.putExtra("pay_type", "wx_h5");

                                dialogUtil.dismissProgress();
                                startActivity(intent);

                            } else {
                                dialogUtil.dismissProgress();
                                String msg = "支付宝本地服务器错误！";
                                if (code != null && code.msg != null) {
                                    msg = code.msg;
                                }
                                Toast.makeText(PtbActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                        }
                    }.execute();
                }


                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initPrice() {
        // The price and amount arrays are paired by index, so ptb_amount needs at least as many
        // entries as ptb_price.
        String[] pricaStr = getResources().getStringArray(R.array.ptb_price);
        String[] amountStr = getResources().getStringArray(R.array.ptb_amount);
        List<PtbBean> ptbBeans = new ArrayList<>();
        for (int i = 0; i < pricaStr.length; i++) {
            ptbBeans.add(new PtbBean(pricaStr[i], amountStr[i]));
        }

        // Pre-selects the fourth preset, so the arrays need at least four entries. money still
        // starts at 100 rather than this item's amount until an item is tapped.
        ptbBeans.get(3).setSelect(true);
        ptbAdapter = new PtbAdapter(ptbBeans);
        // Tapping a preset selects it, empties the typed amount so charge will not override it,
        // and copies the item's amount into money, e.g. an amount of "10" gives money 10.0 and the
        // label "100.0平台币".
        ptbAdapter.setOnItemClickListener((adapter, view, position) -> {
            ptbAdapter.setSelect(position);
            et_money.setText("");
            et_money.setCursorVisible(false);
            money = Double.valueOf(ptbAdapter.getItem(position).getAmount());
        });

        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(ptbAdapter);

        // Starts empty; getPayType later replaces its data once the server responds.
        paywayAdapter = new PayWayAdapter(new ArrayList<>());
        rvPayway.setLayoutManager(new GridLayoutManager(this, 2));
        rvPayway.setAdapter(paywayAdapter);
        paywayAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every channel's flag first, so exactly one channel has getD() equal to "1"
            // after the tap.
            for (PayWayResult.DataBean datum : paywayAdapter.getData()) {
                datum.setD("0");
            }

            //隐藏软键盘
            hideKeyboard(view);

            paywayAdapter.getItem(position).setD("1");
            paywayAdapter.notifyDataSetChanged();
            // Unhighlights the custom-amount row; the typed text itself is kept and still
            // overrides the preset on charge.
            ptb_ll_4.setSelected(false);
        });
    }

    /**
     * 微信支付
     */
    private void weChatPay(WeChatPayBean bean) {
        // The WeChat API object is created on first use and reused for later payments from this
        // screen.
        if (WXapi == null) {
            WXapi = WXAPIFactory.createWXAPI(context, MyApplication.getWxAppid(), true);
        }
        // Stops before registering or sending when WeChat is not installed; the screen stays open.
        if (!WXapi.isWXAppInstalled()) {
            Toast.makeText(context, "请安装微信后在进行支付", Toast.LENGTH_SHORT).show();
            return;
        }
        WXapi.registerApp(MyApplication.getWxAppid()); //微信分配的appId

        if (bean != null) {
            PayReq req = new PayReq();
            req.appId = bean.getAppid();//应用的appId
            req.partnerId = bean.getPartnerid();//微信支付分配的商户号
            req.prepayId = bean.getPrepayid();//预支付码
            req.nonceStr = bean.getNoncestr();//随机字符串
            req.timeStamp = bean.getTimestamp();
            req.packageValue = bean.getPackages();//扩展字段
            req.sign = bean.getSign();//签名
            req.extData = "app data";

            // sendReq returns false when the request could not be handed to WeChat; the screen is
            // then closed after the toast, as it is when bean is null.
            boolean isOpen = WXapi.sendReq(req);
            if (!isOpen) {
                Toast.makeText(context, "签名失败!", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * 生成订单号
     *
     * @return
     */
    private String getOutTradeNo() {
        // Builds "yx" + current millis + a four-digit suffix: nextInt(9999) gives 0..9998, % 9000
        // gives 0..8999, and adding 1000 gives 1000..9999. Example: millis 1700000000000 and
        // nextInt 9500 give "yx17000000000001500".
        return "yx" + System.currentTimeMillis() + (1000 + new Random().nextInt(9999) % 9000);
    }

    private void payTask(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PtbActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread;
                // its result map is sent to mHandler tagged with SDK_PAY_FLAG.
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
     * Runs on the main thread, so it can show toasts and start the balance refresh for results
     * posted from the payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000: //支付宝官渠回调
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    // Only resultStatus decides the outcome; the result entry is read but not
                    // used.
                    final String resultStatus = payResult.get("resultStatus");
                    String result = payResult.get("result");

                    // Only status "9000" counts as success; every other status, including a
                    // missing one, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PtbActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        refreshTTB();

                    } else {
                        Toast.makeText(PtbActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    break;

            }
        }
    };

    /**
     * 隐藏键盘
     *
     * @param view
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method is active, using the tapped view's window
        // token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    //内部金额类
    class PtbBean {
        /**
         * price is shown as the main label and amount is parsed into money when the item is
         * tapped; isSelect drives the highlight.
         */
        private String price;
        private String amount;
        private boolean isSelect;

        public PtbBean(String price, String amount) {
            this.price = price;
            this.amount = amount;
            this.isSelect = false;
        }

        public PtbBean(String price, String amount, boolean isSelect) {
            this.price = price;
            this.amount = amount;
            this.isSelect = isSelect;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    //内部adapter
    class PtbAdapter extends BaseQuickAdapter<PtbBean, BaseViewHolder> {

        public PtbAdapter(@Nullable List<PtbBean> data) {
            super(R.layout.item_ptb_price, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PtbBean item) {
            // The amount is shown in parentheses with a 元 suffix, and the selected state is
            // applied to both the background and the price text so the highlight covers both.
            helper.setText(R.id.tv_price, item.getPrice())
                    .setText(R.id.tv_amount, "(" + item.getAmount() + "元）")
                    .getView(R.id.bg).setSelected(item.isSelect());
            helper.getView(R.id.tv_price).setSelected(item.isSelect());
        }

        /**
         * Relies on at most one item being selected: it clears the first selected item it finds
         * and stops, then selects position if it is zero or more.
         */
        public void setSelect(int position) {
            for (int i = 0; i < mData.size(); i++) {
                PtbBean ptbBean = mData.get(i);
                if (ptbBean.isSelect()) {
                    ptbBean.setSelect(false);
                    notifyItemChanged(i);
                    break;
                }
            }
            if (position > -1) {
                PtbBean ptb = mData.get(position);
                ptb.setSelect(true);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Renders each payment channel with its getB() text as the name, highlighting it when getD()
     * is "1".
     */
    public static class PayWayAdapter extends BaseQuickAdapter<PayWayResult.DataBean, BaseViewHolder> {

        public PayWayAdapter(@Nullable List<PayWayResult.DataBean> data) {
            super(R.layout.item_pay_way, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayWayResult.DataBean item) {
            helper.setText(R.id.tv_pay_name, item.getB()).getView(R.id.item_deal_root).setSelected(item.getD().equals("1"));

            // Maps the channel's getZ() string to an icon group: "2", "6" and "7" get the Alipay
            // icon, "5" and "10" the WeChat icon, "9" a third icon. Any other value sets no icon,
            // so the view keeps whatever image it already had.
            int itemValue = -1;
            if (item.getZ().equals("2")) {
                itemValue = 0;
            } else if (item.getZ().equals("6")) {
                itemValue = 1;
            } else if (item.getZ().equals("7")) {
                itemValue = 2;
            } else if (item.getZ().equals("5")) {
                itemValue = 3;
            } else if (item.getZ().equals("10")) {
                itemValue = 4;
            } else if (item.getZ().equals("9")) {
                itemValue = 5;
            }
            switch (itemValue) {
                case 0:
                case 1:
                case 2:
                    helper.setImageResource(R.id.iv_pay_icon, R.mipmap.zfb_pay);
                    break;
                case 3:
                case 4:
                    helper.setImageResource(R.id.iv_pay_icon, R.mipmap.wechat_pay);
                    break;
                case 5:
                    helper.setImageResource(R.id.iv_pay_icon, R.mipmap.buy_qian);
                    break;
            }

        }

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the balance each time the screen returns, e.g. after JZWebPayActivity or the
        // WeChat app closes, so a finished top-up shows up without reopening the page.
        refreshTTB();
    }
}
