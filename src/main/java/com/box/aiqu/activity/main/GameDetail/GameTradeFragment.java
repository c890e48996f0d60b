/*
 * Lists trade listings for one game with paged load-more, and opens the detail screen for a tapped
 * entry. lazyLoad reads gid from the arguments, builds the list and requests the first page. Each
 * later page is requested by the adapter's load-more listener calling getData again. pageCode is
 * the only paging state, and it advances after every response that carries data.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.deal.TradeDetail.DealDetailActivity;
import com.box.aiqu.adapter.func.GameTradeAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;

import java.util.ArrayList;

import okhttp3.Request;

public class GameTradeFragment extends LazyLoadFragment {
    @BindView(R.id.rv)
    RecyclerView rvTrade;
    private String gid = "";
    private String gameType = "";

    private GameTradeAdapter tradeAdapter;
    /**
     * Next page to request. It starts at 1 and only grows, because results are appended rather
     * than replaced.
     */
    private int pageCode = 1;
    /**
     * Sent as the order flag on every request; nothing here changes it.
     */
    private String ReverseOrder = "0";

    public static Fragment getInstance(String gid,String type) {
        Fragment f = new GameTradeFragment();
        Bundle args = new Bundle();
        args.putString("gid", gid);
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_trade;
    }

    @Override
    protected void lazyLoad() {
        Bundle mBundle =getArguments();
        if(mBundle!=null){
            gid = mBundle.getString("gid");
            gameType = mBundle.getString("type");
        }
        initView();
    }

    private void initView() {
        initRV();
        getData();
    }

    private void initRV() {
        rvTrade.setLayoutManager(new LinearLayoutManager(mActivity));
        tradeAdapter = new GameTradeAdapter(new ArrayList<>());
        rvTrade.setAdapter(tradeAdapter);

        // Reaching the end of the list calls getData, which fetches the page in pageCode.
        tradeAdapter.setOnLoadMoreListener(() -> getData(), rvTrade);
        // Shown while the adapter holds no items.
        tradeAdapter.setEmptyView(R.layout.view_empty);

        tradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail screen with the item's id, its sell value and a fixed 2.
            DealDetailActivity.startSelf(mActivity, tradeAdapter.getItem(position).getId(), tradeAdapter.getItem(position).getSell(), 2);
        });
    }

    private void getData() {
        showLoadingDialog();
        // The constant "1" argument is sent unchanged on every page.
        NetWork.getInstance().getGameDetailTradeData(gid, SaveUserInfoManager.getInstance(mActivity).get("uid"), ReverseOrder, String.valueOf(1), String.valueOf(pageCode), new OkHttpClientManager.ResultCallback<DealBean>() {
            @Override
            public void onResponse(DealBean response) {
                dismissLoadingDialog();
                if (response != null && response.getData() != null) {
                    if (response.getData().getLists() != null && response.getData().getLists().size() != 0) {
                        tradeAdapter.addData(response.getData().getLists());
                    }
                    // With total_page 3, pages 1 and 2 call loadMoreComplete so scrolling can
                    // fetch more, and page 3 calls loadMoreEnd.
                    if (response.getData().getNow_page() < response.getData().getTotal_page()) {
                        tradeAdapter.loadMoreComplete();
                    } else {
                        tradeAdapter.loadMoreEnd();
                    }
                    // Advances even when the page held no items, so the next call asks for the
                    // following page.
                    pageCode++;
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                // pageCode is not advanced on error, so a retried load-more requests the same page
                // again.
                tradeAdapter.loadMoreFail();
            }
        });
    }
}
