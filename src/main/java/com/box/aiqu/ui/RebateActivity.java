/*
 * Lists the rebates the logged-in user can still apply for. getData fetches them into mBeans, the
 * list RebateApplyAdapter displays; tapping a row or its apply button opens RebateInfoActivity
 * with that row's fields. Three header links, wired through @OnClick, open an image tutorial, a
 * guide screen or the list of past applications. The toolbar's back icon closes the screen.
 */
package com.box.aiqu.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.adapter.RebateApplyAdapter;
import com.box.aiqu.domain.ChatImageBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RebateBean;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RebateActivity extends BaseActivity implements View.OnClickListener {

    private TextView toolbarTitle;
    private ImageView toolbarLeft;
    private TextView toolbar_more;
    private RecyclerView mRecyclerView;
    /**
     * The same list object backs the adapter, so getData changes it in place and then notifies the
     * adapter instead of passing it a new list.
     */
    private List<RebateBean.CBean> mBeans = new ArrayList<>();
    private RebateApplyAdapter mAdapter;
    private String userName;


    @OnClick({R.id.ll_teach, R.id.ll_question, R.id.ll_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_teach:
                ChatImageBean chatImageBean = new ChatImageBean();
                chatImageBean.setBitmap(null);
                chatImageBean.setType("rebate");
                // The sticky post comes before the navigation because EventBus keeps a sticky
                // event and delivers it to subscribers that register later, so the image screen
                // can read this bean (type "rebate", no bitmap) once it starts. The event code is
                // 280.
                EventBus.getDefault().postSticky(new EventCenter<Object>(280,  chatImageBean));
                Util.skip((Activity) context, ScrollImageViewActivity.class);
                break;
            case R.id.ll_question:
                startActivity(new Intent(context, RebateGuideActivity.class));
                break;
            case R.id.ll_record:
                Util.skip((Activity) context,RebateRecordActivity.class);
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
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("返利申请");
        toolbarTitle.setTextColor(getResources().getColor(R.color.colorBlack));
        toolbarLeft = findViewById(R.id.toolbar_image_left);
        toolbarLeft.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recycler_rebate);
        mAdapter = new RebateApplyAdapter(R.layout.item_rebate_apply, mBeans);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's date fills both the second and the last date arguments, and the amount
                // comes from user_amount.
                RebateInfoActivity.startSelf(context,
                        MyApplication.userInfo.getUser_login(),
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
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the apply button is handled, and it opens the same form as tapping the row.
                switch (view.getId()) {
                    case R.id.button_rebate_apply: {
                        RebateInfoActivity.startSelf(context,
                                MyApplication.userInfo.getUser_login(),
                                mBeans.get(position).getDate(),
                                mBeans.get(position).getGid(),
                                mBeans.get(position).getAddition(),
                                mBeans.get(position).getUser_amount(),
                                mBeans.get(position).getXiaohao(),
                                mBeans.get(position).getGamename(),
                                mBeans.get(position).getDate());
                    }
                    break;
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        // Binding is needed before getData, because BaseQuickAdapter inflates a layout passed to
        // setEmptyView against its bound RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);


        if (MyApplication.isLogined) {
            userName = MyApplication.userInfo.getUser_login();
        }
        // The login name is passed even when isLogined is false; getData sends no request for a
        // null name, which leaves the list empty with no empty view.
        getData(MyApplication.userInfo.getUser_login());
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
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void getData(String user) {
        // Clearing first stops a repeated call from adding the rows twice; the adapter is notified
        // only once the new rows arrive.
        mBeans.clear();
        if (user != null) {
            NetWork.getInstance().getRebateData(new OkHttpClientManager.ResultCallback<RebateBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    e.printStackTrace();
                    // The whole list comes from a single request, so load-more is ended straight
                    // away on both success and error.
                    mAdapter.loadMoreEnd();
                    mAdapter.setEmptyView(R.layout.view_empty);
                    TextView tvNoData = mAdapter.getEmptyView().findViewById(R.id.tv_no_data);
                    tvNoData.setText("您还没有可申请的返利~");
                }

                @Override
                public void onResponse(RebateBean rebateBean) {
                    mAdapter.loadMoreEnd();
                    // An a field of 1 means success. A missing list, an empty list and any other
                    // code all show the same "no rebates" empty view; only a non-empty list is
                    // appended.
                    if (rebateBean.getA() == 1) {
                        List<RebateBean.CBean> cBeans = rebateBean.getC();
                        if (rebateBean == null || cBeans == null) {
                            mAdapter.setEmptyView(R.layout.view_empty);
                            TextView tvNoData = mAdapter.getEmptyView().findViewById(R.id.tv_no_data);
                            tvNoData.setText("您还没有可申请的返利~");
                        } else if (cBeans.size() == 0) {
                            mAdapter.setEmptyView(R.layout.view_empty);
                            TextView tvNoData = mAdapter.getEmptyView().findViewById(R.id.tv_no_data);
                            tvNoData.setText("您还没有可申请的返利~");
                        } else {
                            mBeans.addAll(cBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mAdapter.setEmptyView(R.layout.view_empty);
                        TextView tvNoData = mAdapter.getEmptyView().findViewById(R.id.tv_no_data);
                        tvNoData.setText("您还没有可申请的返利~");
                    }
                }
            }, user);
        }
    }
}
