/*
 * Shows one game's detail screen and drives its main action button, which books a launch reminder,
 * opens an H5 game, or downloads, installs and opens an APK. initView binds the views, reads gid
 * and gametype from the intent and calls initData. The detail response fills the header, builds
 * three tab fragments, posts the detail as a sticky EventBus event and then calls
 * updateUIDownload. Download state lives in an OkDownload task keyed by gid. updateProgress turns
 * that task's Progress into the button text, which onClickDownload later reads back to decide what
 * a tap means. Most actions check the login first and send guests to LoginActivity.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.box.aiqu.activity.NetWorkErrorActivity;
import com.box.aiqu.activity.SplishActivity;
import com.box.aiqu.activity.function.CustomerService.DealServiceActivity;
import com.box.aiqu.activity.function.PtbCoinCash.JZWebPayActivity;
import com.box.aiqu.activity.function.dedution.FirstPayAwardActivity;
import com.box.aiqu.activity.function.invate.InvateActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.group.ChatActivity;
import com.box.aiqu.activity.main.download.GameManageActivity;
import com.box.aiqu.activity.main.gm.GmWebActivity;
import com.box.aiqu.activity.main.h5.H5GameWebActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.ApkModel;
import com.box.aiqu.domain.CustomerResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameDetail;
import com.box.aiqu.domain.NewDownloadBean;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.GlideBlurTransformation;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.StorageApkUtil;
import com.box.aiqu.util.TimeUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.util.calendar.CalendarEvent;
import com.box.aiqu.util.calendar.CalendarProviderManager;
import com.box.aiqu.view.CustomTabBar;
import com.box.aiqu.view.CustomViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Clicks on the views registered in initView arrive at onClick. The permission button is the
 * exception: it goes through the ButterKnife-bound onViewClicked.
 */
public class GameDetailActivityOld extends BaseActivity implements View.OnClickListener {

    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout appBarLayout;
    private ImageView imageView;
    private RelativeLayout headlayout;
    private CustomTabBar customTabBar;
    private CustomViewPager viewPager;
    private LinearLayout ll_write;
    private LinearLayout gamedetail_iv_share;

    private ImageView mDownloadManagerView;

    /**
     * Filled only once the detail response arrives. The pager adapter built at the same time reads
     * it by position.
     */
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    /**
     * Starts as an empty GameDetail rather than null, so it is non-null from construction.
     * initData replaces it with the server response, and nearly every click handler reads from it.
     */
    private GameDetail gameDetailBean = new GameDetail();


    private ImageView imgBack;
    private ImageView imgBackGround;

    private TextView tvLab1;
    private TextView tvLab2;
    private TextView tvLab3;

    private TextView tvBq1;
    private TextView tvBq2;
    private TextView tvBq3;

    private TextView tvGameStyle;
    private TextView tvGameName;
    private ProgressBar mProgressDownload;
    private TextView mTextViewDownload;
    private RelativeLayout mLayoutDownload;
    @BindView(R.id.tv_discount) TextView discountTv;
    @BindView(R.id.tv_comment) TextView commentTv;
    @BindView(R.id.btn_enter_permission) Button enterPermissionBtn;
    @BindView(R.id.view_9) View view_9;

    /**
     * Game id from the intent. It is also the tag under which the download task and its listeners
     * are stored in OkDownload, so getTask(gid), unRegister(gid) and request(gid, ...) all refer
     * to the same task.
     */
    private String gid;
    /**
     * Set first to the full game name, then cut to its leading CJK run. The comment form, the H5
     * game page and the chat screen receive the cut version.
     */
    private String gamename = null;
    /**
     * Value of the gametype extra, forced to "0" when absent. "4" selects the H5 paths,
     * "MakePointGame" the booking paths, and every other value the APK download path.
     */
    private String gameType;

    private ConstraintLayout cl_1;
    private ConstraintLayout cl_2;
    private ConstraintLayout cl_3;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_game_details;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
    @OnClick({R.id.btn_enter_permission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enter_permission:
                if(gameDetailBean==null) return;
                if (AppService.isLogined) {
                    // Permission type "1" first shows selectSmallAcountDialog. Only a non-empty
                    // answer leads to getGmHoutaiUrl for that account; an empty one does nothing.
                    if ("1".equals(gameDetailBean.getC().getGmPermissionType())) {
                        DialogUtil.selectSmallAcountDialog(context, gid, new DialogUtil.CommentBack() {
                            @Override
                            public void onOkClick(String content) {
                                if(!TextUtils.isEmpty(content)){
                                    getGmHoutaiUrl(gid,content);
                                }
                            }
                        });
                    }else{
                        // Other permission types open the GM page directly, using the gm_url
                        // already held in the loaded detail.
                        Intent intent = new Intent(context, GmWebActivity.class);
                        intent.putExtra("gamename", gameDetailBean.getC().getGamename());
                        intent.putExtra("gid", gid);
                        intent.putExtra("url", gameDetailBean.getC().getGm_url());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Requests a URL for the given game and account and opens it in JZWebPayActivity with pay_type
     * "gm". The title comes from the already loaded detail, and an error callback does nothing.
     */
    public void getGmHoutaiUrl(String gameid, String account){
        NetWork.getInstance().getGmHoutaiUrl(gameid, account, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }
            @Override
            public void onResponse(ABCResult abcBean) {
                Intent intent = new Intent(context, JZWebPayActivity.class);
                intent.putExtra("title", gameDetailBean.getC().getGamename());
                intent.putExtra("url", abcBean.getC());
                intent.putExtra("pay_type", "gm");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so this screen stays in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    protected void onDestroy() {
        // Only the listener tagged with gid is removed here; the task itself is not paused or
        // removed. updateUIDownload attaches a new listener the next time the screen loads while
        // the task is in status 2.
        DownloadTask task = OkDownload.getInstance().getTask(gid);
        if (task != null) {
            task.unRegister(gid);
        }
        super.onDestroy();
    }

    /**
     * Sends user id, imei, phone type, login name, agent id and game type with the detail request.
     * The loading dialog is dismissed on both error and response. A null response, or one whose A
     * is -1, leaves the screen untouched and keeps the empty bean.
     */
    private void initData() {
        showLoadingDialog();
        NetWork.getInstance().getGameDetailsUrl(SaveUserInfoManager.getInstance(context).get("uid"),
                gid, SaveUserInfoManager.getInstance(context).get("imei"), AppService.phoneType, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), gameType, new OkHttpClientManager.ResultCallback<GameDetail>() {


                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();

                    }

                    @Override
                    public void onResponse(final GameDetail gameDetailsBeans) {
                        dismissLoadingDialog();

                        if (gameDetailsBeans == null) return;
                        if(gameDetailsBeans.getA()==-1)return;

                        gameDetailBean = gameDetailsBeans;

                        // firstpay is read as a fraction and shown as a discount in tenths. For
                        // example, "0.65" gives rate 6.5 and the text "6.5折", whose last character
                        // gets an absolute size of 16. A value of "1" or more gives rate 10 or
                        // more and hides the label, as does an empty firstpay.
                        boolean hasFirstpay = !TextUtils.isEmpty(gameDetailsBeans.getC().getFirstpay());
                        if (hasFirstpay) {
                            Float firstpay = Double.valueOf(gameDetailsBeans.getC().getFirstpay()).floatValue();
                            float rate = firstpay * 10;
                            if (rate < 10) {
                                discountTv.setVisibility(View.VISIBLE);

                                String s = new DecimalFormat("0.0").format(rate) + "折";
                                SpannableString ss = new SpannableString(s);
                                ss.setSpan(new AbsoluteSizeSpan(16), s.length() - 1, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                discountTv.setText(ss);
                            } else {
                                discountTv.setVisibility(View.GONE);
                            }
                        } else {
                            discountTv.setVisibility(View.GONE);
                        }
                        // Only yxtype "2" shows the GM permission button.
                        if("2".equals(gameDetailBean.getC().getYxtype())){
                            enterPermissionBtn.setVisibility(View.VISIBLE);
                        }else{
                            enterPermissionBtn.setVisibility(View.GONE);
                        }

                        tvGameName.setText(gameDetailBean.getC().getGamename());
                        gamename = gameDetailBean.getC().getGamename();
                        // Each label list needs three entries. On a shorter list, get throws and
                        // the rest of the block is skipped. For example, with two fuli entries,
                        // tvLab3 and all three tag views keep their layout text.
                        try {
                            tvLab1.setText(gameDetailBean.getC().getFuli().get(0));
                            tvLab2.setText(gameDetailBean.getC().getFuli().get(1));
                            tvLab3.setText(gameDetailBean.getC().getFuli().get(2));

                            tvBq1.setText(gameDetailBean.getC().getBiaoq().get(0));
                            tvBq2.setText(gameDetailBean.getC().getBiaoq().get(1));
                            tvBq3.setText(gameDetailBean.getC().getBiaoq().get(2));
                        }catch (Exception e){

                        }

                        tvGameStyle.setText(gameDetailBean.getC().getCellAbstract());
                        // Booking games show a two-line button: the action, then the launch time,
                        // built the same way doBooking does. The date pattern yields 14
                        // characters. In "取消预约\n..." the date spans 5 to 19, and in "预约首发新游\n..."
                        // it spans 7 to 21, so only the second line is drawn at half size.
                        // Progress 0 versus 10000 gives the two states different fills.
                        if (gameType.equals("MakePointGame")) {
                            if (gameDetailBean.getC().getBooking().equals("1")) {
                                mProgressDownload.setProgress(0);
                                String makepoint = "取消预约" + "\n" + TimeUtils.stampToDate(gameDetailBean.getC().getUpdatetime(), "MM月dd日 HH:mm首发");
                                SpannableString spannableString = new SpannableString(makepoint);
                                spannableString.setSpan(new RelativeSizeSpan(0.5f), 5, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTextViewDownload.setText(spannableString);

                            } else {
                                String makepoint = "预约首发新游" + "\n" + TimeUtils.stampToDate(gameDetailBean.getC().getUpdatetime(), "MM月dd日 HH:mm首发");
                                SpannableString spannableString = new SpannableString(makepoint);
                                spannableString.setSpan(new RelativeSizeSpan(0.5f), 7, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTextViewDownload.setText(spannableString);
                                mProgressDownload.setProgress(10000);
                            }
                        }

                        // Three pages, each given only the game id and type. The detail itself
                        // travels in the sticky event posted next.
                        mFragments = new ArrayList<>();
                        mFragments.add(JianjieFragment.getInstance(gid, gameType));
                        mFragments.add(CommentsFragment.getInstance(gid, gameType));
                        mFragments.add(DealFragment.getInstance(gid, gameType));

                        // Posted sticky, so EventBus also delivers it to subscribers that register
                        // after this call, such as fragments created later by the pager.
                        EventBus.getDefault().postSticky(new EventCenter<GameDetail>(30, gameDetailsBeans));

                        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return mFragments.get(position);
                            }

                            @Override
                            public int getCount() {
                                return mFragments.size();
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, int position) {
                                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                                return fragment;
                            }
                        };

                        viewPager.setAdapter(mAdapter);
                        viewPager.setCurrentItem(0);
                        // With exactly three pages, a limit of 3 keeps every page alive instead of
                        // recreating pages on swipes.
                        viewPager.setOffscreenPageLimit(3);
                        // Pager swipes update the tab bar here, and tab taps move the pager below,
                        // so the two stay in sync in both directions.
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {


                                customTabBar.onSelect(position);


                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        customTabBar.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
                            @Override
                            public void onTabClick(int position) {

                                // Subtracting one maps the tab bar's reported position onto the
                                // pager's 0-based index, so tab position 1 opens page 0.
                                viewPager.setCurrentItem(position - 1);

                            }
                        });

                        // keep only the leading run of CJK characters of the game name
                        char[] arr = gameDetailsBeans.getC().getGamename().toCharArray();
                        // Stops at the first character outside U+4E00..U+9FA5. A name "星空传说2"
                        // becomes "星空传说", and a name starting with a Latin letter or digit becomes
                        // empty.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (char c : arr) {
                            if (c < '\u4e00' || c > '\u9fa5') {
                                break;
                            }
                            stringBuilder.append(c);
                        }
                        gamename = stringBuilder.toString();
                        apkNames = StorageApkUtil.getFileName();
                        try {
                            // The same pic1 image loads sharp into the header icon and blurred
                            // into the background. An exception from either load is caught, so
                            // updateUIDownload below still runs.
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.wancms_bg)
                                    .error(R.mipmap.no_png);
                            Glide.with((Context) context).load(gameDetailsBeans.getC().getPic1()).apply(options).into(imageView);

                            RequestOptions options2 = new RequestOptions()
                                    .placeholder(R.mipmap.wancms_bg)
                                    .error(R.mipmap.no_png);
                            RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new GlideBlurTransformation((Context) context))
                                    .dontAnimate();
                            Glide.with((Context) context).load(Uri.parse(gameDetailsBeans.getC().getPic1())).apply(bitmapTransform).into(imgBackGround);
                        } catch (Exception e) {

                        }
                        updateUIDownload();   //初始化界面，可下载，正在下载，可安装，已安装，

                    }
                });
    }

    /**
     * Sets the button's initial state. H5 games (type "4") get a full bar reading "开始" and the
     * comment button relabelled "客服". For other non-booking games, an existing task is rendered
     * through updateProgress, and a listener is reattached only while its status is 2. With no
     * task, the bar is full and reads "下载", the text onClickDownload treats as start.
     */
    private void updateUIDownload() {
        // Covers a null gameType before the equals calls below.
        if (TextUtils.isEmpty(gameType)) gameType = "0";
        if ("4".equals(gameType)) {   //h5游戏
            commentTv.setText("客服");
            mProgressDownload.setProgress(10000);
            mTextViewDownload.setText("开始");
            return;
        }
        if (gameDetailBean != null && !gameType.equals("MakePointGame")) {//点击下载主游戏
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task != null) {
                updateProgress(task.progress);//更新UI
                final Progress progress = task.progress;
                if (progress.status == 2) {  //正在下载
                    task.register(new GameDownloadListener(gid));
                }
            } else {        //未下载
                mProgressDownload.setProgress(10000);
                mTextViewDownload.setText("下载");

            }

        }
    }

    /**
     * 初始化界面和数据
     */

    private boolean canInstall = false;
    /**
     * Cleared by startDownload while the download URL is being requested and set again in either
     * callback. onClickDownload ignores taps during that window.
     */
    private boolean canDownload = true;

    @Override
    protected void initView() {
        canDownload = true;
        // canInstall flips to true on a Timer thread 2000 ms after creation. If updateProgress
        // sees a finished, uninstalled file before then, it only shows "安装" instead of launching
        // the installer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                canInstall = true;
            }
        }, 2000);
        // Closes the splash activity if it is still alive.
        if (SplishActivity.instance != null) {
            SplishActivity.instance.finish();
        }
        gid = getIntent().getStringExtra("gid");
        gameType = getIntent().getStringExtra("gametype");
        if (gameType == null) gameType = "0";
        setToolBarColor(R.color.trans_white_1);
        mTextViewDownload = (TextView) findViewById(R.id.text_download);
        mTextViewDownload.setOnClickListener(this);
        mLayoutDownload = (RelativeLayout) findViewById(R.id.layout_download);
        mLayoutDownload.setOnClickListener(this);
        mProgressDownload = (ProgressBar) findViewById(R.id.progress_download);
        // The bar works in ten-thousandths, so a download fraction keeps two decimal places of a
        // percent. For example, fraction 0.4567 becomes progress 4567.
        mProgressDownload.setMax(10000);
        mProgressDownload.setOnClickListener(this);

        mDownloadManagerView = (ImageView) findViewById(R.id.gamedetail_iv_download);
        mDownloadManagerView.setOnClickListener(this);

        tvGameName = (TextView) findViewById(R.id.tv_game_name);
        imgBackGround = (ImageView) findViewById(R.id.top_background);
        tvLab1 = (TextView) findViewById(R.id.gamedetail_item_label1);
        tvLab2 = (TextView) findViewById(R.id.gamedetail_item_label2);
        tvLab3 = (TextView) findViewById(R.id.gamedetail_item_label3);

        tvBq1 = (TextView) findViewById(R.id.game_detail_lab1);
        tvBq2 = (TextView) findViewById(R.id.game_detail_lab2);
        tvBq3 = (TextView) findViewById(R.id.game_detail_lab3);
        tvGameStyle = (TextView) findViewById(R.id.detail_game_describe);
        imageView = (ImageView) findViewById(R.id.game_details_iv);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingtoolbar);
        headlayout = (RelativeLayout) findViewById(R.id.head_layout);
        customTabBar = (CustomTabBar) findViewById(R.id.tabbar);
        viewPager = (CustomViewPager) findViewById(R.id.game_details_viewpager);
        ll_write = (LinearLayout) findViewById(R.id.gamedetail_iv_comment);
        ll_write.setOnClickListener(this);
        gamedetail_iv_share = (LinearLayout) findViewById(R.id.gamedetail_iv_share);
        gamedetail_iv_share.setOnClickListener(this);


        imgBack = (ImageView) findViewById(R.id.game_details_back);
        imgBack.setOnClickListener(this);
        // initData runs before the app-bar and network listeners below are attached; its results
        // arrive later through the callback.
        initData();
        //根据滑动位置改变返回按钮颜色
        appBarLayout = (AppBarLayout) findViewById(R.id.game_detail_appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully collapsed means the offset has scrolled at least the header's height. With
                // a 300-pixel header, an offset of -300 or less shows the game name as the toolbar
                // title and the dark back icon. Anything above that hides the title and restores
                // the light icon.
                if (verticalOffset <= -headlayout.getHeight()) {
                    view_9.setVisibility(View.GONE);
                    collapsingToolbarLayout.setTitle(gameDetailBean.getC() != null ? gameDetailBean.getC().getGamename() : "");
                    imgBack.setImageResource(R.mipmap.black_back);
                } else {
                    view_9.setVisibility(View.VISIBLE);
                    collapsingToolbarLayout.setTitle("");
                    imgBack.setImageResource(R.mipmap.back);
                }
            }
        });

        //平台功能按钮
        cl_1 = (ConstraintLayout) findViewById(R.id.cl_1);
        cl_2 = (ConstraintLayout) findViewById(R.id.cl_2);
        cl_3 = (ConstraintLayout) findViewById(R.id.cl_3);
        cl_1.setOnClickListener(this);
        cl_2.setOnClickListener(this);
        cl_3.setOnClickListener(this);

        // On any network change, whatever the flag says, the game id and type are posted as a
        // sticky event, the network error screen opens and this activity finishes.
        setNetworkChangeListener(new NetworkChangeListener() {
            @Override
            public void networkChange(boolean isNetworkActive) {
                GameDetail.CBean bean = new GameDetail.CBean();
                bean.setId(gid);//游戏的id
                bean.setYxtype(gameType);
                EventBus.getDefault().postSticky(new EventCenter<GameDetail.CBean>(360, bean));
                
                Util.skip((Activity) context, NetWorkErrorActivity.class);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here. A sticky event with code 180 is posted and the activity finishes,
        // exactly as the on-screen back button does.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().postSticky(new EventCenter(180));
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first-pay reward entry is blocked for H5 games and whenever the box setting
            // isdkj is "0". Otherwise the game id is posted sticky before FirstPayAwardActivity
            // opens.
            case R.id.cl_1:
                if (AppService.isLogined) {
                    if ("4".equals(gameType) || "0".equals(AppService.getMboxSettingBean().getIsdkj())) {//h5游戏
                        Util.toast(context, "正在开发中...");
                    } else {
                        EventBus.getDefault().postSticky(new EventCenter<String>(300, gid));
                        Util.skip(this, FirstPayAwardActivity.class);
                    }
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.cl_2:
                if (AppService.isLogined) {
                    if ("4".equals(gameType)) {//h5游戏
                        Util.toast(context, "正在开发中...");
                    } else {
                        // The whole detail is posted sticky, and StudyGameActivity opens right
                        // after.
                        EventBus.getDefault().postSticky(new EventCenter<>(60, gameDetailBean));
                        Util.skip(this, StudyGameActivity.class);
                    }
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.cl_3:
                // The customer group lookup runs without a login check. Only an A of "1" leads to
                // joinQQGroup; other replies and errors do nothing.
                NetWork.getInstance().getCustomerUrl(SaveUserInfoManager.getInstance(context).get("uid"), APPUtil.getAgentId(context)
                        , new OkHttpClientManager.ResultCallback<CustomerResult>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(CustomerResult response) {
                                if (response.getA().equals("1")) {
                                    joinQQGroup(response.getQunkeyan());
                                }
                            }
                        });
                break;
            case R.id.game_details_back:
                EventBus.getDefault().postSticky(new EventCenter(180));
                finish();
                break;
            case R.id.gamedetail_iv_comment:
                //写评论
                if (AppService.isLogined) {
                    if ("4".equals(gameType)) {//h5游戏
                        Util.skip(this, DealServiceActivity.class);
                    } else {
                        Intent intent = new Intent(this, WriteCommentsActivity.class);
                        intent.putExtra("gid", gid);
                        intent.putExtra("gameName", gamename);
                        intent.putExtra("gameType", "NORMAL");
                        startActivity(intent);    //跳转到评论
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.gamedetail_iv_download:
                startActivity(new Intent(context, GameManageActivity.class));
                break;
            case R.id.gamedetail_iv_share:  //分享
                if (AppService.isLogined) {
                    Util.skip((Activity) context, InvateActivity.class);
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.layout_download:
            case R.id.progress_download:
            case R.id.text_download:   //点击图标下载
                // Booking games need calendar access because doBooking adds or deletes a reminder.
                // If read access is missing, read and write are requested together and doBooking
                // runs in onFinish; otherwise it runs at once.
                if (gameType.equals("MakePointGame")) {
                    if (!HiPermission.checkPermission(context, Manifest.permission.READ_CALENDAR)) {
                        List<PermissionItem> permissions = new ArrayList<>();
                        permissions.add(new PermissionItem(Manifest.permission.READ_CALENDAR, "读日历", R.drawable.permission_ic_calendar));
                        permissions.add(new PermissionItem(Manifest.permission.WRITE_CALENDAR, "写日历", R.drawable.permission_ic_calendar));
                        HiPermission.create(context)
                                .permissions(permissions)
                                .checkMutiPermission(new PermissionCallback() {
                                    @Override
                                    public void onClose() {
                                    }

                                    @Override
                                    public void onFinish() {
                                        doBooking();
                                    }

                                    @Override
                                    public void onDeny(String permisson, int position) {

                                    }

                                    @Override
                                    public void onGuarantee(String permisson, int position) {

                                    }
                                });
                    } else {
                        doBooking();
                    }
                } else {//普通游戏
                    // H5 games open in the web activity with the detail's weburl and openurl;
                    // guests go to login.
                    if ("4".equals(gameType)) {//h5游戏
                        if (AppService.isLogined) {
                            Intent intent = new Intent(context, H5GameWebActivity.class);
                            intent.putExtra("game_name", gamename);
                            intent.putExtra("web_url", gameDetailBean.getC().getWeburl());
                            intent.putExtra("open_url", gameDetailBean.getC().getOpenurl());
                            startActivity(intent);
                        } else {
                            LoginActivity.startSelf(context);
                        }
                    } else {
                        onClickDownload();

                    }
                }
                break;

            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 from any started activity closes this screen as well.
        if (resultCode == 200) {
            finish();
        }


    }

    /**
     * 呼起手Q客户端申请加入由 key 指定的QQ群
     *
     * @param key 群的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    public boolean joinQQGroup(String key) {
        // The group key is appended to a fixed deep link. If no installed app handles it,
        // startActivity throws, a toast is shown and false is returned.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(context, "未安装手机qq", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    //点击下载
    List<String> apkNames = null;

    /**
     * Decides the tap's meaning from the button text set by updateProgress or updateUIDownload.
     * "已下载…" and "等待" pause the task, and "打开" launches the installed package. In both cases
     * execution continues to the storage permission check, where doNeedPermissionAction ignores
     * those texts. The text is captured before any permission dialog, so the callback acts on the
     * state at the moment of the tap.
     */
    private void onClickDownload() {
        //检测是否已经登录
        if (!AppService.isLogined) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (!canDownload) return;
        if (gameDetailBean != null) {
            final String status = mTextViewDownload.getText().toString();

            if (status.contains("已下载") || (status.equals("等待"))) {
                final DownloadTask task = OkDownload.getInstance().getTask(gid);

                if (task != null) {
                    task.pause();
                }

            } else if (status.equals("打开")) {
                try {
                    APPUtil.openOtherApp(this, gameDetailBean.getC().getApkname());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only write access is checked. When it is missing, read and write are requested
            // together through the application context.
            boolean b1 = HiPermission.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (!b1) {
                List<PermissionItem> permissions = new ArrayList<>();
                permissions.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储卡", R.drawable.permission_ic_storage));
                permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写存储卡", R.drawable.permission_ic_storage));
                HiPermission.create(context.getApplicationContext())
                        .permissions(permissions)
                        .checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {
                                Util.toast(context, "用户关闭权限申请");
                            }

                            @Override
                            public void onFinish() {
                                doNeedPermissionAction(status);
                            }

                            @Override
                            public void onDeny(String permisson, int position) {

                            }

                            @Override
                            public void onGuarantee(String permisson, int position) {

                            }
                        });
            } else {
                doNeedPermissionAction(status);
            }
        }
    }

    /**
     * Acts on three texts only. "下载" starts a fresh download. "继续下载" resumes the stored task with
     * a new listener, or starts fresh if the task is gone. "安装" installs the finished file and
     * records its path in AppService.lastApkPath.
     */
    private void doNeedPermissionAction(String status) {
        if (status.equals("下载")) {//开始下载
            startDownload();


        } else if (status.equals("继续下载")) {
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task == null) {
                startDownload();
            } else {
                task.register(new GameDownloadListener(gid)).start();
            }
        } else if (status.equals("安装")) {
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task != null && task.progress != null) {
                APPUtil.installApk(GameDetailActivityOld.this, new File(task.progress.filePath));
                AppService.lastApkPath = task.progress.filePath;
            }
        }
    }

    /**
     * Asks the server for this game's download URL, then creates, saves and starts an OkDownload
     * task tagged gid with an ApkModel as extra1. updateProgress casts extra1 back to ApkModel to
     * get the package name, so every task under gid must carry one.
     */
    private void startDownload() {
        canDownload = false;
        Toast.makeText(context, "即将开始自动下载请稍后！", Toast.LENGTH_SHORT).show();
        if (gameDetailBean != null) {
            NetWork.getInstance().requestDownLoadUriNew(gameDetailBean.getC().getWeburl(), gameDetailBean.getC().getId(), APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<NewDownloadBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    canDownload = true;
                    LogUtils.e("不好意思，网络出错了～，请重新下载");
                }

                @Override
                public void onResponse(NewDownloadBean httpDown) {

                    // canDownload is restored on both callbacks before any early return, so a
                    // failed or rejected request does not block later taps.
                    canDownload = true;
                    if (httpDown == null) return;
                    // An A of "-1" means B carries a message to show instead of a URL.
                    if ("-1".equals(httpDown.getA())) {
                        Toast.makeText(context, httpDown.getB(), Toast.LENGTH_LONG).show();
                        return;
                    }

                    try {
                        String downUri = httpDown.getB();
                        if (downUri != null) {
                            ApkModel model = new ApkModel();
                            model.id = gameDetailBean.getC().getId();
                            model.name = gameDetailBean.getC().getGamename();
                            model.packagename = gameDetailBean.getC().getApkname();
                            model.iconUrl = gameDetailBean.getC().getPic1();
                            // B is used only if it contains "http"; anything else returns without
                            // creating a task or showing a message.
                            if (downUri.contains("http")) {
                                model.url = downUri;
                            } else {
                                return;
                            }
                            GetRequest<File> request = OkGo.get(model.url);
                            // save() stores the task so that later getTask(gid) calls, here and in
                            // updateUIDownload, can find it.
                            OkDownload.request(gid, request)
                                    .priority(model.priority)
                                    .extra1(model)
                                    .save()
                                    .register(new GameDownloadListener(gid))
                                    .start();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Maps a task's Progress onto the bar and the button text. NONE, PAUSE and ERROR all read
     * "继续下载". LOADING shows the percentage, so fraction 0.4567 gives bar 4567 and the text
     * "已下载45.67%".
     */
    private void updateProgress(final Progress progress) {
        ApkModel apkModel = (ApkModel) progress.extra1;
        mProgressDownload.setProgress((int) (progress.fraction * 10000));
        final String status;
        switch (progress.status) {
            case Progress.NONE:
            case Progress.PAUSE:
            case Progress.ERROR:
                status = "继续下载";
                mTextViewDownload.setText(status);
                break;
            case Progress.WAITING:
                status = "等待";
                mTextViewDownload.setText(status);
                break;
            case Progress.LOADING:
                status = String.format("已下载%.2f%%", progress.fraction * 100.0F);
                mTextViewDownload.setText(status);
                break;
            // A finished task reads "打开" when its package is installed. It reads "安装" when the
            // file still exists, and installs at once if canInstall is set. Otherwise the stale
            // task is removed and the button falls back to "下载".
            case Progress.FINISH:
                if (APPUtil.isAPPInstalled(this, apkModel.packagename)) {
                    mTextViewDownload.setText("打开");
                } else if (APPUtil.isApkFileExit(progress.filePath)) {
                    mTextViewDownload.setText("安装");
                    if (canInstall) {
                        DownloadTask task = OkDownload.getInstance().getTask(gid);
                        APPUtil.installApk(GameDetailActivityOld.this, new File(task.progress.filePath));
                        AppService.lastApkPath = task.progress.filePath;
                    }
                } else {
                    OkDownload.getInstance().removeTask(gid);
                    mTextViewDownload.setText("下载");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Launch helper; its extra keys "gid" and "gametype" are the ones initView reads.
     */
    public static void startSelf(Context context, String gid, String gametype) {
        Intent intent = new Intent(context, GameDetailActivityOld.class);
        intent.putExtra("gid", gid);
        intent.putExtra("gametype", gametype);
        context.startActivity(intent);
    }

    /**
     * Callback shape for item clicks that hand back the clicked view, its position and the list of
     * strings behind it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<String> datas);
    }


    /**
     * Joins the game's chat group. An A of "1" opens ChatActivity with the game id, group id and
     * trimmed name; any other reply toasts B. groupid must be numeric, because Long.parseLong
     * throws before the request is sent otherwise.
     */
    private void JoinGroup() {
        NetWork.getInstance().joinGroup(gameDetailBean.getC().getId(), Long.parseLong(gameDetailBean.getC().getGroupid()), new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("聊天系统", "onError: " + request.toString());
                Toast.makeText(context, "加群失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ABCResult response) {
                Log.e("聊天系统", "onResponse: " + response.getA());
                if (response.getA().equals("1")) { //加群成功
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("gameid", gid);
                    intent.putExtra("groupid", gameDetailBean.getC().getGroupid());
                    intent.putExtra("gamename", gamename);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "加群失败:" + response.getB(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Toggles the booking: a current booking of "1" sends type "0", and anything else sends "1".
     * On success, the server's C becomes the new booking value and the button and calendar are
     * updated to match. B is toasted for every non-null response.
     */
    private void doBooking() {
        showLoadingDialog();
        String type = "1".equals(gameDetailBean.getC().getBooking()) ? "0" : "1";
        NetWork.getInstance().makeAppointGame(gid, AppService.getUserInfo().getUser_login(), type
                , new OkHttpClientManager.ResultCallback<ABCResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(ABCResult response) {
                        dismissLoadingDialog();
                        if (response == null) return;
                        if (response.getA().equals("1")) {
                            gameDetailBean.getC().setBooking(((ABCResult) response).getC());
                            // C "1" means the game is now booked. The calendar event starts at
                            // updatetime seconds times 1000 and ends 10 minutes later, so
                            // updatetime "100" gives 100000 to 700000 ms. Results 0, -1 and -2
                            // from addCalendarEvent are only logged.
                            if ("1".equals(((ABCResult) response).getC())) {
                                //取消->预约
                                mProgressDownload.setProgress(0);
                                String makepoint = "取消预约" + "\n" + TimeUtils.stampToDate(gameDetailBean.getC().getUpdatetime(), "MM月dd日 HH:mm首发");
                                SpannableString spannableString = new SpannableString(makepoint);
                                spannableString.setSpan(new RelativeSizeSpan(0.5f), 5, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTextViewDownload.setText(spannableString);

                                CalendarEvent calendarEvent = new CalendarEvent(Long
                                        .valueOf(gameDetailBean.getC().getId())
                                        , gameDetailBean.getC().getGamename() + "-首发上线提醒"
                                        , gameDetailBean.getC().getGamename() + "-30分钟后即将首发上线"
                                        , gameDetailBean.getC().getGamename()
                                        , Long.valueOf(gameDetailBean.getC().getUpdatetime()) * 1000
                                        , Long.valueOf(gameDetailBean.getC().getUpdatetime()) * 1000 + 1000 * 60 * 10
                                        , 30, null);

                                int result = CalendarProviderManager.addCalendarEvent(context, calendarEvent);
                                if (result == 0) {
                                    LogUtils.e("已成功写入日历，开服前30分钟会提醒哦～");
                                } else if (result == -1) {
                                    LogUtils.e("写入日历失败");
                                } else if (result == -2) {
                                    LogUtils.e("没有日历权限");
                                }
                            } else {//预约->取消
                                // Otherwise every event in the calendar account whose title
                                // contains the game name is deleted, each result logged. A null
                                // query result toasts a failure instead.
                                mProgressDownload.setProgress(10000);
                                String makepoint = "预约首发新游" + "\n" + TimeUtils.stampToDate(gameDetailBean.getC().getUpdatetime(), "MM月dd日 HH:mm首发");
                                SpannableString spannableString = new SpannableString(makepoint);
                                spannableString.setSpan(new RelativeSizeSpan(0.5f), 7, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTextViewDownload.setText(spannableString);

                                long accountID = CalendarProviderManager.obtainCalendarAccountID(context);
                                List<CalendarEvent> list = CalendarProviderManager.queryAccountEvent(context, accountID);
                                if (list != null) {
                                    if (list.size() == 0) {
                                        LogUtils.e("没有事件可以删除");
                                    } else {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getTitle().contains(gameDetailBean.getC().getGamename())) {
                                                long id = list.get(i).getId();
                                                int result = CalendarProviderManager.deleteCalendarEvent(context, id);
                                                if (result == -2) {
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
                            // A plain, non-sticky event with code 450 follows either change.
                            EventBus.getDefault().post(new EventCenter<String>(450, ""));
                        }
                        Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Registered with the gid tag, which is how onDestroy finds it to unregister. Progress and
     * finish both route to updateProgress, so the button text tracks the task. Errors print the
     * stack trace and ask the user to clear the record in download management.
     */
    private class GameDownloadListener extends DownloadListener {

        public GameDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
                Util.toast(context, "下载出错,请点击右上角进入下载管理删除下载记录后重新下载!");
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }


}
