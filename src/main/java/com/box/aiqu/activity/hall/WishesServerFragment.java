/*
 * Shows server-opening times in four tabs, with each tab's position mapped to a request type from
 * 4 down to 1. Choosing a tab restyles the tab views, sets type and triggers a refresh. Refresh
 * resets page and lastTime before loading, while load-more raises page. getData sends gameType
 * (set through setEdition, and null if not set before the first load), page and type. It then
 * flattens each reply into header and item beans, starting a new header whenever an item's start
 * time differs from the previous item's.
 */
package com.box.aiqu.activity.hall;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.BaseDataBingingFragment;
import com.box.aiqu.adapter.main.BTServiceAdapter;
import com.box.aiqu.databinding.FragmentServerBinding;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.OldServerResult;
import com.box.aiqu.domain.SectionBTServerBean;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.TimeUtils;
import com.box.aiqu.util.Util;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class WishesServerFragment extends BaseDataBingingFragment<FragmentServerBinding> {


    private RecyclerView serviceRecycler;
    private BTServiceAdapter adapter;

    // 4 即将 3 今日 2 明日 1 未来
    private int type = 4;
    /**
     * Title index i corresponds to request type 4 - i.
     */
    private String[] titles = {"即将", "今日", "明日", "未来"};
    /**
     * Mixed list of section headers and server items, in display order.
     */
    private List<SectionBTServerBean> datas = new ArrayList<>();
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Start time of the last item appended, kept across pages so a time group that spans two pages
     * gets no second header. The empty string forces a header for the first item after a refresh.
     */
    private String lastTime = "";


    @Override
    protected void initView() {
        serviceRecycler = findViewById(R.id.recycler_service);
        refreshLayout = findViewById(R.id.service_refresh_layout);
        adapter = new BTServiceAdapter(R.layout.item_recycler_service, R.layout.header_tilte_server_layout, datas);
        // Rows whose bean has no server data, such as section headers, do nothing when tapped.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (position < datas.size()) {
                OldServerResult.ServerBean tData = datas.get(position).t;
                if (tData != null) {
                    Util.gotoGame(getActivity(), tData.getGid(), "0", false);
                }
            }
        });

        adapter.disableLoadMoreIfNotFullPage(serviceRecycler);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        serviceRecycler.setLayoutManager(manager);

        serviceRecycler.setAdapter(adapter);
        // Refresh resets lastTime along with page, so the first item of the new list opens with a
        // header.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            page = 1;
            lastTime = "";
            getData(type);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout12 -> {
            page++;
            getData(type);
        });
        // autoRefresh runs the refresh listener above, so the first load takes the same path as a
        // pull-to-refresh with type 4.
        refreshLayout.autoRefresh();

        initTab();
    }

    private void initTab() {
        // Tab 0 is styled as selected at start (16dp text, underline visible) to match the initial
        // type 4.
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mBinding.tab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_hall_tab_server);
                if (tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.tv);
                    tv.setText(titles[i]);
                    if (i == 0) {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tab.getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        mBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab is restyled: the selected one gets 16dp text and a visible line, and
                // the others get 14dp and an invisible line.
                for (int j = 0; j < mBinding.tab.getTabCount(); j++) {
                    TabLayout.Tab select = mBinding.tab.getTabAt(j);
                    if (select == null || select.getCustomView() == null) {
                        continue;
                    }
                    TextView tv = select.getCustomView().findViewById(R.id.tv);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, select.isSelected() ? 16 : 14);
                    select.getCustomView().findViewById(R.id.line).setVisibility(select.isSelected() ? View.VISIBLE : View.INVISIBLE);

                }
                // For example, position 2 ("明日") gives type 2. autoRefresh then reloads from page
                // 1 through the refresh listener.
                type = 4 - tab.getPosition();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_server;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }


    /**
     * Passed to the request as is; setEdition must run before the first load for the value to take
     * effect.
     */
    private String gameType;

    private void getData(final int pageType) {
        // Uses the page field rather than an argument, and sends pageType as a string.
        NetWork.getInstance().requestOpenService(gameType, page, String.valueOf(pageType), SaveUserInfoManager.getInstance(mActivity).get("imei"), new OkHttpClientManager.ResultCallback<OldServerResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(OldServerResult result) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Page 1 clears only when its reply arrives, so the old rows stay visible
                        // while the request is in flight.
                        if (page == 1) {
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // For example, items with start times T1, T1, T2 produce header, item,
                        // item, header, item. A pageType outside 1 to 4 adds items without any
                        // headers.
                        for (int i = 0; i < result.getServer().size(); i++) {
                            // a new start time begins a new section header
                            if (!lastTime.equals(result.getServer().get(i).getStart_time())) {
                                // Types 4 and 3 label headers "今日 | HH:mm", while types 2 and 1
                                // include the date as "MM-dd | HH:mm".
                                if (pageType == 4) {
                                    datas.add(new SectionBTServerBean(true, "今日 | " + TimeUtils.stampToDate(result.getServer().get(i).getStart_time(), "HH:mm")));
                                } else if (pageType == 3) {
                                    datas.add(new SectionBTServerBean(true, "今日 | " + TimeUtils.stampToDate(result.getServer().get(i).getStart_time(), "HH:mm")));
                                } else if (pageType == 2) {
                                    datas.add(new SectionBTServerBean(true, TimeUtils.stampToDate(result.getServer().get(i).getStart_time(), "MM-dd | HH:mm")));
                                } else if (pageType == 1) {
                                    datas.add(new SectionBTServerBean(true, TimeUtils.stampToDate(result.getServer().get(i).getStart_time(), "MM-dd | HH:mm")));
                                }
                            }
                            datas.add(new SectionBTServerBean(result.getServer().get(i)));
                            lastTime = result.getServer().get(i).getStart_time();
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
        );
    }

    public void setEdition(String gameType) {
        this.gameType = gameType;
    }
}
