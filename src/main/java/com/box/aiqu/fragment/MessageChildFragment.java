/*
 * Shows one message category as a paged list, with pull-to-refresh and loading of more pages on
 * scroll. initView builds the list around the shared datas list, which the adapter reads, and asks
 * for page 1. getAllMessageData clears datas when asked for page 1 and appends the items of each
 * reply. pagecode tracks the last page requested, and isDataOver stops scroll loading once a reply
 * reports its page as the last one. Tapping an item opens the detail screen for that item's game
 * id.
 */
package com.box.aiqu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.box.aiqu.R;
import com.box.aiqu.adapter.EventAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.MessageNewsResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.MessageDetailsActivity;
import com.box.aiqu.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MessageChildFragment extends BaseFragment implements EventAdapter.OnItemClickListener{

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager mLayoutManager;
    /**
     * Position of the last visible row, updated on every scroll; compared with the adapter's item
     * count to tell that the end of the list is on screen.
     */
    private int lastVisibleItem = 0;

    private EventAdapter eventAdapter;
    private List<MessageNewsResult.ListsBean> datas;

    /**
     * Message category taken from the "index" argument and sent with every request; stays 0 when
     * the fragment has no arguments.
     */
    private int index;
    /**
     * Last page requested: raised by scroll loading, set back to 1 by pull-to-refresh, and lowered
     * again by onError when that page fails.
     */
    private int pagecode = 1;
    /**
     * Stores index in the arguments rather than a field, so onCreate can read it back when the
     * system recreates the fragment.
     */
    public static Fragment getInstance(int index) {
        Fragment fragment = new MessageChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set when a reply's now_page equals its total_page; only pull-to-refresh clears it.
     */
    private boolean isDataOver = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(null != bundle){
            index = bundle.getInt("index");
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_message_child;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        datas = new ArrayList<>();
        eventAdapter = new EventAdapter(datas,this);
        recyclerView = (RecyclerView) fragment_view.findViewById(R.id.message_rv);
        refreshLayout = (SwipeRefreshLayout) fragment_view.findViewById(R.id.message_srl);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,android.R.color.holo_red_light,android.R.color.holo_orange_light,android.R.color.holo_green_light);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.e("swipeRefreshLayout刷新");
                // Clearing the end flag first lets scroll loading run again after the refreshed
                // first page arrives.
                isDataOver = false;
                getAllMessageData(1);
                pagecode = 1;

            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 items and lastVisibleItem at 9, 9 + 1 == 10, so the next page
                // is requested once scrolling stops.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem +1== eventAdapter.getItemCount()){
                    // 滑动到最后一项时加载下一页
                    if(!isDataOver){
                        pagecode = pagecode+1;
                        refreshLayout.setRefreshing(false);
                        LogUtils.e("onScrollStateChanged刷新");
                        getAllMessageData(pagecode);
                    }

                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition gives an adapter position, so it compares directly
                // with getItemCount in the listener above.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        recyclerView.setHasFixedSize(true);
        // The layout manager is created after the scroll listener is added; the listener reads it
        // only during a scroll, after setLayoutManager has run.
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(eventAdapter);

        getAllMessageData(1);
    }

    /**
     * Page 1 replaces the list: datas is emptied and the adapter notified before the request goes
     * out. Any other page appends to what is already shown.
     */
    private void getAllMessageData(final int page) {
        if(page == 1&&datas!=null){
            datas.clear();
            eventAdapter.notifyDataSetChanged();
        }
        NetWork.getInstance().getGameMessageUrl(index, page, new OkHttpClientManager.ResultCallback<MessageNewsResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rolls back only when the failed page is still the latest one requested. Example:
                // page 3 fails while pagecode is 3, so pagecode becomes 2 and the next scroll to
                // the end asks for page 3 again.
                if(page > 1 && page == pagecode){
                    pagecode = page - 1;
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(final MessageNewsResult response) {
                if(null == response){
                    return;
                }
                // The end flag is set before the null-list check, so a last page with no items
                // still stops scroll loading.
                if(response.getNow_page() == response.getTotal_page()){
                    isDataOver = true;
                }
                if(null == response.getLists()){
                    return;
                }

                // Items are appended in reply order after the rows already shown.
                datas.addAll(response.getLists());
                Log.d("datas","datas2："+datas.hashCode());
                eventAdapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(String gameId,String gameName) {
        // Only the game id is passed on; gameName is not used here.
        MessageDetailsActivity.startSelf(getContext(),gameId);
    }
}
