/*
 * Binds one recovery-point record per row: game name, signed point change and formatted time. The
 * point text is red when negative and blue with a leading plus otherwise.
 */
package com.box.aiqu.activity.function.SmallAccountRecovery;

import com.box.aiqu.R;
import com.box.aiqu.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 回收点明细列表
 */
public class SmallAccountExchangePointRecordAdapter extends BaseQuickAdapter<SmallAccountExchangePointModel.CBean.ListsBean, BaseViewHolder> {

    public SmallAccountExchangePointRecordAdapter(int layoutResId, List<SmallAccountExchangePointModel.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallAccountExchangePointModel.CBean.ListsBean item) {
        helper.setText(R.id.tv_game, item.getGamename());
        // The recycle string is parsed only for the sign check, and the original text is what is
        // shown. "-5" shows as -5 and "5" shows as +5; zero counts as non-negative and shows as
        // +0.
        if (Double.valueOf(item.getRecycle())<0) {
            helper.setTextColor(R.id.tv_point, mContext.getResources().getColor(R.color.red10));
            helper.setText(R.id.tv_point, item.getRecycle());
        } else {
            helper.setTextColor(R.id.tv_point, mContext.getResources().getColor(R.color.button_blue));
            helper.setText(R.id.tv_point, "+"+item.getRecycle());
        }
        helper.setText(R.id.tv_time, TimeUtils.stampToDate(item.getAdd_time(), "yyyy-MM-dd HH:mm"));
    }
}
