/*
 * Shows a paged, vertical list of speed-up games filtered by a category the user picks from
 * scrollable tabs. initView builds the tabs and list, then starts two requests at once: one for
 * the categories and one for page 1 with an empty category id. getData, the load-more callback,
 * the tab listener and both network replies all read and change the same fields: pagecode,
 * totalPage, isDataOver and gameTypeId. A reply is added to the list only while its category id
 * still matches gameTypeId, so a reply for a category that is no longer selected is dropped.
 */
package com.box.aiqu.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.main.GameAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.AllGameResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameTypeResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SpeedUpActivity extends BaseActivity {

    public int positionItem;
    //是否到底
    private boolean isDataOver = false;

    private String type = "re";
    private int pagecode = 1;
    /**
     * Page count from the latest accepted reply; it stays 0 until one arrives, so an early
     * load-more sees pagecode 1 <= 0 as false and ends paging.
     */
    private int totalPage = 0;
    /**
     * Passed both to the adapter and to the category request.
     */
    private String edition = "BT";

    public static String  gid ="";

    private List<AllGameResult.ListsBean> datas;
    private LinearLayoutManager mLayoutManager;
    private GameAdapter adapter;
    private RecyclerView recyclerView;
    private TabLayout mTablayout;

    private List<GameTypeResult.CBean> CategoryDatas;
    private int primaryTextColor;
    /**
     * Empty until the categories arrive or a tab is chosen; getData compares each reply's id
     * against this field.
     */
    private String gameTypeId="" ;

    public static void startself(Context context) {
        context.startActivity(new Intent(context, SpeedUpActivity.class));
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_speed;
    }

    @Override
    protected void initView() {

        initTitle(R.id.navigation_title, R.id.tv_back, "加速专区");
        primaryTextColor = getResources().getColor(R.color.primaryTextColor);

        datas = new ArrayList<>();

        CategoryDatas = new ArrayList<>();

        mTablayout = (TabLayout) findViewById(R.id.tab_layout);
        // The tab position indexes CategoryDatas, because getTypeData adds tabs in the same order
        // as the list, both starting empty. Choosing a tab restarts at page 1 for that category.
        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                gameTypeId =CategoryDatas.get(tab.getPosition()).getId();
                pagecode = 1;
                getData(1, gameTypeId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.speed_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);

        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new GameAdapter(context, R.layout.item_game, datas, edition);
        recyclerView.setAdapter(adapter);
        // Waits 2000 ms, then checks the shared state. Example: with totalPage 3, pagecode 2 and
        // isDataOver false, page 3 is requested. Once the page 3 reply sets isDataOver, the next
        // call ends paging.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDataOver && pagecode <= totalPage) {
                            pagecode++;
                            getData(pagecode, gameTypeId);
                            // The spinner is marked complete as soon as the request is sent, not
                            // when it returns. A failed request steps the page back, so the next
                            // scroll asks for it again.
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 2000);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in datas, the list handed to the adapter, so rows and
                // clicks refer to the same entries.
                Util.gotoGame(context, datas.get(position).getId(), "", false);
            }
        });

        // Both requests start together and may return in either order. The page 1 reply is kept
        // only if gameTypeId is still empty when it arrives.
        getTypeData();
        getData(pagecode, gameTypeId);
    }


    /**
     * Fetches one page for a category and appends it to datas. Page 1 first clears the list, and
     * only replies whose category still matches the selection are applied.
     */
    private void getData(final int page, final String gameTypeId) {
        // The old rows are removed and the list redrawn before the request, so a category switch
        // never shows the previous rows under the new tab.
        if (page == 1 && datas != null) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        // a fresh first page starts a new list, so paging may continue again
        if (page == 1)
            isDataOver = false;
        LogUtils.d("getData  = " + gameTypeId);

        NetWork.getInstance().requestSpeedupGameUrl(AppService.phoneType,gameTypeId, APPUtil.getAgentId(context), SaveUserInfoManager.getInstance(context).get("imei"), page, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // The page is stepped back only if the failed page is the newest one requested. If
                // pagecode is 3 and page 3 fails, it becomes 2; a late failure of page 2 leaves it
                // at 3. Page 1 is never stepped back.
                if (page > 1 && page == pagecode)
                    pagecode--;
            }

            @Override
            public void onResponse(AllGameResult result) {
                if (result == null)
                    return;
                // a reply for a category that is no longer selected is ignored
                if (!gameTypeId.equals(SpeedUpActivity.this.gameTypeId))
                    return;

                totalPage = result.getTotal_page();
                // The reply marks the end when it is the last page. For example, total_page 4 and
                // now_page 4 set isDataOver, so load-more stops.
                if (result.getTotal_page() == result.getNow_page()) {
                    isDataOver = true;
                }
                // Appends; for page 1 the list was already emptied before the request.
                datas.addAll(result.getLists());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the categories for this edition and builds one tab for each. An error reply is shown
     * as a toast with its message; a network error is silently ignored.
     */
    private void getTypeData() {
        NetWork.getInstance().getGameType(edition,new OkHttpClientManager.ResultCallback<GameTypeResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GameTypeResult response) {
                if (response == null) {
                    return;
                }
                if (response.getA() == 1) {
                    // Only a code of 1 counts as success. The first category becomes the active
                    // filter; an empty list adds no tabs and keeps the games already shown.
                    if (response.getC().isEmpty()) {
                        return;
                    }
                    // Sets the filter and page but sends no game request itself.
                    gameTypeId =response.getC().get(0).getId();
                    pagecode = 1;
                    CategoryDatas.addAll(response.getC());
                    for (int i = 0; i < CategoryDatas.size(); i++) {
                        mTablayout.addTab(mTablayout.newTab().setText(CategoryDatas.get(i).getName()));
                    }
                    mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    mTablayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                    // Tabs that are not selected use black text; the selected tab and its
                    // indicator use the primary text color.
                    mTablayout.setTabTextColors(Color.BLACK, primaryTextColor);
                    mTablayout.setSelectedTabIndicatorColor(primaryTextColor);
                }else{
                    Util.toast(context,response.getB());
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false means this screen takes no event-bus events, so onEventComming is left
        // empty.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

}
