/*
 * Shows the trade listings for one game as a paged list. lazyLoad builds the RecyclerView and
 * adapter around allDealData, then requests page 1. Load-more increments pageCode and appends the
 * next page to the same list. Tapping a row opens DealDetailActivity for that trade's id. An empty
 * page or a non-1 code turns off load-more.
 */
package com.box.aiqu.fragment.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.deal.TradeDetail.DealDetailActivity;
import com.box.aiqu.adapter.deal.DealAdapter;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealFragment extends LazyLoadFragment {
    /**
     * Static, so the last getInstance call sets it for every DealFragment instance; requests read
     * each fragment's own "gid" argument instead.
     */
    private static String mGid;
    /**
     * Sent on every request as the string "0". Nothing in this class changes it or status.
     */
    private String ReverseOrder = "0";
    private RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private DealAdapter adapter;
    private List<DealBean.CBean.ListsBean> allDealData;
    private String status = "0";
    /**
     * 1-based page number, incremented before each load-more request and never reset here, so the
     * list only grows.
     */
    private int pageCode = 1;

    public static Fragment getInstance(String id) {
        DealFragment fragment = new DealFragment();
        Bundle bundle = new Bundle();
        mGid = id;
        bundle.putString("gid", mGid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_deal;
    }

    @Override
    protected void onEventComming(EventCenter center) {

    }

    @Override
    protected void lazyLoad() {
        initView();
        initData();
    }

    private void initData() {
        getDealList();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.fragment_deal);
        // Created before the adapter and shared with it, so the addAll in getDealList shows up
        // after notifyDataSetChanged.
        allDealData = new ArrayList<>();
        adapter = new DealAdapter(R.layout.item_deal, allDealData);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Opens the detail screen for the trade at the clicked position, passing its id.
                DealDetailActivity.startSelf(mActivity, allDealData.get(i).getId(), 10, 2);
            }
        });
        adapter.bindToRecyclerView(recyclerView);

        // Pull-down refresh is off, so paging forward is the only way this list changes after the
        // first load.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageCode++;
                getDealList();
            }
        });
    }

    private void getDealList() {
        // Sends the gid from this fragment's own arguments, the current user's id, the order and
        // status flags, and the page as a string.
        NetWork.getInstance().requestDealList(getArguments().getString("gid"), AppService.getUserInfo().getId(),
                ReverseOrder,
                status,
                String.valueOf(pageCode),
                new OkHttpClientManager.ResultCallback<DealBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(DealBean dealBean) {
                        smartRefreshLayout.finishLoadMore();
                        // parseInt throws if code is not numeric, and dealBean is used without a null
                        // check.
                        if (Integer.parseInt(dealBean.getCode()) == 1) {
                            // An empty page shows the empty view, which only appears while
                            // allDealData is empty. Rows from earlier pages stay on screen and
                            // load-more is switched off.
                            if (dealBean.getData().getLists().size() == 0) {
                                adapter.setEmptyView(loadEmptyView("该游戏暂无交易哦~"));
                                smartRefreshLayout.setEnableLoadMore(false);
                                return;
                            }
                            // For example, with now_page 2 and total_page 2 the footer is marked
                            // as having no more data. Page 2's rows are still appended.
                            if (dealBean.getData().getNow_page() >= dealBean.getData().getTotal_page()) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            allDealData.addAll(dealBean.getData().getLists());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any code other than 1 stops paging and leaves the loaded rows as they
                            // are.
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                });
    }
}
