/*
 * Shows a paged list of reward records from invited friends, with pull-to-refresh and load-more. A
 * refresh resets the page to 1, clears the shared list and fetches again, while load-more asks for
 * the next page and appends it. Each row's btn_add asks the server to settle that record and
 * updates only that row from the reply. The list object is shared with the adapter, so every
 * change to it is followed by a notify call.
 */
package com.box.aiqu.activity.function;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.func.InvateAwardRecordAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.InvateAwardResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class InvateAwardRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    SmartRefreshLayout smartRefreshLayout;
    private InvateAwardRecordAdapter invateAwardRecordAdapter;
    /**
     * Last page requested. It starts at 1 and is reset to 1 on every refresh.
     */
    private int pagecode = 1;
    /**
     * The same list instance is handed to the adapter, so adding to or clearing it changes what
     * the adapter shows.
     */
    private List<InvateAwardResult.ListsBean> beanList = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_invate_award_record;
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
        initTitle(R.id.navigation_title, R.id.tv_back, "收入记录");
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagecode = 1;
                // The list is cleared and the adapter notified before the request, so old rows
                // disappear while page 1 loads.
                beanList.clear();
                invateAwardRecordAdapter.notifyDataSetChanged();
                getInvateRecord(pagecode);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Pre-increment moves to the next page before requesting it: after page 1 has
                // loaded, this asks for page 2.
                getInvateRecord(++pagecode);
            }
        });
        smartRefreshLayout.autoRefresh();
        LinearLayoutManager mlinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mlinearLayoutManager);
        // The adapter keeps beanList itself, so later addAll and set calls reach it without
        // passing a new list.
        invateAwardRecordAdapter = new InvateAwardRecordAdapter(R.layout.item_invate_award, beanList);
        invateAwardRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.btn_add:
                        // The row's record id is sent. position is captured when tapped and reused
                        // when the response arrives.
                        NetWork.getInstance().getInvateAdd(beanList.get(position).getId(), new OkHttpClientManager.ResultCallback<ABCResult>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(ABCResult response) {
                                if (response != null) {
                                    // Success here is the string "1", unlike the integer check on
                                    // BoxSettingResult elsewhere.
                                    if ("1".equals(response.getA())) {
                                        Util.toast(context, response.getB());
                                        //更新adapter视图
                                        beanList.get(position).setSettle("1");
                                        // The returned amount text is parsed as a double, for
                                        // example "12.5" becomes 12.5. Text that is not a number
                                        // makes Double.valueOf throw.
                                        beanList.get(position).setSettlement_user_amount(Double.valueOf(response.getC()));
                                        // Only the settled row is redrawn, not the whole list.
                                        invateAwardRecordAdapter.notifyItemChanged(position);
                                    } else {
                                        Util.toast(context, response.getB());
                                    }
                                } else {
                                    Util.toast(context, "网络错误");
                                }
                            }
                        });

                        break;
                }
            }
        });
        recyclerView.setAdapter(invateAwardRecordAdapter);
    }

    /**
     * Fetches one page and appends it to beanList. Both listeners call it, so every reply has to
     * stop whichever spinner is running.
     */
    public void getInvateRecord(int page) {
        NetWork.getInstance().getInvateRecord(page, new OkHttpClientManager.ResultCallback<InvateAwardResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Both finish calls run because the caller may be either a refresh or a load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(InvateAwardResult response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (response != null) {
                    //刷新完成时,或者加载更多完成时,如果当前页已到总页数,刷新控件"没有更多数据"
                    if (response.getNow_page() >= response.getTotal_page()) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // An empty page sets the empty view and returns before appending, whatever
                    // page it was.
                    if (response.getLists().size() == 0) {
                        invateAwardRecordAdapter.setEmptyView(loadEmptyView("暂无好友充值记录～"));
                        return;
                    }
                    // Appends rather than replaces, so page 2's rows land after page 1's. A
                    // refresh relies on the earlier clear to start fresh.
                    beanList.addAll(response.getLists());
                    invateAwardRecordAdapter.notifyDataSetChanged();
                } else {
                    invateAwardRecordAdapter.setEmptyView(loadEmptyView("暂无好友充值记录～"));
                }
            }
        });
    }
}
