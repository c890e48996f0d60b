/*
 * Binds one purchase record to a row: game name, server, amount paid in yuan and the purchase
 * time, plus the pic1 image loaded by Glide. The time is not stored as text; TimeUtils.stampToDate
 * turns pay_time into the "yyyy-MM-dd HH:mm" pattern, so the row shows minutes but no seconds.
 */
package com.box.aiqu.adapter.func;

import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.SmallAccountExchangePayRecordResult;
import com.box.aiqu.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmallAccountRecoveryBuyRecordAdapter extends BaseQuickAdapter<SmallAccountExchangePayRecordResult.CBean.ListsBean, BaseViewHolder> {
    public SmallAccountRecoveryBuyRecordAdapter(int layoutResId, List<SmallAccountExchangePayRecordResult.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SmallAccountExchangePayRecordResult.CBean.ListsBean listsBean) {
        holder.setText(R.id.tv_gamename, listsBean.getGamename());
        holder.setText(R.id.tv_small_account, "区服：" + listsBean.getServername());
        holder.setText(R.id.tv_charge, "花费金额：" + listsBean.getPay_money() + "元");
        // pay_time is passed as it is, so its unit must be the one stampToDate expects.
        holder.setText(R.id.tv_exchange_point, "购买时间：" + TimeUtils.stampToDate(listsBean.getPay_time(),"yyyy-MM-dd HH:mm"));

        Glide.with(mContext).load(listsBean.getPic1()).into((ImageView) holder.getView(R.id.image_type));
    }
}
