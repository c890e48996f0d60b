/*
 * Shows a lazily loaded vertical game list under a header image, both filled from one network
 * request. lazyLoad builds the list, the adapter and the header, then calls getData. Once the page
 * is loaded, a LOGIN_IN event runs getData again. The header click uses the URL and title from the
 * latest response that had hjinfo, or sends the user to login. Vertical scroll distance is added
 * up and passed to an optional external listener.
 */
package com.box.aiqu.activity.main;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.forpublic.H5WebActivity;
import com.box.aiqu.adapter.main.AdvListAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EditorRecommendData;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.myinterface.RecyclerViewScrollListener;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class Activity11Fragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager mLayoutManager;
    private AdvListAdapter mEditorRecommendAdapter;
    /**
     * The adapter shares this list. getData changes it in place with clear and addAll, so the
     * adapter sees each new response without being rebuilt.
     */
    private List<EditorRecommendData.DataBean.ListsBean> mEditorRecommendData;
    private View headView;
    private RecyclerViewScrollListener recyclerViewScrollListener;
    /**
     * 累计纵向滚动距离
     */
    private int scrollY = 0;
    /**
     * Both stay empty until a response carries hjinfo. A header click before that opens
     * H5WebActivity with empty strings.
     */
    private String jumpUrl = "";
    private String title = "";


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventCenter.EventCode.LOGIN_IN) {
            // getData uses the list, the adapter and headView that lazyLoad creates, so isLoad
            // gates the reload.
            if (isLoad) {
                getData();
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_activity11;
    }

    @Override
    protected void lazyLoad() {
        mEditorRecommendData = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        // With no item animator, the full-list refresh from notifyDataSetChanged redraws without
        // change animations.
        recyclerView.setItemAnimator(null);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mEditorRecommendAdapter = new AdvListAdapter(R.layout.item_game, mEditorRecommendData);
        mEditorRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter gives a data position that does not count the header. This
                // check skips any position past the current list.
                if (position < mEditorRecommendData.size()) {
                    Util.gotoGame(mActivity, mEditorRecommendData.get(position).getId(), "", false);
                }
            }
        });
        recyclerView.setAdapter(mEditorRecommendAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the
                // running total tracks the net offset.
                scrollY += dy;
                if (recyclerViewScrollListener != null) {
                    // The listener is optional. When none is set, the offset is still accumulated
                    // but not reported.
                    recyclerViewScrollListener.onScroll(scrollY);
                }
            }
        });
        // The header is inflated once. getData later finds its image and title views in it again
        // to fill them.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.head_activity11, null);
        ImageView iv_heji = headView.findViewById(R.id.iv_heji);
        iv_heji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at click time, so logging in later enables the web page without
                // rebuilding the header.
                if (AppService.isLogined) {
                    H5WebActivity.startSelf(mActivity, jumpUrl, title);
                } else {
                    Util.gotoLogin(mActivity);
                }

            }
        });
        mEditorRecommendAdapter.setHeaderView(headView);
        getData();
    }

    /**
     * May be set at any time. Passing null stops scroll reports.
     */
    public void setRecyclerViewScrollListener(RecyclerViewScrollListener recyclerViewScrollListener) {
        this.recyclerViewScrollListener = recyclerViewScrollListener;
    }

    private void getData() {
        // The saved uid goes with each request, which is why a LOGIN_IN event triggers a reload.
        NetWork.getInstance().requestSpeedupGameUrl(AppService.phoneType, SaveUserInfoManager.getInstance(mActivity).get("uid"), new OkHttpClientManager.ResultCallback<EditorRecommendData>() {
            @Override
            public void onResponse(EditorRecommendData result) {
                // Only the lists field is null-checked; the hjinfo block is only read when present,
                // so a response that has lists but no hjinfo keeps the old header.
                if (result != null && result.getData().getLists() != null) {
                    // 重新加载时替换旧数据
                    mEditorRecommendData.clear();
                    mEditorRecommendData.addAll(result.getData().getLists());
                    mEditorRecommendAdapter.notifyDataSetChanged();
                    if (result.getData().getHjinfo() != null) {
                        jumpUrl = result.getData().getHjinfo().getJump_url();
                        title = result.getData().getHjinfo().getName();
                        ImageView iv_heji = headView.findViewById(R.id.iv_heji);
                        // The same placeholder image shows while loading and when the load fails.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.wancms_bg)
                                .error(R.mipmap.wancms_bg);
                        Glide.with(mActivity)
                                .load(Uri.parse(result.getData().getHjinfo().getImg()))
                                .apply(options)
                                .into(iv_heji);
                        // The description text is set only when hjinfo is present. Otherwise the
                        // header keeps its earlier text.
                        TextView tv_title = headView.findViewById(R.id.tv_title);
                        tv_title.setText(result.getData().getHjinfo().getDescription());
                    }

                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }
}
