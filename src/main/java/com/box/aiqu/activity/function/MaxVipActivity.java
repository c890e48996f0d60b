/*
 * Shows a paged list of games for one category at a time, with one tab per category. initView sets
 * up the list, tabs and load-more, then getTypeData fetches the categories. Adding the first tab
 * to the empty TabLayout selects it, and that selection runs getData for page 1. Tab changes and
 * load-more both go through getData and share pagecode, isDataOver and gameTypeId, which is the
 * category whose replies are accepted. Results are appended to datas, the list the adapter was
 * built on, so each change is followed by notifyDataSetChanged.
 */
package com.box.aiqu.activity.function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.box.aiqu.util.RegisterDialogUtil;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 满V专区
 */
public class MaxVipActivity extends BaseActivity {
    /**
     * Rows shown by the adapter. GameAdapter is given this list once, so it is cleared and
     * appended in place and never replaced.
     */
    private List<AllGameResult.ListsBean> datas;
    /**
     * Categories in tab order: tab position i maps to element i, which onTabSelected relies on.
     */
    private List<GameTypeResult.CBean> CategoryDatas;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private GameAdapter adapter;
    private TabLayout mTablayout;
    public int positionItem;

    /**
     * Set once a reply reports its page as the last, so load-more ends instead of requesting. Each
     * tab selection resets it.
     */
    private boolean isDataOver = false;
    private int primaryTextColor;
    private String type = "re";
    /**
     * Page most recently requested for the current category; starts at 1.
     */
    private int pagecode = 1;
    public static String gid = "";
    private String edition = "BT";
    /**
     * Id of the category now shown. Replies for any other id are dropped, and onError rolls
     * pagecode back only while this still matches.
     */
    private String gameTypeId = "";

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "满V专区");
        datas = new ArrayList<>();
        CategoryDatas = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.speed_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter holds the datas list itself, so the later clear and addAll calls are what
        // change the rows.
        adapter = new GameAdapter(context, R.layout.item_game, datas, edition);
        recyclerView.setAdapter(adapter);
        primaryTextColor = getResources().getColor(R.color.primaryTextColor);
        mTablayout = (TabLayout) findViewById(R.id.tab_layout);
        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                gameTypeId = CategoryDatas.get(tab.getPosition()).getId();
                // Changing category starts again at page 1, which clears the list first. pagecode
                // and isDataOver are reset here, so paging after a switch starts fresh.
                pagecode = 1;
                isDataOver = false;
                getData(1, gameTypeId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab){
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The work runs 2000 ms later on the UI thread. loadMoreComplete is called right
                // after the request is sent, not when its reply arrives; the new rows appear later
                // through onResponse.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDataOver) {
                            adapter.loadMoreEnd();
                        } else {
                            // pagecode is raised before the request is sent. onError lowers it again,
                            // so a failed page is asked for on the next load.
                            pagecode++;
                            getData(pagecode, gameTypeId);
                            adapter.loadMoreComplete();
                        }
                    }

                }, 2000);
            }

        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the game by the id of the tapped row; position indexes datas directly.
                Util.gotoGame(context, datas.get(position).getId(), "", false);
            }
        });

        // Only categories are requested here. The first page of games comes from the tab selection
        // that follows once the tabs are added.
        getTypeData();
    }

    /**
     * 获取游戏数据
     */
    private void getData(final int page, final String gameTypeid) {
        // Page 1 always starts from an empty list. Later pages add to it; a reply arriving late
        // for an old category is ignored.
        if (page == 1 && datas != null) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        // The callback compares the captured page and gameTypeid with the current fields, because
        // several requests may be in flight after quick tab switches or scrolls.
        NetWork.getInstance().requestMaxVipGameUrl(AppService.phoneType, gameTypeid, APPUtil.getAgentId(context), SaveUserInfoManager.getInstance(context).get("imei"), page, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Example: page 3 fails while pagecode is 3 and the tab is unchanged, so pagecode
                // goes back to 2 and the next load-more asks for 3 again. A failed page 1 leaves
                // pagecode alone, and a failure after a tab switch does not touch the new
                // category's count.
                if (page > 1 && page == pagecode && TextUtils.equals(gameTypeid, gameTypeId)) {
                    pagecode--;
                }
            }

            @Override
            public void onResponse(AllGameResult result) {
                // Any dialog open through RegisterDialogUtil is closed once a reply arrives; an
                // exception while closing is only printed.
                if (RegisterDialogUtil.isShowing()) {
                    try {
                        RegisterDialogUtil.dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (result == null) {
                    return;
                }
                if (!TextUtils.equals(gameTypeid, gameTypeId)) {
                    return;
                }
                // Uses >= so that a now_page past total_page still ends paging. The flag is
                // cleared when another tab is selected.
                if (result.getNow_page() >= result.getTotal_page()) {
                    // Example: now_page 4 with total_page 4 sets the flag, so the next load-more
                    // calls loadMoreEnd instead of asking for page 5.
                    isDataOver = true;
                }
                // The page is appended after any earlier pages of the same category.
                datas.addAll(result.getLists());
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void getTypeData() {
        // Categories are fetched for the same edition the adapter was built with.
        NetWork.getInstance().getGameType(edition, new OkHttpClientManager.ResultCallback<GameTypeResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GameTypeResult result) {
                if (result == null) {
                    return;
                }
                // Only a status of 1 uses the list in getC(); any other value shows getB() as a
                // toast and adds no tabs.
                if (result.getA() == 1) {
                    // An empty list adds no tab and loads nothing.
                    if (result.getC().isEmpty()) {
                        return;
                    }
                    gameTypeId = result.getC().get(0).getId();
                    pagecode = 1;
                    // CategoryDatas must be filled before addTab, because selecting the first tab
                    // makes onTabSelected read CategoryDatas by position.
                    CategoryDatas.addAll(result.getC());
                    for (int i = 0; i < CategoryDatas.size(); i++) {
                        mTablayout.addTab(mTablayout.newTab().setText(CategoryDatas.get(i).getName()));
                    }
                    mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    mTablayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                    // Unselected tab text is black; the selected tab text and the indicator use
                    // primaryTextColor, read in initView.
                    mTablayout.setTabTextColors(Color.BLACK, primaryTextColor);
                    mTablayout.setSelectedTabIndicatorColor(primaryTextColor);
                } else {
                    Util.toast(context, result.getB());
                }
            }
        });
    }

    /**
     * Needs no extras; everything is loaded from the network once the screen starts.
     */
    public static void startself(Context context) {
        Intent intent = new Intent(context, MaxVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutView() {
        // This layout must hold the speed_rv list and the tab_layout views that initView looks up.
        return R.layout.fragment_speed;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No event bus subscription, so onEventComming has nothing to handle.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
