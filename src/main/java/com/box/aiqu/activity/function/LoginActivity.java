/*
 * Drives the account login screen: the user types or picks a saved account, the input is checked
 * locally, and then a background task sends it to the server. On a server reply whose getA() is
 * "1", the pair is stored in UserLoginInfoDao, the shared AppService user fields are filled in, a
 * sticky LOGIN_IN event is posted and the box settings are fetched, whose reply closes the screen.
 * A drop-down PopupWindow backed by the inner PwAdapter lists stored accounts and lets the user
 * pick or delete one. Both read the userLoginInfos field, which userselect reloads each time the
 * list opens.
 */
package com.box.aiqu.activity.function;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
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
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.db.UserLoginInfoDao;
import com.box.aiqu.domain.BoxSettingResult;
import com.box.aiqu.domain.BoxUserInfo;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DimensionUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen activity whose views are bound in initView. It shares the entered username and password
 * through fields, so the async login callback sees the values checked at click time.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private Button btn_forget;
    private Button btn_register;
    private Button btn_login;
    private EditText et_username;
    private EditText et_password;
    private String username;
    private String password;
    // Matches Chinese characters, which are not allowed in account or password
    private Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
    private ImageView iv_pwdishow;
    private boolean is_pwdshow = false;
    private ImageView iv_userselect;
    private ImageView iv_login_visitor;
    private PopupWindow pw_select_user;
    protected LayoutInflater inflater;
    private PwAdapter pw_adapter;
    private List<BoxUserInfo> userLoginInfos;
    private BoxUserInfo userInfo;
    private ImageView iv_login_wechat;
    private ImageView iv_login_qq;
    private boolean isPortrait;

    /**
     * Returns false, so this activity does not receive EventBus events; it only posts LOGIN_IN
     * after a successful login.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Looks up every view and wires this activity as their click listener, then fills the two text
     * fields from SaveUserInfoManager. That prefill waits for READ_EXTERNAL_STORAGE: when the
     * permission is missing, the fields are filled only in the request's onFinish callback, and
     * closing or denying leaves them empty.
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.new_primary_color)
                .init();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Read once here; userselect uses it to size the account popup, so a later rotation
        // without recreating the activity keeps the old value.
        isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        iv_pwdishow = (ImageView) findViewById(R.id.iv_pwdishow);
        iv_pwdishow.setOnClickListener(this);
        btn_forget = (Button) findViewById(R.id.btn_forget);
        btn_forget.setOnClickListener(this);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_pwd);
        if (!HiPermission.checkPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            List<PermissionItem> permissions = new ArrayList<>();
            permissions.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储卡权限", R.drawable.permission_ic_storage));
            HiPermission.create(LoginActivity.this)
                    .permissions(permissions)
                    .checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallback() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onFinish() {
                            et_username.setText(SaveUserInfoManager.getInstance(context)
                                    .get("name"));
                            et_password.setText(SaveUserInfoManager.getInstance(context)
                                    .get("pwd"));
                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });

        } else {
            et_username.setText(SaveUserInfoManager.getInstance(context)
                    .get("name"));
            et_password.setText(SaveUserInfoManager.getInstance(context)
                    .get("pwd"));
        }

        back = (ImageView) findViewById(R.id.login_back);
        back.setOnClickListener(this);
        iv_userselect = (ImageView) findViewById(R.id.iv_userselect);
        iv_userselect.setOnClickListener(this);
        iv_login_visitor = (ImageView) findViewById(R.id.iv_login_visitor);
        iv_login_visitor.setOnClickListener(this);
        // The last two image views get this listener, but onClick has no case for their ids or for
        // iv_login_visitor, so clicking them does nothing.
        iv_login_wechat = (ImageView) findViewById(R.id.iv_login_wechat);
        iv_login_wechat.setOnClickListener(this);
        iv_login_qq = (ImageView) findViewById(R.id.iv_login_qq);
        iv_login_qq.setOnClickListener(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_login;
    }

    /**
     * Dispatches on view id. The register screen is started with request code 100, which
     * onActivityResult matches to close this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.btn_forget:
                startActivity(new Intent(context, ForgetPwdActivity.class));
                break;
            case R.id.btn_register:
                startActivityForResult(new Intent(context, RegisterActivity.class), 100);
                break;
            case R.id.btn_login:
                // Captured into fields so the background task and its callback use exactly the
                // values that passed validation, even if the user edits the fields meanwhile.
                username = et_username.getText().toString();
                password = et_password.getText().toString();
                // Checks run in order and only the first failure is toasted. For example, "abcd"
                // is 4 characters and fails the 5 to 18 length check, and a 6-character password
                // passes its length check but still fails if the pattern finds a Chinese
                // character.
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (username.length() < 5
                        || username.length() > 18
                        || pat.matcher(username).find()) {
                    Toast.makeText(context, "账号只能用5到18位英文或数字组成", Toast.LENGTH_SHORT).show();
                } else if (password.length() < 6
                        || password.length() > 18
                        || pat.matcher(password).find()) {
                    Toast.makeText(context, "密码只能用6到18位英文或数字组成", Toast.LENGTH_SHORT).show();
                } else {
                    showLoadingDialog();
                    // The network call runs in doInBackground off the UI thread, and onPostExecute
                    // runs back on the UI thread to touch views and the shared user state.
                    new AsyncTask<Void, Void, RealLoginResult>() {
                        @Override
                        protected RealLoginResult doInBackground(Void... params) {
                            return GetDataImpl.getInstance(context).requestLoginUrl(username, password, APPUtil.getAgentId(context), getImei());
                        }

                        @Override
                        protected void onPostExecute(RealLoginResult result) {
                            super.onPostExecute(result);
                            dismissLoadingDialog();
                            hideKeyboard();
                            // A null result is treated as a network failure. A non-null result
                            // with a null getA() returns silently, with no toast, after the dialog
                            // is already gone.
                            if (result == null) {
                                Toast.makeText(context, "登陆失败，请检查网络", Toast.LENGTH_SHORT).show();
                                return;

                            }
                            if (result.getA() == null) return;

                            if (result.getA().equals("1")) {

                                // When the name is already stored, its row is deleted and saved
                                // again, so each name keeps one entry with the latest password.
                                if (!UserLoginInfoDao.getInstance(context).findUserLoginInfoByName(username)) {
                                    UserLoginInfoDao.getInstance(context).saveUserLoginInfo(username, password);
                                } else {
                                    UserLoginInfoDao.getInstance(context).deleteUserLoginByName(username);
                                    UserLoginInfoDao.getInstance(context).saveUserLoginInfo(username, password);
                                }
                                Toast.makeText(context, "登陆成功", Toast.LENGTH_SHORT).show();

                                // Copies the fields of getC() into the process-wide AppService
                                // user before setting isLogined, so code that checks the flag
                                // finds them filled.
                                AppService.getUserInfo().setUser_login(result.getC().getUsername());
                                AppService.getUserInfo().setId(result.getC().getId());
                                AppService.getUserInfo().setUser_nicename(result.getC().getNicename());
                                AppService.getUserInfo().setAvatar(result.getC().getAvatar());
                                AppService.getUserInfo().setMembership_expiry_time(result.getC().getIsSuper().getMembership_expiry_time());
                                AppService.isLogined = true;
                                Util.saveLogin(context, "1", AppService.getUserInfo()
                                        .getId(), AppService.getUserInfo()
                                        .getUser_login(), AppService.getUserInfo()
                                        .getUser_nicename(), AppService.getUserInfo()
                                        .getAvatar(), password);
                                // Result code 200 tells a caller that started this screen for a
                                // result that login succeeded. The sticky event also reaches
                                // subscribers registered later.
                                setResult(200);
                                EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.LOGIN_IN));
                                // The screen is not closed here; finish happens in getBoxSetting's
                                // response callback.
                                getBoxSetting();

                            } else {
                                // On any getA() other than "1", getB() is shown as the error text.
                                Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }.executeOnExecutor(Executors.newCachedThreadPool());


                }
                break;
            case R.id.iv_pwdishow:
                if (iv_pwdishow != null) {
                    // Toggles between hidden and visible password. setInputType can move the
                    // caret, so the selection is set back to the end of the text each time.
                    if (is_pwdshow) {
                        is_pwdshow = false;
                        iv_pwdishow
                                .setImageResource(R.mipmap.wancms_eye_close);
                        et_password
                                .setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                                        | InputType.TYPE_CLASS_TEXT);
                        Editable etable = et_password.getText();
                        Selection.setSelection(etable, etable.length());

                    } else {
                        iv_pwdishow.setImageResource(R.mipmap.wancms_eye_open);
                        is_pwdshow = true;

                        et_password
                                .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        Editable etable = et_password.getText();
                        Selection.setSelection(etable, etable.length());
                    }
                }
                break;
            case R.id.iv_userselect:
                userselect(v);
                break;

        }
    }

    /**
     * Fetches box settings after login and stores them in AppService when getA() is 1, otherwise
     * toasts getB(). Any non-null response then closes the screen. A null response or onError
     * leaves the screen open with the user already logged in.
     */
    private void getBoxSetting() {
        NetWork.getInstance().getBoxSetting("", new OkHttpClientManager.ResultCallback<BoxSettingResult>() {
            @Override
            public void onResponse(BoxSettingResult boxSettingResult) {
                if (boxSettingResult == null) {
                    return;
                }
                if (boxSettingResult.getA() == 1) {
                    AppService.setBoxSettingBean(boxSettingResult);
                } else {
                    Util.toast(context, boxSettingResult.getB());
                }

                finish();
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });

    }

    /**
     * Toggles the saved-account popup. Each opening reloads the list from UserLoginInfoDao,
     * clearing the previous list first. The adapter reads the userLoginInfos field, so it picks up
     * the new list. A null list means nothing is shown.
     */
    private void userselect(View anchor) {
        if (pw_select_user != null && pw_select_user.isShowing()) {
            pw_select_user.dismiss();
        } else {

            if (userLoginInfos != null) {
                userLoginInfos.clear();
            }
            userLoginInfos = UserLoginInfoDao.getInstance(this).getUserLoginInfo();
            if (userLoginInfos == null) {
                return;
            }
            if (pw_adapter == null) {
                pw_adapter = new PwAdapter();
            }
            int w;
            if (HttpUrl.isDebug) {
                LogUtils.e("isPortrait:" + isPortrait);
            }
            // Width example: in portrait on a screen 1080 px wide at density 3, 80 dp is 240 px,
            // so w is 840. In landscape the screen height minus 50 dp is used instead.
            if (isPortrait) {
                w = DimensionUtil.getWidth(context) - DimensionUtil.dpToPx(context, 80);
            } else {
                w = DimensionUtil.getHeight(context) - DimensionUtil.dpToPx(context, 50);
            }
            // The popup and its list are built only once, with the width computed on first
            // opening. Later openings reuse that width and only refresh the adapter.
            if (pw_select_user == null) {
                View view = inflater.inflate(R.layout.wancms_pw_list, null);
                ListView pw_listview = (ListView) view.findViewById(R.id.lv_pw);
                pw_listview.setCacheColorHint(Color.TRANSPARENT);
                pw_listview.setAdapter(pw_adapter);
                pw_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The position indexes userLoginInfos as it was at click time. The chosen
                        // entry fills both fields and re-enables the username field.
                        pw_select_user.dismiss();
                        userInfo = userLoginInfos.get(position);
                        et_username.setText(userInfo.username);
                        et_password.setText(userInfo.password);
                        et_username.setEnabled(true);
                    }
                });
                // The last argument makes the popup focusable, so a touch outside closes it and
                // the next click on iv_userselect reopens it.
                pw_select_user = new PopupWindow(view, w,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pw_select_user.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pw_select_user.setContentView(view);
            } else {
                pw_adapter.notifyDataSetChanged();
            }
            // The negative x offset shifts the popup left from the anchor. With the example above,
            // 34 dp is 102 px, giving -840 + 102 = -738.
            pw_select_user.showAsDropDown(anchor,
                    -w + DimensionUtil.dpToPx(context, 34), 0);
        }
    }

    /**
     * Closes this screen only when the register screen returns 200 for request code 100; other
     * results leave the login form open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            finish();
        }
    }

    /**
     * Adapter over the userLoginInfos field. Each row shows a stored username and a delete button,
     * and rows are inflated only when no recycled view is passed in.
     */
    private class PwAdapter extends BaseAdapter {
        private ImageView iv_delete;

        @Override
        public int getCount() {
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
            TextView tv_username = (TextView) convertView
                    .findViewById(R.id.tv_username);
            // The listener is set again on every bind, even on recycled rows, so it always
            // captures the current position.
            iv_delete = (ImageView) convertView.findViewById(R.id.ib_delete);
            iv_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // If the entry being deleted is the one currently typed (compared after
                    // trimming), both fields are cleared so the removed password is not left on
                    // screen.
                    if (et_username.getText().toString().trim()
                            .equals(userLoginInfos.get(position).username)) {
                        et_username.setText("");
                        et_password.setText("");
                    }
                    // The entry is removed from the database first, then from the in-memory list
                    // by position, and the refresh rebinds the remaining rows with new positions.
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

    /**
     * Opens the login screen without asking for a result, so setResult(200) has no effect on such
     * a caller.
     */
    public static void startSelf(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the device id for the login request. When READ_PHONE_STATE has not been granted, it
     * returns the fixed string "00000000" without calling getDeviceId, and it never asks for the
     * permission here.
     */
    private String getImei() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            return "00000000";
        }
        String deviceId = tm.getDeviceId();
        return deviceId;
    }

    /**
     * Dismisses the popup if it was ever created, so its window is not left attached after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pw_select_user != null) {
            pw_select_user.dismiss();

        }

    }
}
