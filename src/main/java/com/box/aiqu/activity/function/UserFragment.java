/*
 * Drives the personal-center tab, showing balances, profile, membership-card, verification and
 * sign-in state, and sending each tap to another screen, usually through a login check first.
 * lazyLoad looks up the hand-wired views; because mPtbTv stays null until then, the resume,
 * visibility and event paths skip all view work before it runs. getUserInfo loads the profile off
 * the main thread and fills the views and AppService's stored user. A logout event or a logged-out
 * resume puts placeholder values back. To change the avatar, a bottom dialog offers camera or
 * album, asks for permissions and retries once they are granted, scales the image down to the
 * avatar view's size, writes it as JPEG to external storage and uploads it.
 */
package com.box.aiqu.activity.function;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.forpublic.ScrollImageViewActivity;
import com.box.aiqu.activity.function.ActivityCenter.MessageActivity;
import com.box.aiqu.activity.function.CustomerService.DealServiceActivity;
import com.box.aiqu.activity.function.PtbCoinCash.BuyCashActivity;
import com.box.aiqu.activity.function.PtbCoinCash.CashExchangeActivity;
import com.box.aiqu.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.aiqu.activity.function.PtbCoinCash.PtbActivity;
import com.box.aiqu.activity.function.SnatchTreasure.SnatchTreasureMainActivity;
import com.box.aiqu.activity.function.UserCenter.AuthenticationActivity;
import com.box.aiqu.activity.function.UserCenter.BindPhoneActivity;
import com.box.aiqu.activity.function.UserCenter.UerAgreementActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.activity.function.collection.CollectionActivity;
import com.box.aiqu.activity.function.dedution.DeductionRecordActivity;
import com.box.aiqu.activity.function.feedback.ComplaintFeedBackActivity;
import com.box.aiqu.activity.function.gift.MyGiftActivity;
import com.box.aiqu.activity.function.invate.InvateActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.function.message.MessageCenterActivity;
import com.box.aiqu.activity.function.mouthcard.MouthCardActivity;
import com.box.aiqu.activity.function.rebate.RebateActivity;
import com.box.aiqu.activity.main.GameDetail.VideoPlayerActivity;
import com.box.aiqu.activity.main.StartServer.StartServerActivity;
import com.box.aiqu.activity.main.download.GameManageActivity;
import com.box.aiqu.activity.main.transfer.TransferActivity;
import com.box.aiqu.activity.task.SignActivity;
import com.box.aiqu.activity.task.TaskActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.NetworkImpl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.TimeUtils;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lazy-loaded tab fragment. Its own onClick serves the views registered in lazyLoad and the
 * buttons inside the avatar dialog, while the ButterKnife-bound onViewClick serves the views
 * listed in its annotation.
 */
public class UserFragment extends LazyLoadFragment implements View.OnClickListener {

    /**
     * Permission request codes and activity request codes. onRequestPermissionsResult and
     * onActivityResult switch on these values to tell the camera flow from the album flow, so the
     * four values must stay distinct.
     */
    public final int CAMERA_PERMISSION_REQUEST_CODE = 0x0010;
    public final int READ_PERMISSION_REQUEST_CODE = 0x0011;
    public final int START_CAMERA_REQUEST_CODE = 0x0020;//启动相机回调
    public final int START_ALBUM_REQUEST_CODE = 0x0021;//启动相册回调
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_identify)
    TextView tvIdentify;
    @BindView(R.id.tv_event)
    TextView tvEvent;
    @BindView(R.id.tv_card_tips)
    TextView mouthCardTipTv;
    @BindView(R.id.tv_card_time)
    TextView tvCardTime;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_tips)
    TextView tvTip;
    @BindView(R.id.tv_rebate)
    TextView tvRebate;
    @BindView(R.id.tv_snatch)
    TextView tvSnatch;
    @BindView(R.id.tv_username)
    TextView tvUsername;

    /**
     * Looked up by hand in lazyLoad rather than bound, so they stay null until the lazy load has
     * run.
     */
    private LinearLayout llJb;
    private LinearLayout llPtb;
    private LinearLayout llCash;
    /**
     * mPtbTv doubles as the "views are ready" flag: onResume, setUserVisibleHint and
     * onEventComming touch these views only when it is non-null.
     */
    private TextView mCoinTv;
    private TextView mPtbTv;
    private TextView cashTv;
    private TextView mNikeNameTv;
    private TextView mPhoneNumberTv;
    /**
     * Target JPEG that both the camera and the album paths write before uploading. It is set to
     * null after a successful upload, and portraitSaveFileCreate rebuilds it on next use.
     */
    private File portraitFile;
    private String portraitFileName = "portrait.jpeg";
    /**
     * File the camera app writes its full-size shot into. startCameraBefore recreates it before
     * each capture, and dealCameraData reads it back after RESULT_OK.
     */
    private File temporaryCameraFile;
    /**
     * Bottom sheet with the shooting, album and cancel buttons. intiDialogBottom builds it once in
     * lazyLoad, so dialogShow does nothing if the lazy load has not happened yet.
     */
    private Dialog dialogBottom;

    /**
     * ButterKnife routes clicks on every id listed here into onViewClick. Ids that are missing
     * from this list never reach it, even if they have a case below.
     */
    @OnClick({
            R.id.iv_user,
            R.id.iv_vip,
            R.id.tv_collection,
            R.id.iv_card,
            R.id.tv_event,
            R.id.iv_message,
            R.id.tv_report,
            R.id.tv_voucher,
            R.id.tv_sign,
            R.id.tv_identify,
            R.id.tv_invite,
            R.id.tv_wiki,
            R.id.tv_agreement1,
            R.id.tv_agreement2,
            R.id.tv_task,
            R.id.tv_gift,
            R.id.tv_server,
            R.id.tv_service,
            R.id.tv_phone,
            R.id.tv_introduce,
            R.id.iv_setting})
    public void onViewClick(View v) {
        // Most branches send a logged-out user to LoginActivity and return, either inline or
        // through Util.skipCheckLogin. The ones that open directly are the VIP badge, events,
        // server info, wiki, the two agreements and the introduction.
        switch (v.getId()) {
            case R.id.iv_user://设置用户头像
                // The avatar dialog opens only for a logged-in user. The uid used for the upload
                // later comes from SaveUserInfoManager.
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                    return;
                }
                dialogShow();
                break;
            case R.id.tv_collection://我的收藏
                Util.skipCheckLogin(mActivity, CollectionActivity.class);
                break;
            case R.id.iv_setting://跳转到设置页面
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                    return;
                }
                Util.skip(mActivity, UserSettingActivity.class);
                break;
            case R.id.iv_card://月卡
                if (AppService.isLogined) {
                    Intent intent = new Intent(mActivity, MouthCardActivity.class);
                    intent.putExtra("uid", SaveUserInfoManager.getInstance(mActivity).get("uid"));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            // Unlike the card branch above, this badge opens the month-card screen with no login
            // check. It passes whatever uid SaveUserInfoManager currently holds, which may be
            // absent after logout.
            case R.id.iv_vip://月卡
                Intent intent = new Intent(mActivity, MouthCardActivity.class);
                intent.putExtra("uid", SaveUserInfoManager.getInstance(mActivity).get("uid"));
                startActivity(intent);
                break;
            case R.id.tv_event://活动中心
                Util.skip(mActivity, MessageActivity.class);
                break;
            case R.id.tv_report://投诉反馈
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                    return;
                }
                Util.skip(mActivity, ComplaintFeedBackActivity.class);
                break;
            case R.id.iv_message://消息
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                    return;
                }
                Util.skip(mActivity, MessageCenterActivity.class);
                break;
            case R.id.tv_voucher://我的代金券
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                    return;
                }
                // When the server setting bean reports "0" for this feature, the tap shows an
                // in-development toast and the voucher screen is not opened.
                if ("0".equals(AppService.getMboxSettingBean().getIsdkj())) {
                    Util.toast(mActivity, "正在开发中...");
                    return;
                }
                Util.skip(mActivity, DeductionRecordActivity.class);
                break;
            case R.id.tv_sign://跳转签到页面
                Util.skipCheckLogin(mActivity, SignActivity.class);
                break;
            case R.id.tv_server://开服信息
                Util.skip(mActivity, StartServerActivity.class);
                break;
            case R.id.tv_invite://邀请好友
                if (AppService.isLogined) {
                    startActivity(new Intent(mActivity, InvateActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_identify://进行认证
                // The authentication screen opens when is_real is empty or anything other than
                // "1". A verified user ("1", shown as 已认证 by getUserInfo) gets no response.
                if (TextUtils.isEmpty(AppService.getUserInfo().getIs_real())) {
                    AuthenticationActivity.startSelf(mActivity, 1);
                } else if (!"1".equals(AppService.getUserInfo().getIs_real())) {
                    AuthenticationActivity.startSelf(mActivity, 1);
                }
                break;
            case R.id.tv_service://客服中心
                if (AppService.isLogined) {
                    startActivity(new Intent(mActivity, DealServiceActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_wiki://新手wiki
                // On any network type other than 1, a confirmation dialog appears first, and only
                // its OK callback starts the player. The return keeps the direct-play code below
                // from also running.
                if (NetworkImpl.getAPNType(mActivity) != 1) {
                    DialogUtil.popupWarmPromptDialog(mActivity, false, false,
                            "温馨提示",
                            "非wifi播放将消耗24MB流量",
                            "确定",
                            "取消",
                            new ICallBack() {
                                @Override
                                public void onOkClick() {
                                    Intent intent = new Intent(mActivity,
                                            VideoPlayerActivity.class);
                                    intent.putExtra("url", "http://media.example/jieshao.mp4");
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                    return;
                }
                // Path with no warning: the same video URL goes to VideoPlayerActivity under the
                // "url" extra.
                Intent i = new Intent(mActivity, VideoPlayerActivity.class);
                i.putExtra("url", "http://media.example/jieshao.mp4");
                startActivity(i);
                break;
            case R.id.tv_agreement1://用户服务协议
                // Both agreement entries reuse one screen and differ only in the "url" extra taken
                // from HttpUrl.
                Intent intent1 = new Intent(mActivity, UerAgreementActivity.class);
                intent1.putExtra("url", HttpUrl.agreement_url);
                mActivity.startActivity(intent1);
                break;
            case R.id.tv_agreement2://用户隐私协议
                Intent intent2 = new Intent(mActivity, UerAgreementActivity.class);
                intent2.putExtra("url", HttpUrl.privacy_agreement_url);
                mActivity.startActivity(intent2);
                break;
            case R.id.tv_task://任务中心
                Util.skipCheckLogin(mActivity, TaskActivity.class);
                break;
            case R.id.tv_gift://我的礼包
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                    return;
                }
                Util.skip(mActivity, MyGiftActivity.class);
                break;
            case R.id.tv_phone://绑定手机
                // Opens the bind-phone screen only while the stored user has no mobile number.
                // Once one is bound, the tap does nothing.
                if (TextUtils.isEmpty(AppService.getUserInfo().getMobile())) {
                    Util.skip(mActivity, BindPhoneActivity.class);
                }
                break;
            case R.id.tv_introduce:
                Util.skip(mActivity, ScrollImageViewActivity.class);
                break;
        }
    }


    /**
     * Returning true subscribes this fragment to the event bus, which is how onEventComming
     * receives login and logout events.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Reacts to global login-state changes so the tab stays correct even when it is not the one
     * being resumed.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Logout resets balances to "0", shows the login prompt and default avatar, and hides the
        // phone, verification, sign-in and unread badges. The Glide load at the end replaces any
        // avatar request still in flight with the default image.
        if (eventCenter.getEventCode() == EventCenter.EventCode.SAFE_LOGIN_OUT) {
            if (mPtbTv != null) {
                mPtbTv.setText("0");
                cashTv.setText("0");
                mCoinTv.setText("0");
                mNikeNameTv.setText("请先登陆");
                ivVip.setVisibility(View.GONE);
                ivUser.setImageResource(R.mipmap.task_avatar);
                tvUsername.setText(APPUtil.getAppName(mActivity) + "，欢迎您~");
                mPhoneNumberTv.setText("");
                mPhoneNumberTv.setVisibility(View.GONE);
                tvCardTime.setText("优惠升级1天低至1.5元");
                mouthCardTipTv.setVisibility(View.VISIBLE);
                tvIdentify.setVisibility(View.GONE);
                tvSign.setVisibility(View.GONE);
                tvMessage.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.task_avatar)
                        .error(R.mipmap.task_avatar)
                        .circleCrop();
                Glide.with(mActivity)
                        .load(R.mipmap.task_avatar)
                        .apply(options)
                        .into(ivUser);
            }
            // These three run outside the null check. They depend on the ButterKnife-bound views
            // instead of the lazily looked-up ones.
            ivCard.setSelected(false);
            tvMessage.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
        } else if (eventCenter.getEventCode() == EventCenter.EventCode.LOGIN_IN) {
            if (mNikeNameTv != null) {
                mNikeNameTv.setText(AppService.getUserInfo().getUser_nicename());
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.task_avatar)
                        .error(R.mipmap.task_avatar)
                        .circleCrop();
                Glide.with(mActivity)
                        .load(AppService.getUserInfo().getAvatar())
                        .apply(options)
                        .into(ivUser);
                getUserInfo();
            }
        }
    }


    /**
     * Builds the avatar-source dialog once. Its three buttons use this fragment as listener, so
     * their clicks land in onClick and go through its login check there.
     */
    private void intiDialogBottom(Context context) {
        dialogBottom = new Dialog(context, R.style.DialogBottom);
        dialogBottom.setCancelable(true);
        LinearLayout mRootView = (LinearLayout)
                LayoutInflater.from(context).inflate(R.layout.dialog_head_choose, null);
        mRootView.findViewById(R.id.shooting).setOnClickListener(this);
        mRootView.findViewById(R.id.album).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dialogBottom.setContentView(mRootView);
        Window window = dialogBottom.getWindow();
        // The gravity, full screen width and measured height together make the sheet span the
        // bottom edge instead of floating centred.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both axes. The layout reports its
        // natural height, which becomes the window height.
        mRootView.measure(0, 0);
        layoutParams.height = mRootView.getMeasuredHeight();
        // The window is drawn at 90% opacity.
        layoutParams.alpha = 0.9f;
        window.setAttributes(layoutParams);
    }

    /**
     * Runs on the first lazy load. After it, every view reference is non-null, which the null
     * checks elsewhere rely on.
     */
    @Override
    protected void lazyLoad() {
        setToolBarColor(R.color.full_transparent);
        tvRebate.setOnClickListener(this);
        tvSnatch.setOnClickListener(this);
        llJb = (LinearLayout) findViewById(R.id.ll_gold);
        llJb.setOnClickListener(this);
        llPtb = (LinearLayout) findViewById(R.id.ll_ptb);
        llPtb.setOnClickListener(this);
        llCash = (LinearLayout) findViewById(R.id.ll_balance);
        llCash.setOnClickListener(this);
        mNikeNameTv = (TextView) findViewById(R.id.tv_name);
        mNikeNameTv.setOnClickListener(this);
        mPhoneNumberTv = (TextView) findViewById(R.id.tv_phone);
        mCoinTv = (TextView) findViewById(R.id.tv_gold);
        mPtbTv = (TextView) findViewById(R.id.tv_ptb);
        cashTv = (TextView) findViewById(R.id.tv_balance);
        // Builds under another package id hide the events entry. INVISIBLE keeps its space in the
        // layout.
        if (!"com.box.aiqu".equals(APPUtil.getPackageName(mActivity))) {
            tvEvent.setVisibility(View.INVISIBLE);
        }
        // The dialog needs the activity context, so it is built here rather than at field
        // initialisation.
        intiDialogBottom(mActivity);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab_user;
    }

    /**
     * Each time the tab becomes visible it either refreshes from the server or resets to the
     * logged-out placeholders. The mPtbTv check skips this when the hint arrives before lazyLoad.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mPtbTv != null) {
            if (AppService.isLogined) {
                getUserInfo();
            } else {
                mPtbTv.setText("0");
                cashTv.setText("0");
                mCoinTv.setText("0");
                mPhoneNumberTv.setText("");
                tvUsername.setText(APPUtil.getAppName(mActivity) + "，欢迎您~");
                mNikeNameTv.setText("请先登录");
                ivVip.setVisibility(View.GONE);
                ivUser.setImageResource(R.mipmap.task_avatar);
                tvCardTime.setText("优惠升级1天低至1.5元");
                mouthCardTipTv.setVisibility(View.VISIBLE);
                tvIdentify.setVisibility(View.GONE);
                tvSign.setVisibility(View.GONE);
                ivCard.setSelected(false);
            }
        }

    }

    /**
     * Same refresh-or-reset as setUserVisibleHint, so returning from a detail screen (login,
     * sign-in, recharge) shows current values.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPtbTv != null) {
            if (AppService.isLogined) {
                getUserInfo();
            } else {
                mPtbTv.setText("0");
                cashTv.setText("0");
                mCoinTv.setText("0");
                mPhoneNumberTv.setText("");
                tvUsername.setText(APPUtil.getAppName(mActivity) + "，欢迎您~");
                mNikeNameTv.setText("请先登录");
                ivVip.setVisibility(View.GONE);
                ivUser.setImageResource(R.mipmap.task_avatar);
                tvCardTime.setText("优惠升级1天低至1.5元");
                mouthCardTipTv.setVisibility(View.VISIBLE);
                tvIdentify.setVisibility(View.GONE);
                tvSign.setVisibility(View.GONE);
                ivCard.setSelected(false);
            }
        }
    }

    /**
     * 获取用户数据
     */
    @SuppressLint("StaticFieldLeak")
    private void getUserInfo() {
        // Runs the profile request on a background thread. onPostExecute then applies the result
        // on the main thread, where view updates are allowed.
        new AsyncTask<Void, Void, UserInfo>() {

            @Override
            protected UserInfo doInBackground(Void... params) {
                return GetDataImpl.getInstance(mActivity)
                        .getGetUserInfo(SaveUserInfoManager.getInstance(mActivity).get("uid"));
            }

            @Override
            protected void onPostExecute(UserInfo result) {
                super.onPostExecute(result);
                // On a null result nothing is updated, so the tab keeps whatever it showed before.
                if (result == null) {
                    return;
                }
                // Storing the result in AppService is what later click handlers read, for example
                // is_real for verification and mobile for phone binding.
                AppService.setUserInfo(result);
                LogUtils.e("uid = " + SaveUserInfoManager.getInstance(mActivity).get("uid"));
                // Reports the sign-in to the Umeng analytics SDK under the same uid on every
                // refresh.
                MobclickAgent.onProfileSignIn(SaveUserInfoManager.getInstance(mActivity).get("uid"));
                mPtbTv.setText(result.getPtb());
                cashTv.setText(result.getCash());
                mCoinTv.setText(result.getGoldcoin() + "");
                // Masks the middle of the number. For "12345678901", replace(3, 7, "****") gives
                // "123****8901". With no number, the label invites the user to bind one instead,
                // and is visible either way.
                if (!TextUtils.isEmpty(result.getMobile())) {
                    StringBuilder builder = new StringBuilder(result.getMobile());
                    builder.replace(3, 7, "****");
                    mPhoneNumberTv.setText("绑定手机：" + builder);
                    mPhoneNumberTv.setVisibility(View.VISIBLE);
                } else {
                    mPhoneNumberTv.setText("点击绑定手机");
                    mPhoneNumberTv.setVisibility(View.VISIBLE);
                }
                //未读消息
                if (TextUtils.isEmpty(result.getWeidu())) {
                    tvMessage.setVisibility(View.INVISIBLE);
                } else {
                    // The unread count arrives as a string. Only a parsed value above zero shows
                    // the badge with that text, and empty or "0" hides it.
                    if (Integer.valueOf(result.getWeidu()) > 0) {
                        tvMessage.setVisibility(View.VISIBLE);
                        tvMessage.setText(result.getWeidu());
                    } else {
                        tvMessage.setVisibility(View.INVISIBLE);
                    }
                }
                mNikeNameTv.setText(result.getUser_nicename());
                tvUsername.setText("账号：" + result.getUser_login());
                // The VIP badge is selected, and so drawn in its active state, for any month-card
                // value other than "0", and it becomes visible for every logged-in user.
                if ("0".equals(result.getMothcard())) {
                    ivVip.setSelected(false);
                } else {
                    ivVip.setSelected(true);
                }
                ivVip.setVisibility(View.VISIBLE);
                // An empty avatar keeps the current image. Otherwise the URL is loaded
                // circle-cropped and also written back into the stored user.
                if (!TextUtils.isEmpty(result.getAvatar())) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.task_avatar)
                            .error(R.mipmap.task_avatar)
                            .circleCrop();
                    Glide.with(mActivity)
                            .load(result.getAvatar())
                            .apply(options)
                            .into(ivUser);
                    AppService.getUserInfo().setAvatar(result.getAvatar());
                }
                // Only is_real "1" counts as verified. This matches the check in onViewClick that
                // stops reopening authentication.
                if ("1".equals(result.getIs_real())) {
                    tvIdentify.setSelected(true);
                    tvIdentify.setText("已认证");
                } else {
                    tvIdentify.setSelected(false);
                    tvIdentify.setText("未认证");
                }
                // An active card ("1") hides the upgrade tip, selects the card and shows the
                // expiry. TimeUtils.stampToDate formats the timestamp with the year-month-day
                // pattern given here.
                if ("1".equals(result.getMothcard())) {
                    mouthCardTipTv.setVisibility(View.INVISIBLE);
                    ivCard.setSelected(true);
                    tvCardTime.setText("有效期至" + TimeUtils.stampToDate(String.valueOf(result.getMonthcard_expiry_time()), "yyyy年MM月dd日"));
                } else {
                    mouthCardTipTv.setVisibility(View.VISIBLE);
                    ivCard.setSelected(false);
                    tvCardTime.setText("优惠升级1天低至1.5元");
                }
                tvIdentify.setVisibility(View.VISIBLE);
                tvSign.setVisibility(View.VISIBLE);
                //更新签到状态
                tvSign.setSelected(result.getIs_signin().equals("1"));
                if (tvSign.isSelected()) {
                    tvSign.setText("已签到");
                } else {
                    tvSign.setText("每日签到");
                }
                // tvTip is shown only while logged out, and the logout event makes it visible
                // again.
                tvTip.setVisibility(View.GONE);
            }
        }.execute();
    }

    /**
     * Shared listener for the views registered in lazyLoad and the avatar dialog buttons. The
     * early login check means the inner isLogined tests only matter if login state changes in
     * between.
     */
    @Override
    public void onClick(View v) {
        if (!AppService.isLogined) {
            Util.skip(UserFragment.this.mActivity, LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_ptb://点平台币
                if (AppService.isLogined) {
                    Util.skip(UserFragment.this.mActivity, PtbActivity.class);
                } else {
                    Util.skip(UserFragment.this.mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_message://点未读消息
                if (AppService.isLogined) {
                    Util.skip(UserFragment.this.mActivity, MyGiftActivity.class);
                } else {
                    Util.skip(UserFragment.this.mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_gold://点金币
                if (AppService.isLogined) {
                    Util.skip(UserFragment.this.mActivity, CoinExchangeActivity.class);
                } else {
                    Util.skip(UserFragment.this.mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_balance://点余额
                if (AppService.isLogined) {
                    Util.skip(UserFragment.this.mActivity, CashExchangeActivity.class);
                } else {
                    Util.skip(UserFragment.this.mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_first_pay://首充
                if (AppService.isLogined) {
                    Util.skip(UserFragment.this.mActivity, BuyCashActivity.class);
                } else {
                    Util.skip(UserFragment.this.mActivity, LoginActivity.class);
                }
                break;
            case R.id.tv_rebate:
                if (AppService.isLogined) {
                    Util.skip(UserFragment.this.mActivity, RebateActivity.class);
                } else {
                    Util.skip(UserFragment.this.mActivity, LoginActivity.class);
                }
                break;
            case R.id.tv_snatch://我的夺宝
                if (AppService.isLogined) {
                    Util.skip(UserFragment.this.mActivity, SnatchTreasureMainActivity.class);
                } else {
                    Util.skip(UserFragment.this.mActivity, LoginActivity.class);
                }
                break;
            case R.id.iv_change_info://修改用户信息
                if (AppService.isLogined) {
                    Util.skip(UserFragment.this.mActivity, UserSettingActivity.class);
                } else {
                    Util.skip(UserFragment.this.mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_shantui://闪推页面
                if (AppService.isLogined) {
                    TransferActivity.startself(mActivity);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_zhuan_you://转游记录
                Util.skip(mActivity, GameManageActivity.class);
                break;
            case R.id.ll_vip://点成为vip
                if (AppService.isLogined) {
                    Intent intent = new Intent(mActivity, MouthCardActivity.class);
                    intent.putExtra("uid", SaveUserInfoManager.getInstance(mActivity).get("uid"));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_nike_name:
                if (AppService.isLogined) {
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            // Dialog cancel only hides the sheet. The dialog object is kept for reuse.
            case R.id.btn_cancel:
                dialogCancel();
                break;
            // Camera path: startCameraBefore checks permissions, prepares the output file and
            // launches the camera. The result comes back through onActivityResult.
            case R.id.shooting://拍照
                if (AppService.isLogined) {
                    startCameraBefore();
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.album://相册
                if (AppService.isLogined) {
                    startAlbum();
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
        }
    }


    /**
     * Completes the two launches made for the avatar. The camera result carries no image data
     * because the shot was written to temporaryCameraFile through EXTRA_OUTPUT.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_CAMERA_REQUEST_CODE:
                // 取消拍照时不上传空文件
                if (resultCode == Activity.RESULT_OK) {
                    dealCameraData();
                }
                break;
            // The album result is passed on whatever the result code is. A cancelled pick is
            // stopped by the null checks in dealAlbumData.
            case START_ALBUM_REQUEST_CODE:
                dealAlbumData(data);
                break;
            default:
                break;
        }
    }

    /**
     * Completes the permission requests from startCameraBefore and startAlbum. On denial nothing
     * further happens and no message is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                // An empty grant array, which comes from an interrupted request, counts as not
                // granted. Otherwise both camera and storage must be granted before
                // startCameraBefore runs again and passes its own check.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    startCameraBefore();
                }
                break;
            // Only one permission was requested here, so the first entry decides whether the
            // picker opens.
            case READ_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityAlbum();
                }
                break;
        }
    }


    /**
     * Reads the captured file back, scales it to the avatar view, writes portraitFile and uploads
     * it.
     */
    private void dealCameraData() {
        portraitSaveFileCreate();
        // If decoding yields null, the compress call inside saveBitmapToFile throws, so
        // portraitFile is deleted and its zero length blocks the upload below.
        Bitmap bitmap = compressBitmap(temporaryCameraFile, ivUser.getWidth(), ivUser.getHeight());
        saveBitmapToFile(bitmap, portraitFile);
        if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);
    }

    /**
     * 处理从相册得到的数据
     */
    private void dealAlbumData(Intent data) {
        if (data == null) {
            return;
        }
        // The picker returns a content URI. It is opened twice below because the first stream is
        // consumed by the bounds-only pass.
        Uri uri = data.getData();
        if (uri == null) {
            Toast.makeText(mActivity, "data.getData() return null!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            portraitSaveFileCreate();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the image dimensions without allocating pixels. dealOptions
            // then turns them into a sample size for the second, real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(uri), null, options);
            // The view's current size is the target. For a 3000×2000 photo and a 200-pixel-wide
            // view, dealOptions yields a sample size of 15.
            options = dealOptions(options, ivUser.getWidth(), ivUser.getHeight());
            Bitmap bitmap = BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(uri), null, options);
            saveBitmapToFile(bitmap, portraitFile);
            if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the JPEG to the server under the saved uid. GetDataImpl reports the outcome through
     * the callback.
     */
    private void uploadUserPortrait(File file) {
        GetDataImpl.getInstance(mActivity)
                .uploadPortrait(SaveUserInfoManager.getInstance(mActivity).get("uid"), file, new GetDataImpl.headPortraitLoadCallback() {
                    @Override
                    public void success(String headUrl) {
                        // Shows the avatar URL returned by the server. This load applies no
                        // circle-crop options, unlike the other avatar loads in this class.
                        Glide.with(mActivity).load(Uri.parse(headUrl)).into(ivUser);
                        // Clearing both references makes the next capture or pick build fresh file
                        // objects through portraitSaveFileCreate and startCameraBefore.
                        portraitFile = null;
                        temporaryCameraFile = null;
                    }

                    @Override
                    public void failure(String msg) {
                        // On failure the local files and references are kept and only a short
                        // toast appears.
                        Toast.makeText(mActivity, "失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 创建用户头像文件
     */
    public void portraitSaveFileCreate() {
        // The file lives at the root of external storage under portraitFileName, so every capture
        // reuses the same path.
        if (portraitFile == null) {
            portraitFile = new File(Environment.getExternalStorageDirectory(), portraitFileName);
        }
        // Deleting and recreating leaves an empty file. A length above zero after saveBitmapToFile
        // then shows the write succeeded. createNewFile errors are only printed.
        if (portraitFile.exists()) {
            portraitFile.delete();
        }
        try {
            portraitFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示底部弹框
     */
    private void dialogShow() {
        if (dialogBottom != null && !dialogBottom.isShowing()) {
            dialogBottom.show();
        }
    }

    /**
     * 取消底部弹框
     */
    private void dialogCancel() {
        if (dialogBottom != null && dialogBottom.isShowing()) {
            dialogBottom.cancel();
        }
    }

    /**
     * Closes the sheet, then opens the picker directly if storage read access is already granted,
     * or asks for it. On the request path, onRequestPermissionsResult opens the picker later.
     */
    private void startAlbum() {
        dialogCancel();
        // Below API 21 the picker opens with no check. On 21 and 22 the check reports manifest
        // permissions as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int readStat = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readStat != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST_CODE);
            } else {
                startActivityAlbum();
            }
        } else {
            startActivityAlbum();
        }
    }

    /**
     * 调用相册
     */
    private void startActivityAlbum() {
        // ACTION_PICK limited to image MIME types. The chosen item comes back through
        // onActivityResult as the result Intent's data URI.
        Intent album = new Intent(Intent.ACTION_PICK);
        album.setType("image/*");
        startActivityForResult(album, START_ALBUM_REQUEST_CODE);
    }

    /**
     * 向相机转换
     */
    private void startCameraBefore() {
        // Closes the sheet before the permission prompt or camera appears. The method is entered a
        // second time from onRequestPermissionsResult once access is granted.
        dialogCancel();
        // Camera and external-storage write are both needed: one to capture, the other for the
        // file at the storage root. If either is denied, both are requested and the method
        // returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                    || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermission(CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }
        // The camera app is told to write here. Recreating the file each time discards an earlier
        // capture, and a failed createNewFile is only printed before the camera starts anyway.
        temporaryCameraFile = new File(Environment.getExternalStorageDirectory(), "temporary_camera.jpeg");
        try {
            if (temporaryCameraFile.exists()) {
                temporaryCameraFile.delete();
            }
            temporaryCameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        startCamera();
    }

    /**
     * 调用相机
     */
    private void startCamera() {
        // The output URI makes the camera save the full-size picture to temporaryCameraFile
        // instead of returning a thumbnail in the result Intent.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(
                    mActivity,
                    APPUtil.getPackageName(mActivity) + ".fileProvider",
                    temporaryCameraFile
            );
        } else {
            // Older releases accept a plain file URI for the camera output.
            uri = Uri.fromFile(temporaryCameraFile);
        }
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(camera, START_CAMERA_REQUEST_CODE);
    }


    /**
     * Turns the bounds read in the first decode pass into options for the real decode, using only
     * the longer side of the image.
     */
    private BitmapFactory.Options dealOptions(BitmapFactory.Options originalOptions, int reqWidth, int reqHeight) {
        BitmapFactory.Options dealedOptions = new BitmapFactory.Options();
        int width = originalOptions.outWidth;
        int height = originalOptions.outHeight;
        int inSimpleSize = 1;
        // A square image matches neither branch and keeps a sample size of 1. For 1080×1920 and a
        // 200-pixel view height, the second branch gives 1920 / 200 = 9.
        if (width > height && width > reqWidth) {
            inSimpleSize = width / reqWidth;
        } else if (width < height && height > reqHeight) {
            inSimpleSize = height / reqHeight;
        }
        // Only negative values are reset here. Whenever either branch runs, the side exceeds the
        // target, so integer division gives at least 1.
        inSimpleSize = inSimpleSize < 0 ? 1 : inSimpleSize;
        dealedOptions.inSampleSize = inSimpleSize;
        dealedOptions.inJustDecodeBounds = false;
        // 配置显示图片的质量
        dealedOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        return dealedOptions;
    }

    /**
     * 将一个Bitmap写到一个文件中
     *
     * @param bitmap   图像
     * @param saveFile 图像写入的地方
     */
    public void saveBitmapToFile(Bitmap bitmap, File saveFile) {
        try {
            // The null check sits inside the try, so the delete in the catch is only reached when
            // saveFile is non-null.
            if (saveFile == null) {
                Log.i("wishes", "file is null in saveBitmapToFile ");
                return;
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
            // The bitmap is written as JPEG at quality 100. Any exception during the write deletes
            // the file, so the upload is skipped.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            saveFile.delete();
        }
    }

    /**
     * 压缩图像
     */
    public Bitmap compressBitmap(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            // If the bounds pass throws, null is returned. The caller's save then fails and the
            // upload is skipped.
            BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception e) {
            return null;
        }
        // For a 4000×3000 shot into a 200×200 view, getSimpleSize returns 20. BitmapFactory rounds
        // sample sizes down to a power of two, so 16 is used, giving about 250×187 pixels.
        options.inSampleSize = getSimpleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        // 配置显示图片的质量
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * Same rule as dealOptions, but as a reusable method: the longer side divided by its target,
     * or 1 when the image is square or already small enough.
     */
    public int getSimpleSize(int oWidth, int oHeight, int width, int height) {
        int inSimpleSize = 1;
        if (oWidth > oHeight && oWidth > width) {
            inSimpleSize = oWidth / width;
        } else if (oWidth < oHeight && oHeight > height) {
            inSimpleSize = oHeight / height;
        }
        // Clamps zero as well as negative results to 1, the smallest valid sample size.
        inSimpleSize = inSimpleSize <= 0 ? 1 : inSimpleSize;
        return inSimpleSize;
    }

    /**
     * 权限申请
     */
    private void requestPermission(int requestCode, String... permissions) {
        // Uses the fragment's requestPermissions, so the result is delivered to this fragment's
        // onRequestPermissionsResult rather than only to the host activity.
        requestPermissions(permissions, requestCode);
    }
}
