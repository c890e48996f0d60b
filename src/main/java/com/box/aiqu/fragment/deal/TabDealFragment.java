/*
 * Shows a paged list of deal entries from the server, filtered by sale status, by game and by one
 * of three sort orders, with buttons that open the related deal screens. lazyLoad builds the list
 * and views first; every filter change then goes through getDealList_refresh, which empties the
 * list, resets the page counters and bumps requestSeq before calling getDealList. getDealList asks
 * for page page_next and appends only new ids. It drops replies from before the last reset and
 * replies for any other page. Network callbacks post numbered messages to handler, which closes
 * the load-more indicator or shows the empty view.
 */
package com.box.aiqu.fragment.deal;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.box.aiqu.activity.deal.DealDetailActivity;
import com.box.aiqu.activity.deal.DealDynamicActivity;
import com.box.aiqu.activity.deal.DealGameFilterActivity;
import com.box.aiqu.activity.deal.DealNoticeActivity;
import com.box.aiqu.activity.deal.DealRecordActivity;
import com.box.aiqu.activity.deal.DealSellActivity;
import com.box.aiqu.activity.deal.DealServiceActivity;
import com.box.aiqu.activity.function.LoginActivity;
import com.box.aiqu.adapter.deal.DealAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.FilterGameBean;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Receives bus events through onEventComming and clicks from every view registered in initViews.
 */
public class TabDealFragment extends LazyLoadFragment implements View.OnClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.deal_recycler)
    RecyclerView recyclerView;
    private TextView filtrateStatus;
    private TextView filtrateGame;
    private TextView filtrateGameName;
    private TextView rankPrice;
    private ImageView imageNotice, imageSell, imageRecord, imageService;
    /**
     * Rebuilt each time the status popup is built, so they always point at the popup currently
     * shown.
     */
    private TextView textViewPop1, textViewPop2;
    /**
     * Set to null by the dismiss listener, so a new popup is built on every open.
     */
    private PopupWindow popupWindow;

    /**
     * Sent as the type parameter of the list request; also picks detail mode 10 or 20 on item
     * click.
     */
    public static final String TYPE_SELLING = "0";
    public static final String TYPE_SELLOUT = "1";
    /**
     * Game filter sent with each request; cleared on pull-to-refresh and status change, set from
     * the game in a 120 or 410 event.
     */
    private String gid = "";

    public static final String TIME_NAVIGATION = "0";
    public static final String PRICE_NAVIGATION = "1";
    public static final String PRICE_POSITIVE = "2";
    /**
     * Indexed by index, which cycles 0, 1, 2, 0 in ascendingOrderWayChangedListenerImpl.
     */
    private String[] sortWay = {TIME_NAVIGATION, PRICE_NAVIGATION, PRICE_POSITIVE};
    private int index = 0;
    private String currentType = TYPE_SELLING;

    /**
     * The list handed to the adapter; item clicks read it by position, so it must stay in step
     * with what the adapter shows.
     */
    private List<DealBean.CBean.ListsBean> allDealData;
    private DealAdapter adapter;
    /**
     * Next page to ask for; starts at 1 and grows by one per accepted reply.
     */
    private int page_next = 1;
    /**
     * Last page number from the latest accepted reply; 1 until a reply arrives.
     */
    private int page_total = 1;
    /**
     * Bumped on each reset so getDealList can tell replies sent before the latest filter change.
     */
    private int requestSeq = 0;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Both event codes are expected to carry a FilterGameBean.CBean; the cast fails on any
        // other data.
        if (eventCenter.getEventCode() == 120 || eventCenter.getEventCode() == 410) {
            // Acts only when isLoad is true; filtrateGameName and adapter exist only after
            // initViews has run in lazyLoad.
            if (isLoad) {
                FilterGameBean.CBean bean = (FilterGameBean.CBean) eventCenter.getData();
                filtrateGameName.setText(bean.getGamename());
                gid = bean.getGid();
                filtrateGameName.setTextColor(getResources().getColor(R.color.grayTextColor));
                getDealList_refresh();
            }
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_deal;
    }

    @Override
    protected void lazyLoad() {
        // The list must exist before initViews, because the adapter is built over it there.
        allDealData = new ArrayList<>();
        initViews();
        LogUtils.d("lazyLoad");
        // First request goes out with page_next 1 and the starting filters.
        getDealList();
    }


    private void initViews() {
        filtrateStatus = (TextView) findViewById(R.id.filtrate_status);
        filtrateStatus.setOnClickListener(this);
        filtrateGame = (TextView) findViewById(R.id.filtrate_game);
        filtrateGame.setOnClickListener(this);
        filtrateGameName = (TextView) findViewById(R.id.filtrate_game_name);
        filtrateGameName.setOnClickListener(this);
        // The status label starts highlighted, the game labels dimmed, matching the status popup's
        // choices.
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
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the pull indicator after one second, whatever the reply does.
                smartRefreshLayout.finishRefresh(1000);
                // Pull-to-refresh clears only the game filter; status and sort order stay as they
                // are.
                gid = "";
                filtrateGameName.setText("全部游戏");
                getDealList_refresh();
            }
        });
        adapter = new DealAdapter(R.layout.item_deal, allDealData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Detail mode 10 for items on sale, 20 for sold items; position indexes
                // allDealData.
                if (currentType.equals(TYPE_SELLING)) {
                    DealDetailActivity.startSelf(mActivity, allDealData.get(position).getId(), 10, 1);
                } else if (currentType.equals(TYPE_SELLOUT)) {
                    DealDetailActivity.startSelf(mActivity, allDealData.get(position).getId(), 20, 1);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 3 of 3 is accepted, page_next is 4 and page_total 3, so no
                // request goes out and message 101 marks no more data after one second.
                if (page_next <= page_total) {
                    getDealList();
                } else {
                    handler.sendEmptyMessageDelayed(101, 1000);
                }
            }
        });
    }

    private void getDealList_refresh() {
        // The adapter is told at once, so the view stops showing rows the list no longer holds.
        allDealData.clear();
        adapter.notifyDataSetChanged();
        page_next = 1;
        page_total = 1;
        // Any reply still in flight now carries an old seq and is dropped.
        requestSeq++;
        // Undoes the no-more-data mark set by message 101, so load-more works again for the new
        // filters.
        smartRefreshLayout.setNoMoreData(false);
        getDealList();
    }

    private void getDealList() {
        // Captured at send time so onResponse can compare it with requestSeq.
        final int seq = requestSeq;
        // Reads the user id from AppService on every call; sort value comes from sortWay[index]
        // and the page is sent as text.
        NetWork.getInstance().requestDealList(gid, AppService.getUserInfo().getId(), sortWay[index], currentType, String.valueOf(page_next), new OkHttpClientManager.ResultCallback<DealBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request closes load-more and puts the empty view on the adapter after
                // 100 ms.
                handler.sendEmptyMessageDelayed(103, 100);
            }

            @Override
            public void onResponse(DealBean response) {
                // Posted before the seq check, so the indicator also closes for replies that are
                // dropped.
                handler.sendEmptyMessageDelayed(102, 100);
                // A reply sent before the last filter change is dropped.
                if (seq != requestSeq) {
                    return;
                }
                // A positive getA value takes the list path; zero or below shows the empty view
                // instead.
                if (Integer.parseInt(response.getA()) > 0) {
                    int now_pagess = response.getC().getNow_page();
                    // A reply for a page other than page_next is dropped. This keeps a repeated
                    // request from adding rows or moving the page counter.
                    if (page_next == now_pagess) {
                        // Each incoming row is checked against every held row by id, so a row seen
                        // on an earlier page is not added twice.
                        for (int i = 0; i < response.getC().getLists().size(); i++) {
                            boolean isEq = false;
                            for (int j = 0; j < allDealData.size(); j++) {
                                if (response.getC().getLists().get(i).getId().equals(allDealData.get(j).getId())) {
                                    isEq = true;
                                    break;
                                }
                            }
                            if (!isEq) {
                                allDealData.add(response.getC().getLists().get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Example: accepting page 2 moves page_next to 3 and takes page_total from
                        // this reply.
                        page_next += 1;
                        page_total = response.getC().getTotal_page();
                    }
                } else {
                    adapter.setEmptyView(loadEmptyView("暂无交易数据"));
                }
            }
        });
    }

    /**
     * Built without a Looper argument, so messages run on the thread that created the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by load-more when page_next is past page_total.
                case 101:
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    break;
                // Sent by every successful reply, accepted or dropped.
                case 102:
                    smartRefreshLayout.finishLoadMore();
                    break;
                // Sent by a failed request.
                case 103:
                    smartRefreshLayout.finishLoadMore();
                    adapter.setEmptyView(loadEmptyView("暂无交易数据"));
                    break;
            }
        }
    };

    /**
     * Builds and shows a fresh status popup under the status label, with the current status
     * highlighted.
     */
    private void filtrateStatusInputListenerImpl() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_deal_pop_status, null);
        textViewPop1 = (TextView) view.findViewById(R.id.text_pop_1);
        textViewPop2 = (TextView) view.findViewById(R.id.text_pop_2);
        textViewPop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice resets the game filter and label, highlights the status label, then
                // reloads from page 1.
                popupWindow.dismiss();
                currentType = TYPE_SELLING;
                filtrateStatus.setText("最新出售");
                filtrateGame.setText("游戏筛选 : ");
                filtrateGameName.setText("全部");
                gid = "";
                filtrateStatus.setTextColor(getResources().getColor(R.color.common_text_gray_h));
                filtrateGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                filtrateGameName.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                /***************刷新数据**********************/
                getDealList_refresh();
            }
        });
        textViewPop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                currentType = TYPE_SELLOUT;
                filtrateStatus.setText("最新成交");
                filtrateGame.setText("游戏筛选 : ");
                filtrateGameName.setText("全部");
                gid = "";
                filtrateStatus.setTextColor(getResources().getColor(R.color.common_text_gray_h));
                filtrateGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                filtrateGameName.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                /**************刷新数据****************/
                getDealList_refresh();
            }
        });
        try {
            // Built and shown inside try; any exception here is printed and the popup may not
            // appear.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so the outside-touchable setting can dismiss the popup.
            ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.half_transparent));
            popupWindow.setBackgroundDrawable(dw);
            int[] location = new int[2];
            filtrateStatus.getLocationOnScreen(location);
            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            // Dims the whole activity window while the popup is open; the dismiss listener
            // restores it to 1.0.
            backgroundAlpha(0.5f);
            popupWindow.showAsDropDown(filtrateStatus);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dropping the field makes the next open build a new popup rather than reuse
                    // this one.
                    popupWindow = null;
                    backgroundAlpha(1.0f);
                }
            });
            // Picks which of the two choices is drawn in the primary color.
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
     * Changes the alpha of the host activity's window, so it affects the whole screen, not just
     * this fragment.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }


    /**
     * Opens the game picker screen; the list itself is not reloaded here.
     */
    private void filtrateGameInputListenerImpl() {
        DealGameFilterActivity.startSelf(mActivity);
    }

    private void ascendingOrderWayChangedListenerImpl() {
        // Example: index 2 becomes 3, then 3 % 3 gives 0, back to time order; 0 gives 1 and 1
        // gives 2.
        index = ++index % 3;
        Drawable drawable = null;
        // Index 1 and 2 both show the price label; only the arrow icon differs.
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
        /** 这一步必须要做,否则不会显示. */
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rankPrice.setCompoundDrawables(null, null, drawable, null);
        }
        // Reloads with the new sort while keeping the current status and game filter.
        getDealList_refresh();
    }

    @Override
    public void onClick(View v) {
        // Game label and game name share one action, opening the game picker.
        switch (v.getId()) {
            case R.id.filtrate_status:
                filtrateStatusInputListenerImpl();
                break;
            case R.id.filtrate_game_name:
            case R.id.filtrate_game:
                filtrateGameInputListenerImpl();
                break;
            case R.id.rank_price:
                ascendingOrderWayChangedListenerImpl();
                break;
            case R.id.image_notice:
                DealDynamicActivity.startSelf(mActivity);
                break;
            case R.id.image_sell:
                //判断登陆
                if (AppService.isLogined) {
                    //判断开关
                    getIsChargeClose();
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.image_deal_record:
                // Record screen needs a login; otherwise a short toast shows and the login screen
                // opens.
                if(!AppService.isLogined){
                    Toast.makeText(mActivity,"请先登陆!",Toast.LENGTH_SHORT).show();
                    LoginActivity.startSelf(mActivity);
                }else{
                    DealRecordActivity.startSelf(mActivity);
                }
                break;
            case R.id.image_contact_service:
                DealServiceActivity.startSelf(mActivity);
                break;
            case R.id.toolbar_image_left:
                mActivity.finish();
                break;
            case R.id.toolbar_more:
                //交易须知
                DealNoticeActivity.startSelf(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether selling is switched off. A is "1" with C other than "0" shows
     * message B and blocks selling. Every other reply, including null, opens the sell screen, or
     * the login screen when the user is not logged in. A failed request does nothing.
     */
    private void getIsChargeClose(){
        NetWork.getInstance().requestIsCloseDeal(new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult response) {
                if(response!=null){
                    if(response.getA().equals("1")){
                        if(response.getC().equals("0")){
                            // Login is checked again because it may have changed while the request
                            // was in flight.
                            if(!AppService.isLogined){
                                Toast.makeText(mActivity,"请先登陆!",Toast.LENGTH_SHORT).show();
                                LoginActivity.startSelf(mActivity);
                                return;
                            }
                            DealSellActivity.startSelfNew(mActivity);
                        }else{
                            Toast.makeText(mActivity,response.getB(),Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        if(!AppService.isLogined){
                            Toast.makeText(mActivity,"请先登陆!",Toast.LENGTH_SHORT).show();
                            LoginActivity.startSelf(mActivity);
                            return;
                        }
                        DealSellActivity.startSelfNew(mActivity);
                    }
                }else{
                    if(!AppService.isLogined){
                        Toast.makeText(mActivity,"请先登陆!",Toast.LENGTH_SHORT).show();
                        LoginActivity.startSelf(mActivity);
                        return;
                    }
                    DealSellActivity.startSelfNew(mActivity);
                }
            }
        });
    }
}
