/*
 * Shows complaint records: the target, the content, a time formatted from its stamp as
 * year-month-day hour:minute, and a handling state.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.box.aiqu.R;
import com.box.aiqu.domain.FeedBackRecordResult;
import com.box.aiqu.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeedbackRecordAdapter extends BaseQuickAdapter<FeedBackRecordResult.CBean,BaseViewHolder> {

    public FeedbackRecordAdapter(int layoutResId, @Nullable List<FeedBackRecordResult.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackRecordResult.CBean item) {
        helper.setText(R.id.tv_title,  "投诉对象："+item.getObjectname());
        helper.setText(R.id.tv_content,  "投诉内容："+item.getContent());
        // Status "1" marks the top area selected and labels the record handled; any other status
        // shows it as pending.
        helper.getView(R.id.ll_top).setSelected(item.getStatus().equals("1"));
        helper.setText(R.id.tv_deal_result, item.getStatus().equals("1") ? "已处理":"待处理");
        helper.setText(R.id.tv_time,  "投诉时间："+TimeUtils.stampToDate(item.getTime(),"yyyy-MM-dd HH:mm"));

        // Runs after the status label, so a non-empty result text replaces that label on the same
        // view.
        if(!TextUtils.isEmpty(item.getDealResult())) {
            helper.setText(R.id.tv_deal_result, "处理结果："+item.getDealResult());
        }
    }
}
