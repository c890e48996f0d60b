/*
 * Shows the signed-in user's purchase records in a list that grows page by page through load-more.
 * initView builds the adapter over datas and requests page 1, and each load-more raises pagecode
 * and requests the next page. getData appends results to the same datas list that the adapter and
 * the click handler read, so adapter positions map straight onto records. Tapping a record opens
 * the game by its gid.
 */
package com.box.aiqu.activity.function.SmallAccountRecovery;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.func.SmallAccountRecoveryBuyRecordAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.SmallAccountExchangePayRecordResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SmallAccountBuyRecordActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private SmallAccountRecoveryBuyRecordAdapter smallAccountRecoveryAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backs the adapter directly; rows are only appended, except that a page-1 request clears it
     * first.
     */
    private List<SmallAccountExchangePayRecordResult.CBean.ListsBean> datas;

    /**
     * Page most recently requested, starting at 1.
     */
    private int pagecode = 1;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_small_account_exchange_buy_record;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "购买记录");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        datas = new ArrayList<>();
        smallAccountRecoveryAdapter = new SmallAccountRecoveryBuyRecordAdapter(R.layout.item_smallaccount_recovery_buy_record, datas);
        smallAccountRecoveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas directly; Util.gotoGame gets the record's gid with the
                // fixed arguments "0" and false.
                SmallAccountExchangePayRecordResult.CBean.ListsBean bean = datas.get(position);
                Util.gotoGame(context, bean.getGid(), "0", false);
            }
        });
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(smallAccountRecoveryAdapter);

        // Pull-to-refresh is turned off; pagecode only goes up except after a failed request, so a
        // loaded page 1 is never fetched a second time.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pagecode goes up before the request is sent, and is rolled back when the
                // request fails.
                pagecode++;
                getData(pagecode);
            }
        });
        // First load; getData clears datas for page 1 before sending the request.
        getData(pagecode);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    private void getData(int pagecode) {
        // Clearing happens before the request, so a page-1 load empties the list even if the
        // request then fails.
        if (pagecode == 1) {
            datas.clear();
        }
        // Sends the user's login and the page number as a string; the callback ends the load-more
        // spinner in both outcomes.
        NetWork.getInstance().getSmallAccountExchangeBuyRecord(AppService.getUserInfo().getUser_login(), String.valueOf(pagecode), new OkHttpClientManager.ResultCallback<SmallAccountExchangePayRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Writes the field through the outer instance, because the parameter shadows it.
                // Example: a failure on page 3 sets pagecode from 3 to 2, so the next load-more
                // asks for page 3 again.
                refreshLayout.finishLoadMore();
                SmallAccountBuyRecordActivity.this.pagecode--;
            }

            @Override
            public void onResponse(SmallAccountExchangePayRecordResult response) {
                refreshLayout.finishLoadMore();
                // A null response or list shows the empty view, and rows already loaded stay in
                // datas.
                if (response == null || response.getC().getLists() == null) {
                    smallAccountRecoveryAdapter.setEmptyView(loadEmptyView("暂无购买记录~"));
                    return;
                }
                // An empty page also shows the empty view, but pagecode keeps its raised value, so
                // a later load-more asks for the page after it.
                if (response.getC().getLists().size() == 0) {
                    smallAccountRecoveryAdapter.notifyDataSetChanged();
                    smallAccountRecoveryAdapter.setEmptyView(loadEmptyView("暂无购买记录~"));
                    return;
                }
                // Appends the page and redraws the whole list, not just the new range.
                datas.addAll(response.getC().getLists());
                smallAccountRecoveryAdapter.notifyDataSetChanged();
            }
        });
    }
}
