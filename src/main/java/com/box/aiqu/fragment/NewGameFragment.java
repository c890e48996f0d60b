/*
 * Shows a ranked, paged list of games for one game type. The first three games of page 1 appear in
 * a header and the rest appear in the list below. lazyLoad reads the type, starts the first
 * request and builds the list, the header and three loading triggers: the adapter's load-more
 * callback, a scroll-to-end listener and pull-to-refresh. getData puts each reply into the shared
 * datas and topdatas lists, fills the header for page 1 and sets isDataOver when the last page
 * arrives. An event with code 140 and data "2" reloads from page 1. Type "4" uses the H5 item
 * layout and opens the H5 detail screen; every other type opens the regular game detail.
 */
package com.box.aiqu.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.adapter.GameAdapter;
import com.box.aiqu.domain.AllGameResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.GameDetailsLIActivity;
import com.box.aiqu.ui.H5GameDetailActivity;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.AndroidVersionUtils;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class NewGameFragment extends LazyLoadFragment implements View.OnClickListener {

    /**
     * Must be non-null by the time lazyLoad builds the adapter, because equals is called on it
     * there and in both click handlers.
     */
    private String gameType;
    private RecyclerView recyclerView;
    private Context context;
    private TextView tvFir, tvSec, tvThr;
    private CircleImageView firImg, secImg, thrImg;
    private LinearLayout llFirst, llSec, llThir;
    private GameAdapter adapter;
    /**
     * Rows shown in the list: page 1 without its first three items, followed by every later page
     * in full.
     */
    private List<AllGameResult.ListsBean> datas;
    /**
     * Every item of page 1 in order; its first three back the header rows and their taps.
     */
    private List<AllGameResult.ListsBean> topdatas;
    private LinearLayoutManager mLayoutManager;
    private int lastVisibleItem = 0;
    private boolean isDataOver = false;
    //创建下载管理器
    private DownloadManager downloadmanager = null;
    //下载过程中返回的唯一ID
    private long lastDownloadId = 0;
    //判断全局变量是否下载完成
    boolean isCompelete = false;
    boolean isRegister = false;
    private boolean isOverLollipop;

    public int positionItem;
    public static String gid = "";
    public static Double downloadPercent = 0.0;

    /**
     * Page number passed to getData by both loading triggers; pull-to-refresh and event 140 set it
     * back to 1.
     */
    private int pagecode = 1;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Counts load-more callbacks that came before the end of the data. The first two calls only
     * increase this count, and each call after them requests the next page.
     */
    private int loadMoreCount = 0;
    private String isH5 = "1";


    /**
     * gameType is set through a setter and also kept in arguments, so it is restored if the
     * system recreates the fragment.
     */
    public static NewGameFragment getInstance(String gametype) {
        NewGameFragment apprecFragment = new NewGameFragment();
        apprecFragment.setEdition(gametype);
        Bundle args = new Bundle();
        args.putString("gameType", gametype);
        apprecFragment.setArguments(args);
        return apprecFragment;
    }

    public void setEdition(String edition) {
        this.gameType = edition;
    }


    @Override
    protected void lazyLoad() {
        // Falls back to the arguments when the setter's value is gone, for example after the
        // system recreates the fragment.
        if (gameType == null && getArguments() != null) {
            gameType = getArguments().getString("gameType");
        }
        // Stored in isOverLollipop, which is not read anywhere in this class.
        isOverLollipop = AndroidVersionUtils.overLollipop();
        context = getActivity();
        datas = new ArrayList<>();
        topdatas = new ArrayList<>();
        // The first request starts before the views below exist; onResponse writes to the header
        // views and the adapter, which the rest of this method assigns.
        getData(pagecode);

        recyclerView = (RecyclerView) findViewById(R.id.rv_newserver);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        // 列表头部：前三名游戏
        final View view = getLayoutInflater().inflate(R.layout.newgame_rank_top, (ViewGroup) recyclerView.getParent(), false);
        firImg = (CircleImageView) view.findViewById(R.id.first_game_icon);
        secImg = (CircleImageView) view.findViewById(R.id.sencond_game_icon);
        thrImg = (CircleImageView) view.findViewById(R.id.third_game_icon);
        tvFir = (TextView) view.findViewById(R.id.first_game_name);
        tvSec = (TextView) view.findViewById(R.id.second_game_name);
        tvThr = (TextView) view.findViewById(R.id.third_game_name);
        llFirst = (LinearLayout) view.findViewById(R.id.first_parent);
        llSec = (LinearLayout) view.findViewById(R.id.sencond_parent);
        llThir = (LinearLayout) view.findViewById(R.id.third_parent);
        llFirst.setOnClickListener(this);
        llSec.setOnClickListener(this);
        llThir.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // 只是改了h5条目样式 和 游戏条目样式
        if (gameType.equals("4")) {
            adapter = new GameAdapter(R.layout.h5game_item, datas, gameType);
        } else {
            adapter = new GameAdapter(R.layout.game_item, datas, gameType);
        }
        adapter.addHeaderView(view);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Runs 2 seconds after the callback. At the end of the data it tells the adapter
                // there is nothing more to load. Otherwise calls with loadMoreCount 0 and 1 only
                // count; from the third call on it requests the next page and marks loading
                // complete at once, without waiting for the reply.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDataOver) {
                            adapter.loadMoreEnd();
                        } else {
                            Log.d("NewGameFragment", "onLoadMoreRequested");
                            if (loadMoreCount > 1) {
                                pagecode = pagecode + 1;
                                getData(pagecode);
                                adapter.loadMoreComplete();
                            }
                            loadMoreCount++;

                        }
                    }
                }, 2000);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped item is looked up in datas, which does not hold the three header
                // games.
                if (gameType.equals("4")) {
                    H5GameDetailActivity.startSelf(context, datas.get(position).getId(), "");
                } else {
                    GameDetailsLIActivity.startSelf(context, datas.get(position).getId(), "");
                }
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // adapter.getItemCount includes the header view as well as the rows from datas, so
                // the last position is reached only with the final row on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // 滑动到最后一项时加载下一页
                    pagecode = pagecode + 1;
                    Log.d("NewGameFragment", "onScrollStateChanged刷新");
                    if (isDataOver) {
                        return;
                    } else {
                        getData(pagecode);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.e("swipeRefreshLayout刷新");
                // Resets paging and empties both lists before the request; the adapter is notified
                // only when the reply arrives.
                isDataOver = false;
                pagecode = 1;
                datas.clear();
                topdatas.clear();
                getData(pagecode);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

        // Only event code 140 is handled, and its data is cast to String and compared with "2".
        if (eventCenter.getEventCode() != 140) {
            return;
        } else {
            if (((String) eventCenter.getData()).equals("2")) {
                isDataOver = false;
                pagecode = 1;
                datas.clear();
                getData(pagecode);
            }
        }
    }

    /**
     * The parameter shadows the pagecode field, so the reply handler tests the page this request
     * asked for, not the current field value.
     */
    private void getData(final int pagecode) {
        // context is assigned at the start of lazyLoad, before the first call to this method.
        Log.d("NewGameFragment", context.toString());
        NetWork.getInstance().requestNewGameUrl(gameType, MyApplication.phoneType, APPUtil.getAgentId(context), MyApplication.imei, pagecode, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(final AllGameResult response) {
                if (response == null)
                    return;
                // Uses >=, so a reply whose now_page is past total_page also ends loading.
                if (response.getNow_page() >= response.getTotal_page()) {
                    isDataOver = true;
                }

                // Only a page 1 reply fills the header; the names are blanked first so a shorter
                // result does not leave names from an earlier load.
                if (pagecode == 1) {
                    // Each try covers all three rows; with fewer than three results the rows after
                    // the missing index stay empty.
                    tvFir.setText("");
                    tvSec.setText("");
                    tvThr.setText("");
                    try {
                        tvFir.setText(response.getLists().get(0).getGamename());
                        tvSec.setText(response.getLists().get(1).getGamename());
                        tvThr.setText(response.getLists().get(2).getGamename());
                    } catch (Exception e) {

                    }
                    // Glide.clear cancels any earlier load into each icon before the new ones
                    // start.
                    Glide.clear(firImg);
                    Glide.clear(secImg);
                    Glide.clear(thrImg);
                    try {
                        Glide.with(context).load(response.getLists().get(0).getPic1()).asBitmap().into(firImg);
                        Glide.with(context).load(response.getLists().get(1).getPic1()).asBitmap().into(secImg);
                        Glide.with(context).load(response.getLists().get(2).getPic1()).asBitmap().into(thrImg);
                    } catch (Exception e) {

                    }

                    topdatas.addAll(response.getLists());
                    // Example: a page 1 reply of 10 games puts games 0 to 2 in the header, all 10
                    // in topdatas and games 3 to 9, seven rows, in datas.
                    for (int i = 3; i < response.getLists().size(); i++) {
                        datas.add(response.getLists().get(i));
                    }
                } else {
                    // Later pages are appended in full, with no header split.
                    datas.addAll(response.getLists());
                }

                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each header row acts only when topdatas holds at least that many entries, so a tap on an
        // empty row does nothing.
        switch (v.getId()) {
            case R.id.first_parent:
                if (topdatas.size() < 1) break;
                if (gameType.equals("4")) {
                    // topdatas holds the whole page 1, so indexes 0 to 2 match the header rows; a
                    // missing row ignores the tap.
                    H5GameDetailActivity.startSelf(context, topdatas.get(0).getId(), "");

                } else {
                    GameDetailsLIActivity.startSelf(context, topdatas.get(0).getId(), "");
                }
                break;
            // Same as the first row, using entry 1 and requiring two entries.
            case R.id.sencond_parent:
                if (topdatas.size() < 2) break;
                if (gameType.equals("4")) {
                    H5GameDetailActivity.startSelf(context, topdatas.get(1).getId(), "");
                } else {
                    GameDetailsLIActivity.startSelf(context, topdatas.get(1).getId(), "");
                }
                break;
            // Same as the first row, using entry 2 and requiring three entries.
            case R.id.third_parent:
                if (topdatas.size() < 3) break;
                if (gameType.equals("4")) {
                    H5GameDetailActivity.startSelf(context, topdatas.get(2).getId(), "");
                } else {
                    GameDetailsLIActivity.startSelf(context, topdatas.get(2).getId(), "");
                }
                break;
        }
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_rank;
    }


}
