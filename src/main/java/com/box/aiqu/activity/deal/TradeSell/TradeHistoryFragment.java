/*
 * Shows a paged list of deal records fetched with requestHaveSelledDealList, plus a floating sell
 * button. initView builds the RecyclerView and adapter, then getData fetches page 1; the adapter's
 * load-more hook calls getData again, and each accepted response advances the shared page counter
 * and tells the adapter whether more pages remain. Scrolling toggles the sell button, and tapping
 * it first asks the server whether selling is open, then checks login before opening
 * DealSellActivity. The button background follows the stored skin setting and is reapplied when
 * event code 140 arrives.
 */
package com.box.aiqu.activity.deal.TradeSell;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.BaseFragment;
import com.box.aiqu.activity.deal.TradeDetail.DealDetailActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.deal.DealAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;

import okhttp3.Request;

public class TradeHistoryFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;


    /**
     * Next page number to request; it starts at 1 and grows by one after each accepted response,
     * and a value of 1 when a response arrives means the list is replaced rather than appended.
     */
    private int page = 1;
    /**
     * Sent as the deal-type query value (String.valueOf gives "1"); nothing in this class changes
     * it, and likewise sortWay "0" and the empty gid are sent unchanged.
     */
    private int currentDealType = 1;
    private DealAdapter dealAdapter;
    private boolean isUp = false;
    private String sortWay = "0";
    private String gid = "";
    @BindView(R.id.tv_sell)
    TextView tvSell;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Other event codes are ignored; handling 140 lets the button follow a skin change without
        // recreating the fragment.
        if (eventCenter.getEventCode() == 140) {
            changeSkin();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_trade_history;
    }

    @Override
    protected void initView() {
        // initRV must run before getData, because the network callbacks call methods on
        // dealAdapter, which initRV creates.
        initRV();
        getData();
        changeSkin();
    }

    private void changeSkin() {
        // Putting the constant first means a missing setting (null) falls through to the default
        // background; only the stored value "1" selects bg_service_btn2.
        if ("1".equals(SaveUserInfoManager.getInstance(context).get("my_skin"))) {
            tvSell.setBackgroundResource(R.drawable.bg_service_btn2);
        } else {
            tvSell.setBackgroundResource(R.drawable.bg_service_btn);
        }
    }

    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        dealAdapter = new DealAdapter(R.layout.item_trade_history, new ArrayList<>());
        rv.setAdapter(dealAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Show the sell button when scrolling back up, hide it when scrolling down
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.e("onScrolled" + dy);
                // A dy of 0, which RecyclerView also reports after a layout pass, counts as
                // upward, so the button is shown in that case too; the visibility checks skip
                // setVisibility when the state already matches.
                if (dy <= 0) {
                    isUp = true;
                    if (tvSell.getVisibility() == View.GONE) {
                        tvSell.setVisibility(View.VISIBLE);
                    }
                } else {
                    isUp = false;
                    if (tvSell.getVisibility() == View.VISIBLE) {
                        tvSell.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Load-more reuses getData, which reads the current page field, so each scroll to the end
        // requests the page after the last accepted one.
        dealAdapter.setOnLoadMoreListener(() -> getData(), rv);
        // Maps the adapter's loading, failed and end states to views inside layout_trade_end.
        dealAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_trade_end;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });
        dealAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, DealDetailActivity.class);
            // The detail screen receives the row id, the row's sell value as deal_type, a fixed
            // type of 2 and btnGone true.
            intent.putExtra("id", dealAdapter.getItem(position).getId());
            intent.putExtra("deal_type", dealAdapter.getItem(position).getSell());
            intent.putExtra("type", 2);
            intent.putExtra("btnGone", true);
            startActivity(intent);
        });

    }

    private void getData() {
        // The dialog is shown for every request, load-more included, and is dismissed in both
        // callbacks.
        showLoadingDialog();
        NetWork.getInstance().requestHaveSelledDealList(gid,
                SaveUserInfoManager.getInstance(context).get("uid"), sortWay, String.valueOf(currentDealType), String.valueOf(page), new OkHttpClientManager.ResultCallback<DealBean>() {

                    @Override
                    public void onError(Request request, Exception e) {

                        dismissLoadingDialog();
                        dealAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(DealBean response) {
                        dismissLoadingDialog();
                        // A null response, a code other than "1" or missing data counts as a
                        // failure; page is not advanced, so the adapter's retry requests the same
                        // page again.
                        if (null == response || !"1".equals(response.getCode()) || null == response.getData()) {
                            dealAdapter.loadMoreFail();
                            return;
                        }
                        // Page 1 replaces the adapter contents; later pages are appended only when
                        // they contain rows.
                        if (page == 1) {
                            dealAdapter.setNewData(response.getData().getLists());
                        } else {
                            if (response.getData().getLists().size() != 0) {
                                dealAdapter.addData(response.getData().getLists());
                            }
                        }
                        // Advanced on every accepted response, including an empty later page.
                        page++;
                        // For example, now_page 3 with total_page 3 ends loading and shows the end
                        // view, while now_page 2 of 3 re-arms load-more for page 3.
                        if (response.getData().getNow_page() >= response.getData().getTotal_page()) {
                            dealAdapter.loadMoreEnd();
                        } else {
                            dealAdapter.loadMoreComplete();
                        }
                    }
                });
    }


    @OnClick(R.id.tv_sell)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sell:
                // The sell screen is never opened directly; the server check in getIsChargeClose
                // decides first.
                getIsChargeClose();
                break;
        }
    }

    private void getIsChargeClose() {
        NetWork.getInstance().requestIsCloseDeal(new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ABCResult response) {
                if (response != null) {
                    // Only A equal to "1" with C other than "0" blocks selling, showing B as a
                    // toast; every other outcome, including a null response, goes on to the login
                    // check. onError does nothing, so the tap then has no visible effect.
                    if (response.getA().equals("1")) {
                        if (response.getC().equals("0")) {
                            // When not logged in, a toast asks the user to log in, the login
                            // screen opens and the sell screen is not started.
                            if (!AppService.isLogined) {

                                Toast.makeText(context, "请先登陆!", Toast.LENGTH_SHORT).show();
                                LoginActivity.startSelf(context);
                                return;
                            }
                            Util.skip(context, DealSellActivity.class);
                        } else {
                            Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        // Same login check and navigation as the open case above.
                        if (!AppService.isLogined) {

                            Toast.makeText(context, "请先登陆!", Toast.LENGTH_SHORT).show();
                            LoginActivity.startSelf(context);
                            return;
                        }
                        Util.skip(context, DealSellActivity.class);
                    }
                } else {
                    if (!AppService.isLogined) {

                        Toast.makeText(context, "请先登陆!", Toast.LENGTH_SHORT).show();
                        LoginActivity.startSelf(context);
                        return;
                    }
                    Util.skip(context, DealSellActivity.class);
                }
            }
        });

    }

}
