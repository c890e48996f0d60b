/*
 * Shows a paged list of upcoming games that can be booked, with a header note above the rows, and
 * loads more pages as the user scrolls. The field pagecode and the list mMakeAppointDatas are
 * shared by every path. getData(1) clears the list, load-more raises the page number before each
 * request, a failed request lowers it again, and a MAKE_APPOINT_REFRESH event resets to page 1 and
 * reloads. doBooking flips an item's booking state on the server. After a successful flip it adds
 * or removes matching events in the system calendar through CalendarProviderManager.
 */
package com.box.aiqu.activity.main.NewGame;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.BaseFragment;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.main.MakeAppointmentAdapter;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MakeAppointFragment extends BaseFragment {

    /**
     * The network callbacks check this for null before each use.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * The 1-based number of the last page requested. It never drops below 1, because onError only
     * lowers it when it is above 1.
     */
    private int pagecode=1;
    /**
     * Handed to the adapter at construction. The fragment changes this list directly and then
     * calls notifyDataSetChanged. Click handlers index into it by adapter position.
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
        recyclerView = (RecyclerView) findViewById(R.id.rv_make_appoint);

        recyclerView.setHasFixedSize(true);
        // With no item animator, the full notifyDataSetChanged refreshes used throughout this
        // class redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);

        mLayoutManager2 = new LinearLayoutManager(context);
        mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager2);
        makeAppointmentAdapter = new MakeAppointmentAdapter(R.layout.item_make_appointment, mMakeAppointDatas, "0");
        // Inflated with no parent. Its text tells users that a phone alarm goes off 10 minutes
        // before launch once a booking succeeds.
        View head = LayoutInflater.from(context).inflate(R.layout.header_newgame_makeappoint, null);
        TextView tvTitle = head.findViewById(R.id.header_title);
        tvTitle.setText("预约成功后，在首发前10分钟会收到手机闹铃提醒哦～");
        makeAppointmentAdapter.setHeaderView(head);
        recyclerView.setAdapter(makeAppointmentAdapter);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; onError lowers it again, so a failed page is asked
                // for on the next load-more.
                pagecode++;
                getData(pagecode);
            }
        });

        makeAppointmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions at or past the end of the list are ignored, so get() cannot throw
                // here.
                if (position < mMakeAppointDatas.size()) {
                    Util.gotoGame(context, mMakeAppointDatas.get(position).getId(),"MakePointGame",false);
                }
            }
        });
        makeAppointmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Only the booking button is handled. A logged-out user is sent to the login
                // screen. A logged-in user gets the same game page as a row click.
                if (viewId == R.id.booking_btn) {
                    if (AppService.isLogined) {
                        if (position < mMakeAppointDatas.size()) {
                            Util.gotoGame(context, mMakeAppointDatas.get(position).getId(),"MakePointGame",false);
                        }
                    }else {
                        Util.skip(context, LoginActivity.class);
                    }
                }
            }
        });
        // Loads the first page as soon as the view is built. Page 1 also clears any rows already
        // shown.
        getData(pagecode);
    }
    /**
     * Requests the opposite of the item's current booking state. For example, a booking of "1"
     * sends reg "0", and any other value, including null, sends "1".
     */
    private void doBooking(final int position) {
        String reg = "";
        if ("1".equals(mMakeAppointDatas.get(position).getBooking())) {
            reg = "0";
        } else {
            reg = "1";
        }
        // Both callbacks dismiss this dialog, so it closes on success and on failure alike.
        showLoadingDialog();
        NetWork.getInstance().makeAppointGame(mMakeAppointDatas.get(position).getId(), AppService.getUserInfo().getUser_login(), reg, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(ABCResult response) {
                dismissLoadingDialog();
                if(response==null){
                    return;
                }
                // The server's message is shown whatever the status code is.
                Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                if (response.getA().equals("1")) {
                    // Stores the state the server returns in C rather than the reg value that was
                    // sent, so the row and the calendar logic below follow the server.
                    mMakeAppointDatas.get(position).setBooking(response.getC());
                    makeAppointmentAdapter.notifyDataSetChanged();
                    //处理系统日历
                    if ("0".equals(mMakeAppointDatas.get(position).getBooking())) {
                        long id = CalendarProviderManager.obtainCalendarAccountID(context);
                        // Reads the events in the app's calendar account. A null result is treated
                        // as a failed query.
                        List<CalendarEvent> datas = CalendarProviderManager.queryAccountEvent(context, id);
                        if (datas!=null) {
                            if(datas.size()==0){
                                LogUtils.e("没有事件可以删除");
                            }else{
                                for(int i=0;i<datas.size();i++){
                                    // Matches on a substring of the title, so every event whose
                                    // title contains the game name is deleted, not only the first
                                    // one.
                                    if(datas.get(i).getTitle().contains(mMakeAppointDatas.get(position).getGamename())){
                                        int result = CalendarProviderManager.deleteCalendarEvent(context, datas.get(i).getId());
                                        // A result of -2 means no calendar permission. Every other
                                        // result is logged as a success.
                                        if (result == -2) {
                                            LogUtils.e("没有权限");
                                        } else {
                                            LogUtils.e("删除成功");
                                        }
                                    }
                                }
                            }
                        }else{
                            Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // updatetime is in seconds and becomes milliseconds. For example, 1000
                        // gives a start of 1,000,000 ms and an end 600,000 ms later, which is 10
                        // minutes. Long.valueOf throws NumberFormatException if the id or
                        // updatetime is not numeric.
                        CalendarEvent calendarEvent = new CalendarEvent(Long.valueOf(mMakeAppointDatas.get(position).getId()), mMakeAppointDatas.get(position).getGamename() + "-首发上线提醒", mMakeAppointDatas.get(position).getGamename() + "-30分钟后即将首发上线", mMakeAppointDatas.get(position).getGamename(), Long.valueOf(mMakeAppointDatas.get(position).getUpdatetime()) * 1000, Long.valueOf(mMakeAppointDatas.get(position).getUpdatetime()) * 1000 + 10 * 60 * 1000, 30, null);
                        int result = CalendarProviderManager.addCalendarEvent(context, calendarEvent);
                        // The codes are 0 for written, -1 for failed and -2 for no permission. Any
                        // other value is not logged.
                        if (result == 0) {
                            LogUtils.e("已成功写入日历，开服前30分钟会提醒哦～");
                        } else if (result == -1) {
                            LogUtils.e("写入日历失败");
                        } else if (result == -2) {
                            LogUtils.e("没有日历权限");
                        }
                    }
                }
            }
        });

    }
    /**
     * Page 1 replaces the rows: it clears the list before the request goes out. Later pages append
     * their rows to what is already shown.
     */
    private void getData(final int pagecode){
        if(pagecode==1){
            if(mMakeAppointDatas!=null){
                mMakeAppointDatas.clear();
                makeAppointmentAdapter.notifyDataSetChanged();
            }
        }
        // Sends the list type "0", the page, the user's login name and the IMEI stored in
        // SaveUserInfoManager.
        NetWork.getInstance().requestMakeAppointGame("0", pagecode, AppService.getUserInfo().getUser_login(), SaveUserInfoManager.getInstance(context).get("imei"), new OkHttpClientManager.ResultCallback<MakeAppointmentResult>() {
            @Override
            public void onError(Request request, Exception e) {
                if(smartRefreshLayout!=null){
                    smartRefreshLayout.finishLoadMore();
                }
                // The parameter shadows the field, so the outer field is named explicitly. If the
                // request for page 3 fails, the field goes back to 2.
                if(pagecode>1){
                    MakeAppointFragment.this.pagecode=pagecode-1;
                }
            }

            @Override
            public void onResponse(MakeAppointmentResult response) {
                // The load-more spinner is stopped whatever the response holds.
                if(smartRefreshLayout!=null){
                    smartRefreshLayout.finishLoadMore();
                }
                if(response==null){
                    makeAppointmentAdapter.setEmptyView(loadEmptyView("暂无预约游戏～"));
                    return;
                }
                // Once the last page has arrived, for example now_page 4 of total_page 4,
                // load-more is switched off until the refresh event calls setNoMoreData(false).
                if(response.getNow_page()>=response.getTotal_page()){
                    if(smartRefreshLayout!=null){
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // A page with no items sets the empty view and adds nothing. This happens on a
                // later page too.
                if(response.getLists().size()==0){
                    makeAppointmentAdapter.setEmptyView(loadEmptyView("暂无预约游戏～"));
                }else{
                    // Rows are added in the server's order after the ones already shown.
                    for(int i=0;i<response.getLists().size();i++){
                        mMakeAppointDatas.add(response.getLists().get(i));
                    }
                    makeAppointmentAdapter.notifyDataSetChanged();
                }

            }
        });
    }
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Resets to page 1 and turns load-more back on, which a finished list had turned off. Then
        // it reloads, and getData clears the old rows first.
        if(eventCenter.getEventCode()==EventCenter.EventCode.MAKE_APPOINT_REFRESH){
            pagecode=1;
            if(smartRefreshLayout!=null){
                smartRefreshLayout.setNoMoreData(false);
            }
            getData(pagecode);
        }
    }
}
