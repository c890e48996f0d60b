/*
 * Shows a paged list of the earlier periods of one treasure, using the id from the fragment
 * arguments and SnatchTreasurePeriodAdapter for the rows. lazyLoad builds the list and calls
 * autoRefresh, whose refresh listener resets pagecode and calls getData; load-more raises pagecode
 * first. getData merges each answer into the shared datas list: page 1 replaces it and later pages
 * append. A failed later page steps pagecode back, so it is asked for again.
 */
package com.box.aiqu.activity.function.SnatchTreasure;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.adapter.func.SnatchTreasurePeriodAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.SnatchTreasurePreviousModel;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 往期揭晓：以往期次的中奖记录
 */
public class SnatchTreasurePreviousFragment extends LazyLoadFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set only in onCreate from the "treasure_id" argument; null when no arguments were given.
     */
    private String treasureId;
    private int pagecode = 1;
    /**
     * Passed by reference to the adapter; it is refilled in place so the adapter sees the changes.
     */
    private List<SnatchTreasurePreviousModel.CBean.ListsBean> datas = new ArrayList<>();
    private SnatchTreasurePeriodAdapter adapter;

    /**
     * The "treasure_id" key must match the one onCreate reads.
     */
    public static Fragment getInstance(String treasureId) {
        Fragment fragment = new SnatchTreasurePreviousFragment();
        Bundle bundle = new Bundle();
        bundle.putString("treasure_id", treasureId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            treasureId = getArguments().getString("treasure_id");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_snatch_treasure_previous;
    }

    @Override
    protected void lazyLoad() {
        // Built here because the bound views exist only once the fragment's layout is inflated.
        adapter = new SnatchTreasurePeriodAdapter(R.layout.item_snatch_treasure_period, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pagecode = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pagecode++;
                getData();
            }
        });
        // Fires the refresh listener, so the first load takes the same path as a pull-to-refresh
        // with pagecode 1.
        smartRefreshLayout.autoRefresh();
    }

    private void getData() {
        NetWork.getInstance().getPreviousPeriod(treasureId, pagecode, new OkHttpClientManager.ResultCallback<SnatchTreasurePreviousModel>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed refresh keeps pagecode at 1; a failed page 4 request returns it to 3.
                if (pagecode > 1) {
                    pagecode--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(SnatchTreasurePreviousModel response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Clearing on the answer keeps the old rows on screen during the request, and a
                // failed refresh keeps them.
                if (pagecode == 1) {
                    datas.clear();
                }
                if (response != null && response.getC() != null && response.getC().getLists() != null) {
                    // Example: now_page 5 with total_page 5 marks the list complete and disables
                    // load-more.
                    if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    datas.addAll(response.getC().getLists());
                }
                adapter.notifyDataSetChanged();
                // Covers both an empty first page and a page-1 answer whose body or list is
                // missing.
                if (datas.isEmpty()) {
                    adapter.setEmptyView(loadEmptyView("暂无往期记录～"));
                }
            }
        });
    }
}
