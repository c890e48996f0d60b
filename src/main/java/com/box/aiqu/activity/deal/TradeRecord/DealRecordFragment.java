/*
 * Lists one category of the signed-in user's trade records. The category comes from the
 * record_fragment_type argument and is sent with each request. onCreateView resets the list and
 * the paging state, builds the views and requests page 1. Pull-to-refresh clears everything and
 * starts again, and load-more requests the next page until page_next passes page_total. A row tap
 * opens the detail screen. A row's buttons show a how-to dialog, open the edit screen, or take the
 * record off sale and patch that row locally.
 */
package com.box.aiqu.activity.deal.TradeRecord;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.deal.TradeDetail.DealDetailActivity;
import com.box.aiqu.activity.deal.TradeSell.DealSellActivity;
import com.box.aiqu.adapter.deal.DealRecordAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.CodeDataMsgResult;
import com.box.aiqu.domain.DealRecordBean;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 自己的交易记录(一个Activity+多个Fragment组成)
 */
public class DealRecordFragment extends Fragment {

    /**
     * onResponse switches these two: when the server reports at least one page, the empty view is
     * hidden and the list is shown.
     */
    private LinearLayout dealLayout;
    private ConstraintLayout emptyLayout;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Expected to be one of DealRecordActivity's DEAL_* values (0–3), sent as the type parameter.
     */
    private int recordFragmentType;
    private DealRecordAdapter adapter;
    private List<DealRecordBean.CBean.ListsBean> allRecordData;

    // 加载更多
    private int page_next = 1;
    private int page_total = 1;
    /**
     * Same codes as in the deal list: 101 ends load-more, 102 completes it and 103 marks it
     * failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    adapter.loadMoreEnd();
                    break;
                case 102:
                    adapter.loadMoreComplete();
                    break;
                case 103:
                    adapter.loadMoreFail();
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_record, container, false);
        // getType
        recordFragmentType = getArguments().getInt("record_fragment_type");
        // onCreateView can run again for the same fragment when its view is recreated, so the list
        // and paging are reset here rather than in fields that persist.
        allRecordData = new ArrayList<>();
        page_next = 1;
        page_total = 1;
        initViews(view);
        getDealRecord();
        return view;
    }

    private void initViews(View view) {
        dealLayout = view.findViewById(R.id.deal_root);
        emptyLayout = view.findViewById(R.id.empty_root);
        swipeRefreshLayout = view.findViewById(R.id.deal_record_root);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and resetting paging before the request lets the page-1 reply
                // pass both the now_page check and the id check. Unlike the deal list screen, no
                // time limit applies to refreshes here.
                allRecordData.clear();
                adapter.notifyDataSetChanged();
                page_next = 1;
                page_total = 1;

                getDealRecord();
            }
        });

        adapter = new DealRecordAdapter(R.layout.item_deal_record, allRecordData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The status string is parsed with Integer.valueOf, which throws if it is not
                // numeric, and the constant 2 is passed along with it.
                DealDetailActivity.startSelf(getActivity(),
                        allRecordData.get(position).getId(),
                        Integer.valueOf(allRecordData.get(position).getStatus()), 2);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.text_how_to_use:
                        // 让我怎么出售？
                        DialogDealHowtouse.showDialog(getActivity().getSupportFragmentManager());
                        break;
                    case R.id.text_offshelf:
                        // Sends the off-sale request for the tapped record; the row is updated
                        // only after the server answers.
                        offShelfListenerImpl(allRecordData.get(position).getId());
                        break;
                    case R.id.text_modify:
                        // 修改信息
                        DealSellActivity.startSelfModify(getActivity(), allRecordData.get(position).getId());
                        break;
                }
            }
        });

        recyclerView = view.findViewById(R.id.recycler_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a 5 px gray gap beneath the rows.
        recyclerView.addItemDecoration(new SpacesItemDecoration(5));// item间隔
        recyclerView.setAdapter(adapter);
        // 监听上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same stop rule as the deal list: once page_next exceeds page_total, the footer
                // is ended after 1 s and no request is sent.
                if (page_next > page_total) {
                    handler.sendEmptyMessageDelayed(101, 1000);
                } else {
                    getDealRecord();
                }
            }
        }, recyclerView);
    }
    // 获取交易记录
    private void getDealRecord() {
        // Sends the uid, the record type and page_next. Unlike the deal list screen, no loading
        // dialog is shown.
        NetWork.getInstance().requestDealRecord(
                SaveUserInfoManager.getInstance(getActivity()).get("uid"),
                String.valueOf(recordFragmentType),
                String.valueOf(page_next),
                new OkHttpClientManager.ResultCallback<DealRecordBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the footer switches to retry and page_next stays put, so a
                        // retry asks for the same page again.
                        handler.sendEmptyMessageDelayed(103, 100);

                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(DealRecordBean response) {
                        handler.sendEmptyMessageDelayed(102, 100);

                        swipeRefreshLayout.setRefreshing(false);

                        if (Integer.parseInt(response.getCode()) > 0) {
                            // When total_page is 0, nothing changes: neither the layouts nor the
                            // list are touched.
                            if (response.getData().getTotal_page() > 0) {
                                emptyLayout.setVisibility(View.GONE);
                                dealLayout.setVisibility(View.VISIBLE);

                                int now_page = response.getData().getNow_page();

                                // A reply for a page other than the expected one is ignored, which
                                // keeps duplicate or late replies from advancing paging twice.
                                if (page_next == now_page) {
                                    // 先判重
                                    for (int i = 0; i < response.getData().getLists().size(); i++) {
                                        boolean has_add = false;
                                        for (int j = 0; j < allRecordData.size(); j++) {
                                            if (response.getData().getLists().get(i).getId().equals(allRecordData.get(j).getId())) {
                                                has_add = true;
                                                break;
                                            }
                                        }
                                        if (!has_add) {
                                            allRecordData.add(response.getData().getLists().get(i));
                                        }
                                    }
                                    adapter.notifyDataSetChanged();

                                    // Advance to the next page and adopt the server's total, which
                                    // may change between requests.
                                    page_next++;
                                    page_total = response.getData().getTotal_page();
                                }
                            }
                        } else {
                            LogUtils.e("获取交易记录返回数据失败");
                        }
                    }
                }
        );
    }
    // 下架
    private void offShelfListenerImpl(final String id) {
        NetWork.getInstance().requestDealsealOff(id, SaveUserInfoManager.getInstance(getActivity()).get("uid"),
                new OkHttpClientManager.ResultCallback<CodeDataMsgResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // This callback can arrive after the fragment has been detached, and
                        // getActivity is null then.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "提交下架失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(CodeDataMsgResult response) {
                        // Here a code of 0 or more counts as success.
                        if (Integer.parseInt(response.getCode()) >= 0) {
                            for (int i = 0; i < allRecordData.size(); i++) {
                                // Every row with a matching id is marked locally with status "-2"
                                // and a status text, and only that row is redrawn; the list is not
                                // fetched again.
                                if (allRecordData.get(i).getId().equals(id)) {
                                    allRecordData.get(i).setStatus_str("已下架");
                                    allRecordData.get(i).setStatus("-2");
                                    adapter.notifyItemChanged(i);
                                }
                            }
                            Toast.makeText(getActivity(), "下架成功", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Reserves dividerHeight pixels below every row and paints that space with the line color.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int dividerHeight;
        private Paint dividerPaint;

        public SpacesItemDecoration(int i) {
            dividerHeight = i;
            dividerPaint = new Paint();
            // Calls getResources, so the decoration must be built while the fragment is attached,
            // as it is inside onCreateView.
            dividerPaint.setColor(getResources().getColor(R.color.common_line_gray_l));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row, including the last one, gets this bottom offset.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final int childCount = parent.getChildCount();
            final int left = parent.getPaddingLeft();
            final int right =parent.getWidth() - parent.getPaddingRight();

            // Only currently attached children are visited, and the last of them is skipped.
            // Example: with 4 children on screen, gaps are painted under children 0, 1 and 2.
            for(int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                // The painted band runs from the child's bottom edge down by dividerHeight.
                // Example: bottom 200 with height 5 fills 200 to 205.
                final int bottom = child.getBottom() ;
                final int top =  child.getBottom() + dividerHeight;
                c.drawRect(left, bottom , right, top, dividerPaint);
            }
        }
    }
}
