/*
 * Red-packet screen with one RecyclerView shared by three tabs. Selecting a tab swaps in that
 * tab's adapter, so each list keeps its data while hidden. One request fills both the today and
 * preview adapters. The record list pages through its own request, loading page 1 on the first
 * visit to its tab and later pages through the adapter's load-more callback. Tapping a claimable
 * today item sends a receive request; the response reloads today's list and shows the returned
 * claim list in an alert.
 */
package com.box.aiqu.activity.function.RedPacket;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.ReciveRedPacketAdapter;
import com.box.aiqu.adapter.RedPacketAdapter;
import com.box.aiqu.adapter.RedPacketFutureAdapter;
import com.box.aiqu.adapter.RedPacketRecordAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GetRedPacketResult;
import com.box.aiqu.domain.RedPacketRecordResult;
import com.box.aiqu.domain.RedPacketResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 红包页面：今日红包（进行中的可抢）、红包预告和我的领取记录三个标签。
 */
public class AllRedPacketActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.rv)
    RecyclerView rv;

    private RedPacketAdapter todayAdapter;
    private RedPacketFutureAdapter futureAdapter;
    private RedPacketRecordAdapter recordAdapter;
    /**
     * 领取记录下一次请求的页码；记录在第一次切到该标签时才加载。
     */
    private int recordPage = 1;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_all_red_packet;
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
        initTitle("抢红包");
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Each adapter starts with its own empty list and empty view, so a tab shows its
        // placeholder text until data arrives.
        todayAdapter = new RedPacketAdapter(R.layout.item_red_packet, new ArrayList<>());
        todayAdapter.setEmptyView(loadEmptyView("今日暂无红包"));
        // 只有进行中且未抢完的红包可以领取
        todayAdapter.setOnItemClickListener((adapter, view, position) -> {
            RedPacketResult.MsgBean.TodayBean item = todayAdapter.getItem(position);
            // Example: djs "1" with isEnd "0" sends receive, while djs "1" with isEnd "1" ignores
            // the tap, as does any other djs value.
            if ("1".equals(item.getDjs()) && !"1".equals(item.getIsEnd())) {
                receive(item.getId());
            }
        });
        futureAdapter = new RedPacketFutureAdapter(R.layout.item_red_packet, new ArrayList<>());
        futureAdapter.setEmptyView(loadEmptyView("暂无红包预告"));
        recordAdapter = new RedPacketRecordAdapter(R.layout.item_red_packet_record, new ArrayList<>());
        recordAdapter.setEmptyView(loadEmptyView("暂无领取记录"));
        // The load-more callback is tied to the record adapter only, so today and preview never
        // request more pages.
        recordAdapter.setOnLoadMoreListener(() -> getRecord(), rv);

        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab reaches no listener. The tab 0 adapter is therefore set by hand below.
        tab.addTab(tab.newTab().setText("今日红包"));
        tab.addTab(tab.newTab().setText("红包预告"));
        tab.addTab(tab.newTab().setText("领取记录"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                switch (t.getPosition()) {
                    case 0:
                        rv.setAdapter(todayAdapter);
                        break;
                    case 1:
                        rv.setAdapter(futureAdapter);
                        break;
                    case 2:
                        rv.setAdapter(recordAdapter);
                        // recordPage stays 1 only until the first record response arrives, so
                        // later visits to this tab reuse the list already loaded.
                        if (recordPage == 1) {
                            getRecord();
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });
        rv.setAdapter(todayAdapter);
        getRedPackets();
    }

    private void getRedPackets() {
        NetWork.getInstance().requestTodayRedPacketUrl(1, new OkHttpClientManager.ResultCallback<RedPacketResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RedPacketResult response) {
                // A null body or msg leaves both lists as they were.
                if (response == null || response.getMsg() == null) {
                    return;
                }
                // Both adapters are refreshed from the same response, replacing their data.
                todayAdapter.setNewData(response.getMsg().getToday());
                futureAdapter.setNewData(response.getMsg().getYugao());
            }
        });
    }

    private void getRecord() {
        NetWork.getInstance().requestRecordRedPacketUrl(recordPage, new OkHttpClientManager.ResultCallback<RedPacketRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // recordPage is not advanced on error, so the next load-more asks for the same
                // page again.
                recordAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(RedPacketRecordResult response) {
                // A null response or msg is treated as an empty page.
                List<RedPacketRecordResult.MsgBean.ListsBean> list =
                        response == null || response.getMsg() == null ? null : response.getMsg().getLists();
                // Page 1 replaces the whole list, even with null. Later pages are appended only
                // when non-null.
                if (recordPage == 1) {
                    recordAdapter.setNewData(list);
                } else if (list != null) {
                    recordAdapter.addData(list);
                }
                // Advanced on every response, empty or not. For example, after pages 1 and 2 have
                // loaded, the next load-more asks for page 3.
                recordPage++;
                // 空页表示没有更多
                if (list == null || list.isEmpty()) {
                    recordAdapter.loadMoreEnd();
                } else {
                    recordAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 领取红包，成功后弹出已领取的用户列表并刷新今日红包。
     */
    private void receive(String id) {
        showLoadingDialog();
        NetWork.getInstance().requestReciveRedPacketUrl(id, new OkHttpClientManager.ResultCallback<GetRedPacketResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(GetRedPacketResult response) {
                dismissLoadingDialog();
                // Today's list is reloaded after every response, even one with no claim list, so
                // item states such as isEnd are refreshed.
                getRedPackets();
                // isDestory is checked so no dialog is shown over an activity that has already
                // been destroyed while the request was running.
                if (response == null || response.getMsg() == null || response.getMsg().getLists() == null
                        || isDestory()) {
                    return;
                }
                // The claim list goes into a RecyclerView built in code and set as the alert's
                // custom view.
                RecyclerView list = new RecyclerView(context);
                list.setLayoutManager(new LinearLayoutManager(context));
                list.setAdapter(new ReciveRedPacketAdapter(R.layout.item_red_packet_receive, response.getMsg().getLists()));
                new AlertDialog.Builder(context)
                        .setTitle("领取记录")
                        .setView(list)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }
}
