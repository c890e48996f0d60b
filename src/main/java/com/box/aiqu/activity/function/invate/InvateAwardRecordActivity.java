/*
 * Lists a user's award records page by page in a pull-to-refresh list. Refresh resets the page
 * counter to 1 and empties the list before fetching; load-more increments the counter and fetches
 * the next page. Each response appends to the list the adapter displays. Tapping an item's btn_add
 * child sends that item's id with the uid, and on a "1" result the item is marked settled with the
 * returned amount and only that row is redrawn.
 */
package com.box.aiqu.activity.function.invate;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.func.InvateAwardRecordAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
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

    @BindView(R.id.swipe_container)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * One-based page number. Refresh sets it to 1 and load-more pre-increments it, so after a
     * refresh the first load-more asks for page 2.
     */
    private int pagecode = 1;

    /**
     * The adapter is built with this list, and the code relies on later clear and addAll calls
     * showing up after each notify.
     */
    private List<InvateAwardResult.ListsBean> beanList = new ArrayList<>();
    private InvateAwardRecordAdapter invateAwardRecordAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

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

        setToolBarColor(R.color.common_white);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagecode = 1;
                beanList.clear();
                // Notifying right after the clear removes the old rows at once instead of leaving
                // them on screen while page 1 is requested.
                invateAwardRecordAdapter.notifyDataSetChanged();
                getInvateRecord(pagecode);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The pre-increment means the counter already points at the new page even if that
                // request fails, so the next load-more skips ahead.
                getInvateRecord(++pagecode);
            }
        });
        // The first load goes through the refresh listener, so it follows the same reset path as a
        // manual pull.
        smartRefreshLayout.autoRefresh();

        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        invateAwardRecordAdapter = new InvateAwardRecordAdapter(R.layout.item_invate_award, beanList);

        // Only the btn_add child is handled; other child clicks fall through the switch without
        // effect.
        invateAwardRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.btn_add:
                        // The position captured here is reused when the reply arrives to update
                        // the same entry in beanList.
                        NetWork.getInstance().getInvateAdd(SaveUserInfoManager.getInstance(context).get("uid"), beanList.get(position).getId(), new OkHttpClientManager.ResultCallback<ABCResult>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(ABCResult response) {
                                if (response != null) {
                                    // Only getA() equal to "1" updates the row; any other value
                                    // just shows getB() as a toast.
                                    if ("1".equals(response.getA())) {
                                        Util.toast(context, response.getB());
                                        beanList.get(position).setSettle("1");
                                        // Converts the value from getC() into the item's
                                        // settlement amount, and the item's settle flag becomes
                                        // "1".
                                        beanList.get(position).setSettlement_user_amount(Double.valueOf(response.getC()));
                                        // Redraws only the tapped row instead of the whole list.
                                        invateAwardRecordAdapter.notifyItemChanged(position);
                                    } else {
                                        Util.toast(context, response.getB());
                                    }

                                } else {
                                    // A null reply is reported as a network error; onError above
                                    // shows nothing.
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
     * Fetches one page of award records for the stored uid and appends it; the page number is
     * chosen by the refresh or load-more listener.
     */
    public void getInvateRecord(int page) {
        NetWork.getInstance().getInvateRecord(SaveUserInfoManager.getInstance(context).get("uid"), page, new OkHttpClientManager.ResultCallback<InvateAwardResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Both indicators are stopped because the caller may be either a refresh or a
                // load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(InvateAwardResult response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (response != null) {
                    // For example, now_page 3 with total_page 3 disables further load-more. A
                    // total of 0 does the same on page 1.
                    if (response.getNow_page() >= response.getTotal_page()) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // An empty page shows the empty view and returns before appending, so earlier
                    // rows stay in beanList.
                    if (response.getLists().size() == 0) {
                        invateAwardRecordAdapter.setEmptyView(loadEmptyView("暂无好友充值记录～"));
                        return;
                    }

                    // Appends rather than replaces; the refresh listener has already cleared the
                    // list for page 1.
                    beanList.addAll(response.getLists());
                    invateAwardRecordAdapter.notifyDataSetChanged();
                } else {
                    // A null response shows the same empty view as an empty page.
                    invateAwardRecordAdapter.setEmptyView(loadEmptyView("暂无好友充值记录～"));
                }
            }
        });
    }
}
