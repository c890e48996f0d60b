/*
 * Drives a task-center screen. A logged-in user sees the coin balance, the avatar and each task's
 * done or not-done state fetched from the server; a logged-out user sees zero coins and every task
 * marked not done. The same load runs on the lazy load and again on each resume once isLoad is
 * set, so returning to the screen refreshes it. Every click first checks AppService.isLogined and
 * sends logged-out users to the login screen. Otherwise the click opens a task, sign-in, exchange
 * or red-packet screen, or redeems a gift code through a dialog.
 */
package com.box.aiqu.activity.task;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.aiqu.activity.function.RedPacket.AllRedPacketActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GoldCoinResult;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.domain.TaskStateResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.NetworkImpl;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TaskCenterFragment extends LazyLoadFragment {

    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.taskcenter_img_userlogo)
    ImageView taskcenter_img_userlogo;

    @BindView(R.id.taskcenter_img_novice_finish)
    ImageView taskcenterImgNoviceFinish;

    @BindView(R.id.taskcenter_img_qd_finish)
    ImageView taskcenterImgQdFinish;

    @BindView(R.id.taskcenter_img_task_finish)
    ImageView taskcenterImgTaskFinish;

    @BindView(R.id.taskcenter_tv_goidnum)
    TextView taskcenterTvGoidnum;

    @BindView(R.id.taskcenter_tv_novice_finish)
    TextView taskcenterTvNoviceFinish;

    @BindView(R.id.taskcenter_tv_qd_finish)
    TextView taskcenterTvQdFinish;

    @BindView(R.id.taskcenter_tv_task_finish)
    TextView taskcenterTvTaskFinish;
    @BindView(R.id.btn_user_center)
    Button userCenterBtn;
    /**
     * These ids must match the R.id values handled in the switch below; a click on an id not
     * listed there does nothing.
     */
    @OnClick({R.id.taskcenter_rl_qd, R.id.rl_make_money, R.id.rl_5, R.id.rl_6, R.id.taskcenter_rl_task,
            R.id.taskcenter_rl_novice, R.id.taskcenter_try_task, R.id.taskcenter_tv_goldcoinuse,
            R.id.taskcenter_img_userlogo, R.id.btn_user_center, R.id.tv_refresh, R.id.tv_exchange})
    public void onViewClicked(View view) {
        // Logged-out users reach only the login screen, whatever they tapped.
        if (AppService.isLogined) {
            switch (view.getId()) {
                // Refresh reloads the avatar and coin balance but not the task states.
                case R.id.tv_refresh:
                    getCoin();
                    break;
                case R.id.tv_exchange:
                    Util.skip(mActivity, CoinExchangeActivity.class);
                    break;
                // The entered code is rejected when it is empty or when the emulator check hits.
                // Otherwise it is redeemed in the background with the device IP, the stored uid
                // and the stored imei.
                case R.id.rl_5:
                    //填写礼包码礼包
                    DialogUtil.popActivityGiftDialog(mActivity, new DialogUtil.CommentBack() {
                        @Override
                        public void onOkClick(String content) {

                            if (TextUtils.isEmpty(content)) {
                                Util.toast(mActivity, "兑换码为空");
                                return;
                            }
                            boolean isfind = EasyProtectorLib.checkIsRunningInEmulator(mActivity,
                                    new EmulatorCheckCallback() {
                                        @Override
                                        public void findEmulator(String emulatorInfo) {

                                        }
                                    });
                            if (isfind) {
                                Util.toast(mActivity, "禁止模拟器领取，请用手机操作");
                                return;
                            }
                            // The loading dialog opened here is closed in onPostExecute before the
                            // result is read.
                            showLoadingDialog();
                            new AsyncTask<Void, Void, ResultCode>() {

                                @Override
                                protected ResultCode doInBackground(Void... voids) {
                                    return GetDataImpl.getInstance(mActivity)
                                            .getActivityGift(content, NetworkImpl.getIPAddress(mActivity),
                                                    SaveUserInfoManager.getInstance(mActivity).get("uid"),
                                                    SaveUserInfoManager.getInstance(mActivity).get("imei"));
                                }

                                @Override
                                protected void onPostExecute(ResultCode f) {
                                    super.onPostExecute(f);
                                    dismissLoadingDialog();
                                    // A code of "1" means the gift was redeemed, and the balance
                                    // is reloaded so the shown count updates. Any other code shows
                                    // the server's message.
                                    if ("1".equals(f.code)) {
                                        Util.toast(mActivity, "兑换成功");
                                        getCoin();
                                    } else {
                                        Util.toast(mActivity, f.msg);
                                    }
                                }
                            }.execute();
                        }
                    });
                    break;
                case R.id.rl_make_money:
                    if(AppService.isLogined){
                        Util.skip(mActivity,AllRedPacketActivity.class);
                    }else{
                        Util.skip(mActivity,LoginActivity.class);
                    }
                    break;
                // DailyTaskActivity is started with 1 for the novice row and 0 for the daily task
                // row, each time with the stored uid.
                case R.id.taskcenter_rl_novice:
                    DailyTaskActivity.startself(mActivity, 1, SaveUserInfoManager.getInstance(mActivity).get("uid"));
                    break;
                case R.id.taskcenter_rl_qd:
                    Util.skip(mActivity, SignActivity.class);

                    break;
                case R.id.taskcenter_rl_task:
                    DailyTaskActivity.startself(mActivity, 0, SaveUserInfoManager.getInstance(mActivity).get("uid"));

                    break;
                case R.id.taskcenter_try_task:
                    if(AppService.isLogined){
                        Util.skip(mActivity, TaskTryActivity.class);
                    }else{
                        Util.skip(mActivity,LoginActivity.class);
                    }

                    break;
                // Opens the same exchange screen as tv_exchange, but calls startActivity directly.
                case R.id.taskcenter_tv_goldcoinuse:
                    mActivity.startActivity(new Intent(mActivity, CoinExchangeActivity.class));
                    break;

            }
        } else {
            Util.skip(mActivity, LoginActivity.class);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_taskcenter;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter center) {

    }

    /**
     * Puts a 20 by 20 pixel arrow to the right of the user-center button. setCompoundDrawables
     * draws nothing unless bounds are set, so setBounds must come first.
     */
    @Override
    protected void lazyLoad() {
        Drawable drawable= getResources().getDrawable(R.mipmap.right_cion);
        drawable.setBounds(0, 0,20, 20);
        userCenterBtn.setCompoundDrawables(null, null,drawable, null);
        if (AppService.isLogined) {
            getTaskState();
            getCoin();
        } else {
            //未登录显示未完成
            taskcenterTvGoidnum.setText("0");
            // changeState reads the first three entries, so these zeros mark all three task rows
            // as not done.
            List<Integer> mlist = new ArrayList<>();
            mlist.add(0);
            mlist.add(0);
            mlist.add(0);
            mlist.add(0);
            changeState(mlist);

            // Uses the same circle-cropped options as getCoin, with the task avatar as both
            // placeholder and error image.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.task_avatar)
                    .error(R.mipmap.task_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存全部格式的图片
                    .circleCrop()
                    .dontAnimate();
            Glide.with(mActivity)
                    .load("")
                    .apply(options)
                    .into(taskcenter_img_userlogo);
        }
    }

    /**
     * Fetches each task's completion for the stored uid. Errors are ignored, which leaves the
     * previous states shown. A response with an "a" of "1" is applied only while isLoad is set.
     */
    private void getTaskState() {
        NetWork.getInstance().getTaskState(SaveUserInfoManager.getInstance(mActivity).get("uid"), new OkHttpClientManager.ResultCallback<TaskStateResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(TaskStateResult response) {
                if (response != null && response.getA() != null && response.getA().equals("1") && isLoad) {

                    changeState(response.getC());
                }
            }
        });
    }

    /**
     * 任务状态
     *
     */
    private void changeState(List<Integer> mlist){
        // Index 0 is the sign-in row, 1 the daily task row and 2 the novice row. A value of 1
        // shows "completed" and hides that row's finish image; any other value shows "not
        // completed" and shows the image. For example, [1, 0, 0, 0] marks only sign-in as done.
        if(mlist.get(0) == 1){
            taskcenterTvQdFinish.setText("已完成");
            taskcenterImgQdFinish.setVisibility(View.GONE);
        }else{
            taskcenterTvQdFinish.setText("未完成");
            taskcenterImgQdFinish.setVisibility(View.VISIBLE);
        }

        if(mlist.get(1) == 1){
            taskcenterTvTaskFinish.setText("已完成");
            taskcenterImgTaskFinish.setVisibility(View.GONE);
        }else{
            taskcenterTvTaskFinish.setText("未完成");
            taskcenterImgTaskFinish.setVisibility(View.VISIBLE);
        }

        if(mlist.get(2) == 1){
            taskcenterTvNoviceFinish.setText("已完成");
            taskcenterImgNoviceFinish.setVisibility(View.GONE);
        }else{
            taskcenterTvNoviceFinish.setText("未完成");
            taskcenterImgNoviceFinish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Repeats lazyLoad's refresh on every resume once isLoad is set, without re-applying the
     * button drawable, so the states and balance update whenever the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLoad) {
            if (AppService.isLogined) {
                getTaskState();
                getCoin();
            } else {
                //未登录显示未完成
                taskcenterTvGoidnum.setText("0");
                List<Integer> mlist = new ArrayList<>();
                mlist.add(0);
                mlist.add(0);
                mlist.add(0);
                mlist.add(0);
                changeState(mlist);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.task_avatar)
                        .error(R.mipmap.task_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存全部格式的图片
                        .circleCrop()
                        .dontAnimate();
                Glide.with(mActivity)
                        .load("")
                        .apply(options)
                        .into(taskcenter_img_userlogo);
            }
        }
    }

    /**
     * Reloads the avatar from AppService's user info, then the coin balance. Every caller runs it
     * only after the logged-in check has passed.
     */
    private void getCoin(){
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.task_avatar)
                .error(R.mipmap.task_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存全部格式的图片
                .circleCrop()
                .dontAnimate();
        Glide.with(mActivity)
                .load(AppService.getUserInfo().getAvatar())
                .apply(options)
                .into(taskcenter_img_userlogo);
        new AsyncTask<Void, Void, GoldCoinResult>() {

            @Override
            protected GoldCoinResult doInBackground(Void... voids) {

                return GetDataImpl.getInstance(mActivity).getCoinUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"));
            }

            @Override
            protected void onPostExecute(GoldCoinResult f) {
                super.onPostExecute(f);
                // A null result leaves the old balance on screen. Only an "a" of "1" updates the
                // count.
                if (f == null) {
                    return;
                }
                if ("1".equals(f.getA())) {
                    taskcenterTvGoidnum.setText(f.getC().getgoldcoin());
                }
            }
        }.execute();
    }

}
