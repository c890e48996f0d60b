/*
 * Binds each message to its row: the title and creation time as text, and the unread dot shown
 * only while the status string is "0".
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.SystemMessageResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Message rows: title, time and a dot while the message is unread.
 */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageResult.CBean.ListsBean, BaseViewHolder> {

    public SystemMessageAdapter(int layoutResId, @Nullable List<SystemMessageResult.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageResult.CBean.ListsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // status "0" is unread
        helper.setVisible(R.id.iv_point, "0".equals(item.getStatus()));
    }
}
