/*
 * Shows the signed-in user's complaint and feedback records in a vertical list. initView sets up
 * the RecyclerView and an adapter over listData, then makes one request for the records of the
 * stored uid. A successful reply adds every record at once and closes loading more. An error, a
 * null reply or a status other than "1" shows the empty layout instead.
 */
package com.box.aiqu.activity.function.feedback;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.func.FeedbackRecordAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.FeedBackRecordResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ComplaintFeedBackRecordActivity extends BaseActivity {
    private int pagecode=1;
    private boolean isLoadMoreEnd=false;
    private List<FeedBackRecordResult.CBean> listData;
    private FeedbackRecordAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutView() {
       return R.layout.activity_complaint_feedback_record;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title,R.id.tv_back,"我的反馈");
        listData = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.rv_message);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new FeedbackRecordAdapter(R.layout.item_feedback_record, listData);
        recyclerView.setAdapter(adapter);
        // setEmptyView with a layout id, used in the callbacks below, inflates against the bound
        // RecyclerView, so the binding has to happen before getDataList runs.
        adapter.bindToRecyclerView(recyclerView);
        getDataList();
    }

    private void getDataList() {
        SaveUserInfoManager info=SaveUserInfoManager.getInstance(context);
        NetWork.getInstance().getFeedbackList(info.get("uid"), new OkHttpClientManager.ResultCallback<FeedBackRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {
                adapter.setEmptyView(R.layout.view_empty);
            }

            @Override
            public void onResponse(FeedBackRecordResult result) {
                if (result==null){
                    adapter.setEmptyView(R.layout.view_empty);
                    return;
                }
                // Status "1" is the success case; the records are appended to the same list the
                // adapter already holds, so notifying it is enough.
                if (result.getA().equals("1")){
                    listData.addAll(result.getC());
                    adapter.notifyDataSetChanged();
                    // All records arrive in one reply, so loadMoreEnd is called straight away and
                    // no further page is ever requested.
                    adapter.loadMoreEnd();
                }else {
                    adapter.setEmptyView(R.layout.view_empty);
                }

            }
        });
    }
}
