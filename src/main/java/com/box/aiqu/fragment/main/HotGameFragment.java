/*
 * Shows a paged "hot" ranking of games in a RecyclerView whose header is a three-slot podium.
 * lazyLoad builds the views, adapter and listeners, and starts the first request. getData fetches
 * one page; its callback fills the podium from the first three entries of page 1 and adds
 * everything else to datas, the list behind the rows. pagecode and isDataOver are shared by the
 * scroll listener, the load-more callback, pull-to-refresh and the event handler. The refresh
 * paths reset both fields and clear both lists before fetching page 1 again. gameType "4" selects
 * the H5 row layout and the H5 detail screen; any other value opens a regular game.
 */
package com.box.aiqu.fragment.main;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.main.h5.H5GameDetailActivity;
import com.box.aiqu.adapter.main.GameAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.AllGameResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HotGameFragment extends LazyLoadFragment implements View.OnClickListener {
    private boolean overLollipop;
    /**
     * Must be non-null before lazyLoad compares it; it is set by setEdition or read from the
     * arguments.
     */
    private String gameType; //"4" 为 H5 游戏
    /**
     * Rows shown below the header: page 1 from index 3 on, plus every later page in full.
     */
    private List<AllGameResult.ListsBean> datas;
    /**
     * Entries of page 1 that back the podium; onClick reads only indexes 0 to 2.
     */
    private List<AllGameResult.ListsBean> topdatas;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GameAdapter adapter;
    private int lastVisibleItem = 0;
    private LinearLayoutManager mLayoutManager;
    /**
     * Becomes true once a response reports its page as the last; only refresh or event 140 sets it
     * back to false.
     */
    private boolean isDataOver = false;
    private Context context;
    private DownloadManager downloadmanager = null;
    public static Double downloadPercent = 0.0;
    private long lastDownloadId = 0;
    boolean isCompelete = false;
    boolean isRegister = false;
    public static String gid = "";

    public void setEdition(String gameType) {
        this.gameType = gameType;
    }
    public int positionItem;
    private CircleImageView firImg;
    private CircleImageView secImg;
    private CircleImageView thrImg;
    private TextView tvFir;
    private TextView tvSec;
    private TextView tvThr;
    private LinearLayout llFirst;
    private LinearLayout llSec;
    private LinearLayout llThir;
    private TextView toptitle;
    private RelativeLayout topBackground;

    /**
     * API 16 is needed because the header background is applied with View.setBackground, which
     * starts at that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void lazyLoad() {
        // After the system recreates the fragment, setEdition has not run, so gameType is
        // recovered from the arguments stored by getInstance.
        if (gameType == null && getArguments() != null) {
            gameType = getArguments().getString("gameType");
        }
        overLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        context = getActivity();
        datas = new ArrayList<>();
        topdatas = new ArrayList<>();
        // The request starts before the header views, adapter and refresh layout that its callback
        // uses are assigned further down this method.
        getData(pagecode);
        recyclerView = (RecyclerView) findViewById(R.id.rv_newserver);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        //头
        View topview = getLayoutInflater().inflate(R.layout.newgame_rank_top, (ViewGroup) recyclerView.getParent(), false);
        firImg = topview.findViewById(R.id.first_game_icon);
        secImg = topview.findViewById(R.id.sencond_game_icon);
        thrImg = topview.findViewById(R.id.third_game_icon);
        tvFir = topview.findViewById(R.id.first_game_name);
        tvSec = topview.findViewById(R.id.second_game_name);
        tvThr = topview.findViewById(R.id.third_game_name);
        llFirst = topview.findViewById(R.id.first_parent);
        llSec = topview.findViewById(R.id.sencond_parent);
        llThir = topview.findViewById(R.id.third_parent);
        topBackground = topview.findViewById(R.id.fragment_top_rank);
        toptitle = topview.findViewById(R.id.rank_top_title);
        toptitle.setText("热门榜");
        topBackground.setBackground(getResources().getDrawable(R.mipmap.rank_hot_top_background));
        llFirst.setOnClickListener(this);
        llSec.setOnClickListener(this);
        llThir.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // A null gameType throws here, so the fragment must be created through getInstance or
        // given a "gameType" argument.
        if (gameType.equals("4")) {
            adapter = new GameAdapter(context, R.layout.h5game_item, datas, gameType);
        } else {
            adapter = new GameAdapter(context, R.layout.game_item, datas, gameType);
        }
        // The header takes adapter position 0, ahead of the rows from datas.
        adapter.addHeaderView(topview);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check waits 2 seconds. With isDataOver set, the footer switches to its end
                // state.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDataOver) {
                            adapter.loadMoreEnd();
                        } else {
                            Log.d("NewGameFragment", "onLoadMoreRequested");
                            // The first two load-more triggers only raise loadMoreCount. From the
                            // third on, each trigger advances pagecode and fetches it; for
                            // example, the third fetches page 2 if nothing else has moved
                            // pagecode.
                            if (loadMoreCount > 1) {
                                pagecode++;
                                getData(pagecode);
                                // The footer leaves its loading state as soon as the request is
                                // sent, not when the page arrives.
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
                if (gameType.equals("4")) {
                    // position indexes datas, which skips the podium games, so row 0 is the fourth
                    // entry of page 1.
                    H5GameDetailActivity.startSelf(context, datas.get(position).getId(), "");//启动游戏Activity
                } else {
                    Util.gotoGame(context, datas.get(position).getId(), "", false);//启动游戏Activity
                }
            }
        });
        // The scroll listener is a second paging trigger that shares pagecode with the load-more
        // callback.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Adapter positions include the header, so lastVisibleItem + 1 equals getItemCount
                // only when the last adapter position is on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()) {
                    pagecode++;
                    Log.d("NewGameFragment", "onScrollStateChanged刷新");
                    if (isDataOver) {
                    } else {
                        getData(pagecode);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored on every scroll so the idle-state check above has the current last
                // visible position.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                LogUtils.e("swipeRefreshLayout刷新");
                isDataOver = false;
                //重置pckconde
                pagecode = 1;
                // Both lists are emptied so the page-1 branch refills the podium and rows without
                // duplicates.
                datas.clear();
                topdatas.clear();
                getData(pagecode);
            }
        });
    }
    @Override
    protected void onEventComming(EventCenter center) {
        // Event code 140 with data "2" triggers the same reset as pull-to-refresh; getData() must
        // be non-null for this event code.
        if (center.getEventCode() == 140 && center.getData().equals("2")) {
            //重置数据
            isDataOver = false;
            //重置pckconde
            pagecode = 1;
            datas.clear();
            topdatas.clear();
            getData(pagecode);
        }
    }
    private int pagecode = 1;
    /**
     * Counts load-more callbacks for the fragment's lifetime; refresh does not reset it.
     */
    private int loadMoreCount = 0;
    /**
     * The final parameter shadows the field, so the callback branches on the page that was
     * requested, even if the field has moved on by the time the response arrives.
     */
    private void getData(final int pagecode) {
        NetWork.getInstance().requestHotGameUrl(gameType, AppService.phoneType, APPUtil.getAgentId(context), SaveUserInfoManager.getInstance(context).get("imei"),
                pagecode,new OkHttpClientManager.ResultCallback<AllGameResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request leaves the lists, pagecode and isDataOver as they were;
                        // only the list redraw, the spinner and a toast are affected.
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(AllGameResult data) {
                        if (data == null) {
                            return;
                        }
                        // For example, now_page 3 of total_page 3 marks the end, and so does any
                        // page when total_page is 0.
                        if (data.getNow_page() >= data.getTotal_page()) {
                            isDataOver = true;
                        }
                        if (pagecode == 1){
                            // With fewer than three entries, get() throws partway through; the
                            // slots without an entry stay empty.
                            tvFir.setText("");
                            tvSec.setText("");
                            tvThr.setText("");
                            try {
                                tvFir.setText(data.getLists().get(0).getGamename());
                                tvSec.setText(data.getLists().get(1).getGamename());
                                tvThr.setText(data.getLists().get(2).getGamename());
                            }catch (Exception e){

                            }
                            // Old icons are cleared first, so a refresh that returns fewer than
                            // three games leaves no image from the previous load in the empty
                            // slots.
                            Glide.with(context).clear(firImg);
                            Glide.with(context).clear(secImg);
                            Glide.with(context).clear(thrImg);
                            try {
                                Glide.with(context).asBitmap().load(data.getLists().get(0).getPic1()).into(firImg);
                                Glide.with(context).asBitmap().load(data.getLists().get(1).getPic1()).into(secImg);
                                Glide.with(context).asBitmap().load(data.getLists().get(2).getPic1()).into(thrImg);
                            }catch (Exception e){

                            }
                                // The whole page is added, not only three entries. With 10
                                // entries, topdatas gets 10 and datas gets the 7 from index 3 on.
                                topdatas.addAll(data.getLists());
                            for (int i = 3;i<data.getLists().size();i++){
                                datas.add(data.getLists().get(i));
                            }
                        }else {
                            // Later pages go straight into the rows; they never touch the podium.
                            datas.addAll(data.getLists());
                        }
                        // This runs for every page, also when a pull-to-refresh ends, so the
                        // spinner stops after a response; onError stops it after a failure.
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 获取实例
     */
    public static HotGameFragment getInstance(String gameType) {
        // gameType is stored both in the field and in the arguments. lazyLoad falls back to the
        // arguments only when the field is null, as it is in a recreated instance.
        HotGameFragment fragment = new HotGameFragment();
        fragment.setEdition(gameType);
        Bundle args = new Bundle();
        args.putString("gameType", gameType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        // This layout must contain rv_newserver and refresh_layout, which lazyLoad looks up by id.
        return R.layout.fragment_rank;
    }

    @Override
    public void onClick(View view) {
        // Each podium slot opens the game at the same index in topdatas; a slot with no game yet
        // ignores the tap.
        switch (view.getId()) {
            case R.id.first_parent:
                if (topdatas.size() < 1) break;
                if (gameType.equals("4")) {
                    H5GameDetailActivity.startSelf(context, topdatas.get(0).getId(), "");//启动游戏Activity
                } else {
                    Util.gotoGame(context, topdatas.get(0).getId(), "", false);//启动游戏Activity
                }
                break;
            case R.id.sencond_parent:
                if (topdatas.size() < 2) break;
                if (gameType.equals("4")) {
                    H5GameDetailActivity.startSelf(context, topdatas.get(1).getId(), "");//启动游戏Activity
                } else {
                    Util.gotoGame(context, topdatas.get(1).getId(), "", false);//启动游戏Activity
                }
                break;
            case R.id.third_parent:
                if (topdatas.size() < 3) break;
                if (gameType.equals("4")) {
                    H5GameDetailActivity.startSelf(context, topdatas.get(2).getId(), "");//启动游戏Activity
                } else {
                    Util.gotoGame(context, topdatas.get(2).getId(), "", false);//启动游戏Activity
                }
                break;
            default:
                break;
        }
    }
}
