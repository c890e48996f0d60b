/*
 * Shows one game's detail page and drives its download, booking, share, comment, guide and
 * group-chat actions. initView reads the gid and gametype extras, binds the views and calls
 * initData, which fetches the game detail. When that reply arrives, it stores it in
 * gameDetailBean, fills the header, builds the four tab fragments and syncs the download button
 * with any OkDownload task tagged by gid. The download label text is both display and state:
 * onClickDownload reads it back to choose between pause, open, start, resume and install.
 * updateProgress, called from GameDownloadListener callbacks, rewrites that label from the task's
 * Progress.
 */
package com.box.aiqu.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.GroupMemberInfo;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.FirstPayAwardActivity;
import com.box.aiqu.activity.function.LoginActivity;
import com.box.aiqu.activity.function.SplishActivity;
import com.box.aiqu.activity.group.ChatActivity;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.AnswerCountData;
import com.box.aiqu.domain.ApkModel;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameDetail;
import com.box.aiqu.domain.NewDownloadBean;
import com.box.aiqu.fragment.deal.DealFragment;
import com.box.aiqu.fragment.main.CommentsFragment;
import com.box.aiqu.fragment.main.IWantBuyFragment;
import com.box.aiqu.fragment.main.JianjieFragment;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.StorageApkUtil;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomTabBar;
import com.box.aiqu.view.CustomViewPager;
import com.box.aiqu.view.InvateDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:游戏详情的主页
 */

public class GameDetailsLIActivity extends BaseActivity implements View.OnClickListener {

    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TextView tvBq1, tvBq2, tvBq3;
    private TextView tvLab1, tvLab2, tvLab3;
    private TextView tvGameStyle;
    private TextView tvGameName;
    private ImageView simpleDraweeView;
    private ImageView imgBackGround;
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;
    private AppBarLayout appBarLayout;
    private RelativeLayout headlayout;
    private ImageView imgBack;
    private TextView mAnswerTv, mAnswerContent;
    private LinearLayout ll_write;
    private LinearLayout gamedetail_iv_share;
    private LinearLayout ll_bottom;
    private Button btn_chat;

    private String gameType;

    private TextView mTextViewDownload;//中间的 下载 ，已下载 等等
    private ImageView mDownloadManagerView; //下载管理的按钮
    private RelativeLayout mLayoutDownload;//下部分的下载布局
    private ProgressBar mProgressDownload;//进度条（显示在下载 和 已下载的背后）
    private Button mBtnStudy;
    @BindView(R.id.btn_enter_permission)
    Button enterPermissionBtn;
    private CustomViewPager viewPager;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<String> listName);

    }

    /**
     * Download address for games whose is_fenbao flag is not "1"; it is set from android_url in
     * initData and used by startDownload instead of the URL in the download reply.
     */
    private String GmUrl;
    private CustomTabBar customTabBar;
    private ConstraintLayout cl_1,cl_2,cl_3;

    /**
     * Starts as an empty GameDetail so the null checks pass before the reply arrives; initData
     * replaces it only when the reply is non-null and its A field is not -1.
     */
    private GameDetail gameDetailBean = new GameDetail();
    List<String> apkNames = null;
    /**
     * Holds the full game name after the detail loads, then only its leading run of CJK characters
     * (see initData); the shorter form is what the comment and chat screens receive.
     */
    private String gamename = null;
    private boolean canDownload = true; //防止重复点击，限制下载时间间隔
    /**
     * The Timer in initView sets this to true about 2000 ms after start. Until then, a FINISH
     * status reported for an existing task only shows the install label and does not open the
     * installer.
     */
    private boolean canInstall = false; //防止自动安装在暂停再安装弹框中 ，不总弹出安装确认界面
    /**
     * Game id from the launching Intent; it keys the detail, booking and group requests and is
     * also the tag of this game's OkDownload task and listener.
     */
    private String gid;
    /**
     * True when the detail's is_fenbao equals "1". It picks the download URL source and the
     * gameType extra ("NORMAL" versus "gm") passed to the comment and guide screens.
     */
    private boolean isFenBao = false;
    /**
     * Set by the group-member scan in the cl_3 handler and never reset, so after one match later
     * taps go straight to the chat screen.
     */
    private boolean isMember = false;

	/**
	 * The button is shown only for gametype "2". It opens the web page from the detail's gm_url
	 * for a logged-in user and sends everyone else to login.
	 */
	@OnClick(R.id.btn_enter_permission)
	public void onViewClicked(View view) {
		if(view.getId() == R.id.btn_enter_permission){
			if(gameDetailBean != null){
                if(MyApplication.isLogined){
                    Intent intent = new Intent(context, GmWebActivity.class);
                    intent.putExtra("gamename",gameDetailBean.getC().getGamename());
                    intent.putExtra("gid",gid);
                    intent.putExtra("url",gameDetailBean.getC().getGm_url());
                    startActivity(intent);
                }else{
                    startActivity(new Intent(context, LoginActivity.class));
                }
			}
		}
	}


    /**
     * Event code 110 carries a comment count as a String; it updates the count on the tab bar,
     * e.g. after a new comment elsewhere.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if(eventCenter.getEventCode() == 110){
            customTabBar.setShowCount((String) eventCenter.getData());
        }
    }

    /**
     * Shows the loading dialog and requests the game detail; both callbacks dismiss the dialog.
     * All page setup that depends on the detail happens inside onResponse, so nothing below runs
     * when the request fails.
     */
    private void initData() {
        showLoadingDialog();
        NetWork.getInstance().getGameDetailsUrl(gid, MyApplication.imei, MyApplication.phoneType, MyApplication.userInfo.getUser_login(), new OkHttpClientManager.ResultCallback<GameDetail>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(GameDetail response) {
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                // An A value of -1 leaves the page with the empty default bean and no fragments or
                // adapter.
                if(response.getA() == -1){
                    return;
                }
                gameDetailBean = response;

                // Only non-split games take GmUrl from the detail, so GmUrl stays null when
                // isFenBao is true.
                if(gameDetailBean.getC().getIs_fenbao().equals("1")){
                    isFenBao = true;
                }else{
                    isFenBao = false;
                    GmUrl = gameDetailBean.getC().getAndroid_url();
                }

                // firstpay is a fraction of full price; times ten gives the discount figure. For
                // example, "0.35" gives 3.5, which is below 10, so the label reads "3.5折". A value
                // of "1" gives 10, and the label is hidden.
                if (!TextUtils.isEmpty(gameDetailBean.getC().getFirstpay())) {
                    if (Double.valueOf(gameDetailBean.getC().getFirstpay()).floatValue() * 10.0F < 10) {
                        discountTv.setVisibility(View.VISIBLE);
                        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
                        String num = df.format(Double.valueOf(gameDetailBean.getC().getFirstpay()).floatValue() * 10.0F);//返回String类型
                        String text = num + "折";
                        SpannableString span = new SpannableString(text);
                        AbsoluteSizeSpan span_4 = new AbsoluteSizeSpan(16);
                        // Applies a 16 px absolute size to the last character only, which is the 折
                        // suffix, leaving the number at the view's own size.
                        span.setSpan(span_4, text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        discountTv.setText(span);
                    } else {
                        discountTv.setVisibility(View.GONE);
                    }
                } else {
                    discountTv.setVisibility(View.GONE);
                }

                // The "" + prefix turns the count into a String, the same type that event code 110
                // passes to setShowCount.
                customTabBar.setShowCount(""+response.getC().getCountcomment());
                tvGameName.setText(gameDetailBean.getC().getGamename());
                gamename = gameDetailBean.getC().getGamename();
                // Each list is expected to hold at least three entries. If one is short, get
                // throws, and every label after that point keeps its layout text. For example, a
                // fuli list of two sets tvLab1 and tvLab2, then skips tvLab3 and all three biaoq
                // labels.
                try {
                    tvLab1.setText(gameDetailBean.getC().getFuli().get(0));
                    tvLab2.setText(gameDetailBean.getC().getFuli().get(1));
                    tvLab3.setText(gameDetailBean.getC().getFuli().get(2));
                    tvBq1.setText(gameDetailBean.getC().getBiaoq().get(0));
                    tvBq2.setText(gameDetailBean.getC().getBiaoq().get(1));
                    tvBq3.setText(gameDetailBean.getC().getBiaoq().get(2));
                } catch (Exception e) {
                }
                tvGameStyle.setText(gameDetailBean.getC().getCellAbstract());
                // A booking game shows 已预约 over an empty bar when booking is "1", and otherwise
                // shows the booking prompt over a full bar; updateUIDownload returns early for
                // this type, so these labels stay.
                if (gameType.equals("MakePointGame")) {
                    if (gameDetailBean.getC().getBooking().equals("1")) {
                        mProgressDownload.setProgress(0);
                        mTextViewDownload.setText("已预约");
                    } else {
                        mTextViewDownload.setText("预约首发新游");
                        mProgressDownload.setProgress(10000);
                    }
                }

                // Tab order is intro, comments, trade, want-to-buy. The trade fragment gets the
                // full game name because the name is trimmed only further down.
                mFragments = new ArrayList<>();
                mFragments.add(JianjieFragment.getInstance(gid,gameType));
                mFragments.add(CommentsFragment.getInstance(gid, isFenBao));
                mFragments.add(DealFragment.getInstance(gamename));
				mFragments.add(IWantBuyFragment.getInstance(gid));
                // Posted sticky so that subscribers registering later, such as the fragments just
                // created, still receive the detail. EventBus keeps one sticky event per class, so
                // a later sticky EventCenter replaces this one.
                EventBus.getDefault().postSticky(new EventCenter(30, response));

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
                        LogUtils.e("实例化fragment" + position);
                        return super.instantiateItem(container, position);
                    }
                };
                viewPager.setAdapter(mAdapter);
                viewPager.setCurrentItem(0);
                // A limit of 3 with four pages keeps every fragment alive while the user switches
                // tabs.
                viewPager.setOffscreenPageLimit(3);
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

                // The tab bar reports positions starting at 1, so subtracting one maps tab 1 to
                // page 0.
                customTabBar.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
                    @Override
                    public void onTabClick(int position) {
                        viewPager.setCurrentItem(position-1);
                    }
                });

                // Keeps characters from the start of the name while they fall in the CJK range
                // 0x4E00–0x9FA5, stopping at the first one outside it. For example, "仙侠传H5版"
                // becomes "仙侠传". A name starting with a Latin letter becomes "".
                char[] c = gameDetailBean.getC().getGamename().toCharArray();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < c.length; i++) {
                    if (c[i] >= 0x4E00 && c[i] <= 0x9FA5) {
                        sb.append(c[i]);
                    } else {
                        break;
                    }
                }
                gamename = sb.toString();

                apkNames = StorageApkUtil.getFileName();
                try {
                    // The same pic1 image goes into the icon view and, blurred with radius 25 and
                    // sampling 4 and centre-cropped, into the header background. Load failures are
                    // swallowed so the rest of the setup still runs.
                    Glide.with((Context) context).load(gameDetailBean.getC().getPic1())
                            .into(simpleDraweeView);
                    Glide.with((Context) context).load(Uri.parse(gameDetailBean.getC().getPic1()))
                            .bitmapTransform(new BlurTransformation(context, 25, 4), new CenterCrop(context))
                            .into(imgBackGround);
                } catch (Exception e) {
                }

                // Called last, after gameType and the booking labels are settled, so the download
                // button reflects any task already held for this gid.
                updateUIDownload();
            }
        });
    }

    /**
     * Fetches the player, question and answer counts and writes two spannable lines in which only
     * the numbers are coloured #E16D62. Errors and any A other than 1 leave the views unchanged.
     */
    private void getAnswerData() {
        NetWork.getInstance().getAnaswerCount(gid, new OkHttpClientManager.ResultCallback<AnswerCountData>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(AnswerCountData response) {
                if (response == null) {
                    return;
                }

                if (response.getA() == 1) {
                    String man = response.getC().getCountman();
                    // Counts above 100000 are parsed as a double and reduced to whole digits. For
                    // example, "150000.5" becomes "150000"; smaller values are shown exactly as
                    // received.
                    if(Double.valueOf(man) > 100000 ){
                        man = String.valueOf(Double.valueOf(man).longValue());
                    }
                    String answerTitle = "有"+man+"人玩过该游戏";
                    // The span runs from index 1, just after 有, up to 人. In "有150000人玩过该游戏", 人 is
                    // at index 7, so characters 1 to 6 hold the digits and are coloured.
                    int index = answerTitle.indexOf("人");
                    String answerContent = "共"+response.getC().getCountquertion()+"条问题，收到"+response.getC().getCountanswer()+"个问答，去逛逛吧！";
                    int index1 = answerContent.indexOf("条");
                    int index2 = answerContent.indexOf("个");
                    // With counts 12 and 30, the text is "共12条问题，收到30个问答…". The first span covers
                    // from 1 up to 条 ("12"), and the second covers from just after 到 up to 个
                    // ("30"). This works because indexOf finds the first 条, 个 and 到, which holds
                    // while the counts contain none of those characters.
                    int index3 = answerContent.indexOf("到");

                    SpannableString spannableString = new SpannableString(answerTitle);
                    SpannableString spannableString2 = new SpannableString(answerContent);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E16D62")),1,index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#E16D62")),1,index1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#E16D62")),index3+1,index2,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    mAnswerTv.setText(spannableString);
                    mAnswerContent.setText(spannableString2);
                }
            }
        });
    }

    /**
     * Brings the download button in line with OkDownload. It runs from initData after the detail
     * loads, so gameDetailBean and gid are set.
     */
    private void updateUIDownload() {
        if (TextUtils.isEmpty(gameType)) {
            gameType = "0";
        }
        if(gameDetailBean == null){
            return ;
        }
        // Booking games have no download task; their label was already set in initData.
        if (gameType.equals("MakePointGame")) {
            return;
        }

        DownloadTask task = OkDownload.getInstance().getTask(gid);
        if (task != null) {
            updateProgress(task.progress);
            // Only a task that is still downloading gets a listener for live progress. Paused,
            // waiting or finished tasks are shown once through updateProgress.
            if (task.progress.status == Progress.LOADING) {
                task.register(new GameDownloadListener(gid));
            }
        } else {
            // With no task, the bar is filled to its 10000 maximum so the 下载 label sits on a full
            // background.
            mProgressDownload.setProgress(10000);
            mTextViewDownload.setText("下载");
        }
    }

    @BindView(R.id.tv_discount)
    TextView discountTv;

    /**
     * Wires the views and starts the detail request. Download callbacks only read their views
     * later through the listeners, so all of them are bound before the reply can arrive.
     */
    @Override
    protected void initView() {
        canDownload = true;
        // The TimerTask runs on the Timer's own thread and only flips canInstall; see the field
        // note.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                canInstall = true;
            }
        }, 2000);
        // Closes the splash screen if it is still alive, so Back from here does not return to it.
        if (SplishActivity.instance != null) {
            SplishActivity.instance.finish();
        }
        gid = getIntent().getStringExtra("gid");
        gameType = getIntent().getStringExtra("gametype");
        // A missing extra becomes "0" so the equals calls on gameType below cannot fail on null.
        if (gameType == null) {
            gameType = "0";
        }
        setToolBarColor(R.color.trans_white_1);

        mTextViewDownload = (TextView) findViewById(R.id.text_download);
        mTextViewDownload.setOnClickListener(this);

        mLayoutDownload = (RelativeLayout) findViewById(R.id.layout_download);
        mLayoutDownload.setOnClickListener(this);

        mProgressDownload = (ProgressBar) findViewById(R.id.progress_download);
        // The progress bar uses 0–10000 so that updateProgress can map a fraction in 0–1 to two
        // decimal places of percent.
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
        // The permission entry button uses ButterKnife injection, so it is already bound when this
        // runs.
        if ("2".equals(gameType)) {
            enterPermissionBtn.setVisibility(View.VISIBLE);
        } else {
        	enterPermissionBtn.setVisibility(View.GONE);
		}
        simpleDraweeView = (ImageView) findViewById(R.id.game_details_iv);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingtoolbar);
        headlayout = (RelativeLayout) findViewById(R.id.head_layout);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        customTabBar = (CustomTabBar) findViewById(R.id.tabbar);
        viewPager = (CustomViewPager) findViewById(R.id.game_details_viewpager);

        ll_write = (LinearLayout) findViewById(R.id.gamedetail_iv_comment);
        ll_write.setOnClickListener(this);
        gamedetail_iv_share = (LinearLayout) findViewById(R.id.gamedetail_iv_share);
        gamedetail_iv_share.setOnClickListener(this);

        imgBack = (ImageView) findViewById(R.id.game_details_back);
        imgBack.setOnClickListener(this);

        mBtnStudy = (Button) findViewById(R.id.btn_study);
        mBtnStudy.setOnClickListener(this);


        btn_chat = (Button) findViewById(R.id.btn_chat);
        btn_chat.setOnClickListener(this);

        mAnswerTv = (TextView) findViewById(R.id.tv_answer_title);
        mAnswerContent = (TextView) findViewById(R.id.tv_answer_content);
        initData();

        appBarLayout = (AppBarLayout) findViewById(R.id.game_detail_appbar);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the header is expanded and grows negative as it collapses.
                // With a header 600 px tall, the threshold is -500, so the title and dark back
                // icon appear once the offset reaches -500 or lower. gameDetailBean must hold its
                // C object by then for the title.
                double temp = -headlayout.getHeight()/1.2;
                if (i <= temp) {
                    collapsingToolbarLayout.setTitle(gameDetailBean.getC().getGamename());
                    imgBack.setImageResource(R.mipmap.black_back);
                } else {
                    collapsingToolbarLayout.setTitle("");
                    imgBack.setImageResource(R.mipmap.back);
                }
            }
        });

        cl_1 = (ConstraintLayout) findViewById(R.id.cl_1);
        cl_2 = (ConstraintLayout) findViewById(R.id.cl_2);
        cl_3 = (ConstraintLayout) findViewById(R.id.cl_3);
        cl_1.setOnClickListener(this);
        cl_2.setOnClickListener(this);
        cl_3.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the same sticky event 180 as the on-screen back icon before finishing, and
        // returns true so the default back handling does not run as well.
        if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
            EventBus.getDefault().postSticky(new EventCenter(180));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.game_details_back:
                EventBus.getDefault().postSticky(new EventCenter(180));
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.gamedetail_iv_comment:
                if (MyApplication.isLogined) {
                    Intent intent2 = new Intent(GameDetailsLIActivity.this, WriteCommentsActivity.class);
                    intent2.putExtra("gid", gid);
                    intent2.putExtra("gameName", gamename);
                    // Non-split games pass "gm" and split games pass "NORMAL", matching the guide
                    // screen branch below.
                    if(!isFenBao){
                        intent2.putExtra("gameType","gm");
                    }else{
                        intent2.putExtra("gameType","NORMAL");
                    }
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.gamedetail_iv_download:
                startActivity(new Intent(GameDetailsLIActivity.this, GameDownloadActivity.class));
                break;
            // The label, its layout and the bar all share one handler. Booking games send a
            // booking request; all other types go through onClickDownload.
            case R.id.text_download:
            case R.id.layout_download:
            case R.id.progress_download:
                if (gameType.equals("MakePointGame")) {
                    NetWork.getInstance().makeAppointGame(gid, MyApplication.userInfo.getUser_login(), new OkHttpClientManager.ResultCallback<ABCResult>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(ABCResult response) {
                            if (response == null) {
                                return;
                            }
                            // A is compared as the String "1". On success, the label switches to
                            // 已预约 over an empty bar. The server message in B is shown either way.
                            if (response.getA().equals("1")) {
                                mProgressDownload.setProgress(0);
                                mTextViewDownload.setText("已预约");
                            }
                            Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    onClickDownload();
                }

                break;
            case R.id.gamedetail_iv_share:
                if (MyApplication.isLogined) {
                    // The share dialog is pinned to the bottom with zero padding and full width,
                    // so it fills the screen's bottom edge.
                    final InvateDialog dialog = new InvateDialog(context, R.style.style_dialog);
                    dialog.show();

                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.BottomDialog_Animation);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    //获得窗口属性
                    WindowManager.LayoutParams lp = window.getAttributes();
                    //设置窗口宽度铺满，高度为包裹内容
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    //将属性设置给窗体
                    window.setAttributes(lp);//设置分享内容
                    // One ShareParams object is built with the invite URL carrying the user's id
                    // and is shared by all four share choices.
                    final ShareParams shareParams = new ShareParams();

                    shareParams.setTitle("中国最专业的手游福利平台！");
                    shareParams.setText("手游福利,上线即送满VIP,无限元宝，充值3折起，5千款手游任选！");
                    shareParams.setShareType(3);
                    shareParams.setUrl(HttpUrl.URL_RELEASE + "welcome2/index?uid=" + MyApplication.userInfo.getId());//网页地址
                    shareParams.setImageUrl("http://img.example/applogo.png");

                    dialog.setClicklistener(new InvateDialog.ClickListenerInterface() {

                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doQQShare() {

                            JShareInterface.share(QQ.Name, shareParams, new PlatActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    LogUtils.e("分享成功");
                                }

                                @Override
                                public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                    LogUtils.e("分享错误");

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    LogUtils.e("分享取消");
                                }
                            });
                            dialog.dismiss();
                        }

                        @Override
                        public void doQQZoneShare() {
                            JShareInterface.share(QZone.Name, shareParams, new PlatActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    LogUtils.e("分享成功");
                                }

                                @Override
                                public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                    LogUtils.e("分享错误");

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    LogUtils.e("分享取消");
                                }
                            });
                            dialog.dismiss();
                        }

                        @Override
                        public void doWechatShare() {
                            // The logo bitmap is decoded on a new thread and set as image data
                            // before the share call for the WeChat channels. The dialog is
                            // dismissed right away, without waiting for that thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.aiqu_logo);
                                    shareParams.setImageData(bitmap);
                                    JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            LogUtils.e("分享成功");
                                            Util.toast(context, "分享成功");
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                            LogUtils.e("分享错误");

                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            LogUtils.e("分享取消");
                                        }
                                    });
                                }
                            }).start();

                            dialog.dismiss();
                        }

                        @Override
                        public void doWechatZonehare() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.aiqu_logo);
                                    shareParams.setImageData(bitmap);
                                    JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            LogUtils.e("分享成功");
                                            Util.toast(context, "分享成功");
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                            LogUtils.e("分享错误");

                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            LogUtils.e("分享取消");
                                        }
                                    });
                                }
                            }).start();
                            dialog.dismiss();
                        }
                    });


                } else {
                    Util.skip(GameDetailsLIActivity.this, LoginActivity.class);
                }
                break;
            case R.id.btn_study:
            case R.id.cl_2:
                // The detail is posted sticky before the guide screen starts, so that screen can
                // read it as soon as it subscribes.
                EventBus.getDefault().postSticky(new EventCenter(60, gameDetailBean));
                Intent intent001 = new Intent(GameDetailsLIActivity.this, StudyGameActivity.class);
                if(!isFenBao){
                    intent001.putExtra("gameType","gm");
                }else{
                    intent001.putExtra("gameType","NORMAL");
                }
                startActivity(intent001);
                break;
            case R.id.cl_1:
                if(MyApplication.isLogined){
                    // The gid goes out as sticky event 300 before the first-pay screen opens, so
                    // the screen receives it on registering.
                    EventBus.getDefault().postSticky(new EventCenter(300,gid));
                    Util.skip(GameDetailsLIActivity.this, FirstPayAwardActivity.class);
                }else{
                    Util.skip(GameDetailsLIActivity.this, LoginActivity.class);
                }

                break;
            case R.id.cl_3:
                // is_group "0" means chat is closed. Otherwise the group id from the detail must
                // parse as a long, or parseLong throws.
                if(gameDetailBean.getC().getIs_group().equals("0")){
                    Toast.makeText(context, "此游戏群聊已经关闭", Toast.LENGTH_SHORT).show();
                }else{
                    if(MyApplication.isLogined){
                        JMessageClient.getGroupMembers(Long.parseLong(gameDetailBean.getC().getGroupid()),
                                new RequestCallback<List<GroupMemberInfo>>() {
                                    @Override
                                    public void gotResult(int code, String message, final List<GroupMemberInfo> groupMemberInfos) {
                                        if (groupMemberInfos == null) {
                                            return;
                                        }
                                        // A member whose user name equals the logged-in user's
                                        // login marks isMember. Without a match, JoinGroup asks
                                        // the server to add the user before opening chat.
                                        for(int i=0;i<groupMemberInfos.size();i++){
                                            if(MyApplication.userInfo.getUser_login().equals(groupMemberInfos.get(i).getUserInfo().getUserName())){
                                                isMember = true;
                                            }
                                        }
                                        if(!isMember){
                                            JoinGroup();
                                        }else{
                                            Intent intent = new Intent(context, ChatActivity.class);
                                            intent.putExtra("groupid", gameDetailBean.getC().getGroupid());
                                            intent.putExtra("gamename", gamename);
                                            startActivity(intent);
                                        }
                                    }
                                });

                    }else{
                        Util.skip(GameDetailsLIActivity.this, LoginActivity.class);
                    }

                }
                break;
        }
    }

    /**
     * Requires login, and blocks while a download-URL request is in flight. It then acts on the
     * current label: a downloading or waiting label pauses the task, and 打开 launches the installed
     * app. After the storage permissions are in place, it hands the same label to
     * doNeedPermissionAction.
     */
    private void onClickDownload() {
        if (!MyApplication.isLogined) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        if (!canDownload) {
            return;
        }

        if (gameDetailBean != null) {
            // The label is captured once. After a pause or open, its old text still goes to
            // doNeedPermissionAction, which does nothing for those labels.
            String status = mTextViewDownload.getText().toString();
            if (status.contains("已下载") || status.equals("等待")) {
                DownloadTask task = OkDownload.getInstance().getTask(gid);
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

            // Both read and write storage are requested together through HiPermission. The action
            // runs only from onFinish; closing the request shows a toast and starts nothing.
            if (!HiPermission.checkPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储卡", R.drawable.permission_ic_storage));
                permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写存储卡", R.drawable.permission_ic_storage));
                HiPermission.create(this.context.getApplicationContext())
                        .permissions(permissionItems)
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
                            public void onDeny(String permissions, int position) {
                            }

                            @Override
                            public void onGuarantee(String permissions, int position) {
                            }
                        });

            } else {
                doNeedPermissionAction(status);
            }

        }

    }

    /**
     * Maps a label to its action: 下载 starts a new request, 继续下载 resumes the existing task (or
     * starts fresh if none exists), and 安装 opens the installer on the task's file. Any other label
     * does nothing.
     */
    private void doNeedPermissionAction(String status) {
        if (status.equals("下载")) {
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
            if (task != null) {
                APPUtil.installApk(GameDetailsLIActivity.this, new File(task.progress.filePath));
                MyApplication.packageName = task.progress.filePath;
            }
        }
    }

    /**
     * canDownload stays false until the URL request answers or fails, which blocks repeat taps. It
     * is not reset when the detail bean is absent.
     */
    private void startDownload() {
        canDownload = false;
        Toast.makeText(context, "即将开始自动下载请稍后！", Toast.LENGTH_SHORT).show();
        if (gameDetailBean != null) {
            NetWork.getInstance().requestDownLoadUriNew(gameDetailBean.getC().getId(), APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<NewDownloadBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.e("---------------DownLoadError-----------------");
                    canDownload = true;
                }

                @Override
                public void onResponse(NewDownloadBean response) {
                    canDownload = true;
                    if (response == null) {
                        return;
                    } else {
                        // For split games, an A of "-1" means no download is available, and the
                        // server's message in B is shown instead.
                        if("-1".equals(response.getA()) && isFenBao){
                            Toast.makeText(context,response.getB(),Toast.LENGTH_LONG).show();
                            return;
                        }
                        try {
                            String downloadUrl = response.getB();
                            // B must be non-null even for non-split games, although they download
                            // from GmUrl rather than from B.
                            if (downloadUrl == null) {
                                return;
                            }
                            ApkModel apkModel = new ApkModel();
                            apkModel.id = gameDetailBean.getC().getId();
                            apkModel.name = gameDetailBean.getC().getGamename();
                            apkModel.packagename = gameDetailBean.getC().getApkname();
                            apkModel.iconUrl = gameDetailBean.getC().getPic1();
                            GetRequest<File> request;
                            if(!isFenBao){
                                apkModel.url = GmUrl;
                                request = OkGo.<File>get(GmUrl);
                            }else{
                                // A split game's URL must contain "http"; anything else ends the
                                // request without a task or message.
                                if (downloadUrl.contains("http")) {
                                    apkModel.url = downloadUrl;
                                } else {
                                    return;
                                }
                                request = OkGo.<File>get(apkModel.url);
                            }

                            // The task is tagged with gid so getTask(gid) elsewhere finds it.
                            // save() persists it, the listener tagged gid drives updateProgress,
                            // and start() begins the transfer. The ApkModel rides along in extra1
                            // for updateProgress.
                            OkDownload.request(gid, request)
                                    .priority(apkModel.priority)
                                    .extra1(apkModel)
                                    .save()
                                    .register(new GameDownloadListener(gid))
                                    .start();
                        } catch (Exception e) {
                        }

                    }
                }
            });
        }
    }

    /**
     * Forwards progress and finish callbacks to updateProgress. Its tag is gid, which is the tag
     * onDestroy removes.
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
            // Errors are only printed here. The label changes to 继续下载 on the next updateProgress
            // call that carries an ERROR status.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    /**
     * Writes the task's state into the label that onClickDownload later reads back, so the texts
     * here must match the ones compared there.
     */
    private void updateProgress(Progress progress) {
        // extra1 is the ApkModel stored by startDownload; the FINISH branch reads its package
        // name.
        ApkModel apkModel = (ApkModel) progress.extra1;
        // The fraction is scaled to the bar's 10000 maximum. For example, 0.4567 fills 4567, and
        // the LOADING label reads "已下载45.67%".
        mProgressDownload.setProgress((int) (progress.fraction * 10000));
        switch (progress.status) {
            case Progress.PAUSE:
            case Progress.NONE:
            case Progress.ERROR:
                mTextViewDownload.setText("继续下载");
                break;
            case Progress.LOADING:
                mTextViewDownload.setText(String.format("已下载%.2f%%", progress.fraction * 100));
                break;
            case Progress.WAITING:
                mTextViewDownload.setText("等待");
                break;
            case Progress.FINISH:
                // Checks run in order: installed app gives 打开; otherwise an existing file gives
                // 安装; otherwise the task is removed and the label returns to 下载, so the next tap
                // downloads again.
                if (APPUtil.isAPPInstalled(this, apkModel.packagename)) { //如果安装则打开
                    mTextViewDownload.setText("打开");
                } else if (APPUtil.isApkFileExit(progress.filePath)) {
                    mTextViewDownload.setText("安装");
                    // Auto-install fires only once canInstall is set, so opening the page for an
                    // already-finished download shows 安装 without opening the installer.
                    if (canInstall) {
                        DownloadTask task = OkDownload.getInstance().getTask(gid);
                        APPUtil.installApk(GameDetailsLIActivity.this, new File(task.progress.filePath));
                        MyApplication.packageName = task.progress.filePath;
                    }

                } else {
                    OkDownload.getInstance().removeTask(gid);
                    mTextViewDownload.setText("下载");
                }
                break;
        }
    }

    /**
     * Writes the extras under the keys initView reads: "gid" and "gametype".
     */
    public static void startSelf(Context context, String gid, String gameType) {
        Intent intent = new Intent(context, GameDetailsLIActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("gametype", gameType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_game_details;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 from a started screen also closes this one.
        if(resultCode==200){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener tagged gid so a task that keeps running does not update this
        // destroyed screen's views.
        if (gid != null) {
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task != null) {
                task.unRegister(gid);
            }
        }
    }

    /**
     * Asks the server to add the user to the game's group. On an A of "1" it opens the chat screen
     * with the game id, group id and trimmed name; otherwise it shows the failure with the
     * server's message in B.
     */
    private void JoinGroup(){
        NetWork.getInstance().joinGroup(gameDetailBean.getC().getId(), Long.parseLong(gameDetailBean.getC().getGroupid()), new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("聊天系统", "onError: "+ request.toString() );
                Toast.makeText(context, "加群失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ABCResult response) {
                Log.e("聊天系统", "onResponse: "+response.getA() );
                if(response.getA().equals("1")){
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("gameid", gid);
                    intent.putExtra("groupid", gameDetailBean.getC().getGroupid());
                    intent.putExtra("gamename", gamename);
                    startActivity(intent);
                }else{
                    Toast.makeText(context, "加群失败:"+response.getB(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
