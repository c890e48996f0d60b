/*
 * Shows a paged list of the users who joined the current period of one treasure, keyed by the
 * treasure id from the fragment arguments. The list is built only when lazyLoad runs. autoRefresh
 * then fires the refresh listener, which resets pagecode to 1 and calls getData. Refresh and
 * load-more share pagecode and datas: page 1 replaces the rows and later pages append to them. The
 * adapter renders that same datas list, so notifyDataSetChanged is enough to update it. A failed
 * load-more steps pagecode back, so the next pull asks for the same page again.
 */
package com.box.aiqu.activity.function.SnatchTreasure;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.SnatchTreasureCurrentModel;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 本期参与：当前期次所有购买用户的记录
 */
public class SnatchTreasureCurrentJoinFragment extends LazyLoadFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.list_moment)
    RecyclerView recyclerView;

    /**
     * Read once in onCreate from the "treasure_id" argument; it stays null if the fragment was
     * created without arguments and is sent as-is to getCurrentPeriod.
     */
    private String treasureId;
    private int pagecode = 1;
    /**
     * Backing list handed to the adapter by reference; getData changes it in place and must not
     * replace it, or the adapter would keep rendering the old list.
     */
    private List<SnatchTreasureCurrentModel.CBean.ListsBean> datas = new ArrayList<>();
    private CurrentJoinAdapter adapter;

    /**
     * Stores the id under "treasure_id", the same key onCreate reads back, so the id travels with
     * the arguments bundle when the fragment is recreated.
     */
    public static Fragment getInstance(String treasureId) {
        Fragment fragment = new SnatchTreasureCurrentJoinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("treasure_id", treasureId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            treasureId = getArguments().getString("treasure_id");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_snatch_treasure_current_join;
    }

    @Override
    protected void lazyLoad() {
        // Views are set up here rather than in onCreate because the bound views exist only after
        // the layout is inflated; the listeners are attached before autoRefresh so the first
        // refresh reaches getData.
        adapter = new CurrentJoinAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pagecode = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; e.g. with page 2 shown, a pull makes it 3, and
                // onError brings it back to 2 if the call fails.
                pagecode++;
                getData();
            }
        });
        smartRefreshLayout.autoRefresh();
    }

    private void getData() {
        NetWork.getInstance().getCurrentPeriod(treasureId, pagecode, new OkHttpClientManager.ResultCallback<SnatchTreasureCurrentModel>() {
            @Override
            public void onError(Request request, Exception e) {
                // Page 1 is never decremented, so a failed refresh leaves pagecode at 1.
                if (pagecode > 1) {
                    pagecode--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(SnatchTreasureCurrentModel response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Cleared when the answer arrives, not before the request, so the old rows stay
                // visible meanwhile; a page-1 answer with no body or list still empties the list.
                if (pagecode == 1) {
                    datas.clear();
                }
                if (response != null && response.getC() != null && response.getC().getLists() != null) {
                    // Example: now_page 3 and total_page 3 means the last page is in, so load-more
                    // is turned off.
                    if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    datas.addAll(response.getC().getLists());
                }
                adapter.notifyDataSetChanged();
                // Shown only when nothing is left after merging, e.g. a first page whose lists
                // array is empty.
                if (datas.isEmpty()) {
                    adapter.setEmptyView(loadEmptyView("本期还没有人参与哦～"));
                }
            }
        });
    }

    /**
     * 一行一个参与用户：头像、昵称、购买数量、时间
     */
    class CurrentJoinAdapter extends BaseQuickAdapter<SnatchTreasureCurrentModel.CBean.ListsBean, BaseViewHolder> {

        CurrentJoinAdapter(@Nullable List<SnatchTreasureCurrentModel.CBean.ListsBean> data) {
            super(R.layout.item_snatch_treasure_current_join, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SnatchTreasureCurrentModel.CBean.ListsBean item) {
            helper.setText(R.id.tv_nickname, item.getNickname());
            helper.setText(R.id.tv_num, "购买数量：" + item.getNum());
            helper.setText(R.id.tv_time, item.getTime());

            ImageView imageView = helper.getView(R.id.iv_avatar);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.task_avatar)
                    .error(R.mipmap.task_avatar)
                    .circleCrop();
            Glide.with(mContext).load(item.getAvatar()).apply(requestOptions).into(imageView);
        }
    }
}
