/*
 * Runs the account settings screen: it loads the profile, toggles a package-deletion preference,
 * and opens nickname and real-name screens. It also handles password change, phone binding and
 * unbinding, logout, and replacing the avatar from the camera or the gallery. Data is shared
 * through MyApplication's static fields (id, userInfo, headimgurl, isLogined, role), which several
 * handlers read, so getUserInfo should have filled userInfo first. The avatar path goes: bottom
 * chooser dialog, then HiPermission checks, then startActivityForResult, then onActivityResult,
 * then a downsampled decode, then a JPEG written to portraitFile on external storage, then upload.
 * isBinding fills state and phoneNumber, which decide which dialog the bind row opens.
 */
package com.box.aiqu.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.box.aiqu.R;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.BindResult;
import com.box.aiqu.domain.CancelBind;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.UserInfo;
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
import com.box.aiqu.view.BindDialog;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class UserSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compressed JPEG that is uploaded as the new avatar. portraitSaveFileCreate creates it
     * lazily, and it is set back to null after a successful upload so the next change builds a
     * fresh File.
     */
    private File portraitFile;
    /**
     * Full-size camera output, set in startCamera before the capture intent starts and read back
     * in dealCameraData once the camera returns RESULT_OK.
     */
    private File temporaryCameraFile;
    /**
     * Request codes that tell results apart: START_CAMERA_REQUEST_CODE and
     * START_ALBUM_REQUEST_CODE are matched in onActivityResult, and READ_PERMISSION_REQUEST_CODE
     * in onRequestPermissionsResult.
     */
    public final int CAMERA_PERMISSION_REQUEST_CODE = 0x10;
    public final int READ_PERMISSION_REQUEST_CODE = 0x11;
    public final int START_CAMERA_REQUEST_CODE = 0x20;
    public final int START_ALBUM_REQUEST_CODE = 0x21;
    /**
     * Fixed name under the external storage root, so each new avatar overwrites the file left by
     * the previous one.
     */
    private String portraitFileName = "portrait.jpeg";
    @BindView(R.id.user_iv_icon)
    SimpleDraweeView userIcon;
    @BindView(R.id.tv_nike_name)
    TextView nikeNameTv;
    @BindView(R.id.safe_tv_rzhint)
    TextView recognizeTv;
    /**
     * The tag of this switch image holds "0" or "1" to mirror the server setting. getUserInfo
     * writes it, and onViewClicked reads it to decide which way to flip.
     */
    @BindView(R.id.top_switch)
    ImageView deletePackageIv;
    @BindView(R.id.tv_bind_state)
    TextView bindStateTv;
    private RelativeLayout rlAuthentication;
    private TextView tvUsername, tv_logout;
    private RelativeLayout rl_nicheng, rl_bind, rl_password, rl_change_user_icon;
    private Dialog dialogBottom;
    /**
     * Nickname received through event 310. It is held here until onResume puts it on screen.
     */
    private String nickName;
    /**
     * Binding state from isBinding. 0, which is also the value before the server answers, makes
     * the bind row open the bind dialog; any other value opens the unbind dialog.
     */
    private int state = 0;
    /**
     * Bound phone number shown in the unbind dialog. It stays empty until isBinding reports state
     * 1.
     */
    private String phoneNumber = "";

    @OnClick({R.id.top_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_switch:
                // The tag and image switch at once, before the server answers.
                // setPackageDeleteType only reports the outcome with a toast and does not touch
                // the switch again.
                if (deletePackageIv.getTag().equals("0")) {
                    deletePackageIv.setTag("1");
                    deletePackageIv.setImageResource(R.mipmap.switch_open);
                    setPackageDeleteType("1");
                } else {
                    deletePackageIv.setTag("0");
                    deletePackageIv.setImageResource(R.mipmap.switch_close);
                    setPackageDeleteType("0");
                }
                break;
        }
    }

    /**
     * Sends the chosen value with the login taken from MyApplication.userInfo, so getUserInfo must
     * have finished first. A null result is ignored silently. An A of "1" means success, and the
     * toast is chosen by the value that was sent, not by the reply; any other A shows the server's
     * message in B.
     */
    private void setPackageDeleteType(final String type) {
        String userLogin = MyApplication.userInfo.getUser_login();
        NetWork.getInstance().userSetting(userLogin, type, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Util.toast(context, "设置失败");
            }

            @Override
            public void onResponse(ABCResult switchResult) {
                if (switchResult == null) {
                    return;
                }
                if ("1".equals(switchResult.getA())) {
                    if (type.equals("1")) {
                        Util.toast(context, "已开启");
                    } else {
                        Util.toast(context, "已关闭");
                    }
                } else {
                    Util.toast(context, switchResult.getB());
                }
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_safe;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "个人中心");
        rl_bind = (RelativeLayout) findViewById(R.id.rl_bind);
        rl_bind.setOnClickListener(this);
        rl_password = (RelativeLayout) findViewById(R.id.rl_password);
        rl_password.setOnClickListener(this);
        rl_change_user_icon = (RelativeLayout) findViewById(R.id.rl_user_icon);
        rl_change_user_icon.setOnClickListener(this);
        rl_nicheng = (RelativeLayout) findViewById(R.id.safe_rl_nicheng);
        rl_nicheng.setOnClickListener(this);
        tvUsername = (TextView) findViewById(R.id.safe_tv_username);
        rlAuthentication = (RelativeLayout) findViewById(R.id.safe_rl_rz);
        rlAuthentication.setOnClickListener(this);
        tv_logout = (TextView) findViewById(R.id.tv_logout);
        tv_logout.setOnClickListener(this);
        getUserInfo();
        intiDialogBottom(context);
        isBinding();
    }

    private void getUserInfo() {
        // Fetches the profile for MyApplication.id on a worker thread. onPostExecute runs on the
        // UI thread, where it is safe to touch the views.
        new AsyncTask<Void,Void,UserInfo>(){
            @Override
            protected UserInfo doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getGetUserInfo(MyApplication.id);
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                // Replaces the global profile, so later handlers such as setPackageDeleteType and
                // the saveLogin calls read this fresh copy.
                MyApplication.userInfo = userInfo;
                // The server value "1" maps to the open image and tag "1", the same encoding
                // onViewClicked sends back.
                if(MyApplication.userInfo.getDeletePackageType().equals("1")){
                    deletePackageIv.setTag("1");
                    deletePackageIv.setImageResource(R.mipmap.switch_open);
                }else{
                    deletePackageIv.setTag("0");
                    deletePackageIv.setImageResource(R.mipmap.switch_close);
                }
                nikeNameTv.setText( MyApplication.userInfo.getUser_nicename());
                tvUsername.setText(MyApplication.userInfo.getUser_login());
                // Only "1" changes the label and colour; any other value leaves the layout's
                // default text.
                if(MyApplication.userInfo.getIs_real().equals("1")){
                    recognizeTv.setText("已认证");
                    recognizeTv.setTextColor(getResources().getColor(R.color.bool_green));
                }
                // Builds a circular crop with a 1000 ms fade. The image URL comes from
                // MyApplication.headimgurl, not from the fetched profile.
                GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                        .setRoundingParams(RoundingParams.asCircle())
                        .setFadeDuration(1000).build();
                userIcon.setHierarchy(hierarchy);
                userIcon.setImageURI(Uri.parse(MyApplication.headimgurl));
            }
        }.execute();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 310: nickname changed
        if (eventCenter.getEventCode() == 310) {
            nickName = (String) eventCenter.getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty or null nickName means no change event has arrived, so the name set by
        // getUserInfo stays on screen.
        if (!TextUtils.isEmpty(nickName)) {
            nikeNameTv.setText(nickName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back: //后退
                finish();
                break;
            case R.id.rl_user_icon:  //修改头像
                // A logged-out user is sent to the login screen instead of seeing the chooser.
                if (!MyApplication.isLogined) {
                    Util.skip((Activity) context, LoginActivity.class);
                    return;
                }
                dialogShow();
                break;
            case R.id.shooting:  //拍摄
                if (MyApplication.isLogined) {
                    startCameraBefore();
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.album:  //相册
                if (MyApplication.isLogined) {
                    startAlbum();
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.safe_rl_nicheng: //改变昵称
                // AuthenticationActivity serves both the nickname row (mode 0) and the real-name
                // row (mode 1, further down).
                AuthenticationActivity.startSelf(context, 0);
                break;
            case R.id.rl_password: //修改密码
                // BindDialog mode 2 is used for the password change; the bind row below uses mode
                // 1.
                final BindDialog dialog2 = new BindDialog(this, 2);
                dialog2.setView(new EditText(this));
                dialog2.setCanceledOnTouchOutside(false);

                dialog2.show();
                // After 200 ms a Timer thread asks the dialog to raise the soft keyboard, so the
                // dialog window is already on screen when it does.
                Timer timerp = new Timer();
                timerp.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dialog2.showKeyboard();
                    }
                }, 200);

                dialog2.setClicklistener(new BindDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        dialog2.dismiss();
                    }

                    @Override
                    public void getCode(String number, Button btn_get_identifycode) {
                    }

                    @Override
                    public void doBind(final String nick, final String yzm, final String pwd) {
                        new AsyncTask<Void, Void, YzmResult>() {
                            @Override
                            protected YzmResult doInBackground(Void... params) {
                                return GetDataImpl.getInstance(UserSettingActivity.this).setPassUrl(nick, yzm, MyApplication.id);
                            }

                            @Override
                            protected void onPostExecute(final YzmResult response) {
                                super.onPostExecute(response);
                                // Closes any progress dialog from RegisterDialogUtil. An exception
                                // there is only logged, so a dialog whose window is already gone
                                // does not stop the result from being handled.
                                if (RegisterDialogUtil.isShowing()) {
                                    try {
                                        RegisterDialogUtil.dismissDialog();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if(response==null){
                                    return;
                                }
                                // The callback logs the user out whatever responseCode the chat
                                // server returns. It saves the session marker, clears the app
                                // session, and opens the login screen.
                                if (response.getA().equals("1")) {
                                    JMessageClient.updateUserPassword(nick, yzm, new BasicCallback() {
                                        @Override
                                        public void gotResult(int responseCode, String responseMessage) {
                                            Toast.makeText(UserSettingActivity.this, response.getB() + "，请重新登陆", Toast.LENGTH_SHORT).show();
                                            // "0" is stored as the login flag, along with the new
                                            // password from the dialog, so the saved session is
                                            // marked logged out.
                                            Util.saveLogin(context, "0", MyApplication.id, MyApplication.userInfo.getUser_login(), MyApplication.role, null, yzm);
                                            MyApplication.logout();
                                            Util.skip(UserSettingActivity.this, LoginActivity.class);
                                        }
                                    });
                                } else {
                                    Toast.makeText(UserSettingActivity.this, response.getB(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                        // Dismissed as soon as the task starts, without waiting for the server;
                        // the outcome appears later as a toast on this screen.
                        dialog2.dismiss();
                    }
                });
                break;
            case R.id.rl_bind:
                // No phone is bound yet, so the bind dialog collects phone, code and password.
                if (state == 0) {
                    final BindDialog dialog = new BindDialog(this, 1);
                    dialog.setView(new EditText(this));

                    dialog.setCanceledOnTouchOutside(false);

                    dialog.show();
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            dialog.showKeyboard();
                        }
                    }, 200);
                    dialog.setClicklistener(new BindDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doBind(final String nick, final String yzm, final String pwd) {
                            new AsyncTask<Void, Void, BindResult>() {

                                @Override
                                protected BindResult doInBackground(Void... params) {
                                    return GetDataImpl.getInstance(UserSettingActivity.this).getBindingUrl(MyApplication.id, nick, yzm, pwd);
                                }

                                @Override
                                protected void onPostExecute(BindResult s) {
                                    super.onPostExecute(s);
                                    try {
                                        RegisterDialogUtil.dismissDialog();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // BindResult's A is compared as an int here, while the other
                                    // results compare A with the string "1". B is logged either
                                    // way.
                                    if (s.getA() == 1) {
                                        Toast.makeText(UserSettingActivity.this, "绑定成功成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        String b = s.getB();
                                        Toast.makeText(UserSettingActivity.this, b, Toast.LENGTH_SHORT).show();
                                    }
                                    LogUtils.e(s.getB());
                                    dialog.dismiss();
                                }
                            }.execute();
                        }

                        @Override
                        public void getCode(String phone, final Button btn_get_identifycode) {
                            // Asks for a verification code for the entered phone with type "1". On
                            // success it starts a countdown on the button: 60000 ms total in 1000
                            // ms ticks, so 60 ticks. A network error shows nothing.
                            NetWork.getInstance().requestYzmUrl(phone, "1", new OkHttpClientManager.ResultCallback<YzmResult>() {
                                @Override
                                public void onError(Request request, Exception e) {

                                }

                                @Override
                                public void onResponse(YzmResult yzmResult) {
                                    if (yzmResult == null) {
                                        Toast.makeText(UserSettingActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (yzmResult.getA().equals("1")) {
                                            Toast.makeText(UserSettingActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
                                            new CountDownTimerUtils(UserSettingActivity.this, btn_get_identifycode, 60000, 1000).start();
                                        } else {
                                            String b = yzmResult.getB();
                                            Toast.makeText(UserSettingActivity.this, "修改失败：" + b, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // A phone is already bound: the unbind dialog shows the number that isBinding
                    // stored.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    final View alertView = LayoutInflater.from(context).inflate(R.layout.dialog_changebind, null);
                    builder.setView(alertView);
                    builder.setCancelable(true);
                    ((TextView) alertView.findViewById(R.id.dialog_phonenumber)).setText(phoneNumber);
                    final EditText etyzm = (EditText) alertView.findViewById(R.id.dialog_yzm);
                    final TextView tvSend = (TextView) alertView.findViewById(R.id.dialog_send_yzm);
                    builder.create();
                    // show() builds and shows the dialog, and its return value is kept so the
                    // confirm handler can dismiss it.
                    final AlertDialog customAlert = builder.show();
                    alertView.findViewById(R.id.dialog_send_yzm).setOnClickListener(new View.OnClickListener() {  //发送验证码
                        @Override
                        public void onClick(View v) {
                            // The unbind code request sends type "7" and no phone number. On
                            // success the send button only becomes unclickable; there is no
                            // countdown.
                            NetWork.getInstance().requestYzmbindUrl("7", new OkHttpClientManager.ResultCallback<YzmResult>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                }

                                @Override
                                public void onResponse(YzmResult yzmResult) {
                                    if (yzmResult == null) {

                                    } else {
                                        if (yzmResult.getA().equals("1")) {
                                            Toast.makeText(UserSettingActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
                                            tvSend.setClickable(false);
                                        } else {
                                            String b = yzmResult.getB();
                                            Toast.makeText(UserSettingActivity.this, "修改失败：" + b, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        }
                    });


                    alertView.findViewById(R.id.dialog_determine).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {  //取消绑定
                            new AsyncTask<Void, Void, CancelBind>() {
                                // The lint suppression covers reading etyzm's text inside
                                // doInBackground. The entered code is trimmed before it is sent.
                                @SuppressLint("WrongThread")
                                @Override
                                protected CancelBind doInBackground(Void... params) {
                                    return GetDataImpl.getInstance(UserSettingActivity.this).getcancelBindingUrl(etyzm.getText().toString().trim());
                                }

                                @Override
                                protected void onPostExecute(CancelBind bind) {
                                    super.onPostExecute(bind);
                                    Toast.makeText(context, bind.getB(), Toast.LENGTH_SHORT).show();
                                    // Calls isBinding again so state and phoneNumber reflect the
                                    // unbinding before the dialog closes.
                                    isBinding();
                                    customAlert.dismiss();
                                }
                            }.execute();
                        }
                    });
                }
                break;

            case R.id.safe_rl_rz: //实名认证
                AuthenticationActivity.startSelf(context, 1);
                break;
            case R.id.tv_logout:
                // Clears the app session, then the chat login. postSticky keeps the event in
                // EventBus so subscribers that register later still receive it.
                MyApplication.logout();
                JMessageClient.logout();
                // 290: logout event
                EventBus.getDefault().postSticky(new EventCenter<Void>(290, null));
                finish();
                break;
            case R.id.btn_cancel:
                dialogCancel();
                break;
            default:
                break;
        }
    }

    public void isBinding() {
        // Fetches the binding status. A change happens only when A is "1": state comes from C, a
        // state of 1 stores and shows the phone number, and any other state turns the real-name
        // label green.
        new AsyncTask<Void, Void, CheckBindResult>() {

            @Override
            protected CheckBindResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(UserSettingActivity.this).getcheckBindingUrl();
            }

            @Override
            protected void onPostExecute(CheckBindResult s) {
                super.onPostExecute(s);
                // getcheckBindingUrl gives null without a user id, and that result is skipped.
                if (s != null && s.getA() != null) {
                    if (s.getA().equals("1")) {
                        state = s.getC().getState();
                        if (state == 1) {
                            phoneNumber = s.getC().getPhoneNumber();
                            bindStateTv.setText(s.getC().getPhoneNumber());
                        } else {
                            recognizeTv.setTextColor(getResources().getColor(R.color.bool_green));
                        }
                    }
                }
            }
        }.execute();

    }

    /**
     * Builds the avatar chooser once. It sits at the bottom of the screen, as wide as the display,
     * at 0.9 alpha. measure(0, 0) passes UNSPECIFIED specs, so the layout reports its natural
     * height, and the window uses that height.
     */
    private void intiDialogBottom(Context context) {
        dialogBottom = new Dialog(context, R.style.DialogBottom);
        dialogBottom.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.dialog_head_choose, null);
        linearLayout.findViewById(R.id.shooting).setOnClickListener(this);
        linearLayout.findViewById(R.id.album).setOnClickListener(this);
        linearLayout.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dialogBottom.setContentView(linearLayout);
        Window window = dialogBottom.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        linearLayout.measure(0, 0);
        layoutParams.height = linearLayout.getMeasuredHeight();
        layoutParams.alpha = 0.9f;
        window.setAttributes(layoutParams);
    }

    /**
     * The camera result is handled only when the capture succeeded. A cancelled gallery pick
     * reaches dealAlbumData with null data, which returns early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    dealCameraData();
                }
                break;
            case START_ALBUM_REQUEST_CODE:
                dealAlbumData(data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which fits a request for a single permission;
        // any other outcome does nothing.
        if (requestCode == READ_PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityAlbum();
        }
    }

    private void dialogShow() {
        // The null and isShowing checks keep a second tap from showing the dialog twice.
        if (dialogBottom != null) {
            if (!dialogBottom.isShowing()) {
                dialogBottom.show();
            }
        }
    }

    /**
     * Called at the start of the camera and album flows so the chooser is closed before permission
     * prompts or other apps appear.
     */
    private void dialogCancel() {
        if (dialogBottom != null) {
            if (dialogBottom.isShowing()) {
                dialogBottom.cancel();
            }
        }
    }

    private void startAlbum() {
        dialogCancel();
        // The gallery path needs storage write access because the picked image is re-encoded into
        // portraitFile on external storage. When access is missing, the album opens from onFinish;
        // closing the prompt only shows a toast.
        if (!HiPermission.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限", R.drawable.permission_ic_storage));
            HiPermission.create(context.getApplicationContext())
                    .permissions(permissionItems)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                            Util.toast(context, "用户关闭权限申请");
                        }

                        @Override
                        public void onFinish() {
                            startActivityAlbum();
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                        }
                    });
        } else {
            startActivityAlbum();
        }
    }

    private void startActivityAlbum() {
        Intent intent;
        // The action set here is replaced by ACTION_GET_CONTENT. CATEGORY_OPENABLE limits results
        // to content that can be opened as a stream, which dealAlbumData needs for
        // openInputStream.
        intent = new Intent(Intent.ACTION_PICK);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, START_ALBUM_REQUEST_CODE);
    }

    /**
     * Permission chain for the camera: camera permission first, then write storage in
     * checkStoryPermission, then startCamera. Each step runs either immediately when already
     * granted, or on onFinish.
     */
    private void startCameraBefore() {
        dialogCancel();
        if (!HiPermission.checkPermission(context, Manifest.permission.CAMERA)) {
            List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
            permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.permission_ic_storage));
            HiPermission.create(context.getApplicationContext())
                    .permissions(permissionItems)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                            Util.toast(context, "用户关闭权限申请");
                        }

                        @Override
                        public void onFinish() {
                            checkStoryPermission();
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                        }
                    });
        } else {
            checkStoryPermission();
        }
    }

    private void checkStoryPermission() {
        if (!HiPermission.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限", R.drawable.permission_ic_storage));
            HiPermission.create(context.getApplicationContext())
                    .permissions(permissionItems)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                            Util.toast(context, "用户关闭权限申请");
                        }

                        @Override
                        public void onFinish() {
                            startCamera();
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                        }
                    });
        } else {
            startCamera();
        }
    }

    /**
     * Recreates an empty capture file at the external storage root, so each capture overwrites the
     * last. A failed create is only logged.
     */
    private void startCamera() {  //尝试创建文件
        Uri temporaryCameraFileUri;
        Intent intent = null;
        temporaryCameraFile = new File(Environment.getExternalStorageDirectory(), "temporary_camera.jpeg");
        try {
            if (temporaryCameraFile.exists()) {
                temporaryCameraFile.delete();
            }
            temporaryCameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            temporaryCameraFileUri = FileProvider.getUriForFile(context, APPUtil.getPackageName(context) + ".fileProvider", temporaryCameraFile);
        } else {
            temporaryCameraFileUri = Uri.fromFile(temporaryCameraFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, temporaryCameraFileUri);
        startActivityForResult(intent, START_CAMERA_REQUEST_CODE);
    }

    /**
     * Picks a sample size from a bounds-only decode. A landscape image wider than w uses width/w,
     * a portrait image taller than h uses height/h, and square or small images keep 1. Example:
     * 4000x3000 with w=200 gives 20, which BitmapFactory rounds down to the power of two 16.
     */
    private BitmapFactory.Options dealOptions(BitmapFactory.Options options, int w, int h) {
        BitmapFactory.Options newOptions = new BitmapFactory.Options();
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        if (width > height && width > w) {
            sampleSize = (width / w);
        } else if (width < height && height > h) {
            sampleSize = (height / h);
        }
        sampleSize = sampleSize < 0 ? 1 : sampleSize;
        newOptions.inSampleSize = sampleSize;  //设置缩放比例
        newOptions.inJustDecodeBounds = false;  //开始读入图片，此时为图片分配内存
        // RGB_565 takes 2 bytes per pixel instead of 4 and drops alpha, which a JPEG avatar does
        // not need.
        newOptions.inPreferredConfig = Bitmap.Config.RGB_565;  //降低图片从ARGB8888到RGB565
        return newOptions;
    }

    /**
     * Writes a JPEG at quality 100. Any exception, including a null bitmap, deletes the file, so
     * callers check its length to tell a good write from a failed one.
     */
    public void saveBitmapToFile(Bitmap bitmap, File file) {
        try {
            if (file == null) {
                Log.i("wishes", "file is null in saveBitmapToFile ");
                return;
            }
            BufferedOutputStream fOut = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * Two-pass decode: with inJustDecodeBounds set, the first pass returns no bitmap and fills
     * only outWidth and outHeight. The second pass decodes with the sample size. Returns null if
     * the first pass throws.
     */
    public Bitmap compressBitmap(File file, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception e) {
            return null;
        }
        options.inSampleSize = getSimpleSize(options.outWidth, options.outHeight, w, h);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * Only one ratio can exceed 1, and the larger one wins, with 1 as the floor. Example: a
     * 3000x4000 photo with a 150x150 target is portrait, so heightRatio is 4000/150 = 26 and
     * widthRatio stays 1; the result is 26. Equal sides always give 1.
     */
    public int getSimpleSize(int imageWidth, int imageHeight, int dstWidth, int dstHeight) {
        int widthRatio = 1;
        int heightRatio = 1;
        if (imageWidth > imageHeight && imageWidth > dstWidth) {
            widthRatio = (imageWidth / dstWidth);
        } else if (imageWidth < imageHeight && imageHeight > dstHeight) {
            heightRatio = (imageHeight / dstHeight);
        }
        return widthRatio > heightRatio ? (widthRatio <= 0 ? 1 : widthRatio) : (heightRatio <= 0 ? 1 : heightRatio);
    }

    /**
     * The bitmap can be null if the camera wrote nothing or the decode failed. saveBitmapToFile
     * then throws inside its try and deletes portraitFile, so nothing is uploaded.
     */
    private void dealCameraData() {
        // The portrait file is emptied first, so a length above zero afterwards proves this decode
        // was written. The target size is the icon view's current on-screen size.
        portraitSaveFileCreate();
        Bitmap bitmap = compressBitmap(temporaryCameraFile, userIcon.getWidth(), userIcon.getHeight());
        saveBitmapToFile(bitmap, portraitFile);
        if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);
    }

    private void dealAlbumData(Intent data) {
        // A cancelled pick arrives here with null data and is ignored.
        if (data == null) {
            return;
        }
        Uri uri;
        uri = data.getData();//原始图片路径
        if (uri == null) {
            Toast.makeText(context, "data.getData() return null!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            portraitSaveFileCreate();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;  //先读入边框数据
            // The first decode reads bounds only and uses up the stream, so the URI is opened a
            // second time for the real decode.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            // dealOptions returns a new Options object with the sample size and RGB_565, so the
            // bounds-only flag from the first pass does not carry over.
            options = dealOptions(options, userIcon.getWidth(), userIcon.getHeight());
            inputStream = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            saveBitmapToFile(bitmap, portraitFile);
            if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it shows the new URL, stores it globally, and saves the login with "1" and the
     * new URL but a null password. Both file references are then cleared so the next change
     * creates fresh File objects. Failure only shows a toast.
     */
    private void uploadUserPortrait(File file) {
        GetDataImpl.getInstance(context).uploadPortrait(file, new GetDataImpl.headPortraitLoadCallback() {
            @Override
            public void success(String imageUrl) {
                userIcon.setImageURI(Uri.parse(imageUrl));
                MyApplication.headimgurl = imageUrl;
                Util.saveLogin(context, "1", MyApplication.id, MyApplication.userInfo.getUser_login(), MyApplication.role, MyApplication.headimgurl, null);
                if (portraitFile != null) {
                    portraitFile = null;
                }

                if (temporaryCameraFile != null) {
                    temporaryCameraFile = null;
                }
            }

            @Override
            public void failure(String meg) {
                Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps one File object until an upload succeeds. Each call removes old content and creates an
     * empty file. An IOException is only logged; a later failed write is then handled by
     * saveBitmapToFile's catch and the length check.
     */
    public void portraitSaveFileCreate() {
        if (portraitFile == null) {
            portraitFile = new File(Environment.getExternalStorageDirectory(), portraitFileName);
        }
        if (portraitFile.exists()) {
            portraitFile.delete();
        }
        try {
            portraitFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
