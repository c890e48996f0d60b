/*
 * Registration screen with two modes that share one form. In phone mode the user enters an
 * 11-digit number, a 6-character SMS code and a password. In username mode the code box becomes
 * the password box and etPwd becomes the repeat box. The isPhoneregister flag is flipped by the
 * phone/normal tabs or by tv_change, and it decides which checks btn_login runs and which request
 * goes out on a background AsyncTask. Device identifiers collected in initView are sent with
 * either request. On success the activity returns result code 200 with username and pwd extras and
 * finishes.
 */
package com.box.aiqu.activity.function.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.MyApplication;
import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.UserCenter.UerAgreementActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RegisterResult;
import com.box.aiqu.domain.YzmResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.CountDownTimerUtils;
import com.box.aiqu.util.RegisterDialogUtil;
import com.box.aiqu.util.Util;
import com.gyf.barlibrary.ImmersionBar;

import java.util.regex.Pattern;

import me.weyye.hipermission.HiPermission;

import okhttp3.Request;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_agreement)
    TextView agreementTv;
    @BindView(R.id.rl_group)
    RelativeLayout rl_group;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private EditText userName;// 用户名
    /**
     * Starts true, which matches phone mode. It is changed by the phone_register and
     * normal_register clicks and by onViewClick. The btn_login branch and the password-eye branch
     * read it.
     */
    private boolean isPhoneregister = true;
    private EditText etYzm;// 手机注册的验证码
    private ImageView ivYzm;// 手机验证码图标
    private EditText etPwd;// 密码
    private Button btnLogin;
    private ImageView ivUserselect;// 手机注册图标
    private ImageView ivAgree;
    private ImageView ivBack;
    private TextView tvAgree;// 用户协议
    private String username;
    private String pwd;
    private String pwdRepeat;// 重复密码
    private RelativeLayout phoneRegister;
    private RelativeLayout normalRegister;
    private TextView tvNormal;
    private TextView tvPhone;
    private TextView sendYzm;
    private View phoneView;
    private View normalView;
    private RelativeLayout rlPhoneUsername;
    private RelativeLayout rlYzm;
    /**
     * Matches one character in the CJK ideograph range. find() is used with it, so a single such
     * character anywhere rejects the input, e.g. "abc中123".
     */
    private Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
    private TextView tv_backlogin;
    /**
     * 是否显示了密码
     */
    private boolean is_pwdshow = false;
    private ImageView ivPwdShow;
    /**
     * 是否同意用户协议
     */
    private boolean isAgree = true;

    /**
     * Both stay empty strings unless initView fills them, and both are passed to both registration
     * requests as they are.
     */
    private String IMEI = "";
    private String ANDROIDID = "";

    /**
     * Supplies the layout resource id for this screen.
     */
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
        //状态栏背景色及黑白模式
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorWhite)
                .statusBarDarkFont(true)
                .init();
        // The Android ID is read on every start. IMEI is read only below, when the permission
        // check passes.
        ANDROIDID = android.provider.Settings.System.getString(this.
                getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager telephonyManager = (TelephonyManager) MyApplication.
                getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE, IMEI keeps its empty default. When the permission is granted,
        // getImei is used from API 26 (Android 8.0) up and getDeviceId below it.
        if (HiPermission.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android8.0及以上
                IMEI = telephonyManager.getImei();
            } else {
                //android8.0以下
                IMEI = telephonyManager.getDeviceId();
            }
        }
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
        tv_backlogin = (TextView) findViewById(R.id.register_tv_backlogin);
        tv_backlogin.setOnClickListener(this);

        // This sentence and the span offsets below must change together, because the offsets are
        // character indices into it.
        SpannableString spanStr = new SpannableString("登陆即您代表同意《用户协议》和《隐私政策》，接受免除或者限制责任、诉讼管辖约定等粗体标示条款。");
        // Span ends are exclusive. Range 8 to 14 covers the six characters 《用户协议》 (user
        // agreement), and range 15 to 21 covers 《隐私政策》 (privacy policy), with 和 at index 14 left
        // out.
        spanStr.setSpan(new MyClickableSpan("1"), 8, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new MyClickableSpan("2"), 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpans.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Sets the background drawn behind a link while it is pressed.
        agreementTv.setHighlightColor(Color.parseColor("#36969696"));

        // The orange colour comes only from this span. MyClickableSpan.updateDrawState does not
        // call super, so the default link colour is never applied.
        spanStr.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FF9238")), 8, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        spanStr.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FF9238")), 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        agreementTv.setText(spanStr);
    }


    /**
     * Link span for the agreement sentence. Type "1" opens the user agreement URL and "2" opens
     * the privacy policy URL in UerAgreementActivity; any other type does nothing on click.
     */
    class MyClickableSpan extends ClickableSpan {

        private String type;

        public MyClickableSpan(String str) {
            super();
            type = str;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);//去掉下划线
        }

        @Override
        public void onClick(View widget) {
            if ("1".equals(type)) {
                Intent intentUseer = new Intent(RegisterActivity.this.context, UerAgreementActivity.class);
                intentUseer.putExtra("url", HttpUrl.agreement_url);
                RegisterActivity.this.context.startActivity(intentUseer);
            } else if ("2".equals(type)) {
                Intent intentUseer = new Intent(RegisterActivity.this.context, UerAgreementActivity.class);
                intentUseer.putExtra("url", HttpUrl.privacy_agreement_url);
                RegisterActivity.this.context.startActivity(intentUseer);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles every view that initView registered with setOnClickListener(this), choosing the
     * branch by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pwdishow:
                // In username mode etYzm holds the password, so its input type is switched along
                // with etPwd's. In phone mode only etPwd changes.
                if (ivPwdShow != null) {
                    if (is_pwdshow) {
                        is_pwdshow = false;
                        ivPwdShow.setImageResource(R.mipmap.wancms_eye_close);
                        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                        if (!isPhoneregister) {// 用户名注册时验证码框用作密码框
                            etYzm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                        //保持光标
                        Editable text = etPwd.getText();
                        Selection.setSelection(text, text.length());
                    } else {
                        ivPwdShow.setImageResource(R.mipmap.wancms_eye_open);
                        is_pwdshow = true;
                        etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                        if (!isPhoneregister) {
                            etYzm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        }

                        //保持光标
                        Editable text = etPwd.getText();
                        Selection.setSelection(text, text.length());
                    }
                }
                break;
            case R.id.iv_agree:
                // isAgree starts true. Each tap flips it and swaps the icon, and btn_login refuses
                // to continue while it is false.
                if (isAgree) {
                    isAgree = false;
                    ivAgree.setImageResource(R.mipmap.wancms_corner_square);
                } else {
                    isAgree = true;
                    ivAgree.setImageResource(R.mipmap.wancms_crossout);
                }
                break;
            case R.id.tv_user_aggrement:
                Intent intentUseer = new Intent(context, UerAgreementActivity.class);
                intentUseer.putExtra("url", HttpUrl.agreement_url);
                context.startActivity(intentUseer);
                break;

            case R.id.btn_login:
                // Checks run in a fixed order, and each failure shows one toast and returns. The
                // order is agreement, empty account, empty password, then password format.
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

                // 密码校验
                if (pwd.length() < 6 || pwd.length() > 12 ||
                        pat.matcher(pwd).find()) {
                    Toast.makeText(context,"密码只能由6到12位英文或数字组成", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // Phone mode shows the loading dialog before its own checks, so every early return
                // below dismisses it before showing the toast.
                if (isPhoneregister) {
                    showLoadingDialog();
                    final String yzm = etYzm.getText().toString().trim();
                    // The code must be exactly 6 trimmed characters. The phone check counts the
                    // EditText's own text, not the trimmed username.
                    if (yzm.length() != 6) {
                        dismissLoadingDialog();
                        Toast.makeText(context, "验证码格式错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 手机号校验
                    if (userName.length() != 11) {
                        dismissLoadingDialog();
                        Toast.makeText(context, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The request runs off the main thread. The result is handled in onPostExecute
                    // back on the main thread, where the views and finish() are used.
                    new AsyncTask<Void, Void, YzmResult>(){
                        @Override
                        protected YzmResult doInBackground(Void... params) {
                            // Sends the phone number, code, password, agent ID, the stored "imei"
                            // value, the live IMEI, the Android ID and the stored "OAID" value.
                            return GetDataImpl.getInstance(context)
                                    .requestPhoneResgisterUrl(username, yzm, pwd
                                            , APPUtil.getAgentId(context)
                                            , SaveUserInfoManager.getInstance(context).get("imei")
                                            , IMEI
                                            , ANDROIDID
                                            ,SaveUserInfoManager.getInstance(RegisterActivity.this).get("OAID"));
                        }

                        @Override
                        protected void onPostExecute(YzmResult result) {
                            super.onPostExecute(result);
                            // YzmResult signals success with the string "1". On success the caller
                            // gets code 200 with username and pwd extras. On failure the dialog is
                            // dismissed, and a null result ends there without a toast.
                            if(result!=null&&"1".equals(result.getA())){
                                //成功
                                Intent intent = new Intent();
                                intent.putExtra("username", username);
                                intent.putExtra("pwd", pwd);
                                setResult(200, intent);
                                finish();
                            }else{
                                dismissLoadingDialog();
                                if (result != null) {
                                    Toast.makeText(context,result.getB(),Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    }.execute();

                } else {
                    // 用户名校验
                    if (username.length() < 6 || username.length() > 12 ||
                            pat.matcher(username).find()||
                            Pattern.compile("^[0-9]*$").matcher(username).matches()) {
                        // Reached when the username is shorter than 6 or longer than 12
                        // characters, contains a Chinese character, or is all digits. For example,
                        // "123456" fails the last test, while "abc123" passes.
                        Toast.makeText(context, "账号只能由6到12位英文和数字组成", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    // In username mode etYzm is the password box and etPwd is the confirmation.
                    // pwd is overwritten with etYzm's text, which is not trimmed, and must equal
                    // the trimmed etPwd text.
                    pwd = etYzm.getText().toString().toString();
                    pwdRepeat = etPwd.getText().toString().trim();
                    if (TextUtils.isEmpty(pwdRepeat)) {
                        Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 密码校验
                    if (!pwd.equals(pwdRepeat)) {
                        Util.toast(context,"密码两次输入不一致");
                        return;
                    }
                    // Unlike the phone path, this path shows no loading dialog. After the reply it
                    // closes RegisterDialogUtil's dialog if that dialog is showing.
                    new AsyncTask<Void, Void, RegisterResult>(){
                        @Override
                        protected RegisterResult doInBackground(Void... params) {
                            return GetDataImpl.getInstance(context)
                                    .requestNormalRegisterUrl(username, pwd, APPUtil
                                                    .getAgentId(context)
                                            , SaveUserInfoManager.getInstance(context).get("imei")
                                            , IMEI
                                            , ANDROIDID
                                            , SaveUserInfoManager.getInstance(RegisterActivity.this).get("OAID")
                                    );
                        }

                        @Override
                        protected void onPostExecute(RegisterResult result) {
                            super.onPostExecute(result);
                            // Errors from dismissing the dialog are caught and printed, so result
                            // handling still runs afterwards.
                            if (RegisterDialogUtil.isShowing()){
                                try {
                                    RegisterDialogUtil.dismissDialog();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // A null result returns quietly, with no toast and the screen left
                            // open.
                            if (result == null) {
                                return;
                            }
                            // RegisterResult signals success with the int 1, unlike YzmResult's
                            // string "1". On success the caller gets the same code 200 and the
                            // same extras as in phone mode.
                            if (result.getA() == 1) {
                                Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.putExtra("username", username);
                                intent.putExtra("pwd", pwd);
                                setResult(200, intent);
                                finish();
                            } else {
                                Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }

                break;
            case R.id.register_back:
                finish();
                break;
            // Switches to phone mode by showing the code row and the send button and restoring the
            // code hints. Input types are left as they were.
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
            // Switches to username mode by hiding the send button and relabelling etYzm as the
            // password box.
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
                isPhoneregister = false;
                break;
            case R.id.register_send:
                // 账号校验
                username = userName.getText().toString().trim();
                // Sending a code checks the account only for emptiness, length 6 to 12 and no
                // Chinese characters. The 11-digit phone check happens only at submit time.
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 用户名校验
                if (username.length() < 6 || username.length() > 12 ||
                        pat.matcher(username).find()) {
                    Toast.makeText(context,"账号只能由6到12位英文或数字组成", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // The button stays unclickable until an error or a non-success reply re-enables
                // it, or the countdown path changes it.
                sendYzm.setClickable(false);
                // Sends the trimmed account together with the fixed argument "4".
                NetWork.getInstance().requestYzmUrl(username, "4", new OkHttpClientManager.ResultCallback<YzmResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        sendYzm.setClickable(true);
                    }

                    @Override
                    public void onResponse(final YzmResult yzmInfo) {
                        // A "1" reply starts a countdown of 60000 ms in 1000 ms steps, about 60
                        // ticks, on sendYzm. Any other reply re-enables the button and shows
                        // getB().
                        if (yzmInfo.getA().equals("1")) {
                            Toast.makeText(context, "验证码已经发送", Toast.LENGTH_SHORT).show();
                            new CountDownTimerUtils(context, sendYzm, 60000, 1000).start();
                        } else {
                            sendYzm.setClickable(true);
                            Toast.makeText(context, yzmInfo.getB(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.register_tv_backlogin:
                finish();
                break;

        }


    }

    /**
     * tv_change flips its own selected state, and selected means username mode, so isPhoneregister
     * becomes the opposite. Both branches clear the inputs and reset hints and input types.
     */
    @OnClick(R.id.tv_change)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                tvChange.setSelected(!tvChange.isSelected());

                userName.setSelected(tvChange.isSelected());
                etYzm.setSelected(tvChange.isSelected());

                isPhoneregister = !tvChange.isSelected();

                if (tvChange.isSelected()) {// 普通快速注册
                    tvTitle.setText("用户名注册");
                    tvChange.setText("手机快速注册");
                    etYzm.setHint("请输入6-18位登录密码");
                    etYzm.setText("");
                    etYzm.setInputType(InputType.TYPE_CLASS_TEXT);

                    sendYzm.setVisibility(View.GONE);
                    userName.setHint("小写字母开始6-18位用户名");
                    userName.setText("");
                    userName.requestFocus();
                    userName.setInputType(InputType.TYPE_CLASS_TEXT);
                    // With the password hidden, etYzm gets a masked type. Otherwise etPwd is set
                    // to visible, and etYzm keeps the plain text type set above.
                    if (!is_pwdshow) {
                        etYzm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }

                    etPwd.setText("");
                } else {// 手机快速注册
                    tvTitle.setText("手机快速注册");
                    tvChange.setText("用户名注册");
                    etYzm.setHint("请输入验证码");
                    etYzm.setText("");
                    // In phone mode the code is typed on a numeric keyboard and the account on a
                    // phone keyboard, and the password is shown.
                    etYzm.setInputType(InputType.TYPE_CLASS_NUMBER);
                    sendYzm.setVisibility(View.VISIBLE);
                    userName.setHint("请输入11位手机号");
                    userName.setText("");
                    userName.setInputType(InputType.TYPE_CLASS_PHONE);
                    userName.requestFocus();

                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPwd.setText("");
                }
                break;
        }
    }
}
