/*
 * Shows a paged list of transfer games with pull-to-refresh, delayed load-more and keyword search.
 * initView builds the list over `datas` and loads page 1. Load-more advances `pageCode` and calls
 * getData, which appends each page. Refresh and search both bump `mRequestSerial`; every callback
 * captured the serial it started with and drops its result if the value has moved on, so a
 * superseded request never appends into a list that was cleared after it started. `isDataOver`
 * decides whether load-more fetches again or ends the list.
 */
package com.box.aiqu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.adapter.GameAdapter;
import com.box.aiqu.domain.AllGameResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.TransGameDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TransferZoneFragment extends BaseFragment{

    private RecyclerView recyclerView;
    private GameAdapter adapter;
    private EditText et_charge_title;
    /**
     * Backing list given to the adapter; it is cleared and appended in place, and
     * notifyDataSetChanged follows each change.
     */
    private List<AllGameResult.ListsBean> datas;
    private SwipeRefreshLayout swipeRefreshLayout;

    private String transfer;

    /**
     * Number of the last page requested; starts at 1 and is reset to 1 by refresh.
     */
    private int pageCode = 1;
    /**
     * Set once the server reports the last page, or by any search; only refresh clears it.
     */
    private boolean isDataOver;
    /**
     * Generation counter for requests: refresh and search increment it, and callbacks compare
     * against the value they captured.
     */
    private int mRequestSerial;

    private String mLastSearchName = "";

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_transfer;
    }

    public static TransferZoneFragment getInstance(){
        return new TransferZoneFragment();
    }

    @Override
    protected void initView() {
        // The list exists before the adapter is built over it and before any callback appends to
        // it.
        datas= new ArrayList<>();
        context = getActivity();

        et_charge_title = (EditText) fragment_view.findViewById(R.id.etSearch);
        et_charge_title.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; returning false keeps the editor's own
                // handling of the action.
                if(actionId == 3){
                    doSearch();
                }
                return false;
            }
        });

        recyclerView = (RecyclerView) fragment_view.findViewById(R.id.fragment_transfer_rv);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(manager);
        adapter = new GameAdapter(R.layout.item_transfergame ,datas,"BT");
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The decision is deferred 2000 ms, so isDataOver is read as it stands after any
                // pending response has had time to land.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (isDataOver){
                            adapter.loadMoreEnd();
                        }else {
                            // pageCode is advanced before the request and rolled back if that
                            // page fails.
                            pageCode++;
                            getData(pageCode);
                            // Load-more is marked complete as soon as the request is sent, not
                            // when its page arrives.
                            adapter.loadMoreComplete();
                        }
                    }
                },2000);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter shows, so it maps straight to the
                // tapped game.
                TransGameDetailActivity.startself(context,datas.get(position).getId());
            }
        });

        // The first load runs with serial 0, before any refresh or search can have bumped it.
        getData(pageCode);

        //刷新
        swipeRefreshLayout =(SwipeRefreshLayout) fragment_view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The serial is bumped before the list is cleared, so a page or search still in
                // flight is discarded instead of being appended to the fresh list.
                isDataOver = false;
                pageCode = 1;
                mRequestSerial++;
                datas.clear();
                adapter.notifyDataSetChanged();
                getData(pageCode);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    public void getData(final int page){
        // Captured now and compared in the callbacks; a refresh or search started meanwhile makes
        // this request stale.
        final int serial = mRequestSerial;
        NetWork.getInstance().requestTransferGame(page, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                if (serial != mRequestSerial) {
                    return;
                }
                // Rolls back only if this page is still the newest and above 1: load-more moves
                // pageCode from 2 to 3, page 3 fails, pageCode returns to 2 and the next load-more
                // asks for 3 again. A failed page 1 leaves it at 1.
                if (page == pageCode && page > 1) {
                    pageCode--;
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(AllGameResult response) {
                if(response == null || serial != mRequestSerial){
                    return;
                }

                // For example now_page 3 of total_page 3 sets the flag, and the next load-more
                // calls loadMoreEnd.
                if (response.getNow_page() >= response.getTotal_page() ){
                    isDataOver = true;
                }

                datas.addAll(response.getLists());
                adapter.notifyDataSetChanged();
                // Clears the spinner on a non-null response; null responses leave it spinning.
                swipeRefreshLayout.setRefreshing(false);
            }

        });

    }

    private void doSearch(){
        // The text is kept even when empty, and the search is sent with it as is.
        mLastSearchName = et_charge_title.getText().toString();
        SearchGame();
    }

    public void SearchGame(){
        // Search replaces the list instead of appending, and always asks for page "0"; load-more
        // stays ended until a refresh.
        isDataOver = true;
        // Invalidates pending page requests so they cannot append to the list cleared below.
        mRequestSerial++;
        final int serial = mRequestSerial;
        // A refresh still running is dropped by the serial, so its spinner stops here.
        swipeRefreshLayout.setRefreshing(false);
        datas.clear();
        adapter.notifyDataSetChanged();
        NetWork.getInstance().requestSearchTransferGame(mLastSearchName,"0", new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(AllGameResult response) {
                if(response == null || serial != mRequestSerial){
                    return;
                }

                if (response.getNow_page() >= response.getTotal_page() ){
                    isDataOver = true;
                }

                // Search results go into the list that was just emptied, so they replace the
                // earlier contents.
                datas.addAll(response.getLists());
                adapter.notifyDataSetChanged();
            }

        });
    }
}
