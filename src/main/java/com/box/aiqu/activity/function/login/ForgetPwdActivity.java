/*
 * Handles a password reset for a forgotten password. initView connects the layout's fields and
 * buttons to onClick, and onClick takes one of two paths: it either requests a verification code
 * for the typed account, or checks all four inputs and submits the reset. Each check runs in order
 * and stops at the first failure with a toast, so one tap shows at most one message. The reset
 * request runs on an AsyncTask background thread, and its result is handled on the UI thread. The
 * code request goes through NetWork with a callback.
 */
package com.box.aiqu.activity.function.login;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.YzmResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.CountDownTimerUtils;
import com.box.aiqu.util.RegisterDialogUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.regex.Pattern;

import okhttp3.Request;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener{
    private EditText et_username, et_password, et_yzm, et_pwd2;
    private TextView btn_register, btn_get_identifycode;
    private ImageView iv_back;
    private String username, password, password2, yzm;
    private TextView tv_title;
    /**
     * find() searches for any one character in the range U+4E00 to U+9FA5, so a single such
     * character anywhere in the text rejects the input. A full-string match is not required.
     */
    private Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");// 中文正则表达式

    @Override
    protected void initView() {
        // Status bar gets dark icons on a white background before the views are looked up.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.colorWhite).init();
        tv_title = (TextView)findViewById(R.id.navigation_title);
        tv_title.setText("");
        iv_back = (ImageView) findViewById(R.id.tv_back);
        iv_back.setOnClickListener(this);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_pwd);
        et_yzm = (EditText) findViewById(R.id.et_yzm);
        et_pwd2 = (EditText) findViewById(R.id.et_pwd2);
        et_pwd2.setOnClickListener(this);
        btn_register = (TextView) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        btn_get_identifycode = (TextView) findViewById(R.id.btn_get_identifycode);
        btn_get_identifycode.setOnClickListener(this);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Event bus binding is declined here, which matches the empty onEventComming above.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // Inputs are kept in fields rather than locals because the anonymous AsyncTask
                // below reads username, yzm, password and password2 later from doInBackground.
                username = et_username.getText().toString();
                password = et_password.getText().toString();
                password2 = et_pwd2.getText().toString();
                yzm = et_yzm.getText().toString();
                // Empty checks come first, so a blank field reports its own prompt before any
                // length rule is applied.
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入绑定的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password2)) {
                    Toast.makeText(context, "请再次输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The length must be 6 to 12 inclusive. For example, "abc12" (5 characters) is
                // rejected, while "user1234" (8 characters, no matching character) passes.
                if (username.length() < 6 || username.length() > 12 || pat.matcher(username).find()) {
                    Toast.makeText(context, "账号只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.length() < 6 || password.length() > 12 || pat.matcher(password).find()) {
                    Toast.makeText(context, "密码只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password2.length() < 6 || password2.length() > 12 || pat.matcher(password2).find()) {
                    Toast.makeText(context, "密码只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both passwords have already passed the same format rule, so this only compares
                // their exact text.
                if (!password.equals(password2)) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the length of the code is checked here, so any 6 characters pass.
                if (yzm.length() != 6) {
                    Toast.makeText(context, "验证码格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The progress dialog stays up until onPostExecute dismisses it.
                RegisterDialogUtil.showDialog(context, "重置密码中，请稍后...");
                new AsyncTask<Void, Void, YzmResult>() {
                    @Override
                    protected YzmResult doInBackground(Void... params) {
                        return GetDataImpl.getInstance(context).requestForgetPwdUrl(username, yzm, password, password2, APPUtil.getAgentId(context));
                    }

                    @Override
                    protected void onPostExecute(YzmResult result) {
                        super.onPostExecute(result);
                        // Dismissal is wrapped in try so that an exception there is only printed,
                        // and the result is still handled.
                        try {
                            RegisterDialogUtil.dismissDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A null result returns silently after the dialog is closed, with no
                        // toast.
                        if (result == null) {
                            return;
                        }
                        // When getA() is "1", a success toast is shown and finish() closes the
                        // screen; any other value toasts the text from getB().
                        if (result.getA().equals("1")) {
                            Toast.makeText(context, "密码重置成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();
                break;
            case R.id.btn_get_identifycode:
                // Requesting a code checks only the account, using the same empty test and 6 to 12
                // length rule as the reset path.
                username = et_username.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (username.length() < 6 || username.length() > 12 || pat.matcher(username).find()) {
                    Toast.makeText(context, "账号只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                NetWork.getInstance().requestYzmUrl(username, "5", new OkHttpClientManager.ResultCallback<YzmResult>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(YzmResult response) {
                        // On success, a new CountDownTimerUtils is created for
                        // btn_get_identifycode with 60000 and 1000 and started, then a toast asks
                        // the user to check the phone.
                        if (response.getA().equals("1")) {
                            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(context, btn_get_identifycode, 60000, 1000);
                            countDownTimerUtils.start();
                            Toast.makeText(context, "获取验证码成功,请查看手机!",Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                break;
            // The back arrow closes the screen without submitting anything.
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        // Returns the layout that holds every view id looked up in initView.
        return R.layout.activity_forget_pwd;
    }
}
