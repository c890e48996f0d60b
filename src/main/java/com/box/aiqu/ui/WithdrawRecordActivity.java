/*
 * Shows the signed-in user's withdrawal records as a vertical list. initView wires a
 * WithdrawRecordAdapter over the datas list to the bound RecyclerView, then requests page 1 for
 * the uid stored by SaveUserInfoManager. The callback appends the returned records to that same
 * list and refreshes the adapter, or else shows the empty layout.
 */
package com.box.aiqu.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.func.WithdrawRecordAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.WithdrawRecordResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 提现记录
 */

public class WithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.rv_payment)
    RecyclerView recyclerView;

    private WithdrawRecordAdapter withdrawRecordAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Passed to the adapter in initView; onResponse appends to it rather than replacing it, so it
     * is never cleared between responses.
     */
    private List<WithdrawRecordResult.CBean> datas = new ArrayList<>();
    @Override
    protected int getLayoutView() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "提现记录");
        withdrawRecordAdapter = new WithdrawRecordAdapter(R.layout.withdraw_item, datas);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        // With no item animator, full-list refreshes redraw without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(withdrawRecordAdapter);
        // Binding the adapter to the RecyclerView is what lets setEmptyView take a layout resource
        // id in the callback below.
        withdrawRecordAdapter.bindToRecyclerView(recyclerView);
        // Only the first page is requested here; the page number is sent as a string.
        getRecordDate(1);
    }
    private void getRecordDate(int page){
        NetWork.getInstance().getWithdrawRecord(SaveUserInfoManager.getInstance(context).get("uid"), String.valueOf(page), new OkHttpClientManager.ResultCallback<WithdrawRecordResult>(){

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(WithdrawRecordResult o) {
                // A null result, a status a other than 1, or an empty combined list all fall back
                // to the empty view, while onError leaves the list as it is. For example, a=1 with
                // an empty c and nothing loaded earlier gives size 0, so the empty view shows.
                if(o == null){
                    withdrawRecordAdapter.setEmptyView(R.layout.view_empty);
                    return;
                }
                if(o.getA() == 1){
                    datas.addAll(o.getC());
                    if(datas.size() > 0){
                        withdrawRecordAdapter.notifyDataSetChanged();
                    }else {
                        withdrawRecordAdapter.setEmptyView(R.layout.view_empty);
                    }
                }else {
                    withdrawRecordAdapter.setEmptyView(R.layout.view_empty);
                }
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

}
