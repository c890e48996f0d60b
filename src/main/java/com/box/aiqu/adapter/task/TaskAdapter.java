/*
 * Fills daily-task rows from DailyTaskResult.CBean entries. Each row shows the task's name, its
 * description, a "+N金币" reward line, an icon chosen by matching task_label against known keys, and
 * a state label whose text and style depend on st. The state label is registered as a child-click
 * target, so the adapter's child-click listener decides what a tap on it does.
 */
package com.box.aiqu.adapter.task;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.DailyTaskResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Daily task rows; taps on the state label are reported as child clicks.
 */
public class TaskAdapter extends BaseQuickAdapter<DailyTaskResult.CBean, BaseViewHolder> {
    public TaskAdapter(int layoutResId, @Nullable List<DailyTaskResult.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DailyTaskResult.CBean item) {
        helper.setText(R.id.taskitem_tv_title, item.getName());
        helper.setText(R.id.taskitem_tv_hint, item.getContent());
        // With a price of 20, the reward line reads "+20金币".
        helper.setText(R.id.taskitem_tv_price, "+" + item.getPrice() + "金币");
        String task_label = item.getTask_label();
        ImageView imageView = (ImageView) helper.getView(R.id.taskitem_img_icon);
        // The match is exact and case-sensitive; a label that matches no key leaves the icon the
        // view already had, which can be the icon from a row this view was bound to earlier.
        if ("checktask".equals(task_label)) {
            imageView.setImageResource(R.mipmap.daily_task_qd);
        } else if ("commenttask".equals(task_label)) {
            imageView.setImageResource(R.mipmap.daily_task_comment);
        } else if ("sharetask".equals(task_label)) {
            imageView.setImageResource(R.mipmap.daily_task_share);
        } else if ("daypaytask".equals(task_label)) {
            imageView.setImageResource(R.mipmap.daily_task_charge);
        } else if ("regtask".equals(task_label)) {
            imageView.setImageResource(R.mipmap.regtask);
        } else if ("gametask".equals(task_label)) {
            imageView.setImageResource(R.mipmap.gametask);
        } else if ("phonetask".equals(task_label)) {
            imageView.setImageResource(R.mipmap.phonetask);
        } else if ("fisttask".equals(task_label)) {
            imageView.setImageResource(R.mipmap.fisttask);
        } else if ("nicktask".equals(task_label)) {
            imageView.setImageResource(R.mipmap.nicktask);
        } else if ("shimingtask".equals(task_label)) {
            imageView.setImageResource(R.mipmap.shimingtask);
        } else if ("browsetask".equals(task_label)) {
            imageView.setImageResource(R.mipmap.browsetask);
        } else if ("dailytask".equals(task_label)) {
            imageView.setImageResource(R.mipmap.dailytask);
        }

        final TextView tvState = helper.getView(R.id.taskitem_tv_state);
        // Only st values 1, 2 and 3 are handled; any other value leaves the label's text, color
        // and background from the layout or from an earlier bind of this view.
        switch (item.getSt()) {
            case 1:
                //已领取
                tvState.setText("已领取");
                tvState.setTextColor(mContext.getResources().getColor(R.color.grayTextColor));
                tvState.setBackgroundResource(R.mipmap.task_tasklist_state_finish);
                break;
            case 2:
                //"领取"
                tvState.setText("领取");
                // The claimable state (2) and the in-progress state (3) use the same color and
                // background and differ only in their text.
                tvState.setTextColor(mContext.getResources().getColor(R.color.new_primary_color));
                tvState.setBackgroundResource(R.mipmap.task_tasklist_state_unfinish);
                break;
            case 3:
                //进行中
                tvState.setText("进行中");
                tvState.setTextColor(mContext.getResources().getColor(R.color.new_primary_color));
                tvState.setBackgroundResource(R.mipmap.task_tasklist_state_unfinish);
                break;
        }

        // The state label reports to the child-click listener, which claims or opens the task.
        helper.addOnClickListener(R.id.taskitem_tv_state);
    }
}
