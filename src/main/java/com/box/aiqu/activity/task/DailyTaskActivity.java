/*
 * Shows one category of tasks for the user id passed in, where the category is type 0, 1 or 2 from
 * the launching intent, and reloads the list from the server on every resume. Taps on a row's
 * child views are dispatched first on the row's st value and then on its tid. For st 3 this starts
 * a share, a code-redemption dialog, a screen change or a hint toast. For st 2 it claims the
 * reward through a background call, which is refused when an emulator was detected at start. Share
 * uploads and one redemption path reload the whole list, while claims mark the tapped row with st
 * 1 in place.
 */
package com.box.aiqu.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.adapter.task.TaskAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.DailyTaskResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.NetworkImpl;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.ShareUtils;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DailyTaskActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.navigation_title)
    TextView tvTitle;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.task_recyclerView)
    RecyclerView taskRecyclerView;

    private TaskAdapter adapter;
    private List<DailyTaskResult.CBean> datas;
    /**
     * Task category from the intent extra; it selects both the list requested from the server and
     * the header texts set in changeImg.
     */
    private Integer type = 0;
    /**
     * User id from the intent, sent with every task, share and redemption request below.
     */
    private String uid;
    private String shareText;
    /**
     * Set once in initView from the emulator check; when true, every st 2 claim is refused with a
     * toast.
     */
    private Boolean isMonitor = false;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_dailytask;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so returning from UserSettingActivity or SignActivity (opened
        // by the task taps below) shows the updated task states.
        super.onResume();
        getDailyTaskState();
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.full_transparent);
            // Only the boolean result is used; the callback that receives the detection reason is
            // empty.
            if (EasyProtectorLib.checkIsRunningInEmulator(context, new EmulatorCheckCallback() {
                @Override
                public void findEmulator(String reason) {
                }
            })) {
                isMonitor= true;
            }else{
                isMonitor = false;
            }

        uid = getIntent().getStringExtra("uid");
        tvTitle.setTextColor(getResources().getColor(R.color.common_white));
        tvBack.setImageResource(R.mipmap.white_back);
        datas = new ArrayList<>();
        type = getIntent().getIntExtra("type", 0);
        // Share body text: the app name followed by a fixed slogan, used by all four share tasks.
        shareText = APPUtil.getAppName(context) + "-专业变态手游平台，提供数千款福利手游！";
        taskRecyclerView.setHasFixedSize(true);
        taskRecyclerView.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        taskRecyclerView.setLayoutManager(manager);
        adapter = new TaskAdapter(R.layout.item_task_item, datas);
        // Only clicks on a row's child views are handled here; no whole-row click listener is set.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A row is acted on only when its st is 3 or 2; any other value, including the 1
                // set after a successful claim, makes a tap do nothing.
                if (datas.get(position).getSt() == 3) {
                    // tids 24, 29, 30 and 31 differ only in the share type passed (2, 1, 4 and 5).
                    // The server is told of a share only after the share callback reports success,
                    // and it receives the type that the callback reports.
                    if ("24".equals(datas.get(position).getTid())) {
                        new ShareUtils(context).doSingleShare(uid, 2, "变态手游上线送VIP，钻石,礼包送不停！免费送", shareText, "http://d.gamebox.example/applogo.png", new ShareUtils.ShareResult() {
                            @Override
                            public void shareSuccess(int sharetype) {

                                uploadShareResult(sharetype);

                            }
                        });
                    } else if ("29".equals(datas.get(position).getTid())) {
                        new ShareUtils(context).doSingleShare(uid, 1, "变态手游上线送VIP，钻石,礼包送不停！免费送", shareText, "http://d.gamebox.example/applogo.png", new ShareUtils.ShareResult() {
                            @Override
                            public void shareSuccess(int sharetype) {
                                uploadShareResult(sharetype);

                            }
                        });
                    } else if ("30".equals(datas.get(position).getTid())) {
                        new ShareUtils(context).doSingleShare(uid, 4, "变态手游上线送VIP，钻石,礼包送不停！免费送", shareText, "http://d.gamebox.example/applogo.png", new ShareUtils.ShareResult() {
                            @Override
                            public void shareSuccess(int sharetype) {
                                uploadShareResult(sharetype);

                            }
                        });
                    } else if ("31".equals(datas.get(position).getTid())) {
                        new ShareUtils(context).doSingleShare(uid, 5, "变态手游上线送VIP，钻石,礼包送不停！免费送", shareText, "http://d.gamebox.example/applogo.png", new ShareUtils.ShareResult() {
                            @Override
                            public void shareSuccess(int sharetype) {
                                uploadShareResult(sharetype);

                            }
                        });
                    } else if ("28".equals(datas.get(position).getTid())) {
                        // tid 28 asks for a code in a dialog. An empty entry is rejected locally;
                        // otherwise the code is sent, and a "1" reply reloads the list.
                        DialogUtil.popAttentionWxDialog(context, new DialogUtil.CommentBack() {
                            @Override
                            public void onOkClick(String comment) {
                                if (!TextUtils.isEmpty(comment)) {
                                    NetWork.getInstance().getWxAttention(uid, comment, new OkHttpClientManager.ResultCallback<ABCResult>() {
                                        @Override
                                        public void onResponse(ABCResult data) {
                                            if ("1".equals(data.getA())) {
                                                Util.toast(context, "兑换成功");
                                                getDailyTaskState();
                                            } else {
                                                Util.toast(context, data.getB());
                                            }
                                        }

                                        @Override
                                        public void onError(Request request, Exception e) {

                                        }
                                    });
                                } else {
                                    Util.toast(context, "兑换码为空");
                                }
                            }
                        });
                    } else if ("36".equals(datas.get(position).getTid())) {
                        // tid 36 is the same kind of redemption, but it runs through GetDataImpl
                        // on a background thread with the device IP and imei, and it does not
                        // reload the list on success.
                        DialogUtil.attentionDouyinDialog(context, new DialogUtil.CommentBack() {
                            @Override
                            public void onOkClick(String comment) {
                                if (!TextUtils.isEmpty(comment)) {
                                    showLoadingDialog();
                                    // The AsyncTask keeps the blocking GetDataImpl call off the
                                    // main thread, and onPostExecute runs back on the main thread,
                                    // where the dialog and toast can be updated.
                                    new AsyncTask<Void, Void, ResultCode>() {

                                        @Override
                                        protected ResultCode doInBackground(Void... params) {
                                            return GetDataImpl.getInstance(context).
                                                    getDouyinActivity(comment, NetworkImpl.getIPAddress(context),
                                                            uid, SaveUserInfoManager.getInstance(context).get("imei"));
                                        }

                                        @Override
                                        protected void onPostExecute(ResultCode result) {
                                            super.onPostExecute(result);
                                            dismissLoadingDialog();
                                            if ("1".equals(result.code)) {
                                                Util.toast(context, "兑换成功");
                                            } else {
                                                Util.toast(context, result.msg);
                                            }
                                        }
                                    }.execute();
                                } else {
                                    Util.toast(context, "兑换码为空");
                                }
                            }
                        });
                    } else if ("60".equals(datas.get(position).getTid())) {
                        // tids 60, 4, 21 and 5 all open UserSettingActivity, tid 22 opens
                        // SignActivity, and 23 and 25 only show a hint; any other tid with st 3 is
                        // ignored.
                        Util.skip((Activity) context, UserSettingActivity.class);

                    } else if ("4".equals(datas.get(position).getTid())) {
                        Util.skip((Activity) context, UserSettingActivity.class);

                    } else if ("21".equals(datas.get(position).getTid())) {

                        Util.skip((Activity) context, UserSettingActivity.class);
                    } else if ("5".equals(datas.get(position).getTid())) {

                        Util.skip((Activity) context, UserSettingActivity.class);

                    } else if ("22".equals(datas.get(position).getTid())) {

                        Util.skip((Activity) context, SignActivity.class);

                    } else if ("23".equals(datas.get(position).getTid())) {

                        Util.toast(context, "去游戏详情里点评吧~");

                    } else if ("25".equals(datas.get(position).getTid())) {
                        Util.toast(context, "去玩游戏充首充吧~");

                    }
                } else if (datas.get(position).getSt() == 2) {
                    // The emulator flag blocks both claim paths below, whatever the tid.
                    if(isMonitor){
                        Util.toast(context,"禁止模拟器领取，请用手机操作");
                    }else{
                    // tid 59 is claimed through getCouponsix, which also needs the app id and the
                    // logged-in user's login name; a loading dialog covers the call.
                    if ("59".equals(datas.get(position).getTid())) {
                        final DailyTaskResult.CBean item = datas.get(position);
                        showLoadingDialog();
                        new AsyncTask<Void, Void, ResultCode>() {

                            @Override
                            protected ResultCode doInBackground(Void... params) {
                                // The clicked row is captured before the background call, so a
                                // reload of the list in between does not change which row is used.
                                return GetDataImpl.getInstance(context).
                                        getCouponsix(item.getTid(), AppService.appId, AppService.getUserInfo().getUser_login(),
                                                uid, SaveUserInfoManager.getInstance(context).get("imei"));
                            }

                            @Override
                            protected void onPostExecute(ResultCode result) {
                                super.onPostExecute(result);
                                dismissLoadingDialog();

                                if ("1".equals(result.code)) {

                                    Util.toast(context, "领取成功");
                                    // Setting st on the captured object changes what a later tap
                                    // on this row does, even before the next reload.
                                    item.setSt(1);
                                    // The row is looked up again because a resume may have
                                    // reloaded the list in the meantime. The cleared list no
                                    // longer holds item, so indexOf returns -1 and no row is
                                    // redrawn.
                                    int index = datas.indexOf(item);
                                    if (index >= 0) {
                                        adapter.notifyItemChanged(index);
                                    }

                                } else {
                                    Util.toast(context, result.msg);
                                }
                            }
                        }.execute();


                    } else {
                        // Other tids go through getTask. On success the row is set to st 1, and
                        // the adapter is given the list again and fully redrawn. The toast shows C
                        // on success and B on failure.
                        final DailyTaskResult.CBean item = datas.get(position);
                        new AsyncTask<Void, Void, ABCResult>() {

                            @Override
                            protected ABCResult doInBackground(Void... params) {
                                return GetDataImpl.getInstance(context).getTask(item.getTid(), uid);
                            }

                            @Override
                            protected void onPostExecute(ABCResult result) {
                                super.onPostExecute(result);
                                if (result.getA().equals("1")) {


                                    Toast.makeText(context, result.getC(), Toast.LENGTH_SHORT).show();
                                    item.setSt(1);
                                    adapter.setNewData(datas);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();

                                }
                            }
                        }.execute();


                    }
                }
                }
            }
        });
        taskRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(taskRecyclerView);
        changeImg();
    }


    /**
     * Reports a completed share of the given type to the server. On a "1" reply it shows the
     * server's message B and reloads the list so that the task's new state appears; other replies
     * and network errors show nothing.
     */
    public void uploadShareResult(int sharetype) {
        NetWork.getInstance().uploadInvateResult(uid, sharetype, "1", new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onResponse(ABCResult data) {
                if ("1".equals(data.getA())) {
                    Util.toast(context, data.getB());
                    getDailyTaskState();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }


    /**
     * Sets the navigation title for types 0, 1 and 2, but the header title and description only
     * for 0 and 1. Type 2 keeps the layout's own header text, and any other type sets nothing.
     */
    private void changeImg() {
        switch (type) {
            case 0:
                initTitle(R.id.navigation_title, R.id.tv_back, "每日任务");
                tv_title2.setText("每日任务");
                tv_content.setText("日常任务在0点重置，完成任务后点击领取奖励哦~");
                break;
            case 1:
                initTitle(R.id.navigation_title, R.id.tv_back, "新手任务");
                tv_title2.setText("新手任务");
                tv_content.setText("完成全部新手任务，快速了解游戏盒子，可获取更多游戏奖励哦~");
                break;
            case 2:
                initTitle(R.id.navigation_title, R.id.tv_back, "成就任务");
                break;
        }
    }

    /**
     * Clears the list at once and refills it only when the reply's A is "1". On any other reply,
     * or on a network error, the list stays empty until the next reload.
     */
    private void getDailyTaskState() {
        datas.clear();
        adapter.notifyDataSetChanged();
        NetWork.getInstance().getDailyTaskState(uid, type, new OkHttpClientManager.ResultCallback<DailyTaskResult>() {
            @Override
            public void onResponse(DailyTaskResult data) {
                if (data.getA() != null && data.getA().equals("1")) {

                    datas.addAll(data.getC());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }


    /**
     * Launch helper: type and uid become the extras read in initView, where a missing type falls
     * back to 0.
     */
    public static void startself(Context context, int type, String uid) {
        Intent intent = new Intent(context, DailyTaskActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        context.startActivity(intent);

    }
}
