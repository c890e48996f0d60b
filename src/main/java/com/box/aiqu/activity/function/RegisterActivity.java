/*
 * Runs a registration screen with two modes: phone, where the account is a phone number confirmed
 * by a code, and normal, where the account name comes with a password typed twice. Two tabs switch
 * the modes by rewriting the hints and icons of the same input rows. onClick checks the fields and
 * sends the code request or the register request off the main thread, and on success hands over to
 * doLogin. doLogin logs in with the username and pwd fields that onClick stored, records the
 * account locally and in AppService, then finishes with result 200.
 */
package com.box.aiqu.activity.function;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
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

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.UserCenter.UerAgreementActivity;
import com.box.aiqu.db.UserLoginInfoDao;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.domain.RegisterResult;
import com.box.aiqu.domain.YzmResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.CountDownTimerUtils;
import com.box.aiqu.util.RegisterDialogUtil;
import com.box.aiqu.util.Util;
import com.gyf.barlibrary.ImmersionBar;

import java.util.regex.Pattern;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText userName;
    private EditText etYzm;
    private ImageView ivYzm;
    private EditText etPwd;
    private Button btnLogin;
    /**
     * Starts true, so the screen opens in phone mode; the tab handlers flip it and btn_login
     * branches on it.
     */
    private boolean isPhoneregister = true;
    private ImageView ivUserselect;
    /**
     * onClick writes username and pwd, and doLogin's background task reads them, so together they
     * carry the account from the register request into the login request.
     */
    private String username;
    private String pwd;
    private String pwdRepeat;
    private RelativeLayout phoneRegister;
    private RelativeLayout normalRegister;
    private TextView tvPhone;
    private TextView tvNormal;
    private View phoneView;
    private View normalView;
    private RelativeLayout rlPhoneUsername;
    private RelativeLayout rlYzm;
    private TextView tv_backlogin;
    private TextView sendYzm;
    /**
     * find() rejects an input that contains even one character from this range anywhere, not only
     * when the whole input matches.
     */
    private Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");//校验是否有中文
    private ImageView ivPwdShow;
    private boolean is_pwdshow = false;
    private ImageView ivAgree;
    /**
     * Starts true; btn_login refuses to register while the user has toggled it off.
     */
    private boolean isAgree = true;
    private TextView tvAgree;
    private ImageView ivBack;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_download_detail;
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
        ImmersionBar.with(this).statusBarColor(R.color.new_primary_color).init();
        userName = (EditText) findViewById(R.id.rg_et_username);
        etYzm = (EditText) findViewById(R.id.et_yzm);
        ivYzm = (ImageView) findViewById(R.id.iv_yzm);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        sendYzm = (TextView) findViewById(R.id.register_send);//发送验证码
        sendYzm.setOnClickListener(this);
        ivPwdShow = (ImageView) findViewById(R.id.iv_pwdishow);
        ivPwdShow.setOnClickListener(this);
        ivBack = (ImageView) findViewById(R.id.register_back);
        ivBack.setOnClickListener(this);
        ivUserselect = (ImageView) findViewById(R.id.iv_user);

        ivAgree = (ImageView) findViewById(R.id.iv_agree);
        ivAgree.setOnClickListener(this);
        tvAgree = (TextView) findViewById(R.id.tv_user_aggrement);
        tvAgree.setOnClickListener(this);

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
        //返回登陆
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
            case R.id.iv_agree:
                // Toggles consent and swaps the checkbox icon to match; no request is made here.
                if (isAgree) {
                    isAgree = false;
                    ivAgree.setImageResource(R.mipmap.wancms_corner_square);
                } else {
                    isAgree = true;
                    ivAgree.setImageResource(R.mipmap.wancms_crossout);
                }
                break;
            case R.id.tv_user_aggrement:
                Util.skip((Activity) context, UerAgreementActivity.class);
                break;
            case R.id.normal_register:
                // In normal mode the etYzm row is reused as the first password field, so the send
                // button is hidden and the row's hint and icon change, while etPwd becomes the
                // repeat entry.
                userName.setHint("小写字母开始6-18位用户名");
                tvPhone.setTextColor(getResources().getColor(R.color.common_black));
                tvNormal.setTextColor(getResources().getColor(R.color.new_primary_color));
                phoneView.setVisibility(View.INVISIBLE);
                normalView.setVisibility(View.VISIBLE);
                sendYzm.setVisibility(View.GONE);
                ivYzm.setImageResource(R.mipmap.wancms_password);
                etYzm.setHint("请输入6-18位登录密码");

                ivUserselect.setImageResource(R.mipmap.wancms_login_user);

                isPhoneregister = false;
                break;
            case R.id.phone_register:
                userName.setHint("请输入11位手机号");
                tvPhone.setTextColor(getResources().getColor(R.color.new_primary_color));
                tvNormal.setTextColor(getResources().getColor(R.color.common_black));
                phoneView.setVisibility(View.VISIBLE);
                normalView.setVisibility(View.INVISIBLE);
                rlYzm.setVisibility(View.VISIBLE);
                rlPhoneUsername.setVisibility(View.VISIBLE);

                ivUserselect.setImageResource(R.mipmap.register_phone);

                isPhoneregister = true;
                sendYzm.setVisibility(View.VISIBLE);
                ivYzm.setImageResource(R.mipmap.register_yzm);
                etYzm.setHint("请输入验证码");

                break;
            case R.id.register_send://发送验证码
                // Checks the account before asking for a code: 6 to 12 characters and no character
                // matched by pat. For example, a 4-character entry fails the length test and only
                // gets the toast.
                username = userName.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (username.length() < 6 || username.length() > 12 || pat.matcher(username).find()) {
                    Toast.makeText(context, "账号只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabling the button stops repeat requests while one is in flight. An error or a
                // non-success reply enables it again; on success a countdown of 60000 ms ticking
                // every 1000 ms takes over the button.
                sendYzm.setClickable(false);
                NetWork.getInstance().requestYzmUrl(username, "4", new OkHttpClientManager.ResultCallback<YzmResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        sendYzm.setClickable(true);
                    }

                    @Override
                    public void onResponse(YzmResult result) {
                        // Only an A of "1" counts as sent; any other value re-enables the button
                        // and shows the text in B.
                        if (result.getA().equals("1")) {
                            Toast.makeText(context, "验证码已经发送", Toast.LENGTH_SHORT).show();
                            new CountDownTimerUtils(context, sendYzm, 60000, 1000).start();
                        } else {
                            sendYzm.setClickable(true);
                            Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.btn_login:
                // The checks run in order and the first failure returns with a toast, so nothing
                // is sent until all of them pass. The password check reads etPwd, which is the
                // only password in phone mode and the repeat entry in normal mode.
                if (!isAgree) {
                    Toast.makeText(context, "您还没有同意用户协议!", Toast.LENGTH_SHORT).show();
                    return;
                }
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
                // Accepts 6 to 12 characters with no character matched by pat; for example, a
                // 5-character password is rejected here before any mode-specific check.
                if (pwd.length() < 6 || pwd.length() > 12 || pat.matcher(pwd).find()) {
                    Toast.makeText(context, "密码只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isPhoneregister) {//手机注册
                    final String yzm = etYzm.getText().toString().trim();
                    // The trimmed code must be exactly 6 characters, and the account field's
                    // untrimmed text must be exactly 11 characters.
                    if (yzm.length() != 6) {
                        Toast.makeText(context, "验证码格式错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (userName.length() != 11) {
                        Toast.makeText(context, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // This loading dialog is dismissed on each failure path below, or by doLogin
                    // once the login request returns.
                    showLoadingDialog();
                    new AsyncTask<Void, Void, YzmResult>() {

                        @Override
                        protected YzmResult doInBackground(Void... params) {
                            // Runs on a background thread and sends the agent id from APPUtil
                            // along with the account, code and password.
                            return GetDataImpl.getInstance(context).requestPhoneResgisterUrl(username, yzm, pwd, APPUtil.getAgentId(context));
                        }

                        @Override
                        protected void onPostExecute(YzmResult result) {
                            super.onPostExecute(result);
                            // A null result shows a generic failure toast, and an A other than "1"
                            // shows B; only "1" goes on to log in with the same username and pwd.
                            if (result != null) {
                                if (result.getA().equals("1")) {
                                    doLogin();
                                } else {
                                    dismissLoadingDialog();
                                    Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                dismissLoadingDialog();
                                Toast.makeText(context, "注册失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else {
                    //校验账号密码
                    if (username.length() < 6 || username.length() > 12 || pat.matcher(username).find() || Pattern.compile("^[0-9]*$").matcher(username).matches()) {
                        Toast.makeText(context, "账号只能由6到12位英文和数字组成", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // pwd is replaced by the text of etYzm, which holds the first password in this
                    // mode. That text is not trimmed while pwdRepeat is, so leading or trailing
                    // spaces make the two differ. pwdRepeat already passed the 6-to-12 check as
                    // etPwd, so the equality check below also bounds pwd.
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
                    // The result handler closes the RegisterDialogUtil dialog if it is showing,
                    // and only prints any exception thrown while dismissing it.
                    new AsyncTask<Void, Void, RegisterResult>() {

                        @Override
                        protected RegisterResult doInBackground(Void... params) {

                            return GetDataImpl.getInstance(context).requestNormalRegisterUrl(username, pwd, APPUtil.getAgentId(context));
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
                            // Here A is compared as an int, unlike the string A of the phone
                            // result; a null result produces no message at all.
                            if (result != null && result.getA() == 1) {
                                doLogin();
                            } else if (result != null) {
                                Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }.execute();
                }


                break;

            // The back-to-login text and the back arrow both just finish this screen.
            case R.id.register_tv_backlogin:
            case R.id.register_back:
                finish();
                break;
            case R.id.iv_pwdishow:
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text after each switch. The hidden state joins the password variation with the
                // text class; the visible state sets the visible-password variation.
                if (ivPwdShow != null) {
                    if (is_pwdshow) {
                        is_pwdshow = false;
                        ivPwdShow.setImageResource(R.mipmap.wancms_eye_close);
                        etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        Editable etable = etPwd.getText();
                        Selection.setSelection(etable, etable.length());
                    } else {
                        ivPwdShow.setImageResource(R.mipmap.wancms_eye_open);
                        is_pwdshow = true;
                        etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        Editable etable = etPwd.getText();
                        Selection.setSelection(etable, etable.length());
                    }
                }
                break;
        }
    }

    /**
     * Logs in with the username and pwd fields set by onClick, so it may run only after a register
     * request has succeeded with them. It always dismisses the loading dialog when the request
     * returns.
     */
    private void doLogin() {
        new AsyncTask<Void, Void, RealLoginResult>() {

            @Override
            protected RealLoginResult doInBackground(Void... params) {
                // Sends the device id from getImei along with the agent id.
                return GetDataImpl.getInstance(context).requestLoginUrl(username, pwd, APPUtil.getAgentId(context), getImei());
            }

            @Override
            protected void onPostExecute(RealLoginResult result) {
                super.onPostExecute(result);

                dismissLoadingDialog();
                // On an A of "1" the account is stored in the local login table. If a record
                // already exists under the name the server returned, the record under the typed
                // username is deleted and saved again; otherwise it is simply saved.
                if (result != null && result.getA().equals("1")) {
                    if (!UserLoginInfoDao.getInstance(context).findUserLoginInfoByName(result.getC().getUsername())) {
                        UserLoginInfoDao.getInstance(context).saveUserLoginInfo(username, pwd);
                    } else {
                        UserLoginInfoDao.getInstance(context).deleteUserLoginByName(username);
                        UserLoginInfoDao.getInstance(context).saveUserLoginInfo(username, pwd);
                    }

                    // Updates the in-memory user in AppService, marks the app as logged in and
                    // saves the same values with Util.saveLogin, so later screens see this
                    // account.
                    AppService.getUserInfo().setUser_login(username);
                    AppService.getUserInfo().setId(result.getC().getId());
                    AppService.getUserInfo().setUser_nicename(result.getC().getNicename());
                    AppService.getUserInfo().setAvatar(result.getC().getAvatar());
                    AppService.isLogined = true;
                    Util.saveLogin(context, "1", AppService.getUserInfo().getId(), AppService.getUserInfo().getUser_login(), AppService.getUserInfo().getUser_nicename(), AppService.getUserInfo().getAvatar(), pwd);
                    Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                    // Sticky EventBus events reach subscribers even when they register after this
                    // screen finishes; 200 is returned as this screen's result code.
                    EventBus.getDefault().postSticky(new EventCenter<>(50));
                    setResult(200);
                    finish();
                } else if (result != null) {
                    Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();
    }

    /**
     * 得到设备的IMEI
     */
    private String getImei() {
        // Without READ_PHONE_STATE it returns a fixed string instead of calling getDeviceId, which
        // needs that permission.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "00000000";
        }
        String imei = tm.getDeviceId();
        return imei;
    }
}
