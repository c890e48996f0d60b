/*
 * Lazily builds the interaction-message tab, reusing the system-message adapter and item layout
 * over its own datas list. lazyLoad wires a linear layout manager, the adapter, an item click
 * listener with no action, and SmartRefreshLayout listeners. Pull-to-refresh resets pagecode to 1
 * and load-more increments it, and both then call getData. The empty view set at the end stands in
 * whenever datas holds no rows.
 */
package com.box.aiqu.activity.function.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.adapter.func.SystemMessageAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.SystemMessageResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InteractionMessageFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private SystemMessageAdapter systemMessageAdapter;
    private LinearLayoutManager mLayoutManager;
    private int pagecode = 1;//分页页数
    /**
     * Passed to the adapter by reference, so any rows added to it show up once the adapter is
     * notified.
     */
    private List<SystemMessageResult.CBean.ListsBean> datas = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_interaction_message;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Uses recyclerView and smartRefreshLayout directly, so both bound views must be set before
     * this runs.
     */
    protected void lazyLoad() {

        mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(null);
        systemMessageAdapter = new SystemMessageAdapter(R.layout.item_system_message, datas);
        recyclerView.setAdapter(systemMessageAdapter);

        systemMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts paging from the first page.
                pagecode = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the fetch, so getData reads the next page number.
                pagecode++;
                getData();
            }
        });

        // Shown by the adapter in place of rows while datas is empty, which is the state right
        // after setup.
        systemMessageAdapter.setEmptyView(loadEmptyView("暂无消息～"));
    }

    private void getData() {

    }
}
