/*
 * Builds the home screen of a game app from a single homepage payload, plus a banner, a marquee
 * and fixed shortcut categories. On first lazy load, initView wires gestures and listeners, draws
 * the last payload saved in ACache, and then starts three network requests; renderingInterface
 * redraws the sections whenever cached or fresh data arrives. Most sections are inflated into
 * fixed container slots that are cleared first, so a repeated render replaces a section rather
 * than stacking it. The fields startY, upTime, timer, moveDistance and isShowFloatImage are shared
 * by the host activity's touch callback, the timer task and the two animation methods.
 */
package com.box.aiqu.activity.main;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterViewFlipper;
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
import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.function.ActivityCenter.MessageActivity;
import com.box.aiqu.activity.function.CustomerService.DealServiceActivity;
import com.box.aiqu.activity.function.SnatchTreasure.SnatchTreasureMainActivity;
import com.box.aiqu.activity.function.invate.InvateActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.function.mouthcard.MouthCardActivity;
import com.box.aiqu.activity.task.DailyTaskActivity;
import com.box.aiqu.activity.task.TaskActivity;
import com.box.aiqu.adapter.main.HomeGivingAdapter;
import com.box.aiqu.adapter.main.HomepageClassificationAdapter;
import com.box.aiqu.adapter.main.HomepageClubListAdapter;
import com.box.aiqu.adapter.main.HomepageNewGameAdapter;
import com.box.aiqu.adapter.main.HomepagePreOpenAdapter;
import com.box.aiqu.adapter.main.HomepageRecommendAdapter;
import com.box.aiqu.adapter.main.HomepageVideoAdapter;
import com.box.aiqu.adapter.main.HomepageWeekAdapter;
import com.box.aiqu.adapter.main.MainBannerHolder;
import com.box.aiqu.adapter.main.MainFlipperAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GetSlideResult;
import com.box.aiqu.domain.HomepageReuslt;
import com.box.aiqu.domain.MarqueeResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.ACache;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.DimensionUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.Indicator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab fragment; the view fields below are bound by ButterKnife, so they can only be used once
 * the layout is inflated and bound.
 */
public class HomepageFragment extends LazyLoadFragment {
    @BindView(R.id.vf)
    AdapterViewFlipper flipper;
    @BindView(R.id.cb_tab)
    ConvenientBanner cbTab;
    @BindView(R.id.rv_classification)
    RecyclerView rvClassification;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.tv_title_new_game)
    TextView tvTitleNewGame;
    @BindView(R.id.rv_new_game)
    RecyclerView rvNewGame;
    @BindView(R.id.ll_game_week)
    LinearLayout llGameWeek;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.ll_club_1)
    LinearLayout llClub1;
    @BindView(R.id.ll_club_2)
    LinearLayout llClub2;
    @BindView(R.id.ll_club_3)
    LinearLayout llClub3;
    @BindView(R.id.ll_club_4)
    LinearLayout llClub4;
    @BindView(R.id.rv_pre_open)
    RecyclerView rvPreOpen;
    @BindView(R.id.ll_game_hot)
    LinearLayout llGameHot;
    @BindView(R.id.ll_game_hot2)
    LinearLayout llGameHot2;
    @BindView(R.id.ll_club_5)
    LinearLayout llClub5;
    @BindView(R.id.ll_club_6)
    LinearLayout llClub6;
    @BindView(R.id.cl_giving)
    ConstraintLayout clGiving;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_title_pre_open)
    TextView tvTitlePreOpen;
    @BindView(R.id.tv_giving_title)
    TextView tvGivingTitle;
    @BindView(R.id.tv_giving_describe)
    TextView tvGivingDescribe;
    @BindView(R.id.rv_giving)
    RecyclerView rvGiving;
    @BindView(R.id.tv_giving_get)
    TextView tvGivingGet;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout smartRefreshLayout;
    @BindView(R.id.game_nsv)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_first_pay)
    ImageView iv_first_pay;
    @BindView(R.id.iv_server)
    ImageView iv_server;

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_giving_number)
    TextView tv_giving_number;

    /**
     * Each adapter is kept so that a later render can call setNewData on it instead of building a
     * new RecyclerView setup; of these, recommendAdapter and classificationAdapter are rebuilt on
     * every call that uses them.
     */
    private HomepageClassificationAdapter classificationAdapter;
    private HomepageRecommendAdapter recommendAdapter;
    private HomepageNewGameAdapter newGameAdapter;
    private HomepageVideoAdapter videoAdapter;
    private HomepagePreOpenAdapter preOpenAdapter;

    /**
     * Time of the last finger lift that scheduled a re-show; an ACTION_DOWN within 1500 ms of it
     * cancels the pending show.
     */
    private long upTime;
    /**
     * A new Timer is created for each qualifying ACTION_UP, and this field only holds the latest
     * one.
     */
    private Timer timer;


    @Override
    protected int setContentView() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void lazyLoad() {
        initView();
    }

    @Override
    protected void onEventComming(com.box.aiqu.domain.EventCenter center) {

        // A network error re-runs the whole of initView, which re-adds the layout listener,
        // replaces the touch listener, redraws from cache and repeats every request. Login and
        // logout only refetch the homepage payload, because that request carries the current
        // user's login name and device id.
        if (center.getEventCode() == EventCenter.EventCode.MAIN_FRAGMENT_NETWORK_ERROR) {
            initView();
        } else if (center.getEventCode() == EventCenter.EventCode.LOGIN_IN || center.getEventCode() == EventCenter.EventCode.SAFE_LOGIN_OUT) {
            getData();
        }
    }
    /**
     * Y of the previous DOWN or MOVE event. Each MOVE compares against the event before it, not
     * against the first touch, so the 10 px threshold applies to each step.
     */
    private float startY;
    /**
     * Horizontal offset for the hide animation, measured once after layout. For example, a screen
     * width of 1080 and a button with right edge 1040 and width 80 give 1080 - 1040 + 40 = 80,
     * which slides the button so that half of it stays on screen.
     */
    private int moveDistance;
    /**
     * Guards the hide animation so it runs once per gesture rather than on every MOVE;
     * hideFloatImage clears it and showFloatImage sets it.
     */
    private boolean isShowFloatImage=true;//判断现在是否显示第一次充值图片
    private void initView() {
        //界面绘制完成 只运行一次
        iv_first_pay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取目的距离
                moveDistance = DimensionUtil.getWidth(mActivity) - iv_first_pay.getRight() + iv_first_pay.getWidth() / 2;
                //移除布局树的监听事件，避免重复调用
                iv_first_pay.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Also pushes the content block down by 120 dp, converted to pixels for the layout
                // params.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_content.getLayoutParams();
                layoutParams.topMargin= DimensionUtil.dpToPx(mActivity,120);
                rl_content.setLayoutParams(layoutParams);
            }
        });

        ((MainActivity) mActivity).setTouchListener(new MainActivity.TouchListener() {
            @Override
            public void touchEvent(MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //限制收缩，在一定时间内不能二次操作
                        if ((System.currentTimeMillis() - upTime) < 1500) {
                            timer.cancel();
                        }
                        startY = ev.getY();//记录按下的y轴位置
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //滑动距离超过阈值
                        if ((Math.abs(startY - ev.getY())) > 10) {
                            //判断是否显示FloatImage
                            if (isShowFloatImage) {
                                //隐藏FloatImage;
                                hideFloatImage(moveDistance);
                            }
                        }
                        startY = ev.getY();//重新把startY设置为现在移动的距离位置
                        break;
                    case MotionEvent.ACTION_UP:
                        // A re-show is only scheduled while the buttons are hidden; a tap with no
                        // movement never hid them, so it schedules nothing.
                        if (!isShowFloatImage) {
                            //松开手开始倒计时
                            upTime = System.currentTimeMillis();
                            //倒计时1.5s后显示FloatImage
                            timer = new Timer();
                            timer.schedule(new FloatTask(), 1500);
                        }
                        break;
                }
            }
        });

        // Pull-to-refresh repeats the three requests but not the cache read or the category grid.
        // The spinner is stopped only by getData's callbacks.
        smartRefreshLayout.setOnRefreshListener(() -> {
            getSlideData();
            getData();
            getRebate();//获取返利消息
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll that leaves no part of the video row visible pauses the shared
                // player.
                if (!isVideoVisible()) {
                    GSYVideoManager.onPause();
                }
            }
        });

        //先尝试获取缓存数据    相关数据很多，一对象返回，提高读取速度
        JSONObject gameLit = ACache.get(mActivity).getAsJSONObject("HomePageLit");
        if (gameLit != null) {
            renderingInterface(new Gson().fromJson(gameLit.toString(), HomepageReuslt.DataBean.class));
        }


        //另起线程获取数据

        getSlideData();
        getData();
        getRebate();
        //初始化快捷栏分类
        initClassification();
    }

    private void getData() {
        // Both callbacks close the loading dialog and the refresh spinner. A failed call, a code
        // other than "1", or missing data leaves whatever is on screen, including cached content,
        // unchanged.
        showLoadingDialog();
        NetWork.getInstance().getHomepageData(APPUtil.getAgentId(mActivity), SaveUserInfoManager.getInstance(mActivity).get("imei"),AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<HomepageReuslt>() {
            @Override
            public void onError(Request request, Exception e) {
                smartRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(HomepageReuslt response) {
                dismissLoadingDialog();
                smartRefreshLayout.setRefreshing(false);
                if (response == null || !response.getCode().equals("1")) {
                    return;
                }
                if (response.getData() == null) {
                    return;
                }
                //渲染界面
                renderingInterface(response.getData());
                //缓存相关数据
                ACache aCache = ACache.get(mActivity);
                try {
                    Gson gson = new Gson();
                    aCache.put("HomePageLit", new JSONObject(gson.toJson(response.getData())));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Called with cached data and again with fresh data. Slot sections (llFirst, llGameWeek,
     * llClub1 to llClub6, llGameHot, llGameHot2) are hidden when their block or list is null. The
     * recommend, booking, coming-soon and video sections have no else branch, so they keep their
     * previous contents when the block is missing.
     */
    private void renderingInterface(HomepageReuslt.DataBean data) {
        LogUtils.e("renderingInterface");

        //拿到数据后先添加推荐界面
        if (data.getIndex() != null) {
            // Recommend is the only list that is rebuilt with a new layout manager and adapter on
            // every render.
            if (data.getIndex().getList() != null) {
                initRecommendGame(data.getIndex());
            }
        }
        /*
        1、1元首充--专服游（专用服）
         */
        if (data.getSpecialClothes() != null && data.getSpecialClothes().getList() != null) {
            // This block takes its caption from the list item's name, while the other picture
            // blocks use the section title.
            addPicClub(data.getSpecialClothes().getList().getImg(), data.getSpecialClothes().getList().getName(), data.getSpecialClothes().getList().getUrl(), llFirst);
        } else {
            llFirst.setVisibility(View.GONE);
        }


        /*
        3、每周热门
         */
        if (data.getWeekhot() != null && data.getWeekhot().getList() != null) {
            addHomeRV(data.getWeekhot().getList(), llGameWeek, data.getWeekhot().getTitle());
        } else {
            llGameWeek.setVisibility(View.GONE);
        }


        /*
        4、给充福利
         */
        if (data.getGiveRecharge() != null && data.getGiveRecharge().getList() != null) {
            addPicClub(data.getGiveRecharge().getList().getImg(), data.getGiveRecharge().getTitle(), data.getGiveRecharge().getList().getUrl(), llClub1);
        } else {
            llClub1.setVisibility(View.GONE);
        }


        /*
        5、预约游戏
         */
        if (data.getBookingGame() != null && data.getBookingGame().getList() != null) {
            initNewGame(data.getBookingGame().getList(), data.getBookingGame().getTitle());
        }


        /*
        6、优质精选
         */
        if (data.getQualitySelection() != null && data.getQualitySelection().getList() != null) {
            addPicClub(data.getQualitySelection().getList().getImg(), data.getQualitySelection().getTitle(), data.getQualitySelection().getList().getUrl(), llClub2);
        } else {
            llClub2.setVisibility(View.GONE);
        }

        /*
        7、热门游戏
         */
        if (data.getRecommendList() != null && data.getRecommendList().getList() != null) {
            addHomeRV(data.getRecommendList().getList(), llGameHot, data.getRecommendList().getTitle());
        } else {
            llGameHot.setVisibility(View.GONE);
        }


        /*
        8、10/0元专区
         */
        if (data.getOneYuanZone() != null && data.getOneYuanZone().getList() != null) {
            // The item's abstract text is passed as the description line, which is shown only when
            // it is non-empty.
            addClub(data.getOneYuanZone().getList().getImg(), data.getOneYuanZone().getTitle(), data.getOneYuanZone().getList().getUrl(), llClub3, data.getOneYuanZone().getList().getAbstractX());
        } else {
            llClub3.setVisibility(View.GONE);
        }


        /*
        9、即将上线
         */
        if (data.getServerSoon() != null && data.getServerSoon().getList() != null) {
            initPreOpen(data.getServerSoon());
        }


        /*
        10、无限抽
         */
        if (data.getUnlimitedLottery() != null && data.getUnlimitedLottery().getList() != null) {
            addClub(data.getUnlimitedLottery().getList().getImg(), data.getUnlimitedLottery().getTitle(), data.getUnlimitedLottery().getList().getUrl(), llClub4, data.getUnlimitedLottery().getList().getAbstractX());
        } else {
            llClub4.setVisibility(View.GONE);
        }


        /*
        11、新游推荐
         */
        if (data.getMNewGameRecommend() != null && data.getMNewGameRecommend().getList() != null) {
            addHomeRV(data.getMNewGameRecommend().getList(), llGameHot2, data.getMNewGameRecommend().getTitle());
        } else {
            llGameHot2.setVisibility(View.GONE);
        }


        /*
        12、优化画质
         */
        if (data.getOptimizeImageQuality() != null && data.getOptimizeImageQuality().getList() != null) {
            initVideo(data.getOptimizeImageQuality());
        }


        /*
        13、14、容易上手和挂机游戏
         */
        if (data.getEasyToPlace() != null && data.getEasyToPlace().getList() != null
                && data.getHangUpGame() != null && data.getHangUpGame().getList() != null) {
            // Needs both blocks: the image, link, name and description come from the easy-to-place
            // item, while the type label and the game list come from the hang-up block. The last
            // argument 0 keeps the layout's default background.
            addClubList(data.getEasyToPlace().getList().getName(), data.getEasyToPlace().getList().getUrl(), data.getEasyToPlace().getList().getImg(), data.getHangUpGame().getTitle(), data.getHangUpGame().getList(), llClub5, data.getEasyToPlace().getList().getAbstractX(), 0);
        } else {
            llClub5.setVisibility(View.GONE);
        }


        /*
        15、16 二次元和卡牌游戏
         */
        if (data.getQuadraticElement() != null && data.getQuadraticElement().getList() != null
                && data.getCardGame() != null && data.getCardGame().getList() != null) {
            // Style 1 swaps in the second background image for this pair.
            addClubList(data.getQuadraticElement().getList().getName(), data.getQuadraticElement().getList().getUrl(), data.getQuadraticElement().getList().getImg(), data.getCardGame().getTitle(), data.getCardGame().getList(), llClub6, data.getQuadraticElement().getList().getAbstractX(), 1);
        } else {
            llClub6.setVisibility(View.GONE);
        }


        /*
        17、新手礼包
         */
        initGiving(data.getmNewUserGift());


    }


    /**
     * 获取轮播图数据
     */
    public void getSlideData() {
        // On success the banner pages are replaced and auto-turning restarts at 5000 ms. Errors
        // and unsuccessful codes are ignored, so the banner keeps its current pages.
        NetWork.getInstance().requestSlideUrl(new OkHttpClientManager.ResultCallback<GetSlideResult>() {

                                                  @Override
                                                  public void onResponse(GetSlideResult response) {
                                                      if (response == null || response.getData() == null) {
                                                          return;
                                                      }
                                                      if ("1".equals(response.getCode())) {
                                                          cbTab.setPages(new CBViewHolderCreator() {
                                                              @Override
                                                              public Holder createHolder(View itemView) {
                                                                  return new MainBannerHolder(itemView, mActivity);
                                                              }

                                                              @Override
                                                              public int getLayoutId() {
                                                                  return R.layout.layout_item_fragment_main_banner;
                                                              }
                                                          }, response.getData())
                                                                  //循环轮播
                                                                  .setCanLoop(true)
                                                                  //轮播切换时间
                                                                  .startTurning(5000);
                                                      }
                                                  }

                                                  @Override
                                                  public void onError(Request request, Exception e) {
                                                  }
                                              }
        );
    }

    /**
     * 获取跑马灯数据
     */
    private void getRebate() {
        // Each successful response installs a new flipper adapter; failures leave the current
        // marquee in place.
        NetWork.getInstance().requestmarqueeUrl(new OkHttpClientManager.ResultCallback<MarqueeResult>() {
            @Override
            public void onResponse(MarqueeResult response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                if ("1".equals(response.getCode())) {
                    MainFlipperAdapter adapter = new MainFlipperAdapter(response.getData(), mActivity);
                    flipper.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }


    /**
     * The first call sets up a horizontal list and a click handler. Later calls only swap the
     * data, which keeps the listener and layout manager.
     */
    private void initNewGame(List<HomepageReuslt.DataBean.BookingGameBean.ListBeanXXXX> newGameList, String s) {
        //初始化新游数据
        tvTitleNewGame.setText(s);
        // The RecyclerView having an adapter is used as the sign that newGameAdapter has already
        // been assigned.
        if (rvNewGame.getAdapter() != null) {
            newGameAdapter.setNewData(newGameList);
        } else {
            rvNewGame.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
            newGameAdapter = new HomepageNewGameAdapter(newGameList);
            rvNewGame.setAdapter(newGameAdapter);
            newGameAdapter.setOnItemClickListener((adapter, view, position) -> {
                // This list opens games with the "MakePointGame" tag; the other lists pass an
                // empty string.
                Util.gotoGame(mActivity, newGameAdapter.getItem(position).getId(), "MakePointGame", false);
            });
        }
    }

    private void initRecommendGame(HomepageReuslt.DataBean.IndexBean data) {
        //初始化推荐数据

        rvRecommend.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        recommendAdapter = new HomepageRecommendAdapter(data.getList());
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Util.gotoGame(mActivity, recommendAdapter.getItem(position).getId(), "", false);
        });
    }

    /**
     * Same reuse pattern as initNewGame. The item click uses the item's gid instead of id.
     */
    private void initPreOpen(HomepageReuslt.DataBean.ServerSoonBean list) {
        //初始化即将上线数据
        tvTitlePreOpen.setText(list.getTitle());
        if (rvPreOpen.getAdapter() != null) {
            preOpenAdapter.setNewData(list.getList());
        } else {
            rvPreOpen.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
            preOpenAdapter = new HomepagePreOpenAdapter(list.getList());
            rvPreOpen.setAdapter(preOpenAdapter);
            preOpenAdapter.setOnItemClickListener((adapter, view, position) -> {
                //点击即开服
                Util.gotoGame(mActivity, preOpenAdapter.getItem(position).getGid(), "", false);
            });
        }
    }

    /**
     * Same reuse pattern as initNewGame. The snap helper and the scroll listener are added only on
     * first setup, because attaching a snap helper to a RecyclerView that already has one throws
     * IllegalStateException.
     */
    private void initVideo(HomepageReuslt.DataBean.OptimizeImageQualityBean array) {

        tvVideo.setText(array.getTitle());
        if (rvVideo.getAdapter() != null) {
            videoAdapter.setNewData(array.getList());
        } else {
            rvVideo.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
            videoAdapter = new HomepageVideoAdapter(array.getList());
            rvVideo.setAdapter(videoAdapter);
            videoAdapter.setOnItemClickListener((adapter, view, position) -> {
                //点击
                Util.gotoGame(mActivity, videoAdapter.getItem(position).getId(), "", false);

            });
            // Flings settle on a single item, so the row pages through one video at a time.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rvVideo);
            rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When the user starts dragging the row, any video playing under this
                    // adapter's tag is released unless it is fullscreen, and every item is
                    // rebound. Playback started elsewhere, with a different tag, is left alone.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (GSYVideoManager.instance().getPlayTag().equals(HomepageVideoAdapter.TAG)) {
                            if (GSYVideoManager.isFullState(mActivity)) {
                                return;
                            }
                            GSYVideoManager.releaseAllVideos();
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

        }
    }

    /**
     * Reads exactly eight names and icons by index, so the string array must have at least eight
     * entries or the loop throws. The TypedArray is recycled once its ids have been read.
     */
    private void initClassification() {
        //初始化分类
        List<HomepageClassificationAdapter.ClassificationBean> list = new ArrayList<>();
        String[] name = getResources().getStringArray(R.array.homepage_class_name);
        TypedArray pic = getResources().obtainTypedArray(R.array.homepage_class_pic);
        for (int x = 0; x < 8; x++) {
            list.add(new HomepageClassificationAdapter.ClassificationBean(name[x], pic.getResourceId(x, 0)));
        }
        pic.recycle();

        // Four columns, so the eight entries form two rows.
        rvClassification.setLayoutManager(new GridLayoutManager(mActivity, 4));
        classificationAdapter = new HomepageClassificationAdapter(list);
        rvClassification.setAdapter(classificationAdapter);
        // Sticky posting keeps the event available, so a subscriber that registers after the click
        // still receives the chosen category name.
        classificationAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转到对应fragment
            EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.HOME_PAGE_HOT_TYPE, classificationAdapter.getItem(position).getName()));
        });

    }

    /**
     * 横向游戏列表，3个一页
     */
    private void addHomeRV(List<HomepageReuslt.GameBean> list, ViewGroup v, @Nullable String title) {
        // Clearing the slot before adding makes a repeated render replace this section instead of
        // appending a second copy.
        v.removeAllViews();
        v.setVisibility(View.VISIBLE);
        LinearLayout body = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_homepage_page_rv, null, false).findViewById(R.id.body);
        TextView tv_title = (TextView) body.findViewById(R.id.tv_title);
        if (title != null) {
            tv_title.setText(title);
        }
        RecyclerView rv = (RecyclerView) body.findViewById(R.id.rv);
        // In a horizontal grid with span count 3, items fill columns of three, and each column
        // counts as one indicator page.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3, RecyclerView.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        HomepageWeekAdapter adapter = new HomepageWeekAdapter(list);
        rv.setAdapter(adapter);
        // The bean is read from the adapter's current data at the clicked position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomepageReuslt.GameBean bean = (HomepageReuslt.GameBean) adapter1.getData().get(position);
            Util.gotoGame(mActivity, bean.getId(), "", false);
        });
        //滚动停止时对齐条目
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rv);

        //动态显示指示器
        Indicator indicator = (Indicator) body.findViewById(R.id.indicator);
        // One dot per started column, which is a ceiling division: 6 items give 2 dots, and 7 give
        // 7 / 3 + 1 = 3 dots.
        if (list.size() % 3 == 0) {
            indicator.setIndicatorSize(list.size() / 3);
        } else {
            indicator.setIndicatorSize((list.size() / 3) + 1);
        }
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, the last fully visible position is mapped to its
                    // column. For example, position 5 gives 5 / 3 = dot 1. The cast holds because
                    // GridLayoutManager extends LinearLayoutManager.
                    int lastPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    indicator.select(lastPos / 3);
                }
            }
        });

        v.addView(body);
    }

    /*
     * 图片片段
     * */
    private void addClub(String src, @Nullable String title, String url, ViewGroup v, @Nullable String describe) {
        // Card with a title, an image and an optional description, inflated fresh into the slot
        // each time.
        v.setVisibility(View.VISIBLE);
        v.removeAllViews();
        ConstraintLayout body = (ConstraintLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_homepage_club, null, false).findViewById(R.id.body);
        TextView tv = (TextView) body.findViewById(R.id.tv);
        tv.setText(title);
        ImageView iv = (ImageView) body.findViewById(R.id.iv);


        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_png)//加载前显示默认图
                .error(R.mipmap.no_png);//加载错误显示默认图
        Glide.with(mActivity).load(src).apply(options).into(iv);

        // Opens the url scheme only for a logged-in user; otherwise it goes to the login screen,
        // and the link is not reopened afterwards.
        body.setOnClickListener((v1) -> {
            if (AppService.isLogined) {
                Util.skipUrlScheme(mActivity, url, title);
            } else {
                //未登录 就去登录界面
                Util.skip(mActivity, LoginActivity.class);
            }
        });
        // The description view is made visible only for non-empty text; otherwise it keeps the
        // state set in its layout.
        if (describe != null && !describe.equals("")) {
            TextView tvDescribe = (TextView) body.findViewById(R.id.tv_describe);
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(describe);
        }


        v.addView(body);
    }

    /*
     * 图片片段
     * */
    private void addPicClub(String src, @Nullable String title, String url, ViewGroup v) {
        // Same flow as addClub but with the picture layout and no description line.
        v.setVisibility(View.VISIBLE);
        v.removeAllViews();
        LinearLayout body = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_homepage_pic, null, false).findViewById(R.id.body);
        TextView tv = (TextView) body.findViewById(R.id.tv);
        tv.setText(title);
        ImageView iv = (ImageView) body.findViewById(R.id.iv);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_png)//加载前显示默认图
                .error(R.mipmap.no_png);//加载错误显示默认图
        Glide.with(mActivity).load(src).apply(options).into(iv);

        body.setOnClickListener((v1) -> {
            if (AppService.isLogined) {
                Util.skipUrlScheme(mActivity, url, title);
            } else {
                //未登录 就去登录界面
                Util.skip(mActivity, LoginActivity.class);
            }
        });


        v.addView(body);
    }

    /*
     * 图片列表片段
     * */
    private void addClubList(String title, String url, String img, String type, List<HomepageReuslt.PicGameBean> list, ViewGroup v, @Nullable String describe, int i) {
        // The title and url drive the image click and the heading, while type fills the label
        // above the game grid.
        v.setVisibility(View.VISIBLE);
        v.removeAllViews();
        ConstraintLayout body = (ConstraintLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_homepage_club_with_list, null, false).findViewById(R.id.body);
        TextView tvTitle = (TextView) body.findViewById(R.id.tv_title);
        TextView tv_type = (TextView) body.findViewById(R.id.tv_type);
        ImageView iv = (ImageView) body.findViewById(R.id.iv);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.no_png)//加载错误显示默认图
                .placeholder(R.mipmap.no_png);//加载前显示默认图
        Glide.with(mActivity).load(img).apply(options).into(iv);
        iv.setOnClickListener((v1) -> {
            if (AppService.isLogined) {
                Util.skipUrlScheme(mActivity, url, title);
            } else {
                //未登录 就去登录界面
                Util.skip(mActivity, LoginActivity.class);
            }
        });


        if (i == 1) {
            ImageView iv_bg = (ImageView) body.findViewById(R.id.iv_bg);
            iv_bg.setImageResource(R.mipmap.bg_home_club_list_2);
        }
        if (describe != null && !describe.equals("")) {
            TextView tvDescribe = (TextView) body.findViewById(R.id.tv_describe);
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(describe);
        }
        TextView tv_change = (TextView) body.findViewById(R.id.tv_change);
        // The tag starts at 3, so the performClick below runs case 3: it loads items 0 to 5 and
        // sets the tag to 1. With 14 items, the following clicks show 6 to 11, then 12 and 13,
        // then 0 to 5 again.
        tv_change.setTag(3);//标识换第几批
        tvTitle.setText(title);
        tv_type.setText(type);
        RecyclerView rv = (RecyclerView) body.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Starts empty and is filled by the first simulated click.
        HomepageClubListAdapter clubListAdapter = new HomepageClubListAdapter(new ArrayList<>());
        rv.setAdapter(clubListAdapter);
        clubListAdapter.setOnItemClickListener((adapter1, view, position) -> {
            HomepageReuslt.PicGameBean bean = (HomepageReuslt.PicGameBean) adapter1.getData().get(position);
            Util.gotoGame(mActivity, bean.getId(), "", false);
        });


        // Each click rotates through three fixed batches of six: 0 to 5, then 6 to 11, then 12 to
        // 17, then back. Indexes are capped at the list size, so a shorter list gives short or
        // empty batches.
        tv_change.setOnClickListener((v1) -> {

            List<HomepageReuslt.PicGameBean> nowlist = new ArrayList<>();
            // The tag holds an Integer, and the cast unboxes it; only the values 1, 2 and 3 are
            // ever stored.
            switch ((int) v1.getTag()) {
                case 1:
                    // subList shares storage with the source list, so the items are copied into a
                    // fresh list before being handed to the adapter.
                    nowlist.addAll(list.subList(Math.min(6, list.size()), Math.min(12, list.size())));
                    clubListAdapter.setNewData(nowlist);
                    v1.setTag(2);//标识换第几批
                    break;
                case 2:
                    nowlist.addAll(list.subList(Math.min(12, list.size()), Math.min(18, list.size())));
                    clubListAdapter.setNewData(nowlist);
                    v1.setTag(3);//标识换第几批
                    break;
                case 3:
                    nowlist.addAll(list.subList(0, Math.min(6, list.size())));
                    clubListAdapter.setNewData(nowlist);
                    v1.setTag(1);//标识换第几批
                    break;
            }

        });
        // Fills the first batch right away, using the same click path as the user's taps.
        tv_change.performClick();
        v.addView(body);
    }

    private void initGiving(HomepageReuslt.MNewUserGiftBean data) {
        // Shown only when the show flag is exactly "1"; a null block or any other value hides the
        // whole section.
        if (data != null && "1".equals(data.getShow())) {
            clGiving.setVisibility(View.VISIBLE);
            tvGivingTitle.setText(data.getTitle());
            tvGivingDescribe.setText(data.getLbvalue());
            tv_giving_number.setText(data.getLqnum());
            //初始化事件
            rvGiving.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
            rvGiving.setAdapter(new HomeGivingAdapter(data.getList()));

        } else {
            clGiving.setVisibility(View.GONE);
        }
    }

    /***
     * 监听Video可见
     */
    private boolean isVideoVisible() {
        // Returns whether any part of the video row is currently visible on screen;
        // getLocalVisibleRect fills the rect itself and reports that.
        Rect rect = new Rect();
        nestedScrollView.getHitRect(rect);
        if (rvVideo.getLocalVisibleRect(rect)) {
            return true;
        }
        return false;
    }


    /***
     * 是否显示新手福利
     */
    private void getNoviceVoucher() {
        // A two-step check run off the main thread. On the first response, status 0 opens the H_QB
        // page and status 1 starts the second request; any other status does nothing. On the
        // second response, 0 opens the manage page and 1 shows a toast.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return NetWork.getInstance().requestIsQbUrl();
            }

            @Override
            protected void onPostExecute(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt returns 0 when the key is absent, so a response without "status" is
                    // handled like status 0.
                    int status = jsonObject.optInt("status");
                    switch (status) {
                        case 0:
                            Util.gotoWebViewActivity(mActivity, NetWork.HOST + NetWork.H_QB, false, false);
                            break;
                        case 1:
                            AsyncTask<Void, Void, String> task2 = new AsyncTask<Void, Void, String>() {
                                @Override
                                protected String doInBackground(Void... voids) {
                                    return NetWork.getInstance().requestManageQbUrl();
                                }

                                @Override
                                protected void onPostExecute(String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        int status = jsonObject.optInt("status");
                                        switch (status) {
                                            case 0:
                                                Util.gotoWebViewActivity(mActivity, NetWork.HOST + NetWork.H_MANAGER_QB, false, false);
                                                break;
                                            case 1:
                                                Toast.makeText(mActivity, "暂无", Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(mActivity, "网络请求设备重复", Toast.LENGTH_SHORT).show();
                                    }
                                    dismissLoadingDialog();
                                }
                            };
                            task2.execute();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "网络请求账号重复", Toast.LENGTH_SHORT).show();
                }
            }
        };
        task.execute();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Once the data is loaded, any change of the visibility hint pauses playback, whether the
        // tab is being shown or hidden.
        if (isLoad) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only playback started under this adapter's tag, so a player started by another
        // screen keeps running.
        if (GSYVideoManager.instance().getPlayTag().equals(HomepageVideoAdapter.TAG)) {
            GSYVideoManager.onPause();
        }
    }

    //点击事件的回调
    @OnClick({R.id.iv_first_pay, R.id.iv_server, R.id.tv_giving_get, R.id.tv_task, R.id.tv_vip, R.id.tv_voucher, R.id.tv_points, R.id.tv_new_game_more, R.id.tv_event})
    public void onViewClicked(View view) {
        // Login handling differs per button: some check AppService.isLogined inline, some go
        // through Util.skipCheckLogin, and the voucher and event buttons open with no check.
        switch (view.getId()) {

            case R.id.iv_first_pay://第一次充值
                // The login check runs only when the dialog's OK is pressed, so the dialog itself
                // opens for every user.
                DialogUtil.popDeductionDialog(mActivity, new DialogUtil.CommentBack() {
                    @Override
                    public void onOkClick(String inputData) {

                        //检查登录情况--是否跳转
                        if (!AppService.isLogined) { //未登录
                            Util.skip(mActivity, LoginActivity.class);
                        } else {
                            DailyTaskActivity.startself(mActivity, 1, SaveUserInfoManager.getInstance(mActivity).get("uid"));
                        }


                    }
                });
                break;
            case R.id.iv_server://客服
                if (AppService.isLogined) {
                    startActivity(new Intent(mActivity, DealServiceActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_vip://月卡
                if (AppService.isLogined) {
                    Intent intent = new Intent(mActivity, MouthCardActivity.class);
                    intent.putExtra("uid", SaveUserInfoManager.getInstance(mActivity).get("uid"));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_task://任务
                Util.skipCheckLogin(mActivity, TaskActivity.class);
                break;
            case R.id.tv_voucher://返利
                Util.skip(mActivity, InvateActivity.class);
                break;
            case R.id.tv_points://夺宝

                Util.skipCheckLogin(mActivity, SnatchTreasureMainActivity.class);
                break;
            case R.id.tv_new_game_more://预约游戏更多
                // A sticky event, like the category clicks, so the receiving page gets it even if
                // it subscribes later.
                EventBus.getDefault().postSticky(new EventCenter(EventCenter.EventCode.HOME_PAGE_NEW_GAME));
                break;

            case R.id.tv_giving_get://立即领取福利
                //检查登录情况
                if (!AppService.isLogined) {
                    Util.gotoLogin(mActivity);
                } else {
                    // A logged-in user triggers the two-step novice voucher check.
                    getNoviceVoucher();
                }
                break;
            case R.id.tv_event://活动

                Util.skip(mActivity, MessageActivity.class);
                break;


        }
    }

    /**
     * Moves both buttons from the offset back to their place while fading from half to full
     * opacity over 300 ms. Both views share one AnimationSet, so they move in step.
     */
    private void showFloatImage(int distance) {

        Log.e("Tag", "显示动画执行 distance = " + distance);
        //重置标识
        isShowFloatImage = true;
        //创建偏移动画，向左移动
        TranslateAnimation translateAnimation = new TranslateAnimation(distance, 0, 0, 0);
        translateAnimation.setDuration(300);//动画时间
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);
        alphaAnimation.setDuration(300);//动画时间
        //合并动画
        AnimationSet animationSet = new AnimationSet(true);
        // View animations only shift what is drawn and never the view's real position; fillAfter
        // keeps the drawn end state.
        animationSet.setFillAfter(true);//保持动画结束时的状态
        animationSet.addAnimation(translateAnimation);//添加平移动画
        animationSet.addAnimation(alphaAnimation);//添加透明度动画
        iv_first_pay.startAnimation(animationSet);
        iv_server.startAnimation(animationSet);
    }


    /**
     * Mirror of showFloatImage: it slides the buttons right by the offset and fades them to half
     * opacity, and fillAfter keeps them drawn there until the next show.
     */
    private void hideFloatImage(int distance) {
        //重置标识
        isShowFloatImage = false;
        //创建偏移动画，向右移动
        TranslateAnimation translateAnimation = new TranslateAnimation(0, distance, 0, 0);
        translateAnimation.setDuration(300);//动画时间
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
        alphaAnimation.setDuration(300);//动画时间
        //合并动画
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);//保持动画结束时的状态
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        iv_first_pay.startAnimation(animationSet);
        iv_server.startAnimation(animationSet);


    }

    /**
     * Runs on the Timer's background thread, so it has to post the animation to the UI thread. It
     * reads moveDistance when it fires.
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
