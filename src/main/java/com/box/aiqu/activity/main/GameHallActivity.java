/*
 * Lists the games of one game type, split into categories shown as a horizontal tab row, with
 * pull-to-refresh and load-more. The type comes from the static gameType, set by startself or by
 * the four top tabs, and the starting category from selectChildIndex. initView builds the lists,
 * adapters and listeners and then calls getTypeData, which loads the categories, picks the
 * selected one and requests its first page through getAllGameData. getAllGameData clears the list
 * for page 1 and appends each response. The fields pagecode, gameTypeId and listSize, shared by
 * the refresh, load-more and category listeners, decide which page and category are asked for
 * next.
 */
package com.box.aiqu.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.main.h5.H5GameDetailActivity;
import com.box.aiqu.activity.main.search.SearchActivity;
import com.box.aiqu.adapter.main.GameAdapter;
import com.box.aiqu.adapter.main.typeAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.AllGameResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameTypeResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

//游戏大厅
public class GameHallActivity extends BaseActivity {
    /**
     * Label, container and indicator image for each of the four top game-type tabs; changeText
     * keeps one label highlighted and its image visible.
     */
    @BindView(R.id.gamehall_img_back)
    ImageView gamehallImgBack;
    @BindView(R.id.gamehall_tv_bt)
    TextView gamehallTvBt;
    @BindView(R.id.gamehall_rl_bt)
    RelativeLayout gamehallRlBt;
    @BindView(R.id.gamehall_tv_dis)
    TextView gamehallTvDis;
    @BindView(R.id.gamehall_rl_dis)
    RelativeLayout gamehallRlDis;
    @BindView(R.id.gamehall_tv_gm)
    TextView gamehallTvGm;
    @BindView(R.id.gamehall_rl_gm)
    RelativeLayout gamehallRlGm;

    @BindView(R.id.gamehall_tv_h5)
    TextView gamehallTvH5;
    @BindView(R.id.gamehall_rl_h5)
    RelativeLayout gamehallRlH5;
    @BindView(R.id.gamehall_img_bt)
    ImageView gamehallImgBt;
    @BindView(R.id.gamehall_img_dis)
    ImageView gamehallImgDis;
    @BindView(R.id.gamehall_img_gm)
    ImageView gamehallImgGm;
    @BindView(R.id.gamehall_img_h5)
    ImageView gamehallImgH5;

    /**
     * Found with findViewById in initView rather than bound by annotation.
     */
    private RecyclerView recyclerView;

    private GameAdapter gameAdapter;

    private int pagecode = 1;//当前页
    /**
     * Games currently shown; GameAdapter is built over it, and it is changed in place: cleared for
     * page 1 and appended to per response.
     */
    private List<AllGameResult.ListsBean> mAllSearchResultData;
    private CustomLinearLayoutManager mLayoutManager;
    private RecyclerView rv_tab;//游戏分类的横向tab
    private typeAdapter typeAdapter;
    /**
     * Categories of the current gameType; replaced wholesale by getTypeData and flagged selected
     * or unselected by the category listener.
     */
    private List<GameTypeResult.CBean> CategoryDatas;
    private String gameTypeId = "";//游戏分类的id
    public static Double downloadPercent = 0.0;
    public static String gid = "";
    public static String gameType = "0"; //游戏分类  0 : 手游  ; 1 : 破解游戏 ; 2 : gm游戏 ; 4 : H5游戏
    public static int selectChildIndex = 0;//选中游戏分类对应的下标

    public int positionItem;
    @BindView(R.id.gamehall_search)
    LinearLayout gamehallSearch;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_game_hall;
    }

    //获取游戏分类
    private void getTypeData() {
        // Requests categories for the current static gameType; errors are ignored and leave the
        // tab row as it was.
        NetWork.getInstance().getGameType(gameType, new OkHttpClientManager.ResultCallback<GameTypeResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(GameTypeResult response) {
                if (response == null) {
                    return;
                }
                // getA() equal to 1 counts as success; any other value shows getB() as a toast and
                // loads no games.
                if (response.getA() == 1) {
                    // A saved index past the end of the new category list falls back to 0. An
                    // empty list leaves the categories as they are.
                    if (response.getC().isEmpty()) {
                        return;
                    }
                    if (selectChildIndex > response.getC().size() - 1) {
                        selectChildIndex = 0;
                    }
                    gameTypeId = response.getC().get(selectChildIndex).getId();
                    // pagecode restarts with the category, so the first load-more after this asks
                    // for page 2.
                    pagecode = 1;
                    CategoryDatas.clear();
                    CategoryDatas.addAll(response.getC());
                    // Flags the category at selectChildIndex before the tab adapter receives the
                    // list.
                    CategoryDatas.get(selectChildIndex).setSelected(true);
                    typeAdapter.setNewData(CategoryDatas);
                    //获取游戏分类下的游戏列表
                    getAllGameData(1, gameTypeId);
                } else {
                    Util.toast(context, response.getB());
                }

            }
        });
    }

    @Override
    public void initView() {
        mAllSearchResultData = new ArrayList<>();
        CategoryDatas = new ArrayList<>();
        setToolBarColor(R.color.common_white);
        // Maps type codes to tab positions, which differ in order: "4" (H5) is tab 2 and "2" (GM)
        // is tab 3; any other code leaves the tab highlight untouched.
        switch (gameType) {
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

        rv_tab = findViewById(R.id.rv_tab);
        recyclerView = findViewById(R.id.rv_newserver);
        // Reloads page 1 of the current category; getAllGameData clears the list at once, before
        // the reply arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                smartRefreshLayout.finishRefresh(1000);
                getAllGameData(1, gameTypeId);
                pagecode = 1;
            }
        });

        //设置固定大小
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        mLayoutManager = new CustomLinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // The row layout depends on gameType and is fixed when the adapter is built, so a type
        // change has to rebuild the adapter by running initView again.
        if ("4".equals(gameType)) {
            gameAdapter = new GameAdapter(context, R.layout.h5game_item, mAllSearchResultData, gameType);
        } else {
            gameAdapter = new GameAdapter(context, R.layout.item_game, mAllSearchResultData, gameType);
        }

        recyclerView.setAdapter(gameAdapter);

        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the static gameType at tap time; it matches the adapter's layout because
                // both are set together in initView.
                if (gameType.equals("4")) {
                    H5GameDetailActivity.startSelf(context, mAllSearchResultData.get(position).getId(), gameType);
                } else {
                    Util.gotoGame(context, mAllSearchResultData.get(position).getId(), gameType, false);
                }
            }
        });
        //跟新数据
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //上一页不足6条时视为没有更多数据
                if (listSize < 6) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    // pagecode is advanced before the request; if that request fails, onError
                    // moves it back so the same page is asked for next time.
                    pagecode++;
                    getAllGameData(pagecode, gameTypeId);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
        typeAdapter = new typeAdapter(CategoryDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(manager);
        rv_tab.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //更换类型后从第一页开始获取数据
                for (GameTypeResult.CBean cBean : CategoryDatas) {
                    cBean.setSelected(false);
                }
                // The list reloads from page 1 under the tapped category, and pagecode restarts
                // so a later load-more continues from there.
                pagecode = 1;
                // The tapped id is passed directly because gameTypeId is only updated on the next
                // line.
                getAllGameData(1, CategoryDatas.get(position).getId());
                gameTypeId = CategoryDatas.get(position).getId();
                CategoryDatas.get(position).setSelected(true);
                typeAdapter.notifyDataSetChanged();
            }
        });
        // Categories load first; the game list is requested only after they arrive.
        getTypeData();
    }

    /**
     * Item count of the most recent page received, read by load-more; it is 0 until a response
     * arrives, so load-more before then requests nothing.
     */
    private int listSize;

    //分类获取游戏列表  gameTypeId 分类列表 的id
    private void getAllGameData(int pagecode, String gameTypeId) {
        // The parameter pagecode shadows the field; clearing happens before the request, so a
        // refresh or category change blanks the list immediately.
        if (pagecode == 1) {
            if (mAllSearchResultData != null)
                mAllSearchResultData.clear();
            gameAdapter.notifyDataSetChanged();
        }
        NetWork.getInstance().requestAllGame(pagecode, SaveUserInfoManager.getInstance(context).get("imei"), gameTypeId, gameType, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // Rolls the field back only for a failed later page that is still the latest one
                // asked for; e.g. load-more moved pagecode from 2 to 3, page 3 fails, pagecode
                // returns to 2, and the next load-more asks for 3 again.
                if (pagecode > 1 && GameHallActivity.this.pagecode == pagecode) {
                    GameHallActivity.this.pagecode = pagecode - 1;
                }
            }

            @Override

            public void onResponse(AllGameResult response) {
                // A null response leaves listSize and the list as they were.
                if (response == null) {
                    return;
                }
                // Appends the page after whatever is shown; for page 1 the list was already
                // cleared before the request.
                listSize = response.getLists().size();
                mAllSearchResultData.addAll(response.getLists());
                gameAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each type tab sets gameTypeId and the static gameType, then calls initView again, which
     * builds new lists, adapters and listeners and fetches that type's categories; the gameTypeId
     * set here is replaced once getTypeData picks a category.
     */
    @OnClick({R.id.gamehall_rl_bt, R.id.gamehall_rl_dis, R.id.gamehall_rl_h5, R.id.gamehall_rl_gm, R.id.gamehall_search, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gamehall_rl_bt:
                //手游
                gameTypeId = "0";
                gameType = "0";
                initView();
                changeText(0);
                break;
            case R.id.gamehall_rl_dis:
                //破解游戏
                gameTypeId = "1";
                gameType = "1";
                initView();
                changeText(1);
                break;
            case R.id.gamehall_rl_h5:
                //H5游戏
                gameTypeId = "4";
                gameType = "4";
                initView();
                changeText(2);
                break;
            case R.id.gamehall_rl_gm:
                //gm游戏
                gameTypeId = "2";
                gameType = "2";
                initView();
                changeText(3);
                break;
            // Search opens only when logged in; otherwise the login screen opens instead.
            case R.id.gamehall_search:
                //搜索
                if (AppService.isLogined) {
                    startActivity(new Intent(context, SearchActivity.class));
                } else {
                    Util.skip((Activity) context, LoginActivity.class);
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * type is a tab position from 0 to 3, not a game-type code; one label gets the primary color
     * and its image is shown, while the other three turn black with their images hidden.
     */
    private void changeText(int type) {
        switch (type) {
            case 0:
                //手游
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
                //破解游戏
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
                //H5游戏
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
                //gm游戏
                gamehallTvBt.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvH5.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvGm.setTextColor(getResources().getColor(R.color.new_primary_color));

                gamehallImgBt.setVisibility(View.INVISIBLE);
                gamehallImgDis.setVisibility(View.INVISIBLE);
                gamehallImgH5.setVisibility(View.INVISIBLE);
                gamehallImgGm.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Sets the static gameType and selectChildIndex before starting, since initView and
     * getTypeData read them; being static, both keep their last values for later launches, and
     * gameType is also rewritten by the top tabs.
     */
    public static void startself(Context context, String gameType, int selectChildIndex) {
        Intent intent = new Intent(context, GameHallActivity.class);
        GameHallActivity.gameType = gameType;
        GameHallActivity.selectChildIndex = selectChildIndex;
        context.startActivity(intent);
    }
}
