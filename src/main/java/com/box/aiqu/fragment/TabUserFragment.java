/*
 * Shows the user's account tab and wires each of its entries to a screen. lazyLoad binds the views
 * and then calls checkLoginState, which either fills in the nickname, avatar, balances and VIP
 * badge from MyApplication and background requests, or resets them to a logged-out state. Taps go
 * through one onClick switch, where most entries open their screen only when
 * MyApplication.isLogined is true and open LoginActivity otherwise. Tapping the avatar opens a
 * bottom chooser. The camera or album choice then passes through runtime permission checks,
 * startActivityForResult and onActivityResult, downsampling to the avatar view's size, a JPEG
 * written to external storage, and an upload whose returned URL becomes the new avatar. The
 * portraitFile and temporaryCameraFile fields carry the image between these asynchronous steps.
 */
package com.box.aiqu.fragment;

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
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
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

import cn.jpush.android.api.JPushInterface;

import com.box.aiqu.R;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GoldCoinResult;
import com.box.aiqu.domain.VIPResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.AuthenticationActivity;
import com.box.aiqu.ui.CoinExchangeActivity;
import com.box.aiqu.ui.DaliyActivity;
import com.box.aiqu.ui.GameManageActivity;
import com.box.aiqu.ui.InvateActivity;
import com.box.aiqu.ui.LoginActivity;
import com.box.aiqu.ui.LotteryActivity;
import com.box.aiqu.ui.MallActivity;
import com.box.aiqu.ui.MyGiftActivity;
import com.box.aiqu.ui.PaymentsRecordActivity;
import com.box.aiqu.ui.PtbActivity;
import com.box.aiqu.ui.RedPacketActivity;
import com.box.aiqu.ui.ServiceActivity;
import com.box.aiqu.ui.SettingActivity;
import com.box.aiqu.ui.UserSettingActivity;
import com.box.aiqu.ui.VIPActivity;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.WancmsDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class TabUserFragment extends LazyLoadFragment implements View.OnClickListener {

    /**
     * These views are assigned only in lazyLoad, so any method that reads them, such as
     * checkLoginState, the AsyncTask callbacks or onStart, must run after lazyLoad or it hits
     * null.
     */
    private LinearLayout ll_safe, linearLayout_gift, linearLayout_service;
    private RelativeLayout ll_jb, ll_ptb, relativeLayout_change_nick, rl_mygame, rl_qian,
            rl_setting, rl_invite, rl_mall, rl_lottery, rl_record, rl_exchange, rl_VIP, rl_authentication, rl_ptb, ll_red;
    private TextView mNickNameView, mLoginView, mUsernameView, tv_redPacket, tv_jb, tv_ptb, mTvCash;
    private ImageView ll_vip, imgSafe;
    private SimpleDraweeView user_iv_icon;
    /**
     * The avatar chooser is built once in lazyLoad; dialogShow and dialogCancel both check it for
     * null before use.
     */
    private Dialog dialogBottom;

    /**
     * The four request codes are distinct, so onRequestPermissionsResult and onActivityResult can
     * tell which flow a callback belongs to and resume the right one.
     */
    public final int CAMERA_PERMISSION_REQUEST_CODE = 0x10;
    public final int READ_PERMISSION_REQUEST_CODE = 0x11;
    public final int START_CAMERA_REQUEST_CODE = 0x20;
    public final int START_ALBUM_REQUEST_CODE = 0x21;

    /**
     * Holds the JPEG that is uploaded. It is created lazily by portraitSaveFileCreate and reset to
     * null after a successful upload, so the next avatar change recreates it.
     */
    private File portraitFile;
    private String portraitFileName = "portrait.jpeg";
    /**
     * The camera app writes the full-size capture into this file through EXTRA_OUTPUT.
     * startCameraBefore creates it, and dealCameraData reads it after the capture returns.
     */
    private File temporaryCameraFile;

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // LOGIN_IN triggers a refresh of the login-dependent views. The refresh is skipped
        // until lazyLoad has found the views, because checkLoginState touches them.
        if (eventCenter.getEventCode() == EventCenter.EventCode.LOGIN_IN) {
            if (!isLoad) return;
            checkLoginState();
        }
    }

    /**
     * Builds the avatar chooser and sends its three buttons back into onClick through this. The
     * window sits at the bottom, is as wide as the screen, is as tall as the layout's measured
     * natural height, and has alpha 0.9 so it is slightly translucent.
     */
    private void intiDialogBottom(Context context) {
        dialogBottom = new Dialog(context, R.style.DialogBottom);
        dialogBottom.setCancelable(true);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_head_choose, null);
        layout.findViewById(R.id.shooting).setOnClickListener(this);
        layout.findViewById(R.id.album).setOnClickListener(this);
        layout.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dialogBottom.setContentView(layout);
        Window dialogWindow = dialogBottom.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // A MeasureSpec of 0 means UNSPECIFIED with size 0, so the layout reports its natural
        // wrapped height. Without this measure pass getMeasuredHeight would still return 0 and the
        // window would get no height.
        layout.measure(0,0);
        lp.height = layout.getMeasuredHeight();
        lp.alpha = 0.9f;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_user;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Binds every view and registers this fragment as the click listener for the tappable ones;
     * ll_vip, mUsernameView and the balance texts get no listener. The order matters because
     * checkLoginState writes into the views found here.
     */
    @Override
    protected void lazyLoad() {
        linearLayout_gift = (LinearLayout) findViewById(R.id.ll_gift);
        linearLayout_service = (LinearLayout) findViewById(R.id.ll_service);
        rl_setting = (RelativeLayout) findViewById(R.id.rl_setting);
        rl_setting.setOnClickListener(this);
        mUsernameView = (TextView) findViewById(R.id.user_tv_username);
        rl_invite = (RelativeLayout) findViewById(R.id.rl_invite);
        rl_invite.setOnClickListener(this);
        imgSafe = (ImageView) findViewById(R.id.iv_indicator);
        imgSafe.setOnClickListener(this);
        ll_safe = (LinearLayout) findViewById(R.id.ll_safe);
        ll_safe.setOnClickListener(this);
        ll_vip = (ImageView) findViewById(R.id.user_ll_vip);
        rl_ptb = (RelativeLayout) findViewById(R.id.rl_ptb);
        rl_ptb.setOnClickListener(this);
        ll_red = (RelativeLayout) findViewById(R.id.ll_red);
        ll_red.setOnClickListener(this);
        rl_record = (RelativeLayout) findViewById(R.id.rl_record);
        rl_record.setOnClickListener(this);
        rl_lottery = (RelativeLayout) findViewById(R.id.rl_lottery);
        rl_lottery.setOnClickListener(this);
        rl_VIP = (RelativeLayout) findViewById(R.id.rl_VIP);
        rl_VIP.setOnClickListener(this);
        rl_authentication = (RelativeLayout) findViewById(R.id.rl_certification);
        rl_authentication.setOnClickListener(this);
        rl_exchange = (RelativeLayout) findViewById(R.id.rl_exchange);
        rl_exchange.setOnClickListener(this);
        user_iv_icon = (SimpleDraweeView) findViewById(R.id.user_iv_icon);
        user_iv_icon.setOnClickListener(this);
        relativeLayout_change_nick = (RelativeLayout) findViewById(R.id.rl_nicheng);
        relativeLayout_change_nick.setOnClickListener(this);
        mNickNameView = (TextView) findViewById(R.id.tv_nick);
        mNickNameView.setOnClickListener(this);
        rl_mygame = (RelativeLayout) findViewById(R.id.rl_mygame);
        rl_mygame.setOnClickListener(this);
        linearLayout_gift.setOnClickListener(this);
        linearLayout_service.setOnClickListener(this);
        rl_mall = (RelativeLayout) findViewById(R.id.rl_mall);
        rl_mall.setOnClickListener(this);
        rl_qian = (RelativeLayout) findViewById(R.id.rl_qian);
        rl_qian.setOnClickListener(this);
        mLoginView = (TextView) findViewById(R.id.user_tv_login);
        mLoginView.setOnClickListener(this);
        // The chooser needs the views' host activity as its context, so it is built here rather
        // than when the fields are declared.
        intiDialogBottom(mActivity);
        tv_ptb = (TextView) findViewById(R.id.tv_ptb2);
        tv_jb = (TextView) findViewById(R.id.tv_jb);
        ll_ptb = (RelativeLayout) findViewById(R.id.ll_ptb);
        mTvCash = (TextView) findViewById(R.id.tv_cash);
        tv_redPacket = (TextView) findViewById(R.id.tv_red2);
        ll_ptb.setOnClickListener(this);
        ll_jb = (RelativeLayout) findViewById(R.id.ll_jb);
        ll_jb.setOnClickListener(this);
        // This must stay last, after every findViewById, because checkLoginState and the requests
        // it starts write into these views.
        checkLoginState();
    }

    /**
     * Sends the user id to getTTB on a worker thread and puts the returned string into tv_ptb on
     * the main thread exactly as returned, with no parsing or formatting.
     */
    private void refreshTTB() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // If put throws, the exception is only printed and the request still goes out
                    // with the object as it stands.
                    jsonObject.put("d", MyApplication.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String ttbs = GetDataImpl.getInstance(mActivity).getTTB(jsonObject.toString());
                return ttbs;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                tv_ptb.setText(s);
            }
        }.execute();
    }

    /**
     * Fetches the coin data on a worker thread. Only a result whose A is "1" updates the views:
     * gold coins go to tv_jb, balance to tv_redPacket and cash to mTvCash. Any other code leaves
     * the previous texts on screen.
     */
    private void getCoin() {
        new AsyncTask<Void, Void, GoldCoinResult>() {

            @Override
            protected GoldCoinResult doInBackground(Void... params) {
                GoldCoinResult coinUrl = GetDataImpl.getInstance(mActivity).getCoinUrl();
                return coinUrl;
            }

            @Override
            protected void onPostExecute(GoldCoinResult goldCoinResult) {
                super.onPostExecute(goldCoinResult);
                if (goldCoinResult.getA().equals("1")) {

                    tv_jb.setText(goldCoinResult.getC().getgoldcoin());
                    tv_redPacket.setText(goldCoinResult.getC().getBalance());
                    mTvCash.setText(goldCoinResult.getC().getCash());
                }
            }
        }.execute();
    }


    /**
     * Runs each time the fragment starts, including on return from the login or settings screens.
     * It re-shows the nickname from MyApplication.role and shows the safety indicator only while
     * logged in. Any exception, such as a null view before lazyLoad has bound it, is swallowed.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            if (MyApplication.isLogined) {
                mNickNameView.setText(MyApplication.role);
                imgSafe.setVisibility(View.VISIBLE);
            } else {
                imgSafe.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }


    }


    /**
     * Syncs the whole header with the login state. showVip runs in both branches. When logged in,
     * the two balance requests and the push registration start, the avatar is chosen and the login
     * button is swapped for the account name. When logged out, the default avatar, the login
     * prompt and zero balances are shown.
     */
    private void checkLoginState() {
        showVip();
        if (MyApplication.isLogined) {
            refreshTTB();
            getCoin();
            // Registers this device's JPush registration id with the server, together with the
            // platform "android", the login name and "box". Both callbacks are empty, so a failure
            // is silent and nothing on screen waits on the reply.
            NetWork.getInstance().getJpushUrl(JPushInterface.getRegistrationID(getActivity()), "android", MyApplication.userInfo.getUser_login(), "box", new OkHttpClientManager.ResultCallback<String>() {// 向后台注册推送
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                }
            });
            // For a weixin login with a non-empty headimgurl the avatar is not touched here.
            // Otherwise the avatar is the stored URL, or the bundled user_logo when the URL is
            // null or empty.
            if (MyApplication.loginType.equals("weixin") && MyApplication.headimgurl != null && !MyApplication.headimgurl.equals("")) {
                mNickNameView.setText(MyApplication.userInfo.getUser_login());
            }else {
                if (MyApplication.role != null && !MyApplication.role.equals("")) {
                    mNickNameView.setText(MyApplication.role);
                } else {
                    mNickNameView.setText(MyApplication.userInfo.getUser_login());
                }
                if (MyApplication.headimgurl != null && !MyApplication.headimgurl.equals("")) {
                    user_iv_icon.setImageURI(MyApplication.headimgurl);
                } else {
                    user_iv_icon.setImageDrawable(getResources().getDrawable(R.mipmap.user_logo));
                }
            }
            mNickNameView.setText(MyApplication.role);
            // When logged in, the login button is hidden and the account name shows in its place;
            // the logged-out branch below reverses both.
            mLoginView.setVisibility(View.GONE);
            mUsernameView.setVisibility(View.VISIBLE);
            mUsernameView.setText(MyApplication.userInfo.getUser_login());
        } else {
            // The balances are reset to "0" so values from an earlier session do not stay on
            // screen after logout.
            user_iv_icon.setImageDrawable(getResources().getDrawable(R.mipmap.user_logo));
            mNickNameView.setText("点击立即登陆");
            mLoginView.setVisibility(View.VISIBLE);
            mUsernameView.setVisibility(View.GONE);
            tv_jb.setText("0");
            tv_ptb.setText("0");
            tv_redPacket.setText("0");
        }
        mNickNameView.setOnClickListener(this);
    }


    /**
     * The shooting, album and btn_cancel ids come from the bottom chooser, and the rest come from
     * the fragment layout. Certification, mall, VIP, service, settings, my games and the indicator
     * open without a login check. Every other entry either checks MyApplication.isLogined itself
     * or sends the user to LoginActivity.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.shooting:
                startCameraBefore();
                break;

            case R.id.album:
                startAlbum();
                break;
            case R.id.btn_cancel:
                dialogCancel();
                break;
            // No login check is needed here because onStart hides this indicator whenever the user
            // is logged out.
            case R.id.iv_indicator:
                Util.skip(mActivity, UserSettingActivity.class);
                break;
            case R.id.rl_certification: //认证
                Intent intentAuthentication = new Intent(mActivity, AuthenticationActivity.class);
                startActivity(intentAuthentication);
                break;
            case R.id.rl_lottery://活动的抽奖
                if (MyApplication.isLogined) {
                    Intent intentlottery = new Intent(mActivity, LotteryActivity.class);
                    startActivity(intentlottery);
                } else {
                    Intent loginActivity = new Intent(mActivity, LoginActivity.class);
                    startActivity(loginActivity);
                }
                break;
            case R.id.rl_mall: //钻石商城
                Util.skip(getActivity(), MallActivity.class);

                break;
            case R.id.rl_VIP: //成为VIP
                Intent VIPActivity = new Intent(mActivity, VIPActivity.class);
                startActivity(VIPActivity);

                break;
            case R.id.ll_gift://礼包
                if (MyApplication.isLogined) {
                    Intent intentgife = new Intent(mActivity, MyGiftActivity.class);
                    startActivity(intentgife);
                } else {
                    Intent loginActivity = new Intent(mActivity, LoginActivity.class);
                    startActivity(loginActivity);
                }
                break;
            case R.id.ll_service://在线客服
                Intent intentService = new Intent(mActivity, ServiceActivity.class);
                startActivity(intentService);

                break;
            case R.id.rl_invite: //邀请注册
                if (!MyApplication.isLogined) {
                    Util.skip(getActivity(), LoginActivity.class);

                } else {
                    Util.skip(getActivity(), InvateActivity.class);
                }
                break;
            case R.id.rl_setting:
                Intent intentSetting = new Intent(mActivity, SettingActivity.class);
                startActivity(intentSetting);
                break;
            // Both the balance area and the recharge row open the same screen, so both ids share
            // one case; ll_jb and rl_exchange below follow the same pattern.
            case R.id.ll_ptb:
            case R.id.rl_ptb: //苹果币充值
                if (MyApplication.isLogined) {
                    Intent intentRecord = new Intent(mActivity, PtbActivity.class);
                    startActivity(intentRecord);
                } else {
                    Intent loginActivity = new Intent(mActivity, LoginActivity.class);
                    startActivity(loginActivity);
                }
                break;

            case R.id.ll_red:  // 红包页
                if (MyApplication.isLogined) {
                    RedPacketActivity.startself(mActivity);
                } else {
                    Intent loginActivity = new Intent(mActivity, LoginActivity.class);
                    startActivity(loginActivity);
                }
                break;
            case R.id.rl_qian://签到
                if (MyApplication.isLogined) {
                    Intent intentSign = new Intent(mActivity, DaliyActivity.class);
                    startActivity(intentSign);
                } else {
                    Intent loginActivity = new Intent(mActivity, LoginActivity.class);
                    startActivity(loginActivity);
                }
                break;
            case R.id.ll_jb:
            case R.id.rl_exchange: //金币兑换
                if (MyApplication.isLogined) {
                    Intent intentExchange = new Intent(mActivity, CoinExchangeActivity.class);
                    startActivity(intentExchange);
                } else {
                    Intent loginActivity = new Intent(mActivity, LoginActivity.class);
                    startActivity(loginActivity);
                }
                break;
            case R.id.rl_record: //充值记录
                if (MyApplication.isLogined) {
                    Intent intentRecord = new Intent(mActivity, PaymentsRecordActivity.class);
                    startActivity(intentRecord);
                } else {
                    Intent loginActivity = new Intent(mActivity, LoginActivity.class);
                    startActivity(loginActivity);
                }
                break;
            case R.id.rl_mygame: //我的游戏
                Intent gamemanageintent = new Intent(mActivity, GameManageActivity.class);
                startActivity(gamemanageintent);

                break;
            case R.id.ll_safe: //账号管理
                if (MyApplication.isLogined) {
                    Intent intent3 = new Intent(mActivity, UserSettingActivity.class);
                    startActivity(intent3);
                } else {
                    Intent loginActivity = new Intent(mActivity, LoginActivity.class);
                    startActivity(loginActivity);
                }

                break;
            // A logged-in tap opens the camera or album chooser, which starts the avatar flow; a
            // logged-out tap goes to login.
            case R.id.user_iv_icon: //头像
                if (!MyApplication.isLogined) {
                    Util.skip(getActivity(), LoginActivity.class);
                } else {
                    dialogShow();
                }
                break;
            case R.id.rl_nicheng: //起名...
                if (MyApplication.isLogined) {

                    // Builds a nickname dialog with a plain EditText as its content. Both
                    // callbacks dismiss the dialog and hide the keyboard.
                    final WancmsDialog dialogs = new WancmsDialog(mActivity, null, 2);
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard attach to the EditText
                    // placed in this dialog.
                    dialogs.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    EditText view1 = new EditText(mActivity);
                    dialogs.setView(view1);
                    dialogs.setCanceledOnTouchOutside(false);
                    dialogs.show();
                    // The Handler binds to the main looper because onClick runs on the main
                    // thread. The 200 ms delay gives the dialog window time to appear before the
                    // keyboard is requested.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogs.showKeyboard();
                        }
                    }, 200);

                    dialogs.setClicklistener(new WancmsDialog.ClickListenerInterface() {

                        @Override
                        public void doCancel() {
                            dialogs.dismiss();
                            dialogs.hintKeyboard();
                        }

                        @Override
                        public void doBind(String name) {
                            dialogs.dismiss();
                            WancmsDialog.closeKeyboard();
                        }
                    });
                } else {
                    Intent loginActivity = new Intent(mActivity, LoginActivity.class);
                    startActivity(loginActivity);
                }
                break;
            case R.id.user_tv_login: //立即登录
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera result carries no image in data, because EXTRA_OUTPUT sent the capture to
            // temporaryCameraFile. dealCameraData therefore reads that file rather than the
            // intent.
            case START_CAMERA_REQUEST_CODE:
                // Only a completed capture is processed; a cancelled capture is ignored.
                if (resultCode == Activity.RESULT_OK) dealCameraData();
                break;
            case START_ALBUM_REQUEST_CODE:
                // The album result is passed on whatever resultCode is; dealAlbumData stops early
                // when data or its URI is null.
                dealAlbumData(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The read permission resumes the album flow, and the camera permissions restart the
        // capture.
        if (requestCode == READ_PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityAlbum();
        } else if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && allGranted(grantResults)) {
            startCameraBefore();
        }
    }

    /**
     * An empty array counts as not granted, which covers a permission request that was interrupted
     * before the user answered. For example, [GRANTED, DENIED] returns false at the second entry.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }


    // 判断用户是不是vip会员
    public void showVip() {
        // Queries VIP status with MyApplication.id and the login name. A is "1" with supermember
        // "1" shows the VIP badge, and A is "1" with any other supermember shows the non-VIP
        // badge. A null A, or any value other than "1", hides the badge.
        new AsyncTask<Void, Void, VIPResult>() {
            @Override
            protected VIPResult doInBackground(Void... params) {
                VIPResult checkIsVip = GetDataImpl.getInstance(mActivity).getCheckIsVip(MyApplication.id, MyApplication.userInfo.getUser_login());
                return checkIsVip;
            }

            @Override
            protected void onPostExecute(VIPResult vipResult) {
                super.onPostExecute(vipResult);
                if (vipResult.getA() != null) {
                    if (vipResult.getA().equals("1")) {
                        if (vipResult.getC().getSupermember().equals("1")) {
                            ll_vip.setImageResource(R.mipmap.wancms_isvip);
                            ll_vip.setVisibility(View.VISIBLE);
                        } else {
                            ll_vip.setImageResource(R.mipmap.wancms_novip);
                            ll_vip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_vip.setVisibility(View.GONE);
                    }
                } else {
                    ll_vip.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * 处理拍照得到的图片并上传为头像
     */
    private void dealCameraData() {
        // Recreates portraitFile empty first, so nothing from an earlier avatar can be uploaded.
        portraitSaveFileCreate();
        // The avatar view's current pixel size is the downsampling target, so the decoded bitmap
        // is only about as large as it needs to be for display.
        Bitmap bitmap = compressBitmap(temporaryCameraFile, user_iv_icon.getWidth(), user_iv_icon.getHeight());
        saveBitmapToFile(bitmap, portraitFile);
        // saveBitmapToFile deletes the file when writing fails, and a missing file reports length
        // 0, so a failed decode or write never reaches the upload.
        if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);
    }

    /**
     * 处理相册选中的图片并上传为头像
     */
    private void dealAlbumData(Intent data) {
        if (data == null) return;
        Uri uri = data.getData();
        if (uri == null) {
            Toast.makeText(mActivity, "data.getData() return null!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The empty target file is created before decoding; an exception in either decode pass
            // is only printed, and nothing is uploaded.
            portraitSaveFileCreate();
            BitmapFactory.Options dealOptions = new BitmapFactory.Options();
            dealOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass fills only outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(uri), null, dealOptions);
            BitmapFactory.Options options = dealOptions(dealOptions, user_iv_icon.getWidth(), user_iv_icon.getHeight());
            // A second stream is opened because the first was consumed by the bounds pass and
            // cannot be re-read.
            Bitmap bitmap = BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(uri), null, options);
            saveBitmapToFile(bitmap, portraitFile);
            if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);//上传用户头像
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On success the returned URL is shown, stored in MyApplication.headimgurl and saved with the
     * rest of the login data through Util.saveLogin. Both file fields are then set to null so the
     * next change starts fresh. On failure a toast appears, and the fields are kept.
     */
    private void uploadUserPortrait(File imageFile) {
        GetDataImpl.getInstance(mActivity).uploadPortrait(imageFile, new GetDataImpl.headPortraitLoadCallback() {

            @Override
            public void success(String headUrl) {
                user_iv_icon.setImageURI(Uri.parse(headUrl));
                MyApplication.headimgurl = headUrl;
                Util.saveLogin(mActivity, "1", MyApplication.id, MyApplication.userInfo.getUser_login(), MyApplication.role, MyApplication.headimgurl, null);
                portraitFile = null;
                temporaryCameraFile = null;
            }

            @Override
            public void failure(String info) {
                Toast.makeText(mActivity, "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 创建保存头像的文件
     */
    public void portraitSaveFileCreate() {
        // The file sits at the root of external storage under portraitFileName. Deleting and
        // recreating it leaves an empty file each time; if createNewFile fails, the IOException is
        // only printed, and the FileOutputStream in saveBitmapToFile will still try to create the
        // file.
        if (portraitFile == null)
            portraitFile = new File(Environment.getExternalStorageDirectory(), portraitFileName);
        if (portraitFile.exists()) {
            portraitFile.delete();
        }
        try {
            portraitFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void dialogShow() {
        // The isShowing check makes repeated taps harmless, since show is called only when the
        // dialog is hidden.
        if (dialogBottom != null && !dialogBottom.isShowing()) dialogBottom.show();
    }

    private void dialogCancel() {
        if (dialogBottom != null && dialogBottom.isShowing()) dialogBottom.cancel();
    }

    private void startAlbum() {
        // The chooser closes first, so it is gone while the permission prompt or picker is on
        // screen.
        dialogCancel();
        // If the read permission is missing, the picker is not opened here.
        // onRequestPermissionsResult opens it through startActivityAlbum once the permission is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST_CODE);
        } else {
            startActivityAlbum();
        }
    }

    private void startActivityAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, START_ALBUM_REQUEST_CODE);
    }

    private void startCameraBefore() {
        dialogCancel();
        // Permission requests are asynchronous. When a permission is missing, the capture is
        // restarted from onRequestPermissionsResult once the user grants it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
            requestPermission(CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        // The capture file is deleted and recreated on each attempt so the camera writes into an
        // empty file. This happens only after both permissions are present, since it needs write
        // access to external storage.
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

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(mActivity, APPUtil.getPackageName(mActivity) + ".fileProvider", temporaryCameraFile);
        } else {
            imageUri = Uri.fromFile(temporaryCameraFile);
        }
        // EXTRA_OUTPUT makes the camera write the full-resolution image to this URI instead of
        // returning a thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, START_CAMERA_REQUEST_CODE);

    }

    /**
     * @param options 初步加载图片配置项
     * @param width   需要加载图片的宽度
     * @param height  需要加载图片的高度
     * @return 二次加载图片配置
     */
    private BitmapFactory.Options dealOptions(BitmapFactory.Options options, int width, int height) {
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        int w = options.outWidth;
        int h = options.outHeight;
        int simple = 1;
        if (w > h && w > width) {//如果宽>高和宽>想要设置图片的宽
            simple = w / width;
        } else if (w < h && h > height) {//如果宽<高和高>想要设置图片的高
            simple = h / height;
        }
        options1.inSampleSize = simple < 0 ? 1 : simple;
        options1.inJustDecodeBounds = false;
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha, which does not matter
        // because the output is JPEG.
        options1.inPreferredConfig = Bitmap.Config.RGB_565;
        return options1;
    }

    /**
     * 保存图片
     */
    public void saveBitmapToFile(Bitmap bitmap, File file) {
        try {
            if (file == null) {
                Log.i("wishes", "file is null in saveBitmapToFile ");
                return;
            }
            // A null bitmap throws on compress and is handled by the catch, which deletes the file
            // and skips close, leaving the stream open.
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
     * 根据文件路径返回bitmap
     *
     * @param reqWidth  需要加载图片的宽度
     * @param reqHeight 需要加载图片的高度
     * @return bitmap
     */
    public Bitmap compressBitmap(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception e) {
            // A null return reaches saveBitmapToFile, whose catch-all deletes the file, so the
            // upload is skipped.
            return null;
        }
        options.inSampleSize = getSimpleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * @param w         预加载图片的宽度
     * @param h         预加载图片的高度
     * @param reqWidth  需要加载图片的宽度
     * @param reqHeight 需要加载图片的高度
     * @return 采样率
     */
    public int getSimpleSize(int w, int h, int reqWidth, int reqHeight) {
        int simple = 1;
        if (w > h && w > reqWidth) {//如果宽>高和宽>想要设置图片的宽
            simple = w / reqWidth;
        } else if (w < h && h > reqHeight) {//如果宽<高和高>想要设置图片的高
            simple = h / reqHeight;
        }
        return simple <= 0 ? 1 : simple;
    }

    /**
     * 请求权限
     */
    private void requestPermission(int code, String... permissions) {
        // Results come back to this fragment's onRequestPermissionsResult, since this uses the
        // fragment's own request method.
        requestPermissions(permissions, code);
    }


}
