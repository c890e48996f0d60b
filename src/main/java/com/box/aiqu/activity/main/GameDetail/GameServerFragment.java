/*
 * Shows a game's server-opening schedule as a list and lets a logged-in user book a calendar
 * reminder for one entry. getInstance puts the game id in the arguments. lazyLoad reads it, builds
 * the list, then fetches the schedule. The game name arrives separately through the event bus and
 * is kept in a field, because doBooking uses it to find earlier reminders for this game and to
 * title the new one. A report button fetches a support QQ number from the server and opens a chat
 * with it; guests are sent to the login screen instead.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.func.GameServerAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.CustomerResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameDetailResult;
import com.box.aiqu.domain.GameServerResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.util.calendar.CalendarEvent;
import com.box.aiqu.util.calendar.CalendarProviderManager;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

public class GameServerFragment extends LazyLoadFragment {
    @BindView(R.id.rv)
    RecyclerView rvServer;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Game id from the arguments; it is sent with the schedule request.
     */
    private String gid = "";
    private String gameType = "";

    private GameServerAdapter serverAdapter;

    /**
     * Holds the last schedule payload whose list was non-empty; the adapter is given that same
     * list.
     */
    private GameServerResult.DataBean data;
    /**
     * Set from the game-detail event and empty until that event arrives. Reminder titles are built
     * from it, and earlier reminders are matched against it.
     */
    private String gamename = "";

    /**
     * Stores gid and type in the arguments bundle; lazyLoad reads them back under the same keys.
     */
    public static Fragment getInstance(String gid,String type) {
        Fragment f = new GameServerFragment();
        Bundle args = new Bundle();
        args.putString("gid", gid);
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event 470 carries the game detail; its name titles the reminder and finds its events.
        if (eventCenter.getEventCode() == EventCenter.EventCode.GAME_LOAD_COMPLETE) {
            gamename = ((GameDetailResult.DataBean) eventCenter.getData()).getGamename();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_server;
    }

    @Override
    protected void lazyLoad() {
        Bundle mBundle = getArguments();
        // Without arguments, gid and gameType keep their empty defaults.
        if (mBundle != null) {
            gid = mBundle.getString("gid");
            gameType = mBundle.getString("type");
        }
        initView();
    }

    /**
     * The list and adapter must exist before getData runs, because its callback fills the adapter.
     */
    private void initView() {
        initServers();
        getData();
    }

    @OnClick(R.id.tv_report)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_report:
                // The support lookup sends the stored uid, so only logged-in users get it.
                if (AppService.isLogined){
                    NetWork.getInstance().getCustomerUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"), APPUtil.getAgentId(mActivity),
                            new OkHttpClientManager.ResultCallback<CustomerResult>() {
                                @Override
                                public void onResponse(CustomerResult response) {
                                    // Only a result flag of "1" opens a chat. The returned QQ
                                    // number goes into the mqqwpa URI, which the QQ client
                                    // handles; without that client a toast is shown.
                                    if (response.getA().equals("1")){
                                        if (APPUtil.isQQClientAvailable(mActivity)){
                                            final String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + response.getQq();//uin是发送过去的qq号码
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                                        }else {
                                            Toast.makeText(mActivity,"未安装手机qq",Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Request request, Exception e) {

                                }
                            });
                }else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Sets up the schedule list with an empty adapter and a child-click handler that books a
     * reminder for the tapped row.
     */
    private void initServers() {
        rvServer.setLayoutManager(new LinearLayoutManager(mActivity));
        serverAdapter = new GameServerAdapter(new ArrayList<>());
        rvServer.setAdapter(serverAdapter);

        serverAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TextView tv = (TextView) view.findViewById(R.id.tv_status);
            // Only a status view showing the reminder label reacts. The label is switched before
            // booking, so the row no longer matches this check while it shows the new text.
            if (tv.getText().equals("提醒")) {
                if (AppService.isLogined) {
                    // Only READ_CALENDAR is checked, but when it is missing both read and write
                    // are requested together; booking then runs from onFinish.
                    if (!HiPermission.checkPermission(mActivity, Manifest.permission.READ_CALENDAR)) {
                        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                        permissionItems.add(new PermissionItem(Manifest.permission.READ_CALENDAR, "读日历", R.drawable.permission_ic_calendar));
                        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_CALENDAR, "写日历", R.drawable.permission_ic_calendar));
                        HiPermission.create(mActivity)
                                .permissions(permissionItems)
                                .checkMutiPermission(new PermissionCallback() {

                                    @Override
                                    public void onClose() {

                                    }

                                    @Override
                                    public void onFinish() {
                                        // The label changes before doBooking, whatever that call's
                                        // outcome.
                                        tv.setText("已提醒");
                                        doBooking(position);
                                    }

                                    @Override
                                    public void onDeny(String permission, int position) {

                                    }

                                    @Override
                                    public void onGuarantee(String permission, int position) {

                                    }
                                });
                    } else {
                        tv.setText("已提醒");
                        doBooking(position);
                    }
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
            }
        });

    }

    /**
     * Requests the schedule with the agent id, stored imei, gid and user login. The loading dialog
     * stays up until either callback runs.
     */
    private void getData() {
        showLoadingDialog();
        NetWork.getInstance().getGameDetailServersData(APPUtil.getAgentId(mActivity), SaveUserInfoManager.getInstance(mActivity).get("imei"), gid, AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<GameServerResult>() {
            @Override
            public void onResponse(GameServerResult response) {
                dismissLoadingDialog();
                // A response without code 1 and data, or with an empty kf list, shows the
                // no-fixed-schedule tip instead of a list.
                if (response != null && response.getCode() == 1 && response.getData() != null) {

                    if (response.getData().getKf().size() > 0) {
                        data = response.getData();
                        serverAdapter.setNewData(data.getKf());
                    } else {
                        tvTip.setText("此游戏为动态开服，无开服表，\n请以游戏内实际开服为准～");
                    }
                } else {
                    tvTip.setText("此游戏为动态开服，无开服表，\n请以游戏内实际开服为准～");
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                // On error only the dialog is dismissed; the list stays empty and no tip is set.
                dismissLoadingDialog();
            }
        });
    }

    /*预约开服*/
    final void doBooking(int pos) {
        // Booking needs API 19 or later; older devices get a toast and nothing is written.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Toast.makeText(mActivity, "版本过低，无法预约", Toast.LENGTH_SHORT).show();
            return;
        }
        //读取账户下的所有日历事件
        long accountID = CalendarProviderManager.obtainCalendarAccountID(mActivity);
        // Reads every event under the account id found above. A null list means the query failed;
        // an empty one means there is nothing to remove.
        List<CalendarEvent> eventBeanList = CalendarProviderManager.queryAccountEvent(mActivity, accountID);
        if (eventBeanList != null) {
            if (eventBeanList.size() == 0) {
                //没有事件可以删除
                LogUtils.e("没有事件可以删除");
            } else {
                //有事件可以删除
                for (int i = 0; i < eventBeanList.size(); i++) {
                    //根据标题的关键字来区分、找出要删除的事件
                    if (eventBeanList.get(i).getTitle() == null) {
                        continue;
                    }
                    // Each existing event whose title contains the game name is deleted first, so
                    // booking another server of the same game replaces the earlier reminder
                    // instead of adding one.
                    if (eventBeanList.get(i).getTitle().contains(gamename)) {
                        //进行事件删除
                        long eventID = eventBeanList.get(i).getId();
                        int deleteCode = CalendarProviderManager.deleteCalendarEvent(mActivity, eventID);
                        // -2 means the permission is missing; any other code is logged as success.
                        if (deleteCode == -2) {
                            //提醒权限不足
                            Toast.makeText(mActivity, "没有权限", Toast.LENGTH_SHORT).show();
                        } else {
                            LogUtils.e("删除成功");
                        }
                    }
                }
            }
        } else {
            //查询错误
            Toast.makeText(mActivity, "查询失败", Toast.LENGTH_SHORT).show();
        }


        // Times come from the row's start_time in seconds: it is multiplied by 1000 for
        // milliseconds, and the end is ten minutes later. For a start_time of "100" that gives
        // 100000 and 700000.
        CalendarEvent calendarEvent = new CalendarEvent(Long.valueOf(serverAdapter.getItem(pos).getGid()),
                gamename + "-首发上线提醒", gamename + "-30分钟后即将首发上线",
                gamename, (Long.valueOf(serverAdapter.getItem(pos).getStart_time()) * 1000), (Long.valueOf(serverAdapter.getItem(pos).getStart_time()) * 1000) + 10 * 60 * 1000, 30, null);

        // 0 means inserted, -1 failed and -2 no permission. Only success is shown to the user; the
        // other two are logged.
        int insertCode = CalendarProviderManager.addCalendarEvent(mActivity, calendarEvent);
        if (insertCode == 0) {
            //提醒插入成功
            Toast.makeText(mActivity, "已成功写入日历，开服前30分钟会提醒哦～", Toast.LENGTH_SHORT).show();
        } else if (insertCode == -1) {
            //提醒插入失败
            LogUtils.e("写入日历失败");
        } else if (insertCode == -2) {
            //提醒插入拥有权限不足
            LogUtils.e("没有日历权限");
        }
    }
}
