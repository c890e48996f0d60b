/*
 * Shows a paged, pull-to-refresh list of games under a row of category tabs, for one of several
 * game types. The type and starting category arrive through the static gameType and
 * selectChildIndex fields, which startself sets before launching the activity. initView builds
 * both lists and calls getTypeData, which loads the categories, picks the selected one and asks
 * getAllGameData for page 1. Refresh, tab clicks and load-more call getAllGameData again with the
 * current category id and page. Results build up in mAllSearchResultData, which the game adapter
 * shows, while pagecode and listSize drive paging.
 */
package com.box.aiqu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.adapter.GameAdapter;
import com.box.aiqu.adapter.typeAdapter;
import com.box.aiqu.domain.AllGameResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameTypeResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GameHallActivity extends BaseActivity {
    public static Double downloadPercent = 0.0;
    public static String gid = "";
    @BindView(R.id.gamehall_img_back)
    ImageView gamehallImgBack;
    @BindView(R.id.gamehall_search)
    LinearLayout gamehallSearch;
    @BindView(R.id.gamehall_tv_bt)
    TextView gamehallTvBt;
    @BindView(R.id.gamehall_img_bt)
    ImageView gamehallImgBt;
    @BindView(R.id.gamehall_rl_bt)
    RelativeLayout gamehallRlBt;
    @BindView(R.id.gamehall_tv_dis)
    TextView gamehallTvDis;
    @BindView(R.id.gamehall_img_dis)
    ImageView gamehallImgDis;
    @BindView(R.id.gamehall_rl_dis)
    RelativeLayout gamehallRlDis;
    @BindView(R.id.gamehall_tv_h5)
    TextView gamehallTvH5;
    @BindView(R.id.gamehall_img_h5)
    ImageView gamehallImgH5;
    @BindView(R.id.gamehall_rl_h5)
    RelativeLayout gamehallRlH5;
    @BindView(R.id.gamehall_tv_gm)
    TextView gamehallTvGm;
    @BindView(R.id.gamehall_img_gm)
    ImageView gamehallImgGm;
    @BindView(R.id.gamehall_rl_gm)
    RelativeLayout gamehallRlGm;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomLinearLayoutManager mLayoutManager;
    private GameAdapter gameAdapter;
    /**
     * Backing list shared with gameAdapter; a page 1 response replaces its contents and later
     * pages append to it.
     */
    private List<AllGameResult.ListsBean> mAllSearchResultData;
    /**
     * Number of the last page requested; getAllGameData rolls it back by one when that page fails.
     */
    private int pagecode = 1;
    /**
     * Id of the selected category, sent as the classify argument of each game request.
     */
    private String gameTypeId="";
    private  RecyclerView recyclerView,rv_tab;
    /**
     * Static so that startself can set it before the activity exists; "0", "1", "4" and "2" map to
     * the four header tabs, and "4" also picks the H5 item layout and detail screen.
     */
    public static String gameType = "0";
    public int positionItem;
    /**
     * Index of the category to select once categories load; static for the same reason as
     * gameType, and tab taps inside the activity do not change it.
     */
    public static int selectChildIndex = 0;
    /**
     * Category list shared with typeAdapter; the selected flag on each bean marks the highlighted
     * tab.
     */
    private List<GameTypeResult.CBean> CategoryDatas;
    private typeAdapter typeAdapter;
    /**
     * Size of the most recent game response; load-more stops once it drops below 6.
     */
    private int listSize;

    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Loads the category tabs for gameType; when getA() is 1 it selects one category and loads its
     * first page, otherwise it shows getB() as a toast. Network errors are ignored, leaving tabs
     * and list as they were.
     */
    private void getTypeData() {
        NetWork.getInstance().getGameType(gameType, new OkHttpClientManager.ResultCallback<GameTypeResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GameTypeResult response) {
                if (response == null) return;
                if (response.getA() ==1) {
                    // Clamps a stale index. With 3 categories, an index of 5 becomes 0. An empty c
                    // list leaves the categories as they are.
                    if(response.getC().isEmpty()){
                        return;
                    }
                    if(selectChildIndex>response.getC().size()-1){
                        selectChildIndex=0;
                    }
                    // Paging restarts at 1 before the list is reloaded, so the next load-more asks
                    // for page 2.
                    gameTypeId = response.getC().get(selectChildIndex).getId();
                    pagecode=1;
                    // The list is cleared and refilled in place because typeAdapter was built on
                    // this same list instance.
                    CategoryDatas.clear();
                    CategoryDatas.addAll(response.getC());
                    // The flag is set after addAll so it marks the bean now at selectChildIndex in
                    // the fresh list.
                    CategoryDatas.get(selectChildIndex).setSelected(true);
                    typeAdapter.setNewData(CategoryDatas);
                    getAllGameData(1,gameTypeId);
                } else {
                    Util.toast(context, response.getB());
                }

            }
        });
    }
    /**
     * Creates both backing lists and highlights the header tab that matches gameType; any gameType
     * other than "0", "1", "4" or "2" leaves every tab as the layout set it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setToolBarColor(R.color.common_white);
        ButterKnife.bind(this);
        mAllSearchResultData = new ArrayList<>();
        CategoryDatas = new ArrayList<>();
        switch (gameType){
            case "0":
                changeText(0);
                break;
            case "1":
                changeText(1);
                break;
            case "4":
                changeText(2);
                break;
            case "2":
                changeText(3);
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_gamehall;
    }


    @Override
    public void initView() {
        rv_tab = (RecyclerView) findViewById(R.id.rv_tab);
        recyclerView = (RecyclerView) findViewById(R.id.rv_newserver);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request carries its own page argument of 1, so its callback clears and
                // replaces the list whatever pagecode held.
                getAllGameData(1,gameTypeId);
                pagecode = 1;
            }
        });
        recyclerView.setHasFixedSize(true);//禁止RecycleView的内部重新排版
        recyclerView.setItemAnimator(null);//禁止Item刷新的闪烁
        mLayoutManager = new CustomLinearLayoutManager(context);
        //设定列表为纵向样式
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        //创建适配器
        if("4".equals(gameType)){
            gameAdapter = new GameAdapter(R.layout.h5game_item, mAllSearchResultData,gameType);
        }else {
            gameAdapter = new GameAdapter(R.layout.game_item, mAllSearchResultData,gameType);
        }
        recyclerView.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // gameType is read at click time, so an item opens the detail screen of the type
                // currently shown.
                if(gameType.equals("4")){
                    H5GameDetailActivity.startSelf(context, mAllSearchResultData.get(position).getId(), gameType);
                }else {
                    GameDetailsLIActivity.startSelf(context, mAllSearchResultData.get(position).getId(), gameType);
                }
            }
        });

        gameAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 2000 ms, then ends paging if the last response held fewer than 6 games: a
                // reply of 4 games ends it, while a reply of 10 requests the next page.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(listSize<6){
                            gameAdapter.loadMoreEnd();
                        }else {
                            pagecode++;
                            getAllGameData(pagecode,gameTypeId);
                            // loadMoreComplete runs as soon as the request is sent, not when it
                            // returns, so the footer resets before the new page arrives.
                            gameAdapter.loadMoreComplete();
                        }

                    }
                }, 2000);
            }
        }, recyclerView);
        typeAdapter = new typeAdapter(CategoryDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(manager);
        rv_tab.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before the tapped one is set, so exactly one tab is
                // highlighted after a tap.
                for (GameTypeResult.CBean bean : CategoryDatas) {
                    bean.setSelected(false);
                }
                // Passes the id directly because gameTypeId is only updated on the next line.
                // Later refreshes and load-more use the updated gameTypeId, from page 1 on.
                pagecode = 1;
                getAllGameData(1,CategoryDatas.get(position).getId());
                gameTypeId = CategoryDatas.get(position).getId();
                CategoryDatas.get(position).setSelected(true);
                typeAdapter.notifyDataSetChanged();
            }
        });
        getTypeData();

    }

    /**
     * Requests one page of games for a category and the current gameType. The callback reads the
     * final pagecode parameter, not the field, so it knows which page a reply belongs to even
     * after the field has moved on.
     */
    private void getAllGameData(final int pagecode, String classify) {
        NetWork.getInstance().requestAllGameMessage(pagecode, MyApplication.imei, classify, gameType, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                swipeRefreshLayout.setRefreshing(false);
                // Rolls back a failed later page only if no newer page was asked for since: when
                // page 3 fails while the field is still 3, it becomes 2 and the next load-more
                // asks for 3 again. A failed page 1 leaves the field alone.
                if (pagecode > 1 && GameHallActivity.this.pagecode == pagecode) {
                    GameHallActivity.this.pagecode = pagecode - 1;
                }
            }

            @Override
            public void onResponse(AllGameResult response) {
                dismissLoadingDialog();
                // The clear happens before the null check, so a null first-page reply leaves the
                // list empty.
                if (pagecode == 1) {
                    if (mAllSearchResultData != null)
                        mAllSearchResultData.clear();
                }
                if (response == null) return;
                // Records this page's size for the load-more check.
                listSize = response.getLists().size();
                mAllSearchResultData.addAll(response.getLists());
                // setNewData is needed only on page 1; later pages are already in the shared list
                // and just need notifyDataSetChanged.
                if (pagecode == 1) {
                    gameAdapter.setNewData(mAllSearchResultData);
                }
                gameAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sets the static type and category index before starting the activity, so onCreate, initView
     * and getTypeData read them; being static, the new values are also seen by any
     * GameHallActivity already running.
     */
    public static void startself(Context context, String gameTypeId, int index) {
        Intent intent = new Intent(context, GameHallActivity.class);
        gameType = gameTypeId;
        selectChildIndex = index;
        context.startActivity(intent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still shown when the activity ends.
        dismissLoadingDialog();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }


    @OnClick({R.id.gamehall_search, R.id.gamehall_rl_bt, R.id.gamehall_rl_dis, R.id.gamehall_rl_h5, R.id.gamehall_rl_gm, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.gamehall_search:
                startActivity(new Intent(context,SearchActivity.class));
                break;
            case R.id.gamehall_rl_bt:
                // gameType is set before initView because initView picks the item layout from it;
                // getTypeData later replaces gameTypeId with a real category id once categories
                // load.
                gameTypeId = "0";
                gameType = gameTypeId;
                initView();
                changeText(0);
                break;
            case R.id.gamehall_rl_dis:
                gameTypeId = "1";
                gameType = gameTypeId;
                initView();
                changeText(1);
                break;
            case R.id.gamehall_rl_h5:
                gameTypeId = "4";
                gameType = gameTypeId;
                initView();
                changeText(2);
                break;
            case R.id.gamehall_rl_gm:
                GMGameActivity.startSelf(this);
                break;
        }
    }
    /**
     * Highlights tab 0 to 3 (bt, dis, h5, gm) by giving its label the primary color and showing
     * its image, with the other three labels black and images hidden; any other index changes
     * nothing.
     */
    private void changeText(int index){
        switch (index){
            case 0:
                gamehallTvBt.setTextColor(getResources().getColor(R.color.new_primary_color));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvH5.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvGm.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallImgBt.setVisibility(View.VISIBLE);
                gamehallImgDis.setVisibility(View.INVISIBLE);
                gamehallImgH5.setVisibility(View.INVISIBLE);
                gamehallImgGm.setVisibility(View.INVISIBLE);
                break;
            case 1:
                gamehallTvBt.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.new_primary_color));
                gamehallTvH5.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvGm.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallImgBt.setVisibility(View.INVISIBLE);
                gamehallImgDis.setVisibility(View.VISIBLE);
                gamehallImgH5.setVisibility(View.INVISIBLE);
                gamehallImgGm.setVisibility(View.INVISIBLE);
                break;
            case 2:
                gamehallTvBt.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvH5.setTextColor(getResources().getColor(R.color.new_primary_color));
                gamehallTvGm.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallImgBt.setVisibility(View.INVISIBLE);
                gamehallImgDis.setVisibility(View.INVISIBLE);
                gamehallImgH5.setVisibility(View.VISIBLE);
                gamehallImgGm.setVisibility(View.INVISIBLE);
                break;
            case 3:
                gamehallTvBt.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvH5.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvGm.setTextColor(getResources().getColor(R.color.new_primary_color));
                gamehallImgBt.setVisibility(View.INVISIBLE);
                gamehallImgDis.setVisibility(View.INVISIBLE);
                gamehallImgH5.setVisibility(View.INVISIBLE);
                gamehallImgGm.setVisibility(View.VISIBLE);
                break;
        }
    }
}
