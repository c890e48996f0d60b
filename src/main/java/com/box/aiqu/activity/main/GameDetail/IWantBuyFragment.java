/*
 * Shows a paged list of buy requests for one game and lets a logged-in user add a buy request or
 * sell against one. getInstance stores the game id in the arguments, onCreate reads it back, and
 * lazyLoad builds the list and fetches page 1. The adapter's load-more callback fetches later
 * pages and shares pagecode and isLoadMoreEnd with getAddDataList's response handler. Both buttons
 * hand their data to the next screen through sticky EventBus posts, and a guest is sent to login
 * instead.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.deal.TradeSell.DealSellActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.main.IWantBuyListAdapter;
import com.box.aiqu.domain.AddBuyListResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class IWantBuyFragment extends LazyLoadFragment implements View.OnClickListener {


    private Button mBtnBuy;
    private RecyclerView recyclerView;

    private IWantBuyListAdapter adapter;
    /**
     * The adapter gets this list when it is built, and responses append to it and then notify the
     * adapter, so the list must not be replaced after lazyLoad.
     */
    private List<AddBuyListResult.ListsBean> buyListData;
    /**
     * The 1-based number of the last page requested; it goes up before each load-more fetch and
     * back down on error.
     */
    private int pagecode = 1;
    private String gid;
    /**
     * Set once the server reports the current page as the last one; after that, load-more only
     * shows the end footer.
     */
    private boolean isLoadMoreEnd = false;

    public static Fragment getInstance(String gid) {
        Fragment fragment = new IWantBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            gid = arguments.getString("gid");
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
    protected int setContentView() {
        return R.layout.fragment_buy;
    }

    @Override
    protected void lazyLoad() {
        buyListData = new ArrayList<>();
        mBtnBuy = (Button) findViewById(R.id.btn_go_add);
        mBtnBuy.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_buy);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new IWantBuyListAdapter(R.layout.item_buy, buyListData, gid, mActivity);
        recyclerView.setAdapter(adapter);
        getAddDataList();

        // Fires when the list is scrolled to its end. If pages remain, the footer is marked
        // complete and pagecode moves on before the fetch, so after page 2 the next scroll
        // requests page 3.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLoadMoreEnd) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                    pagecode++;
                    getAddDataList();
                }
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_sell:
                        if (AppService.isLogined) {
                            // Posted sticky so that the sell screen, started just after, can still
                            // read the chosen buy request's id once it subscribes.
                            EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.ADD_BUY_SELL_DATA, buyListData.get(position).getId()));
                            DealSellActivity.startSelfNew(mActivity);
                        } else {
                            LoginActivity.startSelf(mActivity);
                        }
                        break;
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_add:
                if (AppService.isLogined) {
                    // The same sticky hand-off, here carrying the game id to the add-buy screen.
                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.ADD_BUY_DATA, gid));
                    Util.skip(mActivity, AddBuyActivity.class);
                } else {
                    LoginActivity.startSelf(mActivity);
                }
                break;
        }
    }

    private void getAddDataList() {
        NetWork.getInstance().getBuyList(gid, pagecode, "android", new OkHttpClientManager.ResultCallback<AddBuyListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoes the increment so the next load-more retries the same page; loadMoreFail
                // shows the library's retry footer.
                pagecode--;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(AddBuyListResult buyListResult) {
                if (buyListResult == null) {
                    return;
                }
                buyListData.addAll(buyListResult.getLists());
                adapter.notifyDataSetChanged();
                // This is an equality test: with total_page 3, the response for page 3 sets the
                // flag, and the next scroll to the end shows the end footer instead of fetching.
                if (buyListResult.getNow_page() == buyListResult.getTotal_page()) {
                    isLoadMoreEnd = true;
                }
            }
        });
    }
}
