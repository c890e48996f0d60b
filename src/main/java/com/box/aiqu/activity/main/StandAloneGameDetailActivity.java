/*
 * Shows the detail page for one game, identified by the "gid" extra, and drives a download button
 * backed by OkDownload. initView binds the views and calls initData. The reply callback fills the
 * header, builds a two-page pager (intro and comments), posts the detail as a sticky event and
 * then calls updateUIDownload. The download button's visible text serves as its state:
 * onClickDownload reads it, checks storage permission and hands it to doNeedPermissionAction to
 * start, resume or install. Progress returns through GameDownloadListener into updateProgress,
 * which rewrites that text and the bar; tasks are keyed by gid, so reopening the page picks up an
 * existing download.
 */
package com.box.aiqu.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.LoginActivity;
import com.box.aiqu.activity.function.SplishActivity;
import com.box.aiqu.domain.ApkModel;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameDetail;
import com.box.aiqu.domain.NewDownloadBean;
import com.box.aiqu.fragment.main.CommentsFragment;
import com.box.aiqu.fragment.main.StandAloneJianjieFragment;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DimensionUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.StorageApkUtil;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomTabBar;
import com.box.aiqu.view.CustomViewPager;
import com.box.aiqu.view.InvateDialog;
import com.box.aiqu.view.JudgeNestedScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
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

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener itself, so every view registered in initView is dispatched through
 * onClick by its id.
 */
public class StandAloneGameDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts as an empty object, so the null checks below always pass even before the reply
     * arrives; it is replaced only by a reply that passes the checks in initData.
     */
    private GameDetail datas = new GameDetail();
    private ImageView mDownloadManagerView;
    private TextView mTextViewDownload;
    private RelativeLayout mLayoutDownload;
    private ProgressBar mProgressDownload;
    private LinearLayout ll_write;
    private TextView tvGameName, tvGameStyle, tvLab1, tvLab2, tvLab3, tvGameScore, tvTopGameName, tvNew;
    private LinearLayout gamedetail_iv_share, imgBack;
    private SimpleDraweeView simpleDraweeView;
    private CustomViewPager viewPager;
    /**
     * gid keys the detail request, the comment and intro fragments, and the OkDownload task with
     * its listener; gameType is only passed on to the intro fragment.
     */
    private String gid, gameType;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private CustomTabBar customTabBar, customTabBar2;
    private JudgeNestedScrollView judgeNestedScrollView;
    private LinearLayout ll_bottom;
    private RelativeLayout rl_header;
    /**
     * Download address for games that are not split packages (isFenBao false); set only from the
     * detail reply and used by startDownload instead of the address the download request returns.
     */
    private String GmUrl;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_stand_alone_game_detail;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Detaches this page's listener from the task, so a download that keeps running no longer
     * calls back into a destroyed activity; the listener was registered with gid as its tag, and
     * that tag is what unRegister matches.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        DownloadTask task = OkDownload.getInstance().getTask(gid);
        if (task != null) {
            task.unRegister(gid);
        }
    }


    /**
     * Click callback shape that also hands over the list of apk names; this class declares it but
     * does not call it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<String> apkNames);
    }

    /**
     * Filled once, after the first layout pass, by the listener set in initView.
     */
    private int llBottomHeight;

    /**
     * Event code 110 carries the comment count as a String, so another screen can refresh the
     * number shown on the main tab bar.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        //监听B页评价数量设置
        if (eventCenter.getEventCode() == 110) {
            customTabBar.setShowCount((String) eventCenter.getData());
        }
    }

    /**
     * Called once from initView, and the loading dialog is dismissed on both callback paths. A
     * null reply, or one whose A is -1, leaves the placeholder data in place with no pager
     * adapter, so the tabs have no pages.
     */
    private void initData() {
        showLoadingDialog();
        NetWork.getInstance().
                getGameDetailsUrl(gid, MyApplication.imei, MyApplication.phoneType, MyApplication.userInfo.getUser_login(),
                        new OkHttpClientManager.ResultCallback<GameDetail>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                dismissLoadingDialog();
                                Util.toast(context, "网络异常，请稍后重试");
                            }

                            @Override
                            public void onResponse(GameDetail response) {
                                dismissLoadingDialog();
                                if (response == null) {
                                    return;
                                }

                                if (response.getA() == -1) {
                                    return;
                                }

                                datas = response;
                                boolean is_fenbao = response.getC().getIs_fenbao().equals("1");



                                // The split flag must be set before the fragments are created
                                // below, because CommentsFragment receives it; GmUrl is only
                                // stored for non-split games.
                                if (is_fenbao) {
                                    isFenBao = true;
                                } else {
                                    isFenBao = false;
                                    GmUrl = response.getC().getAndroid_url();
                                }

                                if (!TextUtils.isEmpty(response.getC().getFirstpay())) {

                                    // firstpay is a fraction of the full price, and multiplying by
                                    // 10 gives the discount figure shown with 折. For example,
                                    // "0.45" becomes 4.5 and the badge reads "4.5折". Values of 1
                                    // or more give 10 or more, and the badge visibility is then
                                    // left as the layout set it.
                                    float estimate = Double.valueOf(response.getC().getFirstpay()).floatValue() * 10;
                                    if (estimate < 10) {
                                        tvNew.setVisibility(View.VISIBLE);
                                        DecimalFormat fnum = new DecimalFormat("0.0");
                                        String m = fnum.format(Double.valueOf(response.getC().getFirstpay()).floatValue() * 10);
                                        tvNew.setText(m + "折");
                                    }


                                } else {
                                    tvNew.setVisibility(View.GONE);
                                }

                                // Only the inline tab bar receives the count here; the floating
                                // customTabBar2 is not updated.
                                customTabBar.setShowCount(response.getC().getCountcomment() + "");
                                tvGameName.setText(datas.getC().getGamename());
                                gamename = datas.getC().getGamename();
                                tvTopGameName.setText(datas.getC().getGamename());
                                // fuli may hold fewer than three entries. The out-of-range get is
                                // caught, so with two entries only the first two labels change and
                                // the third keeps its previous text.
                                try {
                                    tvLab1.setText(datas.getC().getFuli().get(0));
                                    tvLab2.setText(datas.getC().getFuli().get(1));
                                    tvLab3.setText(datas.getC().getFuli().get(2));
                                } catch (Exception e) {

                                }
                                tvGameScore.setText(datas.getC().getScore());
                                tvGameStyle.setText(datas.getC().getCellAbstract());

                                // Page 0 is the intro and page 1 the comments; both are created
                                // only after a successful reply.
                                mFragments = new ArrayList<>();
                                mFragments.add(StandAloneJianjieFragment.getInstance(gid, gameType));
                                mFragments.add(CommentsFragment.getInstance(gid, isFenBao));
                                // Sticky event code 30 stays available to subscribers that
                                // register later, such as the fragments created here.
                                EventBus.getDefault().postSticky(new EventCenter<GameDetail>(30, response));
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
                                // A limit of 2 covers both pages, so neither fragment is torn down
                                // when the user switches tabs.
                                viewPager.setOffscreenPageLimit(2);
                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {

                                        // Both bars follow the selected page, so the inline bar
                                        // and the floating bar always show the same selection.
                                        customTabBar.onSelect(position);
                                        customTabBar2.onSelect(position);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                customTabBar.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
                                    @Override
                                    public void onTabClick(int transformPosition) {
                                        // Tab positions start at 1 while pager pages start at 0,
                                        // so tab 2 opens page 1, the comments.
                                        viewPager.setCurrentItem(transformPosition - 1);
                                    }
                                });
                                customTabBar2.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
                                    @Override
                                    public void onTabClick(int transformPosition) {
                                        viewPager.setCurrentItem(transformPosition - 1);

                                    }
                                });

                                // Keeps only the leading run of CJK Unified Ideographs (U+4E00 to
                                // U+9FA5) and stops at the first other character. For example,
                                // "三国X版" becomes "三国", and a name that starts with a Latin letter
                                // becomes empty. The result overwrites the full name set above, so
                                // the write-comment screen receives this shortened form.
                                char[] c = datas.getC().getGamename().toCharArray();
                                StringBuilder sb = new StringBuilder();
                                for (char l : c) {
                                    if (l < 0x4e00 || l > 0x9fa5) {
                                        break;
                                    }
                                    sb.append(l);
                                }

                                gamename = sb.toString();
                                // Stored only; nothing in this class reads apkNames afterwards.
                                apkNames = StorageApkUtil.getFileName();
                                simpleDraweeView.setImageURI(Uri.parse(datas.getC().getPic1()));

                                // Runs last, so the button is painted from any task already stored
                                // under gid once the detail data is in place.
                                updateUIDownload();
                            }
                        });
    }

    /**
     * Because datas always has a value, the branch depends only on whether OkDownload holds a task
     * for gid. An existing task paints its saved progress, but only a running one gets a new
     * listener, since paused or finished tasks send nothing until the user acts. With no task, the
     * bar is drawn full under the plain download text.
     */
    private void updateUIDownload() {
        if (datas != null) {
            DownloadTask downloadTask = OkDownload.getInstance().getTask(gid);
            if (downloadTask != null) {
                Progress progress = downloadTask.progress;
                updateProgress(progress);
                if (progress.status == Progress.LOADING) {
                    downloadTask.register(new GameDownloadListener(gid));
                }
            } else {
                // 10000 is the bar's max, set in initView, so a game that has no task shows a full
                // bar.
                mProgressDownload.setProgress(10000);
                mTextViewDownload.setText("下载");
            }
        }
    }

    /**
     * canDownload blocks repeat taps while a download-address request is in flight. canInstall
     * turns true 2 s after the page opens and gates the automatic install in updateProgress.
     */
    private boolean canDownload = true;
    private boolean canInstall = false;

    @Override
    protected void initView() {
        canDownload = true;
        // The task runs on the Timer's own thread and does nothing except set the flag.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                canInstall = true;
            }
        }, 2000);
        // Closes the splash screen if it is still alive, so pressing back from here does not
        // return to it.
        if (SplishActivity.instance != null) {
            SplishActivity.instance.finish();
        }

        gid = getIntent().getStringExtra("gid");
        gameType = getIntent().getStringExtra("gametype");
        //初始化状态栏
        ImmersionBar.with(this).statusBarColor(R.color.primaryTextColor)
                .init();

        mTextViewDownload = (TextView) findViewById(R.id.text_download);
        mTextViewDownload.setOnClickListener(this);

        mLayoutDownload = (RelativeLayout) findViewById(R.id.layout_download);
        mLayoutDownload.setOnClickListener(this);

        mProgressDownload = (ProgressBar) findViewById(R.id.progress_download);
        // The bar works in ten-thousandths, which lets updateProgress show two decimal places of a
        // percent.
        mProgressDownload.setMax(10000);
        mProgressDownload.setOnClickListener(this);

        mDownloadManagerView = (ImageView) findViewById(R.id.gamedetail_iv_download);
        mDownloadManagerView.setOnClickListener(this);

        tvTopGameName = (TextView) findViewById(R.id.game_details_gamename);
        tvGameName = (TextView) findViewById(R.id.tv_game_name);
        tvGameStyle = (TextView) findViewById(R.id.gamedetail_item_style);
        tvLab1 = (TextView) findViewById(R.id.gamedetail_item_label1);
        tvLab2 = (TextView) findViewById(R.id.gamedetail_item_label2);
        tvLab3 = (TextView) findViewById(R.id.gamedetail_item_label3);
        tvNew = (TextView) findViewById(R.id.game_item_discount);
        tvGameScore = (TextView) findViewById(R.id.details_score);
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.game_item_sdv);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        rl_header = (RelativeLayout) findViewById(R.id.rl_header);

        //获取headerView高度
        rl_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is read once after
                // the first layout; later layout changes do not update headerHeight.
                rl_header.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headerHeight = rl_header.getHeight();
            }
        });

        ll_bottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                llBottomHeight = ll_bottom.getHeight();
            }
        });


        customTabBar = (CustomTabBar) findViewById(R.id.tabbar);
        customTabBar2 = (CustomTabBar) findViewById(R.id.custab2);

        //获取TabBar的高度
        customTabBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                customTabBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                customTabBarHeight = customTabBar.getHeight();
            }
        });

        viewPager = (CustomViewPager) findViewById(R.id.game_details_viewpager);
        ViewGroup.LayoutParams lara = viewPager.getLayoutParams();
        // The measuring listeners above run only after layout. So on first launch both heights are
        // still 0 when this line runs, and the pager gets the value from DimensionUtil.getHeight
        // plus 1; if that returns 1920, the height becomes 1921.
        lara.height = DimensionUtil.getHeight(context) - customTabBarHeight - llBottomHeight + 1;
        viewPager.setLayoutParams(lara);

        judgeNestedScrollView = (JudgeNestedScrollView) findViewById(R.id.nestedScrollView);

        judgeNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the view is scrolled past the header, the outer view stops taking scroll so
                // the pager content scrolls instead, and the floating tab bar replaces the one
                // scrolled off screen. Until the header is measured, headerHeight is 0, so any
                // scroll shows the floating bar.
                if (scrollY > headerHeight) {
                    judgeNestedScrollView.setNeedScroll(false);
                    customTabBar2.setVisibility(View.VISIBLE);
                } else {
                    judgeNestedScrollView.setNeedScroll(true);
                    customTabBar2.setVisibility(View.GONE);
                }
            }
        });

        ll_write = (LinearLayout) findViewById(R.id.gamedetail_iv_comment);
        ll_write.setOnClickListener(this);

        gamedetail_iv_share = (LinearLayout) findViewById(R.id.gamedetail_iv_share);
        gamedetail_iv_share.setOnClickListener(this);
        imgBack = (LinearLayout) findViewById(R.id.game_details_back);
        imgBack.setOnClickListener(this);
        // Must come last, because the reply callback writes into the views found above.
        initData();
    }

    /**
     * Set from is_fenbao in initData. It chooses where the download URL comes from and which
     * "gameType" extra the study and comment screens receive: "NORMAL" when true, "gm" when false.
     */
    private boolean isFenBao = false;//true-分包,false-gm子游戏
    private int customTabBarHeight;
    private int headerHeight;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_study:
                // Posts the detail as sticky code 60 before starting the study screen, so the data
                // is waiting when that screen subscribes.
                EventBus.getDefault().postSticky(new EventCenter<GameDetail>(60, datas));
                Intent intent = new Intent(this, StudyGameActivity.class);
                if (!isFenBao) {
                    intent.putExtra("gameType", "gm");
                } else {
                    intent.putExtra("gameType", "NORMAL");
                }
                startActivity(intent);
                break;
            case R.id.gamedetail_iv_download:
                startActivity(new Intent(this, GameDownloadActivity.class));
                break;
            case R.id.game_details_back:
                finish();
                break;
            case R.id.gamedetail_iv_comment:

                // Writing a comment requires a login; without one, the user is sent to the login
                // screen and nothing else happens.
                if (!MyApplication.isLogined) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    Intent comment = new Intent(this, WriteCommentsActivity.class);
                    comment.putExtra("gid", gid);
                    comment.putExtra("gameName", gamename);
                    if (!isFenBao) {
                        comment.putExtra("gameType", "gm");
                    } else {
                        comment.putExtra("gameType", "NORMAL");
                    }
                    startActivity(comment);
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.gamedetail_iv_share:
                // Sharing requires a logged-in user, because the shared link carries that user's
                // id.
                if (MyApplication.isLogined) {
                    InvateDialog dialog = new InvateDialog(context, R.style.style_dialog);
                    dialog.show();
                    Window window = dialog.getWindow();

                    // Pins the shown dialog to the bottom edge at full width, with no decor
                    // padding and the bottom-sheet animation style.
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.BottomDialog_Animation);//---------------添加动画

                    window.getDecorView().setPadding(0, 0, 0, 0);

                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);

                    // One ShareParams instance serves all four buttons: share type 3 with title,
                    // text, the link below and a bundled image.
                    final ShareParams shareParams = new ShareParams();
                    shareParams.setTitle("这是个碗堡的链接，胆小勿入！");
                    shareParams.setText("变态手游盒子，敢进敢送");
                    shareParams.setShareType(3);
                    shareParams.setUrl(HttpUrl.URL_RELEASE + "welcome2/index?uid=" + MyApplication.userInfo.getId());//分享链接

                    shareParams.setImageData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.wancms_no_records));

                    dialog.setClicklistener(new InvateDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doQQShare() {

                            // QQ and QZone results are only logged; the dialog is dismissed right
                            // after the call, without waiting for a result.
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
                            // The WeChat paths decode the image again on a new thread and set it
                            // on the shared params before sharing; the dialog is dismissed without
                            // waiting for that thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wancms_no_records);
                                    shareParams.setImageData(bmp);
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
                                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wancms_no_records);
                                    shareParams.setImageData(bmp);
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
                    Util.skip(this, LoginActivity.class);
                }
                break;

            case R.id.progress_download:
            case R.id.text_download:
            case R.id.layout_download:
                onClickDownload();
                break;
            default:
                break;
        }
    }

    /**
     * The order matters: login first, then the canDownload guard, then the action chosen by the
     * button text. Pause (text "已下载…" or "等待") and open (text "打开") act at once. The flow still
     * reaches the permission step, but doNeedPermissionAction ignores those texts, so only "下载",
     * "继续下载" and "安装" start work there.
     */
    private void onClickDownload() {
        //判断游戏是否登陆
        if (!MyApplication.isLogined) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        if (!canDownload) {
            return;
        }


        if (datas != null) {
            final String buttonText = mTextViewDownload.getText().toString();
            if (buttonText.contains("已下载") || buttonText.equals("等待")) {
                DownloadTask task = OkDownload.getInstance().getTask(gid);
                if (task != null) {
                    task.pause();
                }
            } else if (buttonText.equals("打开")) {
                try {
                    APPUtil.openOtherApp(StandAloneGameDetailActivity.this, datas.getC().getApkname());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only WRITE_EXTERNAL_STORAGE is checked. When it is missing, both storage permissions
            // are requested and the action runs in onFinish with the text captured before the
            // dialog, so a text change meanwhile does not change the action. Closing the request
            // only shows a toast.
            boolean isHasStorage = HiPermission.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!isHasStorage) {
                List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();

                permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储卡",
                        R.drawable.permission_ic_storage));
                permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写存储卡",
                        R.drawable.permission_ic_storage));

                HiPermission.create(context.getApplicationContext())
                        .permissions(permissionItems)
                        .checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {
                                Util.toast(context, "用户关闭权限申请");
                            }

                            @Override
                            public void onFinish() {
                                doNeedPermissionAction(buttonText);
                            }

                            @Override
                            public void onDeny(String permission, int position) {

                            }

                            @Override
                            public void onGuarantee(String permission, int position) {

                            }
                        });
            } else {
                doNeedPermissionAction(buttonText);
            }
        }
    }

    /**
     * "继续下载" with no stored task starts a fresh download. With a task, a new listener is
     * registered before start, so progress reaches this page again. "安装" does nothing if the task
     * is gone.
     */
    private void doNeedPermissionAction(String buttonText) {
        //需要权限后操作
        if (buttonText.equals("下载")) {
            startDownload();

        } else if (buttonText.equals("继续下载")) {

            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task == null) {
                startDownload();
            } else {
                task.register(new GameDownloadListener(gid)).start();
            }
        } else if (buttonText.equals("安装")) {
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task != null) {
                APPUtil.installApk(this, new File(task.progress.filePath));
            }
        }
    }

    /**
     * canDownload stays false until the address request answers, with either result, so
     * onClickDownload ignores repeated taps during the request.
     */
    private void startDownload() {
        canDownload = false;
        Toast.makeText(context, "即将开始自动下载请稍后！", Toast.LENGTH_SHORT).show();
        if (datas != null)
            NetWork.getInstance().
                    requestDownLoadUriNew(datas.getC().getId(), APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<NewDownloadBean>() {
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
                            }

                            // A -1 reply stops only split games, which show B as the message;
                            // non-split games ignore it because their address comes from GmUrl.
                            if (("-1").equals(response.getA()) && isFenBao) {
                                Toast.makeText(context, response.getB(), Toast.LENGTH_LONG).show();
                                return;
                            }
                            try {
                                String downUrl = response.getB();
                                // B serves as both message and address. It must be non-null for
                                // every game, and for split games it must also contain "http";
                                // otherwise nothing is downloaded and no message is shown.
                                if (downUrl != null) {
                                    ApkModel apkModel = new ApkModel();
                                    apkModel.id = datas.getC().getId();
                                    apkModel.name = datas.getC().getGamename();
                                    apkModel.packagename = datas.getC().getApkname();
                                    apkModel.iconUrl = datas.getC().getPic1();
                                    GetRequest<File> request = null;

                                    if (!isFenBao) {
                                        apkModel.url = GmUrl;
                                        request = OkGo.get(GmUrl);
                                    } else {
                                        if (!downUrl.contains("http"))
                                            return;
                                        apkModel.url = downUrl;
                                        request = OkGo.get(apkModel.url);
                                    }

                                    // The task is keyed by gid and saved, and it carries apkModel
                                    // as extra1, which updateProgress reads for the package name.
                                    // Any exception in this block is swallowed, and the button
                                    // keeps its current state.
                                    OkDownload.request(gid, request)
                                            .priority(apkModel.priority)
                                            .extra1(apkModel)
                                            .save()
                                            .register(new GameDownloadListener(gid))
                                            .start();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
    }

    /**
     * Maps one progress snapshot onto the bar and onto the button text, which onClickDownload
     * later reads back as the state. fraction runs from 0 to 1, so 0.4567 gives a bar value of
     * 4567 and the text "已下载45.67%".
     */
    private void updateProgress(Progress progress) {
        ApkModel apkModel = (ApkModel) progress.extra1;
        mProgressDownload.setProgress((int) (progress.fraction * 10000));
        switch (progress.status) {
            // Not started, failed and paused all show the resume text, so the next tap restarts
            // the existing task rather than creating a new one.
            case Progress.NONE:
            case Progress.ERROR:
            case Progress.PAUSE:
                mTextViewDownload.setText("继续下载");
                break;
            case Progress.WAITING:
                mTextViewDownload.setText("等待");
                break;
            case Progress.LOADING:
                mTextViewDownload.setText(String.format("已下载%.2f%%", progress.fraction * 100));
                break;
            // An installed package takes priority over the file. If the app is present, the button
            // opens it; otherwise an existing file offers install, and a missing file drops the
            // task so the next tap downloads again.
            case Progress.FINISH:
                if (APPUtil.isAPPInstalled(this, apkModel.packagename)) {
                    mTextViewDownload.setText("打开");
                } else {
                    if (APPUtil.isApkFileExit(progress.filePath)) {
                        mTextViewDownload.setText("安装");

                        //在进入页面2s内不允许安装
                        if (canInstall) {
                            DownloadTask task = OkDownload.getInstance().getTask(gid);
                            APPUtil.installApk(this, new File(task.progress.filePath));
                        }

                    } else {
                        OkDownload.getInstance().removeTask(gid);
                        mTextViewDownload.setText("下载");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the shortened name from initData; it is still null if the comment button is tapped
     * before the reply arrives.
     */
    private String gamename = null;
    List<String> apkNames = null;

    /**
     * Tagged with gid so onDestroy can unregister it. Progress and finish both repaint through
     * updateProgress, while errors are only logged and the last painted state remains.
     */
    private class GameDownloadListener extends DownloadListener {

        public GameDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onProgress(Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onRemove(Progress progress) {
        }

        @Override
        public void onStart(Progress progress) {
        }
    }

    /**
     * Entry point for other screens; the third argument is stored under "gametype" and only
     * reaches the intro fragment.
     */
    public static void startSelf(Context context, String gid, String isGm) {
        Intent gameIntent = new Intent(context, StandAloneGameDetailActivity.class);
        gameIntent.putExtra("gid", gid);
        gameIntent.putExtra("gametype", isGm);
        context.startActivity(gameIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 from any screen this page started also closes this page, whatever
        // the request code.
        if (resultCode == 200) {
            finish();
        }
    }
}
