/*
 * Builds the home tab. On lazy load it binds views, adapters and click handlers, then fetches box
 * settings, banner slides and, through an immediate pull-to-refresh, the hot games, boutique
 * picks, rebate marquee, ad groups and the paged recommendation list. Each list field is handed to
 * its adapter once and is then cleared, refilled in place by network callbacks and followed by a
 * notify call, so adapters and callbacks share the same list objects. Pull-to-refresh resets
 * pagecode to 1 and refetches everything, while load-more bumps pagecode and fetches only the next
 * recommendation page, adding at most one ad row per page. A floating first-pay image slides half
 * off screen when the page is dragged and slides back 1500 ms after the finger lifts, driven by
 * touch events forwarded from MainActivity. initView must run before the requests start, because
 * their callbacks use the adapters and views it creates.
 */
package com.box.aiqu.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.box.aiqu.R;
import com.box.aiqu.activity.function.JZWebPayActivity;
import com.box.aiqu.activity.function.LoginActivity;
import com.box.aiqu.activity.function.RebateActivity;
import com.box.aiqu.activity.main.GameDetailActivity;
import com.box.aiqu.activity.main.GameHallActivity;
import com.box.aiqu.activity.main.HejiActivity;
import com.box.aiqu.activity.main.MainActivity;
import com.box.aiqu.activity.main.NewGameActivity;
import com.box.aiqu.activity.main.SearchActivity;
import com.box.aiqu.activity.main.StartServerActivity;
import com.box.aiqu.activity.main.ZhuanfuActivity;
import com.box.aiqu.activity.task.DailyTaskActivity;
import com.box.aiqu.adapter.main.AdvListAdapter;
import com.box.aiqu.adapter.main.IndicatorAdapter;
import com.box.aiqu.adapter.main.ShouYeRecommendAdapter;
import com.box.aiqu.adapter.main.SychangeGameAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.AdvImgResult;
import com.box.aiqu.domain.BoxSettingResult;
import com.box.aiqu.domain.EditorRecommendData;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.H5MarqueeResult;
import com.box.aiqu.domain.MarqueeResult;
import com.box.aiqu.domain.RecommendedGameBean;
import com.box.aiqu.domain.SlideResult;
import com.box.aiqu.domain.SychangeResult;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DimensionUtil;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomLinearLayoutManager;
import com.box.aiqu.view.ScollerTextView;
import com.box.aiqu.view.ScrollRelativeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

/**
 * 首页
 */
public class TabMainFragment extends LazyLoadFragment implements View.OnClickListener {
    private Button mBtnBt;
    private Button mBtnH5;
    private Button mBtnDiscount;
    private Button mBtnGm;
    private Button mBtnActivity;
    private Button mBtnGoNewGame;
    private ImageView ImgKF;
    /**
     * Shown together with scrollRelativeView when the box settings enable the H5 marquee.
     */
    @BindView(R.id.view8)
    View view8;
    /**
     * Scrolling rebate text; its item-change listener keeps messagePosition in step with the line
     * now shown, so a tap on the message row can open that line's game.
     */
    private ScollerTextView tvTest;

    private LinearLayout mLlMessageCourse;
    /**
     * Red dot on the new-game entry; it is shown when at least 24 hours have passed since
     * "point_time" was saved, and hidden again when that entry is tapped.
     */
    private ImageView mIvPoint;
    private RelativeLayout mRlTranfer;
    private RelativeLayout mRlGameCenter;
    private ImageView mIvGameCenter;

    private RelativeLayout rlNewGame;
    private RelativeLayout rlHotGame;
    private RelativeLayout rlYYGame;
    private ConvenientBanner convenientBanner;
    private TextView tvNewGame, tvHotGame, tvYYGame;
    private RecyclerView editor_recommend_rv;
    @BindView(R.id.swipe_container)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_heji)
    ImageView ivHeji;
    private RelativeLayout mRlSearch;

    private CustomLinearLayoutManager mLayoutManager;
    private CustomLinearLayoutManager mNewGameLayoutManager;
    private RecyclerView newest_game_rv;
    private RecyclerView boutique_recommend_rv;
    private RelativeLayout mLlMore;
    private SychangeGameAdapter mNewestGameAdapter;
    private ShouYeRecommendAdapter recommendAdapter;
    private AdvListAdapter mEditorRecommendAdapter;
    private List<SychangeResult.HotgameBean> mHotGamedatas;
    /**
     * Boutique picks for the horizontal list; only the refresh handler clears it, and
     * getRecomendGoodGame only appends to it.
     */
    private List<RecommendedGameBean.Bean> mRecommendData = new LinkedList<>();
    /**
     * Rows of the paged recommendation list: game rows plus the ad rows that getData appends at
     * the end of a page; AdvListAdapter renders this same list object.
     */
    private List<EditorRecommendData.ListsBean> mEditorRecommendData;
    /**
     * Ad groups from getAdvertising; getData picks one group per page by index, and the field is
     * replaced rather than filled when a response arrives.
     */
    private List<List<AdvImgResult>> advImgResultData;
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    /**
     * Pending re-show of the floating image; a new Timer is created on each finger lift while the
     * image is hidden, and a quick next touch cancels it.
     */
    private Timer timer;
    /**
     * True while the floating image sits in its normal place; hideFloatImage and showFloatImage
     * flip it, so the hide animation runs once per drag and a show is scheduled only after a hide.
     */
    private boolean isShowFloatImage = true;
    /**
     * Y of the last touch event, so each move is measured against the previous event rather than
     * against the start of the gesture.
     */
    private float startY;
    /**
     * Horizontal offset in pixels that slides the floating image until half of it is past the
     * right screen edge; it is measured once, after layout, in initView.
     */
    private int moveDistance;

    /**
     * Index of the rebate message currently shown in tvTest, used to pick the game opened from the
     * message row.
     */
    private int messagePosition = 0;
    @BindView(R.id.game_nsv)
    NestedScrollView nestedScrollView;
    /**
     * Page of the recommendation list to request next; page 1 clears the list before loading, and
     * higher pages append.
     */
    private int pagecode = 1;
    /**
     * Time of the last finger lift that scheduled a FloatTask; a touch within 1500 ms of it
     * cancels that task.
     */
    private long upTime;
    private List<MarqueeResult.CBean> messageList;
    @BindView(R.id.rv_indicator)
    RecyclerView indicatorRv;
    @BindView(R.id.iv_first_pay)
     ImageView firstPayIv;
    private IndicatorAdapter indicatorAdapter;
    /**
     * One entry per banner slide, "1" for the selected slide and "0" for the rest, drawn by
     * IndicatorAdapter as the page dots.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Game type codes passed to GameHallActivity and GameDetailActivity.
     */
    public static final String BT = "0";
    public static final String DISCOUNT = "1";
    public static final String GM = "2";
    public static final String H5 = "4";
    /**
     * Slide image URLs fed to the banner, in the same order as the entries of stringList.
     */
    private List<String> networkImages;
    @BindView(R.id.simpleMarqueeView)
    ScrollRelativeView scrollRelativeView;


    /**
     * The first-pay image needs a login: without one the user goes to LoginActivity, otherwise
     * DailyTaskActivity opens with argument 1. The collection image opens HejiActivity with type
     * 1.
     */
    @OnClick({R.id.iv_first_pay, R.id.iv_heji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_first_pay:
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                } else {
                    DailyTaskActivity.startself(mActivity, 1);
                }

                break;
            case R.id.iv_heji:
                Intent intent = new Intent(mActivity, HejiActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onEventComming(EventCenter eventCenter) {
        // Event code 370 reruns the whole lazy load, which rebinds every view and listener and
        // starts a fresh refresh and settings request.
        if (eventCenter.getEventCode() == 370) {
            lazyLoad();
        }
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_main;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void lazyLoad() {
        // initView comes first because getBoxSetting's callback touches ivHeji and the marquee
        // views, and every fetch that initView starts fills adapters that initView creates.
        initView();
        getBoxSetting();

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        mRlSearch = findViewById(R.id.rl_search);
        // Search needs a login; without one the user is sent to LoginActivity instead.
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppService.isLogined) {
                    Intent intent = new Intent(mActivity, SearchActivity.class);
                    startActivity(intent);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }

            }
        });
        // Widths and positions are zero before layout, so moveDistance is computed in the first
        // global layout pass, and the listener removes itself so later passes do not recompute it.
        firstPayIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.d("Tag", "控件宽度" + firstPayIv.getWidth());
                // Example: a 1080 px screen with the image's right edge at 1040 and a width of 120
                // gives 1080 - 1040 + 60 = 100; sliding 100 px right moves its left edge from 920
                // to 1020, leaving 60 px, half its width, visible.
                moveDistance = DimensionUtil.getWidth(mActivity) - firstPayIv.getRight() + firstPayIv.getWidth() / 2;
                firstPayIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
        networkImages = new ArrayList<>();
        mHotGamedatas = new ArrayList<>();
        mEditorRecommendData = new ArrayList<>();
        messageList = new ArrayList<>();
        advImgResultData = new ArrayList<>();
        // Universal Image Loader is initialised with the default configuration each time initView
        // runs.
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(mActivity));
        if (mHotGamedatas != null) {
            mHotGamedatas.clear();
        }
        mBtnBt = findViewById(R.id.btn_bt);
        mBtnBt.setOnClickListener(this);
        mBtnDiscount = findViewById(R.id.btn_discount);
        mBtnDiscount.setOnClickListener(this);
        mBtnH5 = findViewById(R.id.btn_h5);
        mBtnH5.setOnClickListener(this);
        mBtnGm = findViewById(R.id.btn_gm);
        mBtnGm.setOnClickListener(this);
        mBtnActivity = findViewById(R.id.btn_activity);
        mBtnActivity.setOnClickListener(this);
        mBtnGoNewGame = findViewById(R.id.btn_kf_detail);
        mBtnGoNewGame.setOnClickListener(this);

        tvTest = findViewById(R.id.main_test);
        tvTest.setItemChangeListener(position -> messagePosition = position);
        mRlTranfer = findViewById(R.id.rl_transfer);
        tvHotGame = findViewById(R.id.main_tv_hotgame);
        tvNewGame = findViewById(R.id.main_tv_newgame);
        tvYYGame = findViewById(R.id.main_tv_yygame);
        rlNewGame = findViewById(R.id.main_rl_newgame);
        rlHotGame = findViewById(R.id.main_rl_hotgame);
        rlYYGame = findViewById(R.id.main_rl_yygame);
        mRlGameCenter = findViewById(R.id.rl_game_center);
        ImgKF = findViewById(R.id.main_img_kf);
        ImgKF.setOnClickListener(this);
        mRlGameCenter.setOnClickListener(this);
        rlYYGame.setOnClickListener(this);
        rlHotGame.setOnClickListener(this);
        rlNewGame.setOnClickListener(this);
        mRlTranfer.setOnClickListener(this);
        mIvGameCenter = findViewById(R.id.iv_game_center);
        mIvGameCenter.setOnClickListener(this);

        ((MainActivity) mActivity).setTouchListener(new MainActivity.TouchListener() {
            @Override
            public void touchEvent(MotionEvent event) {
                // Touches arrive from MainActivity's listener, so this handler sees touches across
                // the whole screen, not only those on this fragment's views.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new touch within 1500 ms of the lift that scheduled FloatTask cancels
                        // that task, so the image stays hidden while the user keeps scrolling in
                        // bursts.
                        if (System.currentTimeMillis() - upTime < 1500) {
                            timer.cancel();
                        }
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A movement of more than 10 px between two events counts as a drag; the
                        // isShowFloatImage check keeps the hide animation from restarting on every
                        // further move.
                        if (Math.abs(startY - event.getY()) > 10 && isShowFloatImage) {
                            hideFloatImage(moveDistance);
                        }
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only a hidden image schedules a show, 1500 ms later on the Timer's
                        // thread; FloatTask then hands the animation back to the UI thread.
                        if (!isShowFloatImage) {
                            upTime = System.currentTimeMillis();
                            timer = new Timer();
                            timer.schedule(new FloatTask(), 1500);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        convenientBanner = findViewById(R.id.cb_tab);
        editor_recommend_rv = findViewById(R.id.editor_recommend_rv);

        // Refresh clears every list it refills and resets paging, then fires five independent
        // requests whose responses can arrive in any order.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mHotGamedatas.clear();
                mRecommendData.clear();
                messageList.clear();
                mEditorRecommendData.clear();
                pagecode = 1;
                // getData's callback reads advImgResultData when its own response arrives, so a
                // page's ad row uses whatever groups getAdvertising has delivered by then; on the
                // first load this can still be the empty list created above.
                getAdvertising();
                getRecomendGoodGame();
                getNewestGameData();
                getmarquee();
                getData();
            }
        });
        mLayoutManager = new CustomLinearLayoutManager(mActivity);
        editor_recommend_rv.setLayoutManager(mLayoutManager);
        editor_recommend_rv.setItemAnimator(null);

        // Hot games share mHotGamedatas with this adapter; clicks at a position past the list's
        // end are ignored, and items open as BT games.
        mNewestGameAdapter = new SychangeGameAdapter(R.layout.item_game, mHotGamedatas);
        mNewestGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < mHotGamedatas.size())
                    GameDetailActivity.startSelf(mActivity, mHotGamedatas.get(position).getId(), BT);
            }
        });

        mNewGameLayoutManager = new CustomLinearLayoutManager(mActivity);
        newest_game_rv = findViewById(R.id.newest_game_rv);
        newest_game_rv.setLayoutManager(mNewGameLayoutManager);
        newest_game_rv.setItemAnimator(null);
        newest_game_rv.setAdapter(mNewestGameAdapter);


        boutique_recommend_rv = findViewById(R.id.boutique_recommend_rv);
        boutique_recommend_rv.setHasFixedSize(true);
        boutique_recommend_rv.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        // Boutique picks scroll horizontally.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        boutique_recommend_rv.setLayoutManager(manager);
        recommendAdapter = new ShouYeRecommendAdapter(mRecommendData, mActivity);
        recommendAdapter.setOnItemClickListener(new ShouYeRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < mRecommendData.size())
                    GameDetailActivity.startSelf(mActivity, mRecommendData.get(position).getGameId(), BT);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        boutique_recommend_rv.setAdapter(recommendAdapter);

        // Load-more asks only for the next page; getData appends to mEditorRecommendData without
        // clearing whenever pagecode is above 1.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pagecode++;
                getData();
            }
        });
        // Recommendation and ad rows share mEditorRecommendData with this adapter, so getData only
        // needs to notify after changing the list.
        mEditorRecommendAdapter = new AdvListAdapter(R.layout.item_game, mEditorRecommendData);
        editor_recommend_rv.setAdapter(mEditorRecommendAdapter);
        mEditorRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Plain item clicks open the row's game with an empty type, while the image-slot
                // clicks below pass BT.
                if (position < mEditorRecommendData.size())
                    GameDetailActivity.startSelf(mActivity, mEditorRecommendData.get(position).getId(), "");
            }
        });
        mEditorRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_game1:
                    case R.id.iv_game2:
                    case R.id.iv_game3:
                    case R.id.iv_game4:
                    case R.id.iv_game5:
                    case R.id.iv_game6:
                    case R.id.iv_game7:
                    case R.id.iv_game8:
                    case R.id.iv_game9:
                    case R.id.iv_game10:
                        // All ten image slots of an item open the clicked item's game.
                        GameDetailActivity.startSelf(mActivity, mEditorRecommendData.get(position).getId(), BT);
                        break;
                    // The more button and the ad banner open HejiActivity with a type chosen by
                    // row position: positions 5, 11, 17, 23 and 29 map to types 3, 2, 4, 5 and 6,
                    // and any other position starts it with no "type" extra. Example: a tap at
                    // position 11 sends type 2.
                    case R.id.btn_more:
                    case R.id.game_item_adv:
                        Intent intent = new Intent(mActivity, HejiActivity.class);
                        if (position == 5) {
                            intent.putExtra("type", 3);
                        } else if (position == 11) {
                            intent.putExtra("type", 2);
                        } else if (position == 17) {
                            intent.putExtra("type", 4);
                        } else if (position == 23) {
                            intent.putExtra("type", 5);
                        } else if (position == 29) {
                            intent.putExtra("type", 6);
                        }
                        startActivity(intent);

                        break;
                }
            }
        });

        mLlMessageCourse = findViewById(R.id.ll_message_course);
        mLlMessageCourse.setOnClickListener(this);
        mIvPoint = findViewById(R.id.iv_point);
        // The dot appears once 86400000 ms (24 hours) have passed since "point_time" was last
        // saved by a tap on the new-game entry. With no saved time, the dot keeps its layout
        // visibility. Example: a time saved 25 hours ago makes it visible.
        if (!TextUtils.isEmpty(SaveUserInfoManager.getInstance(mActivity).get("point_time"))) {
            if (System.currentTimeMillis() - Long.parseLong(SaveUserInfoManager.getInstance(mActivity).get("point_time")) >= 86400000) {
                mIvPoint.setVisibility(View.VISIBLE);
            } else {
                mIvPoint.setVisibility(View.GONE);
            }
        }
        mLlMore = findViewById(R.id.ll_more);
        mLlMore.setOnClickListener(this);

        // The indicator row scrolls horizontally and draws one dot per stringList entry.
        indicatorAdapter = new IndicatorAdapter(R.layout.item_indicator, stringList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        indicatorRv.setLayoutManager(layoutManager);
        indicatorRv.setAdapter(indicatorAdapter);
        // Banner slides load once per initView; pull-to-refresh does not refetch them.
        getSlideData();
        // autoRefresh fires the refresh listener above, which performs the first load of every
        // list except the banner.
        smartRefreshLayout.autoRefresh();

    }

    /**
     * Shows the marquee row and divider before the request, so they stay visible even when the
     * request fails or returns no list.
     */
    private void getH5marquee() {
        //H5游戏消息滚动
        scrollRelativeView.setVisibility(View.VISIBLE);
        view8.setVisibility(View.VISIBLE);
        NetWork.getInstance().requestH5MarqueeUrl(new OkHttpClientManager.ResultCallback<H5MarqueeResult>() {
            @Override
            public void onResponse(H5MarqueeResult response) {
                if (response == null || response.getC() == null) {
                    return;

                }
                // Only result code "1" fills the marquee; any other code leaves the row visible
                // without new items.
                if ("1".equals(response.getA())) {
                    List<H5MarqueeResult.CBean> cBeanList = response.getC();
                    scrollRelativeView.setList(cBeanList);
                    // Each item change the view reports starts JZWebPayActivity with that item's
                    // URL and title in web mode; cBeanList is captured, so positions index the
                    // list that the view was given.
                    scrollRelativeView.setItemChangeListener(new ScrollRelativeView.ItemChangeListener() {
                        @Override
                        public void itemChanged(int position) {
                            Intent intent = new Intent(mActivity, JZWebPayActivity.class);
                            intent.putExtra("url", cBeanList.get(position).getWap_url());
                            intent.putExtra("title", cBeanList.get(position).getTitle());
                            intent.putExtra("pay_type", "web");
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });


    }

    /**
     * 显示浮动图
     */
    private void showFloatImage(int distance) {
        Log.e("Tag", "显示动画执行 distance = " + distance);
        isShowFloatImage = true;
        // The image slides in from distance px to the right and fades from half to full opacity
        // over 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(distance, 0, 0, 0);
        translateAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
        alphaAnimation.setDuration(300);
        // setFillAfter keeps the end transform once the animation stops; the view's real layout
        // position never changes, only its drawn offset.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        firstPayIv.startAnimation(animationSet);
    }

    /**
     * 隐藏浮动图
     */
    private void hideFloatImage(int distance) {
        Log.e("Tag", "隐藏动画执行");
        // Cleared before the animation starts, so the touch handler sees the new state at once and
        // schedules a re-show on the next lift.
        isShowFloatImage = false;
        // Mirror of showFloatImage: the image moves from its layout place to distance px right and
        // fades to 0.5, then stays there because of setFillAfter.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, distance, 0, 0);
        translateAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        firstPayIv.startAnimation(animationSet);
    }

    private void getBoxSetting() {
        NetWork.getInstance().getBoxSetting("", new OkHttpClientManager.ResultCallback<BoxSettingResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BoxSettingResult result) {
                if (result == null) {
                    return;
                }
                // Result code 1 stores the settings through AppService.setBoxSettingBean and uses
                // them to show or hide the collection image and the H5 marquee; any other code
                // shows the server message b as a toast.
                if (result.getA() == 1) {
                    AppService.setBoxSettingBean(result);
                    if (result.getC().getIsShowHeji().equals("1")) {
                        ivHeji.setVisibility(View.VISIBLE);

                        // Glide skips both the disk and the memory cache for this image, so it is
                        // downloaded again on every load.
                        RequestOptions requestOptions = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .centerCrop()
                                //跳过内存缓存
                                .skipMemoryCache(true);
                        Glide.with(mActivity).load(Uri.parse("http://static.example/hj1.png")).apply(requestOptions).into(ivHeji);
                    } else {
                        ivHeji.setVisibility(View.GONE);
                    }
                    // The H5 marquee is requested only when this flag equals "1".
                    if ("1".equals(result.getC().getIsShowRollGame())) {
                        getH5marquee();
                    }
                } else {
                    Util.toast(mActivity, result.getB());
                }
            }
        });
    }

    /**
     * 滚动消息
     */
    private void getmarquee() {
        NetWork.getInstance().requestmarqueeUrl(new OkHttpClientManager.ResultCallback<MarqueeResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MarqueeResult response) {
                if (response == null) {
                    return;

                }
                // messageList is replaced by the response list, so messagePosition indexes this
                // new list from now on.
                if (response.getA() == 1 && response.getC() != null) {
                    List<SpannableString> list = new ArrayList<>();
                    messageList = response.getC();
                    for (int i = 0; i < messageList.size(); i++) {
                        String userStr = response.getC().get(i).getUsername();
                        String gameStr = response.getC().get(i).getGamename();
                        String moneyStr = response.getC().get(i).getMoney() + "";
                        // Each rebate line is built from the R.string.main_rebate template with
                        // user, game and money; the fixed offsets below assume that the template
                        // puts two characters before the user name, four between user and game,
                        // and one between game and money.
                        String tempStr = String.format(getResources().getString(R.string.main_rebate), userStr, gameStr, moneyStr);
                        SpannableString stringSpan = new SpannableString(tempStr);
                        int startUserNameIndex = 2;
                        int endUserNameIndex = userStr.length() + 2;
                        stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_gray_2)), startUserNameIndex,
                                endUserNameIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置游戏名颜色
                        int startGameNameIndex = endUserNameIndex + 4;
                        int endGameNameIndex = startGameNameIndex + gameStr.length();
                        stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_gray_2)), startGameNameIndex, endGameNameIndex, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置返利金颜色
                        int startMoneyIndex = endGameNameIndex + 1;
                        int endMoneyIndex = startMoneyIndex + moneyStr.length();
                        stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)), startMoneyIndex, endMoneyIndex, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        list.add(stringSpan);
                    }
                    // The whole list is set, and scrolling restarts, on each successful response.
                    tvTest.setList(list);
                    tvTest.startScroll();
                }

            }
        });
    }

    /**
     * 推荐游戏
     */
    private void getData() {
        // Page 1 starts from an empty list; later pages append to it.
        if (pagecode == 1) {
            mEditorRecommendData.clear();
        }
        NetWork.getInstance().requestPayRankingGameUrl(AppService.phoneType, AppService.imei, pagecode,
                new OkHttpClientManager.ResultCallback<EditorRecommendData>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both finish calls run on error and on success, so the refresh header and
                        // the load-more footer stop in every case.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(EditorRecommendData response) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (response == null || response.getLists() == null) {
                            return;
                        }
                        if (response.getNow_page() >= response.getTotal_page()) {
                            smartRefreshLayout.finishLoadMore();
                            return;
                        }
                        // After a page's rows, one ad row goes at the end: page 1 uses ad group 1,
                        // page 2 group 0, and pages 3, 4 and 5 groups 2, 3 and 4, each only if
                        // enough groups have loaded. Pages after 5 get no ad row. Example: page 2
                        // with three groups loaded appends group 0.
                        mEditorRecommendData.addAll(response.getLists());
                        if (pagecode == 1 && advImgResultData.size() > 1) {
                            // An ad row is a ListsBean that carries only an ad list, set through
                            // setAdvList.
                            EditorRecommendData.ListsBean bean = new EditorRecommendData.ListsBean();
                            bean.setAdvList(advImgResultData.get(1));
                            mEditorRecommendData.add(mEditorRecommendData.size(), bean);
                        } else if (pagecode == 2 && advImgResultData.size() > 0) {
                            EditorRecommendData.ListsBean bean = new EditorRecommendData.ListsBean();
                            bean.setAdvList(advImgResultData.get(0));
                            mEditorRecommendData.add(mEditorRecommendData.size(), bean);
                        } else if (pagecode == 3 && advImgResultData.size() > 2) {
                            EditorRecommendData.ListsBean bean = new EditorRecommendData.ListsBean();
                            bean.setAdvList(advImgResultData.get(2));
                            mEditorRecommendData.add(mEditorRecommendData.size(), bean);
                        } else if (pagecode == 4 && advImgResultData.size() > 3) {
                            EditorRecommendData.ListsBean bean = new EditorRecommendData.ListsBean();
                            bean.setAdvList(advImgResultData.get(3));
                            mEditorRecommendData.add(mEditorRecommendData.size(), bean);
                        } else if (pagecode == 5 && advImgResultData.size() > 4) {
                            EditorRecommendData.ListsBean bean = new EditorRecommendData.ListsBean();
                            bean.setAdvList(advImgResultData.get(4));
                            mEditorRecommendData.add(mEditorRecommendData.size(), bean);

                        }

                        if (mEditorRecommendAdapter != null) {
                            mEditorRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    public void getSlideData() {
        // Both lists are emptied before the request, so the banner and the dots refill only from
        // the response.
        stringList.clear();
        networkImages.clear();
        NetWork.getInstance().requestSlideUrl(new OkHttpClientManager.ResultCallback<List<SlideResult>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final List<SlideResult> response) {
                if (response == null) {
                    return;
                }
                // Fills image URLs and marks the first slide as selected; for example, three
                // slides give the marks "1", "0", "0".
                for (int i = 0; i < response.size(); i++) {
                    networkImages.add(response.get(i).getSlide_pic());
                    if (i == 0) {
                        stringList.add("1");
                    } else {
                        stringList.add("0");
                    }
                }
                indicatorAdapter.notifyDataSetChanged();

                //开始设置
                convenientBanner.setPages(
                        new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                // Each page gets its own NetworkImageHolderView; the banner then
                                // turns pages every 2000 ms, shows its point view and also allows
                                // manual swipes.
                                return new NetworkImageHolderView();
                            }
                        }, networkImages)
                        .setPointViewVisible(true)//设置指示器是否可见
                        .startTurning(2000)//设置自动切换（同时设置了切换时间间隔）
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The click handler reads the captured response list; a slide
                                // whose game id is null or "0" shows a toast instead of opening a
                                // game.
                                if (position < response.size()) {
                                    if (response.get(position).getGid() == null) {
                                        Toast.makeText(mActivity, "未绑定游戏！", Toast.LENGTH_SHORT).show();
                                    } else if (response.get(position).getGid().equals("0")) {
                                        Toast.makeText(mActivity, "未绑定游戏！", Toast.LENGTH_SHORT).show();

                                    } else {
                                        GameDetailActivity.startSelf(mActivity, response.get(position).getGid(), "");
                                    }


                                }
                            }
                        }).setManualPageable(true);
                convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Rebuilds the marks so that only the selected position holds "1"; for
                        // example, selecting position 2 of 4 slides gives "0", "0", "1", "0".
                        stringList.clear();
                        for (int i = 0; i < networkImages.size(); i++) {
                            if (i == position) {
                                stringList.add("1");
                            } else {
                                stringList.add("0");
                            }
                            indicatorAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            }
        });
    }


    private void getNewestGameData() {
        mHotGamedatas.clear();
        // Requests BT-type games with -1 as the last argument; the response's hot game list is
        // appended to mHotGamedatas, which the hot-game adapter shows.
        NetWork.getInstance().requestSychangeGameUrl(BT, AppService.phoneType, APPUtil.getAgentId(mActivity), AppService.imei, -1,
                new OkHttpClientManager.ResultCallback<SychangeResult>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(SychangeResult response) {
                        if (response == null) {
                            return;
                        }

                        mHotGamedatas.addAll(response.getHotgame());

                        mNewestGameAdapter.notifyDataSetChanged();
                    }
                });

    }

    private void getRecomendGoodGame() {//获取精品推荐
        // Requests page 1 of the boutique picks; nothing here clears mRecommendData, so only the
        // refresh handler's clear keeps repeated calls from doubling the list.
        NetWork.getInstance().requestRecommendUrl(AppService.phoneType, APPUtil.getAgentId(mActivity), AppService.imei, 1, new OkHttpClientManager.ResultCallback<List<RecommendedGameBean.Bean>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(List<RecommendedGameBean.Bean> response) {
                if (response == null) {
                    return;
                }

                mRecommendData.addAll(response);
                recommendAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getAdvertising() {
        NetWork.getInstance().requestAdvGameUrl(new OkHttpClientManager.ResultCallback<List<List<AdvImgResult>>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(List<List<AdvImgResult>> response) {
                if (response != null) {

                    // A null response keeps the previous groups; otherwise the field points at the
                    // response list itself.
                    advImgResultData = response;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Most entries open GameHallActivity with a type code and tab 0; iv_game_center and btn_bt
        // both pass "0", the same value as BT.
        switch (view.getId()) {
            case R.id.iv_game_center: //游戏中心
                GameHallActivity.startself(mActivity, "0", 0);
                break;
            case R.id.btn_bt:
                GameHallActivity.startself(mActivity, "0", 0);
                break;
            case R.id.ll_more:
                GameHallActivity.startself(mActivity, BT, 0);
                break;
            case R.id.btn_h5://H5游戏
                GameHallActivity.startself(mActivity, H5, 0);
                break;
            case R.id.btn_gm:
                GameHallActivity.startself(mActivity, GM, 0);
                break;
            case R.id.btn_activity:
                Util.skip(mActivity, ZhuanfuActivity.class);
                break;
            case R.id.btn_discount:
                GameHallActivity.startself(mActivity, DISCOUNT, 0);
                break;
            case R.id.btn_kf_detail:
                Util.skip(mActivity, GameHallActivity.class);
                break;
            case R.id.main_img_kf:
                Util.skip(mActivity, GameHallActivity.class);
                break;
            case R.id.main_rl_newgame:
                // Tapping the new-game entry hides the red dot and saves the current time under
                // "point_time", which restarts the 24-hour wait that initView checks.
                mIvPoint.setVisibility(View.GONE);
                SaveUserInfoManager.getInstance(mActivity).save("point_time", String.valueOf(System.currentTimeMillis()));
                Intent intent = new Intent(mActivity, NewGameActivity.class);
                intent.putExtra("tab_index", 0);
                startActivity(intent);
                break;
            case R.id.main_rl_hotgame:
                // The hot-game tab marks its own label as selected, greys the other two, and binds
                // mHotGamedatas to the adapter again.
                tvNewGame.setTextColor(Color.parseColor("#8a96b3"));
                tvHotGame.setTextColor(Color.parseColor("#333333"));
                tvYYGame.setTextColor(Color.parseColor("#8a96b3"));
                tvHotGame.setBackgroundResource(R.mipmap.red_bg);
                tvNewGame.setBackgroundResource(R.mipmap.gray_bg);
                tvYYGame.setBackgroundResource(R.mipmap.gray_bg);
                mNewestGameAdapter.setNewData(mHotGamedatas);
                mNewestGameAdapter.notifyDataSetChanged();
                break;
            case R.id.main_rl_yygame:
                Intent intent2 = new Intent(mActivity, NewGameActivity.class);
                intent2.putExtra("tab_index", 2);
                startActivity(intent2);
                break;
            case R.id.ll_message_course:
                // messagePosition is checked against messageList, so an index left over from the
                // scrolling text cannot read past a shorter list.
                if (messagePosition < messageList.size()) {
                    GameDetailActivity.startSelf(mActivity, messageList.get(messagePosition).getGid(), "0");
                }
                break;
            case R.id.rl_game_center:
                Util.skip(mActivity, StartServerActivity.class);
                break;
            case R.id.rl_transfer:
                Util.skip(mActivity, RebateActivity.class);
            default:
                break;
        }

    }

    /**
     * Banner page holder: createView builds one full-size ImageView per page, and UpdateUI loads
     * the slide URL into it; the view is kept in a field because UpdateUI receives no view
     * argument.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Slide images are cached on disk, get corners rounded with a 20 px radius, and show
            // the default image while loading or after a failure.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.wancms_deal_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20))
                    .error(R.mipmap.wancms_deal_default)
                    .dontAnimate();
            Glide.with(context).load(data).apply(options).into(imageView);
        }
    }

    /**
     * Timer tasks run off the main thread, so the show animation is posted to the UI thread
     * through mActivity.
     */
    class FloatTask extends TimerTask {
        @Override
        public void run() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFloatImage(moveDistance);

                }
            });

        }
    }
}
