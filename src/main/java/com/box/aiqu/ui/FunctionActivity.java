/*
 * Shows a function-center screen with the signed-in user's balances, nickname, login name, VIP
 * badge and avatar, and routes taps on its tiles to other screens, sending guests to LoginActivity
 * for many of them. onResume either loads fresh user info on an AsyncTask or resets the fields to
 * guest values, and a logout event also resets them. Tapping the avatar opens a bottom dialog
 * built once in initView. Its camera and album buttons run a permission chain, then an external
 * activity, and onActivityResult decodes the returned image at the avatar view's size, writes it
 * as JPEG to portraitFile and uploads it. The start and result steps share temporaryCameraFile and
 * portraitFile, and both are cleared after a successful upload.
 */
package com.box.aiqu.ui;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.forpublic.ScrollImageViewActivity;
import com.box.aiqu.activity.function.ActivityCenter.MessageActivity;
import com.box.aiqu.activity.function.CustomerService.DealServiceActivity;
import com.box.aiqu.activity.function.FirstPayActivity;
import com.box.aiqu.activity.function.MyGiftActivity;
import com.box.aiqu.activity.function.PtbCoinCash.CashExchangeActivity;
import com.box.aiqu.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.aiqu.activity.function.PtbCoinCash.PtbActivity;
import com.box.aiqu.activity.function.RedPacket.AllRedPacketActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.activity.function.feedback.ComplaintFeedBackActivity;
import com.box.aiqu.activity.function.invate.InvateActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.function.rebate.RebateActivity;
import com.box.aiqu.activity.main.download.GameManageActivity;
import com.box.aiqu.activity.main.transfer.TransferActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.Util;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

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

/**
 * 功能中心
 */

public class FunctionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are looked up with findViewById in initView, not bound by ButterKnife, and each
     * clickable one gets this activity as its listener, so its taps arrive in onClick.
     */
    private LinearLayout mFirstPayLl;
    private LinearLayout mGameLl;
    private LinearLayout mZhuanYouLl;
    private RelativeLayout mMessageLl;
    private RelativeLayout mPayRecordLl;
    private LinearLayout mPtbLl;
    private RelativeLayout mGonggaoLl;
    private RelativeLayout mShanTuiLl;
    private LinearLayout mVipLl;
    private ImageView mIvChangeInfo;
    private ImageView mIvUp;
    private LinearLayout llJb;
    private LinearLayout llPtb;
    private LinearLayout llCash;
    private TextView mCoinTv;
    private TextView mPtbTv;
    private TextView cashTv;

    private TextView mNikeNameTv,mUserNameTv;

    @Override
    protected int getLayoutView() {
        // The layout that supplies both the findViewById lookups in initView and the @BindView
        // fields below.
        return R.layout.activity_function;
    }
    /**
     * ButterKnife injects these fields, so they stay null until binding has run. onResume, the
     * logout handler and the AsyncTask callback all write to them.
     */
    @BindView(R.id.iv_user_center)
    ImageView changeUserInfoIv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_icon)//头像
    SimpleDraweeView userIcon;
    @BindView(R.id.user_ll_vip)
    ImageView vipIv;
    /**
     * Handles only the ButterKnife-bound clicks listed here. Views wired by hand in initView, and
     * the dialog buttons, go through onClick instead.
     */
    @OnClick({R.id.iv_user_center, R.id.ll_complaint_feedback, R.id.iv_icon, R.id.ll_invate_friend,
    R.id.ll_customer_service,R.id.ll_reward})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_icon:
                // A signed-in user gets the photo-source dialog for changing the avatar, and a
                // guest is sent to log in first.
                if (AppService.isLogined){
                   dialogShow();
                }else {
                    Util.skip((Activity) context, LoginActivity.class);
                }
                break;
            case R.id.ll_invate_friend:
                if (AppService.isLogined){
                    Util.skip(this, InvateActivity.class);
                }else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.ll_customer_service:
                // Customer service and rewards open without a login check.
                Util.skip(this, DealServiceActivity.class);
                break;
            case R.id.ll_complaint_feedback:
                //跳转到投诉与反馈
                if (AppService.isLogined){
                    Util.skip((Activity) context, ComplaintFeedBackActivity.class);
                }else {
                    Util.skip((Activity) context, LoginActivity.class);
                }
                break;
            case R.id.ll_reward:
                //奖励
                Util.skip(this, ScrollImageViewActivity.class);
                break;
            case R.id.iv_user_center:
                if (AppService.isLogined){
                    Util.skip(this, UserSettingActivity.class);
                }else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "功能中心");
        ImageView ivBack = (ImageView) findViewById(R.id.tv_back);
        // The title bar's back view is hidden. Closing this screen goes through iv_up, whose click
        // calls finish().
        ivBack.setVisibility(View.GONE);
        mIvUp = (ImageView) findViewById(R.id.iv_up);
        mIvUp.setOnClickListener(this);
        mIvChangeInfo = (ImageView) findViewById(R.id.iv_change_info);
        mIvChangeInfo.setOnClickListener(this);
        mMessageLl = (RelativeLayout) findViewById(R.id.ll_message);
        mMessageLl.setOnClickListener(this);

        mPayRecordLl = (RelativeLayout) findViewById(R.id.ll_pay_record);
        mPayRecordLl.setOnClickListener(this);

        mShanTuiLl = (RelativeLayout) findViewById(R.id.ll_shantui);
        mShanTuiLl.setOnClickListener(this);

        mGonggaoLl = (RelativeLayout) findViewById(R.id.ll_gonggao);
        mGonggaoLl.setOnClickListener(this);

        mGameLl = (LinearLayout) findViewById(R.id.ll_game);
        mGameLl.setOnClickListener(this);

        mZhuanYouLl = (LinearLayout) findViewById(R.id.ll_zhuan_you);
        mZhuanYouLl.setOnClickListener(this);

        mPtbLl = (LinearLayout) findViewById(R.id.ll_ptb);
        mPtbLl.setOnClickListener(this);

        mFirstPayLl = (LinearLayout) findViewById(R.id.ll_first_pay);
        mFirstPayLl.setOnClickListener(this);

        mVipLl = (LinearLayout) findViewById(R.id.ll_vip);
        mVipLl.setOnClickListener(this);

        //基本信息显示
        llJb = (LinearLayout) findViewById(R.id.function_ll_jb);
        // The three balance tiles open the coin, platform-coin and cash screens through onClick,
        // each behind the login check.
        llJb.setOnClickListener(this);
        llPtb = (LinearLayout) findViewById(R.id.function_ll_ptb);
        llPtb.setOnClickListener(this);
        llCash = (LinearLayout) findViewById(R.id.function_ll_cash);
        llCash.setOnClickListener(this);
        mNikeNameTv = (TextView) findViewById(R.id.tv_nike_name);
        mUserNameTv = (TextView) findViewById(R.id.tv_username);
        mCoinTv = (TextView) findViewById(R.id.tv_coin);
        mPtbTv = (TextView) findViewById(R.id.tv_ptb);
        cashTv = (TextView) findViewById(R.id.tv_cash);

        // The dialog is built once here. dialogShow and dialogCancel only toggle it, and its three
        // buttons report to onClick because this activity is their listener.
        intiDialogBottom(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so balances are fetched again after the user comes
        // back from another screen, and guest values replace whatever a previous session showed.
        if (AppService.isLogined) {
            getPtbInfo();
        } else {
            // Guest state shows zero for all three balances, the default avatar and an empty login
            // name.
            mPtbTv.setText("0");
            cashTv.setText("0");
            mCoinTv.setText("0");
            // Guests still see the slogan from the previously cached AppService user, so
            // that object is expected to exist even when logged out.
            mUserNameTv.setText(AppService.getUserInfo().getDuanyu());
            mNikeNameTv.setText("请先登录");
            vipIv.setVisibility(View.INVISIBLE);
            userIcon.setImageResource(R.mipmap.task_avatar);
            tvName.setText("");
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 290: 退出登录
        if (eventCenter.getEventCode() == EventCenter.EventCode.SAFE_LOGIN_OUT) {
            // Logout resets balances, nickname, VIP badge and avatar at once. mUserNameTv and
            // tvName are only reset by the guest branch of onResume on the next resume.
            mPtbTv.setText("0");
            cashTv.setText("0");
            mCoinTv.setText("0");
            mNikeNameTv.setText("请先登陆");
            vipIv.setVisibility(View.INVISIBLE);
            userIcon.setImageResource(R.mipmap.task_avatar);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_up:
                // Closes this screen, since the title bar's back view was hidden in initView.
                finish();
                break;
            case R.id.iv_change_info:
                if (AppService.isLogined){
                    Util.skip((Activity) context, UserSettingActivity.class);
                }else {
                    Util.skip((Activity) context, LoginActivity.class);
                }
                break;
            case R.id.ll_message:
                // Opens without a login check.
                Util.skip(this, MyGiftActivity.class);
                break;
            case R.id.ll_pay_record:
                if (AppService.isLogined){
                    Util.skip(this, RebateActivity.class);
                }else {
                    Util.skip((Activity) context, LoginActivity.class);
                }
                break;
            case R.id.ll_service:
                if (AppService.isLogined){
                    Util.skip(this, DealServiceActivity.class);
                }else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.ll_shantui:
                if (AppService.isLogined){
                    // The transfer screen is started through its own startself helper instead of
                    // Util.skip.
                    TransferActivity.startself(this);
                }else {
                    Util.skip((Activity) context, LoginActivity.class);
                }
                break;
            case R.id.ll_gonggao:
                // Notices and game management open without a login check.
                Util.skip(this, MessageActivity.class);
                break;
            case R.id.ll_game:
                Util.skip(this, GameManageActivity.class);
                break;
            case R.id.ll_zhuan_you:
                if (AppService.isLogined){
                    Util.skip(this, AllRedPacketActivity.class);
                }else{
                    Util.skip((Activity) context, LoginActivity.class);
                }
                break;
            // The view stored as mPtbLl uses id ll_ptb and opens the same screen as
            // function_ll_ptb.
            case R.id.ll_ptb:
                    if (AppService.isLogined){
                        Util.skip(this, PtbActivity.class);
                    }else {
                        Util.skip(this, LoginActivity.class);
                    }

                break;
            case R.id.ll_first_pay:
                if (AppService.isLogined){
                    Util.skip(this, FirstPayActivity.class);
                }else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.ll_vip:
                if (AppService.isLogined){
                    Util.skip(this, VIPActivity.class);
                }else {
                   Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.function_ll_ptb:
                if (AppService.isLogined){
                    Util.skip(this, PtbActivity.class);
                }else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.function_ll_jb:{
                if (AppService.isLogined){
                    Util.skip(this, CoinExchangeActivity.class);
                }else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            }
            case R.id.function_ll_cash:{
                if (AppService.isLogined){
                    Util.skip(this, CashExchangeActivity.class);
                }else {
                    Util.skip(this, LoginActivity.class);
                }
                break;}
                case R.id.shooting:
                // Camera path: startCameraBefore closes the dialog, asks for the camera
                // permission, then storage, then launches the camera.
                if (AppService.isLogined) {
                    startCameraBefore();
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.album:
                if (AppService.isLogined) {
                    // Album path: startAlbum closes the dialog, checks storage permission and
                    // opens the image picker.
                    startAlbum();
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.btn_cancel:
                // Only hides the dialog. It stays built for the next avatar tap.
                dialogCancel();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the current user by id on a background thread. onPostExecute then runs on the main
     * thread, so it may touch views and the shared AppService user directly.
     */
    private void getPtbInfo() {
        new AsyncTask<Void, Void, UserInfo>() {

            @Override
            protected UserInfo doInBackground(Void... voids) {
                // Uses the id of the user already held by AppService, so this only makes sense
                // while AppService.isLogined is true, which onResume checks before calling.
                return GetDataImpl.getInstance(context).getGetUserInfo(AppService.getUserInfo().getId());
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                // The fetched user replaces the shared AppService user. Other screens and
                // the upload callback read login name and profile fields from it.
                AppService.setUserInfo(userInfo);
                mPtbTv.setText(userInfo.getPtb());
                cashTv.setText(userInfo.getCash());

                // Concatenating with "" yields a String, so setText never takes the int overload,
                // which TextView treats as a string resource id.
                mCoinTv.setText(userInfo.getGoldcoin() + "");
                mUserNameTv.setText(userInfo.getDuanyu());
                mNikeNameTv.setText(userInfo.getUser_nicename());
                // The login name is shown in parentheses, e.g. a login of abc shows as (abc).
                tvName.setText("("+userInfo.getUser_login()+")");
                // An empty expiry or the literal "0" hides the VIP badge. This branch never sets
                // it visible again, so a later non-empty expiry leaves it as it was.
                if (TextUtils.isEmpty(userInfo.getMembership_expiry_time()) ||
                        "0".equals(userInfo.getMembership_expiry_time())) {
                  vipIv.setVisibility(View.INVISIBLE);
                }
                // The avatar is only replaced when the server returns a non-empty URL. Otherwise
                // the view keeps its current image.
                if(!TextUtils.isEmpty(userInfo.getAvatar())) {
                    // A circular rounding hierarchy with a 1000 ms fade, built fresh on each
                    // refresh before the URL is set.
                    GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                            .newInstance(context.getResources())
                            .setRoundingParams(RoundingParams.asCircle())
                            .setFadeDuration(1000)//渐进式加载延迟时间
                            .build();
                    userIcon.setHierarchy(hierarchy);
                    AppService.getUserInfo().setAvatar(userInfo.getAvatar());
                    // Persists the login flag and the uid so the stored session matches the user
                    // just fetched.
                    SaveUserInfoManager.getInstance(context).save("isLogined", "1");
                    SaveUserInfoManager.getInstance(context).save("uid", AppService.getUserInfo().getId());
                    userIcon.setImageURI(Uri.parse(userInfo.getAvatar()));
                }
            }
        }.execute();
    }
    private void intiDialogBottom(Context context) {
        // DialogBottom supplies the dialog's look. setCancelable(true) lets the back key dismiss
        // it.
        dialogBottom = new Dialog(context, R.style.DialogBottom);
        dialogBottom.setCancelable(true);
        // 设置宽度为屏宽, 靠近屏幕底部。
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_head_choose, null);
        layout.findViewById(R.id.shooting).setOnClickListener(this);
        layout.findViewById(R.id.album).setOnClickListener(this);
        layout.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dialogBottom.setContentView(layout);
        final Window window = dialogBottom.getWindow();
        // 当Dialog的实际大小改变时,对话框的位置也会发生改变。
        window.setGravity(Gravity.BOTTOM);
        // 获取对话框的布局参数
        final WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;// 获取屏幕的宽度
        // The window spans the full screen width in pixels, while gravity BOTTOM and x/y of 0 pin
        // it to the bottom edge.
        params.width = screenWidth;
        // measure(0, 0) passes UNSPECIFIED specs for both axes, so the measured height is the
        // content's natural height, which becomes the window height.
        layout.measure(0, 0);
        params.height = layout.getMeasuredHeight();
        // Makes the whole dialog window slightly translucent.
        params.alpha = 0.9f;
        window.setAttributes(params);
    }
    /**
     * Request codes that keep permission results and activity results apart. Each must differ from
     * the others used by this screen.
     */
    public final int CAMERA_PERMISSION_REQUEST_CODE = 0x10;
    public final int READ_PERMISSION_REQUEST_CODE = 0x11;
    public final int START_CAMERA_REQUEST_CODE = 0x20;
    public final int START_ALBUM_REQUEST_CODE = 0x21;
    /**
     * Built once in intiDialogBottom and reused for every avatar tap.
     */
    private Dialog dialogBottom;
    /**
     * The processed avatar is written under this name at the root of external storage.
     */
    private String portraitFileName = "portrait.jpeg";
    /**
     * Created lazily by portraitSaveFileCreate and set to null after a successful upload, so the
     * next image gets a fresh File object.
     */
    private File portraitFile;
    /**
     * The camera writes its full-size photo here through EXTRA_OUTPUT, and dealCameraData reads it
     * back.
     */
    private File temporaryCameraFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results are routed by request code, and the camera result only when the capture
        // succeeded. The camera branch reads
        // temporaryCameraFile and the album branch reads the returned Intent's data.
        switch (requestCode) {
            case START_CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    dealCameraData();
                }
                break;
            case START_ALBUM_REQUEST_CODE:
                // The album branch does not check resultCode. A cancelled pick normally arrives
                // with null data, and dealAlbumData returns early on that.
                dealAlbumData(data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_PERMISSION_REQUEST_CODE:
                // Only the first result is checked, because one permission is requested per code.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityAlbum();
                }
                break;
        }
    }

    /**
     * 展示底部对话框
     */
    private void dialogShow() {
        if (dialogBottom != null) {
            // The isShowing check keeps repeated avatar taps from showing the same dialog twice.
            if (!dialogBottom.isShowing()) {
                dialogBottom.show();
            }
        }
    }

    /**
     * 隐藏底部对话框
     */
    private void dialogCancel() {
        if (dialogBottom != null) {
            // Cancels only a dialog that is showing, so calling this from the camera and album
            // paths is harmless when it is already hidden.
            if (dialogBottom.isShowing()) {
                dialogBottom.cancel();
            }
        }
    }

    private void startAlbum() {
        // The dialog is hidden first so it is not left on screen behind the permission prompt or
        // the picker.
        dialogCancel();
        // When storage permission is already granted the picker opens at once. Otherwise
        // HiPermission prompts, onFinish opens the picker, and onClose only shows a toast, which
        // ends the flow.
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

        } else
            startActivityAlbum();
    }
    private void startActivityAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // setAction replaces ACTION_PICK, so the intent is really GET_CONTENT for openable items
        // of any image MIME type. Its result comes back under START_ALBUM_REQUEST_CODE.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, START_ALBUM_REQUEST_CODE);
    }

    private void startCameraBefore() {
        // The order is camera permission, then storage permission, then startCamera. Each step
        // continues only from onFinish or when the permission is already held.
        dialogCancel();
        if (!HiPermission.checkPermission(context,Manifest.permission.CAMERA)) {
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

        } else
            checkStoryPermission();
    }
    /**
     * WRITE_EXTERNAL_STORAGE is checked here because the temporary photo file lives on external
     * storage.
     */
    private void checkStoryPermission() {
        if (!HiPermission.checkPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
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

        } else
            startCamera();
    }
    private void startCamera() {
        // A fixed file name at the root of external storage. Deleting and recreating it gives the
        // camera an empty target each time, and a failed createNewFile is only logged while the
        // camera is still launched.
        temporaryCameraFile = new File(Environment.getExternalStorageDirectory(), "temporary_camera.jpeg");
        try {
            if (temporaryCameraFile.exists()) {
                temporaryCameraFile.delete();
            }
            temporaryCameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果是7.0以上的API，意图需要变化一下
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, APPUtil.getPackageName(context) + ".fileProvider", temporaryCameraFile);
        } else
            uri = Uri.fromFile(temporaryCameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, START_CAMERA_REQUEST_CODE);
    }
    /**
     * Builds fresh decode options from a bounds-only decode and leaves the input untouched. For
     * example, a 4000x3000 landscape image with a 200-pixel-wide target gives a size of 4000/200 =
     * 20, and the decoder uses a power of two at or below it, so it decodes at 1/16. A square
     * image takes neither branch and keeps a size of 1.
     */
    private BitmapFactory.Options dealOptions(BitmapFactory.Options options, int requestWidth, int requestHeight) {

        BitmapFactory.Options newOptions = new BitmapFactory.Options();
        int width = options.outWidth;
        int height = options.outHeight;

        int size = 1;
        if (width > height && width > requestWidth) {
            size = width / requestWidth;

        } else if (width < height && height > requestHeight) {
            size = height / requestHeight;
        }
        if (size < 0) {
            size = 1;
        }
        newOptions.inSampleSize = size;     // 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设为 false 啦
        newOptions.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel and no alpha, which halves memory compared with
        // ARGB_8888 for an opaque photo.
        newOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        return newOptions;
    }
    /**
     * Writes the bitmap as JPEG at quality 100. A null bitmap throws inside the try block, the
     * file is deleted, and its length becomes 0, so the callers' length check then skips the
     * upload.
     */
    public void saveBitmapToFile(Bitmap bitmap, File file) {
        try {
            if (file == null) {
                Log.i("wishes", "file is null in saveBitmapToFile ");
                return;
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }
    /**
     * Decodes in two passes. The first reads only the dimensions, and the second decodes pixels
     * with the computed sample size. It returns null when the first pass throws or the file cannot
     * be decoded.
     */
    public Bitmap compressBitmap(File file, int pixelW, int pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 只读边,不读内容
        try {
            BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception e) {
            return null;
        }
        options.inSampleSize = getSimpleSize(options.outWidth, options.outHeight, pixelW, pixelH);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
    /**
     * Same rule as dealOptions. For example, a 3000x4000 portrait source with a 200x200 target
     * gives 4000/200 = 20. A source already smaller than the target keeps 1, and any result of 0
     * or less is raised to 1.
     */
    public int getSimpleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {

        int inSampleSize = 1;
        //inSampleSize 的单位为pixel
        //当加载大图或者不需要缩放大图时, 使用inSampleSize来进行缩放
        if (srcWidth > srcHeight && srcWidth > dstWidth) {
            inSampleSize = srcWidth / dstWidth;
        } else if (srcWidth < srcHeight && srcHeight > dstHeight) {
            inSampleSize = srcHeight / dstHeight;
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        return inSampleSize;
    }
    private void dealCameraData() {
        portraitSaveFileCreate();
        // Uses the avatar view's current on-screen size as the target, so the stored image is only
        // about as large as it is displayed.
        Bitmap bitmap = compressBitmap(temporaryCameraFile,userIcon.getWidth(), userIcon.getHeight());
        saveBitmapToFile(bitmap, portraitFile);
        // The upload runs only when saveBitmapToFile actually wrote bytes.
        if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);
    }
    private void dealAlbumData(Intent data) {
        if (data == null) {
            return;
        }
        Uri selectedImage = data.getData();
        // Some pickers return an Intent without a URI, and that case is reported with a raw toast
        // and nothing is saved.
        if (selectedImage == null) {
            Toast.makeText(context, "data.getData() return null!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            portraitSaveFileCreate();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This stream is read only for the dimensions. A second openInputStream below is
            // needed because the first stream has already been consumed.
            BitmapFactory.decodeStream(context.getContentResolver().openInputStream(selectedImage), null, options);//不返回bitmap只返回options
            // Passes the avatar view's size as the target, as the camera path does.
            BitmapFactory.Options newOptions = dealOptions(options, userIcon.getWidth(), userIcon.getHeight());

            Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(selectedImage), null, newOptions);
            saveBitmapToFile(bitmap, portraitFile);
            // As in the camera path, the upload runs only when bytes were written.
            if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the saved file for the current user's id. On success the new URL is shown, stored on
     * the shared AppService user, and the session keys are saved again.
     */
    private void uploadUserPortrait(File portraitFile) {
        GetDataImpl.getInstance(context).uploadPortrait(AppService.getUserInfo().getId(), portraitFile, new GetDataImpl.headPortraitLoadCallback() {
            @Override
            public void success(String headUrl) {
                userIcon.setImageURI(Uri.parse(headUrl));
                AppService.getUserInfo().setAvatar(headUrl);
                SaveUserInfoManager.getInstance(context).save("isLogined", "1");
                SaveUserInfoManager.getInstance(context).save("uid", AppService.getUserInfo().getId());
                // Clearing both files makes portraitSaveFileCreate and startCamera build new File
                // objects for the next change.
                FunctionActivity.this.portraitFile = null;
                temporaryCameraFile = null;
            }

            @Override
            public void failure(String errorMessageString) {
                // On failure both files are kept and only a short toast is shown.
                Toast.makeText(context,"失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Creates the File object only once and then replaces any earlier content with a new empty
     * file, so a later failed write cannot leave an old image to upload. A failed createNewFile is
     * only logged.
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
