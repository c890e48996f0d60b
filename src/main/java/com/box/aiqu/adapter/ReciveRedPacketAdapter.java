/*
 * Lists the receivers of red packets, with each row showing the username, the success time and the
 * amount followed by the yuan suffix. The caller supplies the layout id, and that layout must
 * contain tvName, tvTime and tvMoney.
 */
package com.box.aiqu.adapter;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.GetRedPacketResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReciveRedPacketAdapter extends BaseQuickAdapter<GetRedPacketResult.MsgBean.ListsBean,BaseViewHolder>{
    public ReciveRedPacketAdapter(int layoutResId, @Nullable List<GetRedPacketResult.MsgBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRedPacketResult.MsgBean.ListsBean item) {
        helper.setText(R.id.tvName,item.getUsername());
        helper.setText(R.id.tvTime,item.getSuccess_time());
        helper.setText(R.id.tvMoney,item.getAmount()+"元");

    }
}
