/*
 * Lists the friends a user has registered, page by page in a pull-to-refresh list, using the same
 * record type and paging flow as the award record page. A pull resets the page counter and clears
 * the list, load-more fetches the following page, and every reply is appended to the list the
 * adapter shows. A btn_add tap on a row sends its id and, when the reply's first field is "1",
 * marks that row settled with the returned amount.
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
import com.box.aiqu.adapter.func.InvateRegisterRecordAdapter;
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

/**
 * 好友注册记录页面
 */
public class InvateRegisterRecordActivity extends BaseActivity {
    @BindView(R.id.swipe_container)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * One-based page number. Refresh sets it to 1 and load-more pre-increments it: from page 1 the
     * next load asks for page 2.
     */
    private int pagecode = 1;

    /**
     * Holds the rows the adapter shows; the code depends on the adapter reading this same list
     * after each notify call.
     */
    private List<InvateAwardResult.ListsBean> beanList = new ArrayList<>();
    private InvateRegisterRecordAdapter invateRegisterRecordAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_register_award_record;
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
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "邀请明细");

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagecode = 1;
                // The clear is shown at once so rows from an earlier pull do not linger while page
                // 1 loads.
                beanList.clear();
                invateRegisterRecordAdapter.notifyDataSetChanged();
                getInvateRecord(pagecode);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter advances before the request, and a failed load-more does not roll it
                // back.
                getInvateRecord(++pagecode);
            }
        });
        // Triggers the refresh listener programmatically, so the first page loads through the same
        // reset path as a pull.
        smartRefreshLayout.autoRefresh();

        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        invateRegisterRecordAdapter = new InvateRegisterRecordAdapter(R.layout.item_invate_register, beanList);

        // Handles only taps on btn_add inside a row; other child ids are ignored.
        invateRegisterRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.btn_add:
                        // The final position is read again in the callback to find the row to
                        // update.
                        NetWork.getInstance().getInvateAdd(SaveUserInfoManager.getInstance(context).get("uid"), beanList.get(position).getId(), new OkHttpClientManager.ResultCallback<ABCResult>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(ABCResult response) {
                                if (response != null) {
                                    if ("1".equals(response.getA())) {
                                        Util.toast(context, response.getB());
                                        beanList.get(position).setSettle("1");
                                        // The row gets settle "1" and an amount converted from
                                        // getC(), so it redraws in its settled state.
                                        beanList.get(position).setSettlement_user_amount(Double.valueOf(response.getC()));
                                        // Only the affected row is rebound.
                                        invateRegisterRecordAdapter.notifyItemChanged(position);
                                    } else {
                                        Util.toast(context, response.getB());
                                    }

                                } else {
                                    // Null replies show a network-error toast; onError itself
                                    // stays silent.
                                    Util.toast(context, "网络错误");
                                }
                            }
                        });
                        break;

                }

            }
        });

        recyclerView.setAdapter(invateRegisterRecordAdapter);
    }

    /**
     * 获取好友注册记录
     *
     * @param page 页码
     */
    public void getInvateRecord(int page) {
        // Requests one page of registration records for the uid from SaveUserInfoManager; replies
        // append to beanList or show the empty view.
        NetWork.getInstance().getInvateRegisterRecord(SaveUserInfoManager.getInstance(context).get("uid"), page, new OkHttpClientManager.ResultCallback<InvateAwardResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Ends both refresh and load-more animations, since either may have started this
                // call.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

            }

            @Override
            public void onResponse(InvateAwardResult response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (response != null) {
                    // When now_page reaches total_page (for example 2 of 2), load-more is switched
                    // off until the next refresh.
                    if (response.getNow_page() >= response.getTotal_page()) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // An empty page sets the empty view and returns, leaving rows already loaded
                    // in place.
                    if (response.getLists().size() == 0) {
                        invateRegisterRecordAdapter.setEmptyView(loadEmptyView("暂无好友注册记录～"));
                        return;
                    }

                    // Pages accumulate here; only the refresh listener empties the list.
                    beanList.addAll(response.getLists());
                    invateRegisterRecordAdapter.notifyDataSetChanged();
                } else {
                    // Missing data is shown the same way as an empty page.
                    invateRegisterRecordAdapter.setEmptyView(loadEmptyView("暂无好友注册记录～"));
                }

            }
        });
    }
}
