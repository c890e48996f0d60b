/*
 * Shows a paged, pull-to-refresh list of trade listings for one game, identified by the "gid" and
 * "game_name" intent extras. initView wires the refresh, load-more and row-click listeners and
 * ends with autoRefresh, so the first request comes from the refresh path. getDealList is the only
 * method that fetches, and it shares page_next, page_total and allDealData with the listeners.
 * Refresh resets them. A response for the expected page appends new rows, advances page_next and
 * records page_total. Load-more asks again only while page_next <= page_total, and tapping a row
 * opens the deal detail screen for that row's id.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.deal.TradeDetail.DealDetailActivity;
import com.box.aiqu.adapter.deal.DealAdapter;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GameDetailMoreDealActivity extends BaseActivity {

    @BindView(R.id.deal_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Built in initView over allDealData; the list is changed in place and every change is
     * followed by notifyDataSetChanged.
     */
    private DealAdapter adapter;
    private String gameName;
    private String gid;
    /**
     * Rows shown so far, in arrival order, with no two sharing an id; cleared on refresh and
     * filled only by getDealList.
     */
    private List<DealBean.CBean.ListsBean> allDealData;
    /**
     * page_next is the page the next request asks for, and page_total the page count from the last
     * accepted response; page_total stays 0 until then, so load-more sends nothing before the
     * first page arrives.
     */
    private int page_next = 1, page_total;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_game_detail_more_deal;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected void initView() {
        gameName = getIntent().getStringExtra("game_name");
        gid = getIntent().getStringExtra("gid");
        initTitle(R.id.navigation_title, R.id.tv_back, gameName + "的相关商品");

        allDealData = new ArrayList<>();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                smartRefreshLayout.finishRefresh(1000);
                // A refresh resets page_next and clears allDealData, so it asks for page 1 again.
                page_next = 1;
                allDealData.clear();
                adapter.notifyDataSetChanged();
                getDealList(gid);
            }
        });
        adapter = new DealAdapter(R.layout.item_deal, allDealData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes allDealData directly, the same list the adapter was built on.
                DealDetailActivity.startSelf(context, allDealData.get(position).getId(), 10, 2);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Past the last page no request is sent; the load-more spinner is closed after
                // one second either way.
                smartRefreshLayout.finishLoadMore(1000);
                if (page_next <= page_total) {
                    getDealList(gid);
                }
            }
        });

        // Starts the refresh animation and runs the refresh listener above, which makes the first
        // request.
        smartRefreshLayout.autoRefresh();
    }

    private void getDealList(String gid) {
        // Sends the current page_next as a string with the game id and the logged-in user's id;
        // the reply is handled asynchronously, so page_next only moves forward in onResponse.
        NetWork.getInstance().requestDealList(gid, AppService.getUserInfo().getId(), "0", "0", page_next + "", new OkHttpClientManager.ResultCallback<DealBean>() {
            // A failed request changes nothing, so page_next still names the same page and the
            // next load-more asks for it again.
            @Override
            public void onError(Request request, Exception e) {

            }


            @Override
            public void onResponse(DealBean dealBean) {
                // The code is parsed as an integer, so a non-numeric value throws here.
                if (Integer.parseInt(dealBean.getCode()) > 0) {
                    int page = dealBean.getData().getNow_page();
                    // Only a reply for the page that was asked for is used; e.g. with page_next at
                    // 2, a late reply carrying now_page 1 is dropped instead of being appended a
                    // second time.
                    if (page_next == page) {
                        for (int i = 0; i < dealBean.getData().getLists().size(); i++) {
                            // An incoming row is skipped when an id already in allDealData equals
                            // its id, so overlapping pages add no duplicates.
                            boolean isExist = false;
                            for (int j = 0; j < allDealData.size(); j++) {
                                if (dealBean.getData().getLists().get(i).getId().equals(allDealData.get(j).getId())) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (!isExist) {
                                allDealData.add(dealBean.getData().getLists().get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // Example: total_page is 3; after page 3 arrives page_next becomes 4, 4 >
                        // 3, and load-more stops sending requests.
                        page_next++;
                        page_total = dealBean.getData().getTotal_page();
                    }
                } else {
                    // When the code is zero or less, only the empty view is set; rows already loaded
                    // stay in the list.
                    adapter.setEmptyView(loadEmptyView("暂无交易数据"));
                }
            }
        });
    }
}
