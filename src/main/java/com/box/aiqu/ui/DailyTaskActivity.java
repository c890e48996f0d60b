/*
 * Lists one category of tasks chosen by the "type" intent extra, where values 0, 1 and 2 each pick
 * their own header image and title. Setup binds the views, builds an empty list shared with the
 * adapter, asks the server for that type's tasks and appends the rows when the reply succeeds.
 * startself is the entry point that sets the extra.
 */
package com.box.aiqu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.box.aiqu.R;
import com.box.aiqu.adapter.TaskAdapter;
import com.box.aiqu.domain.DailyTaskResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DailyTaskActivity extends BaseActivity {

    @BindView(R.id.task_recyclerView)
    RecyclerView taskRecyclerView;
    @BindView(R.id.task_img_title)
    ImageView taskImgTitle;
    private List<DailyTaskResult.CBean> datas;
    private TaskAdapter adapter;
    private Unbinder unbinder;
    /**
     * Stays 0 when the extra is absent, which picks the first header and title.
     */
    private Integer type = 0;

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
    protected void initView() {
        // Binding must come first, because every later setup step touches the bound list or header
        // image. The returned unbinder is kept so onDestroy can release the views.
        unbinder = ButterKnife.bind(this);
        setToolBarColor(R.color.common_white);
        datas = new ArrayList<>();
        type = getIntent().getIntExtra("type", 0);
        taskRecyclerView.setHasFixedSize(true);
        taskRecyclerView.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        taskRecyclerView.setLayoutManager(manager);
        adapter = new TaskAdapter(R.layout.item_task_item, datas);
        taskRecyclerView.setAdapter(adapter);
        getDailyTaskState();
        changeImg();
    }

    private void changeImg() {
        // Any type outside 0 to 2 matches no case. That leaves the layout's default header and
        // sets no title here.
        switch (type) {
            case 0:
                taskImgTitle.setImageResource(R.mipmap.daily_task_topbackground);
                initTitle(R.id.navigation_title, R.id.tv_back, "每日任务");
                break;
            case 1:
                taskImgTitle.setImageResource(R.mipmap.new_task_topbackground);
                initTitle(R.id.navigation_title, R.id.tv_back, "新手任务");
                break;
            case 2:
                taskImgTitle.setImageResource(R.mipmap.fuli_task_topbackground);
                initTitle(R.id.navigation_title, R.id.tv_back, "成就任务");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void getDailyTaskState() {
        // The request is asynchronous, so changeImg still runs before any rows arrive. Errors are
        // ignored, and the list simply stays empty.
        NetWork.getInstance().getDailyTaskState(type, new OkHttpClientManager.ResultCallback<DailyTaskResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(DailyTaskResult dailyTaskResult) {
                // A reply without a status code leaves the list untouched, and only status "1"
                // appends its items.
                if (dailyTaskResult.getA() == null)
                    return;
                if (dailyTaskResult.getA().equals("1")) {
                    datas.addAll(dailyTaskResult.getC());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //type 0: 每日任务, 1: 新手任务, 2: 成就任务
    public static void startself(Context context, int type) {
        Intent intent = new Intent(context, DailyTaskActivity.class);
        // This is the extra that initView reads back; pass 0, 1 or 2 to get a matching header and
        // title.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
