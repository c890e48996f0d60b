/*
 * Builds the home tab of a game catalogue screen from several independent network requests: a
 * banner with its own page indicator, a scrolling rebate marquee, a horizontal recommendation
 * strip, a tabbed game list and a ranking list with advert rows spliced into it. lazyLoad calls
 * initViews, which binds views, creates the adapters over field lists and fires the requests. Each
 * callback fills or replaces a field list and then notifies the matching adapter. The edithome
 * field is the shared state: the three tab clicks set it, and the game-list request, the ranking
 * request, item clicks and the "more" button all read it. A connectivity receiver is registered in
 * onResume and unregistered in onPause, and on loss of network it shows a dialog whose button
 * reruns initViews.
 */
package com.box.aiqu.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.box.aiqu.adapter.AdvListAdapter;
import com.box.aiqu.adapter.IndicatorAdapter;
import com.box.aiqu.adapter.ShouYeRecommendAdapter;
import com.box.aiqu.adapter.SychangeGameAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.AdvImgResult;
import com.box.aiqu.domain.BoxSettingResult;
import com.box.aiqu.domain.EditorRecommendData;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.MarqueeResult;
import com.box.aiqu.domain.RecommendedGameBean;
import com.box.aiqu.domain.SlideResult;
import com.box.aiqu.domain.SychangeResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.NetworkImpl;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.GMGameActivity;
import com.box.aiqu.ui.GameDetailsLIActivity;
import com.box.aiqu.ui.GameHallActivity;
import com.box.aiqu.ui.HejiActivity;
import com.box.aiqu.ui.MakeAppointmentActivity;
import com.box.aiqu.ui.MessageActivity;
import com.box.aiqu.ui.SearchActivity;
import com.box.aiqu.ui.StartServerActivity;
import com.box.aiqu.ui.TransferActivity;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.ScollerTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Request;

public class TabMainFragment extends LazyLoadFragment implements View.OnClickListener {

    public static Double downloadPercent = 0.0;
    public static String gid = "";
    /**
     * Type codes passed to GameHallActivity and GameDetailsLIActivity. edithome is also compared
     * against STAND_ALONE and H5, so their values "3" and "4" double as the booking and hot column
     * ids.
     */
    public static final String BT = "0";       //BT
    public static final String DISCOUNT = "1";       //折扣
    public static final String GM = "2";     //GM
    public static final String STAND_ALONE = "3";      //单机
    public static final String H5 = "4";               //H5
    public static final String MAKE_POINT = "5";               //预约

    /**
     * Backing list for recommendAdapter. getData only appends to it, so callers that refetch must
     * clear it first, as pull-to-refresh does.
     */
    private List<RecommendedGameBean.Bean> mRecommendData = new LinkedList<>();
    @BindView(R.id.rv_indicator)
    RecyclerView indicatorRv;
    @BindView(R.id.iv_heji)
    SimpleDraweeView ivHeji;
    private IndicatorAdapter indicatorAdapter;
    private RecyclerView boutique_recommend_rv, newest_game_rv, editor_recommend_rv;
    private ConvenientBanner convenientBanner;
    private ShouYeRecommendAdapter recommendAdapter;
    private LinearLayoutManager mLayoutManager, mLayoutManager2, mNewGameLayoutManager;
    private SychangeGameAdapter mNewestGameAdapter;
    /**
     * Backing list for mNewestGameAdapter. It is filled in place by getNewestGameData and cleared
     * by pull-to-refresh and by getNewestGameData itself.
     */
    private List<SychangeResult.ListsBean> mHotGamedatas;
    private AdvListAdapter mEditorRecommendAdapter;
    /**
     * Ranking rows from getEditorRecommendData, with up to four advert rows inserted among them.
     * It is indexed directly by the ranking item click handler.
     */
    private List<EditorRecommendData.ListsBean> mEditorRecommendData;
    /**
     * Starts as "4". The new, hot and booking tabs set it to "1", "4" and "3". It selects the
     * request column, the adapter tab type, the ranking type, the detail mode on item click and
     * the target of the "more" button.
     */
    private String edithome = "4"; //栏目id 最新热门（1新游戏 3预约游戏, 4热门游戏）
    private LinearLayout mLlMessageCourse;
    /**
     * Marquee entries in the same order as the spans handed to tvTest. getmarquee replaces the
     * list as a whole, so the tap handler indexes the same order that is shown.
     */
    private List<MarqueeResult.CBean> messageList;

    /**
     * One flag per banner page, with "1" marking the current page and "0" the others. Shared with
     * indicatorAdapter, which draws the dots from it.
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * Index of the marquee item currently on screen. The ScollerTextView item callback updates it,
     * and the marquee row's click handler reads it.
     */
    private int messagePosition;
    private RelativeLayout mRlSearch;
    private RelativeLayout mRlTranfer;
    private TextView tvNewGame;
    private TextView tvHotGame;
    private TextView tvYYGame;
    private RelativeLayout rlNewGame;
    private RelativeLayout rlHotGame;
    private RelativeLayout rlYYGame;
    private LinearLayout lLNavi;
    /**
     * Created in lazyLoad and registered for connectivity broadcasts in onResume.
     */
    protected BroadcastReceiver mNetworkChangeReceiver;
    private List<String> networkImages;
    private RelativeLayout mRlGameCenter;
    private ImageView mIvGameCenter;
    protected ImageLoader imageLoader;
    /**
     * Reconnect dialog built by initDialog. The connectivity receiver shows it when the network is
     * down.
     */
    AlertDialog dialog;
    private ImageView ImgKF;
    private Button mBtnBt,mBtnDiscount,mBtnH5,mBtnGm,mBtnActivity,mBtnGoNewGame;
    /**
     * Adverts from getAdvertising; entries 0 to 3 become extra ranking rows. It is empty until the
     * advert response arrives, and until then getEditorRecommendData inserts nothing.
     */
    private List<AdvImgResult.CBean> advImgResultData;
    private ScollerTextView tvTest;
    private ImageView mIvPoint;
    private RelativeLayout mLlMore;//点击更多按钮

    /**
     * ButterKnife click on the collection image, which getBoxSetting shows or hides. Opens
     * HejiActivity.
     */
    @OnClick(R.id.iv_heji)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_heji:
                Util.skip(mActivity, HejiActivity.class);
                break;
        }
    }

    /**
     * Stores the payload of code 200 events as showType. The cast requires that payload to be a
     * String, or a ClassCastException is thrown.
     */
    @Override
    protected void onEventComming(EventCenter event) {
        if (event.getEventCode() == 200) {
            showType = (String) event.getData();
        }
    }

    @BindView(R.id.swipe_container)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int setContentView() {
        return R.layout.fragment_main;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * initViews runs first because it binds the views and starts the home requests. initDialog
     * must come before the receiver can fire, since the receiver calls dialog.show(). The receiver
     * is only created here; registration happens in onResume.
     */
    @Override
    protected void lazyLoad() {
        initViews(false, false, false);
        initDialog();
        //网络变化监听器
        mNetworkChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reacts only to the disconnected case. It hides any loading spinner so the dialog
                // is not stacked under it.
                if (!NetworkImpl.isNetWorkConneted(mActivity)) {
                    dismissLoadingDialog();
                    dialog.show();
                }
            }
        };
        getBoxSetting();
    }

    /**
     * The positive button dismisses through the callback's own DialogInterface parameter, then
     * reruns initViews. That rebinds listeners, recreates every list and reissues the slide,
     * advert, game list, ranking, recommendation and marquee requests.
     */
    private void initDialog() {
        dialog = new AlertDialog.Builder(mActivity).setTitle("网络异常").setPositiveButton("点击重连", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                initViews(false, false, false);
            }
        }).setMessage("网络发生异常，请检查后重试！").create();
    }

    private String showType;

    /**
     * Registers on every resume and is paired with the unregister in onPause, so broadcasts arrive
     * only while the fragment is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        mActivity.registerReceiver(mNetworkChangeReceiver, new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The empty catch swallows that and any other failure here.
        try {
            mActivity.unregisterReceiver(mNetworkChangeReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Rebinds every view and listener, gives the adapters fresh field lists and starts the
     * first-load requests. All the requests are asynchronous, so their callbacks run after this
     * method has created the adapters they notify.
     */
    private void initViews(boolean isLoadMore, boolean isRefresh, boolean isEmpty) {

        /////////////////////////////////////////////////////////
        /////////////搜索/////////////////////
        /////////////////////////////////////////////////////////

        mRlSearch = findViewById(R.id.rl_search);
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, SearchActivity.class);
                startActivity(intent);
            }
        });

        lLNavi =  findViewById(R.id.ll_navigation);

        // The lists are recreated before any request starts, so callbacks from this round fill
        // fresh lists.
        networkImages = new ArrayList<>();
        mHotGamedatas = new ArrayList<>();
        mEditorRecommendData = new ArrayList<>();
        messageList = new ArrayList<>();
        advImgResultData=new ArrayList<>();
        // Initialises the Universal Image Loader singleton with a default configuration on every
        // call of initViews.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(mActivity));
        if (mHotGamedatas != null) {
            mHotGamedatas.clear();
        }
        getSlideData();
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
        tvTest =  findViewById(R.id.main_test);
        // Keeps messagePosition in step with the marquee so that a tap opens the entry currently
        // visible.
        tvTest.setItemChangeListener(new ScollerTextView.ItemChangeListener() {
            @Override
            public void itemChanged(int position) {
                messagePosition = position;
            }
        });
        mRlTranfer =  findViewById(R.id.rl_transfer);
        tvHotGame =  findViewById(R.id.main_tv_hotgame);
        tvNewGame =  findViewById(R.id.main_tv_newgame);
        tvYYGame =  findViewById(R.id.main_tv_yygame);

        rlNewGame =  findViewById(R.id.main_rl_newgame);
        rlHotGame =  findViewById(R.id.main_rl_hotgame);
        rlYYGame =  findViewById(R.id.main_rl_yygame);

        mRlGameCenter =  findViewById(R.id.rl_game_center);
        ImgKF = findViewById(R.id.main_img_kf);
        ImgKF.setOnClickListener(this);
        mRlGameCenter.setOnClickListener(this);
        rlYYGame.setOnClickListener(this);
        rlHotGame.setOnClickListener(this);
        rlNewGame.setOnClickListener(this);
        mRlTranfer.setOnClickListener(this);

        //游戏大厅
        mIvGameCenter =  findViewById(R.id.iv_game_center);
        mIvGameCenter.setOnClickListener(this);
        //广告位
        convenientBanner =  findViewById(R.id.cb_tab);
        editor_recommend_rv =  findViewById(R.id.editor_recommend_rv);
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) ends the pull animation after a fixed 2000 ms delay,
                // whatever the requests return.
                smartRefreshLayout.finishRefresh(2000);
                // Clearing before the refetch stops getData's append from duplicating rows. Only
                // the recommendation strip and the game list are refetched; the banner, ranking
                // and marquee are left as they are.
                mHotGamedatas.clear();
                mRecommendData.clear();
                getData();
                getNewestGameData();
            }
        });
        //编辑推荐
        mLayoutManager = new LinearLayoutManager(mActivity);
        editor_recommend_rv.setLayoutManager(mLayoutManager);
        editor_recommend_rv.setItemAnimator(null);
        //最新游戏
        mNewestGameAdapter = new SychangeGameAdapter(mActivity, mHotGamedatas, R.layout.game_item);
        mNewestGameAdapter.setOnItemClickListener(new SychangeGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SychangeResult.ListsBean data) {
                // STAND_ALONE equals the booking column id "3". Booking-tab items therefore open
                // details with MAKE_POINT ("5"), and every other tab opens them with BT ("0").
                if (edithome.equals(STAND_ALONE)) {
                    GameDetailsLIActivity.startSelf(mActivity, data.getId(), MAKE_POINT);
                } else {
                    GameDetailsLIActivity.startSelf(mActivity, data.getId(), BT);
                }
            }
        });
        mNewGameLayoutManager = new LinearLayoutManager(mActivity);
        newest_game_rv =  findViewById(R.id.newest_game_rv);
        newest_game_rv.setLayoutManager(mNewGameLayoutManager);
        newest_game_rv.setItemAnimator(null);
        newest_game_rv.setAdapter(mNewestGameAdapter);
        //首次进入赋初值
        getAdvertising();
        getNewestGameData();
        getEditorRecommendData();
        getData();
        getmarquee();
        //精品推荐
        boutique_recommend_rv =  findViewById(R.id.boutique_recommend_rv);
        boutique_recommend_rv.setHasFixedSize(true);
        boutique_recommend_rv.setItemAnimator(null);
        mLayoutManager2 = new LinearLayoutManager(mActivity);
        mLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        boutique_recommend_rv.setLayoutManager(mLayoutManager2);
        recommendAdapter = new ShouYeRecommendAdapter(mRecommendData, mActivity);
        recommendAdapter.setOnItemClickListener(new ShouYeRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mRecommendData, the same list the adapter renders. The empty
                // third argument gives no detail mode.
                GameDetailsLIActivity.startSelf(mActivity, mRecommendData.get(position).getGameId(), "");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        boutique_recommend_rv.setAdapter(recommendAdapter);

        /////////////////////////////////////////////////////////
        /////////////编辑推荐/////////////////////
        /////////////////////////////////////////////////////////
        mEditorRecommendAdapter = new AdvListAdapter(R.layout.game_item, mEditorRecommendData);
        editor_recommend_rv.setAdapter(mEditorRecommendAdapter);

        mEditorRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position also counts the inserted advert rows. Those rows carry the advert's id,
                // so tapping one opens that advert's game.
                GameDetailsLIActivity.startSelf(mActivity, mEditorRecommendData.get(position).getId(), "");
            }
        });
        mLlMessageCourse =  findViewById(R.id.ll_message_course);
        mLlMessageCourse.setOnClickListener(this);

        mIvPoint =  findViewById(R.id.iv_point);

        // point_time holds a millisecond timestamp saved when the new-games tab is tapped. The dot
        // shows once at least 86,400,000 ms (24*3600*1000) have passed. For example, saved
        // 1,000,000,000 and now 1,086,400,000 gives a difference of exactly 86,400,000, so it is
        // visible. With no saved value, the layout's own visibility is kept. A non-numeric value
        // makes Long.parseLong throw NumberFormatException.
        if(!TextUtils.isEmpty(SaveUserInfoManager.getInstance(mActivity).get("point_time"))){
            if (System.currentTimeMillis() - Long.parseLong(SaveUserInfoManager.getInstance(mActivity).get("point_time")) >= ( 24 * 3600 * 1000)){
                //超过一天则显示提示点
                mIvPoint.setVisibility(View.VISIBLE);
            }else{
                mIvPoint.setVisibility(View.GONE);
            }
        }

        mLlMore = (RelativeLayout) findViewById(R.id.ll_more);
        mLlMore.setOnClickListener(this);

        // Dot indicator for the banner, drawn horizontally from stringList.
        indicatorAdapter = new IndicatorAdapter(R.layout.item_indicator, stringList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        indicatorRv.setLayoutManager(linearLayoutManager);
        indicatorRv.setAdapter(indicatorAdapter);
    }


    /**
     * Request errors are ignored. With A == 1 the settings are stored app-wide through
     * MyApplication, and C's isShowHeji value "1" shows the collection image while any other value
     * hides it. Any other A shows B as a toast.
     */
    private void getBoxSetting() {
        NetWork.getInstance().getBoxSetting("", new OkHttpClientManager.ResultCallback<BoxSettingResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BoxSettingResult response) {
                if (response == null) return;
                if (response.getA() == 1) {
                    MyApplication.setBoxSettingBean(response);
                    if (response.getC().getIsShowHeji().equals("1")) {
                        ivHeji.setVisibility(View.VISIBLE);
                        ivHeji.setImageURI(Uri.parse("http://cdn.example/hj1.png"));

                    } else {
                        ivHeji.setVisibility(View.GONE);
                    }
                } else {
                    Util.toast(mActivity, response.getB());
                }
            }

        });
    }

    /**
     * Builds one coloured SpannableString per rebate entry from the main_rebate format with user
     * name, game name and amount, then starts the scroll. Request errors are ignored.
     */
    private void getmarquee() {
        NetWork.getInstance().requestmarqueeUrl(new OkHttpClientManager.ResultCallback<MarqueeResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MarqueeResult response) {
                if (response.getA() == 1) {
                    List<SpannableString> marqueeList = new ArrayList<>();
                    messageList = response.getC();
                    for (int i = 0; i < messageList.size(); i++) {
                        String userName = response.getC().get(i).getUsername();
                        String gamName = response.getC().get(i).getGamename();
                        String mony = response.getC().get(i).getMoney() + "";
                        String moneyName = String.format(getResources().getString(R.string.main_rebate), userName, gamName, mony);

                        SpannableString sp = new SpannableString(moneyName);
                        // The span offsets are hard-coded. They assume the formatted text has two
                        // characters before the user name, four between it and the game name, and
                        // one between the game name and the amount. For userName "abc", gamName
                        // "xy" and mony "10", the spans are 2–5, 9–11 (a = 3+4+2) and 12–14 (b =
                        // 9+2+1). A range past the end of the text makes setSpan throw
                        // IndexOutOfBoundsException.
                        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_gray_2)), 2, userName.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int a = userName.length() + 4 + 2;
                        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_gray_2)), a, a + gamName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int b = a + gamName.length() + 1;
                        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)), b, b + mony.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        marqueeList.add(sp);
                    }
                    tvTest.setList(marqueeList);
                    tvTest.startScroll();
                }
            }

        });
    }

    /**
     * 编辑推荐 付费排行
     */
    private void getEditorRecommendData() {
        // Maps edithome to the ranking type: "1" gives "2", "4" gives "1", and anything else,
        // including the booking tab's "3", gives "3". The request always asks for page 1.
        String rankingType = "1";
        if ("1".equals(edithome)) {
            //付费游戏排行
            rankingType = "2";
        } else if ("4".equals(edithome)) {
            //折扣游戏排行
            rankingType = "1";
        } else {
            //单机游戏排行
            rankingType = "3";
        }

        NetWork.getInstance().requestPayRankingGameUrl(MyApplication.phoneType, MyApplication.imei, 1, rankingType, new OkHttpClientManager.ResultCallback<EditorRecommendData>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(EditorRecommendData response) {
                if (response == null) return;
                // Replaces the previous rows instead of appending, so switching tabs never mixes
                // rankings.
                mEditorRecommendData.clear();
                mEditorRecommendData.addAll(response.getLists());
                // The loop bound is re-read every pass, so it walks the list as it grows. Advert k
                // is inserted after index 4, 10, 16 or 22 and lands at 5, 11, 17 or 23, one advert
                // every sixth row, and those slots never trigger another insert. With 20 ranking
                // rows and 2 adverts, the adverts end at 5 and 11 and the list has 22 rows. An
                // advert is skipped when the list is too short to reach its index or fewer adverts
                // exist.
                for (int i = 0; i < mEditorRecommendData.size(); i++) {
                    if (i == 4 && advImgResultData.size() > 0) {
                        // Copies the advert's fields into a ranking row. Both id and gid take the
                        // advert id, which the item click handler passes to the details screen.
                        EditorRecommendData.ListsBean listsBeans=new EditorRecommendData.ListsBean();
                        listsBeans.setGid(advImgResultData.get(0).getId());
                        listsBeans.setId(advImgResultData.get(0).getId());
                        listsBeans.setGamename(advImgResultData.get(0).getGamename());
                        listsBeans.setAbstractX(advImgResultData.get(0).getAbstractX());
                        listsBeans.setCellAbstract(advImgResultData.get(0).getCellAbstract());
                        listsBeans.setApkname(advImgResultData.get(0).getApkname());
                        listsBeans.setBox_discount(advImgResultData.get(0).getBox_discount());
                        listsBeans.setContent(advImgResultData.get(0).getContent());
                        listsBeans.setDownloadnum(advImgResultData.get(0).getDownloadnum());
                        listsBeans.setExcerpt(advImgResultData.get(0).getExcerpt());
                        listsBeans.setPic1(advImgResultData.get(0).getPic1());
                        listsBeans.setGameDownUrl(advImgResultData.get(0).getGameDownUrl());
                        listsBeans.setSlide_pic(advImgResultData.get(0).getSlide_pic());
                        listsBeans.setWeburl(advImgResultData.get(0).getWeburl());
                        listsBeans.setWelfare(advImgResultData.get(0).getWelfare());
                        listsBeans.setGamesize(advImgResultData.get(0).getGamesize());
                        listsBeans.setScore(advImgResultData.get(0).getScore());
                        mEditorRecommendData.add(i + 1, listsBeans);
                    }else if (i == 10 && advImgResultData.size() > 1) {
                        EditorRecommendData.ListsBean listsBeans=new EditorRecommendData.ListsBean();
                        listsBeans.setGid(advImgResultData.get(1).getId());
                        listsBeans.setId(advImgResultData.get(1).getId());
                        listsBeans.setGamename(advImgResultData.get(1).getGamename());
                        listsBeans.setAbstractX(advImgResultData.get(1).getAbstractX());
                        listsBeans.setCellAbstract(advImgResultData.get(1).getCellAbstract());
                        listsBeans.setApkname(advImgResultData.get(1).getApkname());
                        listsBeans.setBox_discount(advImgResultData.get(1).getBox_discount());
                        listsBeans.setContent(advImgResultData.get(1).getContent());
                        listsBeans.setDownloadnum(advImgResultData.get(1).getDownloadnum());
                        listsBeans.setExcerpt(advImgResultData.get(1).getExcerpt());
                        listsBeans.setPic1(advImgResultData.get(1).getPic1());
                        listsBeans.setGameDownUrl(advImgResultData.get(1).getGameDownUrl());
                        listsBeans.setSlide_pic(advImgResultData.get(1).getSlide_pic());
                        listsBeans.setWeburl(advImgResultData.get(1).getWeburl());
                        listsBeans.setWelfare(advImgResultData.get(1).getWelfare());
                        listsBeans.setGamesize(advImgResultData.get(1).getGamesize());
                        listsBeans.setScore(advImgResultData.get(1).getScore());
                        mEditorRecommendData.add(i + 1,listsBeans);
                    }else if (i == 16 && advImgResultData.size() > 2) {
                        EditorRecommendData.ListsBean listsBeans=new EditorRecommendData.ListsBean();
                        listsBeans.setGid(advImgResultData.get(2).getId());
                        listsBeans.setId(advImgResultData.get(2).getId());
                        listsBeans.setGamename(advImgResultData.get(2).getGamename());
                        listsBeans.setAbstractX(advImgResultData.get(2).getAbstractX());
                        listsBeans.setCellAbstract(advImgResultData.get(2).getCellAbstract());
                        listsBeans.setApkname(advImgResultData.get(2).getApkname());
                        listsBeans.setBox_discount(advImgResultData.get(2).getBox_discount());
                        listsBeans.setContent(advImgResultData.get(2).getContent());
                        listsBeans.setDownloadnum(advImgResultData.get(2).getDownloadnum());
                        listsBeans.setExcerpt(advImgResultData.get(2).getExcerpt());
                        listsBeans.setPic1(advImgResultData.get(2).getPic1());
                        listsBeans.setGameDownUrl(advImgResultData.get(2).getGameDownUrl());
                        listsBeans.setSlide_pic(advImgResultData.get(2).getSlide_pic());
                        listsBeans.setWeburl(advImgResultData.get(2).getWeburl());
                        listsBeans.setWelfare(advImgResultData.get(2).getWelfare());
                        listsBeans.setGamesize(advImgResultData.get(2).getGamesize());
                        listsBeans.setScore(advImgResultData.get(2).getScore());
                        mEditorRecommendData.add(i + 1, listsBeans);
                    }else if (i == 22 && advImgResultData.size() > 3) {
                        EditorRecommendData.ListsBean listsBeans=new EditorRecommendData.ListsBean();
                        listsBeans.setGid(advImgResultData.get(3).getId());
                        listsBeans.setId(advImgResultData.get(3).getId());
                        listsBeans.setGamename(advImgResultData.get(3).getGamename());
                        listsBeans.setAbstractX(advImgResultData.get(3).getAbstractX());
                        listsBeans.setCellAbstract(advImgResultData.get(3).getCellAbstract());
                        listsBeans.setApkname(advImgResultData.get(3).getApkname());
                        listsBeans.setBox_discount(advImgResultData.get(3).getBox_discount());
                        listsBeans.setContent(advImgResultData.get(3).getContent());
                        listsBeans.setDownloadnum(advImgResultData.get(3).getDownloadnum());
                        listsBeans.setExcerpt(advImgResultData.get(3).getExcerpt());
                        listsBeans.setPic1(advImgResultData.get(3).getPic1());
                        listsBeans.setGameDownUrl(advImgResultData.get(3).getGameDownUrl());
                        listsBeans.setSlide_pic(advImgResultData.get(3).getSlide_pic());
                        listsBeans.setWeburl(advImgResultData.get(3).getWeburl());
                        listsBeans.setWelfare(advImgResultData.get(3).getWelfare());
                        listsBeans.setGamesize(advImgResultData.get(3).getGamesize());
                        listsBeans.setScore(advImgResultData.get(3).getScore());
                        mEditorRecommendData.add(i + 1, listsBeans);
                    }
                }
                if (mEditorRecommendAdapter != null) {
                    mEditorRecommendAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取轮播图
     */
    public void getSlideData() {
        // Clears the page flags and image URLs before the request, so a second call does not leave
        // stale pages behind.
        stringList.clear();
        networkImages.clear();
        NetWork.getInstance().requestSlideUrl(new OkHttpClientManager.ResultCallback<List<SlideResult>>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(final List<SlideResult> response) {
                if (response == null) return;
                // Builds one URL and one indicator flag per slide, with only the first page
                // flagged "1".
                for (int i = 0; i < response.size(); i++) {
                    networkImages.add(response.get(i).getSlide_pic());
                    if (i == 0) {
                        stringList.add("1");
                    } else {
                        stringList.add("0");
                    }
                }
                indicatorAdapter.notifyDataSetChanged();
                // Pages turn automatically every 2000 ms, and manual swiping stays enabled. The
                // click listener closes over the response list, so a banner position maps straight
                // to its slide.
                convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, networkImages)
                        .setPointViewVisible(true).startTurning(2000).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A null gid or gid "0" means the slide has no game, so a toast is shown
                        // instead of opening details.
                        if (response.get(position).getGid() == null) {
                            Toast.makeText(mActivity, "未绑定游戏！", Toast.LENGTH_SHORT).show();
                        } else if (response.get(position).getGid().equals("0")) {
                            Toast.makeText(mActivity, "未绑定游戏！", Toast.LENGTH_SHORT).show();
                        } else {
                            GameDetailsLIActivity.startSelf(mActivity, response.get(position).getGid(), "");
                        }
                    }
                }).setManualPageable(true);//允许手动翻页
                convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Rebuilds the flags so that only the selected page is "1". For 3 pages
                        // with position 1, the flags become ["0","1","0"].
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

    /**
     * ConvenientBanner page holder. createView makes one ImageView per page that stretches the
     * image to fill it (FIT_XY), and UpdateUI then loads that page's URL into it with Glide.
     * createView must run before UpdateUI, because UpdateUI uses the stored imageView.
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
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context).load(data).into(imageView);
        }
    }

    /**
     * Requests the game list for the current edithome column, passing "0" and level -1 with the
     * device and agent ids. The list is cleared when the request starts, so it stays empty until
     * the response arrives.
     */
    private void getNewestGameData() {
        showLoadingDialog();
        mHotGamedatas.clear();
        int level = -1;
        NetWork.getInstance().requestSychangeGameUrl(edithome, "0", MyApplication.phoneType, APPUtil.getAgentId(mActivity), MyApplication.imei, level, new OkHttpClientManager.ResultCallback<SychangeResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Both callbacks dismiss the spinner shown at the start, so a failed request does
                // not leave it on screen.
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(SychangeResult response) {
                dismissLoadingDialog();
                if (response == null) return;
                for (int i = 0; i < response.getLists().size(); i++) {
                    mHotGamedatas.add(response.getLists().get(i));
                }
                // Picks the adapter's tab type from edithome: "3" (STAND_ALONE) gives BookingGame,
                // "4" (H5) gives HotGame, and anything else, the new tab's "1", gives NewGame.
                if (edithome.equals(STAND_ALONE)) {
                    mNewestGameAdapter.setTabType(SychangeGameAdapter.TabType.BookingGame);
                } else if (edithome.equals(H5)) {
                    mNewestGameAdapter.setTabType(SychangeGameAdapter.TabType.HotGame);
                } else {
                    mNewestGameAdapter.setTabType(SychangeGameAdapter.TabType.NewGame);
                }
                mNewestGameAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 首页推荐
     */
    private void getData() {
        // Fetches page 1 of the home recommendations and appends them to mRecommendData. Errors
        // and null results leave the strip unchanged.
        NetWork.getInstance().requestRecommendUrl(MyApplication.phoneType, APPUtil.getAgentId(mActivity), MyApplication.imei, 1,
                new OkHttpClientManager.ResultCallback<List<RecommendedGameBean.Bean>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(List<RecommendedGameBean.Bean> result) {
                        if (result == null) return;
                        mRecommendData.addAll(result);
                        recommendAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     *  获取广告位，这是添加在游戏列表中的广告
     */
    private void getAdvertising() {
        // Replaces the advert list with the response's C list. getEditorRecommendData reads that
        // list later to place advert rows.
        NetWork.getInstance().requestAdvGameUrl(new OkHttpClientManager.ResultCallback<AdvImgResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AdvImgResult response) {
                if (response == null) return;
                advImgResultData = response.getC();
            }

        });
    }

    /**
     * Single click handler for the views registered with this in initViews, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_game_center:
                GameHallActivity.startself(mActivity, BT, 0);
                break;
            case R.id.rl_game_center:
                Util.skip(mActivity, GameHallActivity.class);
                break;
            case R.id.rl_transfer:
                TransferActivity.startself(mActivity);
                break;
            case R.id.main_rl_newgame: //最新
                // Each tab branch sets edithome, marks its label with #333333 text on red_bg and
                // the other two labels with #8a96b3 text on gray_bg, then refetches the game list
                // and the ranking.
                edithome = "1";
                tvNewGame.setTextColor(Color.parseColor("#333333"));
                tvHotGame.setTextColor(Color.parseColor("#8a96b3"));
                tvYYGame.setTextColor(Color.parseColor("#8a96b3"));
                tvHotGame.setBackgroundResource(R.mipmap.gray_bg);
                tvNewGame.setBackgroundResource(R.mipmap.red_bg);
                tvYYGame.setBackgroundResource(R.mipmap.gray_bg);

                // Saves the current time in ms, so the dot checked in initViews stays hidden until
                // 24 hours after this tap.
                SaveUserInfoManager.getInstance(mActivity).save("point_time", String.valueOf(System.currentTimeMillis()));
                getNewestGameData();
                getEditorRecommendData();
                break;
            case R.id.main_rl_hotgame: //热门
                edithome = "4";
                tvNewGame.setTextColor(Color.parseColor("#8a96b3"));
                tvHotGame.setTextColor(Color.parseColor("#333333"));
                tvYYGame.setTextColor(Color.parseColor("#8a96b3"));
                tvHotGame.setBackgroundResource(R.mipmap.red_bg);
                tvNewGame.setBackgroundResource(R.mipmap.gray_bg);
                tvYYGame.setBackgroundResource(R.mipmap.gray_bg);

                mIvPoint.setVisibility(View.GONE);
                getNewestGameData();
                getEditorRecommendData();
                break;
            case R.id.main_rl_yygame: //预约
                edithome = "3";
                tvNewGame.setTextColor(Color.parseColor("#8a96b3"));
                tvHotGame.setTextColor(Color.parseColor("#8a96b3"));
                tvYYGame.setTextColor(Color.parseColor("#333333"));
                tvHotGame.setBackgroundResource(R.mipmap.gray_bg);
                tvNewGame.setBackgroundResource(R.mipmap.gray_bg);
                tvYYGame.setBackgroundResource(R.mipmap.red_bg);

                getNewestGameData();
                getEditorRecommendData();
                break;
            case R.id.ll_message_course:
                // messagePosition follows the marquee item callback. Taps are ignored while it is
                // outside messageList.
                if (messagePosition < messageList.size()) {
                    GameDetailsLIActivity.startSelf(mActivity, messageList.get(messagePosition).getGid(), "0");
                }
                break;//公告
            case R.id.ll_more://更多
                // "1" opens the game hall for BT with index 1, H5 ("4") opens it with index 0, and
                // any other column, the booking tab's "3", opens MakeAppointmentActivity.
                if (edithome.equals("1")) {
                    GameHallActivity.startself(mActivity, BT, 1);
                } else if (edithome.equals(H5)) {
                    GameHallActivity.startself(mActivity, BT, 0);
                } else {
                    startActivity(new Intent(mActivity, MakeAppointmentActivity.class));
                }
                break;
            case R.id.btn_bt:
                GameHallActivity.startself(mActivity, BT, 0);
                break;
            case R.id.btn_discount:
                GameHallActivity.startself(mActivity, DISCOUNT, 0);
                break;
            case R.id.btn_h5:
                GameHallActivity.startself(mActivity, H5, 0);
                break;
            case R.id.btn_gm:
                GMGameActivity.startSelf(mActivity);
                break;
            case R.id.btn_activity:
                Util.skip(mActivity, MessageActivity.class);
                break;
            case R.id.btn_kf_detail:
            // Both the detail button and the side image open StartServerActivity.
            case R.id.main_img_kf:
                Util.skip(mActivity, StartServerActivity.class);
                break;
        }
    }
}
