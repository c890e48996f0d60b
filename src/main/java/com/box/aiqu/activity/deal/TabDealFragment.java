/*
 * Trade-listing tab that, once first shown, wires up its filter bar, shortcut icons and a paged
 * list of deals, then loads them from the server. Every reload goes through getDealList.
 * Pull-to-refresh loads page 1 with the game filter cleared, load-more asks for the next page, the
 * price toggle and the status filter go through autoRefresh, and game-selection events load page 1
 * for the chosen game. The request is built from the shared fields gid, sortWay, currentDealType
 * and pagecode, so each handler sets those before loading. Results collect in allDealData, which
 * the adapter shows directly: page 1 clears it and later pages append. The sell icon first asks
 * the server whether selling is open before opening the sell screen.
 */
package com.box.aiqu.activity.deal;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.deal.NewSell.DealGameFilterActivity;
import com.box.aiqu.activity.deal.TradeDetail.DealDetailActivity;
import com.box.aiqu.activity.deal.TradeDynamic.DealDynamicActivity;
import com.box.aiqu.activity.deal.TradeRecord.DealRecordActivity;
import com.box.aiqu.activity.deal.TradeSell.DealNoticeActivity;
import com.box.aiqu.activity.deal.TradeSell.DealSellActivity;
import com.box.aiqu.activity.function.CustomerService.DealServiceActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.deal.DealAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.FilterGameBean;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TabDealFragment extends LazyLoadFragment implements View.OnClickListener {
    
    private PopupWindow popupWindow;
    private TextView filtrateGame, filtrateGameName, filtrateStatus, textViewPop1, textViewPop2;
    private ImageView imageNotice, imageSell, imageRecord, imageService;
    /**
     * An empty string sends no game filter; pull-to-refresh resets it to empty, and a game event
     * sets it to the chosen game id.
     */
    private String gid = "";
    /**
     * Always one of the three constants below; the price toggle cycles it, while game events and
     * the status filter put it back to time order.
     */
    private String sortWay = TIME_NAVIGATION;
    public final static String TIME_NAVIGATION = "0"; // 以时间为导
    public final static String PRICE_NAVIGATION = "1"; // 价格为导向
    public final static String PRICE_POSITIVE = "2"; // 价格为导向(正分类)
    /**
     * 1-based page number sent with each request; set to 1 by a refresh or a new game, and raised
     * by load-more.
     */
    private int pagecode = 1; // 第一页
    private int currentDealType = 1; // 关于本页面，currentDealType都是1
    
    @BindView(R.id.deal_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_need_know)
    TextView tvDealKnow;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.rank_price)
    LinearLayout rankPrice;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    
    private DealAdapter adapter;
    /**
     * The adapter is given this same list, so clear or addAll followed by notifyDataSetChanged
     * updates the screen, and item clicks index into it by position.
     */
    private List<DealBean.CBean.ListsBean> allDealData;
    
    @Override
    protected boolean isBindEventBusHere() {
        // Registering in onCreate means a sticky game event posted earlier arrives before the view
        // exists; onEventComming drops it then, because isLoad is still false.
        return true;
    }
    
    @Override
    protected int setContentView() {
        return R.layout.activity_deal;
    }
    
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // The data is cast to FilterGameBean.CBean for both codes, so anything posting either code
        // must attach that type.
        if (eventCenter.getEventCode() == EventCenter.EventCode.GAME_DEAL_SEARCH | eventCenter.getEventCode() == EventCenter.EventCode.RELATIVE_GAME) {
            // The filter views are found in lazyLoad, so they can only be used once isLoad is
            // true.
            if (isLoad) {
                FilterGameBean.CBean cBean = (FilterGameBean.CBean) eventCenter.getData();
                filtrateGameName.setText(cBean.getGamename());
                sortWay = TIME_NAVIGATION;
                ivPrice.setImageDrawable(getResources().getDrawable(R.mipmap.rank_userless));
                gid = cBean.getGid();
                filtrateGameName.setTextColor(getResources().getColor(R.color.grayTextColor));
                pagecode = 1;
                // Loads page 1 directly rather than through autoRefresh, so the refresh listener's
                // reset of gid and the game label does not undo the new choice.
                getDealList();
            }
        }
        
    }
    
    @Override
    protected void lazyLoad() {
    
        // Created before the adapter, because the adapter holds this exact list instance.
        allDealData = new ArrayList<>();
        /**
         *  交易二级部分的开头
         */
        filtrateStatus = findViewById(R.id.filtrate_status);
        filtrateStatus.setOnClickListener(this);
        filtrateGame = findViewById(R.id.filtrate_game);
        filtrateGame.setOnClickListener(this);
        filtrateGameName = findViewById(R.id.filtrate_game_name);
        filtrateGameName.setOnClickListener(this);
        
        filtrateStatus.setTextColor(getResources().getColor(R.color.common_text_gray_h));
        filtrateGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
        filtrateGameName.setTextColor(getResources().getColor(R.color.common_text_gray_l));
        rankPrice = findViewById(R.id.rank_price);
        rankPrice.setOnClickListener(this);
        tvDealKnow.setOnClickListener(this);
        imageNotice = findViewById(R.id.image_notice);
        imageSell = findViewById(R.id.image_sell);
        imageRecord = findViewById(R.id.image_deal_record);
        imageService = findViewById(R.id.image_contact_service);
        imageNotice.setOnClickListener(this);
        imageSell.setOnClickListener(this);
        imageRecord.setOnClickListener(this);
        imageService.setOnClickListener(this);
        // ---- 下拉刷新部分
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after a 1000 ms delay, whenever the request returns;
                // the request callbacks also call finishRefresh.
                smartRefreshLayout.finishRefresh(1000);
                // A pull-to-refresh drops any game filter and shows the "all games" label, but
                // keeps the current sort order.
                gid = "";
                filtrateGameName.setText("全部游戏");
                pagecode = 1;
                getDealList();
            }
        });
        adapter = new DealAdapter(R.layout.item_deal, allDealData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DealDetailActivity.startSelf(mActivity, allDealData.get(position).getId(), allDealData.get(position).getSell(), 1);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; for example, after page 1 a load-more asks for page
                // 2, and its items are appended after page 1's.
                pagecode++;
                getDealList();
            }
        });
        // Called last, so the listeners and adapter already exist when onRefresh runs getDealList
        // for page 1.
        smartRefreshLayout.autoRefresh();
    }
    
    /**
     * 拿交易数据
     */
    private void getDealList() {
        // Clearing only for page 1 lets refreshes replace the list while load-more pages add to
        // it.
        if (pagecode == 1) {
            allDealData.clear();
            adapter.notifyDataSetChanged();
        }
        showLoadingDialog();
        // The uid comes from saved user info; sortWay, the deal type and the page number are sent
        // as strings.
        NetWork.getInstance().requestDealList(gid, SaveUserInfoManager.getInstance(mActivity).get("uid"), sortWay, String.valueOf(currentDealType),
                String.valueOf(pagecode), new OkHttpClientManager.ResultCallback<DealBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both finish calls end whichever indicator started this request; on
                        // failure the adapter gets the "no trade data" empty view.
                        dismissLoadingDialog();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        adapter.setEmptyView(loadEmptyView("暂无交易数据"));
                    }
                    
                    @Override
                    public void onResponse(DealBean response) {
                        dismissLoadingDialog();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // A null response, or null lists, leaves the list unchanged apart from
                        // stopping the indicators.
                        if (response != null) {
                            if (response.getData().getLists() != null) {
                                if (response.getData().getLists().size() == 0) {
                                    // An empty page sets the empty view instead of appending, for
                                    // example when load-more asks for a page past the last one.
                                    adapter.setEmptyView(loadEmptyView("暂无交易数据"));
                                } else {
                                    allDealData.addAll(response.getData().getLists());
                                    adapter.notifyDataSetChanged();
                                    // now_page at or above total_page marks the last page.
                                    if (response.getData().getNow_page() >= response.getData().getTotal_page()) {
                                        smartRefreshLayout.finishLoadMore();
                                    }
                                }
                            }
                        }
                    }
                });
    }
    
    /**
     * 状态筛选：恢复默认排序并刷新
     */
    private void filtrateStatusInputListenerImpl() {
        View filtratePopDeal = LayoutInflater.from(mActivity).inflate(R.layout.layout_deal_pop_status, null);
        textViewPop1 = filtratePopDeal.findViewById(R.id.text_pop_1);
        textViewPop2 = filtratePopDeal.findViewById(R.id.text_pop_2);
        
        // Resets to time order and the neutral price icon; autoRefresh then runs the refresh
        // listener, which also clears the game filter and reloads page 1.
        sortWay = TIME_NAVIGATION;
        ivPrice.setImageDrawable(getResources().getDrawable(R.mipmap.rank_userless));
        smartRefreshLayout.autoRefresh();
    }
    
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // Applies to the whole activity window; for example, 0.5 makes it half transparent and 1.0
        // restores it.
        lp.alpha = bgAlpha; // 0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }
    
    /**
     * 游戏筛选列表
     */
    private void filtrateGameInputListenerImpl() {
        DealGameFilterActivity.startSelf(mActivity);
    }
    
    /**
     * 价格筛选
     */
    private void ascendingOrderWayChangedListenerImpl() {
        // 首次从时间排序切到价格排序，之后在两种价格排序间来回切换
        Drawable dsl;
        // sortWay is only ever assigned these constant fields, so == matches them. Example: the
        // first tap goes from "0" to "1" with rank_down, the next from "1" to "2" with rank_up,
        // the next back to "1"; time order returns only through the status filter or a game event.
        if (sortWay == TIME_NAVIGATION) {
            sortWay = PRICE_NAVIGATION;
            dsl = getResources().getDrawable(R.mipmap.rank_down);
        } else if (sortWay == PRICE_NAVIGATION) {
            sortWay = PRICE_POSITIVE;
            dsl = getResources().getDrawable(R.mipmap.rank_up);
        } else if (sortWay == PRICE_POSITIVE) {
            sortWay = PRICE_NAVIGATION;
            dsl = getResources().getDrawable(R.mipmap.rank_down);
        } else {
            dsl = null;
        }
        ivPrice.setImageDrawable(dsl);
        // autoRefresh goes through the refresh listener, so a sort change also clears the game
        // filter and restarts at page 1.
        smartRefreshLayout.autoRefresh();
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image_left:
                mActivity.finish();
                break;
            case R.id.image_contact_service:
                DealServiceActivity.startSelf(mActivity);
                break;
            case R.id.image_deal_record:
                // Checks only the local login flag; logged-out users get a toast and are sent to
                // the login screen.
                if (!AppService.isLogined) {
                    Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                    LoginActivity.startSelf(mActivity);
                } else {
                    DealRecordActivity.startSelf(mActivity);
                }
                break;
            case R.id.image_notice:
                DealDynamicActivity.startSelf(mActivity);
                break;
            case R.id.tv_need_know: // 需要了解
                Util.skip(mActivity, DealNoticeActivity.class);
                break;
            case R.id.toolbar_more:
                DealNoticeActivity.startSelf(mActivity);
                break;
            case R.id.image_sell:
                // Logged-out users go to login with no toast; the server check on whether selling
                // is open runs only for logged-in users.
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                } else {
                    getIsChargeClose();
                    
                }
                break;
            case R.id.filtrate_status:
                filtrateStatusInputListenerImpl();
                break;
            case R.id.rank_price:
                ascendingOrderWayChangedListenerImpl();
                break;
            // Both the game label and the game filter button open the same game chooser.
            case R.id.filtrate_game_name:
                filtrateGameInputListenerImpl();
                break;
            case R.id.filtrate_game:
                filtrateGameInputListenerImpl();
                break;
            default:
                break;
        }
    }
    
    /**
     * 获取买号出售的入口
     */
    private void getIsChargeClose() {
        // A failed request does nothing, so tapping the sell icon then has no visible result.
        NetWork.getInstance().requestIsCloseDeal(new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
            
            }
            
            @Override
            public void onResponse(ABCResult response) {
                if (response != null) {
                    // a "1" with c other than "0" shows b as the reason; every other reply,
                    // including null, opens the sell page, or the login page when not logged in.
                    if (response.getA().equals("1")) {
                        if (response.getC().equals("0")) {
                            if (!AppService.isLogined) {
                                Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                                LoginActivity.startSelf(mActivity);
                                return;
                            }
                            DealSellActivity.startSelfNew(mActivity);
                        } else {
                            // B is shown exactly as the server sent it.
                            Toast.makeText(mActivity, response.getB(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!AppService.isLogined) {
                            Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                            LoginActivity.startSelf(mActivity);
                            return;
                        }
                        DealSellActivity.startSelfNew(mActivity);
                    }
                } else {
                    if (!AppService.isLogined) {
                        Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                        LoginActivity.startSelf(mActivity);
                        return;
                    }
                    DealSellActivity.startSelfNew(mActivity);
                }
                
            }
        });
    }
}
