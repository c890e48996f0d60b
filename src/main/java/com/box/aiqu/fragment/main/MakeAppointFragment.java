/*
 * Lists games open for reservation one page at a time under a fixed header, loading more pages on
 * pull-up through a SmartRefreshLayout. lazyLoad sets up the RecyclerView and the adapter over
 * mMakeAppointDatas, wires row taps to the game detail page and the reserve button to a
 * reservation request, then loads page 1. getData appends each server page to that same list. Both
 * kinds of tap send logged-out users to LoginActivity. pagecode is shared between the load-more
 * listener and getData, which steps it back when a page fails.
 */
package com.box.aiqu.fragment.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.function.LoginActivity;
import com.box.aiqu.activity.main.GameDetailActivity;
import com.box.aiqu.adapter.main.MakeAppointmentAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.MakeAppointmentResult;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 预约游戏
 */
public class MakeAppointFragment extends LazyLoadFragment {

    /**
     * Injected by ButterKnife from the layout; getData's callbacks use it to end the load-more
     * state.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private MakeAppointmentAdapter makeAppointmentAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Next 1-based page; the load-more listener advances it before requesting.
     */
    private int pagecode = 1;
    /**
     * The adapter holds this same list, so appends here plus a notify change the rows shown.
     */
    private List<MakeAppointmentResult.ListsBean> mMakeAppointDatas = new ArrayList<>();

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_stand_alone;
    }


    @Override
    protected void lazyLoad() {
        // The RecyclerView is looked up by id here instead of being injected like the refresh
        // layout.
        recyclerView = (RecyclerView) findViewById(R.id.rv_make_appoint);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        makeAppointmentAdapter = new MakeAppointmentAdapter(R.layout.item_make_appointment, mMakeAppointDatas, "0");
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_newgame_makeappoint, null);
        ((TextView) headerView.findViewById(R.id.header_title)).setText("预约成功后，在首发前10分钟会收到短信提醒哦～");
        makeAppointmentAdapter.setHeaderView(headerView);
        recyclerView.setAdapter(makeAppointmentAdapter);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances first and requests that page; a failure makes getData step the counter
                // back.
                pagecode++;
                getData(pagecode);
            }
        });
        makeAppointmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppService.isLogined) {
                    // Positions past the end of the list open nothing.
                    if (position < mMakeAppointDatas.size())
                        GameDetailActivity.startSelf(mActivity, mMakeAppointDatas.get(position).getId(), "MakePointGame");
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
            }
        });
        makeAppointmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()) {
                    case R.id.game_download_tv:
                        if (AppService.isLogined) {
                            // Reserves the game at the tapped position for the logged-in user's
                            // login name; a network error is ignored.
                            NetWork.getInstance().makeAppointGame(mMakeAppointDatas.get(position).getId(), AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<ABCResult>() {
                                @Override
                                public void onError(Request request, Exception e) {

                                }

                                @Override
                                public void onResponse(ABCResult response) {
                                    if (response == null) {
                                        return;
                                    }
                                    // On "1" the tapped view's text changes to the reserved label
                                    // and the row's booking field is set to "1"; the server
                                    // message in B is toasted whether or not it succeeded.
                                    if (response.getA().equals("1")) {
                                        ((TextView) view).setText("已预约");
                                        mMakeAppointDatas.get(position).setBooking("1");
                                    }
                                    Toast.makeText(mActivity, response.getB(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            Util.skip(mActivity, LoginActivity.class);
                        }
                        break;
                }
            }
        });
        getData(pagecode);
    }

    private void getData(int pagecode) {
        // Page 1 starts from an empty list, so a reload does not append onto old rows.
        if (pagecode == 1 && mMakeAppointDatas != null) {
            mMakeAppointDatas.clear();
        }
        NetWork.getInstance().requestMakeAppointGame("0", pagecode, AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<MakeAppointmentResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // The load-more state is ended on both paths so the footer spinner stops.
                smartRefreshLayout.finishLoadMore();
                // The failed page is requested again on the next pull-up.
                if (pagecode > 1) {
                    MakeAppointFragment.this.pagecode = pagecode - 1;
                }
            }

            @Override
            public void onResponse(MakeAppointmentResult response) {
                smartRefreshLayout.finishLoadMore();
                if (response == null) {
                    // A null response shows the empty view with the "no reserved games" text.
                    makeAppointmentAdapter.setEmptyView(loadEmptyView("暂无预约游戏～"));
                    return;
                }
                // When the current page is at or past the total, for example now 3 of total 3, the
                // footer switches to the no-more-data state and pull-up stops loading.
                if ((response.getNow_page()) >= (response.getTotal_page())) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty page list shows the empty view on any page, not only page 1.
                if (response.getLists().size() == 0) {
                    makeAppointmentAdapter.setEmptyView(loadEmptyView("暂无预约游戏～"));
                } else {
                    for (int i = 0; i < response.getLists().size(); i++) {
                        mMakeAppointDatas.add(response.getLists().get(i));
                    }
                    // On page 1 the same list is set as the adapter data again; later pages only
                    // notify.
                    if (pagecode == 1) {
                        makeAppointmentAdapter.setNewData(mMakeAppointDatas);
                    }
                    makeAppointmentAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
