/*
 * Shows the rebates the logged-in user can apply for in a pull-to-refresh list and opens an
 * application screen for a chosen row. Every onResume empties mBeans and starts an automatic
 * refresh. The refresh listener calls getData with the user's login, and getData either refills
 * mBeans from the network callback or shows an empty view with a message. Three header rows, wired
 * through ButterKnife, open an image viewer, a guide page and the record list.
 */
package com.box.aiqu.activity.function;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.func.RebateApplyAdapter;
import com.box.aiqu.domain.ChatImageBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RebateBean;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RebateActivity extends BaseActivity implements View.OnClickListener{
    /**
     * toolbar
     */
    private TextView toolbarTitle;
    private ImageView toolbarLeft;
    private RecyclerView mRecyclerView;
    /**
     * Rows backing mAdapter; every change to this list is followed by notifyDataSetChanged so the
     * list on screen matches it.
     */
    private List<RebateBean.CBean> mBeans = new ArrayList<>();
    private RebateApplyAdapter mAdapter;

    /**
     * 刷新加载控件
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * RebateActivity_ViewBinding attaches this to the three header rows, each through a debouncing
     * listener.
     */
    @OnClick({R.id.ll_teach,R.id.ll_question,R.id.ll_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_teach:
                //弹出图片浏览界面
                ChatImageBean chatImageBean = new ChatImageBean();
                // The image viewer gets its content from this event, not from an intent. Posting
                // it as sticky keeps it on the EventBus, so the activity started next can still
                // receive it after it registers.
                chatImageBean.setBitmap(null);
                chatImageBean.setType("rebate");
                EventBus.getDefault().postSticky(new EventCenter<ChatImageBean>(280,chatImageBean));
                Util.skip((Activity)context,ScrollImageViewActivity.class);
                break;
            case R.id.ll_question:
                Intent intent = new Intent(context, RebateGuideActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_record:
                Util.skip((Activity)context,RebateRecordActivity.class);
                break;
        }
    }
    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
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
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("返利申请");
        toolbarTitle.setTextColor(getResources().getColor(R.color.colorBlack));
        toolbarLeft = (ImageView) findViewById(R.id.toolbar_image_left);
        toolbarLeft.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_rebate);
        mAdapter = new RebateApplyAdapter(context,R.layout.item_rebate_apply,mBeans);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A row tap and the row's apply button both open RebateInfoActivity with the same
                // fields of that row, and getDate is passed as both the first and the last value.
                RebateInfoActivity.startSelf(context, AppService.getUserInfo().getUser_login(),
                        mBeans.get(position).getDate(),
                        mBeans.get(position).getGid(),
                        mBeans.get(position).getAddition(),
                        mBeans.get(position).getUser_amount(),
                        mBeans.get(position).getXiaohao(),
                        mBeans.get(position).getGamename(),
                        mBeans.get(position).getDate());


            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()){
                    case R.id.button_rebate_apply:
                        RebateInfoActivity.startSelf(context, AppService.getUserInfo().getUser_login(),
                                mBeans.get(i).getDate(),
                                mBeans.get(i).getGid(),
                                mBeans.get(i).getAddition(),
                                mBeans.get(i).getUser_amount(),
                                mBeans.get(i).getXiaohao(),
                                mBeans.get(i).getGamename(),
                                mBeans.get(i).getDate());

                        break;
                }
            }
        });
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        // The setEmptyView(layout id) calls in getData inflate their view against the RecyclerView
        // bound here.
        mAdapter.bindToRecyclerView(mRecyclerView);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) ends the refresh indicator after 2000 ms whatever the
                // request does; rows arrive separately through getData's callback.
                smartRefreshLayout.finishRefresh(2000);
                getData(AppService.getUserInfo().getUser_login());
            }
        });
        // getData takes no page argument, so only pull-to-refresh is turned on.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar status bar state held for this activity.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBeans!=null){
            // Clearing before autoRefresh means old rows are not shown while the new request runs
            // each time the screen comes back.
            mBeans.clear();
            mAdapter.notifyDataSetChanged();
        }
        // autoRefresh plays the refresh animation and fires the OnRefreshListener, which sends the
        // request.
        smartRefreshLayout.autoRefresh();
    }

    private void getData(String username){
        // The list is cleared and the adapter notified. A null username leaves it empty with
        // no request sent.
        mBeans.clear();
        mAdapter.notifyDataSetChanged();
        if (username!=null){
            NetWork.getInstance().getRebateData(new OkHttpClientManager.ResultCallback<RebateBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    // On a failed request, loadMoreEnd closes the adapter's loading state, the
                    // list stays empty and the no-rebate message is shown.
                    e.printStackTrace();
                    mAdapter.loadMoreEnd();
                    mAdapter.setEmptyView(R.layout.view_empty);
                    TextView textView = (TextView) mAdapter.getEmptyView().findViewById(R.id.tv_no_data);
                    textView.setText("您还没有可申请的返利~");
                }


                @Override
                public void onResponse(RebateBean rebateBean) {
                    mAdapter.loadMoreEnd();
                    // Rows are added only when getA() returns 1 with a non-empty list. Any other
                    // value, a null list or an empty list sets the same empty view and message.
                    if (rebateBean.getA()==1) {
                        List<RebateBean.CBean> list = rebateBean.getC();
                        if (null == rebateBean || null == list) {
                            mAdapter.setEmptyView(R.layout.view_empty);
                            TextView textView = (TextView) mAdapter.getEmptyView().findViewById(R.id.tv_no_data);
                            textView.setText("您还没有可申请的返利~");
                            return;
                        }
                        if (list.size() == 0) {
                            mAdapter.setEmptyView(R.layout.view_empty);
                            TextView textView = (TextView) mAdapter.getEmptyView().findViewById(R.id.tv_no_data);
                            textView.setText("您还没有可申请的返利~");
                            return;
                        }
                        // Appends to the list that getData cleared at its start, so a refresh
                        // shows one response's rows.
                        mBeans.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.setEmptyView(R.layout.view_empty);
                        TextView textView = (TextView) mAdapter.getEmptyView().findViewById(R.id.tv_no_data);
                        textView.setText("您还没有可申请的返利~");
                    }
                }
            }, username);
        }
    }

}
