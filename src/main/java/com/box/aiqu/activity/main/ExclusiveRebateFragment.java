/*
 * Shows a list of high-rebate games in a RecyclerView that is built and filled only when the
 * lazy-load base class calls lazyLoad. lazyLoad binds the views, builds the adapter over the
 * shared mNewGameDatas list, adds a header and then calls getData. getData requests the first page
 * and, on success, refills that same list in place, so the adapter and the item-click handler read
 * the same data. Tapping a row opens that game's detail page by its id.
 */
package com.box.aiqu.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.adapter.main.NewGameTop10Adapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RankGamesResult;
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

/**
 * 独家返利
 */
public class ExclusiveRebateFragment extends LazyLoadFragment {
    private NewGameTop10Adapter rankAdapter;
    /**
     * The adapter is built on this instance, so getData must clear and refill it, not reassign it,
     * or the adapter would keep showing the old list.
     */
    private List<RankGamesResult.ListsBean> mNewGameDatas = new ArrayList<>();
    RecyclerView rv;
    RelativeLayout rl_content;
    private View iv_heji;

    @Override
    protected int setContentView() {
        return R.layout.stand_alone_fragment_jianjie;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        eventCenter.getEventCode();
    }

    @Override
    protected void lazyLoad() {
        rv = (RecyclerView) findViewById(R.id.recyclerView);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        rankAdapter = new NewGameTop10Adapter(R.layout.item_newgame_top10, mNewGameDatas, 1);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions past the end of the data list are ignored, so a click can never index
                // out of range.
                if (position < mNewGameDatas.size()) {
                    Util.gotoGame(mActivity, mNewGameDatas.get(position).getId(), "0", false);
                }
            }
        });

        View rankHeadView = LayoutInflater.from(mActivity).inflate(R.layout.head_exclusive_rebate, null);
        // The header is the adapter's first row and scrolls with the games.
        rankAdapter.setHeaderView(rankHeadView);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mActivity);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(rankAdapter);
        // getData runs only after the adapter exists, because its callback calls
        // notifyDataSetChanged and loadMoreFail on rankAdapter.
        getData();
    }

    private void getData() {
        showLoadingDialog();
        // Asks for page 1 with the agent id and the stored "imei" value; both callbacks close the
        // loading dialog first.
        NetWork.getInstance().getHighRebateGameList(1, APPUtil.getAgentId(mActivity), SaveUserInfoManager.getInstance(mActivity).get("imei"), new OkHttpClientManager.ResultCallback<RankGamesResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                LogUtils.e("排行榜报错：" + e.toString());
            }

            @Override
            public void onResponse(RankGamesResult response) {
                dismissLoadingDialog();
                // A null response or a null list counts as a failure: loadMoreFail is called and
                // the rows already shown stay in place.
                if (response != null && response.getLists() != null) {
                    mNewGameDatas.clear();
                    mNewGameDatas.addAll(response.getLists());
                    rankAdapter.notifyDataSetChanged();
                } else {
                    rankAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
