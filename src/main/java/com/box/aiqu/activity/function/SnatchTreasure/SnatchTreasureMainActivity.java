/*
 * Lists the treasures on offer in a two-column grid with the user's coin balance above, and opens
 * SnatchTreasureDetailActivity for a tapped item. initView wires the adapter and the refresh
 * listeners. onResume starts both loads each time the screen is shown: autoRefresh drives getData
 * through the refresh listener, and getUserGold fetches the balance in the background. The coin
 * label is first filled from the cached AppService user info and later overwritten by the fetched
 * value. datas is shared between the adapter, the click listener and getData, which clears it for
 * page 1 and appends later pages.
 */
package com.box.aiqu.activity.function.SnatchTreasure;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.func.SnatchTreasureAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.SnatchTreaSureResult;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 金币夺宝：进行中的夺宝商品和用户的金币，点击商品进入详情
 */
public class SnatchTreasureMainActivity extends BaseActivity {
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * One-based page index; refresh resets it to 1 and each load-more increments it before the
     * request.
     */
    private int pagecode = 1;
    /**
     * The adapter renders this same instance and the click listener indexes into it, so grid
     * positions match indices here.
     */
    private List<SnatchTreaSureResult.CBean.ListsBean> datas = new ArrayList<>();
    private SnatchTreasureAdapter adapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_snatch_treasure_main;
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
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "金币夺宝");
        // Shows the cached balance at once; getUserGold replaces it when the server answers.
        tvGold.setText("我的金币：" + AppService.getUserInfo().getGoldcoin());

        adapter = new SnatchTreasureAdapter(R.layout.item_snatch_treasure, datas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, SnatchTreasureDetailActivity.class);
                // The detail screen receives the id in the "treasure_id" extra; position comes
                // from the adapter, which indexes datas directly.
                intent.putExtra("treasure_id", datas.get(position).getId());
                startActivity(intent);
            }
        });
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pagecode = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Bumped before the call; onError undoes it for pages above 1, e.g. a failed page
                // 3 request leaves pagecode at 2.
                pagecode++;
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so progress and coins are current after a purchase in the
        // detail screen.
        smartRefreshLayout.autoRefresh();
        getUserGold();
    }

    private void getData() {
        // The page number is sent as a string, together with the login name from the cached user
        // info.
        NetWork.getInstance().getSnatchTreasureUrl(String.valueOf(pagecode), AppService.getUserInfo().getUser_login(),
                new OkHttpClientManager.ResultCallback<SnatchTreaSureResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (pagecode > 1) {
                            pagecode--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(SnatchTreaSureResult response) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Page 1 replaces the rows, later pages are appended.
                        if (pagecode == 1) {
                            datas.clear();
                        }
                        // On page 1 a missing body or list leaves an empty grid with the empty
                        // view; on later pages the rows already loaded stay, and the no-more-data
                        // state is not touched.
                        if (response == null || response.getC() == null || response.getC().getLists() == null) {
                            adapter.notifyDataSetChanged();
                            adapter.setEmptyView(loadEmptyView("暂无夺宝商品～"));
                            return;
                        }
                        // Example: now_page 2 of total_page 2 stops further load-more requests.
                        if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        datas.addAll(response.getC().getLists());
                        adapter.notifyDataSetChanged();
                        if (datas.isEmpty()) {
                            adapter.setEmptyView(loadEmptyView("暂无夺宝商品～"));
                        }
                    }
                });
    }

    /**
     * 获取用户金币
     */
    private void getUserGold() {
        // The user lookup runs off the main thread in doInBackground; only onPostExecute touches
        // tvGold.
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... voids) {
                // The uid comes from SaveUserInfoManager rather than from the cached AppService
                // user info.
                return GetDataImpl.getInstance(context)
                        .getGetUserInfo(SaveUserInfoManager.getInstance(context).get("uid"));
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                // A null result leaves the earlier balance shown; the isDestory check keeps a late
                // reply from writing into a finished activity.
                if (userInfo != null && !isDestory()) {
                    tvGold.setText("我的金币：" + userInfo.getGoldcoin());
                }
            }
        }.execute();
    }
}
