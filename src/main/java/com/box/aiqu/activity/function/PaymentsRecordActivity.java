/*
 * Lists the user's recharge records page by page in a RecyclerView and switches between two
 * queries with two buttons. Each query runs on an AsyncTask, and its result is appended to the
 * shared lists on the UI thread before the adapter redraws. Paging state lives in pagecode,
 * isDataOver and lastVisibleItem. A tab click resets the first two and clears lists before its
 * first request. The scroll listener asks for the next page when the user stops on the final row,
 * and isGameTab decides which query getData sends.
 */
package com.box.aiqu.activity.function;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.PaymentRecordAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.PayRecordsResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows paged recharge records in two tabs that share one list and adapter. The first tab loads
 * through getData, which pages on scroll; the second tab loads its first page itself and later
 * pages through getData.
 */
public class PaymentsRecordActivity extends BaseActivity implements View.OnClickListener {

    private TextView navigation_title;
    private ImageView imageView;
    private Button payment_btn1, payment_btn2;
    private TextView payments_tv_payway;
    private List<PayRecordsResult.DataBean.ListsBean> lists;
    private PaymentRecordAdapter paymentRecordAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set when a response reports its current page equal to its total page count, for example
     * total_page 3 and now_page 3. From then on, scroll loading returns early until a tab click
     * resets it.
     */
    private boolean isDataOver = false;
    private RecyclerView recyclerView;
    /**
     * Next page to request, starting at 1. The scroll listener increments it before the isDataOver
     * check, so it keeps rising on idle scrolls after the last page.
     */
    private int pagecode = 1;
    /**
     * Adapter position of the last row on screen, updated on every scroll callback and read when
     * scrolling settles.
     */
    private int lastVisibleItem = 0;
    private LinearLayout payment_ll_nodata;
    /**
     * false selects searchPtbOrder in getData and true selects getGamePayRecords. payment_btn1
     * sets it false and payment_btn2 sets it true.
     */
    private boolean isGameTab = false;

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_payments_record;
    }

    @Override
    protected void initView() {
        lists = new ArrayList<>();
        setToolBarColor(R.color.common_white);
        payment_btn1 = (Button) findViewById(R.id.payment_btn1);
        payment_btn2 = (Button) findViewById(R.id.payment_btn2);
        payment_ll_nodata = (LinearLayout) findViewById(R.id.payment_ll_nodata);
        payments_tv_payway = (TextView) findViewById(R.id.payments_tv_payway);
        payment_btn1.setOnClickListener(PaymentsRecordActivity.this);
        payment_btn2.setOnClickListener(PaymentsRecordActivity.this);
        navigation_title = (TextView) findViewById(R.id.navigation_title);
        navigation_title.setText("充值记录");
        imageView = (ImageView) findViewById(R.id.tv_back);
        imageView.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_payment);
        // With no item animator, each notifyDataSetChanged after appending a page redraws the rows
        // without change animations.
        recyclerView.setItemAnimator( null );
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                LogUtils.e("当前位置=" + lastVisibleItem);

            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //当屏幕停止滚动，加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == paymentRecordAdapter.getItemCount()) {
                    // Reached only when scrolling has stopped on the adapter's final item. For
                    // example, with 10 rows at positions 0 to 9, lastVisibleItem 9 gives 9 + 1 ==
                    // 10 and a request for the next page.
                    pagecode++;
                    LogUtils.e("onScrollStateChanged刷新");
                    if(isDataOver){
                        return;
                    }
                    // Loading more always goes through getData, which uses the query of the tab
                    // that is shown.
                    getData(pagecode);
                }


            }
        });
        paymentRecordAdapter = new PaymentRecordAdapter(context, lists);
        recyclerView.setAdapter(paymentRecordAdapter);
        // isGameTab starts false, so the first page shown is the searchPtbOrder result.
        getData(pagecode);


    }

    private void getData(final int pagecode) {
        // The tab is read once here, so the background call keeps the query chosen when the
        // request started even if a tab click flips isGameTab before it runs.
        final boolean gameTab = isGameTab;
        new AsyncTask<Void, Void, PayRecordsResult>() {
            @Override
            protected PayRecordsResult doInBackground(Void... params) {

                // Runs off the main thread. The user id and login are read from AppService on each
                // call, and the page is this method's argument, not the field.
                return gameTab
                        ? GetDataImpl.getInstance(PaymentsRecordActivity.this).getGamePayRecords(AppService.getUserInfo().getId(), AppService.getUserInfo().getUser_login(), pagecode)
                        : GetDataImpl.getInstance(PaymentsRecordActivity.this).searchPtbOrder(AppService.getUserInfo().getId(), AppService.getUserInfo().getUser_login(), pagecode);
            }

            @Override
            protected void onPostExecute(PayRecordsResult payRecordsResult) {
                super.onPostExecute(payRecordsResult);

                // A null result or a null list shows the empty view, appends nothing and leaves
                // isDataOver as it was.
                if (payRecordsResult == null || payRecordsResult.getData().getLists() == null) {
                    payment_ll_nodata.setVisibility(View.VISIBLE);
                    return;
                }
                // Visibility is decided by this page's size alone, not by how many rows lists
                // already holds.
                if (payRecordsResult.getData().getLists().size() > 0) {
                    payment_ll_nodata.setVisibility(View.GONE);
                } else {
                    payment_ll_nodata.setVisibility(View.VISIBLE);
                }
                if(payRecordsResult.getData().getTotal_page() == payRecordsResult.getData().getNow_page()){
                    isDataOver = true;
                }
                // New rows go after the existing ones in response order; lists is emptied only by
                // a tab click.
                for (int i = 0; i < payRecordsResult.getData().getLists().size(); i++) {
                    lists.add(payRecordsResult.getData().getLists().get(i));
                }
                paymentRecordAdapter.notifyDataSetChanged();


            }
        }.execute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:

                finish();

                break;
            case R.id.payment_btn1:

                // Switching to the first tab hides the empty view and restyles both buttons. It
                // then resets paging and clears the rows before requesting page 1 through getData.
                payment_ll_nodata.setVisibility(View.GONE);
                payments_tv_payway.setText("充值方式");


                payment_btn1.setBackgroundResource(R.drawable.squre_green_bg);
                payment_btn2.setBackgroundResource(R.color.common_white);
                payment_btn1.setTextColor(getResources().getColor(R.color.common_white));
                payment_btn2.setTextColor(getResources().getColor(R.color.common_black));
                isGameTab = false;
                lists.clear();
                pagecode = 1;
                isDataOver = false;
                getData(pagecode);
                break;
            case R.id.payment_btn2:

                payment_ll_nodata.setVisibility(View.GONE);
                payments_tv_payway.setText("充值游戏");

                payment_btn1.setBackgroundResource(R.color.common_white);
                payment_btn2.setBackgroundResource(R.drawable.squre_green_bg);
                payment_btn1.setTextColor(getResources().getColor(R.color.common_black));
                payment_btn2.setTextColor(getResources().getColor(R.color.common_white));
                // isGameTab is set before loading, so later scroll pages fetched by getData also
                // use getGamePayRecords.
                isGameTab = true;
                lists.clear();
                pagecode = 1;
                isDataOver = false;
                new AsyncTask<Void, Void, PayRecordsResult>() {
                    @Override
                    protected PayRecordsResult doInBackground(Void... params) {

                        // Reads the field pagecode when the background work runs, not a value
                        // captured at the click.
                        return GetDataImpl.getInstance(PaymentsRecordActivity.this).getGamePayRecords(AppService.getUserInfo().getId(), AppService.getUserInfo().getUser_login(), pagecode);
                    }

                    @Override
                    protected void onPostExecute(PayRecordsResult payRecordsResult) {
                        super.onPostExecute(payRecordsResult);
                        // Redrawing first makes the cleared list show as empty even when the early
                        // return below skips the later notify.
                        paymentRecordAdapter.notifyDataSetChanged();
                        // Unlike getData, a null list here hides the empty view rather than
                        // showing it. A null result is handled the same way.
                        if (payRecordsResult == null || payRecordsResult.getData().getLists() == null) {
                            payment_ll_nodata.setVisibility(View.GONE);
                            return;
                        }
                        if(payRecordsResult.getData().getTotal_page() == payRecordsResult.getData().getNow_page()){
                            isDataOver = true;
                        }
                        for (int i = 0; i < payRecordsResult.getData().getLists().size(); i++) {
                            lists.add(payRecordsResult.getData().getLists().get(i));
                        }

                        paymentRecordAdapter.notifyDataSetChanged();


                    }
                }.execute();


                break;
        }
    }
}
