/*
 * Screen for opening the "dibao" membership through a first payment. It shows the user's avatar,
 * nickname and current status, loads payment methods from the server into a two-column grid, and
 * lets the user choose 100 or 200 as the amount. Grid taps mark one method, and the charge button
 * reads that method's type code and starts a background order request for the matching flow.
 * Results go to the WeChat SDK, to JZWebPayActivity with a returned URL, or to Alipay's PayTask on
 * a worker thread that reports back through mHandler. payWayList and money are shared by the grid,
 * the click handler and the tasks.
 */
package com.box.aiqu.activity.function;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.PtbCoinCash.JZWebPayActivity;
import com.box.aiqu.adapter.func.PayWayAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.PayWayResult;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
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

public class FirstPayActivity extends BaseActivity {


    @BindView(R.id.user_iv_icon)
    SimpleDraweeView userIv;
    @BindView(R.id.tv_count_title)
    TextView userTitleTv;
    @BindView(R.id.tv_state)
    TextView stateTv;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.right_ll)
    LinearLayout rightLl;
    @BindView(R.id.pay_gv)
    GridView payGv;
    /**
     * After the load and after each grid tap, only the chosen entry has D set to "1";
     * onViewClicked reads the type code Z from that entry.
     */
    private List<PayWayResult.DataBean> payWayList = new ArrayList<>();
    private PayWayAdapter payWayAdapter;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_first_pay_dibao;
    }

    /**
     * Joins epoch milliseconds with a four-digit suffix: nextInt(9999) gives 0 to 9998, % 9000
     * leaves 0 to 8999, and +1000 gives 1000 to 9999. For example, a draw of 9500 becomes 500 +
     * 1000 = 1500. Each order task calls this in the background.
     */
    private String getOutTradeNo() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(System.currentTimeMillis()).append(new Random().nextInt(9999) % (9999 - 1000 + 1) + 1000);
        return stringBuilder.toString();
    }

    /**
     * Created on the first successful WeChat order and reused for later ones.
     */
    private IWXAPI WXapi;

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "");
        // An empty avatar string falls back to the bundled task_avatar image.
        if (!AppService.getUserInfo().getAvatar().equals("")) {
            userIv.setImageURI(AppService.getUserInfo().getAvatar());
        } else {
            userIv.setImageDrawable(getResources().getDrawable(R.mipmap.task_avatar));
        }
        // Only a value of exactly "1" shows the member text; any other value, including null,
        // shows the not-opened message.
        if ("1".equals(AppService.getUserInfo().getDibao())) {
            stateTv.setText("您已经是低保户");
        } else {
            stateTv.setText("您还未开通低保户");
        }
        if (!TextUtils.isEmpty(AppService.getUserInfo().getUser_nicename())) {
            userTitleTv.setText(AppService.getUserInfo().getUser_nicename());
        }
        payWayAdapter = new PayWayAdapter(payWayList, this);
        payGv.setAdapter(payWayAdapter);
        // The list is still empty here; rows appear when getPayType's response calls
        // notifyDataSetChanged.
        payGv.setNumColumns(2);
        payWayAdapter.notifyDataSetChanged();
        payGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets "1" on the tapped entry and "0" on every other, making the grid
                // single-choice; the adapter refresh redraws the marks.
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
        getPayType();
    }

    /**
     * Requests the methods for this agent id. A response with code "1" appends them and preselects
     * the first. Errors are ignored, which leaves the list empty, so the charge button falls back
     * to type "2".
     */
    private void getPayType() {
        NetWork.getInstance().getPayType(APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<PayWayResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(PayWayResult response) {
                if (response != null && "1".equals(response.getCode())) {
                    // Entries are appended, not replaced; initView calls this once.
                    payWayList.addAll(response.getData());
                    if (payWayList.size() > 0) {
                        payWayList.get(0).setD("1");
                    }
                    payWayAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sent with every order, as a number and as the string money + "", which gives "100.0" for the
     * default. It stays 100 until the right option sets 200.
     */
    private double money = 100.00;

    @OnClick({R.id.btn_charge, R.id.left_ll, R.id.right_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two amount options swap the highlighted background, so only the chosen one looks
            // selected.
            case R.id.left_ll:
                money = 100;
                leftLl.setBackgroundResource(R.drawable.red_bg7);
                rightLl.setBackgroundResource(R.drawable.white_not_stroke_bg);
                break;
            case R.id.right_ll:
                money = 200;
                leftLl.setBackgroundResource(R.drawable.white_not_stroke_bg);
                rightLl.setBackgroundResource(R.drawable.red_bg7);
                break;
            case R.id.btn_charge:
                // Type "2" applies when no entry is marked. If several were marked, the last one
                // wins, because the loop does not stop at the first match.
                String type = "2";
                for (int i = 0; i < payWayList.size(); i++) {
                    if (payWayList.get(i).getD().equals("1")) {
                        type = payWayList.get(i).getZ();
                    }
                }
                // The type code picks the flow: "5" is native WeChat pay; "2", "7" and "8" open
                // the returned URL in JZWebPayActivity; "6" hands an order string to Alipay's SDK.
                // Any other code does nothing.
                if (type.equals("5")) {
                    //微信低保户
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            // An exception from the server call becomes a null result, which
                            // onPostExecute reports with the default error text.
                            try {
                                return GetDataImpl.getInstance(getApplicationContext()).wechatAppCash("", money,
                                        AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context),
                                        getOutTradeNo(), AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), money + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }

                        @Override
                        protected void onPostExecute(final ResultCode data) {
                            super.onPostExecute(data);
                            if (data != null && "1".equals(data.code)) {
                                if (WXapi == null) {
                                    WXapi = WXAPIFactory.createWXAPI(FirstPayActivity.this, "", true);
                                }
                                // Stops without paying when the WeChat app is not installed, and
                                // asks the user to install it.
                                if (!WXapi.isWXAppInstalled()) {
                                    Toast.makeText(FirstPayActivity.this, "请安装微信后在进行授权登录",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                WXapi.registerApp("");
                                PayReq req = new PayReq();
                                // data.data must be a JSON object with appid, partnerid, prepayid,
                                // noncestr, timestamp, package and sign. A parse failure is only
                                // printed, and the request is still sent with the fields set
                                // before the failure.
                                try {
                                    JSONObject jsonObject = new JSONObject(data.data);
                                    req.appId = jsonObject.getString("appid");
                                    req.partnerId = jsonObject.getString("partnerid");
                                    req.prepayId = jsonObject.getString("prepayid");
                                    req.nonceStr = jsonObject.getString("noncestr");
                                    req.timeStamp = jsonObject.getString("timestamp");
                                    req.packageValue = jsonObject.getString("package");
                                    req.sign = jsonObject.getString("sign");
                                    req.extData = "app data";
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // If sendReq returns false, the screen shows a toast and closes;
                                // on true it stays open and nothing more happens here.
                                boolean wxJumpResult = WXapi.sendReq(req); // 微信SDK的接口
                                if (!wxJumpResult) {
                                    Toast.makeText(FirstPayActivity.this, "", Toast.LENGTH_SHORT).show();
                                    FirstPayActivity.this.finish();
                                }
                            } else {
                                // Used when the result is null or carries no message.
                                String errMsg = "微信本地服务器错误！";
                                if (data != null && data.msg != null) {
                                    errMsg = data.msg;
                                }
                                Toast.makeText(FirstPayActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else if (type.equals("2")) {
                    //极智阿里低保户
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            try {
                                return GetDataImpl.getInstance(FirstPayActivity.this).aiLeHuaAlipayCash("", money,
                                        AppService.getUserInfo().getUser_login(), getOutTradeNo(), SaveUserInfoManager.getInstance(context).get("imei"),
                                        APPUtil.getAgentId(context), money + "", money + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }

                        @Override
                        protected void onPostExecute(final ResultCode data) {
                            super.onPostExecute(data);
                            // On success, data.data is passed as the url extra to the web payment
                            // screen.
                            if (data != null && data.code.equals("1")) {
                                Intent intent = new Intent(FirstPayActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", data.data);
                                intent.putExtra("pay_type", "");
                                startActivity(intent);
                            } else {
                                String errMsg = "本地服务器错误,生成预支付订单失败";
                                // Any non-null result replaces the default text with its msg, even
                                // when that msg is null.
                                if (data != null) {
                                    errMsg = data.msg;
                                }
                                Toast.makeText(FirstPayActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else if (type.equals("6")) {
                    //支付宝
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {

                            return GetDataImpl.getInstance(FirstPayActivity.this).alipayAppCash("", money,
                                    AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), getOutTradeNo(),
                                    AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), money + "");
                        }

                        @Override
                        protected void onPostExecute(final ResultCode data) {
                            super.onPostExecute(data);
                            if (data != null && data.code.equals("1")) {
                                // The order string in data.data is logged and then paid through
                                // payTask.
                                LogUtils.e("" + data.data);
                                payTask(data.data);
                            } else {
                                String errMsg = "支付宝本地服务器错误！";
                                if (data != null && data.msg != null) {
                                    errMsg = data.msg;
                                }
                                Toast.makeText(FirstPayActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else if (type.equals("7")) {
                    //支付宝H5
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            return GetDataImpl.getInstance(FirstPayActivity.this).alipayH5Cash("", money,
                                    AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), getOutTradeNo(),
                                    AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), money + "");
                        }

                        @Override
                        protected void onPostExecute(final ResultCode data) {
                            super.onPostExecute(data);
                            // The H5 flow returns a page URL that is opened in JZWebPayActivity,
                            // not an SDK order string.
                            if (data != null && data.code.equals("1")) {
                                Intent intent = new Intent(FirstPayActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", data.data);
                                intent.putExtra("pay_type", "");
                                startActivity(intent);
                            } else {
                                String errMsg = "支付宝本地服务器错误！";
                                if (data != null && data.msg != null) {
                                    errMsg = data.msg;
                                }
                                Toast.makeText(FirstPayActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else if (type.equals("8")) {
                    //微信H5
                    new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            try {
                                // WeChat's H5 flow also opens the returned URL in
                                // JZWebPayActivity, unlike type "5", which uses the native SDK.
                                return GetDataImpl.getInstance(getApplicationContext()).wxH5Cash("", money,
                                        AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), getOutTradeNo(),
                                        AppService.appId, SaveUserInfoManager.getInstance(context).get("imei"), money + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }

                        @Override
                        protected void onPostExecute(final ResultCode data) {
                            super.onPostExecute(data);
                            if (data != null && "1".equals(data.code)) {
                                Intent intent = new Intent(FirstPayActivity.this, JZWebPayActivity.class);
                                intent.putExtra("url", data.data);
                                intent.putExtra("pay_type", "");
                                startActivity(intent);
                            } else {
                                String errMsg = "微信本地服务器错误！";
                                if (data != null && data.msg != null) {
                                    errMsg = data.msg;
                                }
                                Toast.makeText(FirstPayActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }
                break;
        }
    }

    /**
     * The what code for payTask's message; mHandler matches it through the literal 1000 rather
     * than this field.
     */
    private int SDK_PAY_FLAG = 1000;
    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * posted to mHandler to reach the main thread.
     */
    private void payTask(final String data){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(FirstPayActivity.this);
                Map<String, String> result = alipay.payV2(data, true);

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
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage can show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    // msg.obj is the Map returned by payV2, and its resultStatus picks the toast.
                    Map result = (Map) msg.obj;
                    String resultInfo = (String) result.get("result");
                    String resultStatus = (String) result.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(FirstPayActivity.this, "",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FirstPayActivity.this, "",
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                default:
                    break;
            }
        }
    };
}
