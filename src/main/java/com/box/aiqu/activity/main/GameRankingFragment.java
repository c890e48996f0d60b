/*
 * Shows a ranking page: a tab row of categories from the server, and a game list for the selected
 * tab. lazyLoad sets up the tab listener and the list, then getTypeData adds one tab per category.
 * TabLayout selects the first tab as it is added, which fires onTabSelected and so loads that
 * tab's list through getData. tabTitleList and the tabs stay index-aligned, and getData relies on
 * this to find the sort key for the selected tab.
 */
package com.box.aiqu.activity.main;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.adapter.main.NewGameTop10Adapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RankGamesResult;
import com.box.aiqu.domain.RankingTypeResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GameRankingFragment extends LazyLoadFragment{

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rv_newserver)
    RecyclerView rv;

    /**
     * Element i holds the category for tab i. getData reads it by the selected tab's position.
     */
    private List<RankingTypeResult.CBean> tabTitleList = new ArrayList<>();
    /**
     * The adapter shares this list, and getData replaces its contents in place.
     */
    private List<RankGamesResult.ListsBean> mNewGameDatas = new ArrayList<>();
    private NewGameTop10Adapter rankAdapter;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_ranking;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void lazyLoad() {
        // With the indicator hidden, only the background and text color swapped by the listener
        // below mark the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 选中了tab的逻辑
                View v = tab.getCustomView();
                if (v != null) {
                    TextView textView = v.findViewById(R.id.tv_tab);
                    textView.setBackgroundResource(R.drawable.yelolow_bg);
                    textView.setTextColor(getResources().getColor(R.color.common_white));
                }
                // Each selection fetches the list again. Reselecting the current tab does nothing.
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 未选中tab的逻辑
                View v = tab.getCustomView();
                if (v != null) {
                    TextView textView = v.findViewById(R.id.tv_tab);
                    textView.setBackgroundResource(R.drawable.gray_bg5);
                    textView.setTextColor(getResources().getColor(R.color.colorgray));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        rankAdapter = new NewGameTop10Adapter(R.layout.item_newgame_top10, mNewGameDatas);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This check skips any click position past the current list.
                if (position < mNewGameDatas.size()) {
                    Util.gotoGame(mActivity, mNewGameDatas.get(position).getId(), "0", false);
                }
            }
        });
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(mActivity);
        rv.setLayoutManager(manager);
        rv.setAdapter(rankAdapter);
        getTypeData();
    }


    private void getTypeData() {
        NetWork.getInstance().getRankingType(APPUtil.getAgentId(mActivity), new OkHttpClientManager.ResultCallback<RankingTypeResult>() {
            @Override
            public void onResponse(RankingTypeResult result) {
                // Only an "a" of "1" adds tabs. Any other value leaves the row empty and loads no
                // list.
                if ("1".equals(result.getA())) {
                    for (int i = 0; i < result.getC().size(); i++) {
                        // The category must be in the list before addTab. Adding the first tab
                        // selects it at once, and the resulting getData call reads tabTitleList at
                        // index 0.
                        tabTitleList.add(result.getC().get(i));
                        tabLayout.addTab(tabLayout.newTab());
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(R.layout.view_tab);
                            View v = tab.getCustomView();
                            if (v != null) {
                                TextView textView = v.findViewById(R.id.tv_tab);
                                textView.setText(result.getC().get(i).getName());
                                // The first tab was selected during addTab, before this custom
                                // view existed, so the listener could not style it. It gets the
                                // selected look here instead.
                                if (i == 0) {
                                    textView.setBackgroundResource(R.drawable.yelolow_bg);
                                    textView.setTextColor(getResources().getColor(R.color.common_white));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    private void getData() {
        showLoadingDialog();
        // The sort key comes from the selected tab's category. The page number is always 1, so
        // each tab shows a single page.
        NetWork.getInstance().getRankList(tabTitleList.get(tabLayout.getSelectedTabPosition()).getSort(),1,
                APPUtil.getAgentId(mActivity), SaveUserInfoManager.getInstance(mActivity).get("imei"), new OkHttpClientManager.ResultCallback<RankGamesResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                        LogUtils.e("排行榜报错："+e.toString());
                    }

                    @Override
                    public void onResponse(RankGamesResult result) {
                        dismissLoadingDialog();
                        if (result != null && result.getLists() != null) {
                            // The new result replaces the old one, so switching tabs never mixes
                            // lists.
                            mNewGameDatas.clear();
                            mNewGameDatas.addAll(result.getLists());
                            rankAdapter.notifyDataSetChanged();
                        } else {
                            // When the result or its lists is null, the old rows stay and the
                            // adapter is put into its load-more-failed state.
                            rankAdapter.loadMoreFail();
                        }
                    }
                });
    }

}
