/*
 * Binds function messages into list rows through BaseQuickAdapter, putting each message's title,
 * content and date into three text views.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.FunctionMessageResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FunctionMessageAdapter extends BaseQuickAdapter<FunctionMessageResult.ListsBean, BaseViewHolder> {

    public FunctionMessageAdapter(int layoutResId, @Nullable List<FunctionMessageResult.ListsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Values are set as received, with no null checks or formatting.
     */
    @Override
    protected void convert(BaseViewHolder helper, FunctionMessageResult.ListsBean item) {
        helper.setText(R.id.tv_title,item.getPost_title());
        helper.setText(R.id.tv_content,item.getPost_content());
        helper.setText(R.id.tv_time,item.getPost_date());
    }
}
