/*
 * Shows one game's detail page: a header with icon, score, tags, welfare words, an optional muted
 * trailer video, five tabbed fragments, and a single action button that downloads, installs,
 * updates, opens or launches the game. initView builds the tabs and calls getData, whose response
 * feeds initData, which fills the header, sets up the video and asks updateUIDownload for the
 * button state. Download work goes through OkDownload tasks keyed by gid. GameDownloadListener
 * forwards every progress report to updateProgress. That method rewrites the button text, and the
 * next click reads the text back in onClickDownload and doNeedPermissionAction to choose what to
 * do, so that text is the download state machine. Booking, collecting and the first-pay coupon are
 * side actions that need a logged-in user.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.base.BaseFragmentAdapter;
import com.box.aiqu.activity.function.dedution.FirstPayAwardActivity;
import com.box.aiqu.activity.function.invate.InvateActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.main.download.GameManageActivity;
import com.box.aiqu.activity.main.h5.H5GameWebActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.ApkModel;
import com.box.aiqu.domain.BaseData;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameDetailResult;
import com.box.aiqu.domain.NewDownloadBean;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DimensionUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.TimeUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.util.calendar.CalendarEvent;
import com.box.aiqu.util.calendar.CalendarProviderManager;
import com.box.aiqu.view.CustomViewPager;
import com.box.aiqu.view.GameDetailVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.render.effect.GammaEffect;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class GameDetailActivity extends BaseActivity {
    /**
     * Game id from the launching intent. It is the key for every server call, every fragment and
     * the OkDownload task, and it is also the tag of every GameDownloadListener.
     */
    private String gid = "";
    /**
     * Replaced by an empty DataBean in initView, so the app-bar listener and initVideo can read it
     * before the server answers. initData then swaps in the loaded data.
     */
    GameDetailResult.DataBean gameData;
    /**
     * Play tag given to the video player in initVideo.
     */
    public static String TAG = "GameDetailsVideo";
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.cl_bg)
    ConstraintLayout clBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_game)
    ImageView ivGame;
    @BindView(R.id.tv_name)
    TextView tvGame;
    @BindView(R.id.rating)
    AppCompatRatingBar ratingBar;
    @BindView(R.id.tv_rating_number)
    TextView tvRatingNumber;
    @BindView(R.id.tv_type)
    TextView tvType;//游戏类型
    @BindView(R.id.tv_number)
    TextView tvNumber;//下载人数
    @BindView(R.id.tv_download)
    TextView tvDownload;//下载
    @BindView(R.id.ll_welfare)
    LinearLayout llWelfare;
    @BindView(R.id.cl_game)
    ConstraintLayout clGame;
    @BindView(R.id.game_detail_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.game_details_navigation)
    ConstraintLayout navigationLayout;
    @BindView(R.id.game_detail_toolbar)
    Toolbar navigationToolBar;
    @BindView(R.id.video_game)
    GameDetailVideoPlayer player;
    @BindView(R.id.cg)
    Group videoGroup;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    CustomViewPager vp;
    @BindView(R.id.progress_download)
    ProgressBar progressBar;
    @BindView(R.id.iv_video_voice)
    ImageView ivVideoVoice;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.tv_booking)
    TextView tvBooking;
    @BindView(R.id.fl_download)
    FrameLayout downloadFl;
    @BindView(R.id.rl_deduction)
    RelativeLayout rl_deduction;
    @BindView(R.id.tv_deduction_money)
    TextView deDuctionMoneyTv;
    @BindView(R.id.tv_deduction_count)
    TextView deDuctionCountTv;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    private BaseFragmentAdapter<Fragment> adapter;
    /**
     * Tab captions in the same order the fragments are added in initView; initTab indexes this
     * array by tab position.
     */
    private String[] titles = {"详情", "福利", "开服", "社区", "交易"};
    /**
     * Created in initView but not read by any method of this class.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Cleared by startDownload and set again when the download-address request finishes either
     * way, so repeated taps cannot start a second request meanwhile.
     */
    private boolean canDownload = true;
    /**
     * Game type from the intent: "4" marks an H5 game and "MakePointGame" enables booking.
     * updateUIDownload turns an empty value into "0".
     */
    String gameType = "";

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_download, R.id.tv_collect, R.id.iv_video_voice, R.id.tv_comment, R.id.progress_download, R.id.tv_booking, R.id.rl_deduction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (AppService.isLogined) {
                    Util.skip(GameDetailActivity.this, InvateActivity.class);
                } else {
                    Util.skip(GameDetailActivity.this, LoginActivity.class);
                }
                break;
            case R.id.iv_download:
                Util.skip(GameDetailActivity.this, GameManageActivity.class);
                break;
            case R.id.iv_video_voice:
                LogUtils.e("iv_video_voice");
                ivVideoVoice.setSelected(!ivVideoVoice.isSelected());
                if (ivVideoVoice.isSelected()) {
                    GSYVideoManager.instance().setNeedMute(false);
                } else {
                    GSYVideoManager.instance().setNeedMute(true);
                }
                break;
            case R.id.progress_download:
                // An entry flagged isAdvClick lets the button act without login. Otherwise a
                // logged-out user goes to login, and the LOGIN_IN event later re-runs
                // onClickDownload through onEventComming.
                if (getIntent().getBooleanExtra("isAdvClick", false)) {
                    if ("4".equals(gameType)) {
                        Intent intent = new Intent(context, H5GameWebActivity.class);
                        intent.putExtra("game_name", gameData.getGamename());
                        intent.putExtra("web_url", gameData.getWeburl());
                        intent.putExtra("open_url", gameData.getOpenurl());
                        startActivity(intent);
                    } else {
                        onClickDownload();
                    }
                } else {
                    if (AppService.isLogined) {
                        if ("4".equals(gameType)) {
                            Intent intent = new Intent(context, H5GameWebActivity.class);
                            intent.putExtra("game_name", gameData.getGamename());
                            intent.putExtra("web_url", gameData.getWeburl());
                            intent.putExtra("open_url", gameData.getOpenurl());
                            startActivity(intent);
                        } else {
                            onClickDownload();
                        }
                    } else {
                        LoginActivity.startSelf(context);
                    }

                }
                break;
            case R.id.tv_comment:
                if (AppService.isLogined) {
                    // Needs the game name, so nothing opens until data exists.
                    if (gameData == null) return;
                    Intent intent = new Intent(GameDetailActivity.this, WriteCommentsActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("gameName", gameData.getGamename());
                    intent.putExtra("gameType", "NORMAL");
                    startActivity(intent);
                } else {
                    Util.skip(GameDetailActivity.this, LoginActivity.class);
                }
                break;
            case R.id.tv_collect:
                if (AppService.isLogined) {
                    collect();
                } else {
                    Util.skip(GameDetailActivity.this, LoginActivity.class);
                }

                break;
            case R.id.rl_deduction://赠送首充
                if (AppService.isLogined) {
                    // Posted sticky with event code 300 and the game id before the activity
                    // starts, so a subscriber that registers after this post still receives the
                    // id.
                    EventBus.getDefault().postSticky(new EventCenter<>(300, gid));
                    Util.skip(GameDetailActivity.this, FirstPayAwardActivity.class);
                } else {
                    Util.skip(GameDetailActivity.this, LoginActivity.class);
                }
                break;
            case R.id.tv_booking:
                // Booking only applies to MakePointGame entries, the same type for which getData
                // shows this button.
                if (gameType.equals("MakePointGame")) {
                    // Both calendar permissions are requested when read access is missing, because
                    // doBooking both writes and deletes calendar events. onFinish then continues
                    // exactly like the already-granted branch below.
                    if (!HiPermission.checkPermission(context, Manifest.permission.READ_CALENDAR)) {
                        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                        permissionItems.add(new PermissionItem(Manifest.permission.READ_CALENDAR, "读日历", R.drawable.permission_ic_calendar));
                        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_CALENDAR, "写日历", R.drawable.permission_ic_calendar));
                        HiPermission.create(context)
                                .permissions(permissionItems)
                                .checkMutiPermission(new PermissionCallback() {
                                    @Override
                                    public void onClose() {

                                    }

                                    @Override
                                    public void onFinish() {
                                        if (AppService.isLogined) {
                                            doBooking();
                                        } else {
                                            Util.gotoLogin((Activity) context);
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
                        if (AppService.isLogined) {
                            doBooking();
                        } else {
                            Util.gotoLogin((Activity) context);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        // Transparent status bar with light icons to suit the video header; initVideo and the
        // app-bar listener switch the icon colour later.
        ImmersionBar.with(this).
                statusBarColor(R.color.full_transparent).
                statusBarDarkFont(false).
                init();
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // After two seconds canInstall becomes true. Before that, a FINISH state replayed while
        // the page loads shows 安装 without launching the installer; afterwards, updateProgress may
        // start installation automatically.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                canInstall = true;
            }
        }, 2000);
        gid = getIntent().getStringExtra("gid");
        gameType = getIntent().getStringExtra("gametype");
        gameData = new GameDetailResult.DataBean();
        adapter = new BaseFragmentAdapter<>(this);
        // The fragments are added in the same order as titles, and each receives gid and gameType
        // directly.
        adapter.addFragment(GameIntroduceFragment.getInstance(gid, gameType));
        adapter.addFragment(GameWelfareFragment.getInstance(gid, gameType));
        adapter.addFragment(GameServerFragment.getInstance(gid, gameType));
        adapter.addFragment(GameCommunityFragment.getInstance(gid, gameType));
        adapter.addFragment(GameTradeFragment.getInstance(gid, gameType));
        vp.setAdapter(adapter);
        // Keeps all five fragments alive, so switching tabs never recreates them.
        vp.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(vp);
        GameDetailActivity activity = this;
        // A collapse of at least the game card's height counts as fully scrolled past the header.
        // Then the status bar gets dark icons, the title shows the name, the icons switch to their
        // selected look and playing video is paused. Otherwise the header look is restored, and
        // light status icons are set back only when a video exists.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset <= -activity.clGame.getHeight()) {
                ImmersionBar.with(activity).
                        statusBarColor(R.color.full_transparent).
                        statusBarDarkFont(true).
                        init();
                activity.tvTitle.setText(activity.gameData.getGamename());
                activity.ivBack.setSelected(true);
                activity.ivDownload.setSelected(true);
                activity.ivShare.setSelected(true);
                if (activity.player.isInPlayingState()) {
                    activity.player.onVideoPause();
                }
            } else {
                if (!TextUtils.isEmpty(activity.gameData.getVideourl())) {
                    ImmersionBar.with(activity).
                            statusBarColor(R.color.full_transparent).
                            statusBarDarkFont(false).
                            init();
                }
                activity.tvTitle.setText("");
                activity.ivBack.setSelected(false);
                activity.ivDownload.setSelected(false);
                activity.ivShare.setSelected(false);
            }
        });
        // With the status bar transparent, the navigation bar and toolbar are pushed down by the
        // status-bar height so they do not sit under it.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navigationLayout.getLayoutParams();
        layoutParams.topMargin = DimensionUtil.getStatusBarHeight(context);
        navigationLayout.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) navigationToolBar.getLayoutParams();
        toolBarLayoutParams.topMargin = DimensionUtil.getStatusBarHeight(context);
        navigationToolBar.setLayoutParams(toolBarLayoutParams);
        // Tabs must already be linked to vp by setupWithViewPager, because initTab reads them
        // through getTabAt.
        initTab();
        getData();
    }


    private void initTab() {
        // Gives each tab a custom view with its caption from titles. The first tab starts at 17dip
        // because it is selected when the page opens.
        for (int a = 0; a < adapter.getCount(); a++) {
            TabLayout.Tab tab = tabLayout.getTabAt(a);
            if (tab == null) {
                continue;
            }
            tab.setCustomView(R.layout.layout_game_tab);
            if (tab.getCustomView() == null) {
                continue;
            }
            TextView tv = tab.getCustomView().findViewById(R.id.tv);
            tv.setText(titles[a]);
            if (a == 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab is resized on each selection, 17dip for the selected one and 14dip for
                // the rest, so onTabUnselected needs no code.
                for (int a = 0; a < tabLayout.getTabCount(); a++) {
                    TabLayout.Tab tabTemp = tabLayout.getTabAt(a);
                    if (tabTemp == null) {
                        continue;
                    }
                    if (tabTemp.getCustomView() == null) {
                        continue;
                    }
                    TextView tv = tabTemp.getCustomView().findViewById(R.id.tv);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabTemp.isSelected() ? 17 : 14);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    final void initData(GameDetailResult.DataBean data) {
        // Stored before the lifecycle checks, so later clicks see the loaded data even if the
        // views are not filled.
        gameData = data;
        // The Glide load and view updates below are skipped once the activity is finishing or
        // destroyed, since the response can arrive after the user has left.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
            return;
        }
        Glide.with(this)
                .load(gameData.getPic1())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.no_png)
                        .error(R.mipmap.no_png))
                .into(ivGame);
        tvGame.setText(gameData.getGamename());
        tvType.setText(gameData.getBiaoq() + "  " + gameData.getGamesize());//游戏标签和游戏大小
        tvNumber.setText(gameData.getDownloadnum());//下载人数
        tvScore.setText(gameData.getScore());//游戏评分
        // Score is on a ten-point scale and the bar counts whole stars. For example, "8.6" gives
        // 4.3, floored to 4.
        int rating = (int) Math.floor(Float.valueOf(gameData.getScore()) / 2);
        ratingBar.setRating(rating);
        tvRatingNumber.setText(gameData.getCountcomment() + "人评分");
        // Util.addBenefitWord receives each welfare entry with its index and the row it adds to.
        for (int i = 0; i < gameData.getFuli().size(); i++) {
            Util.addBenefitWord(this, i, gameData.getFuli().get(i), llWelfare);
        }
        // The discount badge appears only for yxtype "5" with a rate below 1; otherpay 0.5 becomes
        // "5.0折".
        if ("5".equals(gameData.getYxtype()) && Double.valueOf(gameData.getOtherpay()) < 1.0) {
            tvDiscount.setText(Double.valueOf(gameData.getOtherpay()) * 10 + "折");
            tvDiscount.setVisibility(View.VISIBLE);
        }
        // The download area is hidden when the game has no weburl, since startDownload needs that
        // value to request an address.
        if (TextUtils.isEmpty(data.getWeburl())) {
            downloadFl.setVisibility(View.GONE);
        } else {
            downloadFl.setVisibility(View.VISIBLE);
        }
        tvCollect.setSelected("1".equals(data.getCollection()));
        // initVideo runs before updateUIDownload, so the header appearance is settled before the
        // button state is computed.
        initVideo();
        updateUIDownload();
    }


    /**
     * Called on success and also on both failure paths of getData, so the header always ends up in
     * either the video look or the plain white look.
     */
    final void initVideo() {
        if (gameData != null &&
                gameData.getVideourl() != null &&
                !gameData.getVideourl().equals("")) {
            ImmersionBar.with(this).
                    statusBarColor(R.color.full_transparent).
                    statusBarDarkFont(false).
                    init();
            videoGroup.setVisibility(View.VISIBLE);
            // The thumbnail is built from pic3 and shown until playback starts; setThumbPlay(true)
            // lets a tap on it start the video.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this)
                    .load(gameData.getPic3())
                    .apply(new RequestOptions()
                            .error(R.mipmap.no_png)
                            .placeholder(R.mipmap.no_png)
                            .centerCrop())
                    .into(imageView);
            player.setUp(gameData.getVideourl(), false, "");
            player.setThumbPlay(true);
            player.setThumbImageView(imageView);
            player.getBackButton().setVisibility(View.GONE);
            player.setPlayTag(TAG);
            player.setEffectFilter(new GammaEffect(0.2f));
            player.setDismissControlTime(1000);
            player.setNeedShowWifiTip(false);
            GameDetailActivity activity = this;
            // Each progress tick shows the remaining time, duration minus current position,
            // formatted by getTime.
            player.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                activity.tvVideoTime.setText(getTime(duration - currentPosition));
            });
            // Autoplay happens only on Wi-Fi, and the global mute is set on every setup;
            // ivVideoVoice later flips the mute.
            if (CommonUtil.isWifiConnected(context)) {
                player.startPlayLogic();
            }
            GSYVideoManager.instance().setNeedMute(true);
        } else {
            ImmersionBar.with(this).
                    statusBarColor(R.color.full_transparent).
                    statusBarDarkFont(true).
                    init();
            // Without a video the header is white, so the back, share and download icons are
            // tinted gray to stay visible.
            DrawableCompat.setTint(ivBack.getDrawable(), getResources().getColor(R.color.common_text_gray_h));
            DrawableCompat.setTint(ivShare.getDrawable(), getResources().getColor(R.color.common_text_gray_h));
            DrawableCompat.setTint(ivDownload.getDrawable(), getResources().getColor(R.color.common_text_gray_h));
            videoGroup.setVisibility(View.GONE);
            clBg.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Splits milliseconds into minutes within the hour and seconds within the minute, without zero
     * padding. 125000 gives min 2, sec 5 and returns "2:5"; whole hours are dropped by the modulo.
     */
    private String getTime(int milliSecond) {
        int min = (milliSecond) % (1000 * 60 * 60) / (60 * 1000);
        int sec = (milliSecond) % (60 * 1000) / 1000;
        return min + ":" + sec;
    }


    @Override
    protected void onEventComming(EventCenter center) {
        // Repeats the download action after login. This is the continuation of a tap on the button
        // that sent the user to log in.
        if (center.getEventCode() == EventCenter.EventCode.LOGIN_IN) {
            onClickDownload();
        }
    }

    /**
     * Loads the detail and then sets up the header, coupon row, booking button, sticky data event
     * and optional auto-launch. The agent id, stored imei, gid and login name are sent with the
     * request.
     */
    final void getData() {
        NetWork.getInstance().getGameDetailData(APPUtil.getAgentId(this),
                SaveUserInfoManager.getInstance(this).get("imei"),
                gid, AppService.getUserInfo().getUser_login(),
                new OkHttpClientManager.ResultCallback<GameDetailResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed load still sets the header look from the empty placeholder
                        // data; the retry snackbar appears only when some view has focus.
                        initVideo();
                        if (getCurrentFocus() != null) {
                            Snackbar.make(getCurrentFocus(), "加载失败，请重新加载",
                                    Snackbar.LENGTH_INDEFINITE)
                                    .setAction("重新加载", view -> {
                                        getData();
                                    })
                                    .show();
                        }
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    public void onResponse(GameDetailResult response) {
                        // Only code 1 with a data object counts as success; any other reply just
                        // sets up the header as if no video existed.
                        if (response != null && response.getCode() == 1
                                && response.getData() != null) {
                            initData(response.getData());
                            // The coupon row appears only when copcount parses to more than zero.
                            // It shows copmoney and the count, for example "共3张".
                            if (Integer.valueOf(response.getData().getCopcount()) > 0) {//判断赠送首充券张数是否大于0
                                rl_deduction.setVisibility(View.VISIBLE);
                                deDuctionMoneyTv.setText(response.getData().getCopmoney());
                                deDuctionCountTv.setText("共" + response.getData().getCopcount() + "张");
                            } else {
                                rl_deduction.setVisibility(View.GONE);
                            }
                            if (gameType.equals("MakePointGame")) {
                                tvBooking.setVisibility(View.VISIBLE);
                                // The span covers only the date line. "取消预约\n" is 5 characters,
                                // and the pattern text "MM月dd日 HH:mm首发" is 14 characters, so 5 to
                                // 19 halves exactly that part. The other branch starts after the 7
                                // characters of "开启首发提醒\n", from 7 to 21.
                                if (response.getData().getBooking().equals("1")) {
                                    SpannableString spStr = new SpannableString("取消预约\n" + TimeUtils.stampToDate(gameData.getUpdatetime(), "MM月dd日 HH:mm首发"));
                                    spStr.setSpan(new RelativeSizeSpan(0.5f), 5, 19, spStr.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvBooking.setText(spStr);
                                } else {
                                    SpannableString spStr = new SpannableString("开启首发提醒\n" + TimeUtils.stampToDate(gameData.getUpdatetime(), "MM月dd日 HH:mm首发"));
                                    spStr.setSpan(new RelativeSizeSpan(0.5f), 7, 21, spStr.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvBooking.setText(spStr);
                                }
                            } else {
                                tvBooking.setVisibility(View.GONE);
                            }
                            // Posted sticky, so a subscriber that registers after this moment
                            // still receives the loaded data.
                            EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.GAME_LOAD_COMPLETE, response.getData()));
                            // An isAdvClick entry acts as if the button had been pressed once data
                            // arrives. An H5 game opens in the web activity only for a logged-in
                            // user, and any other game goes through onClickDownload, which does
                            // its own permission checks.
                            if (getIntent().getBooleanExtra("isAdvClick", false)) {
                                if ("4".equals(gameType)) {
                                    if (AppService.isLogined) {
                                        Intent intent = new Intent(context, H5GameWebActivity.class);
                                        intent.putExtra("game_name", gameData.getGamename());
                                        intent.putExtra("web_url", gameData.getWeburl());
                                        intent.putExtra("open_url", gameData.getOpenurl());
                                        startActivity(intent);
                                    }
                                } else {
                                    onClickDownload();
                                }
                            }
                        } else {
                            initVideo();
                        }
                    }
                });
    }

    /**
     * Toggles the favourite state on the server using the stored uid; the star flips only on reply
     * code "1", and the server message is shown.
     */
    private void collect() {
        NetWork.getInstance().collectGame(gid,
                SaveUserInfoManager.getInstance(this).get("uid"),
                new OkHttpClientManager.ResultCallback<BaseData>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseData response) {
                        if (response != null &&
                                "1".equals(response.getCode())) {
                            tvCollect.setSelected(!tvCollect.isSelected());
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Reads the button text to decide the action; the text is whatever updateProgress or
     * updateUIDownload last set.
     */
    final void onClickDownload() {
        if (!canDownload) return;
        if (gameData != null) {
            String nowText = tvDownload.getText().toString();
            // "已下载…" or "等待" means a task is running or queued, so the tap pauses it.
            // doNeedPermissionAction has no branch for these texts, so the pause is the only
            // effect. The resulting PAUSE report later shows 继续下载.
            if (nowText.contains("已下载") || nowText.equals("等待")) {
                DownloadTask task = OkDownload.getInstance().getTask(gid);
                if (task != null) {
                    task.pause();
                }
            } else if (nowText.equals("打开")) {
                try {
                    APPUtil.openOtherApp(this, gameData.getApkname());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Storage permission is checked before any action that writes or reads the APK file.
            // nowText is captured before the dialog, so the action matches the text seen at tap
            // time.
            if (!HiPermission.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储卡", R.drawable.permission_ic_storage));
                permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写存储卡", R.drawable.permission_ic_storage));
                HiPermission.create(context.getApplicationContext())
                        .permissions(permissionItems)
                        .checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {
                                Util.toast(context, "用户关闭权限申请");
                            }

                            @Override
                            public void onFinish() {
                                doNeedPermissionAction(nowText);
                            }

                            @Override
                            public void onDeny(String permission, int position) {
                            }

                            @Override
                            public void onGuarantee(String permission, int position) {
                            }
                        });
            } else {
                doNeedPermissionAction(nowText);
            }
        }
    }


    private void doNeedPermissionAction(String nowText) {
        // Maps the captured button text to an action: 下载 starts fresh, 继续下载 resumes the saved
        // task, 安装 installs the finished file and 更新 replaces the old task.
        if (nowText.equals("下载")) {
            startDownload();
        } else if (nowText.equals("继续下载")) {
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            // A missing task can happen when the record was removed elsewhere; the game is then
            // downloaded again from the start.
            if (task == null) {
                startDownload();
            } else {
                // The new listener is registered before start so that progress reaches this screen
                // from the first update.
                task.register(new GameDownloadListener(gid)).start();
            }
        } else if (nowText.equals("安装")) {
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task != null && task.progress != null) {
                APPUtil.installApk(GameDetailActivity.this, new File(task.progress.filePath));
                // The path of the APK handed to the installer is kept in AppService.lastApkPath.
                AppService.lastApkPath = task.progress.filePath;
            }
        } else if (nowText.equals("更新")) {
            // For an update, the old finished task is removed and the bar reset before a new task
            // is created under the same gid.
            progressBar.setProgress(0);
            OkDownload.getInstance().getTask(gid).remove();
            startDownload();
        }
    }


    /**
     * First asks the server for a download address for the game's weburl and id, then creates an
     * OkDownload task under gid. The button stays disabled until that request returns.
     */
    private void startDownload() {
        // Set before the weburl check, so when weburl is empty neither callback runs to set it
        // back.
        canDownload = false;
        Toast.makeText(context, "即将开始自动下载请稍后！", Toast.LENGTH_SHORT).show();
        if (gameData != null && !TextUtils.isEmpty(gameData.getWeburl())) {
            tvDownload.setEnabled(false);
            progressBar.setProgress(0);
            NetWork.getInstance().requestDownLoadUriNew(gameData.getWeburl(),
                    gameData.getId(), APPUtil.getAgentId(context),
                    new OkHttpClientManager.ResultCallback<NewDownloadBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            LogUtils.e("不好意思，网络出错了～，请重新下载");
                            canDownload = true;
                            tvDownload.setEnabled(true);
                        }

                        @Override
                        public void onResponse(NewDownloadBean response) {
                            canDownload = true;
                            tvDownload.setEnabled(true);
                            if (response == null) {
                                return;
                            }
                            // A为1时B为下载地址，否则B为提示信息，直接Toast提示
                            if ("1".equals(response.getA())) {   //可以下载
                                try {
                                    // 这里是下载
                                    String downLoadUri = response.getB();
                                    if (!TextUtils.isEmpty(downLoadUri)) {
                                        // The ApkModel travels with the task as extra1;
                                        // updateProgress reads its packagename when the task
                                        // finishes.
                                        ApkModel model = new ApkModel();
                                        model.id = gameData.getId();
                                        model.name = gameData.getGamename();
                                        model.packagename = gameData.getApkname();
                                        model.iconUrl = gameData.getPic1();
                                        //如果已经有地址中有http，则直接使用此地址
                                        if (!downLoadUri.contains("http")) {
                                            return;
                                        } else {
                                            model.url = downLoadUri;
                                        }
                                        GetRequest<File> request = OkGo.get(model.url);
                                        // The task tag is gid, which lets getTask(gid) here, in
                                        // updateUIDownload and in onDestroy find it. save() stores
                                        // the task so it can be found again by that tag, for
                                        // instance when the page is opened later.
                                        OkDownload.request(gid, request)
                                                .priority(model.priority)
                                                .extra1(model)
                                                .save()
                                                .register(new GameDownloadListener(gid))
                                                .start();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(context, "此游戏暂不支持下载，稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, response.getB(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * Forwards progress and finish reports to updateProgress. Its tag is gid, which onDestroy
     * passes to unRegister.
     */
    private class GameDownloadListener extends DownloadListener {

        public GameDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {

        }

        @RequiresApi(api = Build.VERSION_CODES.P)
        @Override
        public void onProgress(Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onError(Progress progress) {
            // Only a report that carries an exception produces the toast, which points the user to
            // the download manager to clear the record.
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
                Util.toast(context, "下载出错,请点击右上角进入下载管理删除下载记录后重新下载!");
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.P)
        @Override
        public void onFinish(File file, Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Counts FINISH reports handled for an installed package: the first compares versions, later
     * ones check the downloaded file.
     */
    private int versionFlag = 0;//标记使用
    /**
     * Stays false for the first two seconds, set by the timer in initView; it gates automatic
     * installation in updateProgress.
     */
    private boolean canInstall = false;


    @RequiresApi(api = Build.VERSION_CODES.P)
    private void updateProgress(Progress progress) {
        ApkModel apk = (ApkModel) progress.extra1;
        // Fraction 0..1 is scaled to 0..10000, so 0.4567 becomes 4567; the other methods use 10000
        // for a full bar.
        progressBar.setProgress((int) (progress.fraction * 10000));
        switch (progress.status) {
            // Paused, unstarted and failed tasks share the resume label, which
            // doNeedPermissionAction maps back to a restart of the task.
            case Progress.PAUSE:
            case Progress.NONE:
            case Progress.ERROR:
                tvDownload.setText("继续下载");
                break;
            case Progress.WAITING:
                tvDownload.setText("等待");
                break;
            case Progress.LOADING:
                // Two decimals of percent, so fraction 0.4567 shows "已下载45.67%".
                tvDownload.setText(String.format("已下载%.2f%%", progress.fraction * 100));
                break;
            case Progress.FINISH:
                // A finished task whose package is already installed shows 更新 when the server's
                // android_version is above the installed versionCode, and 打开 otherwise. That check
                // happens only on the first such report, when versionFlag is 0.
                if (APPUtil.isAPPInstalled(GameDetailActivity.this, apk.packagename)) {
                    PackageInfo packageInfo = APPUtil.getOtherPackageInfo(context, gameData.getApkname());
                    if (packageInfo != null) {
                        if (versionFlag == 0) {
                            if (Integer.valueOf(gameData.getAndroid_version()) > packageInfo.versionCode) {
                                tvDownload.setText("更新");
                            } else {
                                tvDownload.setText("打开");
                            }
                        } else {
                            // On later FINISH reports for an installed package, an existing file
                            // means the download is newer than the installed app. The file is
                            // offered for install, automatically once canInstall is true, and a
                            // missing file drops the task so the button returns to 下载.
                            if (APPUtil.isApkFileExit(progress.filePath)) {
                                tvDownload.setText("安装");
                                if (canInstall) {
                                    DownloadTask task = OkDownload.getInstance().getTask(gid);
                                    APPUtil.installApk(GameDetailActivity.this, new File(task.progress.filePath));
                                    AppService.lastApkPath = task.progress.filePath;
                                }
                            } else { //文件删除了 又没卸载
                                OkDownload.getInstance().removeTask(gid);
                                tvDownload.setText("下载");
                            }
                        }
                        // The break sits inside the packageInfo check, so when packageInfo is null
                        // the code falls through to the file-exists checks below.
                        versionFlag++;
                        break;
                    }
                } else if (APPUtil.isApkFileExit(progress.filePath)) {//文件存在 下载安装
                    tvDownload.setText("安装");
                    if (canInstall) {
                        DownloadTask task = OkDownload.getInstance().getTask(gid);
                        APPUtil.installApk(GameDetailActivity.this, new File(task.progress.filePath));
                        AppService.lastApkPath = task.progress.filePath;
                    }
                } else { //文件删除了
                    OkDownload.getInstance().removeTask(gid);
                    tvDownload.setText("下载");
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private void updateUIDownload() {
        if (TextUtils.isEmpty(gameType)) {
            gameType = "0";
        }
        // H5 games need no file, so the download icon is hidden and the button shows a full bar
        // with "开始"; the click handler opens the web view for type "4".
        if ("4".equals(gameType)) {//H5游戏
            ivDownload.setVisibility(View.GONE);
            progressBar.setProgress(10000);
            tvDownload.setText("开始");
        } else {
            if (gameData != null) {
                DownloadTask task = OkDownload.getInstance().getTask(gid);
                if (task != null) {
                    // Replays the saved task's last report so the button matches it. A task still
                    // loading gets a listener here, because no listener from this screen is
                    // attached to it yet.
                    updateProgress(task.progress);
                    if (task.progress.status == Progress.LOADING) {
                        task.register(new GameDownloadListener(gid));
                    }
                } else {//还没下载
                    // No task yet, so the button shows a full bar with 下载.
                    progressBar.setProgress(10000);
                    tvDownload.setText("下载");
                }
            }
        }

    }

    /**
     * 预约
     */
    private void doBooking() {
        showLoadingDialog();
        // Sends the opposite of the current booking state: booked "1" sends "0" to cancel, and
        // anything else sends "1".
        String stringState = "1".equals(gameData.getBooking()) ? "0" : "1";
        NetWork.getInstance().makeAppointGame(gid, AppService.getUserInfo().getUser_login(), stringState, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onResponse(ABCResult response) {
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                // The local booking state is taken from reply field C, not from the value sent, so
                // the button follows what the server recorded.
                if (response.getA().equals("1")) {
                    gameData.setBooking(response.getC());
                    if ("1".equals(response.getC())) {
                        SpannableString spStr = new SpannableString("取消预约\n" + TimeUtils.stampToDate(gameData.getUpdatetime(), "MM月dd日 HH:mm首发"));
                        spStr.setSpan(new RelativeSizeSpan(0.5f), 5, 19, spStr.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvBooking.setText(spStr);
                        tvBooking.setBackgroundResource(R.drawable.gray_bg25);
                        //向日历软件中写入预约信息
                        CalendarEvent calendarEvent = new CalendarEvent(Long.valueOf(gameData.getId()),
                                gameData.getGamename() + "-首发上线提醒",
                                gameData.getGamename() + "-30分钟后即将首发上线",
                                gameData.getGamename(),
                                Long.valueOf(gameData.getUpdatetime()) * 1000,
                                Long.valueOf(gameData.getUpdatetime()) * 1000 + 10 * 60 * 1000,
                                30, null);
                        int state = CalendarProviderManager.addCalendarEvent(context, calendarEvent);
                        // Codes 0, -1 and -2 returned by addCalendarEvent are only logged.
                        if (state == 0) {
                            LogUtils.e("已成功写入日历，开服前30分钟会提醒哦～");
                        } else if (state == -1) {
                            LogUtils.e("写入日历失败");
                        } else if (state == -2) {
                            LogUtils.e("没有日历权限");
                        }
                    } else {
                        SpannableString spStr = new SpannableString("开启首发提醒\n" + TimeUtils.stampToDate(gameData.getUpdatetime(), "MM月dd日 HH:mm首发"));
                        spStr.setSpan(new RelativeSizeSpan(0.5f), 7, 21, spStr.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvBooking.setText(spStr);
                        tvBooking.setBackgroundResource(R.drawable.bg_game_rebate_know);
                        //从写入的日历软件中删除预约信息
                        long accountId = CalendarProviderManager.obtainCalendarAccountID(context);
                        List<CalendarEvent> eventList = CalendarProviderManager.queryAccountEvent(context, accountId);
                        if (eventList != null) {
                            if (eventList.size() == 0) {
                                LogUtils.e("没有事件可以删除");
                            } else {
                                for (int i = 0; i < eventList.size(); i++) {
                                    // Every event of the calendar account whose title contains the
                                    // game name is deleted, which includes the 首发上线提醒 event
                                    // written when booking.
                                    if (eventList.get(i).getTitle().contains(gameData.getGamename())) {
                                        long eventId = eventList.get(i).getId();
                                        int state = CalendarProviderManager.deleteCalendarEvent(context, eventId);
                                        if (state == -2) {
                                            LogUtils.e("没有权限");
                                        } else {
                                            LogUtils.e("删除成功");
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Sent after either outcome of a successful call, so screens listing bookings
                    // can refresh.
                    EventBus.getDefault().post(new EventCenter<>(EventCenter.EventCode.MAKE_APPOINT_REFRESH, ""));
                }
                // The server message in B is shown for every non-null reply, successful or not.
                Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Video playback follows the activity lifecycle, resuming and pausing with it.
        if (player != null) {
            player.onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Video players are released before the task listener is removed, and super.onDestroy runs
        // last.
        GSYVideoManager.releaseAllVideos();
        DownloadTask task = OkDownload.getInstance().getTask(gid);
        if (task != null) {
            // Removes this screen's listener by its gid tag, so a download that keeps running
            // stops reporting to destroyed views.
            task.unRegister(gid);
        }
        super.onDestroy();
    }
}
