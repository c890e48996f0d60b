/*
 * Loads trial tasks page by page and shows one row per task. Reaching the end of the list asks for
 * the next page, and tapping a row opens its detail with the task id. getData drives both the
 * first load and every later one. page is the only state kept between calls, so each callback
 * decides whether paging goes on, stops or may be retried.
 */
package com.box.aiqu.activity.task;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.TaskTryResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 试玩任务列表：分页加载，点击任务进入 TaskDetailActivity（extra "tid"）。
 */
public class TaskTryActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;

    private TaskTryAdapter adapter;
    /**
     * 下一次请求的页码，从 1 开始，请求成功后才加一。
     */
    private int page = 1;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_task_try;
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
        setToolBarColor(R.color.common_white);
        initTitle("试玩任务");
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TaskTryAdapter(new ArrayList<>());
        rv.setAdapter(adapter);
        adapter.setEmptyView(loadEmptyView("暂无试玩任务"));
        // The adapter calls getData when the list is scrolled to its end, reusing the same page
        // counter.
        adapter.setOnLoadMoreListener(() -> getData(), rv);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(context, TaskDetailActivity.class);
            // getItem reads the position at tap time from the adapter's current data.
            intent.putExtra("tid", adapter.getItem(position).getTid());
            startActivity(intent);
        });
        // First request, made while page is still 1.
        getData();
    }

    private void getData() {
        NetWork.getInstance().getTryTasks(String.valueOf(page), new OkHttpClientManager.ResultCallback<TaskTryResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // page is not advanced on error, so the next load-more retry asks for the same
                // page.
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(TaskTryResult response) {
                // Any answer without code "1" stops paging for good.
                if (response == null || !"1".equals(response.getA())) {
                    adapter.loadMoreEnd();
                    return;
                }
                List<TaskTryResult.CBean> list = response.getC();
                // Page 1 replaces the rows and later pages append; a null page appends nothing.
                if (page == 1) {
                    adapter.setNewData(list);
                } else if (list != null) {
                    adapter.addData(list);
                }
                // Example: page 1 brings 10 tasks, so they replace the rows, page becomes 2 and
                // loading may go on; if page 2 comes back empty, paging ends.
                page++;
                // 空页表示没有更多
                if (list == null || list.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 一行一个试玩任务：游戏图标、游戏名、任务要求和奖励。
     */
    static class TaskTryAdapter extends BaseQuickAdapter<TaskTryResult.CBean, BaseViewHolder> {

        TaskTryAdapter(@Nullable List<TaskTryResult.CBean> data) {
            super(R.layout.item_task_try, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskTryResult.CBean item) {
            Glide.with(mContext).load(item.getPic()).apply(new RequestOptions()
                    .placeholder(R.mipmap.no_png)
                    .error(R.mipmap.no_png)).into((ImageView) helper.getView(R.id.iv_icon));
            // A score of 50 is shown as "+50".
            helper.setText(R.id.tv_name, item.getGamename())
                    .setText(R.id.tv_content, item.getTaskString())
                    .setText(R.id.tv_score, "+" + item.getScore());
        }
    }
}
