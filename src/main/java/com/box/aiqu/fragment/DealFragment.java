/*
 * Lists trade offers for one game, page by page, once the fragment first becomes visible. initView
 * builds the RecyclerView, the adapter over allDealData and the listeners, and initData then
 * requests the first page. getDealList asks for page page_next, using the name stored in the
 * arguments, the user id and fixed order and status values. It appends the rows and advances
 * page_next and page_total. Load-more keeps calling it while page_next does not exceed page_total,
 * and tapping a row opens DealDetailActivity with that row's id.
 */
package com.box.aiqu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.box.aiqu.R;
import com.box.aiqu.adapter.DealAdapter;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.DealDetailActivity;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealFragment extends LazyLoadFragment{

    /**
     * Static, so it holds the name from the most recent getInstance for every instance. Requests
     * read the bundle copy instead.
     */
    private static String GameName;

    private List<DealBean.CBean.ListsBean> allDealData;
    private DealAdapter adapter;

    /**
     * Neither value is changed anywhere in this class, so every request sends "0" for both.
     */
    private String ReverseOrder = "0";
    private String status = "0";

    /**
     * String form of page_next, rebuilt at the start of every getDealList call.
     */
    private String pageCode = "1";

    /**
     * Incremented only after a successful response, so a failed page is requested again on the
     * next attempt.
     */
    private int page_next = 1;
    /**
     * Starts at 1 so the first load-more check passes. Example with total_page 2: after page 1,
     * page_next is 2 and page 2 is fetched; after page 2 it is 3, so loadMoreEnd is called.
     */
    private int page_total = 1;

    private RecyclerView recyclerView;


    public static Fragment getInstance(String argument) {



        Fragment mFragment = new DealFragment();
        Bundle mBundle = new Bundle();

        // Each call overwrites the shared static, so older instances see the newest name too.
        GameName = argument;


        mBundle.putString("GameName", argument);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_deal;
    }




    /**
     * Subscribed to EventBus, but every event is ignored.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
    @Override
    protected boolean isBindEventBusHere() {
        return true;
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


        recyclerView = (RecyclerView)findViewById(R.id.fragment_deal);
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

                DealDetailActivity.startSelf(mActivity, allDealData.get(i).getId(), 10);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (page_next <= page_total) {
                    getDealList();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

    }

    private void getDealList() {
        // request the page that is due next
        pageCode = String.valueOf(page_next);
        NetWork.getInstance().requestDealList(getArguments().getString("GameName"), MyApplication.id, ReverseOrder, status, pageCode, new OkHttpClientManager.ResultCallback<DealBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Marks the footer as failed and leaves page_next unchanged, so a retry asks for
                // the same page.
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(DealBean response) {
                // A must parse as an integer, or parseInt throws. An empty list still installs the
                // empty view and then advances page_next and page_total like any other page. A
                // value of 0 or below only logs, leaving the paging state as it was.
                if (Integer.parseInt(response.getA()) > 0) {
                    if (response.getC().getLists().size() == 0) {

                        adapter.setEmptyView(loadEmptyView("该游戏暂无交易哦~"));

                    }
                    allDealData.addAll(response.getC().getLists());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    page_next++;
                    page_total = response.getC().getTotal_page();
                }
                else {
                    LogUtils.e("获取商品列表返回数据失败");
                }
            }
        });
    }
}
