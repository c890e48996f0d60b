/*
 * Shows the user's trade records as a paged list that loads the first time the page is shown and
 * reloads page 1 when it becomes visible again or on login, logout and sale events. Two fields
 * drive every request: page, the next page to fetch, and model, the record type. The sell and buy
 * tabs and the type popup change model, and each of them resets page to 1 before calling getData.
 * The sell tab's view tag remembers the last type picked in the popup. From a row, the user can
 * open its detail, take it off the shelf, open the edit page to relist it, or open the help
 * dialog. The floating sell button checks with the server before opening the sell page.
 */
package com.box.aiqu.activity.deal.TradeRecord;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.deal.TradeDetail.DealDetailActivity;
import com.box.aiqu.activity.deal.TradeSell.DealSellActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.deal.DealRecordAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.CodeDataMsgResult;
import com.box.aiqu.domain.DealRecordBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.TradeRecordPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/*
 * 交易记录fragment
 */


public class TradeRecordFragment extends LazyLoadFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.btn_sell)
    RelativeLayout btnSell;
    @BindView(R.id.btn_buy)
    TextView btnBuy;

    /**
     * Starts at 1. getData's success callback increments it after each non-null list, so each
     * load-more call asks for the following page.
     */
    private int page = 1;
    /**
     * Sent as a string with every request. It starts at 0, is 5 while the buy tab is selected, and
     * otherwise holds the popup type stored in btnSell's tag.
     */
    private int model = 0;
    private DealRecordAdapter recordAdapter;
    private boolean isUp = false;

    private List<DealRecordBean.CBean.ListsBean> lists = new ArrayList<>();

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_trade_record;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Each of these three events causes page 1 to be fetched again. While isLoad is false
        // nothing is fetched here, and lazyLoad does the first fetch.
        if (eventCenter.getEventCode() == EventCenter.EventCode.LOGIN_IN ||
                eventCenter.getEventCode() == EventCenter.EventCode.SAFE_LOGIN_OUT || eventCenter.getEventCode() == EventCenter.EventCode.SELL_SUCCESS) {
            LogUtils.e("LOGIN_IN");
            if (isLoad) {
                page = 1;
                getData();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Stores the starting model 0 as the sell tab's tag. The sell tab click reads this tag
        // back with an int cast, so it has to be set before the tab can be clicked.
        btnSell.setTag(model);
        // Must run before getData, because the response callbacks use recordAdapter.
        initRV();
        getData();
        btnSell.setSelected(true);
        tvType.setSelected(true);
        btnBuy.setSelected(false);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        boolean loaded = isLoad;
        super.setUserVisibleHint(visible);
        // mActivity is null before attach. Each time the page becomes visible again, page 1 is
        // refetched; the first time, lazyLoad has just fetched it.
        if (visible && mActivity != null && loaded) {
            page = 1;
            getData();
        }
    }

    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        recordAdapter = new DealRecordAdapter(R.layout.item_trade_record, lists);
        rv.setAdapter(recordAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll toward the top, or a zero delta, shows the floating sell button. Any
                // downward scroll hides it. The visibility is only changed when it differs from
                // the current one.
                if (dy <= 0) {
                    isUp = true;
                    if (tvSell.getVisibility() == View.GONE) {
                        tvSell.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                isUp = false;
                if (tvSell.getVisibility() == View.VISIBLE) {
                    tvSell.setVisibility(View.GONE);
                }
            }
        });
        // Reaching the end of the list calls getData with page as the last success left it. For
        // example, after page 1 loads, page is 2.
        recordAdapter.setOnLoadMoreListener(() -> getData(), rv);

        // Replaces the library's load-more footer with layout_trade_end. The three ids returned
        // below must name views in that layout for the loading, failed and end states.
        recordAdapter.setLoadMoreView(new LoadMoreView() {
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

        recordAdapter.setOnItemClickListener((adapter, view, position) -> {
            DealRecordBean.CBean.ListsBean bean = recordAdapter.getItem(position);
            if (bean != null) {
                // Only an isdisplay of exactly "0" blocks the detail page and shows a toast
                // instead. Any other value, including null, opens the detail.
                if ("0".equals(bean.getIsdisplay())) {
                    Util.toast(mActivity, "此游戏已关服");
                    return;
                }

                // Integer.valueOf throws NumberFormatException if status is null or not a number.
                DealDetailActivity.startSelf(getActivity(), bean.getId(), Integer.valueOf(bean.getStatus()), 2);
            }
        });

        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.text_how_to_use:
                        DialogDealHowtouse.showDialog(getActivity().getSupportFragmentManager());
                        break;

                    case R.id.text_modify:
                        // Status 1, 0 or -1 calls offShelfListenerImpl, and -2 opens the edit page
                        // for relisting. Any other value, for example 2, leaves the click without
                        // effect.
                        int state = Integer.parseInt(recordAdapter.getItem(position).getStatus());
                        if (state == 1 || state == 0 || state == -1) {
                            // 下架

                            offShelfListenerImpl(recordAdapter.getItem(position).getId());

                        } else if (state == -2) {
                            // 重新上架
                            DealSellActivity.startSelfModify(getActivity(), recordAdapter.getItem(position).getId());
                        }
                        break;


                }
            }
        });

        // Shown by the adapter while its data list is empty.
        recordAdapter.setEmptyView(R.layout.view_empty);
    }

    /**
     * Shows the loading dialog, then requests one page for the stored uid with the current model
     * and page. In both callbacks the dialog is dismissed before anything else.
     */
    private void getData() {
        showLoadingDialog();
        NetWork.getInstance().requestDealRecord(SaveUserInfoManager.getInstance(getActivity()).get("uid"), String.valueOf(model), String.valueOf(page), new OkHttpClientManager.ResultCallback<DealRecordBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                // page is not advanced on failure, so a retry from the failed footer asks for the
                // same page again.
                recordAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(DealRecordBean response) {
                dismissLoadingDialog();
                if (response != null && response.getData() != null && response.getData().getLists() != null) {
                    // page is read when the response arrives, not when the request was sent. On
                    // page 1 the adapter's data is replaced with the response list; on later pages
                    // a non-empty list is appended.
                    if (page == 1) {
                        recordAdapter.setNewData(response.getData().getLists());
                        recordAdapter.notifyDataSetChanged();
                        LogUtils.e("age =1");
                    } else if (response.getData().getLists().size() != 0) {
                        recordAdapter.addData(response.getData().getLists());
                    }
                    // Advances even when a later page came back empty.
                    page++;
                    // Compares the server's page counters. For example, now_page 3 with total_page
                    // 3 calls loadMoreEnd, which shows the end view and stops load-more. now_page
                    // 2 of 3 calls loadMoreComplete so that the next scroll to the bottom fetches
                    // again.
                    if (response.getData().getNow_page() >= response.getData().getTotal_page()) {
                        recordAdapter.loadMoreEnd();
                    } else {
                        recordAdapter.loadMoreComplete();
                    }
                } else {
                    // A null response, data or list is treated the same as a network error.
                    recordAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 下架网络
     * 点击“下架”后
     */
    private void offShelfListenerImpl(String id) {

        // Sends the record id and the stored uid. On success the list is updated in place rather
        // than fetched again.
        NetWork.getInstance().requestDealsealOff(id, SaveUserInfoManager.getInstance(getActivity()).get("uid"), new OkHttpClientManager.ResultCallback<CodeDataMsgResult>() {

            @Override
            public void onError(Request request, Exception e) {
                // The fragment may have been detached by the time the error arrives, so the toast
                // is only shown while getActivity is non-null.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "提交下架失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(CodeDataMsgResult response) {
                // Any code of 0 or above counts as success. Integer.parseInt throws if the code is
                // not numeric.
                if (Integer.parseInt(response.getCode()) >= 0) {

                    // Every row whose id matches is changed, not only the first. Setting status to
                    // "-2" means that row's modify button now opens the relist page.
                    for (int i = 0; i < recordAdapter.getData().size(); i++) {
                        if (recordAdapter.getData().get(i).getId().equals(id)) {
                            recordAdapter.getData().get(i).setStatus_str("已下架");
                            recordAdapter.getData().get(i).setStatus("-2");
                            recordAdapter.notifyItemChanged(i);
                        }
                    }

                    Toast.makeText(getActivity(), "下架成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @OnClick({R.id.tv_sell, R.id.btn_sell, R.id.btn_buy, R.id.iv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sell:
                getIsChargeClose();
                break;
            case R.id.btn_sell:
                // A click on the tab that is already selected returns early, so the list is not
                // fetched again.
                if (btnSell.isSelected()) return;
                // Both tabs flip together, so exactly one of them stays selected.
                btnSell.setSelected(!btnSell.isSelected());
                btnBuy.setSelected(!btnBuy.isSelected());
                tvType.setSelected(!btnBuy.isSelected());
                page = 1;
                // Restores the type last chosen in the popup, or 0 if none was chosen, when
                // returning from the buy tab.
                model = (int) btnSell.getTag();
                getData();
                break;
            case R.id.btn_buy:
                if (btnBuy.isSelected()) return;
                btnSell.setSelected(!btnSell.isSelected());
                btnBuy.setSelected(!btnBuy.isSelected());
                tvType.setSelected(!btnBuy.isSelected());
                page = 1;
                // The buy tab always uses 5 and does not change btnSell's tag, so the sell tab's
                // type survives the switch.
                model = 5;
                getData();

                break;
            case R.id.iv_switch:
                // The icon's selected state is flipped first. The popup opens only when the icon
                // ends up unselected, and closing the popup flips it back to selected.
                view.setSelected(!view.isSelected());
                if (!view.isSelected()) {
                    new TradeRecordPopup(mActivity)
                            .setWidth(btnSell.getWidth())
                            .setListener((type, text) -> {
                                // Picking a type sets model, the label and page, and stores the
                                // type in btnSell's tag for later tab switches. It then fetches,
                                // and selects the sell tab if the buy tab was active.
                                model = type;
                                tvType.setText(text);
                                page = 1;
                                btnSell.setTag(type);
                                getData();
                                if (!btnSell.isSelected()) {
                                    btnSell.setSelected(true);
                                    btnBuy.setSelected(false);
                                }
                            })
                            .addOnDismissListener(window -> view.setSelected(!view.isSelected()))
                            .showAsDropDown(btnSell);

                }
                break;
        }

    }

    /**
     * Only when getA is "1" and getC is not "0" is the sell page withheld, and getB is shown as a
     * toast instead. Every other response, including null, leads to the sell page. A user who is
     * not logged in gets the login screen instead. A network error leaves the click without
     * effect.
     */
    private void getIsChargeClose() {
        NetWork.getInstance().requestIsCloseDeal(new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult response) {
                if (response != null) {
                    if (response.getA().equals("1")) {
                        if (response.getC().equals("0")) {
                            // The login screen is started instead of the sell page when the user
                            // is not logged in.
                            if (!AppService.isLogined) {
                                Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                                LoginActivity.startSelf(mActivity);
                                return;
                            }
                            Util.skip(mActivity, DealSellActivity.class);
                        } else {
                            Toast.makeText(mActivity, response.getB(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!AppService.isLogined) {
                            Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                            LoginActivity.startSelf(mActivity);
                            return;
                        }
                        Util.skip(mActivity, DealSellActivity.class);
                    }
                } else {
                    if (!AppService.isLogined) {
                        Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                        LoginActivity.startSelf(mActivity);
                        return;
                    }
                    Util.skip(mActivity, DealSellActivity.class);
                }
            }
        });
    }

}
