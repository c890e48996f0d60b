/*
 * Shows the user's recovery-point records as a list that loads one page at a time. initView sets
 * up the RecyclerView, adapter and load-more listener, then asks for page 1. getData fetches a
 * page on an AsyncTask and, back on the main thread, appends its rows to datas, the same list the
 * adapter was built on. Each load-more asks for the page after pagecode. Pull-to-refresh is off,
 * so rows are only ever appended and never cleared.
 */
package com.box.aiqu.activity.function.SmallAccountRecovery;

import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.GetDataImpl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SmallAccountExchangePointRecordActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Number of the last page requested. It starts at 1 for the first load and is raised before
     * each load-more request, so the second request asks for page 2.
     */
    private int pagecode = 1;
    private SmallAccountExchangePointRecordAdapter smallAccountRecoveryAdapter;
    /**
     * The same list instance is handed to the adapter, so adding to it and then calling
     * notifyDataSetChanged is how new rows reach the screen. It must exist before the adapter is
     * built.
     */
    private List<SmallAccountExchangePointModel.CBean.ListsBean> datas;

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "回收点明细");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView2);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);

        datas = new ArrayList<>();
        smallAccountRecoveryAdapter = new SmallAccountExchangePointRecordAdapter(R.layout.item_smallaccount_exchange_point_record, datas);
        smallAccountRecoveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(smallAccountRecoveryAdapter);

        // Only load-more is enabled; each swipe at the bottom requests the next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pagecode++;
                getData(pagecode);
            }
        });

        // The first load uses page 1 directly, which matches the starting value of pagecode.
        getData(1);
    }

    /**
     * The parameter hides the field and is final so the anonymous task can read it; the task uses
     * the value passed in, not any later change to the field.
     */
    private void getData(final int pagecode) {
        new AsyncTask<Void, Void, SmallAccountExchangePointModel>() {
            @Override
            protected SmallAccountExchangePointModel doInBackground(Void... voids) {
                // Runs off the main thread; a null result is handled in onPostExecute.
                return GetDataImpl.getInstance().smallAccountExchangePointRecord(pagecode);
            }

            @Override
            protected void onPostExecute(SmallAccountExchangePointModel data) {
                super.onPostExecute(data);
                // Ends the load-more spinner for every result, including null, so the footer does
                // not stay in its loading state.
                refreshLayout.finishLoadMore();
                // A null response or a null list goes to the empty view. A list that is present
                // but empty also sets it, and any rows already in datas stay untouched.
                if (data != null && data.getC().getLists() != null) {
                    if (data.getC().getLists().size() == 0) {
                        smallAccountRecoveryAdapter.setEmptyView(loadEmptyView("还没有可以回收的小号哦~"));
                    } else {
                        datas.addAll(data.getC().getLists());
                        smallAccountRecoveryAdapter.notifyDataSetChanged();
                    }
                } else {
                    smallAccountRecoveryAdapter.setEmptyView(loadEmptyView("还没有可以回收的小号哦~"));
                }
            }
        }.execute();
    }

    @Override
    protected int getLayoutView() {
        // This layout must contain recyclerView2 and smartRefreshLayout, which initView looks up.
        return R.layout.activity_small_account_exchange_point_record;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
