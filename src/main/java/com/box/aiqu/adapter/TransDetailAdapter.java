/*
 * Binds TransResult.ZhuanyouBean entries into rows that show the transfer points, the reward and
 * the condition. Taps on the apply button go to the adapter's child-click listener. The button's
 * background depends on the apply flag.
 */
package com.box.aiqu.adapter;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.TransResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TransDetailAdapter extends BaseQuickAdapter<TransResult.ZhuanyouBean, BaseViewHolder> {
    public TransDetailAdapter(int layoutResId, @Nullable List<TransResult.ZhuanyouBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransResult.ZhuanyouBean item) {
        helper.setText(R.id.tvTransFormPoint, item.getTranspoint());
        helper.setText(R.id.tvEncourageMent, item.getReward());
        helper.setText(R.id.tvCondition, item.getCondition());
        // The child click is registered whatever the apply value is, so the listener gets taps on
        // rows that look disabled and must check the entry itself.
        helper.addOnClickListener(R.id.tvApplyFor);
        // An apply value of 0 gives the "unclick" background; any other value, for example 1 or 2,
        // gives the normal apply background.
        if (item.getApply() == 0) {
            helper.setBackgroundRes(R.id.tvApplyFor, R.drawable.shape_game_way_mode_point_appley_for_unclick);
        } else {
            helper.setBackgroundRes(R.id.tvApplyFor, R.drawable.shape_game_way_mode_point_appley_for);
        }
    }
}
