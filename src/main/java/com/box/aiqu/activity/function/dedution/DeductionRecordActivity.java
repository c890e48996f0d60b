/*
 * Shows the user's deduction-voucher records in a tabbed, pull-to-refresh list. initView wires the
 * adapter, the refresh and load-more listeners and the tab listener, then starts the first load
 * with autoRefresh. Every load goes through getData, which reads the shared pagecode and type
 * fields. Refresh and tab changes reset pagecode to 1, and load-more increments it. On page 1,
 * getData clears listsBeans before appending the server's rows. Both the help icon and the
 * title-bar text open a dialog that explains how to use a voucher inside a game.
 */
package com.box.aiqu.activity.function.dedution;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.hall.HallActivity;
import com.box.aiqu.adapter.func.DeductionRecordAdapter;
import com.box.aiqu.domain.DeductionRecordResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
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
 * FileName: DeductionRecordActivity
 * Description: 抵扣券使用记录
 */
public class DeductionRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    private LinearLayoutManager mLayoutManager;
    /**
     * Page number sent to the server; 1 means a fresh list.
     */
    private int pagecode = 1;
    private DeductionRecordAdapter deductionRecordAdapter;
    /**
     * Filter sent to the server: the selected tab's index as a string, so the first tab sends "0".
     */
    private String type = "0";
    /**
     * This same list object is handed to the adapter at construction. getData clears it and
     * appends to it in place, then calls notifyDataSetChanged.
     */
    private List<DeductionRecordResult.ListsBean> listsBeans = new ArrayList<>();

    @OnClick({R.id.iv_ingame, R.id.text_manger})
    public void onViewClicked(View view) {
        // Both ids share one case and show the same usage-instructions dialog. Its callbacks are
        // empty, so closing it has no further effect.
        switch (view.getId()) {
            case R.id.iv_ingame:
            case R.id.text_manger:
                DialogUtil.popupWarmPromptDialog(context, false, true,
                        "使用方法", "1.使用APP账号登陆游戏；\n2.在游戏内购买道具；\n3.在支付页面选择可用的优惠券，完成支付。", "我知道了", "", new ICallBack() {
                            @Override
                            public void onOkClick() {
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deduction_record;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.colorWhite);
        initTitle(R.id.navigation_title, R.id.tv_back, "我的抵扣券");
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(null);
        deductionRecordAdapter = new DeductionRecordAdapter(R.layout.item_deduction_record, listsBeans);
        recyclerView.setAdapter(deductionRecordAdapter);
        deductionRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the use button reacts. If the record has a game id, that game opens;
                // otherwise HallActivity opens with the className extra "精选".
                if (view.getId() == R.id.deduction_use) {
                    //有游戏可以去使用
                    if (!TextUtils.isEmpty(listsBeans.get(position).getGid())) {
                        Util.gotoGame(context, listsBeans.get(position).getGid(), "0", false);
                    } else {
                        //去游戏大厅
                        Intent deduction = new Intent(context, HallActivity.class);
                        deduction.putExtra("className", "精选");
                        startActivity(deduction);
                    }
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down refresh restarts at page 1, which makes getData clear the current
                // rows first.
                pagecode = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pagecode is incremented before the request, so getData asks for the next page
                // and appends it.
                pagecode++;
                getData();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab switch resets paging and changes type. autoRefresh then fires the refresh
                // listener, which calls getData with the new filter.
                pagecode = 1;
                type = String.valueOf(tab.getPosition());
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first load also goes through the refresh listener, so it runs with pagecode 1 and
        // the initial type "0".
        smartRefreshLayout.autoRefresh();
    }

    private void getData() {
        // Clearing before the request removes the old rows while page 1 is loading.
        if (pagecode == 1) {
            listsBeans.clear();
            deductionRecordAdapter.notifyDataSetChanged();
        }
        showLoadingDialog();
        NetWork.getInstance().getDeductionRecord(APPUtil.getAgentId(context), pagecode, type, new OkHttpClientManager.ResultCallback<DeductionRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                // Both finish calls run whether a refresh or a load-more started the request, so
                // whichever indicator is active stops.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(DeductionRecordResult response) {
                dismissLoadingDialog();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (response == null) {
                    // A null response shows the empty view with the no-records text and leaves the
                    // list as it was.
                    deductionRecordAdapter.setEmptyView(loadEmptyView("暂无记录~"));
                    return;
                }
                // Rows are appended to the ones already held. Page 1 cleared the list first, so a
                // refresh ends up showing only the new page.
                listsBeans.addAll(response.getLists());
                // If the combined list is still empty, the empty view with the no-records text is
                // shown instead of rows.
                if (listsBeans.size() > 0) {
                    deductionRecordAdapter.notifyDataSetChanged();
                } else {
                    deductionRecordAdapter.setEmptyView(loadEmptyView("暂无记录~"));
                }
                // Paging stops only on exact equality. For example, now_page 2 with total_page 2
                // disables further load-more, while 1 of 2 leaves it enabled.
                if (response.getNow_page() == response.getTotal_page()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
