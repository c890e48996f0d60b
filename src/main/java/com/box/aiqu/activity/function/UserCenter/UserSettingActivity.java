/*
 * Account settings screen for the logged-in user: it shows profile data, toggles two switches,
 * binds a QQ number and a phone, changes the password, logs out and replaces the avatar. initView
 * wires the click rows and restores the shake switch from SaveUserInfoManager. It then starts
 * getUserInfo and isBinding, whose background results fill the labels, the delete-package switch,
 * and the state and phoneNumber fields that the bind row later reads. An avatar change runs from
 * the bottom dialog through a camera or album request and a permission chain to onActivityResult.
 * The image is then shrunk to the avatar view's size, written to portraitFile and uploaded. A
 * successful upload updates both the view and the shared AppService user.
 */
package com.box.aiqu.activity.function.UserCenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.UnbindPhoneActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.domain.YzmResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.StorageApkUtil;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心，填用户手机号，密码，身份等
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Its tag holds "0" or "1" and is the state the click handler flips; getUserInfo sets it from
     * the server's deletePackageType.
     */
    @BindView(R.id.top_switch)
    ImageView deletePackageIv;
    /**
     * Shows the bound phone number once isBinding reports state 1.
     */
    @BindView(R.id.tv_bind_state)
    TextView bindStateTv;
    @BindView(R.id.tv_nike_name)
    TextView nikeNameTv;
    @BindView(R.id.user_iv_icon)
    ImageView userIcon;
    /**
     * Its tag mirrors the locally saved "is_shake" value, "1" for on and "0" for off.
     */
    @BindView(R.id.iv_switch_zhendong)
    ImageView zhenDongIv;
    /**
     * getUserInfo turns this label green with "已认证" when is_real is "1", and isBinding also
     * colours it green when the phone state is not 1.
     */
    @BindView(R.id.safe_tv_rzhint)
    TextView recognizeTv;//是否实名认证
    /**
     * Filled from the fetched user's QQ field and overwritten after a successful bindQQ.
     */
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * 个人中心控件
     */

    private RelativeLayout rl_bind;//绑定手机号
    /**
     * These rows are looked up in initView instead of through ButterKnife, and each one sends its
     * clicks to onClick through this activity.
     */
    private RelativeLayout rl_password;//密码
    private RelativeLayout rl_change_user_icon;//头像
    private RelativeLayout rl_nicheng;//昵称
    private TextView tvUsername;//用户名
    private RelativeLayout rlAuthentication;//实名认证
    private TextView tv_logout;//退出按钮

    /**
     * Built once by intiDialogBottom during initView, so dialogShow and dialogCancel only
     * null-check it.
     */
    private Dialog dialogBottom;//更换头像弹出对话框
    /**
     * Created empty by startCamera and given to the camera as its output target, then read by
     * dealCameraData; a successful upload resets it to null.
     */
    private File temporaryCameraFile;//相机拍照临时保存文件
    /**
     * Made lazily by portraitSaveFileCreate from portraitFileName and emptied before each write; a
     * successful upload resets it to null, so the next save rebuilds the same path.
     */
    private File portraitFile;//头像保存文件
    /**
     * Set by the nickname-change event and shown only on the next onResume.
     */
    private String nickName;
    /**
     * Stored only when isBinding reports state 1, and posted to the unbind screen from the bind
     * row.
     */
    private String phoneNumber;//手机号
    /**
     * Request codes: 0x20 and 0x21 route camera and album results in onActivityResult, and 0x11 is
     * matched in onRequestPermissionsResult.
     */
    public final int CAMERA_PERMISSION_REQUEST_CODE = 0x00000010;
    public final int READ_PERMISSION_REQUEST_CODE = 0x00000011;
    public final int START_CAMERA_REQUEST_CODE = 0x00000020;
    public final int START_ALBUM_REQUEST_CODE = 0x00000021;
    private String portraitFileName = "portrait.jpeg";
    /**
     * Stays 0 until isBinding reports a state; the bind row opens the bind screen on 0 and the
     * unbind screen on any other value.
     */
    private int state = 0;

    /**
     * ButterKnife routes these ids here; every other clickable view goes through onClick.
     */
    @OnClick({R.id.top_switch, R.id.iv_switch_zhendong,R.id.tv_clear, R.id.safe_rl_qq, R.id.tv_agreement1, R.id.tv_agreement2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_switch:
                // The switch is flipped and redrawn before the server answers, and it is not put
                // back if setPackageDeleteType reports a failure.
                if (deletePackageIv.getTag().equals("0")) {
                    deletePackageIv.setTag("1");

                    deletePackageIv.setImageResource(R.mipmap.switch_open);

                    setPackageDeleteType("1");//上传给服务器，安装包下载完成后是否删除

                } else {
                    deletePackageIv.setTag("0");
                    deletePackageIv.setImageResource(R.mipmap.switch_close);
                    setPackageDeleteType("0");
                }
                break;
                //清理缓存
            case R.id.tv_clear:
                // Deletes every path StorageApkUtil.getFileName returns; with an empty list
                // nothing is deleted, and the success toast shows in every case.
                List<String> fileName = StorageApkUtil.getFileName();
                for (int i =0;i<fileName.size();i++){
                    StorageApkUtil.deleteFile(new File(fileName.get(i)),context);
                }
                Util.toast(context,"清理缓存成功");
                break;
            case R.id.safe_rl_qq://绑定QQ
                bindQQ();
                break;
            case R.id.tv_agreement1://用户服务协议
                Intent intent1 = new Intent(context, UerAgreementActivity.class);
                intent1.putExtra("url", HttpUrl.agreement_url);
                startActivity(intent1);
                break;
            case R.id.tv_agreement2://用户隐私协议
                Intent intent2 = new Intent(context, UerAgreementActivity.class);
                intent2.putExtra("url", HttpUrl.privacy_agreement_url);
                startActivity(intent2);
                break;
            case R.id.iv_switch_zhendong:
                // Without write storage permission, read and write are requested and the flip
                // happens in onFinish; the other callbacks leave the switch unchanged.
                boolean permission = HiPermission.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!permission) {
                    List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                    permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储卡", R.drawable.permission_ic_storage));
                    permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写存储卡", R.drawable.permission_ic_storage));
                    HiPermission.create(this)
                            .permissions(permissionItems)
                            .checkMutiPermission(new PermissionCallback() {
                                @Override
                                public void onClose() {
                                }

                                @Override
                                public void onFinish() {
                                    if (zhenDongIv.getTag().equals("0")) {
                                        zhenDongIv.setTag("1");
                                        zhenDongIv.setImageResource(R.mipmap.switch_open);
                                        SaveUserInfoManager.getInstance(context).save("is_shake", "1");

                                    } else {
                                        zhenDongIv.setTag("0");
                                        zhenDongIv.setImageResource(R.mipmap.switch_close);
                                        SaveUserInfoManager.getInstance(context).save("is_shake", "0");

                                    }
                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                }

                                @Override
                                public void onGuarantee(String permission, int position) {

                                }
                            });
                } else {
                    // Same flip as in onFinish, for the case where permission is already held: the
                    // tag, the image and the saved "is_shake" value change together.
                    if (zhenDongIv.getTag().equals("0")) {
                        zhenDongIv.setTag("1");
                        zhenDongIv.setImageResource(R.mipmap.switch_open);
                        SaveUserInfoManager.getInstance(context).save("is_shake", "1");

                    } else {
                        zhenDongIv.setTag("0");
                        zhenDongIv.setImageResource(R.mipmap.switch_close);
                        SaveUserInfoManager.getInstance(context).save("is_shake", "0");

                    }
                }
                break;
        }
    }

    /**
     * 输入QQ号并绑定
     */
    private void bindQQ() {
        // Digits-only input. The positive button trims the text and rejects an empty value before
        // any request is started.
        final EditText etQq = new EditText(context);
        etQq.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        new android.app.AlertDialog.Builder(context).setTitle("绑定QQ").setView(etQq)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    final String qq = etQq.getText().toString().trim();
                    if (TextUtils.isEmpty(qq)) {
                        Util.toast(context, "请输入QQ号");
                        return;
                    }
                    new AsyncTask<Void, Void, ABCResult>() {
                        @Override
                        protected ABCResult doInBackground(Void... voids) {
                            // Runs off the main thread and sends the typed number with the shared
                            // user's id.
                            return GetDataImpl.getInstance(context).bindingQQ(qq, AppService.getUserInfo().getId());
                        }

                        @Override
                        protected void onPostExecute(ABCResult result) {
                            // A null result or a destroyed activity ends here silently, which
                            // keeps the views from being touched after the screen is gone.
                            if (result == null || isDestory()) {
                                return;
                            }
                            // A value of "1" in A marks success, and only then are the shared user
                            // and the label updated; the server's message in B is shown in both
                            // cases.
                            if ("1".equals(result.getA())) {
                                AppService.getUserInfo().setQq(qq);
                                tv_qq.setText(qq);
                            }
                            Util.toast(context, result.getB());
                        }
                    }.execute();
                }).show();
    }

    /**
     * 安装包完成下载后 是否自动删除
     */
    private void setPackageDeleteType(final String type) {
        // Sends the login name with "1" for on or "0" for off; the callback only reports the
        // outcome and never changes the switch.
        NetWork.getInstance().userSetting(AppService.getUserInfo().getUser_login(), type, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Util.toast(context, "设置失败");
            }

            @Override
            public void onResponse(ABCResult response) {
                // A null response gives no feedback at all, while a network error shows "设置失败".
                if (response == null) {
                    return;
                }
                if ("1".equals(response.getA())) {
                    if(type.equals("1")){
                        Util.toast(context, "已开启");
                    }else{
                        Util.toast(context, "已关闭");
                    }
                } else {
                    Util.toast(context, response.getB());
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Sets up the title bar and version label, binds the rows, restores the shake switch, then
        // starts the two background loads and builds the avatar dialog.
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "个人中心");
        tv_version.setText("版本：" + APPUtil.getVersionName(context));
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

        // Restores the shake switch. A saved "1" shows it on and any other non-empty value shows
        // it off. An empty value shows it off when permission had to be requested, but on when
        // permission was already held.
        boolean permission = HiPermission.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!permission) {
            List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
            permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储卡", R.drawable.permission_ic_storage));
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写存储卡", R.drawable.permission_ic_storage));
            HiPermission.create(this)
                    .permissions(permissionItems)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                        }

                        @Override
                        public void onFinish() {
                            if (!TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("is_shake"))) {
                                if ("1".equals(SaveUserInfoManager.getInstance(context).get("is_shake"))) {
                                    zhenDongIv.setTag("1");
                                    zhenDongIv.setImageResource(R.mipmap.switch_open);
                                } else {
                                    zhenDongIv.setTag("0");
                                    zhenDongIv.setImageResource(R.mipmap.switch_close);
                                }
                            } else {
                                zhenDongIv.setTag("0");
                                zhenDongIv.setImageResource(R.mipmap.switch_close);
                            }
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });
        } else {
            if (!TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("is_shake"))) {
                if ("1".equals(SaveUserInfoManager.getInstance(context).get("is_shake"))) {
                    zhenDongIv.setTag("1");
                    zhenDongIv.setImageResource(R.mipmap.switch_open);
                } else {
                    zhenDongIv.setTag("0");
                    zhenDongIv.setImageResource(R.mipmap.switch_close);
                }
            } else {
                // With no saved "is_shake" and permission already granted, the switch starts in
                // the on state without saving anything.
                zhenDongIv.setTag("1");
                zhenDongIv.setImageResource(R.mipmap.switch_open);
            }
        }
        // getUserInfo and isBinding return at once and fill the views later. The dialog is built
        // synchronously between them, so it exists before the avatar row can be tapped.
        getUserInfo();
        intiDialogBottom(context);
        isBinding();
    }

    /**
     * 加载用户信息
     */
    private void getUserInfo() {
        // Fetches the user by the current id in the background and replaces the shared AppService
        // user with the result before any field is read back.
        AsyncTask<Void, Void, UserInfo> task = new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getGetUserInfo(AppService.getUserInfo().getId());

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                if (isDestory()) {
                    return;
                }
                // After this call every AppService.getUserInfo() below returns the freshly fetched
                // object, so other screens that read AppService see it too.
                AppService.setUserInfo(userInfo);
                // Sets up the delete-package switch tag that the click handler in onViewClicked
                // depends on: "1" gives on, anything else gives off.
                if(AppService.getUserInfo().getDeletePackageType().equals("1")){
                    deletePackageIv.setTag("1");
                    deletePackageIv.setImageResource(R.mipmap.switch_open);
                }else{
                    deletePackageIv.setTag("0");
                    deletePackageIv.setImageResource(R.mipmap.switch_close);
                }

                nikeNameTv.setText(AppService.getUserInfo().getUser_nicename());
                tvUsername.setText(AppService.getUserInfo().getUser_login());
                tv_qq.setText(AppService.getUserInfo().getQq());
                // The label changes only for "1"; for any other value the layout's default text
                // and colour stay.
                if (AppService.getUserInfo().getIs_real().equals("1")) {
                    recognizeTv.setText("已认证");
                    recognizeTv.setTextColor(getResources().getColor(R.color.bool_green));
                }
                // The default avatar is shown while loading and again on error. The image is
                // cropped to a circle and cached on disk in every form.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.task_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .error(R.mipmap.task_avatar);
                Glide.with(context).load(userInfo.getAvatar()).apply(options).into(userIcon);

            }
        };
        task.execute();
    }

    /**
     * Layout that BaseActivity inflates for this screen.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.activity_safe;
    }

    /**
     * Returns true so that onEventComming receives EventCenter events through BaseActivity.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(final EventCenter center) {
        // Only nickname-change events matter. Their data is a String that is stored now and shown
        // on the next onResume.
        if (center.getEventCode() != EventCenter.EventCode.CHNAGE_NIKE_NAME) {
            return;
        }
        nickName = (String) center.getData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows a nickname changed on another screen once the user returns here; if none is
        // stored, the server value from getUserInfo stays.
        if (!TextUtils.isEmpty(nickName)) {
            nikeNameTv.setText(nickName);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the rows bound in initView and the three buttons of the bottom dialog, which
        // intiDialogBottom also registers with this listener.
        switch (v.getId()) {
            // A logged-out user is sent to the login screen instead of seeing the avatar dialog.
            case R.id.rl_user_icon:
                if (!AppService.isLogined) {
                    Util.skip((Activity) context, LoginActivity.class);
                } else {
                    dialogShow();
                }
                break;
            // This row and the nickname row both open AuthenticationActivity and differ only in
            // the mode argument, 1 here and 0 there.
            case R.id.safe_rl_rz:
                AuthenticationActivity.startSelf(context, 1);
                break;
            case R.id.shooting:
                if (AppService.isLogined) {
                    startCameraBefore();
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.album:
                if (AppService.isLogined) {
                    startAlbum();
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_cancel:
                dialogCancel();
                break;
            case R.id.rl_password:
                // Inputs are checked in order: old password empty, then new or repeated password
                // empty, then mismatch. The first failing check shows a toast and stops before any
                // request.
                DialogUtil.forgetPwdDialog(UserSettingActivity.this, new DialogUtil.ForgetPwdBack() {
                    @Override
                    public void onOkClick(final String oldPwd, final String newPwd, String againPwd) {
                        if (TextUtils.isEmpty(oldPwd)) {
                            Util.toast(context, "请输入旧密码");
                            return;
                        }
                        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(againPwd)) {
                            Util.toast(context, "请输入新密码");
                            return;
                        }
                        if (!newPwd.equals(againPwd)) {
                            Util.toast(context, "两次输入新密码不一致");
                            return;
                        } else {
                            AsyncTask<Void, Void, YzmResult> task = new AsyncTask<Void, Void, YzmResult>() {
                                @Override
                                protected YzmResult doInBackground(Void... voids) {
                                    // Sends the old and new passwords with the user id in the
                                    // background; the repeated entry is only compared locally.
                                    return GetDataImpl.getInstance(UserSettingActivity.this).setPassUrl(oldPwd, newPwd, AppService.getUserInfo().getId());
                                }

                                @Override
                                protected void onPostExecute(final YzmResult yzmResult) {
                                    super.onPostExecute(yzmResult);
                                    // A null result ends the task without any message.
                                    if (yzmResult == null) {
                                        return;
                                    }
                                    if (yzmResult.getA().equals("1")) {
                                        // The chat account password is changed only after the
                                        // server accepts the new password. The saved login is then
                                        // marked logged out and the user is sent back to login
                                        // whatever gotResult reports.
                                        JMessageClient.updateUserPassword(oldPwd, newPwd, new BasicCallback() {
                                            @Override
                                            public void gotResult(int responseCode, String responseMessage) {
                                                Toast.makeText(UserSettingActivity.this, yzmResult.getB() + "，请重新登陆", Toast.LENGTH_SHORT).show();
                                                SaveUserInfoManager.getInstance(context).save("isLogined", "0");
                                                AppService.logout();
                                                Util.skip(UserSettingActivity.this,LoginActivity.class);
                                            }
                                        });
                                    } else {

                                        // On rejection the server's message in B is shown and the
                                        // user stays logged in.
                                        Toast.makeText(UserSettingActivity.this, yzmResult.getB(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            };
                            task.execute();
                        }


                    }
                });

                break;
            case R.id.safe_rl_nicheng:
                AuthenticationActivity.startSelf(context, 0);
                break;
            case R.id.rl_bind:
                // state comes from isBinding. While that request is still running it is 0, so a
                // tap in that window opens the bind screen.
                if (state == 0) {
                    Util.skip((Activity) context, BindPhoneActivity.class);
                } else {
                    // postSticky keeps the event in EventBus, so UnbindPhoneActivity can read the
                    // phone number after it registers.
                    EventBus.getDefault().postSticky(new EventCenter<String>(EventCenter.EventCode.CANCEL_BIND_PHONE, phoneNumber));
                    Util.skip((Activity) context, UnbindPhoneActivity.class);
                }

                break;
            case R.id.tv_logout:
                // Clears the app session, logs out of the JMessage chat client and posts a sticky
                // SAFE_LOGIN_OUT event with null data before closing the screen.
                AppService.logout();
                JMessageClient.logout();  //退出极光登录
                EventBus.getDefault().postSticky(new EventCenter<Bundle>(EventCenter.EventCode.SAFE_LOGIN_OUT, null));
                finish();
                break;
        }
    }


    /**
     * 判断是否绑定
     */
    public void isBinding() {

        // Asks the server for the phone binding state in the background, and on success stores
        // state and phoneNumber for the bind row.
        AsyncTask<Void, Void, CheckBindResult> task = new AsyncTask<Void, Void, CheckBindResult>() {
            @Override
            protected CheckBindResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(UserSettingActivity.this).getcheckBindingUrl(AppService.getUserInfo().getId());
            }

            @Override
            protected void onPostExecute(CheckBindResult checkBindResult) {
                super.onPostExecute(checkBindResult);
                // getcheckBindingUrl gives null without a user id, and that result is skipped. On
                // state 1 the phone number is kept for the unbind hand-off.
                if (checkBindResult != null && checkBindResult.getA() != null && "1".equals(checkBindResult.getA())) {
                    // State 1 means a phone is bound; any other value leaves the label with its
                    // layout text.
                    state = checkBindResult.getC().getState();
                    if (state == 1) {
                        phoneNumber = checkBindResult.getC().getPhoneNumber();
                        bindStateTv.setText(checkBindResult.getC().getPhoneNumber());
                    } else {
                        // This branch only recolours the verification label and keeps its text.
                        recognizeTv.setTextColor(getResources().getColor(R.color.bool_green));
                    }
                }
            }


        };
        task.execute();
    }

    /**
     * 初始化更换头像的底部弹出框
     */
    private void intiDialogBottom(Context context) {
        // The dialog can be dismissed with back or an outside touch, and its buttons report to
        // onClick.
        dialogBottom = new Dialog(context, R.style.DialogBottom);
        dialogBottom.setCancelable(true);
        // dialog_head_choose supplies the shooting, album and btn_cancel views, each wired to this
        // activity's onClick.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_head_choose, null);
        inflate.findViewById(R.id.shooting).setOnClickListener(this);
        inflate.findViewById(R.id.album).setOnClickListener(this);
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dialogBottom.setContentView(inflate);
        // 获取Window 并设置
        Window dialogWindow = dialogBottom.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 设置屏幕底部
        //设置窗口宽度与屏幕宽度一致
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.x = 0;
        p.y = 0;
        p.width = getResources().getDisplayMetrics().widthPixels;//设置dialog宽度为屏幕的宽度
        // Measuring with 0, the unspecified spec, gives the layout's natural height, which then
        // becomes the window height so the sheet is no taller than its content.
        inflate.measure(0, 0);
        int measuredHeight = inflate.getMeasuredHeight();
        p.height = measuredHeight; // 设置dialog的高度为布局测量的高度
        // Makes the whole dialog window slightly translucent.
        p.alpha = 0.9f; // 设置透明度
        dialogWindow.setAttributes(p);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is handled only when the capture succeeded; a cancelled album pick
        // arrives here with null data.
        switch (requestCode) {
            // The photo is already in temporaryCameraFile through EXTRA_OUTPUT, so the returned
            // intent is not read.
            case START_CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    dealCameraData();
                }
                break;
            // The intent is passed on unchecked; dealAlbumData returns at once on null.
            case START_ALBUM_REQUEST_CODE:
                dealAlbumData(data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the picker only when the first permission in the result was granted for
        // READ_PERMISSION_REQUEST_CODE.
        if (requestCode == READ_PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityAlbum();
        }
    }

    /**
     * Skips the call when the dialog is missing or already showing.
     */
    private void dialogShow() {
        if (dialogBottom != null && !dialogBottom.isShowing()) {
            dialogBottom.show();
        }
    }

    /**
     * Dismisses the dialog only if it is showing, so calling it twice is harmless.
     */
    private void dialogCancel() {
        if (dialogBottom != null && dialogBottom.isShowing()) {
            dialogBottom.cancel();
        }
    }

    /**
     * 打开相册
     */
    private void startAlbum() {
        // Closes the dialog first, then opens the picker directly or after the write storage
        // grant; closing the permission prompt shows a toast and nothing else.
        dialogCancel();
        boolean permission = HiPermission.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!permission) {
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

    /**
     * The action is set to ACTION_PICK and then replaced by ACTION_GET_CONTENT, so only
     * GET_CONTENT takes effect, limited to openable images; the result returns under
     * START_ALBUM_REQUEST_CODE.
     */
    private void startActivityAlbum() {
        final Intent intent;
        intent = new Intent(Intent.ACTION_PICK);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, START_ALBUM_REQUEST_CODE);
    }

    /**
     * 拍照前权限判断
     */
    private void startCameraBefore() {
        // The camera needs CAMERA first, then WRITE_EXTERNAL_STORAGE through checkStoryPermission;
        // onFinish continues the chain once each grant is complete.
        dialogCancel();
        boolean permission = HiPermission.checkPermission(context, Manifest.permission.CAMERA);
        if (!permission) {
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

    /**
     * Second step of the camera chain: write storage is checked or requested, and startCamera runs
     * once it is granted.
     */
    private void checkStoryPermission() {
        boolean permission = HiPermission.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!permission) {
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
     * Uses a fixed name at the external storage root and deletes the old file first, so an earlier
     * photo is never read back; an IOException is only printed.
     */
    private void startCamera() {
        temporaryCameraFile = new File(Environment.getExternalStorageDirectory(), "temporary_camera.jpeg");
        try {
            if (temporaryCameraFile.exists()) {
                temporaryCameraFile.delete();
            }
            temporaryCameraFile.createNewFile();  //创建相片保存路径
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri ;
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(context, APPUtil.getPackageName(context) + ".fileProvider", temporaryCameraFile);
        }else{
            imageUri = Uri.fromFile(temporaryCameraFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, START_CAMERA_REQUEST_CODE);
    }

    /**
     * 配置 BitmapFactory Options
     *
     * @param options   mOptions
     * @param maxWidth  允许加载图片的最大宽度
     * @param maxHeight 允许加载图片的最大高度
     * @return 带压缩比的解码配置
     */
    private BitmapFactory.Options dealOptions(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        // Chooses a sample size from the bounds of the first decode pass, using integer division.
        // For example, 3000x2000 with a 200x200 limit is landscape and wider than 200, so the size
        // is 3000/200 = 15. A square image matches neither branch and keeps 1.
        BitmapFactory.Options wishesOptions = new BitmapFactory.Options();
        final int outWidth = options.outWidth;
        final int outHeight = options.outHeight;
        int scale = 1;
        if (outWidth > outHeight && outWidth > maxWidth) {
            scale = outWidth / maxWidth;
        } else if (outWidth < outHeight && outHeight > maxHeight) {
            scale = outHeight / maxHeight;
        }
        if (scale < 0) scale = 1;
        wishesOptions.inSampleSize = scale;
        // !true is false, so the returned options decode real pixels. RGB_565 uses two bytes per
        // pixel and has no alpha.
        wishesOptions.inJustDecodeBounds = !true;
        wishesOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        return wishesOptions;
    }

    /**
     * Bitmap 转 File
     *
     * @param bitmap
     * @param file
     */
    public void saveBitmapToFile(Bitmap bitmap, File file) {
        // Writes JPEG at quality 100. A null file only logs. Any exception, including one from a
        // null bitmap, deletes the file, so the callers' length() > 0 checks see 0 and skip the
        // upload.
        BufferedOutputStream bufferedOutputStream;
        try {
            if (file == null) {
                Log.i("wishes", "file is null in saveBitmapToFile ");
                return;
            }
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * 压缩bitmap 转成小尺寸bitmap
     *
     * @param file      本地File
     * @param maxWidth  允许最大宽度
     * @param maxHeight 允许最大高度
     * @return 压缩后的Bitmap
     */

    public Bitmap compressBitmap(File file, int maxWidth, int maxHeight) {
        // Reads the file twice: a bounds-only pass fills outWidth and outHeight without allocating
        // pixels, and a second pass decodes with the chosen sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception e) {
            // Returns null when the bounds pass throws; saveBitmapToFile then hits a null bitmap
            // inside its own try and deletes the file, so nothing is uploaded.
            return null;
        }
        options.inSampleSize = getSimpleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = !true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * Integer division truncates the size. For example, 1080x1920 with a 120x120 limit is
     * portrait, giving 1920/120 = 16, while 250 wide against a 200 limit gives 1 and decodes at
     * full size. A result of 0 or less becomes 1.
     */
    public int getSimpleSize(int outWidth, int outHeight, int maxWidth, int maxHeight) {
        int scale = 1;
        if (outWidth > outHeight && outWidth > maxWidth) {
            scale = outWidth / maxWidth;
        } else if (outWidth < outHeight && outHeight > maxHeight) {
            scale = outHeight / maxHeight;
        }
        if (scale <= 0) scale = 1;
        return scale;
    }


    /**
     * 相机返回数据处理
     */
    private void dealCameraData() {
        // The camera writes to temporaryCameraFile; here it is shrunk to the icon size and
        // re-encoded into portraitFile, and that file is uploaded.
        portraitSaveFileCreate();// 创建头像保存文件
        // The target is the avatar view's current pixel size, so the stored image is scaled to
        // that view's size rather than to the photo's.
        saveBitmapToFile(
                compressBitmap(temporaryCameraFile, userIcon.getWidth(), userIcon.getHeight()),
                portraitFile);
        // An empty file means compression or writing failed, and no upload is attempted.
        if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);

    }

    /**
     * 相册返回结果数据处理
     */
    private void dealAlbumData(Intent intent) {
        // A cancelled pick returns null data and is ignored silently.
        if (intent == null) {
            return;
        }
        final Uri uri = intent.getData();

        // A result without a URI shows the raw message and stops before the save file is touched.
        if (uri == null) {
            Toast.makeText(context, "data.getData() return null!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            portraitSaveFileCreate();    //创建头像保存文件

            BitmapFactory.Options mOptions = new BitmapFactory.Options();
            mOptions.inJustDecodeBounds = true;
            // The stream is opened twice because the bounds pass reads the first one; the second
            // open decodes with the sample size from dealOptions.
            BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, mOptions);
            BitmapFactory.Options props = dealOptions(mOptions, userIcon.getWidth(), userIcon.getHeight());
            final Bitmap compressedBitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, props);
            saveBitmapToFile(compressedBitmap, portraitFile);
            // Same final check as the camera path: only a non-empty encoded file is uploaded.
            if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片服务器
     */
    private void uploadUserPortrait(File file) {
        // On success the returned string is used both as the image URI for the view and as the
        // shared user's avatar. Both file fields are then cleared, so the next save starts from
        // portraitSaveFileCreate.
        GetDataImpl.getInstance(context).uploadPortrait(AppService.getUserInfo().getId(), file, new GetDataImpl.headPortraitLoadCallback() {
            @Override
            public void success(String result) {
                userIcon.setImageURI(Uri.parse(result));
                AppService.getUserInfo().setAvatar(result);
                portraitFile = null;
                temporaryCameraFile = null;

            }

            @Override
            public void failure(String result) {
                // A failed upload only shows a toast and leaves the file fields set.
                Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 准备头像保存文件
     */

    public void portraitSaveFileCreate() {
        // Builds the path once, then deletes and recreates the file so each save starts from an
        // empty file; if creation throws, the error is only printed.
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
