/*
 * Binds upcoming red packet entries using the same row fields as today's list: received counts,
 * amounts, the date in the state text and the start-to-end window. No countdown timer is created
 * for these entries.
 */
package com.box.aiqu.adapter;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.RedPacketResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RedPacketFutureAdapter extends BaseQuickAdapter<RedPacketResult.MsgBean.YugaoBean,BaseViewHolder> {
    public RedPacketFutureAdapter( int layoutResId, @Nullable List<RedPacketResult.MsgBean.YugaoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketResult.MsgBean.YugaoBean item) {
        helper.setText(R.id.tvRemainPack,"已领取:"+item.getReceive_number()+"/"+item.getQuantity());
        helper.setText(R.id.tvRemainMoney,"共"+item.getReceive_amount()+"/"+item.getTotal_amount()+"元");
        helper.setText(R.id.tvState,item.getDate());
        helper.setText(R.id.tvUseTime,item.getStart_time()+"-"+item.getEnd_time());
        // The countdown block is hidden on every bind, so each row shows the time window instead.
        helper.setVisible(R.id.layoutCountDown,false);

    }
}
