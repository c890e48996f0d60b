/*
 * Binds a phone number to the logged-in account in two steps: a code request for the entered
 * number, then a bind call with the number, code and password. Both buttons share onClick, which
 * reads and trims the phone field first. The code request goes through NetWork's callback. The
 * bind call runs on an AsyncTask through GetDataImpl. On success the cached user info gets the new
 * mobile and the screen closes.
 */
package com.box.aiqu.activity.function.UserCenter;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.BindResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.YzmResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.CountDownTimerUtils;
import com.box.aiqu.util.Util;

import okhttp3.Request;

/**
 * 绑定手机：手机号、短信验证码和账号密码
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etYzm;
    private EditText etPwd;
    private TextView btnGetCode;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_bind_phone;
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
        setToolBarColor(R.color.common_white);
        initTitle("绑定手机");
        // Views are looked up by hand here; the phone field has the id et_username.
        etPhone = (EditText) findViewById(R.id.et_username);
        etYzm = (EditText) findViewById(R.id.et_yzm);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        btnGetCode = (TextView) findViewById(R.id.btn_get_identifycode);
        btnGetCode.setOnClickListener(this);
        findViewById(R.id.btn_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed once for both buttons, so leading or trailing spaces don't count toward the
        // 11-character check.
        final String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_get_identifycode:
                // Only the length is tested; e.g. a 10-character entry stops here with a toast and
                // no request.
                if (phone.length() != 11) {
                    Util.toast(context, "手机号只能由11位数字组成");
                    return;
                }
                // Type "1" asks for a phone-binding code.
                NetWork.getInstance().requestYzmUrl(phone, "1", new OkHttpClientManager.ResultCallback<YzmResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Util.toast(context, "获取验证码失败");
                    }

                    @Override
                    public void onResponse(YzmResult result) {
                        // A null result shows the same toast as a network error; any answer whose
                        // a is not "1" shows the server's message from b.
                        if (result == null) {
                            Util.toast(context, "获取验证码失败");
                        } else if ("1".equals(result.getA())) {
                            Util.toast(context, "获取验证码成功");
                            // Starts a 60000 ms countdown with 1000 ms ticks on btnGetCode, only
                            // after the server accepts the request.
                            new CountDownTimerUtils(context, btnGetCode, 60000, 1000).start();
                        } else {
                            Util.toast(context, result.getB());
                        }
                    }
                });
                break;
            case R.id.btn_bind:
                final String yzm = etYzm.getText().toString().trim();
                final String pwd = etPwd.getText().toString().trim();
                // The phone is checked again because the bind button can be pressed without first
                // requesting a code.
                if (phone.length() != 11) {
                    Util.toast(context, "手机号只能由11位数字组成");
                    return;
                }
                if (yzm.length() != 6) {
                    Util.toast(context, "验证码只能由6位数字组成");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Util.toast(context, "请输入密码");
                    return;
                }
                // phone, yzm and pwd are final locals so the background task can read them; the
                // bind request runs in doInBackground, off the main thread.
                new AsyncTask<Void, Void, BindResult>() {
                    @Override
                    protected BindResult doInBackground(Void... voids) {
                        return GetDataImpl.getInstance(context).getBindingUrl(AppService.getUserInfo().getId(), phone, yzm, pwd);
                    }

                    @Override
                    protected void onPostExecute(BindResult result) {
                        // A null result returns silently with no toast, and a destroyed activity
                        // is left alone.
                        if (result == null || isDestory()) {
                            return;
                        }
                        // getA is turned into a string before comparing, so the check matches "1"
                        // whatever the field's type.
                        if ("1".equals(String.valueOf(result.getA()))) {
                            Util.toast(context, "绑定成功");
                            // Updates the cached user info in memory so the new number is visible
                            // without reloading it.
                            AppService.getUserInfo().setMobile(phone);
                            finish();
                        } else {
                            Util.toast(context, result.getB());
                        }
                    }
                }.execute();
                break;
        }
    }
}
