/*
 * Shows a paged list of trade listings for one game, whose name travels in the fragment's
 * arguments. On the first lazy load it builds the RecyclerView and adapter over a shared list,
 * then requests page one. Each successful response appends its items to that list and advances the
 * page counter; the adapter's load-more callback requests the next page until the counter passes
 * the server's total page count.
 */
package com.box.aiqu.fragment.deal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.box.aiqu.R;
import com.box.aiqu.activity.deal.DealDetailActivity;
import com.box.aiqu.adapter.deal.DealAdapter;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealFragment extends LazyLoadFragment {
    private RecyclerView recyclerView;
    private static String GameName;
    private String ReverseOrder="0";
    private String status="0";
    private String pageCode="1";
    private DealAdapter adapter;
    private List<DealBean.CBean.ListsBean> allDealData;
    /**
     * Next page to request; it rises by one only after a successful response, so a failed page is
     * requested again on the next load-more.
     */
    private int page_next = 1;
    /**
     * Replaced by the server's total page count after every successful response.
     */
    private int page_total = 1;

    /**
     * GameName is static, so it holds the newest instance's title; each DealFragment requests
     * trades for the title stored in its own arguments.
     */
    public static Fragment getInstance(String title) {
        Fragment sf = new DealFragment();
        Bundle bundle = new Bundle();
        GameName=title;
        bundle.putString("GameName", title);
        sf.setArguments(bundle);
        return sf;
    }
    @Override
    protected void lazyLoad() {
        // The view setup must run first, because the request callback uses the adapter and the
        // list it creates.
        initView();
        initData();
    }

    private void initData() {
        getDealList();
    }

    private void initView() {

        recyclerView=(RecyclerView) findViewById(R.id.fragment_deal);
        allDealData = new ArrayList<>();
        adapter = new DealAdapter(R.layout.item_deal,allDealData);
        LinearLayoutManager linearLayootManager = new LinearLayoutManager(mActivity);
        linearLayootManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(linearLayootManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // allDealData is the list the adapter was built over, so the clicked position
                // indexes the same item.
                DealDetailActivity. startSelf(mActivity,allDealData.get(position).getId(),10);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With a total of 2 pages: after page 1 page_next is 2, so page 2 is fetched and
                // page_next becomes 3; the next request finds 3 > 2 and ends loading.
                if (page_next > page_total) {
                    adapter.loadMoreEnd();
                } else {
                    getDealList();
                }
            }
        },recyclerView);
    }

    private void getDealList() {
        // pageCode stays "1"; the page sent with each request follows page_next.
        NetWork.getInstance().requestDealList(getArguments().getString("GameName"),MyApplication.userInfo.getId(), ReverseOrder,status, String.valueOf(page_next), new OkHttpClientManager.ResultCallback<DealBean>() {
            @Override
            public void onResponse(DealBean response) {
                // A non-numeric value in a makes parseInt throw NumberFormatException inside the
                // callback.
                int a = Integer.parseInt(response.getA());
                if (a > 0) {
                    List<DealBean.CBean.ListsBean> sublist=response.getC().getLists();
                    // An empty first page shows the no-trades view; later empty pages set it again
                    // as well.
                    if (sublist.size() == 0) {
                        adapter.setEmptyView(loadEmptyView("该游戏暂无交易哦~"));
                    }
                    allDealData.addAll(response.getC().getLists());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    // Incremented before page_total is read, so the load-more check compares the
                    // next page with the newest total.
                    page_next += 1;
                    page_total = response.getC().getTotal_page();
                } else {
                    LogUtils.e("获取商品列表返回数据失败");
                }
            }
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("获取商品列表返回数据失败");
                // Marks the load as failed, so the adapter offers a retry that requests the same
                // page again.
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_deal;
    }

    @Override
    protected void onEventComming(EventCenter event) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true, and onEventComming ignores every event it receives.
        return true;
    }
}
