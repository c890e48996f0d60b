/*
 * A lazily loaded tab that fills a screen from network requests. It shows a banner carousel, two
 * vertical game lists, a horizontal recommendation strip and one featured advertisement image.
 * lazyLoad calls initView, which binds the views, builds the adapters around list fields created
 * in onCreate, fires every request, and wires pull-to-refresh and load-more. Each request callback
 * fills or replaces the list behind one adapter and then notifies that adapter. Tapping an item in
 * any section opens H5GameDetailActivity with an id read from the tapped item's data.
 */
package com.box.aiqu.fragment.main;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.box.aiqu.R;
import com.box.aiqu.activity.function.MallActivity;
import com.box.aiqu.activity.main.H5GameDetailActivity;
import com.box.aiqu.adapter.main.AdvListAdapter;
import com.box.aiqu.adapter.main.H5RecommendAdapter;
import com.box.aiqu.adapter.main.NewGameAdapter;
import com.box.aiqu.domain.AdvImgResult;
import com.box.aiqu.domain.AllGameResult;
import com.box.aiqu.domain.BannerBean;
import com.box.aiqu.domain.EditorRecommendData;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RecommendResult;
import com.box.aiqu.domain.RecommendedGameBean;
import com.box.aiqu.domain.SlideResult;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.AndroidVersionUtils;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Request;

public class ChildH5GameFragment extends LazyLoadFragment implements View.OnClickListener {

    public  static Double downloadPercent = 0.0;//下载的进度

    public static Boolean isHotGame = true;       //是否是热门游戏
    public static String gid = "";                //gid(当是热门游戏时，传入 0 即可)

    private Button btn_newserver;
    private Button btn_recommend;
    private Button btn_tuijian;
    private Button btn_gift;
    private Button btn_mall;
    private ImageView ib_search;
    private ImageView allgame_to;
    private ImageView main_newgame_to;
    private RecommendedGameBean gameBean;
    private TextView game_item_img_excerpt;
    private String gameName;

    protected ImageLoader imageLoader;
    private boolean overLollipop;   //版本判断

    private ImageView img_match_parent;
    private LinearLayout tvGmGame;
    private LinearLayout tvNormalGame;
    private LinearLayout tvBtGame;

    private TextView mainMore1;
    private TextView mainMore2;
    private TextView tv_more;          //在热门推荐部分的 更多
    private ImageView imgmAdvertising;

    //图片轮播
    private ConvenientBanner convenientBanner;
    private List<String> networkImages;

    //热门游戏部分
    private RecyclerView recyclerView;              //显示 热门游戏 的列表
    private LinearLayoutManager mLayoutManager;
    private List<AllGameResult.ListsBean> mHotGamedatas; //热门游戏 数据集合
    private NewGameAdapter mRecommendGameAdapter;        //热门游戏 适配器

    //新游推荐
    private RecyclerView game_rv_new;
    private LinearLayoutManager mLayoutManager2;
    private H5RecommendAdapter recommendAdapter;     //游戏内等科普推荐适配器
    private List<RecommendedGameBean.Bean> mRecommendData = new LinkedList<>(); //游戏内等科普推荐数据集合

    //最新游戏
    private RecyclerView main_rv_newgame;           //显示 最新游戏 的列表
    private AdvListAdapter advListAdapter;          //显示 最新游戏 的适配器
    private LinearLayoutManager mNewGameLayoutManager;
    private List<EditorRecommendData.ListsBean> mNewGameDatas; //显示 最新游戏的 数据集合

    private List<AdvImgResult.CBean> advImgResultData;//播主原创内容内容

    private List<RecommendResult> mRecommendDataNet = new ArrayList<>(); //从网络获取游戏内等科普推荐数据集合
    private SwipeRefreshLayout swipeRefreshLayout;        //下拉刷新背景

    private BannerBean bannerData = new BannerBean();      //轮播图数据

    private int lastVisibleItem = 0;           //最后可见条目
    private int positionItem;                  //点击条目的索引

    boolean isRegister = false;

    private long lastDownloadId = 0;
    private DownloadManager downloadmanager = null;    //下载管理

    boolean isCompelete = false;

    private int pagecode = 1;   //主界面最新游戏界面的数据加载页数

    /**
     * Creates the backing lists before lazyLoad runs, because initView hands these same instances
     * to the adapters and the request callbacks later fill them in place.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overLollipop = AndroidVersionUtils.overLollipop();   //判断安卓版本

        networkImages = new ArrayList<>();       //轮播图
        mHotGamedatas = new ArrayList<>();   //热门游戏
        mNewGameDatas = new ArrayList<>();   //最新游戏
        advImgResultData = new ArrayList<>();//播主原创内容
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(mActivity));                             //初始化ImageLoader 开源图片加载框架
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_h5game;
    }

    /**
     * Returning true tells the base fragment to register this tab for events, which arrive in
     * onEventComming; that method is empty, so incoming events are ignored.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void lazyLoad() {
        initView();                                //初始化view
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Must run only after the content view is inflated, since every findViewById here expects the
     * layout from setContentView; it starts the requests itself, so calling it again would
     * register listeners and fire requests a second time.
     */
    public void initView() {
        game_item_img_excerpt = (TextView) findViewById(R.id.game_item_img_excerpt);//播主原创内容内容
        btn_recommend = (Button) findViewById(R.id.btn_recommend);//新服首发按钮
        btn_newserver = (Button) findViewById(R.id.btn_newserver); //新游推荐按钮
        btn_tuijian = (Button) findViewById(R.id.btn_tuijian);                    //猜你喜欢按钮
        btn_tuijian.setOnClickListener(this);
        btn_gift = (Button) findViewById(R.id.btn_gift);                            //福利按钮
        btn_gift.setOnClickListener(this);
        btn_mall = (Button) findViewById(R.id.btn_mall);                            //积分商城按钮
        btn_mall.setOnClickListener(this);
        mainMore1 = (TextView) findViewById(R.id.main_img_more1);                    //更多
        mainMore1.setOnClickListener(this);
        mainMore2 = (TextView) findViewById(R.id.main_img_more2);                    //更多
        mainMore2.setOnClickListener(this);
        imgmAdvertising = (ImageView) findViewById(R.id.main_iv_advertising);        //播主原创内容大图
        imgmAdvertising.setOnClickListener(this);

        btn_newserver.setOnClickListener(this);
        btn_recommend.setOnClickListener(this);

        //轮播图
        convenientBanner = (ConvenientBanner) findViewById(R.id.cb_tab);

        //热门游戏
        recyclerView = (RecyclerView) findViewById(R.id.main_rv_newgame);
        // This manager belongs to the view with id main_rv_newgame, which ends up showing
        // advListAdapter (the paged newest-game list), not the hot-game adapter.
        mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(null);
        //绑定热门游戏适配器
        mRecommendGameAdapter = new NewGameAdapter(mActivity, mHotGamedatas,3, R.layout.h5game_item);
        //热门游戏 条目点击事件
        mRecommendGameAdapter.setOnItemClickListener(new NewGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, AllGameResult.ListsBean gameBean) {
                H5GameDetailActivity.startSelf(mActivity, gameBean.getId(),"");      //跳转游戏详情页面，传入游戏Id
            }
        });
        // This manager goes to the view with id game_rv, which is the view that actually shows
        // mRecommendGameAdapter and the hot-game data.
        mNewGameLayoutManager = new LinearLayoutManager(mActivity);
        //最新游戏
        main_rv_newgame = (RecyclerView) findViewById(R.id.game_rv);
        main_rv_newgame.setLayoutManager(mNewGameLayoutManager);
        main_rv_newgame.setItemAnimator(null);
        main_rv_newgame.setAdapter(mRecommendGameAdapter);

        //网络获取热门游戏列表数据
        getHotGameData(1, false);

        //获取最新游戏列表数据
        getNewgameData(pagecode);

        //播主力荐
        getAdvertising();

        //获取轮播图，并赋值
        getSlideData();

        //游戏内等科普推荐
        recommendAdapter = new H5RecommendAdapter(mRecommendData,mActivity);
        // The click position indexes mRecommendData directly, so it relies on the adapter showing
        // exactly that list, which getData replaces in full on every response.
        recommendAdapter.setOnItemClickListener(new H5RecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    H5GameDetailActivity.startSelf(mActivity, mRecommendData.get(position).getGameId(),"");
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipelayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Refresh reloads the hot games, the newest games from page 1 and the advertisement; the
        // banner and the recommendation strip are not requested again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHotGameData(1, false);
                // pagecode must be reset and the list cleared before the page 1 request, or the
                // fresh items would be appended after the pages already loaded.
                pagecode = 1;
                mNewGameDatas.clear();
                getNewgameData(pagecode);
                getAdvertising();
                // The spinner is hidden after a fixed 2000 ms whether or not the requests have
                // answered; the Handler posts to the looper of the thread running onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载完数据设置为不刷新状态，将下拉进度收起来
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        game_rv_new = (RecyclerView) findViewById(R.id.game_rv_new);
        game_rv_new.setHasFixedSize(true);
        game_rv_new.setItemAnimator(null);
        //设置布局管理器
        mLayoutManager2 = new LinearLayoutManager(mActivity);
        mLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        game_rv_new.setLayoutManager(mLayoutManager2);
        //绑定适配器
        game_rv_new.setAdapter(recommendAdapter);

        //最新游戏适配器，传入 布局文件和数据集合
        advListAdapter = new AdvListAdapter(R.layout.h5game_item, mNewGameDatas);
        //绑定适配器
        recyclerView.setAdapter(advListAdapter);
        //最新游戏加载更多监听事件
        advListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            //加载更多触发事件
            @Override
            public void onLoadMoreRequested() {
                // The delayed task decides whether to ask for another page: pagecode runs from 1
                // up to 4, so a request with pagecode 1 loads page 2, then 3, then 4, and the next
                // request, seeing 4, calls loadMoreEnd to stop further loading.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pagecode == 4) {
                            advListAdapter.loadMoreEnd();
                        } else {
                            pagecode ++;
                            Log.d("TabMainFragment", "setOnLoadMoreListener");
                            //根据  页码加载最新游戏
                            getNewgameData(pagecode);
                            // loadMoreComplete is called as soon as the request is sent, not when
                            // the new page arrives, so the footer resets before the items are
                            // appended.
                            advListAdapter.loadMoreComplete();
                        }
                    }
                }, 2000);
            }
        });
        //最新游戏条目点击事件
        advListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items at positions 5, 11, 17 and every sixth slot after them open detail with
                // getGid; all other positions use getId. For example, position 11 gives 11 % 6 =
                // 5, so it uses getGid.
                if (position % 6 == 5) {
                    H5GameDetailActivity.startSelf(mActivity, mNewGameDatas.get(position).getGid(), "");
                } else {
                    H5GameDetailActivity.startSelf(mActivity, mNewGameDatas.get(position).getId(), "");
                }
            }
        });
        //获取推荐游戏数据
        getData();

    }

    /**
     * 获取最新游戏列表数据
     * @param pagecode 页码
     */
    private void getNewgameData(final int pagecode) {
        //网络获取最新游戏列表数据
        NetWork.getInstance().requesth5NewGameUrl(MyApplication.phoneType, APPUtil.getAgentId(mActivity),MyApplication.imei, pagecode, new OkHttpClientManager.ResultCallback<EditorRecommendData>() {

            // Errors are dropped silently; the list stays as it was and pagecode is not rolled
            // back.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(EditorRecommendData response) {
                // The logged pagecode is the request's own final parameter, not the field, so it
                // shows which page this response belongs to.
                Log.d("MainFrament","pagecode = " + pagecode);
                if (response == null) {
                    return;
                }
                // Appends rather than replaces, so successive pages build up in the order their
                // responses arrive. The first call runs before advListAdapter is created; the null
                // check covers an early reply, and the adapter is later built around this same
                // list.
                mNewGameDatas.addAll(response.getLists());
                if (advListAdapter != null) {
                    advListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取轮播图，并赋值
     */
    public void getSlideData() {
        // Cleared before the request so that a repeat call does not add a second copy of the image
        // URLs once the response arrives.
        networkImages.clear();

        NetWork.getInstance().requesth5SlideUrl(new OkHttpClientManager.ResultCallback<List<SlideResult>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final List<SlideResult> response) {
                if (response == null) {
                    return;
                }
                Log.d("TabMainFragment", "getSlideData");
                for (int i = 0; i < response.size(); i++) {
                    networkImages.add(response.get(i).getSlide_pic());
                }
                // Each page gets a new NetworkImageHolderView, and the URL list is passed as page
                // data; startTurning(2000) advances the carousel every 2000 ms.
                convenientBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, networkImages)
                        .setPointViewVisible(true).startTurning(2000);
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                convenientBanner.setPageIndicator(new int[]{R.mipmap.wancms_point_black, R.mipmap.wancms_point_bule});

                //设置指示器的方向
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                //setOnItemClickListener监听 点击事件
                convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                    // The response list is captured by the listener, so banner position N maps to
                    // the Nth slide of this response. A null gid or the string "0" shows the toast
                    // instead of opening the detail screen.
                    @Override
                    public void onItemClick(int position) {
                        //网络获取对应位置返回的内容，并判断gid是否为 0
                        if (response.get(position).getGid() == null) {
                            Toast.makeText(mActivity, "未绑定游戏！", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (response.get(position).getGid().equals("0")) {
                            Toast.makeText(mActivity, "未绑定游戏！", Toast.LENGTH_SHORT).show();
                        } else {
                            //网络获取对应点击的 gid 和当前界面 传入详情页面
                            H5GameDetailActivity.startSelf(mActivity, response.get(position).getGid(),"");
                        }
                    }
                });
                //允许手动翻页
                convenientBanner.setManualPageable(true);
            }
        });

    }

    /**
     * 网络获取热门游戏列表数据
     * @param Page 页码
     */
    private void getHotGameData(int Page, boolean refresh) {
        // Both callers in this class pass false, so the loading dialog is always shown; it is
        // dismissed in both the error and the success callback.
        if (!refresh) {
            showLoadingDialog();
        }
        // Clearing before the request leaves the hot-game list empty until the response arrives,
        // and keeps a refresh from duplicating items.
        mHotGamedatas.clear();
        String game = "0";

        NetWork.getInstance().requesth5SyHotGameUrl(game, MyApplication.phoneType, APPUtil.getAgentId(mActivity), MyApplication.imei, Page, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(AllGameResult allGameResult) {
                dismissLoadingDialog();
                Log.d("TabMainFragment", "getHotGameData");
                if (allGameResult == null) {
                    return;
                }
                // Copies every returned item into the shared list that mRecommendGameAdapter
                // already holds, so notifying the adapter is enough to show them.
                for (int i = 0; i < allGameResult.getLists().size(); i++) {
                    mHotGamedatas.add(allGameResult.getLists().get(i));

                }
                mRecommendGameAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 本周新游
     */
    private void getData() {
        // Always requests page 1; the horizontal strip shows only that one page.
        NetWork.getInstance().requesth5RecommendUrl(MyApplication.phoneType, APPUtil.getAgentId(mActivity),MyApplication.imei,1, new OkHttpClientManager.ResultCallback<List<RecommendedGameBean.Bean>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(List<RecommendedGameBean.Bean> been) {
                // A null reply keeps the previous items. Otherwise the strip's list is emptied and
                // refilled, so each response fully replaces the earlier one.
                if (been == null) {
                    return;
                }
                //从游戏内等科普推荐数据集合中先情况，
                mRecommendData.clear();
                //再 添加 从网络获取数据
                mRecommendData.addAll(been);
                recommendAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the mall button and the advertisement image have a case; clicks from the other
        // views that register this listener pass through the switch without effect.
        switch (v.getId()) {
            case R.id.btn_mall:    //积分商城
                Util.skip(mActivity, MallActivity.class);
                break;
            case R.id.main_iv_advertising:
                //广告数据尚未加载时不跳转
                if (advImgResultData == null || advImgResultData.isEmpty()) {
                    break;
                }
                //跳转游戏详情页面，传入游戏Id
                H5GameDetailActivity.startSelf(mActivity, advImgResultData.get(0).getId(), "4");
                break;
        }
    }

    /**
     * 播主力荐
     */
    private void getAdvertising() {
        // The advertisement is shown from the first element of the returned list; the click
        // handler in onClick reads the same element.
        NetWork.getInstance().requesth5AdvGameUrl(new OkHttpClientManager.ResultCallback<AdvImgResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(AdvImgResult response) {
                Log.d("TabMainFragment", "getAdvertising");
                if (response != null) {
                    // The reference is replaced, not copied into, so onClick sees this response's
                    // list. If getC returns null, the null check in onClick still prevents a
                    // crash.
                    advImgResultData = response.getC();//刷新数据集合
                    //广告图
                    try {
                        //原创内容的简介
                        game_item_img_excerpt.setText(response.getC().get(0).getExcerpt());
                        //原创内容的图
                        Glide.with(mActivity).load(response.getC().get(0).getSlide_pic()).into(imgmAdvertising);
                    } catch (Exception e) {
                    }

                }
            }
        });
    }

    /**
     * 轮播图控件
     */
    public class NetworkImageHolderView implements Holder<String> {
        /**
         * Holds the view that createView builds, so UpdateUI can only bind after createView has
         * run for this holder.
         */
        private ImageView imageView;

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches each banner image to fill the page exactly, without keeping its
            // aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        /**
         * The page data is the image URL taken from getSlide_pic; Glide loads it into the view
         * this holder created.
         */
        @Override
        public void UpdateUI(Context context,  int position, String bannerBean) {
            //数据绑定

            Glide.with(context).load(bannerBean).into(imageView);


        }
    }

}
