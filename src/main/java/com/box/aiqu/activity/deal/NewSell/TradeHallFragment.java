/*
 * Shows the paged list of items for sale in a two-column grid and lets the user narrow it. The
 * fields gid, gameType, minPrice, maxPrice, sortWay and page together hold the current query. Pull
 * to refresh, load-more, resume, becoming visible, the sort popup and the screen dialog each edit
 * those fields and then call getData. getData sends the fields to getTradeList and either replaces
 * or extends the adapter's list. Incoming search events only edit the fields, and a floating sell
 * button hides while scrolling toward the end.
 */
package com.box.aiqu.activity.deal.NewSell;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.deal.TradeDetail.DealDetailActivity;
import com.box.aiqu.activity.deal.TradeSell.DealSellActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.deal.DealAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.FilterGameBean;
import com.box.aiqu.domain.TradeScreenGameResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.BaseDialog;
import com.box.aiqu.view.BasePopupWindow;
import com.box.aiqu.view.TradeScreenDialog;
import com.box.aiqu.view.TradeSortPopup;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import okhttp3.Request;

public class TradeHallFragment extends LazyLoadFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_sell)
    TextView tvSell;

    private DealAdapter dealAdapter;
    /**
     * Next page to request: it is reset to 1 for a fresh query and raised by one after each
     * successful response.
     */
    int page = 1;
    /**
     * Sent as the deal type; nothing in this class changes it from 1.
     */
    private int currentDealType = 1;
    private int historyY = 0;
    /**
     * Sort key sent to the server and replaced by the option picked in TradeSortPopup; refresh and
     * events leave it unchanged.
     */
    private String sortWay = "0";

    /**
     * Current query filters; an empty string is sent whenever a filter is unset.
     */
    String gid = "";
    String gameType = "";
    String minPrice = "";
    String maxPrice = "";

    private boolean isUp = false;

    @Override
    protected int setContentView() {
        return R.layout.fragment_trade_hall;
    }

    @Override
    protected void lazyLoad() {
        tvSort.setVisibility(View.VISIBLE);
        // initRV creates dealAdapter here, so any getData result that arrives before lazyLoad runs
        // is dropped by the null checks in its callbacks.
        initRV();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // All three event codes are handled the same way. A game in the data narrows the list to
        // its gid and null clears it, while type and price filters are reset in both cases. No
        // request is made here, so the next getData call picks up the new values.
        if (eventCenter.getEventCode() == EventCenter.EventCode.GAME_DEAL_SEARCH
                || eventCenter.getEventCode() == EventCenter.EventCode.RELATIVE_GAME
                || eventCenter.getEventCode() == EventCenter.EventCode.SELL_SUCCESS) {
            FilterGameBean.CBean data = (FilterGameBean.CBean) eventCenter.getData();
            if (data != null) {
                gid = data.getGid();
                page = 1;
                gameType = "";
                minPrice = "";
                maxPrice = "";
            }else{
                gid = "";
                page = 1;
                gameType = "";
                minPrice = "";
                maxPrice = "";
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from page 1, so coming back from the search or sell screens
        // reloads the list with whatever filters events have set in the meantime.
        page = 1;
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mActivity is null before the fragment is attached, so visibility changes that arrive
        // earlier trigger no request.
        if (isVisibleToUser && mActivity != null) {
            page = 1;
            getData();
        }
    }

    private void initRV() {
        rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        dealAdapter = new DealAdapter(R.layout.item_trade_market, new ArrayList<>());
        rv.setAdapter(dealAdapter);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of zero or below means the list is moving toward its top or not at all, so
                // the sell button is shown; a positive dy (scrolling toward the end) hides it.
                if (dy <= 0) {
                    isUp = true;
                    if (tvSell.getVisibility() == View.GONE)
                        tvSell.setVisibility(View.VISIBLE);
                } else {
                    isUp = false;
                    if (tvSell.getVisibility() == View.VISIBLE)
                        tvSell.setVisibility(View.GONE);
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after a 1000 ms delay, no matter when the request
                // finishes.
                smartRefreshLayout.finishRefresh(1000);
                // Refresh drops the game, type and price filters but keeps the chosen sort and its
                // label.
                gid = "";
                page = 1;
                gameType = "";
                minPrice = "";
                maxPrice = "";
                getData();
            }
        });

        // Load-more reuses getData with the page number that the previous successful response has
        // already advanced.
        dealAdapter.setOnLoadMoreListener(this::getData, rv);

        // Custom footer: layout_trade_end must contain these three ids for the loading, failed and
        // end states.
        dealAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_trade_end;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });

        // Opens the detail screen with the tapped item's id and sell value; the last argument is
        // always 1 here.
        dealAdapter.setOnItemClickListener((adapter, view, position) -> DealDetailActivity.startSelf(mActivity, dealAdapter.getItem(position).getId()
                , dealAdapter.getItem(position).getSell(),1));
    }

    final void getData() {
        showLoadingDialog();
        // currentDealType and page are converted to strings, and the uid is read from saved user
        // info on each call.
        NetWork.getInstance().getTradeList(gid, SaveUserInfoManager.getInstance(mActivity).get("uid"), sortWay, String.valueOf(currentDealType), String.valueOf(page), gameType, minPrice, maxPrice, new OkHttpClientManager.ResultCallback<DealBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                // Guards against a reply that arrives before lazyLoad has created the adapter.
                if (dealAdapter == null) return;
                dealAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(DealBean dealBean) {
                dismissLoadingDialog();
                if (dealAdapter == null) return;
                if (dealBean != null && "1".equals(dealBean.getCode()) && dealBean.getData() != null) {
                    // Page 1 replaces the whole grid, while later pages are appended and an empty
                    // later page adds nothing.
                    if (page == 1)
                        dealAdapter.setNewData(dealBean.getData().getLists());
                    else {
                        if (dealBean.getData().getLists().size() != 0)
                            dealAdapter.addData(dealBean.getData().getLists());
                    }

                    // Advanced before the end check, so the next load-more asks for the following
                    // page.
                    page++;

                    // Example: now_page 2 with total_page 3 calls loadMoreComplete and allows
                    // another load, while now_page 3 with 3 calls loadMoreEnd, which shows the end
                    // footer and stops further loads.
                    if (dealBean.getData().getNow_page() >= dealBean.getData().getTotal_page())
                        dealAdapter.loadMoreEnd();
                    else dealAdapter.loadMoreComplete();

                } else {
                    // A null body, a code other than "1" or null data is treated like a network
                    // failure. page is not advanced, so a retry asks for the same page again.
                    dealAdapter.loadMoreFail();
                }
            }
        });
    }

    private void getFilterData() {
        // Fetches the screen dialog's options on every tap, keyed by the agent id.
        NetWork.getInstance().getTradeScreenGame(APPUtil.getAgentId(mActivity), new OkHttpClientManager.ResultCallback<TradeScreenGameResult>() {
            @Override
            public void onResponse(TradeScreenGameResult result) {
                // The dialog opens only when code is 1; otherwise the tap has no visible effect.
                if (result.getCode() == 1) {
                    new TradeScreenDialog((FragmentActivity) mActivity, result.getData())
                            .setOnListenr((gameType, minPrice, maxPrice) -> {
                                // Applying the dialog clears the game filter and restarts from
                                // page 1 with the new type and price range.
                                TradeHallFragment.this.gameType = gameType;
                                TradeHallFragment.this.minPrice = minPrice;
                                TradeHallFragment.this.maxPrice = maxPrice;
                                page = 1;
                                gid = "";
                                getData();
                            }).show();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    @OnClick({R.id.iv_matters, R.id.iv_search, R.id.iv_filter, R.id.tv_sort, R.id.tv_sell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_matters:
                // Shows the trading rules; tapping the root view dismisses the dialog.
                new BaseDialog.Builder<>(mActivity)
                        .setOnClickListener(R.id.root, (dialog, view1) -> dialog.dismiss())
                        .setContentView(R.layout.layout_trade_rule)
                        .show();
                break;
            case R.id.iv_search:
                // The chosen game comes back through the sticky GAME_DEAL_SEARCH event that
                // onEventComming handles.
                DealGameFilterActivity.startSelf(mActivity);
                break;
            case R.id.iv_filter:
                getFilterData();
                break;
            case R.id.tv_sort:
                // Stays selected while the popup is open; the dismiss listener below clears it.
                tvSort.setSelected(true);

                TradeSortPopup tradeSortPopup = new TradeSortPopup(mActivity, sortWay);
                // Picking an option updates the label and sort key, clears the game filter and
                // reloads from page 1, while the type and price filters stay.
                tradeSortPopup.setListener((sortWay, sortName) -> {
                    tvSort.setText(sortName);
                    this.sortWay = sortWay;
                    gid = "";
                    page = 1;
                    getData();
                }).addOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss(BasePopupWindow popupWindow) {
                        tvSort.setSelected(false);

                    }
                }).showAsDropDown(tvSort);
                break;
            case R.id.tv_sell:
                getIsChargeClose();
                break;
        }
    }

    /**
     * Asks the server whether selling is switched off before opening the sell screen. Only A equal
     * to "1" together with C other than "0" blocks, and then B is shown as the message. Every
     * other answer, including a null result, goes on to the login check, which sends a logged-out
     * user to the login screen with a toast instead of to the sell screen.
     */
    private void getIsChargeClose() {
        NetWork.getInstance().requestIsCloseDeal(new OkHttpClientManager.ResultCallback<ABCResult>() {


            @Override
            public void onResponse(ABCResult abcResult) {
                if (abcResult != null) {
                    if (abcResult.getA().equals("1")) {
                        if (abcResult.getC().equals("0")) {
                            if (!AppService.isLogined) {
                                Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                                LoginActivity.startSelf(mActivity);
                                return;
                            }
                            Util.skip(mActivity, DealSellActivity.class);
                        } else {
                            Toast.makeText(mActivity, abcResult.getB(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!AppService.isLogined) {
                            Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                            LoginActivity.startSelf(mActivity);
                            return;
                        }
                        Util.skip(mActivity, DealSellActivity.class);
                    }
                } else {
                    if (!AppService.isLogined) {
                        Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                        LoginActivity.startSelf(mActivity);
                        return;
                    }
                    Util.skip(mActivity, DealSellActivity.class);
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }

        });
    }
}
