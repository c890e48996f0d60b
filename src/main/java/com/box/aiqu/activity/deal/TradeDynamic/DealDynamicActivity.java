/*
 * Shows a paged list of completed deals with pull-to-refresh and scroll-to-load-more. initView
 * creates allDealData before initViews builds the adapter around that same list, then requests
 * page 1. Each response is merged into the list by id, and then page_next advances and page_total
 * is taken from the server. Load-more stops once page_next passes page_total. Network callbacks
 * and the load-more listener post codes 101, 102 and 103 to the Handler, which moves the adapter's
 * footer to end, complete or fail. Refreshes are refused if one was attempted less than ten
 * seconds earlier.
 */
package com.box.aiqu.activity.deal.TradeDynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.deal.TradeDetail.DealDetailActivity;
import com.box.aiqu.adapter.deal.DealAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 成交动态
 */
public class DealDynamicActivity extends BaseActivity implements View.OnClickListener {

    private TextView activityTitle;
    private ImageView imageLeft;

    // for data
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private DealAdapter adapter;
    /**
     * The adapter holds this same instance and is told of in-place changes through
     * notifyDataSetChanged, so the field must not be reassigned after the adapter is created.
     */
    private List<DealBean.CBean.ListsBean> allDealData;

    // 防频繁刷新
    private long lastClickTime = 0;
    /**
     * Minimum gap between refresh attempts, in milliseconds: 10 * 1000 = 10000.
     */
    private long RESTRICT_TIME = 10 * 1000;
    // 加载更多
    private int page_next = 1;
    /**
     * page_next is the page the next request asks for, and page_total is the last total the server
     * reported; both start at 1 so the first request asks for page 1.
     */
    private int page_total = 1;
    /**
     * Message codes: 101 marks load-more as ended, 102 as complete and 103 as failed. The
     * callbacks post them with a delay, and the adapter calls then run on this Handler's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    adapter.loadMoreEnd();
                    break;
                case 102:
                    adapter.loadMoreComplete();
                    break;
                case 103:
                    adapter.loadMoreFail();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_dynamic;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        // Must exist before initViews, because the adapter is constructed around this list.
        allDealData = new ArrayList<>();

        initViews();
        getDealList();
    }

    private void initViews() {
        activityTitle = (TextView)findViewById(R.id.toolbar_title);
        activityTitle.setText("成交动态");
        imageLeft = (ImageView)findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_dynamic);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh within 10 s of the previous attempt is refused, and the spinner is
                // turned off here because no request is sent that would stop it.
                if (isFrequentlyClick()) {
                    Util.toast(context, "不要频繁刷新！");
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    getDealList_refresh();
                }
            }
        });

        adapter = new DealAdapter(R.layout.item_deal, allDealData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 交易详情Activity
                DealDetailActivity.startSelf(DealDynamicActivity.this, allDealData.get(position).getId(), allDealData.get(position).getSell(), 2);
            }
        });

        RecyclerView newrecyclerView = (RecyclerView) findViewById(R.id.recycler_dynamic);
        newrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newrecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        newrecyclerView.setAdapter(adapter);
        //监听上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (page_next > page_total) {
                    handler.sendEmptyMessageDelayed(101, 1000);
                } else {
                    getDealList();
                }
            }
        }, newrecyclerView);
    }


    /**
     * lastClickTime is updated on every call, even a refused one. The first call compares against
     * 0 and so returns false. Example: attempts at t=0 s, 5 s and 12 s give false, true and then
     * true again, because the 5 s attempt moved the window forward and 12 − 5 = 7 s ≤ 10 s.
     */
    public boolean isFrequentlyClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        lastClickTime = currentTime;
        if (timeD <= RESTRICT_TIME) {
            flag = true;
        }
        return flag;
    }

    /**
     * The list is cleared first so the id check in getDealList does not drop fresh items that
     * match old ones. Paging is reset so that the response for page 1 passes the now_page check.
     */
    private void getDealList_refresh() {
        allDealData.clear();
        adapter.notifyDataSetChanged();
        page_next = 1;
        page_total = 1;
        getDealList();
    }
    // 请求接口
    private void getDealList() {
        showLoadingDialog();
        // Sends an empty first argument, the stored uid, "0", "2" and page_next written as a
        // decimal string.
        NetWork.getInstance().requestHaveSelledDealList("",
                SaveUserInfoManager.getInstance(context).get("uid"),
                "0", String.valueOf(2), String.format("%d", page_next),
                new OkHttpClientManager.ResultCallback<DealBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                        // After a failure the footer switches to its retry state and the refresh
                        // spinner stops. page_next is left unchanged, so the next attempt asks for
                        // the same page again.
                        handler.sendEmptyMessageDelayed(103, 100);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(DealBean response) {
                        dismissLoadingDialog();
                        handler.sendEmptyMessageDelayed(102, 100);
                        swipeRefreshLayout.setRefreshing(false);
                        // A positive code counts as success. parseInt throws NumberFormatException
                        // if the code is not numeric.
                        if (Integer.parseInt(response.getCode()) > 0) {
                            int now_page = response.getData().getNow_page();

                            // Only the page this screen expects is applied. Example: if two
                            // requests both ask for page 2, the second reply arrives after
                            // page_next has become 3 and is ignored.
                            if (page_next == now_page) {
                                // An item is appended only if no item with the same id is already
                                // in the list. This check compares each new item against the whole
                                // list.
                                for (int i = 0; i < response.getData().getLists().size(); i++) {
                                    boolean has_add = false;
                                    for (int j = 0; j < allDealData.size(); j++) {
                                        if (response.getData().getLists().get(i).getId().equals(allDealData.get(j).getId())) {
                                            has_add = true;
                                            break;
                                        }
                                    }
                                    if (!has_add) {
                                        allDealData.add(response.getData().getLists().get(i));
                                    }
                                }
                                adapter.notifyDataSetChanged();

                                // The page advances only when a page has been merged, so the next
                                // load-more asks for the following page.
                                page_next++;
                                page_total = response.getData().getTotal_page();
                            }
                        } else {
                            LogUtils.e("获取成交动态返回数据失败");
                        }
                    }
                }
        );

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
        }
    }

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, DealDynamicActivity.class);
        context.startActivity(intent);
    }
}
