/*
 * Fills each red packet record row with the packet's name, the success time and the amount, all as
 * returned by the record. The caller supplies the layout, which must contain tvRpName, tvGetTime
 * and tvMoney.
 */
package com.box.aiqu.adapter;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.RedPacketRecordResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RedPacketRecordAdapter extends BaseQuickAdapter<RedPacketRecordResult.MsgBean.ListsBean, BaseViewHolder> {

    public RedPacketRecordAdapter(int layoutResId, @Nullable List<RedPacketRecordResult.MsgBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketRecordResult.MsgBean.ListsBean item) {
        helper.setText(R.id.tvRpName,item.getName());
        helper.setText(R.id.tvGetTime,item.getSuccess_time());
        helper.setText(R.id.tvMoney,item.getAmount());

    }
}
