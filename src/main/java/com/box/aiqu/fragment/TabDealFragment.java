/*
 * Shows a paged list of trade listings in a RecyclerView, fetched from the server with the current
 * game name, sort code, listing status and next page number. The status popup, the game picker
 * (event 120), the sort toggle and pull-to-refresh each change one of those fields and call
 * getDealList_refresh. That method clears the list, resets paging and bumps requestSeq, so replies
 * to older requests are dropped. getDealList appends each page and advances page_next, and
 * load-more stops once page_next passes page_total. Adapter load-more states are posted through a
 * Handler with short delays, and the sell button asks the server before opening the sell screen.
 */
package com.box.aiqu.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.adapter.DealAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.DealDetailActivity;
import com.box.aiqu.ui.DealDynamicActivity;
import com.box.aiqu.ui.DealGameFilterActivity;
import com.box.aiqu.ui.DealNoticeActivity;
import com.box.aiqu.ui.DealRecordActivity;
import com.box.aiqu.ui.DealSellActivity;
import com.box.aiqu.ui.DealServiceActivity;
import com.box.aiqu.ui.LoginActivity;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TabDealFragment extends LazyLoadFragment implements View.OnClickListener {
    /**
     * Status codes sent as the type parameter of the list request; they also choose which detail
     * mode (10 or 20) an item click opens.
     */
    public static final String TYPE_SELLING = "0";
    public static final String TYPE_SELLOUT = "1";
    /**
     * Sort codes sent to the server; sortWay holds them in the order the rank toggle steps
     * through, so index 0 is time and 1 and 2 are the two price orders.
     */
    public static final String TIME_NAVIGATION = "0";
    public static final String PRICE_NAVIGATION = "1";
    public static final String PRICE_POSITIVE = "2";
    @BindView(R.id.deal_recycler)
    RecyclerView recyclerView;
    /**
     * Passed to the adapter when it is built and then changed in place (cleared, appended), each
     * change followed by notifyDataSetChanged; item click positions index straight into it.
     */
    private List<DealBean.CBean.ListsBean> allDealData;
    private DealAdapter adapter;
    private TextView filtrateStatus, filtrateGame, filtrateGameName;

    private TextView rankPrice;
    private ImageView imageNotice, imageSell, imageRecord, imageService;
    /**
     * Game filter sent with every request; set from event 120 and reset to empty by
     * pull-to-refresh and by either status option.
     */
    private String mGameName = "";
    private String[] sortWay = {TIME_NAVIGATION, PRICE_NAVIGATION, PRICE_POSITIVE};
    /**
     * Position in sortWay, stepped 0, 1, 2 and back to 0 by the rank toggle; starts at time order.
     */
    private int index = 0;
    /**
     * Holds TYPE_SELLING or TYPE_SELLOUT; starts as selling, matching the initial highlight on
     * filtrateStatus.
     */
    private String currentType = "0";
    /**
     * page_next is the page the next request asks for and page_total the page count from the last
     * good reply; both start at 1 so the first load-more check 1 <= 1 lets a request through.
     */
    private int page_next = 1;
    private int page_total = 1;
    /**
     * Generation counter: each refresh bumps it, each request captures it, and onResponse compares
     * the two to drop replies from an earlier generation.
     */
    private int requestSeq = 0;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Applies adapter load-more states after a delay: 101 ends loading when no pages remain, 102
     * completes one page, 103 marks a failure and also installs the empty view.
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
                    adapter.setEmptyView(loadEmptyView("暂无交易数据"));
                    break;
            }
        }
    };

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event 120 carries the chosen game name as a String; it is acted on only while isLoad is
        // true, because filtrateGameName and the adapter used here are only assigned in initViews
        // from lazyLoad.
        if (eventCenter.getEventCode() == 120 && isLoad) {
            mGameName = (String) eventCenter.getData();
            filtrateGameName.setText(mGameName);
            filtrateGameName.setTextColor(getResources().getColor(R.color.grayTextColor));
            getDealList_refresh();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_deal;
    }

    @Override
    protected void lazyLoad() {
        // The list must exist before initViews hands it to the adapter, and the views must exist
        // before getDealList touches them, so the order of these calls matters.
        allDealData = new ArrayList<>();
        initViews();
        LogUtils.d("lazyLoad");
        getDealList();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Binds the filter, sort and shortcut views to this click listener and highlights the status
     * filter over the game filter. It then wires pull-to-refresh, item clicks and load-more, the
     * last only after the adapter is set on the RecyclerView.
     */
    private void initViews() {
        filtrateStatus = (TextView) findViewById(R.id.filtrate_status);
        filtrateStatus.setOnClickListener(this);
        filtrateGame = (TextView) findViewById(R.id.filtrate_game);
        filtrateGame.setOnClickListener(this);
        filtrateGameName = (TextView) findViewById(R.id.filtrate_game_name);
        filtrateGameName.setOnClickListener(this);

        filtrateStatus.setTextColor(getResources().getColor(R.color.common_text_gray_h));
        filtrateGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
        filtrateGameName.setTextColor(getResources().getColor(R.color.common_text_gray_l));

        rankPrice = (TextView) findViewById(R.id.rank_price);
        rankPrice.setOnClickListener(this);
        imageNotice = (ImageView) findViewById(R.id.image_notice);
        imageSell = (ImageView) findViewById(R.id.image_sell);
        imageRecord = (ImageView) findViewById(R.id.image_deal_record);
        imageService = (ImageView) findViewById(R.id.image_contact_service);
        imageNotice.setOnClickListener(this);
        imageSell.setOnClickListener(this);
        imageRecord.setOnClickListener(this);
        imageService.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.d("swipeRefreshLayout");
                // Pull-to-refresh clears only the game filter; the current status and sort order
                // are kept for the new request.
                mGameName = "";
                filtrateGameName.setText("全部游戏");
                getDealList_refresh();
            }
        });

        adapter = new DealAdapter(R.layout.item_deal, allDealData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's id opens the detail screen with mode 10 while showing TYPE_SELLING
                // and 20 while showing TYPE_SELLOUT; any other type does nothing.
                if (currentType.equals(TYPE_SELLING)) {
                    DealDetailActivity.startSelf(mActivity, allDealData.get(position).getId(), 10);
                } else if (currentType.equals(TYPE_SELLOUT)) {
                    DealDetailActivity.startSelf(mActivity, allDealData.get(position).getId(), 20);

                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Keeps requesting while page_next <= page_total. For example, after page 3 of 3 loads,
        // page_next is 4, so the next scroll to the bottom posts 101 after one second to end
        // loading.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (page_next <= page_total) {
                    LogUtils.d("setOnLoadMoreListener");
                    getDealList();
                } else {
                    handler.sendEmptyMessageDelayed(101, 1000);
                }
            }
        }, recyclerView);
    }

    /**
     * The list is emptied and paging reset before requestSeq is bumped, and getDealList then
     * captures the new value, so a reply still in flight for the old filter or sort is ignored.
     */
    private void getDealList_refresh() {
        allDealData.clear();
        adapter.notifyDataSetChanged();
        page_next = 1;
        page_total = 1;
        requestSeq++;
        getDealList();
    }

    private void getDealList() {
        // Snapshot of the generation this request belongs to, compared again when the reply
        // arrives.
        final int seq = requestSeq;
        showLoadingDialog();
        // Sends game name, user id, the sort code at sortWay[index], status and page number as a
        // string; the callbacks below run when the reply or failure comes back.
        NetWork.getInstance().requestDealList(mGameName, MyApplication.id, sortWay[index], currentType, String.valueOf(page_next), new OkHttpClientManager.ResultCallback<DealBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                // A failure keeps any items already shown, stops the refresh spinner and, through
                // 103, marks load-more failed and sets the empty view.
                handler.sendEmptyMessageDelayed(103, 100);
                swipeRefreshLayout.setRefreshing(false);
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(DealBean response) {
                dismissLoadingDialog();
                // The dialog, spinner and load-more state are closed before the stale check, so
                // even a dropped reply ends the loading UI.
                handler.sendEmptyMessageDelayed(102, 100);
                swipeRefreshLayout.setRefreshing(false);
                // A reply sent before the last filter change is dropped.
                if (seq != requestSeq) {
                    return;
                }
                // A positive numeric A means success; zero or below sets the empty view and leaves
                // the list and paging untouched.
                if (Integer.parseInt(response.getA()) > 0) {
                    int nowPage = response.getC().getNow_page();

                    // Only a reply for the page that was asked for is applied; if now_page
                    // differs, list and paging stay as they were and the same page is asked for
                    // again on the next load-more.
                    if (page_next == nowPage) {
                        // Append only items whose id is not already in the list
                        for (int i = 0; i < response.getC().getLists().size(); i++) {
                            boolean flag = false;
                            for (int j = 0; j < allDealData.size(); j++) {
                                if (response.getC().getLists().get(i).getId().equals(allDealData.get(j).getId())) {
                                    flag = true;
                                    break;
                                }
                            }

                            if (!flag) {
                                allDealData.add(response.getC().getLists().get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // page_next advances even when every item was a duplicate. page_total
                        // takes the server's latest count; for example, now_page 2 with total_page
                        // 5 leaves page_next 3 and page_total 5.
                        page_next++;
                        page_total = response.getC().getTotal_page();
                    }
                } else {
                    adapter.setEmptyView(loadEmptyView("暂无交易数据"));
                    LogUtils.e("获取商品列表返回数据失败");
                }
            }
        });
    }

    /**
     * Builds the status popup and shows it below filtrateStatus. Either option closes the popup,
     * sets currentType, resets the game filter and its labels and colours, and refreshes from page
     * 1.
     */
    private void filtrateStatusInputListenerImpl() {
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.layout_deal_pop_status, null);
        textViewPop1 = (TextView) popView.findViewById(R.id.text_pop_1);
        textViewPop2 = (TextView) popView.findViewById(R.id.text_pop_2);

        textViewPop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                currentType = TYPE_SELLING;
                filtrateStatus.setText("最新出售");
                filtrateGame.setText("游戏筛选 : ");
                filtrateGameName.setText("全部");
                mGameName = "";
                filtrateStatus.setTextColor(getResources().getColor(R.color.common_text_gray_h));
                filtrateGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                filtrateGameName.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                getDealList_refresh();
            }
        });

        textViewPop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                currentType = TYPE_SELLOUT;
                filtrateStatus.setText("最新成交");
                filtrateGame.setText("游戏筛选 : ");
                filtrateGameName.setText("全部");
                mGameName = "";
                filtrateStatus.setTextColor(getResources().getColor(R.color.common_text_gray_h));
                filtrateGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                filtrateGameName.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                getDealList_refresh();
            }
        });

        try {
            // Being focusable and outside-touchable with a background drawable set lets a tap
            // outside the popup close it.
            popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.half_transparent));
            popupWindow.setBackgroundDrawable(dw);

            int[] location = new int[2];
            filtrateStatus.getLocationOnScreen(location);
            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            // Dims the whole activity window to half alpha while open; the dismiss listener
            // restores alpha 1 and sets popupWindow back to null.
            backgroundAlpha(0.5f);
            popupWindow.showAsDropDown(filtrateStatus);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                    backgroundAlpha(1f);
                }
            });
            // Highlights the option for the status now shown and greys the other.
            if (currentType == TYPE_SELLING) {
                textViewPop1.setTextColor(getResources().getColor(R.color.colorPrimary));
                textViewPop2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
            } else {
                textViewPop1.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                textViewPop2.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status popup now on screen; null before the first open and after each dismiss.
     */
    private PopupWindow popupWindow;
    private TextView textViewPop1, textViewPop2;

    /**
     * Changes the alpha of the host activity's whole window, not only this fragment's views.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Opens the game picker screen; this fragment changes mGameName only when event 120 arrives.
     */
    private void filtrateGameInputListenerImpl() {
        DealGameFilterActivity.startSelf(mActivity);
    }

    private void ascendingOrderWayChangedListenerImpl() {
        // Steps index through 0, 1, 2: time with a down arrow, price with a down arrow, price with
        // an up arrow. For example, from 2 the step gives 3 % 3 = 0, back to time.
        index += 1;
        index = index % 3;
        Drawable drawable = null;
        if (index == 0) {
            rankPrice.setText("时间");
            drawable = getResources().getDrawable(R.mipmap.rank_down);
        } else if (index == 1) {
            rankPrice.setText("价格");
            drawable = getResources().getDrawable(R.mipmap.rank_down);
        } else if (index == 2) {
            rankPrice.setText("价格");
            drawable = getResources().getDrawable(R.mipmap.rank_up);
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            rankPrice.setCompoundDrawables(null, null, drawable, null);
        }
        // Any sort change restarts from page 1 under a new generation.
        getDealList_refresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image_left:
                mActivity.finish();
                break;
            case R.id.toolbar_more:
                DealNoticeActivity.startSelf(mActivity);
                break;
            case R.id.filtrate_status:
                filtrateStatusInputListenerImpl();
                break;
            case R.id.filtrate_game:
            case R.id.filtrate_game_name:
                filtrateGameInputListenerImpl();
                break;
            case R.id.rank_price:
                ascendingOrderWayChangedListenerImpl();
                break;
            case R.id.image_notice:
                DealDynamicActivity.startSelf(mActivity);
                break;
            case R.id.image_sell:
                // Selling first asks the server whether it is open instead of opening the sell
                // screen straight away.
                getIsChargeClose();
                break;
            case R.id.image_deal_record:
                // The trade record screen needs a login; without one a toast is shown and the
                // login screen opened.
                if (MyApplication.isLogined) {
                    DealRecordActivity.startSelf(mActivity);
                } else {
                    Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                    LoginActivity.startSelf(mActivity);
                }
                break;
            case R.id.image_contact_service:
                DealServiceActivity.startSelf(mActivity);
                break;
        }
    }

    /**
     * A reply with A equal to "1" and C other than "0" only shows B as a toast. Every other reply,
     * including null, leads to the login check and then the sell screen. A request error does
     * nothing, so the tap has no visible result.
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
                            // When the user is not logged in, only the login screen is started.
                            if (!MyApplication.isLogined) {
                                Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                                LoginActivity.startSelf(mActivity);
                                return;
                            }
                            DealSellActivity.startSelfNew(mActivity);
                        } else {
                            Toast.makeText(mActivity, response.getB(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!MyApplication.isLogined) {
                            Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                            LoginActivity.startSelf(mActivity);
                            return;
                        }
                        DealSellActivity.startSelfNew(mActivity);
                    }
                } else {
                    if (!MyApplication.isLogined) {
                        Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_SHORT).show();
                        LoginActivity.startSelf(mActivity);
                        return;
                    }
                    DealSellActivity.startSelfNew(mActivity);
                }
            }
        });
    }

}
