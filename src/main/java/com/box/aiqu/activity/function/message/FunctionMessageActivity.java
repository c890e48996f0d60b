/*
 * Shows a paged list of function messages in a vertical RecyclerView, fetching one page per
 * request and appending it to the rows already shown. initView builds the list and adapter,
 * requests page 1, then registers the adapter's load-more listener, which bumps pagecode and calls
 * getDataList again. The listener and getDataList's callbacks share listData, pagecode and
 * isLoadMoreEnd. A successful response appends rows and sets the end flag once the server's
 * current page equals its total. A failed request steps the page back and marks the load-more as
 * failed.
 */
package com.box.aiqu.activity.function.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.func.FunctionMessageAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.FunctionMessageResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class FunctionMessageActivity extends BaseActivity {

    /**
     * Same list instance the adapter renders, so rows appended here appear after
     * notifyDataSetChanged; nothing in this class clears it.
     */
    private List<FunctionMessageResult.ListsBean> listData;
    private FunctionMessageAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Page number sent to the server; starts at 1, grows on load-more and steps back when that
     * request fails.
     */
    private int pagecode = 1;
    /**
     * Set only by onResponse once the last page has arrived; from then on load-more requests stop
     * asking the server.
     */
    private boolean isLoadMoreEnd = false;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_function_message;
    }

    @Override
    protected void initView() {
        // title
        initTitle(R.id.navigation_title,R.id.tv_back,"消息中心");

        listData = new ArrayList<>();

        recyclerView = findViewById(R.id.rv_message);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new FunctionMessageAdapter(R.layout.item_func_message, listData);
        recyclerView.setAdapter(adapter);

        // The first page is fetched before the load-more listener exists, with pagecode still at
        // 1.
        getDataList();

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(isLoadMoreEnd){
                    adapter.loadMoreEnd();//数据全部加载完毕
                }else {
                    // The load-more state stays open until the request answers, so the footer
                    // waits on the request.
                    // Page is bumped before the request; a failed request steps it back so that
                    // page can be requested again.
                    pagecode++;
                    getDataList();
                }
            }
        }, recyclerView);

    }

    private void getDataList() {
        NetWork.getInstance().getFuncMessageList(pagecode, new OkHttpClientManager.ResultCallback<FunctionMessageResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Keeps the page at 1 or more; a failed first page leaves it at 1, and a failed
                // page 3 returns it to 2.
                if(pagecode > 1){
                    pagecode--;
                }
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(FunctionMessageResult response) {
                // Called before the null check, so the load-more footer leaves its loading state
                // even when the response is null.
                adapter.loadMoreComplete();//本次数据加载完毕
                if(response == null){
                    return;
                }
                listData.addAll(response.getLists());
                adapter.notifyDataSetChanged();
                // Equality decides the end: now_page 3 of total_page 3 sets the flag, while 2 of 3
                // leaves load-more open.
                if(response.getNow_page() == response.getTotal_page()){
                    isLoadMoreEnd = true;
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
