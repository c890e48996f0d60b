/*
 * Shows one paged list of messages for a category number, fetched from the network, opening a web
 * page when an item is tapped. getInstance stores the category in the arguments, onCreate reads it
 * into index, and lazyLoad builds the adapter, list and pull-to-refresh before starting a refresh.
 * Refresh resets pagecode to 1 and load-more raises it; both go through getAllMessageData, which
 * clears the list for page 1 and appends each returned page. datas is shared by the adapter and
 * the click handler, so it is only changed in place.
 */
package com.box.aiqu.activity.function.ActivityCenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.forpublic.H5WebActivity;
import com.box.aiqu.adapter.func.EventAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.MessageNewsResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MessageChildFragment extends LazyLoadFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private LinearLayoutManager mLayoutManager;
    private EventAdapter eventAdapter;

    /**
     * Category sent with each request; stays 0 when the fragment has no arguments.
     */
    private int index;
    private int pagecode = 1;
    /**
     * Created in lazyLoad, so it is null before then; getAllMessageData checks for that before
     * clearing.
     */
    private List<MessageNewsResult.ListsBean> datas;

    /**
     * index 为请求的消息分类
     */
    public static Fragment getInstance(int index) {
        // The category goes through the arguments Bundle so onCreate can read it back when the
        // fragment is recreated.
        MessageChildFragment fragment = new MessageChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt("index");
        }
    }

    @Override
    protected void lazyLoad() {
        datas = new ArrayList<>();
        // The adapter keeps a reference to datas, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        eventAdapter = new EventAdapter(R.layout.item_event, datas);
        //item 点击 跳转详情
        eventAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas, and that item's openurl is opened in H5WebActivity with
                // a fixed title.
                H5WebActivity.startSelf(getContext(), datas.get(position).getOpenurl(), "资讯详情");
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.message_rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.message_srl);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ends the spinner after a one-second delay, whatever the request returns.
                refreshlayout.finishRefresh(1000);
                // Resetting here makes the next load-more ask for page 2.
                pagecode = 1;
                getAllMessageData(pagecode);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request and is lowered again when the request
                // fails, so the next load-more asks for the failed page again.
                pagecode++;
                getAllMessageData(pagecode);
            }
        });

        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(eventAdapter);
        // Fires the refresh listener above, so page 1 loads without the user pulling.
        refreshLayout.autoRefresh();
    }

    private void getAllMessageData(int page) {
        // Clearing happens before the request, so the list shows empty while page 1 loads.
        if (page == 1) {
            if (datas != null) {
                datas.clear();
                eventAdapter.notifyDataSetChanged();
            }
        }

        // The callback captures page, so onError compares the page that failed with the current
        // pagecode.
        NetWork.getInstance().getGameMessageUrl(index, APPUtil.getAgentId(mActivity), page, new OkHttpClientManager.ResultCallback<MessageListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rolls back only if no later refresh or load-more has changed pagecode. Example:
                // page 3 fails while pagecode is 3, so pagecode becomes 2; if a refresh has since
                // set it to 1, it is left alone. Page 1 is never rolled back.
                if (page > 1 && page == pagecode) {
                    pagecode = page - 1;
                }
                // Called on both error and response so the load-more footer always stops.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(MessageListResult result) {
                refreshLayout.finishLoadMore();
                if (result != null && result.getData() != null && result.getData().getLists() != null) {
                    // An empty page returns early without notifying the adapter; items cleared
                    // by a refresh were already removed from the screen when the list was cleared.
                    if (result.getData().getLists().size() == 0) {
                        eventAdapter.setEmptyView(loadEmptyView("暂无内容～"));
                        return;
                    }

                    // For example, now_page 5 of total_page 5 marks the end, so further load-more
                    // is disabled, but that last page's items are still added below.
                    if (result.getData().getNow_page() >= result.getData().getTotal_page()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    datas.addAll(result.getData().getLists());
                    eventAdapter.notifyDataSetChanged();
                } else {
                    // A null result, or a missing data or list, is shown like an empty page.
                    eventAdapter.setEmptyView(loadEmptyView("暂无内容～"));
                }
            }

        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_message_child;
    }

    /**
     * Response envelope parsed by the network callback; getAllMessageData reads only getData and
     * does not consult ccode or msg.
     */
    public static class MessageListResult {

        int ccode;
        String msg;
        MessageNewsResult data;

        public int getCcode() {
            return ccode;
        }

        public void setCcode(int ccode) {
            this.ccode = ccode;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public MessageNewsResult getData() {
            return data;
        }

        public void setData(MessageNewsResult data) {
            this.data = data;
        }

    }
}
