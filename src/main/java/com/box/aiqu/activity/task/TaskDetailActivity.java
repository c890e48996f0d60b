/*
 * Shows the details of one trial-play task and lets the user act on it. The task id comes from the
 * launching Intent's "tid" extra. On every onResume, getData() fetches the task, fills the views,
 * and records the game id in gid and the task state in flag. The bottom button tv_get then acts on
 * flag: accept the task, open the game, or claim the reward. Accepting and claiming run in an
 * AsyncTask; on success they move flag to the next state and call getData() again so the page is
 * redrawn from the server.
 */
package com.box.aiqu.activity.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.PlayTaskDetailResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;

import okhttp3.Request;

public class TaskDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvDownload;
    private TextView tvGet;
    private ImageView gameIcon;
    private ImageView taskPic;
    private TextView gameName;
    private TextView finishNum;//完成的人数
    private TextView taskTime;
    private TextView benefit1,benefit2,benefit3;//福利
    private TextView taskContent;//任务要求
    private TextView taskReward;//任务奖励
    private TextView taskRule;//任务规则
    @BindView(R.id.tv_abstract)
    TextView tv_abstract;//游戏描述
    /**
     * Empty until the first response arrives. The download and go-finish actions return without
     * doing anything while it is empty.
     */
    private String gid = ""; // 游戏id
    /**
     * Set only from the Intent when tv_get is clicked. acceptTask() and getReward() read this
     * field, so they rely on that click having filled it first.
     */
    private  String tid = "";
    /**
     * Task state string from the server, one of the codes listed in getData(). The empty start
     * value matches no case in onClick, so tv_get does nothing before data loads.
     */
    private  String flag = "";

    /**
     * No EventBus registration, which fits onEventComming being left empty.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_task_detail;
    }

    /**
     * Reloading on every resume refreshes the task state when the user comes back, for instance
     * from the game opened via tv_download.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvDownload = findViewById(R.id.tv_download);
        tvDownload.setOnClickListener(this);
        tvGet = findViewById(R.id.tv_get);
        tvGet.setOnClickListener(this);

        gameIcon = findViewById(R.id.game_icon);
        gameName = findViewById(R.id.game_name);
        finishNum = findViewById(R.id.finish_num);
        taskTime = findViewById(R.id.task_time);

        benefit1 = findViewById(R.id.benefit_1);
        benefit2 = findViewById(R.id.benefit_2);
        benefit3 = findViewById(R.id.benefit_3);
        taskContent = findViewById(R.id.task_content);
        taskReward = findViewById(R.id.task_reward);
        taskPic = findViewById(R.id.task_pic);
        taskRule = findViewById(R.id.task_rule);

        // Colours the status bar with game_lable_red and keeps its icons light, since
        // statusBarDarkFont is false.
        ImmersionBar.with(this).statusBarColor(R.color.game_lable_red)
                .statusBarDarkFont(false)
                .init();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_download:
                if(gid.equals("")){
                    return;
                }
                Util.gotoGame(context,gid,"",false);
                break;
            case R.id.tv_get:
                // tid is read again from the Intent on each click, so the field always matches the
                // extra this activity was started with.
                tid = getIntent().getStringExtra("tid");
                if(tid.equals("")){
                    return;
                }
                // Only states -1, 0 and 1 have an action. For 2, -2 and -9 no case matches and the
                // click is ignored.
                switch (flag){
                    case "-1":
                        //领取任务

                        acceptTask();
                        break;
                    case "0":
                        //前往完成
                        if(gid.equals("")){
                            return;
                        }
                        Util.gotoGame(context,gid,"",false);
                        break;
                    case "1":
                        //领取奖励
                        getReward();
                        break;
                }

        }
    }

    //初始化界面数据
    private void getData(){

        // Both images show the same picture. Only the icon gets this placeholder and error image;
        // taskPic is loaded without them but scaled with fitCenter.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_png)
                .error(R.mipmap.no_png);

        // This local tid shadows the field, so loading data never changes the tid that
        // acceptTask() and getReward() use.
        String tid = getIntent().getStringExtra("tid");
        NetWork.getInstance().getTryTaskDetail(tid, new OkHttpClientManager.ResultCallback<PlayTaskDetailResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(PlayTaskDetailResult response) {
                // A null body or a null task object leaves the page unchanged.
                if(response == null || response.getC() == null){
                    return;
                }

                Glide.with(context).load(response.getC().getPic()).apply(options).into(gameIcon);
                Glide.with(context).load(response.getC().getPic()).fitCenter().into(taskPic);

                gameName.setText(response.getC().getGamename());
                tv_abstract.setText(response.getC().getCellAbstract());
                // The cases fall through. With 3 items, case 3 shows benefit3 and then runs on
                // into case 2 and case 1, so all three are shown. With 2 items it starts at case 2
                // and shows benefit2 and benefit1. Any other count, including 0, matches nothing,
                // and the benefit views stay as the layout set them.
                switch(response.getC().getFuli().size()){
                    case 3:
                        benefit3.setVisibility(View.VISIBLE);
                        benefit3.setText(response.getC().getFuli().get(2));
                    case 2:
                        benefit2.setVisibility(View.VISIBLE);
                        benefit2.setText(response.getC().getFuli().get(1));
                    case 1:
                        benefit1.setVisibility(View.VISIBLE);
                        benefit1.setText(response.getC().getFuli().get(0));
                        break;
                }

                finishNum.setText(response.getC().getPeople()+"人完成");
                taskTime.setText("任务时间："+response.getC().getTimeString());
                taskContent.setText("任务要求："+response.getC().getTaskString());
                taskReward.setText("任务奖励："+response.getC().getScore()+"金币");
                taskRule.setText(response.getC().getRule());

                // These two values drive how onClick handles tv_get and tv_download.
                gid = response.getC().getGameid();
                //试玩【-1（未领取，可领取）,0（进行中，不可领取）,1（完成，可领取）,2（结束领取）,-2（结束,不可领取）,-9满量】
                flag= response.getC().getFinished();
                String typeValue = "";
                // Maps each state code to the button caption and colour. States the user can act
                // on (-1 accept, 1 claim) get red, and the rest get grey. An unknown code leaves
                // typeValue empty, which blanks the button text while the previous background
                // stays.
                switch (flag) {
                    case "-1":
                        typeValue = "领取任务";
                        tvGet.setBackgroundResource(R.drawable.red_bg_25);
                        break;
                    case "0":
                        typeValue = "进行中";
                        tvGet.setBackgroundResource(R.drawable.gray_dp15_bg);
                        break;
                    case "1":
                        typeValue = "领取奖励";
                        tvGet.setBackgroundResource(R.drawable.red_bg_25);
                        break;
                    case "2":
                        typeValue = "已完成";
                        tvGet.setBackgroundResource(R.drawable.gray_dp15_bg);
                        break;
                    case "-2":
                        typeValue = "已结束";
                        tvGet.setBackgroundResource(R.drawable.gray_dp15_bg);
                        break;
                    case "-9":
                        typeValue = "人数已满";
                        tvGet.setBackgroundResource(R.drawable.gray_dp15_bg);

                        break;
                }
                tvGet.setText(typeValue);


            }
        });
    }

    /**
     * Calls AcceptTask(tid) off the main thread and handles the result on it. On result code "1"
     * the button shows the in-progress caption and flag becomes "0" at once, so a quick second tap
     * opens the game instead of accepting again. getData() then reloads the real state.
     */
    @SuppressLint("StaticFieldLeak")
    private void acceptTask() {
        new AsyncTask<Void, Void, ABCResult>() {

            @Override
            protected ABCResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).AcceptTask(tid);
            }

            @Override
            protected void onPostExecute(ABCResult result) {
                super.onPostExecute(result);

                if (result == null) {
                    return;
                }
                if ("1".equals(result.getA())) {
                    tvGet.setText("进行中");
                    flag = "0";
                    getData();
                }
                // The server message from getB() is shown whether or not the call succeeded; only
                // a null result shows nothing.
                Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    /**
     * Same flow as acceptTask(), but for claiming the reward. Success moves flag to "2", after
     * which onClick ignores the button, and then the page reloads.
     */
    @SuppressLint("StaticFieldLeak")
    private void getReward() {

        new AsyncTask<Void, Void, ABCResult>() {

            @Override
            protected ABCResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).getReward(tid);
            }

            @Override
            protected void onPostExecute(ABCResult result) {
                super.onPostExecute(result);
                if (result == null) {
                    return;
                }
                if ("1".equals(result.getA())) {
                    tvGet.setText("已完成");
                    flag = "2";
                    getData();
                }
                Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
}
