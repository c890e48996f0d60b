/*
 * Runs the task center screen: it shows the user's avatar, nickname, rank badge and gold coin
 * balance, marks four task groups as finished or not, and opens the matching screens on tap.
 * lazyLoad starts three independent loads. User info and the coin balance are fetched on
 * background threads with AsyncTask, and the task state arrives through a NetWork callback.
 * onResume reloads the task state and coin balance again. The user id, avatar URL, role and user
 * info are read from and written to static fields of MyApplication that other screens share.
 */
package com.box.aiqu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GoldCoinResult;
import com.box.aiqu.domain.TaskStateResult;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.CoinExchangeActivity;
import com.box.aiqu.ui.DailyTaskActivity;
import com.box.aiqu.ui.DaliyActivity;
import com.box.aiqu.ui.OtherUserActivity;
import com.box.aiqu.util.MyApplication;
import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Request;

public class TaskCenterFragment extends LazyLoadFragment {

    /**
     * The view fields below are filled by TaskCenterFragment_ViewBinding and set to null again
     * when it unbinds.
     */
    @BindView(R.id.taskcenter_unfinished_task)
    TextView taskcenterUnfinishedTask;
    @BindView(R.id.taskcenter_tv_qd_finish)
    TextView taskcenterTvQdFinish;
    @BindView(R.id.taskcenter_img_qd_finish)
    ImageView taskcenterImgQdFinish;
    @BindView(R.id.taskcenter_tv_task_finish)
    TextView taskcenterTvTaskFinish;
    @BindView(R.id.taskcenter_img_task_finish)
    ImageView taskcenterImgTaskFinish;
    @BindView(R.id.taskcenter_tv_novice_finish)
    TextView taskcenterTvNoviceFinish;
    @BindView(R.id.taskcenter_img_novice_finish)
    ImageView taskcenterImgNoviceFinish;
    @BindView(R.id.taskcenter_tv_achievement_finish)
    TextView taskcenterTvAchievementFinish;
    @BindView(R.id.taskcenter_img_achievement_finish)
    ImageView taskcenterImgAchievementFinish;
    @BindView(R.id.taskcenter_tv_goidnum)
    TextView taskcenterTvGoidnum;
    @BindView(R.id.taskcenter_img_userlogo)
    ImageView taskcenter_img_userlogo;
    @BindView(R.id.taskcenter_tv_rolename)
    TextView tvNikeName;
    @BindView(R.id.duanwei_iv)
    ImageView duanweiIv;


    @OnClick(R.id.taskcenter_img_userlogo)
    public void onUserIconClicked(){
        // Opens the profile screen for the current user, passing the role under the nickname
        // extra.
        Intent intent = new Intent(mActivity, OtherUserActivity.class);
        intent.putExtra("userid",MyApplication.id);
        intent.putExtra("headurl",MyApplication.headimgurl);
        intent.putExtra("nickname",MyApplication.role);
        startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_taskcenter;
    }

    @Override
    protected void lazyLoad() {
        // The three requests run independently, so their results may arrive in any order; each one
        // updates only its own views.
        getUserInfo();
        getTaskState();
        getCoin();
    }

    private void getUserInfo() {
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... params) {
                GetDataImpl getData = GetDataImpl.getInstance(mActivity);
                return getData.getGetUserInfo(MyApplication.id);
            }

            @Override
            protected void onPostExecute(UserInfo unreadInfoResult) {
                super.onPostExecute(unreadInfoResult);
                // Replaces the shared user info, so later readers of MyApplication.userInfo see
                // this result.
                MyApplication.userInfo = unreadInfoResult;
                // The rank badge is chosen by the exact string from getTotal_money: "0" gives
                // vip_heitie and so on up to "6" for vip_wangzhe. For example, "3" shows
                // vip_huangjin. Any other value leaves the badge image unchanged.
                if (MyApplication.userInfo.getTotal_money().equals("0")) {

                    duanweiIv.setImageResource(R.mipmap.vip_heitie);
                } else if (MyApplication.userInfo.getTotal_money().equals("1")) {

                    duanweiIv.setImageResource(R.mipmap.vip_qintong);
                } else if (MyApplication.userInfo.getTotal_money().equals("2")) {
                    duanweiIv.setImageResource(R.mipmap.vip_baiyin);
                } else if (MyApplication.userInfo.getTotal_money().equals("3")) {
                    duanweiIv.setImageResource(R.mipmap.vip_huangjin);
                } else if (MyApplication.userInfo.getTotal_money().equals("4")) {
                    duanweiIv.setImageResource(R.mipmap.vip_bojin);
                } else if (MyApplication.userInfo.getTotal_money().equals("5")) {
                    duanweiIv.setImageResource(R.mipmap.vip_zuanshi);
                } else if (MyApplication.userInfo.getTotal_money().equals("6")) {
                    duanweiIv.setImageResource(R.mipmap.vip_wangzhe);
                }
                tvNikeName.setText(MyApplication.userInfo.getUser_nicename());
            }
        }.execute();
    }

    private void getTaskState() {
        NetWork.getInstance().getTaskState(new OkHttpClientManager.ResultCallback<TaskStateResult>() {
            @Override
            public void onResponse(TaskStateResult taskState) {
                // A null code does nothing and only "1" updates the views; other codes are
                // ignored.
                if(taskState.getA() == null){

                }else if(taskState.getA().equals("1")){
                    // getD supplies the count placed in the message about unclaimed gold coin
                    // tasks.
                    taskcenterUnfinishedTask.setText("今天还有" + taskState.getD() + "金币任务未领取");

                    changeState(taskState.getC());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    /**
     * Positions 0 to 3 of the list are the sign-in, daily, novice and achievement tasks in that
     * order, so the list needs at least four entries. A value of 1 shows "已完成" and hides the row's
     * image; anything else shows "未完成" and shows the image. For example, [1, 0, 0, 1] marks
     * sign-in and achievement done.
     */
    private void changeState(List<Integer> list) {
        if(list.get(0) == 1){
            taskcenterTvQdFinish.setText("已完成");
            taskcenterImgQdFinish.setVisibility(View.GONE);
        }else {
            taskcenterTvQdFinish.setText("未完成");
            taskcenterImgQdFinish.setVisibility(View.VISIBLE);
        }

        if(list.get(1) == 1){
            taskcenterTvTaskFinish.setText("已完成");
            taskcenterImgTaskFinish.setVisibility(View.GONE);
        }else {
            taskcenterTvTaskFinish.setText("未完成");
            taskcenterImgTaskFinish.setVisibility(View.VISIBLE);
        }

        if(list.get(2) == 1){
            taskcenterTvNoviceFinish.setText("已完成");
            taskcenterImgNoviceFinish.setVisibility(View.GONE);
        }else {
            taskcenterTvNoviceFinish.setText("未完成");
            taskcenterImgNoviceFinish.setVisibility(View.VISIBLE);
        }

        if(list.get(3) == 1){
            taskcenterTvAchievementFinish.setText("已完成");
            taskcenterImgAchievementFinish.setVisibility(View.GONE);
        }else {
            taskcenterTvAchievementFinish.setText("未完成");
            taskcenterImgAchievementFinish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out the balance is first set to "0". getCoin still runs, and overwrites it
        // if the server answers with code "1".
        if (MyApplication.isLogined){
            getTaskState();
            getCoin();
        }else {
            taskcenterTvGoidnum.setText("0");
            getCoin();
        }
    }

    /**
     * One handler serves five views and dispatches on the clicked view's id. DailyTaskActivity
     * receives 0, 1 or 2 for the daily, novice and achievement rows, as labeled in the case
     * comments.
     */
    @OnClick({R.id.taskcenter_rl_qd, R.id.taskcenter_rl_task, R.id.taskcenter_rl_novice, R.id.taskcenter_rl_achievement, R.id.taskcenter_tv_goldcoinuse})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.taskcenter_rl_qd://每日签到
                intent = new Intent(mActivity, DaliyActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.taskcenter_rl_task://日常任务
                DailyTaskActivity.startself(mActivity, 0);
                break;
            case R.id.taskcenter_rl_novice://新手任务
                DailyTaskActivity.startself(mActivity, 1);
                break;
            case R.id.taskcenter_rl_achievement://成就有赏
                DailyTaskActivity.startself(mActivity, 2);
                break;
            case R.id.taskcenter_tv_goldcoinuse://金币专享
                intent = new Intent(mActivity, CoinExchangeActivity.class);
                mActivity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void getCoin() {
        // Reloads the avatar each time the balance is fetched. The image is cropped to a circle
        // with a 1000 ms cross-fade, and task_avatar shows while loading and on error.
        Glide.with(mActivity).load(MyApplication.headimgurl).bitmapTransform(new CropCircleTransformation(mActivity)).crossFade(1000).placeholder(R.mipmap.task_avatar)
                .error( R.mipmap.task_avatar).into(taskcenter_img_userlogo);

        new AsyncTask<Void, Void, GoldCoinResult>() {
            @Override
            protected GoldCoinResult doInBackground(Void... params) {
                GetDataImpl getData = GetDataImpl.getInstance(mActivity);
                return getData.getCoinUrl();
            }

            @Override
            protected void onPostExecute(GoldCoinResult goldCoinResult) {
                super.onPostExecute(goldCoinResult);
                // A null result or a code other than "1" leaves the shown balance as it is.
                if (goldCoinResult == null) {
                    return;
                }
                if ("1".equals(goldCoinResult.getA())) {
                    taskcenterTvGoidnum.setText(goldCoinResult.getC().getgoldcoin());
                }
            }
        }.execute();

    }
}
