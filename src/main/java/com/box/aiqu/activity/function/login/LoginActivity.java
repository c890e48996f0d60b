/*
 * Runs the account login screen: password login, a dropdown of saved accounts, links to
 * registration and password recovery, and, when a server setting enables it, one-tap phone-number
 * login through JVerificationInterface. initView reads optional login_type and game_box_name
 * parameters from the launch URI, collects device identifiers and an emulator flag, and fills the
 * form from the last saved account. Both login paths run their network request in an AsyncTask. On
 * success they store the account through UserLoginInfoDao, mark AppService and SaveUserInfoManager
 * as logged in, return result code 200 with the credentials, post a sticky LOGIN_IN event and
 * finish. The saved-account list in userLoginInfos is shared by userselect, the popup's item
 * listener and PwAdapter.
 */
package com.box.aiqu.activity.function.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.box.aiqu.MyApplication;
import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.UserCenter.UerAgreementActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.db.UserLoginInfoDao;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.BoxUserInfo;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.DimensionUtil;
import com.box.aiqu.util.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import me.weyye.hipermission.HiPermission;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every clickable view routes to onClick, which dispatches on view id; those listeners are only
 * attached in initView, so views stay inert until it has run.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_agreement)
    TextView agreementTv;


    private ImageView back, iv_pwdishow, iv_userselect;
    private TextView btn_login;
    private EditText et_username;
    private EditText et_password;
    private TextView btn_register, btn_forget;
    private PopupWindow pw_select_user;
    protected LayoutInflater inflater;
    /**
     * Matches one character between U+4E00 and U+9FA5. The login checks reject a username or
     * password only if find() locates such a character anywhere, so other characters, such as
     * punctuation, still pass.
     */
    private Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * Captured once in initView and used only to choose the popup width formula in userselect.
     */
    private boolean isPortrait;
    /**
     * Password visibility state, starting hidden; each tap on iv_pwdishow flips it.
     */
    private boolean is_pwdshow = false;
    /**
     * Holds the account last picked from the popup; this is separate from the local of the same
     * name in initView.
     */
    private BoxUserInfo userInfo;
    /**
     * Backing list for PwAdapter; userselect replaces it each time the popup opens, and row
     * deletes shrink it.
     */
    private List<BoxUserInfo> userLoginInfos;
    private PwAdapter pw_adapter;
    private ImageView iv_login_visitor, iv_login_wechat, iv_login_qq;
    /**
     * Becomes "1" when the emulator check in initView reports an emulator and otherwise stays "0";
     * it is sent with both login requests.
     */
    private String isSimulator = "0";
    /**
     * Stays empty unless READ_PHONE_STATE is granted; it and ANDROIDID are sent only with the
     * phone-number request.
     */
    private String IMEI = "";
    private String ANDROIDID = "";
    /**
     * A login_type with this value disables the one-key login offer in initView.
     */
    private final static String SDK_LOGIN = "1000";
    private final static String APP_LOGIN = "1001";
    /**
     * Empty unless a launch URI is present; getQueryParameter gives null when the parameter is
     * missing, and the equals checks treat null as "not SDK login".
     */
    private String login_type = "";
    private String sdk_scheme;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.full_transparent)
                .init();

        Intent intent = getIntent();
        intent.getDataString();
        Uri uri = intent.getData();
        // Only a launch with a data URI sets these; startSelf passes none, so login_type stays
        // empty and sdk_scheme null.
        if (uri != null) {
            login_type = uri.getQueryParameter("login_type");
            sdk_scheme = uri.getQueryParameter("game_box_name");
            LogUtils.e("scheme = " + sdk_scheme);
        }


        ANDROIDID = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        TelephonyManager tm = (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The IMEI is read only when the permission is granted, through getImei on API 26 and
        // above and getDeviceId below that.
        if (HiPermission.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                IMEI = tm.getImei();
            } else {
                IMEI = tm.getDeviceId();
            }
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Orientation is read once here, so a rotation later does not change the popup width
        // formula unless the activity is recreated.
        isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        iv_pwdishow = (ImageView) findViewById(R.id.iv_pwdishow);
        iv_pwdishow.setOnClickListener(this);
        btn_forget = (TextView) findViewById(R.id.btn_forget);
        btn_forget.setOnClickListener(this);
        btn_register = (TextView) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        btn_login = (TextView) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_pwd);

        // The callback ignores the emulator details; only the boolean result sets the flag.
        if (EasyProtectorLib.checkIsRunningInEmulator(context, new EmulatorCheckCallback() {
            @Override
            public void findEmulator(String emulatorInfo) {
            }
        })) {
            isSimulator = "1";
        }

        // One-key login is offered only when the server setting from getMboxSettingBean is "1" and
        // the launch was not a login_type "1000" SDK launch. The SDK must also report a successful
        // init, and checkVerifyEnable must pass for the current network, before preLogin runs.
        if (!TextUtils.isEmpty(AppService.getMboxSettingBean().getIsShowOneKeyLogin())
                && !SDK_LOGIN.equals(login_type)
                && "1".equals(AppService.getMboxSettingBean().getIsShowOneKeyLogin())) {
            if (JVerificationInterface.isInitSuccess()) {
                if (JVerificationInterface.checkVerifyEnable(context)) {

                    JVerificationInterface.preLogin(this, 1000, new PreLoginListener() {
                        public void onResult(final int code, final String message) {
                            LogUtils.e("onResult = " + code);
                            // Only result code 7000 goes on to the authorization page; any other
                            // code is just logged, and the password form stays in use.
                            if (code == 7000) {
                                getJiGuangToken();

                            } else {
                                LogUtils.e("当前网络环境不支持一键登陆");
                            }
                        }
                    });
                } else {
                    LogUtils.e("当前网络环境不支持一键登陆");
                }
            } else {
                LogUtils.e("极光一键登陆初始化失败");
            }

        }


        // Fills the form with the most recently saved account, so a returning user can press login
        // at once.
        BoxUserInfo userInfo = UserLoginInfoDao.getInstance(context).getUserInfoLast();
        et_username.setText(userInfo.username);
        et_password.setText(userInfo.password);

        back = (ImageView) findViewById(R.id.login_back);
        back.setOnClickListener(this);
        iv_userselect = (ImageView) findViewById(R.id.iv_userselect);
        iv_userselect.setOnClickListener(this);
        iv_login_visitor = (ImageView) findViewById(R.id.iv_login_visitor);
        iv_login_visitor.setOnClickListener(this);
        iv_login_wechat = (ImageView) findViewById(R.id.iv_login_wechat);
        iv_login_wechat.setOnClickListener(this);
        iv_login_qq = (ImageView) findViewById(R.id.iv_login_qq);
        iv_login_qq.setOnClickListener(this);


        // In this text, characters 8 to 13 hold the first bracketed title and 15 to 20 the second;
        // the span ends 14 and 21 are exclusive.
        SpannableString string = new SpannableString("登陆即您代表同意《用户协议》和《隐私政策》，接受免除或者限制责任、诉讼管辖约定等粗体标示条款。");

        // Span type "1" opens agreement_url and "2" opens privacy_agreement_url.
        string.setSpan(new MyClickableSpan("1"), 8, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new MyClickableSpan("2"), 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTv.setHighlightColor(Color.parseColor("#36969696"));
        // The orange comes from these ForegroundColorSpans, because
        // MyClickableSpan.updateDrawState does not call super and so applies no link color.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9137")), 8, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9137")), 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        agreementTv.setText(string);
    }

    /**
     * A tappable span for the agreement text; the type string picks which URL UerAgreementActivity
     * loads, and any value other than "1" or "2" makes a tap do nothing.
     */
    class MyClickableSpan extends ClickableSpan {

        private String type;

        public MyClickableSpan(String type) {
            this.type = type;
        }

        /**
         * 更新画笔的状态
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //去除超链接的下划线
            ds.setUnderlineText(false);
        }

        /**
         * 处理点击事件
         */
        @Override
        public void onClick(View widget) {
            if ("1".equals(type)) {
                // Uses the enclosing activity's context field, not the widget, to start
                // UerAgreementActivity with the chosen URL in the "url" extra.
                Intent intent = new Intent(context, UerAgreementActivity.class);
                intent.putExtra("url", HttpUrl.agreement_url);
                context.startActivity(intent);
            } else if ("2".equals(type)) {
                Intent intent = new Intent(context, UerAgreementActivity.class);
                intent.putExtra("url", HttpUrl.privacy_agreement_url);
                context.startActivity(intent);
            }

        }
    }

    /**
     * Sets up the SDK's authorization page, adds a button that closes it, and starts loginAuth.
     * Only a result of 6000 passes the returned content string to getPhoneNumber as the token.
     */
    private void getJiGuangToken() {

        // Custom button added to the authorization page; its click callback only dismisses that
        // page, which returns the user to this activity's password form.
        Button android = new Button(this);
        android.setText("切换到方式登录");
        android.setTextSize(12f);
        android.setBackgroundColor(getResources().getColor(R.color.full_transparent));
        android.setTextColor(getResources().getColor(R.color.common_text_gray_m));
        RelativeLayout.LayoutParams layoutParamsAndroid = new RelativeLayout.LayoutParams(DimensionUtil.dpToPx(context, 120), DimensionUtil.dpToPx(context, 40));

        // Centers the 120dp button horizontally at 52% of the screen height. At 1080x2340 px and 3
        // px per dp: left = 540 - 180 = 360, so the 360 px button spans 360 to 720; top = (int)
        // 1216.8 = 1216.
        layoutParamsAndroid.setMargins(DimensionUtil.getWidth(context) / 2 - DimensionUtil.dpToPx(context, 60),
                (int) (DimensionUtil.getHeight(context) * 0.52), 0, 0);
        android.setLayoutParams(layoutParamsAndroid);

        // Image and logo resources are passed by name as strings, so renaming those drawables
        // breaks this page without a compile error.
        JVerificationInterface.setCustomUIWithConfig(
                new JVerifyUIConfig.Builder().
                        setAuthBGImgPath("main_bg").
                        setNavText("本机一键登录").
                        setNavTextColor(R.color.common_black).
                        setNavColor(getResources().getColor(R.color.common_white)).
                        setNavTransparent(true).
                        setNavReturnImgPath("jiguang_nav_back"). //返回按钮图标
                        setNavReturnBtnHeight(25).
                        setNavReturnBtnWidth(25).
                        setLogoWidth(180).
                        setLogoHeight(180).
                        setLogoHidden(false).setLogoOffsetY(30).
                        setLogoImgPath("jiguang_login_logo").
                        setNumberColor(0xFF333333).
                        setNumFieldOffsetY(220).
                        setNumberSize(18).
                        setLogBtnText("本机号码一键登录").
                        setLogBtnTextColor(Color.WHITE).
                        setLogBtnImgPath("jiguang_login_btn").
                        setLogBtnOffsetY(300).
                        setAppPrivacyOne("用户协议", HttpUrl.agreement_url).
                                setAppPrivacyColor(0xff666666, getResources().getColor(R.color.bool_orange)).
                                setUncheckedImgPath("umcsdk_uncheck_image").
                                setCheckedImgPath("umcsdk_check_image").
                                setPrivacyState(true).
                                setPrivacyTextSize(12).setPrivacyCheckboxSize(12).//设置隐私条款的文字大小
                                setSloganTextColor(0xff999999).
                                setSloganOffsetY(260).
                                setNavTransparent(false).
                                addCustomView(android, false, new JVerifyUIClickCallback() {
                                    @Override
                                    public void onClicked(Context context, View v) {
                                        JVerificationInterface.dismissLoginAuthActivity();
                                    }
                                }).build());
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
        settings.setTimeout(15 * 1000);//设置超时时间，单位毫秒
        //添加授权页面监听
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int i, String s) {

            }
        });
        JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                // The page is dismissed for every result code. Only 6000 shows the loading dialog
                // and goes on; other codes are logged, and the password form stays.
                JVerificationInterface.dismissLoginAuthActivity();
                if (code == 6000) {
                    showLoadingDialog();
                    getPhoneNumber(content);
                } else {
                    LogUtils.e("code=" + code + ", message=" + content);
                }
            }
        });
    }

    /**
     * Sends the one-key token with IMEI, ANDROIDID, the saved "OAID" value and the emulator flag
     * in the background, then handles the result on the main thread. The loading dialog is shown
     * by the caller before this starts.
     */
    private void getPhoneNumber(final String token) {
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... voids) {
                ABCResult registerResult = GetDataImpl.getInstance(context).getJiGuangPhoneNumber(
                        token,
                        IMEI,
                        ANDROIDID,
                        SaveUserInfoManager.getInstance(LoginActivity.this).get("OAID"),
                        isSimulator);
                return registerResult;
            }

            @Override
            protected void onPostExecute(ABCResult result) {
                super.onPostExecute(result);
                dismissLoadingDialog();
                // A null result and a null status both give the same toast, which suggests logging
                // in with account and password.
                if (result == null) {
                    Toast.makeText(context, "获取手机号失败，请使用帐号密码登陆", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.getA() == null) {
                    Toast.makeText(context, "获取手机号失败，请使用帐号密码登陆", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Status "1" means success, and getC() then holds a JSON string with
                    // user_login, pass and uid, plus userpass when pass is non-empty.
                    if (result.getA().equals("1")) {
                        //登陆成功
                        try {
                            final JSONObject jsonObject = new JSONObject(result.getC());
                            // An existing entry is deleted and saved again, so the stored password
                            // becomes the server's "pass" value.
                            if (!UserLoginInfoDao.getInstance(context).findUserLoginInfoByName(jsonObject.getString("user_login"))) {
                                UserLoginInfoDao.getInstance(context).saveUserLoginInfo(jsonObject.getString("user_login"), jsonObject.getString("pass"));
                            } else {
                                UserLoginInfoDao.getInstance(context).deleteUserLoginByName(jsonObject.getString("user_login"));
                                UserLoginInfoDao.getInstance(context).saveUserLoginInfo(jsonObject.getString("user_login"), jsonObject.getString("pass"));
                            }
                            AppService.getUserInfo().setUser_login(jsonObject.getString("user_login"));
                            AppService.isLogined = true;
                            SaveUserInfoManager.getInstance(context).save("isLogined", "1");
                            SaveUserInfoManager.getInstance(context).save("uid", jsonObject.getString("uid"));

                            // An empty pass finishes at once with an empty "pwd" extra. Otherwise
                            // showAnswerDialog is shown, and the same finish steps run only from
                            // its onOkClick, with pass as "pwd".
                            if (TextUtils.isEmpty(jsonObject.getString("pass"))) {
                                Intent intent = new Intent();
                                intent.putExtra("username", jsonObject.getString("user_login"));
                                intent.putExtra("pwd", "");
                                // Result code 200 with "username" and "pwd" extras is what callers
                                // that started this screen for a result receive.
                                setResult(200, intent);
                                // Posted sticky so subscribers that register after this activity
                                // finishes still receive LOGIN_IN.
                                EventBus.getDefault().postSticky(new EventCenter<Object>(EventCenter.EventCode.LOGIN_IN));
                                finish();
                                // For an SDK launch the login ends by opening sdk_scheme's link;
                                // the activity's own finish has already been requested.
                                if (SDK_LOGIN.equals(login_type)) {
                                    Intent intent_main = new Intent(Intent.ACTION_VIEW);
                                    String intent_uri = sdk_scheme + "://sdk:8080/login?tool_id=100";
                                    intent_main.setData(Uri.parse("" + intent_uri));
                                    startActivity(intent_main);
                                }
                            } else {

                                //设置密码
                                DialogUtil.showAnswerDialog(context,
                                        jsonObject.getString("user_login"),
                                        jsonObject.getString("pass"),
                                        jsonObject.getString("userpass"),
                                        new DialogUtil.CommentBack() {
                                            @Override
                                            public void onOkClick(String comment) {
                                                try {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("username", jsonObject.getString("user_login"));
                                                    intent.putExtra("pwd", jsonObject.getString("pass"));
                                                    setResult(200, intent);
                                                    EventBus.getDefault().postSticky(new EventCenter<Object>(EventCenter.EventCode.LOGIN_IN));
                                                    finish();
                                                    if (SDK_LOGIN.equals(login_type)) {
                                                        Intent intent_main = new Intent(Intent.ACTION_VIEW);
                                                        String intent_uri = sdk_scheme + "://sdk:8080/login?tool_id=100";
                                                        intent_main.setData(Uri.parse("" + intent_uri));
                                                        startActivity(intent_main);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }


                        } catch (JSONException e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                        }


                    } else {
                        // Any status other than "1" shows a generic failure toast; the message in
                        // getB() is not shown here.
                        dismissLoadingDialog();
                        Toast.makeText(context, "获取手机号失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forget:
                startActivity(new Intent(context, ForgetPwdActivity.class));
                break;
            case R.id.btn_login:
                // Checks run in order: empty username, empty password, username length 5 to 18,
                // then password length 6 to 18, and each also rejects the pat character range. For
                // example, "abcd" fails on length, while "abcde" passes.
                String username = et_username.getText().toString();
                String password = et_password.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (username.length() < 5 || username.length() > 18 || pat.matcher(username).find()) {
                    Toast.makeText(context, "账号只能由5到18位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.length() < 6 || password.length() > 18 || pat.matcher(password).find()) {
                    Toast.makeText(context, "密码只能由6到18位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                doLogin();
                break;
            case R.id.btn_register:
                // Request code 100 is the one onActivityResult checks to auto-login after a
                // registration.
                startActivityForResult(new Intent(context, RegisterActivity.class), 100);
                break;
            case R.id.iv_pwdishow:
                if (null != iv_pwdishow) {
                    if (is_pwdshow) {
                        is_pwdshow = false;
                        iv_pwdishow.setImageResource(R.mipmap.wancms_eye_close);
                        // 不可见
                        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        Editable etable = et_password.getText();
                        Selection.setSelection(etable, etable.length());
                    } else {
                        iv_pwdishow.setImageResource(R.mipmap.wancms_eye_open);
                        is_pwdshow = true;
                        // 可见
                        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        Editable etable = et_password.getText();
                        Selection.setSelection(etable, etable.length());
                    }
                }
                break;
            case R.id.iv_userselect:
                // The tapped arrow view is the anchor the popup drops below.
                userselect(v);
                break;
            case R.id.login_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 登陆的请求
     */
    private void doLogin() {
        // The dialog is dismissed as the first step of onPostExecute, so every outcome, null
        // included, closes it.
        showLoadingDialog();

        new AsyncTask<Void, Void, RealLoginResult>() {
            @Override
            protected RealLoginResult doInBackground(Void... voids) {

                // Sends the trimmed username and password, the agent id, the value saved under
                // "imei" in SaveUserInfoManager (not the IMEI field) and the emulator flag.
                RealLoginResult registerResult = GetDataImpl.getInstance(context)
                        .requestLoginUrl(et_username.getText().toString().trim(),
                                et_password.getText().toString().trim(),
                                APPUtil.getAgentId(context),
                                SaveUserInfoManager.getInstance(context).get("imei"),
                                isSimulator);

                return registerResult;

            }

            @Override
            protected void onPostExecute(RealLoginResult result) {
                super.onPostExecute(result);
                dismissLoadingDialog();
                // A null result is shown as a wrong-password toast; a null status returns with no
                // message.
                if (result == null) {
                    Toast.makeText(context, "密码错误", Toast.LENGTH_SHORT).show();
                    return;

                }
                if (result.getA() == null) {
                    return;
                } else {
                    if (result.getA().equals("1")) {
                        //登陆成功
                        if (!UserLoginInfoDao.getInstance(context).findUserLoginInfoByName(result.getC().getUsername())) {
                            UserLoginInfoDao.getInstance(context).saveUserLoginInfo(result.getC().getUsername(), result.getC().getPassword());
                        } else {
                            UserLoginInfoDao.getInstance(context).deleteUserLoginByName(result.getC().getUsername());
                            UserLoginInfoDao.getInstance(context).saveUserLoginInfo(result.getC().getUsername(), result.getC().getPassword());
                        }
                        // Fills the shared AppService user; getIsSuper() must be non-null here, or
                        // the membership line throws.
                        AppService.getUserInfo().setUser_login(result.getC().getUsername());
                        AppService.getUserInfo().setUser_nicename(result.getC().getNicename());
                        AppService.getUserInfo().setAvatar(result.getC().getAvatar());
                        AppService.getUserInfo().setMembership_expiry_time(result.getC().getIsSuper().getMembership_expiry_time());
                        AppService.getUserInfo().setMobile(result.getC().getMobile());
                        AppService.isLogined = true;
                        SaveUserInfoManager.getInstance(context).save("isLogined", "1");
                        SaveUserInfoManager.getInstance(context).save("uid", result.getC().getId());

                        Toast.makeText(context, "登陆成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("username", result.getC().getUsername());
                        intent.putExtra("pwd", result.getC().getPassword());
                        // Same result contract as the phone-number path: code 200 with "username"
                        // and "pwd" extras.
                        setResult(200, intent);
                        EventBus.getDefault().postSticky(new EventCenter<Object>(EventCenter.EventCode.LOGIN_IN));
                        finish();
                    } else {
                        // On failure the server's message in getB() is shown as is.
                        Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }


    /**
     * Toggles the saved-account popup: a tap while it is showing closes it; otherwise the list is
     * reloaded and the popup is shown.
     */
    private void userselect(View v) {
        if (pw_select_user != null && pw_select_user.isShowing()) {
            pw_select_user.dismiss();
        } else {
            if (userLoginInfos != null) {
                // The old list is cleared before the field is replaced; if the DAO returns null,
                // the method returns without showing anything.
                userLoginInfos.clear();
            }
            userLoginInfos = UserLoginInfoDao.getInstance(this).getUserLoginInfo();
            if (userLoginInfos == null) {
                return;
            }
            if (pw_adapter == null) {
                pw_adapter = new PwAdapter();
            }
            // Portrait uses the screen width minus 80dp; landscape uses the height minus 50dp. At
            // 1080 px wide and 3 px per dp in portrait: 1080 - 240 = 840.
            int width = isPortrait ? DimensionUtil.getWidth(context) - DimensionUtil.dpToPx(context, 80) : DimensionUtil.getHeight(context) - DimensionUtil.dpToPx(context, 50);
            // The popup and its list view are built only once; later openings only notify the
            // adapter, which reads the replaced userLoginInfos field.
            if (pw_select_user == null) {
                View view = inflater.inflate(R.layout.wancms_pw_list, null);
                ListView lv_user = (ListView) view.findViewById(R.id.lv_pw);
                lv_user.setCacheColorHint(0);
                lv_user.setAdapter(pw_adapter);
                lv_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        pw_select_user.dismiss();
                        // Selecting a row copies that account's username and password into the
                        // form.
                        userInfo = userLoginInfos.get(position);
                        et_username.setText(userInfo.username);
                        et_password.setText(userInfo.password);
                        et_username.setEnabled(true);
                    }
                });
                // Focusable, with a transparent background drawable, so a tap outside the popup
                // closes it.
                pw_select_user = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pw_select_user.setBackgroundDrawable(new ColorDrawable(0x00000000));
                pw_select_user.setContentView(view);
            } else {
                pw_adapter.notifyDataSetChanged();
            }
            // With width 840 and 34dp = 102 px, the x offset is -738, so the popup's right edge
            // sits 102 px right of the arrow's left edge.
            pw_select_user.showAsDropDown(v, -width + DimensionUtil.dpToPx(context, 34), 0);
        }
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_login;

    }


    @Override
    protected boolean isBindEventBusHere() {

        // This activity does not subscribe to events, but it does post LOGIN_IN.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a RegisterActivity return with code 200, which must carry a data intent
        // with "username" and "pwd".
        if (requestCode == 100 && resultCode == 200) {
            et_username.setText(data.getStringExtra("username"));
            et_password.setText(data.getStringExtra("pwd"));
            // Logs in straight away with the new credentials, without the length and character
            // checks that onClick applies.
            doLogin();
        }
    }

    public static void startSelf(Context context) {
        // Starts the screen with no data URI, so login_type stays empty and one-key login can be
        // offered.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Adapter over the shared userLoginInfos field; a row shows the username and a delete button.
     */
    private class PwAdapter extends BaseAdapter {
        private ImageView iv_delete;

        @Override
        public int getCount() {
            // Reads the field on every call, so it follows the list that userselect assigns.
            return userLoginInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return userLoginInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.wancms_pw_list_item, null);
            }
            TextView tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            // The listener is rebound each time a row is drawn, so after a deletion the refreshed
            // rows capture their new positions.
            iv_delete = (ImageView) convertView.findViewById(R.id.ib_delete);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the account being deleted is the one typed in the form, both fields are
                    // cleared too.
                    if (et_username.getText().toString().trim().equals(userLoginInfos.get(position).username)) {
                        et_username.setText("");
                        et_password.setText("");
                    }
                    // Removes the account from storage and from the in-memory list, then refreshes
                    // so the positions stay in line.
                    UserLoginInfoDao.getInstance(context).deleteUserLoginByName(userLoginInfos.get(position).username);
                    userLoginInfos.remove(position);
                    if (pw_adapter != null) {
                        pw_adapter.notifyDataSetChanged();
                    }
                }
            });
            tv_username.setText(userLoginInfos.get(position).username);

            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy");
        // Dismisses a still-showing popup so it is not left attached to the destroyed activity's
        // window.
        if (pw_select_user != null) {
            pw_select_user.dismiss();
        }
    }
}
