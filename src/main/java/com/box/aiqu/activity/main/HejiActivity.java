/*
 * Shows one collection, chosen by the "hid" intent extra, as a header plus a paged game list
 * inside a SmartRefreshLayout. Pull-to-refresh resets the page to 1, and load-more moves to the
 * next page. Both call getHeji, which updates the title and header from each response and then
 * replaces or appends the rows. autoRefresh at startup fires the refresh listener, so the first
 * page loads through the same path.
 */
package com.box.aiqu.activity.main;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.main.HejiListAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.HejiResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HejiActivity extends BaseActivity {

    @BindView(R.id.rv_heji)
    RecyclerView rvHeji;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private HejiListAdapter mEditorRecommendAdapter;
    private LinearLayoutManager mLayoutManager;
    private String hid;
    /**
     * The next page to request. Refresh sets it to 1, and load-more increments it before calling
     * getHeji.
     */
    private int pagecode = 1;
    /**
     * Shared with the adapter. getHeji clears it only for page 1 and otherwise appends to it.
     */
    private List<HejiResult.ListsBean> mEditorRecommendData = new ArrayList<>();
    private View headView;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_heji;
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
        // hid is sent unchanged with every page request.
        hid = getIntent().getStringExtra("hid");
        mLayoutManager = new LinearLayoutManager(context);
        rvHeji.setLayoutManager(mLayoutManager);
        rvHeji.setItemAnimator(null);
        mEditorRecommendAdapter = new HejiListAdapter(R.layout.item_game, mEditorRecommendData);
        rvHeji.setAdapter(mEditorRecommendAdapter);
        headView = LayoutInflater.from(context).inflate(R.layout.head_heji_view, null);
        mEditorRecommendAdapter.setHeaderView(headView);
        mEditorRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position counts data rows only, not the header, so it indexes this list
                // directly.
                Util.gotoGame(context, mEditorRecommendData.get(position).getId(), "0", false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pagecode = 1;
                getHeji(pagecode);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pagecode++;
                getHeji(pagecode);
            }
        });
        // Fires onRefresh, so the first page is requested with pagecode 1.
        smartRefreshLayout.autoRefresh();



    }

    /**
     * The parameter shadows the field, so the page-1 check inside the callback uses the page this
     * request was made for.
     */
    private void getHeji(final int pagecode) {
        showLoadingDialog();
        NetWork.getInstance().getGameHeji(AppService.phoneType,SaveUserInfoManager.getInstance(context).get("imei"), pagecode, hid, new OkHttpClientManager.ResultCallback<HejiResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                // Both indicators are stopped on either outcome, so whichever one started the
                // request stops spinning.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(HejiResult response) {
                dismissLoadingDialog();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (response == null){
                    return;
                }
                // The title and header are rewritten from every response, including load-more
                // pages.
                initTitle(R.id.navigation_title,R.id.tv_back,response.getHeji().getName());
                ImageView iv_heji = headView.findViewById(R.id.iv_heji);
                TextView tv_content = headView.findViewById(R.id.tv_content);
                // If the image fails to load, the fixed heji2 image is shown instead.
                Glide.with(context)
                        .load(Uri.parse(response.getHeji().getImg()))
                        .error(R.mipmap.heji2)
                        .into(iv_heji);
                // An empty description leaves the previous or layout-default text in place.
                if (!TextUtils.isEmpty(response.getHeji().getMdescription())){
                    tv_content.setText(response.getHeji().getMdescription());
                }
                // 刷新第一页时替换旧数据
                if (pagecode == 1) {
                    mEditorRecommendData.clear();
                }
                mEditorRecommendData.addAll(response.getLists());
                mEditorRecommendAdapter.notifyDataSetChanged();
                // The check is exact equality. With now_page 3 and total_page 3, load-more is shut
                // off and the footer shows no more data.
                if (response.getNow_page() == response.getTotal_page()){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


}
