/*
 * Shows a paged list of games open for appointment, under a header that carries a reminder hint.
 * Pages come from the network and are appended to one list that the adapter displays. Load-more
 * asks for the next page, and event 450 resets to page 1 and reloads. Tapping a row, or tapping
 * its booking button while logged in, opens the game page; when logged out the button goes to
 * login instead. doBooking toggles a booking on the server, then adds a matching system calendar
 * event or deletes it by game name.
 */
package com.box.aiqu.activity.hall;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.BaseDataBingingFragment;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.main.MakeAppointmentAdapter;
import com.box.aiqu.databinding.FragmentStandAloneBinding;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.MakeAppointmentResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.util.calendar.CalendarEvent;
import com.box.aiqu.util.calendar.CalendarProviderManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MakeAppointFragment extends BaseDataBingingFragment<FragmentStandAloneBinding> {

    /**
     * Next page to request. It starts at 1, load-more increments it, event 450 resets it, and
     * getData steps it back when a later page fails.
     */
    private int pagecode = 1;

    /**
     * Backing list handed to the adapter. Every clear or add on it is followed by
     * notifyDataSetChanged so the rows stay in step.
     */
    private List<MakeAppointmentResult.ListsBean> mMakeAppointDatas = new ArrayList<>();
    private MakeAppointmentAdapter makeAppointmentAdapter;
    private LinearLayoutManager mLayoutManager2;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_stand_alone;
    }

    @Override
    protected void initView() {
        mBinding.rvMakeAppoint.setHasFixedSize(true);
        // With no item animator, the full-list notifyDataSetChanged calls redraw without change
        // animations.
        mBinding.rvMakeAppoint.setItemAnimator(null);
        mBinding.rvMakeAppoint.setNestedScrollingEnabled(false);

        mLayoutManager2 = new LinearLayoutManager(mActivity);
        mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvMakeAppoint.setLayoutManager(mLayoutManager2);
        makeAppointmentAdapter = new MakeAppointmentAdapter(R.layout.item_make_appointment, mMakeAppointDatas, "0");

        //添加头布局
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_newgame_makeappoint, null);
        TextView mHeaderView = headerView.findViewById(R.id.header_title);
        mHeaderView.setText("预约成功后，在首发前10分钟会收到手机闹铃提醒哦～");
        makeAppointmentAdapter.setHeaderView(headerView);

        mBinding.rvMakeAppoint.setAdapter(makeAppointmentAdapter);
        // The page number is raised before the request is sent, and getData's error path undoes
        // the raise.
        mBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pagecode++;
                getData(pagecode);
            }
        });
        makeAppointmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position past the current list, for example after a page-1
                // reload has just emptied it.
                if (position < mMakeAppointDatas.size()) {
                    Util.gotoGame(mActivity, mMakeAppointDatas.get(position).getId(), "MakePointGame", false);
                }
            }
        });

        makeAppointmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the booking button reacts here; other child views fall through with no
                // action.
                if (view.getId() == R.id.booking_btn) {
                    if (AppService.isLogined) {
                        if (position < mMakeAppointDatas.size()) {
                            Util.gotoGame(mActivity, mMakeAppointDatas.get(position).getId(), "MakePointGame", false);
                        }
                    } else {
                        Util.skip(mActivity, LoginActivity.class);
                    }

                }
            }
        });

        getData(pagecode);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Resets paging and clears the no-more-data flag, so load-more works again after an
            // earlier load reached the last page.
            case 450:
                pagecode = 1;
                if (mBinding.smartRefreshLayout != null) {
                    mBinding.smartRefreshLayout.setNoMoreData(false);
                }
                getData(pagecode);
                break;
        }
    }

    /**
     * Sends the opposite of the row's current booking state. On a reply whose A is "1", it stores
     * C as the new state and syncs the system calendar to it. B is shown as a toast on every
     * non-null reply.
     */
    private void doBooking(final int position) {
        // For example, a booking of "1" sends "0" (cancel); "0", null or any other value sends
        // "1".
        final String isBooking = "1".equals(mMakeAppointDatas.get(position).getBooking()) ? "0" : "1";
        showLoadingDialog();
        NetWork.getInstance().makeAppointGame(mMakeAppointDatas.get(position).getId(), AppService.getUserInfo().getUser_login(), isBooking, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(ABCResult response) {
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                Toast.makeText(mActivity, response.getB(), Toast.LENGTH_SHORT).show();
                if (response.getA().equals("1")) {
                    // The server's value is stored rather than isBooking, so the row shows what
                    // the server reports.
                    mMakeAppointDatas.get(position).setBooking(response.getC());
                    makeAppointmentAdapter.notifyDataSetChanged();

                    // State "0" means cancelled. Events whose title contains the game name are
                    // removed, which matches titles built below as name plus "-首发上线提醒".
                    if ("0".equals(mMakeAppointDatas.get(position).getBooking())) {
                        /**
                         * 取消预约时，删除此游戏在系统日历中的事件
                         */
                        long calID = CalendarProviderManager.obtainCalendarAccountID(mActivity);

                        List<CalendarEvent> calendarEvents = CalendarProviderManager.queryAccountEvent(mActivity, calID);
                        if (calendarEvents != null) {
                            if (calendarEvents.size() == 0) {
                                LogUtils.e("没有事件可以删除");
                            } else {
                                for (int i = 0; i < calendarEvents.size(); i++) {
                                    if (calendarEvents.get(i).getTitle().contains(mMakeAppointDatas.get(position).getGamename())) {
                                        long id = calendarEvents.get(i).getId();
                                        int delect = CalendarProviderManager.deleteCalendarEvent(mActivity, id);
                                        // A result of -2 is logged as missing permission; every
                                        // other value is logged as success.
                                        if (delect == -2) {
                                            LogUtils.e("没有权限");
                                        } else {
                                            LogUtils.e("删除成功");
                                        }
                                    }
                                }
                            }
                        } else {
                            // A null query result, unlike an empty list, shows a failure toast.
                            Toast.makeText(mActivity, "查询失败", Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        // updatetime is in seconds and is scaled to milliseconds; the event ends
                        // 10 minutes later with a 30-minute alarm. For example, "1700000000" gives
                        // start 1700000000000 and end 1700000600000. A non-numeric id or
                        // updatetime makes Long.valueOf throw NumberFormatException.
                        CalendarEvent calendarEvent = new CalendarEvent(
                                Long.valueOf(mMakeAppointDatas.get(position).getId()),// 事件的ID
                                mMakeAppointDatas.get(position).getGamename() + "-首发上线提醒",// 事件的主题
                                mMakeAppointDatas.get(position).getGamename() + "-30分钟后即将首发上线",// 事件的描述
                                mMakeAppointDatas.get(position).getGamename(),// 事件的地点
                                Long.valueOf(mMakeAppointDatas.get(position).getUpdatetime()) * 1000L,// 事件开始的时间戳
                                Long.valueOf(mMakeAppointDatas.get(position).getUpdatetime()) * 1000L + 10 * 60 * 1000L,// 事件结束的时间戳
                                30,   // 事件提前N分钟提醒
                                null
                        );
                        int code = CalendarProviderManager.addCalendarEvent(mActivity, calendarEvent);
                        // Codes 0, -1 and -2 are logged; any other code is ignored.
                        if (code == 0) {
                            LogUtils.e("已成功写入日历，开服前30分钟会提醒哦～");
                        } else if (code == -1) {
                            LogUtils.e("写入日历失败");
                        } else if (code == -2) {
                            LogUtils.e("没有日历权限");
                        }
                    }
                }
            }
        });
    }


    /**
     * Page 1 clears the list before the request, so the list stays empty while that request is in
     * flight. Later pages append. A failed later page steps pagecode back, so the next load-more
     * asks for it again.
     */
    private void getData(final int page) {
        if (page == 1) {
            if (mMakeAppointDatas != null) {
                mMakeAppointDatas.clear();
                makeAppointmentAdapter.notifyDataSetChanged();
            }
        }

        // Type "0", the page, the user's login and the stored imei are sent; the reply arrives in
        // the callback below.
        NetWork.getInstance().requestMakeAppointGame("0", page, AppService.getUserInfo().getUser_login(), SaveUserInfoManager.getInstance(mActivity).get("imei"), new OkHttpClientManager.ResultCallback<MakeAppointmentResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Load-more is finished on both paths so the footer stops spinning.
                if (mBinding.smartRefreshLayout != null) {
                    mBinding.smartRefreshLayout.finishLoadMore();
                }
                // For example, if page 3 fails, pagecode becomes 2, and the next load-more raises
                // it back to 3 to retry.
                if (page > 1) {
                    pagecode = page - 1;
                }
            }

            @Override
            public void onResponse(MakeAppointmentResult response) {
                if (mBinding.smartRefreshLayout != null) {
                    mBinding.smartRefreshLayout.finishLoadMore();
                }
                if (response == null) {
                    // A null reply leaves any rows already loaded in place and only sets the empty
                    // view.
                    makeAppointmentAdapter.setEmptyView(loadEmptyView("暂无预约游戏～"));
                    return;
                }
                // When the reply's current page reaches the total, for example now 2 of total 2,
                // further load-more is disabled.
                if (response.getNow_page() >= response.getTotal_page()) {
                    if (mBinding.smartRefreshLayout != null) {
                        mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // An empty page returns without a notify, since nothing was added.
                if (response.getLists().size() == 0) {
                    makeAppointmentAdapter.setEmptyView(loadEmptyView("暂无预约游戏～"));
                    return;
                } else {
                    for (int i = 0; i < response.getLists().size(); i++) {
                        mMakeAppointDatas.add(response.getLists().get(i));
                    }
                    makeAppointmentAdapter.notifyDataSetChanged();

                }
            }
        });
    }
}
