/*
 * Lists game servers grouped under start-time headers, with four tabs choosing the time range and
 * a SmartRefreshLayout driving both refresh and paging. initView sets up the adapter over datas,
 * the refresh and load-more listeners, and then the tabs. Selecting a tab sets type and calls
 * autoRefresh, whose listener resets page and lastTime before getData runs. getData sends
 * gameType, page, type and the stored "imei" value, then replaces or extends datas, adding a
 * header row whenever a server's start time differs from the previous one.
 */
package com.box.aiqu.activity.main.StartServer;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.BaseFragment;
import com.box.aiqu.adapter.main.BTServiceAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.OldServerResult;
import com.box.aiqu.domain.SectionBTServerBean;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.TimeUtils;
import com.box.aiqu.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class WishesServerFragment extends BaseFragment {

    /**
     * Bound by ButterKnife; initTab only styles tabs already in the layout and adds none.
     */
    @BindView(R.id.tab)
    TabLayout tabLayout;
    private RecyclerView serviceRecycler;
    private BTServiceAdapter adapter;
    private int type = 4;//类型4：即将 3：今日 2：明日 1：未来
    /**
     * Titles match tabs by index, and type = 4 - position maps indexes 0..3 to types 4..1.
     */
    private String[] titles = {"即将", "今日", "明日", "未来"};
    private String gameType;
    private List<SectionBTServerBean> datas = new ArrayList<>();
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Start time of the last row added. It carries over between pages, so a page that continues
     * the same time adds no new header, and only the refresh listener resets it to "".
     */
    private String lastTime = "";

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_server;
    }

    @Override
    protected void initView() {
        serviceRecycler = (RecyclerView) findViewById(R.id.recycler_service);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.service_refresh_layout);
        adapter = new BTServiceAdapter(R.layout.item_recycler_service, R.layout.header_tilte_server_layout, datas);
        // Header rows are stored in datas as well, so position indexes datas directly; the null
        // check skips any row that has no server bean.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < datas.size()) {
                OldServerResult.ServerBean serverBean = datas.get(position).t;
                if (serverBean != null) {
                    Util.gotoGame(getActivity(), serverBean.getGid(), "0", false);
                }
            }
        });
        adapter.disableLoadMoreIfNotFullPage(serviceRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        serviceRecycler.setLayoutManager(layoutManager);
        serviceRecycler.setAdapter(adapter);
        // Every pull and every autoRefresh restarts at page 1 and clears lastTime, so the first
        // row gets a header again.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            lastTime = "";
            getData(type);
        });
        // Load-more asks for the next page of the current type and keeps both lastTime and the
        // existing rows.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            getData(type);
        });
        // The first load goes through the same refresh listener with type still 4, the first tab.
        refreshLayout.autoRefresh();
        initTab();
    }


    /**
     * Gives each existing tab the custom layout and its title, and styles tab 0 as selected (16
     * dip text, visible line); a missing tab, or one whose custom view fails to inflate, is
     * skipped.
     */
    private void initTab() {
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            tab.setCustomView(R.layout.layout_event_tab);
            if (tab.getCustomView() == null) continue;
            TextView tv = tab.getCustomView().findViewById(R.id.tv);
            tv.setText(titles[i]);
            if (i == 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tab.getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
            }

        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Every tab is restyled on each selection, so only the selected one shows 16 dip
                // text and the line, and the rest get 14 dip text and an invisible line.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab t = tabLayout.getTabAt(i);
                    if (t != null && t.getCustomView() != null) {
                        TextView tv = t.getCustomView().findViewById(R.id.tv);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t.isSelected() ? 16 : 14);
                        View line = t.getCustomView().findViewById(R.id.line);
                        line.setVisibility(t.isSelected() ? View.VISIBLE : View.INVISIBLE);
                    }
                }
                // Example: position 2 gives type 4 - 2 = 2.
                type = 4 - tab.getPosition();
                // autoRefresh reaches getData through the refresh listener, so a tab change always
                // restarts at page 1 with lastTime cleared.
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


    /**
     * The type parameter shadows the field, so header formatting follows the value passed in.
     */
    private void getData(int type) {
        NetWork.getInstance().requestOpenService(gameType, page, String.valueOf(type),
                SaveUserInfoManager.getInstance(context).get("imei"),
                new OkHttpClientManager.ResultCallback<OldServerResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure both indicators stop, and datas and page keep their values.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(OldServerResult response) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // On page 1 the rows are cleared and the adapter notified at once, so the
                        // old rows disappear before the new ones are added.
                        if (page == 1) {
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // Example: start times A, A, B give header A, row, row, header B, row.
                        // After a refresh the first row is compared with lastTime "", so it gets a
                        // header whenever its start time is non-empty.
                        for (int i = 0; i < response.getServer().size(); i++) {//相同的时间就不添加头部
                            if (lastTime.equals(response.getServer().get(i).getStart_time())) {
                                datas.add(new SectionBTServerBean(response.getServer().get(i)));
                                lastTime = response.getServer().get(i).getStart_time();
                            } else {
                                if (type == 4) {
                                    // Types 4 and 3 label headers with the fixed today prefix and
                                    // hour:minute, and types 2 and 1 with month-day and
                                    // hour:minute; a type outside 1..4 adds the server row with no
                                    // header.
                                    datas.add(new SectionBTServerBean(true, "今日 | " + TimeUtils.stampToDate(response.getServer().get(i).getStart_time(), "HH:mm")));
                                } else if (type == 3) {
                                    datas.add(new SectionBTServerBean(true, "今日 | " + TimeUtils.stampToDate(response.getServer().get(i).getStart_time(), "HH:mm")));
                                } else if (type == 2) {
                                    datas.add(new SectionBTServerBean(true, TimeUtils.stampToDate(response.getServer().get(i).getStart_time(), "MM-dd | HH:mm")));
                                } else if (type == 1) {
                                    datas.add(new SectionBTServerBean(true, TimeUtils.stampToDate(response.getServer().get(i).getStart_time(), "MM-dd | HH:mm")));
                                }
                                datas.add(new SectionBTServerBean(response.getServer().get(i)));
                                lastTime = response.getServer().get(i).getStart_time();
                            }
                        }
                        // One notify after the loop redraws every row added from this response.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Stores the value that getData sends as gameType on every request, so it has to be set before
     * the first load.
     */
    public void setEdition(String edition) {
        this.gameType = edition;
    }
}
