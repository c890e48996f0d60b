/*
 * Shows a dialog in one of two modes chosen by the type passed in: type 1 binds a phone number
 * with a verification code and password, while any other type reuses the same fields to change a
 * password. onCreate inflates the layout and wires the buttons to a shared ClickListener. onClick
 * validates the trimmed field text, shows a toast and stops at the first failed rule. Only on
 * success does it forward the values to the ClickListenerInterface set through setClicklistener.
 */
package com.box.aiqu.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.box.aiqu.R;

import java.util.regex.Pattern;

public class BindDialog extends AlertDialog {
    private Context context;
    private EditText et_username;
    private EditText et_yzm;
    private EditText etPwd;
    private ClickListenerInterface clickListenerInterface;
    private Button btn_get_identifycode;

    /**
     * Matches one character in the CJK ideograph range; the password checks use find() to reject
     * any input that contains such a character.
     */
    Pattern pat;
    /**
     * 1 selects the phone-binding mode; every other value selects the password-change mode.
     */
    private int type;

    public interface ClickListenerInterface {
        void doBind(String username, String code, String pwd);

        void getCode(String username, Button bt);

        void doCancel();
    }

    public BindDialog(@NonNull Context context, int type) {
        super(context);
        pat = Pattern.compile("[\u4e00-\u9fa5]");
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.bind_dialog, null);
        setContentView(view);
        et_username = (EditText) findViewById(R.id.et_username);
        et_yzm = (EditText) findViewById(R.id.et_yzm);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_bind = (Button) view.findViewById(R.id.btn_bind);
        btn_get_identifycode = (Button) view.findViewById(R.id.btn_get_identifycode);

        // Only the binding mode listens on the get-code button; in the other mode that button is
        // hidden and the username and code fields are relabelled as old and new password.
        if (type == 1) {
            btn_get_identifycode.setOnClickListener(new ClickListener());
        } else {
            etPwd.setVisibility(View.GONE);
            btn_get_identifycode.setVisibility(View.GONE);
            et_username.setHint("请输入旧密码");
            et_yzm.setHint("请输入新密码");
            btn_bind.setText("立即修改");
        }

        btn_cancel.setOnClickListener(new ClickListener());
        btn_bind.setOnClickListener(new ClickListener());

    }

    //显示软键盘
    public void showKeyboard() {
        // The fields are assigned in onCreate, so calling this before the dialog is created does
        // nothing.
        if (et_username != null) {
            //设置可获得焦点
            et_username.setFocusable(true);
            et_username.setFocusableInTouchMode(true);
            //请求获得焦点
            et_username.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) et_username.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et_username, 0);
        }
    }

    /**
     * Must be set before any button is tapped, since onClick calls the listener without checking
     * for null.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // All three buttons share this handler and are told apart by view id.
            switch (v.getId()) {
                case R.id.btn_cancel:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.btn_bind:
                    String username = et_username.getText().toString().trim();
                    String yzm = et_yzm.getText().toString().trim();
                    String password = etPwd.getText().toString().trim();
                    // Checks run in order and the first failure shows its toast and returns, so
                    // doBind is never reached with input that fails a rule.
                    if (type == 1) {
                        if (TextUtils.isEmpty(username)) {
                            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(yzm)) {
                            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A trimmed phone such as "13800000000" has 11 characters and passes; 10
                        // or 12 characters fail.
                        if (username.length() != 11) {
                            Toast.makeText(context, "手机号只能由11位数字组成", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (yzm.length() != 6) {
                            Toast.makeText(context, "验证码只能由6位数字组成", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(password)) {
                            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Passwords of 6 to 12 characters pass, e.g. "abc123"; "abc12" (5
                        // characters) or any value containing a CJK character fails.
                        if (password.length() < 6 || password.length() > 12 || pat.matcher(password).find()) {
                            Toast.makeText(context, "密码只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(username)) {
                            Toast.makeText(context, "请输入旧密码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(yzm)) {
                            Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Here et_username holds the old password, which only has to be non-empty
                        // and free of CJK characters, with no length rule.
                        if (pat.matcher(username).find()) {
                            Toast.makeText(context, "旧密码只能由英文或数字组成", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (yzm.length() < 6 || yzm.length() > 12 || pat.matcher(yzm).find()) {
                            Toast.makeText(context, "新密码只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // In binding mode this passes phone, code and password; in the other mode it
                    // passes old password, new password and the text of the hidden password field.
                    clickListenerInterface.doBind(username, yzm, password);
                    break;
                case R.id.btn_get_identifycode:
                    String phone = et_username.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (phone.length() != 11) {
                        Toast.makeText(context, "手机号只能由11位数字组成", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the phone number is validated before requesting a code; the code and
                    // password fields are not checked here.
                    clickListenerInterface.getCode(et_username.getText().toString(), btn_get_identifycode);
                    break;
            }
        }
    }
}
