/*
 * Binds complaint records into list rows through BaseQuickAdapter, which calls convert once per
 * visible item. Each row shows the complaint target, its content, a status icon, a formatted time
 * and an optional handling result.
 */
package com.box.aiqu.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.box.aiqu.R;
import com.box.aiqu.domain.FeedBackRecordResult;
import com.box.aiqu.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeedbackRecordAdapter extends BaseQuickAdapter<FeedBackRecordResult.CBean,BaseViewHolder> {

    public FeedbackRecordAdapter(int layoutResId, @Nullable List<FeedBackRecordResult.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackRecordResult.CBean item) {
        helper.setText(R.id.tv_title,"投诉对象："+item.getObjectname());
        helper.setText(R.id.tv_content,"投诉内容："+item.getContent());
        // Status "1" picks the completed icon and any other value picks the pending one; the
        // status must be non-null because equals is called on it.
        if (item.getStatus().equals("1")){
            helper.setImageResource(R.id.iv_status,R.mipmap.rebate_complete);
        }else {
            helper.setImageResource(R.id.iv_status,R.mipmap.pending);
        }
        // The raw time field is converted to display text by DateUtils before it is shown.
        helper.setText(R.id.tv_time,DateUtils.stampToDate(item.getTime()));
        // When there is no result the view is cleared, so a reused row shows no other record's
        // result.
        if (!TextUtils.isEmpty(item.getDealResult())){
            helper.setText(R.id.tv_deal_result,"处理结果："+item.getDealResult());
        }else {
            helper.setText(R.id.tv_deal_result,"");
        }
    }
}
