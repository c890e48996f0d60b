/*
 * Lazily builds the system-message tab: a paged list that supports pull-to-refresh and load-more.
 * lazyLoad wires the adapter over datas and the refresh listeners, then calls autoRefresh, so the
 * first page is fetched through the same path as a manual refresh. getData clears the rows when
 * asked for page 1, requests the page for the saved uid, and on answer stops both refresh
 * indicators. It then appends rows or shows the empty view, and marks the end of data. Tapping a
 * row whose status is "0" first sends a read request through readMessage, then opens the row's url
 * in H5WebActivity.
 */
package com.box.aiqu.activity.function.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.forpublic.H5WebActivity;
import com.box.aiqu.adapter.func.SystemMessageAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.SystemMessageResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SystemMessageFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private SystemMessageAdapter systemMessageAdapter;
    private LinearLayoutManager mLayoutManager;
    private int pagecode = 1;//分页页数
    /**
     * Shared by reference with the adapter; getData clears it for page 1 and appends to it for
     * later pages.
     */
    private List<SystemMessageResult.CBean.ListsBean> datas = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_system_message_vc;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    protected void lazyLoad() {

        mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(null);
        systemMessageAdapter = new SystemMessageAdapter(R.layout.item_system_message, datas);
        recyclerView.setAdapter(systemMessageAdapter);

        systemMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //这里判断是否需要阅读消息

                if ("0".equals(datas.get(position).getStatus())) {
                    //消息未读
                    readMessage(datas.get(position).getId());
                }

                // Opens the detail page for every tapped row, read or unread.
                H5WebActivity.startSelf(getContext(), datas.get(position).getUrl(), "消息详情");
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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
        // Triggers the refresh listener, which resets pagecode to 1 and loads the first page.
        smartRefreshLayout.autoRefresh();//自动刷新
    }

    private void getData() {

        // Rows are cleared before the request, so a refresh that then fails leaves the list empty.
        if (pagecode == 1) {
            //如果是第一页，要清空以前的datas数据
            if (datas != null) {
                datas.clear();
                systemMessageAdapter.notifyDataSetChanged();
            }
        }

        // The uid is read from the stored user info on every request.
        NetWork.getInstance().getSystemMessage(SaveUserInfoManager.getInstance(mActivity).get("uid"), pagecode, new OkHttpClientManager.ResultCallback<SystemMessageResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Steps back the page a failed load-more advanced, so the next load-more asks for
                // it again; page 1 stays 1.
                if (pagecode > 1) {
                    pagecode--;
                }
                if (smartRefreshLayout != null) {
                    // Both indicators are stopped, since the callback does not know whether a
                    // refresh or a load-more started the request.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onResponse(SystemMessageResult response) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }

                if (response == null) {
                    systemMessageAdapter.setEmptyView(loadEmptyView("暂无消息～"));
                    return;
                }
                // An empty page adds nothing and shows the placeholder, which is visible only when
                // datas is also empty.
                if (response.getData().getLists().size() == 0) {
                    systemMessageAdapter.setEmptyView(loadEmptyView("暂无消息～"));
                } else {
                    datas.addAll(response.getData().getLists());
                    systemMessageAdapter.notifyDataSetChanged();
                }

                // Uses >=, so now_page 2 of total_page 2, or any page past the total, turns off
                // further load-more.
                if (response.getData().getNow_page() >= response.getData().getTotal_page()) {
                    //表示没有更多数据
                    if (smartRefreshLayout != null)
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 阅读消息
     */
    private void readMessage(String messageId) {

        // Both outcomes of the read request are ignored; the list is not refreshed afterwards.
        NetWork.getInstance().readSystemMessage(SaveUserInfoManager.getInstance(mActivity).get("uid"), messageId, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult response) {

            }
        });
    }


}
