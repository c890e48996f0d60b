/*
 * Shows a game's welfare page: gift packs split across three tabs, an event list and a rebate
 * card. lazyLoad reads the game id from the arguments, then initGift wires the gift list and tab
 * listener before getData fetches the welfare result into the shared data field. The response
 * callback builds the event list, forces the tab listener to fill the gift list, and fills the
 * rebate card. Both lists collapse the same way: past a size limit only the first entries show,
 * and the RecyclerView's selected flag records whether the collapsed view is showing. Claiming a
 * gift copies its code and refetches; a GAME_GIFT_DETAIL event also refetches once the page has
 * loaded.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.card.MaterialCardView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.forpublic.H5WebActivity;
import com.box.aiqu.activity.function.gift.GiftDetailActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.function.rebate.RebateActivity;
import com.box.aiqu.adapter.func.GameGiftAdapter;
import com.box.aiqu.adapter.func.GameVoucherAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.CustomerResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameWelfareResult;
import com.box.aiqu.domain.GiftCode;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.GameRebateDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GameWelfareFragment extends LazyLoadFragment {

    @BindView(R.id.rv_event)
    RecyclerView rvEvent;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.ll_event)
    LinearLayout llEvent;
    @BindView(R.id.tv_rebate_type)
    TextView tvRebateType;
    @BindView(R.id.cv_rebate)
    MaterialCardView cvRebate;
    @BindView(R.id.tv_rebate)
    TextView tvRebate;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * Game id sent with every welfare and gift request; lazyLoad replaces the empty default with
     * the "gid" argument when arguments exist.
     */
    private String gid = "";
    private GameVoucherAdapter voucherAdapter;

    /**
     * Gift rows shown while a gift list is collapsed; only lists longer than this get the
     * more/less footer.
     */
    private static final int GIFT_SIZE = 2;
    /**
     * Event rows shown while the event list is collapsed, used the same way as GIFT_SIZE.
     */
    private static final int EVENT_SIZE = 4;

    private GameGiftAdapter giftAdapter;
    private EventAdapter eventAdapter;
    /**
     * Index of the selected tab: 0 regular gifts, 1 paid gifts, 2 level gifts. Click handlers use
     * it to pick which list in data a row position refers to.
     */
    private int currentGiftType;
    /**
     * Last successful welfare payload. It stays null until the first good response, and the tab,
     * click and footer handlers all read from it.
     */
    GameWelfareResult.DataBean data;

    /**
     * Stores gid and type as arguments so they survive fragment re-creation; lazyLoad reads only
     * gid.
     */
    public static Fragment getInstance(String gid, String type) {
        GameWelfareFragment fragment = new GameWelfareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.body, R.id.tv_rebate, R.id.tv_rebate_title, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.body:
            case R.id.tv_rebate: {
                // Toggles the rebate text. A line count of exactly 3 is taken as the collapsed
                // state, so it lifts the limit to 100 lines and turns the arrow 180 degrees. Any
                // other count collapses it back to 3 lines with the arrow reset.
                if (tvRebate.getLineCount() == 3) {
                    ivMore.setRotation(180);
                    tvMore.setText("收起");
                    tvRebate.setMaxLines(100);
                } else {
                    ivMore.setRotation(0);
                    tvMore.setText("查看全部");
                    tvRebate.setMaxLines(3);
                }
                break;
            }

            case R.id.tv_rebate_title: {
                // The cast requires the host activity to be a FragmentActivity.
                new GameRebateDialog((FragmentActivity) this.mActivity).show();
                break;
            }
            case R.id.tv_report: {
                // Contacting support needs a logged-in user; otherwise the login screen opens
                // instead.
                if (AppService.isLogined) {
                    NetWork.getInstance().getCustomerUrl(SaveUserInfoManager.getInstance(this.mActivity).get("uid"), APPUtil.getAgentId(this.mActivity), new OkHttpClientManager.ResultCallback<CustomerResult>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(CustomerResult result) {
                            // Acts only when the response's A field is "1". Other values, and
                            // onError, do nothing visible.
                            if (result.getA().equals("1")) {
                                // When APPUtil.isQQClientAvailable reports the client installed,
                                // an ACTION_VIEW intent opens a chat link built from
                                // result.getQq(). Otherwise a toast says the app is missing.
                                if (APPUtil.isQQClientAvailable(mActivity)) {
                                    String chatQq = "mqqwpa://im/chat?chat_type=wpa&uin=" + result.getQq();
                                    GameWelfareFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(chatQq)));
                                } else {
                                    Toast.makeText(mActivity, "未安装手机qq", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                } else {
                    Util.skip(this.mActivity, LoginActivity.class);
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected boolean isBindEventBusHere() {
        // Registers the fragment on the event bus so that onEventComming receives events.
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_welfare;
    }


    /**
     * Called by LazyLoadFragment the first time the page is shown. It resets the tab index to 0
     * before building the views and fetching data.
     */
    @Override
    protected void lazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            gid = bundle.getString("gid");
        }
        currentGiftType = 0;
        initView();
    }


    private void initView() {
        // initGift must run before getData, because the response selects tabs and needs
        // giftAdapter and the tab listener in place.
        initGift();
        getData();
    }

    /**
     * 领取抵价卷
     *
     * @param id       优惠卷id
     * @param position 位置
     */
    private void getVoucher(final String id, final int position) {
        // Claims a voucher off the main thread. Code "1" marks the voucher at position as taken in
        // data and redraws only that row; any other code toasts the server message; a null result
        // shows nothing.
        new AsyncTask<Void, Void, ResultCode>() {
            @Override
            protected ResultCode doInBackground(Void... voids) {
                return GetDataImpl.getInstance(mActivity).getVoucher(AppService.getUserInfo().getUser_login(), id, SaveUserInfoManager.getInstance(mActivity).get("imei"));
            }

            @Override
            protected void onPostExecute(ResultCode resultCode) {
                super.onPostExecute(resultCode);
                if (resultCode != null) {
                    if ("1".equals(resultCode.code)) {
                        Toast.makeText(mActivity, resultCode.msg, Toast.LENGTH_SHORT).show();
                        data.getDkj().get(position).setIs_get("1");
                        voucherAdapter.notifyItemChanged(position);
                    } else {
                        Util.toast(mActivity, resultCode.msg);
                    }
                }
            }
        }.execute();
    }


    private void getGiftCode(final GameWelfareResult.GiftBean giftBean) {
        // Status "1" means the user already holds a code, so card_info is copied at once with no
        // request.
        if ("1".equals(giftBean.getStatus())) {
            //复制领取码
            if (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
                // The content ClipboardManager is used above HONEYCOMB and the older text
                // ClipboardManager otherwise; both get plain text.
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("simple text", giftBean.getCard_info());
                cmb.setPrimaryClip(clip);
            } else {
                android.text.ClipboardManager cmb = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(giftBean.getCard_info());
            }
            DialogUtil.copyGiftCodeDialog(mActivity, "礼包码已复制", giftBean.getCard_context());

        } else {
            //领取礼包
            new AsyncTask<Void, Void, GiftCode>() {
                @Override
                protected GiftCode doInBackground(Void... voids) {
                    // Requests a code with the gift id, the stored uid, a fixed "0" and the gift's
                    // game id.
                    return GetDataImpl.getInstance(mActivity).getDetailsCodeUrl(giftBean.getGiftid(), SaveUserInfoManager.getInstance(mActivity).get("uid"), "0", giftBean.getGid());
                }

                @Override
                protected void onPostExecute(GiftCode giftCode) {
                    super.onPostExecute(giftCode);
                    if (giftCode != null) {
                        // Code 1 copies the returned code and shows the dialog. Any other code
                        // toasts the server message, and a null result shows a generic failure
                        // toast.
                        if (giftCode.getCode() == 1) {
                            //复制领取码
                            if (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
                                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("simple text", giftCode.getData().getCode());
                                cmb.setPrimaryClip(clip);
                            } else {
                                android.text.ClipboardManager cmb = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(giftCode.getData().getCode());
                            }
                            DialogUtil.copyGiftCodeDialog(mActivity, "礼包码已复制", giftBean.getCard_context());
                            // Refetches so the claimed gift's status updates; the next tap then
                            // copies the code without a new request.
                            getData();
                        } else {
                            Toast.makeText(mActivity, giftCode.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mActivity, "领取失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute();
        }
    }

    /**
     * 初始化礼包相关
     */
    private void initGift() {
        rvGift.setLayoutManager(new LinearLayoutManager(mActivity));
        giftAdapter = new GameGiftAdapter(new ArrayList<>());
        rvGift.setAdapter(giftAdapter);
        // Opens the detail page for the tapped gift. The row position indexes the full list in
        // data, which matches the adapter because the collapsed view keeps that list's first
        // entries in order.
        giftAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 跳转到礼包界面
            if (!AppService.isLogined) {
                Util.skip(this.mActivity, LoginActivity.class);
            } else {
                Intent intent = new Intent(mActivity, GiftDetailActivity.class);
                if (currentGiftType == 0) {
                    intent.putExtra("cid", data.getGift().get(position).getGiftid());
                } else if (currentGiftType == 1) {
                    intent.putExtra("cid", data.getPaygift().get(position).getGiftid());
                } else if (currentGiftType == 2) {
                    intent.putExtra("cid", data.getLevelgift().get(position).getGiftid());
                }
                // The detail screen gets a fixed type of "0" whichever tab the gift came from.
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the claim button inside a row triggers getGiftCode; other child views are
                // ignored.
                if (view.getId() == R.id.tv_get) {
                    if (currentGiftType == 0) {
                        //礼包
                        getGiftCode(data.getGift().get(position));
                    } else if (currentGiftType == 1) {
                        getGiftCode(data.getPaygift().get(position));
                    } else if (currentGiftType == 2) {
                        getGiftCode(data.getLevelgift().get(position));
                    }
                }
            }
        });
        // Binding the adapter to the RecyclerView is needed before setEmptyView can inflate the
        // empty layout into it.
        giftAdapter.bindToRecyclerView(rvGift);
        giftAdapter.setEmptyView(R.layout.layout_game_gift_empty);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Saved before the list is filled so later row clicks index into the same list
                // that is shown.
                currentGiftType = tab.getPosition();
                switch (tab.getPosition()) {
                    case 0:
                        //礼包
                        if (data.getGift().size() > GIFT_SIZE) {
                            // changeGiftSize reads tab.getSelectedTabPosition, which already
                            // matches this tab when the listener runs.
                            changeGiftSize(false);
                            rvGift.setSelected(true);
                        } else {
                            giftAdapter.setNewData(data.getGift());
                            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_no_more, null);
                            // Clearing footers first leaves exactly one footer after a tab switch.
                            giftAdapter.removeAllFooterView();
                            giftAdapter.addFooterView(view);
                        }
                        break;
                    case 1:
                        //付费礼包
                        if (data.getPaygift().size() > GIFT_SIZE) {
                            changeGiftSize(false);
                            rvGift.setSelected(true);
                        } else {
                            giftAdapter.setNewData(data.getPaygift());
                            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_no_more, null);
                            giftAdapter.removeAllFooterView();
                            giftAdapter.addFooterView(view);
                        }
                        break;
                    case 2:
                        //等级礼包
                        if (data.getLevelgift().size() > GIFT_SIZE) {
                            changeGiftSize(false);
                            rvGift.setSelected(true);
                        } else {
                            giftAdapter.setNewData(data.getLevelgift());
                            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_no_more, null);
                            giftAdapter.removeAllFooterView();
                            giftAdapter.addFooterView(view);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化活动
     */
    final void initEvent() {
        // Returns early once the views are unbound. Otherwise it builds a fresh adapter each time,
        // so every successful fetch rebuilds the event list from data.
        if (rvEvent == null) {
            return;
        }
        rvEvent.setLayoutManager(new LinearLayoutManager(mActivity));
        eventAdapter = new EventAdapter(new ArrayList<>());
        rvEvent.setAdapter(eventAdapter);
        // A tapped event opens its openurl in H5WebActivity.
        eventAdapter.setOnItemClickListener((adapter, view, i) -> H5WebActivity.startSelf(this.mActivity, this.eventAdapter.getItem(i).getOpenurl(), "资讯详情"));
        eventAdapter.bindToRecyclerView(rvEvent);
        eventAdapter.setEmptyView(R.layout.layout_game_event_empty);
        // Uses the same collapse rule as gifts, with a limit of EVENT_SIZE: more than 4 events
        // show the first 4 and a "more" footer.
        if (data.getActivity().size() > EVENT_SIZE) {
            changeEventSize(false);
            rvEvent.setSelected(true);
        } else {
            eventAdapter.setNewData(data.getActivity());
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_no_more, null);
            eventAdapter.removeAllFooterView();
            eventAdapter.addFooterView(view);
        }
    }

    /**
     * isLess true shows every event with a "less" footer; false shows the first EVENT_SIZE. The
     * false branch needs at least EVENT_SIZE events, which holds because it runs only after the
     * size check in initEvent or after a full expand.
     */
    private void changeEventSize(boolean isLess) {
        // Drops the old footer so that toggling never stacks footers.
        eventAdapter.removeAllFooterView();
        View footer;
        if (isLess) {
            footer = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_foot_less, null);
            eventAdapter.setNewData(data.getActivity());
        } else {
            footer = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_foot_more, null);
            List<GameWelfareResult.DataBean.ActivityBean> list = new ArrayList<>();
            for (int i = 0; i < EVENT_SIZE; i++) {
                list.add(data.getActivity().get(i));
            }
            eventAdapter.setNewData(list);
        }
        // The selected flag means collapsed. A click while collapsed (true) calls
        // changeEventSize(true) to expand, then flips the flag to false; the next click collapses
        // and sets it back to true.
        footer.setOnClickListener(v -> {
            changeEventSize(rvEvent.isSelected());
            rvEvent.setSelected(!rvEvent.isSelected());
        });
        eventAdapter.addFooterView(footer);
    }

    /**
     * Same toggle as changeEventSize, but the list comes from the selected tab. Collapsing copies
     * the first GIFT_SIZE entries, so that list must hold more than GIFT_SIZE, which the tab
     * listener checks before the first call.
     */
    private void changeGiftSize(boolean isLess) {
        giftAdapter.removeAllFooterView();
        View footer;
        if (isLess) {
            footer = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_foot_less, null);
            // The three cases map tab 0, 1 and 2 to the regular, paid and level gift lists; any
            // other position leaves the adapter data unchanged.
            switch (tab.getSelectedTabPosition()) {
                case 0:
                    giftAdapter.setNewData(data.getGift());
                    break;
                case 1:
                    giftAdapter.setNewData(data.getPaygift());
                    break;
                case 2:
                    giftAdapter.setNewData(data.getLevelgift());
                    break;
                default:
                    break;
            }
        } else {
            footer = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_foot_more, null);
            List<GameWelfareResult.GiftBean> newData = new ArrayList<>();
            switch (tab.getSelectedTabPosition()) {
                case 0:
                    for (int i = 0; i < GIFT_SIZE; i++) {
                        newData.add(data.getGift().get(i));
                    }
                    break;
                case 1:
                    for (int i = 0; i < GIFT_SIZE; i++) {
                        newData.add(data.getPaygift().get(i));
                    }
                    break;
                case 2:
                    for (int i = 0; i < GIFT_SIZE; i++) {
                        newData.add(data.getLevelgift().get(i));
                    }
                    break;
                default:
                    break;
            }
            giftAdapter.setNewData(newData);
        }
        // Selected true means collapsed. For example, a tap on "more" expands the list and clears
        // the flag, and a tap on "less" collapses it back to 2 rows and sets the flag.
        footer.setOnClickListener(v -> {
            changeGiftSize(rvGift.isSelected());
            rvGift.setSelected(!rvGift.isSelected());
        });
        giftAdapter.addFooterView(footer);
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Refetches only on GAME_GIFT_DETAIL, and only after isLoad is true, so the first fetch
        // stays with lazyLoad.
        switch (eventCenter.getEventCode()) {
            case EventCenter.EventCode.GAME_GIFT_DETAIL:
                if (isLoad) {
                    getData();
                }
                break;
            default:
                break;
        }
    }

    private void getData() {
        // Each path of the callback dismisses this dialog first.
        showLoadingDialog();
        NetWork.getInstance().getGameDetailWelfareData(APPUtil.getAgentId(mActivity),
                SaveUserInfoManager.getInstance(mActivity).get("imei"), gid,
                SaveUserInfoManager.getInstance(mActivity).get("uid"),
                AppService.getUserInfo().getUser_login(),
                new OkHttpClientManager.ResultCallback<GameWelfareResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure only the dialog is dismissed, and data keeps its previous
                        // value.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(GameWelfareResult result) {
                        dismissLoadingDialog();
                        // Needs code 1 and a non-null payload; anything else leaves the page as it
                        // was.
                        if (result != null && result.getCode() == 1) {
                            if (result.getData() != null) {
                                data = result.getData();
                                // A null tab means the views were unbound before the response came
                                // back. data is still stored, but no view is touched.
                                if (tab == null) {
                                    return;
                                }
                                initEvent();
                                // Selecting tab 1 and then tab 0 makes onTabSelected fire for tab
                                // 0 even when it was already selected, since a reselect would not
                                // refill the gift list.
                                tab.getTabAt(1).select();
                                tab.getTabAt(0).select();
                                tvRebate.setText(data.getFanli());
                                // Rebate mode "0" shows a label that opens RebateActivity, and "1"
                                // shows a label with no action. Any other value hides both the
                                // label and the rebate card.
                                if ("0".equals(data.getFanlimode())) {
                                    tvRebateType.setText("手动返利");
                                    tvRebateType.setOnClickListener(view -> {
                                        Util.skip(mActivity, RebateActivity.class);
                                    });
                                } else if ("1".equals(data.getFanlimode())) {
                                    tvRebateType.setText("自动返利");
                                } else {
                                    tvRebateType.setVisibility(View.GONE);
                                    cvRebate.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Event rows use layout_game_event and show each activity's tag and post title.
     */
    class EventAdapter extends BaseQuickAdapter<GameWelfareResult.DataBean.ActivityBean, BaseViewHolder> {

        EventAdapter(@Nullable List<GameWelfareResult.DataBean.ActivityBean> data) {
            super(R.layout.layout_game_event, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameWelfareResult.DataBean.ActivityBean item) {
            helper.setText(R.id.tv_tag, item.getTitlelb())
                    .setText(R.id.tv_title, item.getPost_title());
        }
    }

}
