/*
 * Lists transfer-zone games page by page in a RecyclerView, with pull-to-refresh, scroll-triggered
 * paging and a keyboard search that replaces the list with one result set. getData and SearchGame
 * both append server results to the datas list and notify the adapter. pageCode tracks the last
 * page asked for, and isDataOver stops paging. mRequestSerial tags each request so that replies
 * arriving after a later refresh or search are dropped. A refresh resets the page, the serial and
 * the list before it reloads page 1.
 */
package com.box.aiqu.activity.main.transfer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.BaseFragment;
import com.box.aiqu.adapter.main.GameAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.AllGameResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TransferZoneFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private GameAdapter adapter;
    private List<AllGameResult.ListsBean> datas;
    private EditText et_charge_title;
    private SwipeRefreshLayout swipeRefreshLayout;

    private String transfer;
    /**
     * 1-based number of the last list page requested; refresh resets it to 1 and a failed page
     * request steps it back.
     */
    private int pageCode = 1;
    /**
     * True once a reply reports now_page at or past total_page (e.g. now_page 3 with total_page
     * 3), or as soon as a search starts; while true, load-more ends instead of fetching.
     */
    private boolean isDataOver;
    /**
     * Generation counter: refresh and search bump it, each request captures it, and replies
     * carrying an older value are ignored. E.g. page 2 is in flight with serial 0 when the user
     * pulls to refresh (serial becomes 1, list cleared); the late page-2 reply is then discarded
     * instead of being appended to the fresh list.
     */
    private int mRequestSerial;
    /**
     * Text of the last submitted search, sent as the keyword of the search request.
     */
    private String mLastSearchName = "";


    public static TransferZoneFragment getInstance() {
        return new TransferZoneFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_transfer;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Wires the search box, list, paging, item clicks and refresh handler, and starts loading page
     * 1.
     */
    @Override
    protected void initView() {
        datas = new ArrayList<>();
        context = getActivity();
        et_charge_title = fragment_view.findViewById(R.id.etSearch);
        et_charge_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        doSearch();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the key event unconsumed, so the editor's default
                // handling still runs after the search starts.
                return false;
            }
        });
        recyclerView = fragment_view.findViewById(R.id.fragment_transfer_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GameAdapter(context, R.layout.item_transfergame, datas, "BT");
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging is deferred 2000 ms, and isDataOver is read when the delay ends rather
                // than when the scroll happened.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDataOver) {
                            adapter.loadMoreEnd();
                        } else {
                            // `pageCode` is advanced before the request and stepped back if that
                            // page fails, so the next scroll asks for it again.
                            pageCode++;
                            getData(pageCode);
                            adapter.loadMoreComplete();
                        }
                    }
                }, 2000);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas directly, so this relies on the adapter showing the rows
                // of datas in the same order.
                TransGameDetailActivity.startself(context, datas.get(position).getId());
            }
        });

        getData(pageCode);

        swipeRefreshLayout = fragment_view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        //刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isDataOver re-enables paging, which a search leaves switched off.
                isDataOver = false;
                pageCode=1;
                // Bumping the serial before clearing makes any page or search reply still in
                // flight stale, so it cannot refill the emptied list with old rows.
                mRequestSerial++;
                datas.clear();
                adapter.notifyDataSetChanged();
                getData(pageCode);
            }
        });


    }

    private void doSearch() {
        mLastSearchName = et_charge_title.getText().toString();
        SearchGame();

    }

    public void SearchGame() {
        // Search results are shown as a single result set: paging is switched off up front so that
        // scrolling never mixes unfiltered pages into them, and only a pull-to-refresh brings the
        // paged list back.
        isDataOver = true;
        mRequestSerial++;
        final int serial = mRequestSerial;
        // A refresh still running is dropped by the serial, so its spinner stops here.
        swipeRefreshLayout.setRefreshing(false);
        datas.clear();
        adapter.notifyDataSetChanged();
        NetWork.getInstance().requestSearchTransferGame(mLastSearchName, "0", SaveUserInfoManager.getInstance(context).get("imei"), new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onResponse(AllGameResult data) {
                if (data == null || serial != mRequestSerial) {
                    return;
                }
                if (data.getNow_page() >= data.getTotal_page()) {
                    isDataOver = true;
                }
                datas.addAll(data.getLists());
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    public void getData(int pageCode) {
        // Captures the current generation so the callbacks can tell whether a refresh or search
        // has happened since this request was sent.
        final int serial = mRequestSerial;
        NetWork.getInstance().requestTransferGame(pageCode, SaveUserInfoManager.getInstance(context).get("imei"), new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onResponse(AllGameResult data) {
                if (data == null || serial != mRequestSerial) {
                    return;
                }
                if (data.getNow_page() >= data.getTotal_page()) {
                    isDataOver = true;
                }
                datas.addAll(data.getLists());
                adapter.notifyDataSetChanged();
                // Stops the pull-to-refresh spinner once page data has arrived; for plain paging
                // requests no refresh is running and this has no visible effect.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e) {
                if (serial != mRequestSerial) {
                    return;
                }
                // The parameter shadows the field, hence the qualified name. Only a page that is
                // still the latest request is stepped back, and never below 1. If page 3 fails
                // while pageCode is already 4, nothing changes. If page 3 fails with pageCode 3,
                // it becomes 2 and the next load-more asks for 3 again.
                if (pageCode == TransferZoneFragment.this.pageCode && pageCode > 1) {
                    TransferZoneFragment.this.pageCode--;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
