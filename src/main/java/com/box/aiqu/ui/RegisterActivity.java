/*
 * Registers a new account, either by phone number plus SMS code or by plain username, then logs
 * straight in with the same credentials. onClick validates the inputs and runs the matching
 * register request on an AsyncTask. On a success code it calls doLogin, which logs in, stores the
 * credentials locally and in MyApplication's static fields, posts a sticky event, sets result 200
 * and logs into the JMessage chat service. The isPhoneregister flag, switched by the two tabs,
 * decides what the shared fields mean and which request is sent.
 */
package com.box.aiqu.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.box.aiqu.R;
import com.box.aiqu.db.UserLoginInfoDao;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.domain.RegisterResult;
import com.box.aiqu.domain.YzmResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.CountDownTimerUtils;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.RegisterDialogUtil;
import com.box.aiqu.util.Util;
import com.gyf.barlibrary.ImmersionBar;

import java.util.regex.Pattern;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册
 */
public class RegisterActivity extends Activity implements View.OnClickListener {
    /**
     * etYzm holds the SMS code in phone mode and the first password entry in normal mode. etPwd
     * holds the password in phone mode and its repeat in normal mode.
     */
    private EditText userName, etYzm, etPwd;
    private ImageView ivYzm, ivPwdShow, ivBack, ivUserselect;
    private Button btnLogin;
    private TextView sendYzm, tvPhone, tvNormal, tv_backlogin;
    private Context context;
    /**
     * Filled in onClick and read later by the background tasks and doLogin rather than passed to
     * them, so they hold the values from the latest tap.
     */
    private String username;
    private String pwd;
    private String pwdRepeat;
    private RelativeLayout phoneRegister;
    private RelativeLayout normalRegister;
    private RelativeLayout rlPhoneUsername,rlYzm;
    /**
     * True for the phone form, which is shown first. The two tab clicks set it, and the submit
     * button checks it.
     */
    private boolean isPhoneregister = true;
    private View phoneView;
    private View normalView;
    private EditText normalUserName;
    /**
     * Matches any character in the CJK ideograph range u4e00 to u9fa5. Callers use find(), so one
     * such character anywhere rejects the input.
     */
    private Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * 密码是否明文显示
     */
    private boolean is_pwdshow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_detail);
        context = this;
        // Must run after setContentView so the findViewById lookups resolve.
        initView();
        ImmersionBar.with(this).statusBarColor(R.color.new_primary_color).init();

    }

    /**
     * Only looks up views and wires click listeners. ivYzm, ivUserselect, tvPhone, tvNormal and
     * the two underline views are changed later by the tab clicks.
     */
    private void initView() {
        userName = (EditText) findViewById(R.id.rg_et_username);
        etYzm = (EditText) findViewById(R.id.et_yzm);
        ivYzm = (ImageView) findViewById(R.id.iv_yzm);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        sendYzm = (TextView) findViewById(R.id.register_send);
        sendYzm.setOnClickListener(this);
        ivPwdShow = (ImageView) findViewById(R.id.iv_pwdishow);
        ivPwdShow.setOnClickListener(this);
        ivBack = (ImageView) findViewById(R.id.register_back);
        ivBack.setOnClickListener(this);
        ivUserselect = (ImageView) findViewById(R.id.iv_user);
        phoneRegister = (RelativeLayout) findViewById(R.id.phone_register);
        phoneRegister.setOnClickListener(this);
        normalRegister = (RelativeLayout) findViewById(R.id.normal_register);
        normalRegister.setOnClickListener(this);
        tvNormal = (TextView) findViewById(R.id.tv_normal_register);
        tvPhone = (TextView) findViewById(R.id.tv_phone_register);
        phoneView = findViewById(R.id.phone_view);
        normalView = findViewById(R.id.normal_view);
        rlPhoneUsername = (RelativeLayout) findViewById(R.id.rl_username);
        rlYzm = (RelativeLayout) findViewById(R.id.rl_yzm);
        tv_backlogin = (TextView) findViewById(R.id.register_tv_backlogin);
        tv_backlogin.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Both values are trimmed, so input made only of spaces counts as empty.
                username = userName.getText().toString().trim();
                pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checks run in order and stop at the first failure. This rule applies to etPwd in
                // both forms. For example, "abc12" (5 characters) is rejected, while "abc123"
                // passes unless it holds a CJK ideograph.
                if (pwd.length() <6 || pwd.length() > 12 || pat.matcher(pwd).find()) {
                    Toast.makeText(context, "密码只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isPhoneregister) {
                    // In phone mode the code must be exactly 6 characters and the username field
                    // 11 characters. userName.length() counts the untrimmed text in the field.
                    final String yzm = etYzm.getText().toString().trim();
                    if (yzm.length() != 6) {
                        Toast.makeText(context, "验证码格式错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (userName.length() != 11) {
                        Toast.makeText(context, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The request runs off the main thread and onPostExecute runs back on it,
                    // where showing toasts and calling doLogin are allowed.
                    new AsyncTask<Void, Void, YzmResult>() {
                        @Override
                        protected YzmResult doInBackground(Void... params) {
                            return GetDataImpl.getInstance(context).requestPhoneResgisterUrl(username, yzm, pwd, APPUtil.getAgentId(RegisterActivity.this.context));
                        }

                        @Override
                        protected void onPostExecute(YzmResult yzmResult) {
                            super.onPostExecute(yzmResult);
                            // Any register dialog still showing is closed before the result is
                            // handled. An exception while dismissing is printed and otherwise
                            // ignored.
                            if (RegisterDialogUtil.isShowing()) {
                                try {
                                    RegisterDialogUtil.dismissDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Success is the string "1" from getA(). A null result shows no
                            // message at all and leaves the screen as it is.
                            if (yzmResult != null && yzmResult.getA().equals("1")) {
                                doLogin();
                            } else if (yzmResult != null) {
                                Toast.makeText(RegisterActivity.this.context, yzmResult.getB(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else {
                    // Normal usernames must be 6 to 12 characters, contain no CJK ideograph and
                    // not be all digits. For example, "abc123" passes, but "12345678" fails the
                    // all-digits test.
                    if (username.length() < 6 || username.length() > 12 || pat.matcher(username).find() || Pattern.compile("^[0-9]*$").matcher(username).matches()) {
                        Toast.makeText(context, "账号只能由6到12位英文和数字组成", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // In this form the first field is read as the password and the second as its
                    // repeat. They must match before the request is sent, and doLogin later logs
                    // in with this pwd.
                    pwd = etYzm.getText().toString().toString();
                    pwdRepeat = etPwd.getText().toString().trim();
                    if (TextUtils.isEmpty(pwdRepeat)) {
                        Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!pwd.equals(pwdRepeat)) {
                        Util.toast(context, "密码两次输入不一致");
                        return;
                    }
                    new AsyncTask<Void, Void, RegisterResult>() {
                        @Override
                        protected RegisterResult doInBackground(Void... params) {
                            return GetDataImpl.getInstance(context).requestNormalRegisterUrl(username, pwd, APPUtil.getAgentId(RegisterActivity.this.context));
                        }

                        @Override
                        protected void onPostExecute(RegisterResult result) {
                            super.onPostExecute(result);
                            if (RegisterDialogUtil.isShowing()) {
                                try {
                                    RegisterDialogUtil.dismissDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Unlike the phone result, this result's getA() is compared as the
                            // number 1.
                            if (result != null && result.getA() == 1) {
                                doLogin();
                            } else if (result != null) {
                                Toast.makeText(RegisterActivity.this.context, result.getB(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }
                break;
            case R.id.iv_pwdishow:
                if (ivPwdShow != null) {
                    // Each tap flips is_pwdshow and swaps both the eye icon and the input type of
                    // etPwd.
                    if (is_pwdshow) {
                        is_pwdshow = false;
                        this.ivPwdShow.setImageResource(R.mipmap.wancms_eye_close);
                        this.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        Editable etable = etPwd.getText();
                        // After the input type changes, the cursor is placed at the end of the
                        // existing text.
                        Selection.setSelection(etable, etable.length());
                    } else {
                        this.ivPwdShow.setImageResource(R.mipmap.wancms_eye_open);
                        is_pwdshow = true;
                        this.etPwd.setInputType(0x90);
                        Editable etable = etPwd.getText();
                        Selection.setSelection(etable, etable.length());
                    }
                }
                break;
            // Switches the shared fields to the username form. The code field becomes the password
            // field and the send-code button is hidden.
            case R.id.normal_register:
                userName.setHint("小写字母开始6-18位用户名");
                tvPhone.setTextColor(getResources().getColor(R.color.common_black));
                tvNormal.setTextColor(getResources().getColor(R.color.new_primary_color));
                phoneView.setVisibility(View.INVISIBLE);
                normalView.setVisibility(View.VISIBLE);
                sendYzm.setVisibility(View.GONE);
                ivYzm.setImageResource(R.mipmap.wancms_password);
                etYzm.setHint("请输入6-18位登录密码");
                ivUserselect.setImageResource(R.mipmap.wancms_login_user);
                isPhoneregister=false;
                break;
            case R.id.phone_register:
                userName.setHint("请输入11位手机号");
                tvPhone.setTextColor(getResources().getColor(R.color.new_primary_color));
                tvNormal.setTextColor(getResources().getColor(R.color.common_black));
                phoneView.setVisibility(View.VISIBLE);
                normalView.setVisibility(View.INVISIBLE);
                // rlYzm and rlPhoneUsername are made visible here, even though the normal tab
                // never hides them.
                rlYzm.setVisibility(View.VISIBLE);
                rlPhoneUsername.setVisibility(View.VISIBLE);
                ivUserselect.setImageResource(R.mipmap.register_phone);
                isPhoneregister=true;
                sendYzm.setVisibility(View.VISIBLE);
                ivYzm.setImageResource(R.mipmap.register_yzm);
                etYzm.setHint("请输入验证码");
                break;
            // Closes the screen without setting a result. The back-to-login text below does the
            // same.
            case R.id.register_back:
                RegisterActivity.this.finish();
                break;
            case R.id.register_send:
                username = userName.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Before a code is sent, the username is only checked for 6 to 12 characters with
                // no CJK ideograph. The 11-character rule applies only at submit.
                if (username.length() < 6 || username.length() > 12 || pat.matcher(username).find()) {
                    Toast.makeText(context, "账号只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled while the request is in flight. It is enabled again on
                // error or on a non-success reply. On success, CountDownTimerUtils takes over the
                // button for 60000 ms with 1000 ms ticks.
                sendYzm.setClickable(false);
                NetWork.getInstance().requestYzmUrl(username, "4", new OkHttpClientManager.ResultCallback<YzmResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        sendYzm.setClickable(true);
                    }

                    @Override
                    public void onResponse(YzmResult response) {
                        // response is used without a null check, and only the string "1" counts as
                        // sent.
                        if (response.getA().equals("1")) {
                            Toast.makeText(context, "验证码已经发送", Toast.LENGTH_SHORT).show();
                            new CountDownTimerUtils(context, sendYzm, 60000L, 1000L).start();
                        } else {
                            sendYzm.setClickable(true);
                            Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.register_tv_backlogin:
                RegisterActivity.this.finish();
                break;
            default:
        }
    }

    /**
     * Logs in with the username and pwd just registered. It finishes the activity only on success;
     * on failure it shows the server message and stays open.
     */
    private void doLogin() {
        new AsyncTask<Void, Void, RealLoginResult>() {

            @Override
            protected RealLoginResult doInBackground(Void... params) {
                // getImei gives the device id, or its fixed initial string when the phone-state
                // permission is missing.
                return GetDataImpl.getInstance(context).requestLoginUrl(username, pwd, APPUtil.getAgentId(RegisterActivity.this.context), getImei());
            }

            @Override
            protected void onPostExecute(final RealLoginResult result) {
                super.onPostExecute(result);
                if (RegisterDialogUtil.isShowing()) {
                    try {
                        RegisterDialogUtil.dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (result != null && result.getA().equals("1")) {
                    // Keeps one saved entry per name. If the name is already stored, the entry is
                    // deleted and saved again so the stored password is the new one.
                    if (!UserLoginInfoDao.getInstance(context).findUserLoginInfoByName(result.getC().getUsername())) {
                        UserLoginInfoDao.getInstance(context).saveUserLoginInfo(username, pwd);
                    } else {
                        UserLoginInfoDao.getInstance(context).deleteUserLoginByName(username);
                        UserLoginInfoDao.getInstance(context).saveUserLoginInfo(username, pwd);
                    }
                    // These static fields hold the app-wide login state, with headimgurl reset to
                    // empty. Util.saveLogin then persists the same values.
                    MyApplication.userInfo.setUser_login(username);
                    MyApplication.id = result.getC().getId();
                    MyApplication.headimgurl = "";
                    MyApplication.isLogined = true;
                    MyApplication.role = result.getC().getNicename();
                    Util.saveLogin(RegisterActivity.this.context, "1", MyApplication.id, MyApplication.userInfo.getUser_login(), MyApplication.role, MyApplication.headimgurl, pwd);
                    Toast.makeText(RegisterActivity.this.context, "注册成功", Toast.LENGTH_SHORT).show();
                    // Posted as sticky, so a subscriber that registers later still receives event
                    // code 50.
                    EventBus.getDefault().postSticky(new EventCenter<>(50));
                    // Result 200 is set before finish so the starting activity can tell
                    // registration completed.
                    RegisterActivity.this.setResult(200);
                    // Chat login is asynchronous, and the finish() below does not wait for it.
                    // Code 801003 leads to registering the chat account with the same credentials
                    // and logging in again. Other non-zero codes are ignored.
                    JMessageClient.login(username, pwd, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            // 801003: 聊天账号不存在，先注册再登录
                            if (i == 801003) {
                                JMessageClient.register(username, pwd, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i1, String s1) {
                                        // Only a zero result from the chat registration triggers
                                        // the second login attempt; a failure is silently dropped.
                                        if (i1 == 0) {
                                            LogUtils.e("聊天系统注册" + s1);
                                            JMessageClient.login(username, pwd, new BasicCallback() {
                                                @Override
                                                public void gotResult(int i, String s) {
                                                    LogUtils.e("聊天系统登录" + s);
                                                }
                                            });
                                        }
                                    }
                                });
                            } else if (i == 0) {
                                LogUtils.e("聊天系统登录" + s);
                            }
                        }
                    });
                    // Runs right after starting the chat login, so the callbacks may arrive after
                    // this activity is gone.
                    finish();
                } else if (result != null) {
                    // A null login result shows nothing, and the user stays on this screen with
                    // the account already registered.
                    Toast.makeText(RegisterActivity.this.context, result.getB(), Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Returns the initial fixed string when READ_PHONE_STATE is not granted. The check comes
     * before getDeviceId, which needs that permission.
     */
    private String getImei() {
        String mImei = "00000000";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return mImei;
        }
        mImei = tm.getDeviceId();
        return mImei;
    }


}
