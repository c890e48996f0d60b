/*
 * Shows the user's feedback records in a vertical list, filled by one network request made during
 * setup. A reply with status "1" appends all its items and ends load-more. A null reply, any other
 * status or a network error shows the empty layout instead.
 */
package com.box.aiqu.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.adapter.FeedbackRecordAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.FeedBackRecordResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 我的投诉
 */

public class ComplaintFeedBackRecordActivity extends BaseActivity {

    /**
     * Shared with the adapter by reference, so rows appear by appending here and then calling
     * notifyDataSetChanged.
     */
    private List<FeedBackRecordResult.CBean> listData;
    private RecyclerView recyclerView;
    private FeedbackRecordAdapter adapter;
    private int pagecode = 1;
    private boolean isLoadMoreEnd = false;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_complaint_feedback_record;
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
        initTitle(R.id.navigation_title, R.id.tv_back, "我的反馈");
        listData = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rv_message);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new FeedbackRecordAdapter(R.layout.item_feedback_record, listData);
        recyclerView.setAdapter(adapter);
        // Ties the adapter to this list so the empty-view and load-more calls made in the request
        // callbacks act on it.
        adapter.bindToRecyclerView(recyclerView);

        getDataList();
    }


    private void getDataList() {
        NetWork.getInstance().getFeedbackList(new OkHttpClientManager.ResultCallback<FeedBackRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {
                adapter.setEmptyView(R.layout.view_empty);
            }

            @Override
            public void onResponse(FeedBackRecordResult result) {
                if (result == null) {
                    adapter.setEmptyView(R.layout.view_empty);
                    return;
                }
                // Only status "1" counts as success, and the rows are carried in getC.
                if (result.getA().equals("1")) {
                    listData.addAll(result.getC());
                    adapter.notifyDataSetChanged();
                    // The whole list arrives in this one reply, so load-more is ended at once and
                    // no further page is requested.
                    adapter.loadMoreEnd();
                } else {
                    adapter.setEmptyView(R.layout.view_empty);
                }
            }
        });
    }

}
