/*
 * Lists the rebates the logged-in user can apply for and opens an application screen for a chosen
 * one. Each onResume triggers an auto refresh, and the refresh listener calls getData with the
 * user's login name. getData empties mBeans, which the adapter was built on, then refills it from
 * getRebateData or shows an empty-view message. The canRefresh flag is false while a request is in
 * flight, so a refresh started during that time is ended without a second request. Header links
 * open a tutorial image, a guide screen or the application record.
 */
package com.box.aiqu.activity.function.rebate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.forpublic.ScrollImageViewActivity;
import com.box.aiqu.adapter.func.RebateApplyAdapter;
import com.box.aiqu.domain.ChatImageBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RebateBean;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RebateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in by RebateActivity_ViewBinding, so it is null before binding and after unbind.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecyclerView;
    private RebateApplyAdapter mAdapter;
    private List<RebateBean.CBean> mBeans = new ArrayList<>();
    /**
     * True when no rebate request is running; the refresh listener clears it and both network
     * callbacks set it back.
     */
    private boolean canRefresh = true;

    @Override
    protected boolean isBindEventBusHere() {
        // Registers this screen with the event bus, though onEventComming does nothing with any
        // event.
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_rebate;
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews() {
        setToolBarColor(R.color.colorWhite);
        initTitle("返利申请");
        mRecyclerView = findViewById(R.id.recycler_rebate);
        mAdapter = new RebateApplyAdapter(context, R.layout.item_rebate_apply, mBeans);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The size check skips taps on a position that no longer exists, for example after
                // a refresh has cleared the list.
                if (mBeans.size() > position) {
                    // Passes the current login and the chosen row's fields to RebateInfoActivity.
                    RebateInfoActivity.startSelf(context, AppService.getUserInfo().getUser_login(), mBeans.get(position).getDate(),
                            mBeans.get(position).getGid(),
                            mBeans.get(position).getAddition(),
                            mBeans.get(position).getUser_amount(),
                            mBeans.get(position).getXiaohao(),
                            mBeans.get(position).getGamename(),
                            mBeans.get(position).getDate(),
                            mBeans.get(position).getRolename(),
                            mBeans.get(position).getRoleid(),
                            mBeans.get(position).getServername(),
                            mBeans.get(position).getServerid());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The apply button in a row launches the same screen as tapping the row
                    // itself.
                    case R.id.button_rebate_apply:
                        if (mBeans.size() > position) {
                            RebateInfoActivity.startSelf(context, AppService.getUserInfo().getUser_login(), mBeans.get(position).getDate(),
                                    mBeans.get(position).getGid(),
                                    mBeans.get(position).getAddition(),
                                    mBeans.get(position).getUser_amount(),
                                    mBeans.get(position).getXiaohao(),
                                    mBeans.get(position).getGamename(),
                                    mBeans.get(position).getDate(),
                                    mBeans.get(position).getRolename(),
                                    mBeans.get(position).getRoleid(),
                                    mBeans.get(position).getServername(),
                                    mBeans.get(position).getServerid());
                        }
                        break;
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh started while a request is still running only stops the spinner and
                // sends nothing.
                if (!canRefresh) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                canRefresh = false;
                // The request is made only when the login name is not null.
                getData(AppService.getUserInfo().getUser_login());
            }
        });
        // Only pull-to-refresh is used; the whole list comes in one response.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up for this activity.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the application screen, so the list is
        // reloaded each time.
        smartRefreshLayout.autoRefresh();
    }

    private void getData(String name) {
        // The list is emptied before the request, so rows are gone while it loads and stay gone if
        // it fails.
        mBeans.clear();
        mAdapter.notifyDataSetChanged();
        if (name != null) {
            NetWork.getInstance().getRebateData(new OkHttpClientManager.ResultCallback<RebateBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    smartRefreshLayout.finishRefresh();
                    canRefresh = true;
                    mAdapter.setEmptyView(loadEmptyView("您还没有可申请的返利~"));
                }

                @Override
                public void onResponse(RebateBean rebateBean) {
                    smartRefreshLayout.finishRefresh();
                    canRefresh = true;
                    // Only a response whose a field equals 1 counts as success; for example a = 1
                    // with an empty c list still ends at the empty-view message below.
                    if (rebateBean != null && rebateBean.getA() == 1) {
                        List<RebateBean.CBean> beans = rebateBean.getC();
                        if (rebateBean == null || beans == null) {
                            mAdapter.setEmptyView(loadEmptyView("您还没有可申请的返利~"));
                            return;
                        }

                        if (beans.size() == 0) {
                            mAdapter.setEmptyView(loadEmptyView("您还没有可申请的返利~"));
                            return;
                        }
                        mBeans.addAll(beans);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.setEmptyView(loadEmptyView("您还没有可申请的返利~"));
                    }
                }
            }, name);
        }
    }

    @OnClick({R.id.ll_teach, R.id.ll_question, R.id.ll_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_teach:
                ChatImageBean bigImage = new ChatImageBean();
                bigImage.setBitmap(null);
                bigImage.setType("rebate");
                // A sticky post stays available to subscribers that register later, such as the
                // image activity started on the next line.
                EventBus.getDefault().postSticky(new EventCenter<ChatImageBean>(EventCenter.EventCode.CHAT_IMAGE, bigImage));
                Util.skip((Activity) context, ScrollImageViewActivity.class);
                break;
            case R.id.ll_question:
                startActivity(new Intent(context, RebateGuideActivity.class));
                break;
            case R.id.ll_record:
                Util.skip((Activity) context, RebateRecordActivity.class);
                break;
        }
    }
}
