/*
 * Phone-unbinding screen: the bound number arrives through an EventBus event, a send button
 * requests a verification code, and a confirm button submits the code with the user id and stored
 * IMEI. The code request uses NetWork's callback API. The unbind call is made synchronously inside
 * an AsyncTask, and its message is toasted before the screen closes.
 */
package com.box.aiqu.activity.function;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.CancelBind;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.YzmResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;

import okhttp3.Request;

/**
 * 手机解绑页面
 */
public class UnbindPhoneActivity extends BaseActivity {
    /**
     * Set by onEventComming from a CANCEL_BIND_PHONE event; stays null if no such event arrives.
     */
    private String phoneNumber;

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title,R.id.tv_back,"手机解绑");
        TextView tv = (TextView) findViewById(R.id.dialog_phonenumber);

        // Only the value present when initView runs is shown, since onEventComming updates the
        // field but not the view.
        if(!TextUtils.isEmpty(phoneNumber)){
            tv.setText(phoneNumber);
        }

        final EditText etyzm = (EditText) findViewById(R.id.dialog_yzm);
        final TextView tvsend = (TextView) findViewById(R.id.dialog_send_yzm);
        tvsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetWork.getInstance().requestYzmbindUrl(AppService.getUserInfo().getId(), 7+"", new OkHttpClientManager.ResultCallback<YzmResult>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }
                    @Override
                    public void onResponse(YzmResult result) {
                        // A null result is dropped without any message.
                        if(null == result) return;
                        if (result.getA().equals("1")) {
                            Toast.makeText(context,"获取验证码成功", Toast.LENGTH_SHORT).show();
                            // The send button is disabled only after a successful request, so a
                            // failed one can be retried; nothing in this screen enables it again.
                            tvsend.setClickable(false);
                        } else {
                            String message = result.getB();
                            Toast.makeText(context, "失败：" + message, Toast.LENGTH_SHORT).show();
                        }
                        }
                });
            }
        });

        findViewById(R.id.dialog_determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The unbind request blocks, so it runs off the main thread; the code text is read
                // inside doInBackground, hence the WrongThread suppression.
                new AsyncTask<Void, Void, CancelBind>() {
                    @SuppressLint("WrongThread")
                    @Override
                    protected CancelBind doInBackground(Void... params) {
                        // Sends the trimmed code, the current user id and the IMEI saved in
                        // SaveUserInfoManager under "imei".
                        return GetDataImpl.getInstance(context)
                                        .getcancelBindingUrl(etyzm.getText().toString().trim(), AppService.getUserInfo().getId(), SaveUserInfoManager.getInstance(context).get("imei"));
                    }

                    @Override
                    protected void onPostExecute(CancelBind cancelBind) {
                        super.onPostExecute(cancelBind);
                        // Shows the server's message B and closes the screen whatever the outcome.
                        Toast.makeText(context, cancelBind.getB(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }.execute();
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()){
            case EventCenter.EventCode.CANCEL_BIND_PHONE:
                phoneNumber = (String) eventCenter.getData();
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_unbind_phone;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true, opting this screen into the event bus that delivers the phone number.
        return true;
    }
}
