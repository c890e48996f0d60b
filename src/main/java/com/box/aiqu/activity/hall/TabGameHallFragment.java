/*
 * Shows a game hall made of a classification list and a paged game list, filtered by the selected
 * classification, a sort choice and a size choice. Loading starts with the classification request.
 * Its response picks the selected classification, stores its id in gameType and calls autoRefresh,
 * whose listener fetches game page 1. Tapping a classification or choosing a new sort or size
 * reloads from page 1, and the game adapter's load-more asks for the pages after it. The page
 * field holds the next page to request, because each fetch passes page++.
 */
package com.box.aiqu.activity.hall;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.BaseFragment;
import com.box.aiqu.activity.main.h5.H5GameDetailActivity;
import com.box.aiqu.adapter.main.HallClassificationAdapter;
import com.box.aiqu.adapter.main.HallGameAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.HallClassificationResult;
import com.box.aiqu.domain.HallGameResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.HallGameSelectPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TabGameHallFragment extends BaseFragment {

    @BindView(R.id.rv_classification)
    RecyclerView rvClassification;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_game)
    RecyclerView rvGame;
    /**
     * Backing list handed to gameAdapter; getGameData clears it on page 1 and appends each later
     * page to it.
     */
    private List<HallGameResult.ListsBean> lists = new ArrayList<>();
    /**
     * Id of the selected classification, sent as the type filter of each game request; set by the
     * classification response or a classification tap.
     */
    private String gameType;
    private TextView tvSort;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    private TextView tvSize;
    private HallClassificationAdapter classificationAdapter;
    private HallGameAdapter gameAdapter;
    /**
     * Sort and size codes picked in HallGameSelectPopup; they stay 0 until the user picks one and
     * are passed unchanged to the game request.
     */
    private int sort = 0;
    private int size = 0;
    /**
     * Next page to request, not the page shown: after the page-1 fetch it holds 2.
     */
    private int page = 1;
    /**
     * Classification name to preselect, set by event code 100 or the "className" argument; empty
     * means the first classification is selected.
     */
    private String typeName = "";

    @BindView(R.id.ll_rv)
    LinearLayout llRv;

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab_game_hall;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        // Read before getClassificationData so its response can preselect the named
        // classification; Bundle.getString with a default keeps typeName when the key is missing
        // or null.
        if (getArguments() != null) typeName = getArguments().getString("className", typeName);
        // Both adapters must exist before the classification request goes out, because its
        // callback fills classificationAdapter and triggers a game load.
        initClassification();
        initGame();
        getClassificationData();

        // Paging comes from the game adapter's load-more, so the refresh layout only handles
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        //设置刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset to the first page; the post-increment then sends page 1 and leaves page at
                // 2 for the first load-more.
                page = 1;
                getGameData(page++, gameType, sort, size);
            }
        });

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // A hot-type event names a classification to jump to; the classifications are refetched
        // only when isLoad is set, otherwise the stored typeName is applied the next time
        // getClassificationData runs.
        if (eventCenter.getEventCode() == EventCenter.EventCode.HOME_PAGE_HOT_TYPE) {
            typeName = (String) eventCenter.getData();

            if(isLoad){
                getClassificationData();
            }
        }
    }

    private void initClassification() {
        rvClassification.setLayoutManager(new LinearLayoutManager(context));
        classificationAdapter = new HallClassificationAdapter(new ArrayList<HallClassificationResult.DataBean>());
        rvClassification.setAdapter(classificationAdapter);
        classificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("onItemClick");
                // Clears every selected item so that only the tapped one ends up selected; only
                // rows that change are redrawn.
                for (int i = 0; i < classificationAdapter.getData().size(); i++) {
                    if (classificationAdapter.getItem(i).isSelected()) {
                        classificationAdapter.getItem(i).setSelected(false);
                        classificationAdapter.notifyItemChanged(i);
                    }
                }
                classificationAdapter.getItem(position).setSelected(true);
                classificationAdapter.notifyItemChanged(position);
                gameType = classificationAdapter.getItem(position).getId();
                // A tap fetches page 1 directly, not through autoRefresh as the sort and size
                // choices do.
                page = 1;
                getGameData(page++, gameType, sort, size);
            }
        });
    }

    private void initGame() {
        rvGame.setLayoutManager(new LinearLayoutManager(context));
        // getGameData changes lists in place and then notifies this adapter.
        gameAdapter = new HallGameAdapter(lists);
        rvGame.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //页游
                if ("4".equals(gameAdapter.getItem(position).getYxtype())) {
                    // A yxtype of "4" opens H5GameDetailActivity with the game id as the "gid"
                    // extra; any other value, null included, goes through Util.gotoGame.
                    Intent intent = new Intent(context, H5GameDetailActivity.class);
                    intent.putExtra("gid", gameAdapter.getItem(position).getId());
                    context.startActivity(intent);
                } else {
                    Util.gotoGame(context, gameAdapter.getItem(position).getId(), "", false);
                }
            }
        });
        // Each load-more sends the current page and advances the counter, so after a page-1
        // refresh the requests run 2, 3, 4.
        gameAdapter.setOnLoadMoreListener(() -> getGameData(page++, gameType, sort, size), rvGame);

        tvSort = (TextView) headLayout.findViewById(R.id.tv_sort);
        tvSize = (TextView) headLayout.findViewById(R.id.tv_size);

        // The selected state highlights the header while its popup is open; the choice and the
        // dismiss listener both clear it, and the other header is cleared so only one shows as
        // active. The popup matches the game list's width and drops down below the header.
        tvSort.setOnClickListener(view -> {
            tvSort.setSelected(!tvSort.isSelected());
            tvSize.setSelected(false);
            new HallGameSelectPopup(context, HallGameSelectPopup.POPUP_SORT, sort)
                    .setListener((sort, text) -> {
                        TabGameHallFragment.this.sort = sort;
                        tvSort.setText(text);
                        refreshLayout.autoRefresh();
                        tvSort.setSelected(false);
                    })
                    .addOnDismissListener(pw -> tvSort.setSelected(false))
                    .setWidth(rvGame.getWidth())
                    .showAsDropDown(tvSort);
        });
        tvSize.setOnClickListener(view -> {
            tvSize.setSelected(!tvSize.isSelected());
            tvSort.setSelected(false);
            // Same flow as the sort header, storing the chosen size code and showing its label.
            new HallGameSelectPopup(context, HallGameSelectPopup.POPUP_SIZE, size)
                    .setListener((size, text) -> {
                        TabGameHallFragment.this.size = size;
                        tvSize.setText(text);
                        refreshLayout.autoRefresh();
                        tvSize.setSelected(false);
                    })
                    .addOnDismissListener(pw -> tvSize.setSelected(false))
                    .setWidth(rvGame.getWidth())
                    .showAsDropDown(tvSize);
        });
    }


    /**
     * 获取分类数据
     */
    private void getClassificationData() {
        NetWork.getInstance().getHallClassificationData(AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<HallClassificationResult>() {
            @Override
            public void onResponse(HallClassificationResult result) {
                // A null result, a code other than 1 or an empty list returns without touching the
                // list, and onError does nothing, so in those cases no game load starts.
                if (result == null || result.getCode() != 1 || result.getData() == null || result.getData().size() <= 0) {
                    return;
                }
                // Item 0 is the default selection and type whenever typeName is empty or matches
                // no name.
                result.getData().get(0).setSelected(true);
                gameType = result.getData().get(0).getId();

                int index = 0;
                if (!TextUtils.isEmpty(typeName)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llRv.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    llRv.setLayoutParams(layoutParams);
                    // Every item is compared, so with duplicate names the last match sets gameType
                    // and the scroll index. Example: typeName equal to item 3's name turns item 0
                    // off and item 3 on, takes item 3's id and scrolls to 3.
                    for (int i = 0; i < result.getData().size(); i++) {
                        if (result.getData().get(i).getName().equals(typeName)) {
                            result.getData().get(0).setSelected(false);
                            result.getData().get(i).setSelected(true);
                            gameType = result.getData().get(i).getId();
                            index = i;
                        }
                    }
                    classificationAdapter.setNewData(result.getData());
                    rvClassification.smoothScrollToPosition(index);
                } else {
                    classificationAdapter.setNewData(result.getData());
                }

                // The callback can arrive after unbind has set refreshLayout to null; when it is
                // present, autoRefresh fires onRefresh, which loads page 1 for gameType.
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * 获取游戏列表数据
     */
    private void getGameData(final int page, String typeId, int sort, int size) {

        // Page 1 empties the list and redraws before the request, so rows from the previous filter
        // go away at once.
        if (page == 1) {
            lists.clear();
            gameAdapter.notifyDataSetChanged();
        }

        showLoadingDialog();
        // The request carries the login, the stored "imei" value, the type id, the agent id, and
        // the sort and size codes.
        NetWork.getInstance().getHallGameData(page, AppService.getUserInfo().getUser_login(), SaveUserInfoManager.getInstance(context).get("imei"),
                typeId, APPUtil.getAgentId(context), sort, size, new OkHttpClientManager.ResultCallback<HallGameResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the refresh spinner stops and the page counter steps back,
                        // so the next load-more asks for the failed page again.
                        dismissLoadingDialog();
                        // Rolls back only while the counter is still one past this request: a
                        // failed page 3 has left page at 4, which becomes 3 again; if another
                        // fetch has moved it since, it is left alone.
                        if (TabGameHallFragment.this.page == page + 1) {
                            TabGameHallFragment.this.page = page;
                        }
                        refreshLayout.finishRefresh(false);
                        gameAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(HallGameResult result) {
                        dismissLoadingDialog();
                        // A null body or list stops the refresh as failed but leaves the adapter's
                        // load-more state unchanged.
                        if (result == null || result.getLists() == null) {
                            refreshLayout.finishRefresh(false);
                            return;
                        }
                        if (result.getLists().size() != 0) {
                            lists.addAll(result.getLists());
                            gameAdapter.notifyDataSetChanged();
                        }

                        // On the last page load-more ends: now_page 3 of total_page 3 calls
                        // loadMoreEnd, while now_page 2 of 3 calls loadMoreComplete so page 3 can
                        // still be requested.
                        if (result.getNow_page() >= result.getTotal_page()) {
                            gameAdapter.loadMoreEnd();
                        } else {
                            gameAdapter.loadMoreComplete();
                        }
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

}
