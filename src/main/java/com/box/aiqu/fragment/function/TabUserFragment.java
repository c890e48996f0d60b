/*
 * Shows the signed-in user's profile header (nickname, account, bound phone, three balances, a VIP
 * marker and a round avatar) and routes taps on its rows to other screens, sending a signed-out
 * user to LoginActivity for most of them. AppService.isLogined and AppService.getUserInfo() are
 * shared state read by nearly every handler, and getPtbInfo reloads the user from the server on an
 * AsyncTask, storing it back into AppService before filling the views. Views are looked up in
 * lazyLoad, so onResume, setUserVisibleHint and onEventComming first check mPtbTv for null.
 * Changing the avatar runs from the bottom dialog through a permission check, the camera or the
 * gallery, onActivityResult, a downsampled decode and a JPEG write, and ends in
 * uploadUserPortrait.
 */
package com.box.aiqu.fragment.function;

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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.forpublic.ScrollImageViewActivity;
import com.box.aiqu.activity.function.ActivityCenter.MessageActivity;
import com.box.aiqu.activity.function.CustomerService.DealServiceActivity;
import com.box.aiqu.activity.function.MyGiftActivity;
import com.box.aiqu.activity.function.PtbCoinCash.BuyCashActivity;
import com.box.aiqu.activity.function.PtbCoinCash.CashExchangeActivity;
import com.box.aiqu.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.aiqu.activity.function.PtbCoinCash.PtbActivity;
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
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.ui.VIPActivity;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能：我的界面
 */

public class TabUserFragment extends LazyLoadFragment implements View.OnClickListener {
    /**
     * temporaryCameraFile receives the camera's full-size output, and portraitFile holds the
     * downsampled JPEG that gets uploaded. A successful upload sets both to null, so the next
     * photo builds new File objects for the same paths.
     */
    private File temporaryCameraFile,portraitFile;
    /**
     * Permission codes come back through onRequestPermissionsResult and activity codes through
     * onActivityResult; the four values differ so that each callback can tell its own cases apart.
     */
    public  final int CAMERA_PERMISSION_REQUEST_CODE = 0X00000010;//拍照授权
    public  final int READ_PERMISSION_REQUEST_CODE = 0X00000011;//读取授权
    public  final int START_CAMERA_REQUEST_CODE = 0X00000020;//启动照相页面
    public  final int START_ALBUM_REQUEST_CODE = 0X00000021;//启动相册页面
    /**
     * Relative to the external storage root; portraitSaveFileCreate deletes and recreates this
     * file before every write, so only the latest portrait is kept.
     */
    private String portraitFileName = "portrait.jpeg";
    /**
     * Built once in lazyLoad and null before that, which is why dialogShow and dialogCancel check
     * for null first.
     */
    private Dialog dialogBottom;
    private LinearLayout mZhuanYouLl;
    private LinearLayout mGameLl;
    private LinearLayout mStartServerLl;
    private LinearLayout mFirstPayLl;
    private LinearLayout mPayRecordLl;
    private LinearLayout mVipLl;
    private LinearLayout mGonggaoLl;
    private LinearLayout llJb;
    private LinearLayout llPtb;
    private LinearLayout llCash;
    private TextView mNikeNameTv;
    private TextView mPhoneNumberTv;
    /**
     * Assigned in lazyLoad; the lifecycle and event handlers treat a non-null mPtbTv as the sign
     * that all the looked-up views are ready.
     */
    private TextView mPtbTv;
    private TextView mCoinTv;
    private TextView cashTv;
    private ImageView mIvChangeInfo;
    @BindView(R.id.iv_icon)
    ImageView userIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.user_ll_vip)
    ImageView vipIv;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.ll_customer_service)
    LinearLayout llService;
    @BindView(R.id.tv_game)
    TextView tvGame;

    /**
     * Receives the ButterKnife clicks for the ids listed in the annotation. Every branch except
     * the reward entry first checks AppService.isLogined and falls back to LoginActivity; a
     * signed-in avatar tap opens the photo-source dialog, whose buttons report to onClick rather
     * than here.
     */
    @OnClick({R.id.ll_complaint_feedback, R.id.tv_game, R.id.tv_setting, R.id.tv_reward, R.id.iv_icon, R.id.iv_center, R.id.tv_invite, R.id.ll_customer_service})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_center:
            case R.id.iv_center:
            case R.id.tv_setting:// 更多设置
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                } else {
                    Util.skip(mActivity, UserSettingActivity.class);
                }
                break;
            case R.id.tv_invite:// 好友邀请
                if (AppService.isLogined) {
                    startActivity(new Intent(mActivity, InvateActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.iv_icon:
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                } else {
                    dialogShow();
                }
                break;
            case R.id.ll_complaint_feedback:
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                } else {
                    Util.skip(mActivity, ComplaintFeedBackActivity.class);
                }
                break;
            case R.id.tv_reward:
            case R.id.ll_reward:
                Util.skip(mActivity, ScrollImageViewActivity.class);
                break;
            case R.id.ll_customer_service:
                if(AppService.isLogined){
                    startActivity(new Intent(mActivity,DealServiceActivity.class));
                }else{
                    startActivity(new Intent(mActivity,LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // SAFE_LOGIN_OUT resets the header to the logged-out look, and LOGIN_IN refreshes the name
        // and avatar from the stored user info and then reloads the balances.
        if (eventCenter.getEventCode() == EventCenter.EventCode.SAFE_LOGIN_OUT) {
            // An event that arrives before lazyLoad has run is ignored, because the views are
            // still null.
            if (mPtbTv != null) {
                mPtbTv.setText("0");
                cashTv.setText("0");
                mCoinTv.setText("0");
                mNikeNameTv.setText("请先登陆");
                vipIv.setVisibility(View.INVISIBLE);
                userIcon.setImageResource(R.mipmap.task_avatar);
                tvName.setText("爱趣游戏，欢迎您~");
                mPhoneNumberTv.setText("");
                // setImageResource shows the default at once; the Glide load of the same resource
                // then applies circleCrop so it is round like a loaded avatar, and it also
                // replaces any Glide request still loading the previous user's picture into
                // userIcon.
                RequestOptions requestOption = new RequestOptions()
                        .placeholder(R.mipmap.task_avatar)
                        .error(R.mipmap.task_avatar).circleCrop();
                Glide.with(mActivity).load(R.mipmap.task_avatar).apply(requestOption).into(userIcon);
        }

        } else if (eventCenter.getEventCode() == EventCenter.EventCode.LOGIN_IN) {
            // Reads AppService.getUserInfo(), which must already hold the new user; getPtbInfo
            // then overwrites both the shared user and these views with server data.
            if (mNikeNameTv != null) {
                mNikeNameTv.setText(AppService.getUserInfo().getUser_nicename());
                RequestOptions requestOption = new RequestOptions()
                        .placeholder(R.mipmap.task_avatar)
                        .error(R.mipmap.task_avatar).circleCrop();
                Glide.with(mActivity).load(AppService.getUserInfo().getAvatar()).apply(requestOption).into(userIcon);
                getPtbInfo();
            }
        }
    }

    /**
     * Builds the bottom sheet used for picking the avatar source; its shooting, album and
     * btn_cancel buttons all report to this fragment's onClick.
     */
    private void intiDialogBottom(Context context){
        dialogBottom = new Dialog(context, R.style.DialogBottom);
        dialogBottom.setCancelable(true);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_head_choose, null);
        linearLayout.findViewById(R.id.shooting).setOnClickListener(this);
        linearLayout.findViewById(R.id.album).setOnClickListener(this);
        linearLayout.findViewById(R.id.btn_cancel).setOnClickListener(this);

        dialogBottom.setContentView(linearLayout);
        Window windows = dialogBottom.getWindow();
        windows.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlParams = windows.getAttributes();
        wlParams.x = 0;
        wlParams.y = 0;
        // The window spans the full screen width and is pinned to the bottom by the gravity set
        // above.
        wlParams.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0,0) passes an unspecified spec, so the layout reports its natural height, which
        // becomes the window height; alpha 0.9 leaves the window slightly see-through.
        linearLayout.measure(0,0);
        wlParams.height = linearLayout.getMeasuredHeight();
        wlParams.alpha = 0.9f;
        windows.setAttributes(wlParams);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_user_air;
    }

    /**
     * Runs the view lookups and listener setup that every later handler depends on, then builds
     * the avatar dialog once.
     */
    @Override
    protected void lazyLoad() {
        // tv_game is handled in onClick, which sends a signed-in user to MyGiftActivity.
        tvGame.setOnClickListener(this);
        mPayRecordLl = (LinearLayout) findViewById(R.id.ll_pay_record);
        mPayRecordLl.setOnClickListener(this);
        mGonggaoLl = (LinearLayout) findViewById(R.id.ll_gonggao);
        mGonggaoLl.setOnClickListener(this);
        mZhuanYouLl = (LinearLayout) findViewById(R.id.ll_zhuan_you);
        mZhuanYouLl.setOnClickListener(this);
        mVipLl = (LinearLayout) findViewById(R.id.ll_vip);
        mVipLl.setOnClickListener(this);
        llJb = (LinearLayout) findViewById(R.id.function_ll_jb);
        llJb.setOnClickListener(this);
        llPtb = (LinearLayout) findViewById(R.id.function_ll_ptb);
        llPtb.setOnClickListener(this);
        llCash = (LinearLayout) findViewById(R.id.function_ll_cash);
        llCash.setOnClickListener(this);
        mNikeNameTv = (TextView) findViewById(R.id.tv_nike_name);
        mNikeNameTv.setOnClickListener(this);
        mPhoneNumberTv = (TextView) findViewById(R.id.tv_phone_number);
        mCoinTv = (TextView) findViewById(R.id.tv_coin);
        mPtbTv = (TextView) findViewById(R.id.tv_ptb);
        cashTv = (TextView) findViewById(R.id.tv_cash);

        intiDialogBottom(mActivity);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (mPtbTv != null) {
            if (AppService.isLogined) {
                getPtbInfo();
            } else {
                mPtbTv.setText("0");
                cashTv.setText("0");
                mCoinTv.setText("0");
                mPhoneNumberTv.setText("");
                tvName.setText("爱趣游戏，欢迎您~");
                mNikeNameTv.setText("请先登录");
                vipIv.setVisibility(View.INVISIBLE);
                userIcon.setImageResource(R.mipmap.task_avatar);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPtbTv != null) {
            if (AppService.isLogined) {
                getPtbInfo();
            } else {
                mPtbTv.setText("0");
                cashTv.setText("0");
                mCoinTv.setText("0");
                mPhoneNumberTv.setText("");
                tvName.setText("爱趣游戏，欢迎您~");
                mNikeNameTv.setText("请先登录");
                vipIv.setVisibility(View.INVISIBLE);
                userIcon.setImageResource(R.mipmap.task_avatar);
            }
        }
    }

    /**
     * The fetch runs off the main thread and needs AppService.getUserInfo() to be non-null for its
     * id; onPostExecute runs on the main thread and may touch the views. Calls from onResume,
     * setUserVisibleHint and the login event can overlap, and each one writes its own result.
     */
    private void getPtbInfo() {
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... params) {
                return GetDataImpl.getInstance(mActivity).getGetUserInfo(AppService.getUserInfo().getId());
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                // Replaces the shared user object, so the later getUserInfo() calls in this method
                // and elsewhere see the fresh copy.
                AppService.setUserInfo(userInfo);
                mPtbTv.setText(userInfo.getPtb());
                cashTv.setText(userInfo.getCash());
                // Concatenating with "" turns the gold-coin value into text, so 25 is shown as
                // "25".
                mCoinTv.setText(userInfo.getGoldcoin() + "");
                // With no bound mobile the line keeps its previous text, which the signed-out
                // reset paths clear to "".
                if (!TextUtils.isEmpty(userInfo.getMobile())) {
                    mPhoneNumberTv.setText("绑定手机：" + userInfo.getMobile());
                }
                mNikeNameTv.setText(userInfo.getUser_nicename());
                tvName.setText("用户账号：" + userInfo.getUser_login());
                // The marker is hidden when the expiry value is empty or "0" and shown for any
                // other value; for example "0" hides it and any non-empty, non-zero string shows
                // it. The value is never compared with the current time.
                if (TextUtils.isEmpty(userInfo.getMembership_expiry_time()) || "0".equals(userInfo.getMembership_expiry_time())) {
                    vipIv.setVisibility(View.INVISIBLE);
                } else {
                    vipIv.setVisibility(View.VISIBLE);
                }
                // With an empty avatar the icon keeps what it already shows, and the login flags
                // below are not saved.
                if(!TextUtils.isEmpty(userInfo.getAvatar())){
                    RequestOptions requestOption = new RequestOptions()
                            .placeholder(R.mipmap.task_avatar)
                            .error(R.mipmap.task_avatar).circleCrop();
                    Glide.with(mActivity).load(userInfo.getAvatar()).apply(requestOption).into(userIcon);
                    AppService.getUserInfo().setAvatar(userInfo.getAvatar());
                    // Stores the signed-in flag and uid through SaveUserInfoManager, matching what
                    // uploadUserPortrait saves.
                    SaveUserInfoManager.getInstance(mActivity).save("isLogined", "1");
                    SaveUserInfoManager.getInstance(mActivity).save("uid", AppService.getUserInfo().getId());
                }

            }
        }.execute();
    }

    /**
     * Handles the views given this fragment as listener: the rows set up in lazyLoad and the three
     * dialog buttons. Most entries check AppService.isLogined and otherwise go to LoginActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_gonggao:
                Util.skip(mActivity, MessageActivity.class);
                break;
            case R.id.function_ll_ptb:
            case R.id.ll_ptb:
                if (AppService.isLogined) {
                    Util.skip(mActivity, PtbActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.function_ll_jb:
                if (AppService.isLogined) {
                    Util.skip(mActivity, CoinExchangeActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.function_ll_cash:
                if (AppService.isLogined) {
                    Util.skip(mActivity, CashExchangeActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            // Only a signed-out tap does anything; for a signed-in user the nickname is inert.
            case R.id.tv_nike_name:
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.iv_change_info:
                if (AppService.isLogined) {
                    Util.skip(mActivity, UserSettingActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_vip:
                if (AppService.isLogined) {
                    Util.skip(mActivity, VIPActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_pay_record:
                if (AppService.isLogined) {
                    Util.skip(mActivity, RebateActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_message:
                if (AppService.isLogined) {
                    Util.skip(mActivity, MyGiftActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_first_pay:
                if (AppService.isLogined) {
                    Util.skip(mActivity, BuyCashActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            // The game-management screen is open to signed-out users too.
            case R.id.ll_zhuan_you:
                Util.skip(mActivity, GameManageActivity.class);
                break;
            case R.id.ll_shantui:
                if (AppService.isLogined) {
                    TransferActivity.startself(mActivity);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_game:
            case R.id.tv_game:
                if (AppService.isLogined) {
                    Util.skip(mActivity, MyGiftActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            // Both photo sources recheck login because the dialog stays built after a logout.
            case R.id.shooting:
                if (AppService.isLogined)
                    startCameraBefore();
                else
                    Util.skip(mActivity, LoginActivity.class);
                break;
            case R.id.album:
                if (AppService.isLogined)
                    startAlbum();
                else
                    Util.skip(mActivity, LoginActivity.class);
                break;
            case R.id.btn_cancel:// 取消
                dialogCancel();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the camera runs dealCameraData only when a photo was taken.
        switch (requestCode) {
            // The album case runs whatever the resultCode is; dealAlbumData stops on a null Intent
            // or a null Uri.
            case START_CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK)
                    dealCameraData();
                break;
            case START_ALBUM_REQUEST_CODE:
                dealAlbumData(data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted read permission leads on to the album picker, and granted camera permissions
        // restart the capture; a denial ends here without further action.
        if(requestCode == READ_PERMISSION_REQUEST_CODE && grantResults.length >0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startActivityAlbum();
        else if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && allGranted(grantResults))
            startCameraBefore();
    }

    /**
     * An empty array counts as not granted, which covers a permission request that was
     * interrupted. Example: {GRANTED, DENIED} returns false at the second entry.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
    //处理拍照获得的图片
    private void dealCameraData() {
        portraitSaveFileCreate();
        Bitmap bitmap = compressBitmap(temporaryCameraFile,userIcon.getWidth(),userIcon.getHeight());
        saveBitmapToFile(bitmap, portraitFile);
        if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);
    }

    //处理相册获取的图片
    private void dealAlbumData(Intent data) {
        // A null Intent returns silently, while a missing Uri shows a toast.
        if (data == null) return;
        Uri uri = data.getData();
        if(uri==null){
            Toast.makeText(mActivity,"data.getData() return null!",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            portraitSaveFileCreate();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the image size; a second stream is opened for the real decode
            // because the first one has already been read.
            options.inJustDecodeBounds = true; //只抽取图片的属性值
            BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(uri),null,options);
            // dealOptions returns a new Options object whose inSampleSize comes from the size
            // found in the first pass.
            options = dealOptions(options,userIcon.getWidth(),userIcon.getHeight());
            Bitmap bitmap = BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(uri),null,options);
            saveBitmapToFile(bitmap,portraitFile);
            // An empty file means the save failed, so nothing is uploaded.
            if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上传用户头像
    private void uploadUserPortrait(File file) {
        // On success the new URL is shown, written into the shared user object and the login flags
        // are saved again; both file references are cleared so the next change starts over. A
        // failure only shows a toast and keeps the files.
        GetDataImpl.getInstance(mActivity).uploadPortrait(AppService.getUserInfo().getId(), file, new GetDataImpl.headPortraitLoadCallback() {
            @Override
            public void success(String url) {
                Glide.with(mActivity).load(Uri.parse(url)).into(userIcon);
                AppService.getUserInfo().setAvatar(url);
                SaveUserInfoManager.getInstance(mActivity).save("isLogined", "1");
                SaveUserInfoManager.getInstance(mActivity).save("uid", AppService.getUserInfo().getId());
                portraitFile = null;
                temporaryCameraFile = null;
            }

            @Override
            public void failure(String s) {
                Toast.makeText(mActivity, "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //创建保存图片文件
    public void portraitSaveFileCreate() {
        // Creates the File object only when it is null, then deletes and recreates the file so
        // each save writes into an empty file; a createNewFile failure is only logged.
        if (portraitFile == null)
            portraitFile = new File(Environment.getExternalStorageDirectory(), portraitFileName);
        if (portraitFile.exists())
            portraitFile.delete();
        try {
            portraitFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards against a dialog that isn't built yet and against showing it twice.
     */
    private void dialogShow(){
        if (dialogBottom != null) {
            if (!dialogBottom.isShowing()){
                dialogBottom.show();
            }
        }
    }

    /**
     * Cancels only a visible dialog, so the photo paths can call this whatever state the dialog is
     * in.
     */
    private void dialogCancel(){
        if (dialogBottom != null) {
            if (dialogBottom.isShowing()){
                dialogBottom.cancel();
            }
        }
    }

    /**
     * On API 21 and above a missing read permission is requested first, and
     * onRequestPermissionsResult continues with startActivityAlbum once it is granted; older
     * versions open the picker directly.
     */
    private void startAlbum(){
        dialogCancel();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            if(ContextCompat.checkSelfPermission(mActivity,Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST_CODE);
            }else {
                startActivityAlbum();
            }
        }else{
            startActivityAlbum();
        }
    }

    /**
     * The picked image's Uri comes back in the result Intent under START_ALBUM_REQUEST_CODE.
     */
    private void startActivityAlbum(){
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        startActivityForResult(intent, START_ALBUM_REQUEST_CODE);
    }

    /**
     * Without the camera or the write permission they are requested, and the capture restarts
     * from onRequestPermissionsResult once they are granted.
     */
    private void startCameraBefore(){
        dialogCancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_DENIED
                    || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED) {
                requestPermission(CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }


        // A fixed-name file at the external storage root is deleted and recreated so the camera
        // writes into a new file; a create failure is only logged and the camera still starts.
        temporaryCameraFile = new File(Environment.getExternalStorageDirectory(), "temporary_camera.jpeg");
        try {
            if (temporaryCameraFile.exists()) temporaryCameraFile.delete();
            temporaryCameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        startCamera();
    }

    //启动照相功能
    private void startCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(mActivity,APPUtil.getPackageName(mActivity) + ".fileProvider",temporaryCameraFile);
        }else{
            imageUri = Uri.fromFile(temporaryCameraFile);
        }
        // With EXTRA_OUTPUT the camera writes the full image to that Uri, which is why
        // dealCameraData reads temporaryCameraFile and ignores the result Intent.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //把拍照的图片存储为图像文件
        startActivityForResult(intentCamera, START_CAMERA_REQUEST_CODE);
    }


    //根据图片的大小以及所要绘制的imageview的大小得到缩放比例
    private BitmapFactory.Options dealOptions(BitmapFactory.Options options, int viewWidth, int viewHeight){
        BitmapFactory.Options newOPtions = new BitmapFactory.Options();
        int inSampleSize = 1;
        int picWidth = options.outWidth;
        int picHeight = options.outHeight;
        if(picWidth>picHeight&&picWidth>viewWidth){
            inSampleSize = picWidth/viewWidth;
        }else if(picWidth<picHeight&&picHeight>viewHeight){
            inSampleSize = picHeight/viewHeight;
        }
        if(inSampleSize<0){
            inSampleSize = 1;
        }
        newOPtions.inSampleSize = inSampleSize;
        newOPtions.inJustDecodeBounds = false;
        newOPtions.inPreferredConfig = Bitmap.Config.RGB_565;
        return newOPtions;
    }

    //把图片保存到文件当中
    public void saveBitmapToFile(final Bitmap imageBitmap, final File file) {
        try {
            if (null == file) {
                Log.i("wishes", "file is null in saveBitmapToFile ");
                return;
            }

            BufferedOutputStream bos = new BufferedOutputStream( new FileOutputStream(file));

            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }
    /**根据宽高值计算出压缩值，然后返回压缩后的位图
     * @param file      被压缩的文件
     */
    public Bitmap compressBitmap(File file, int reqWidth, int reqHeight){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        try{
            BitmapFactory.decodeFile(file.getPath(), options);
        }catch (Exception e){
            return null;
        }
        options.inSampleSize = getSimpleSize(options.outWidth,options.outHeight,reqWidth,reqHeight);
        options.inJustDecodeBounds=false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(file.getPath(),options);
    }
    /**根据图片的宽高以及目标宽高计算出压缩倍数
     * @param width     实际宽
     * @param height    实际高
     * @param reqWidth     目标宽
     * @param reqHeight    目标高
     */
    public int getSimpleSize(int width,int height,int reqWidth,int reqHeight){
        int inSampleSize = 1;
        if(width>height&&width>reqWidth){
            inSampleSize = width/reqWidth;
        }else if(width<height&&height>reqHeight){
            inSampleSize = height/reqHeight;
        }
        if(inSampleSize <=0){
            inSampleSize = 1;
        }
        return inSampleSize;
    }
    /**
     * Calls the fragment's own requestPermissions so that the results reach this fragment's
     * onRequestPermissionsResult.
     */
    private  void requestPermission(int requestCode, final String... PERMISSIONS){
        requestPermissions(PERMISSIONS,requestCode);

    }
}
