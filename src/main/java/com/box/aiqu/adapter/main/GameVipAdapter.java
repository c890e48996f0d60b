/*
 * Lists a game's VIP tiers, each row showing the level and the condition to reach it.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameIntroduceResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameVipAdapter extends BaseQuickAdapter<GameIntroduceResult.DataBean.VipBean.ListBean, BaseViewHolder> {

    public GameVipAdapter(int layoutResId, @Nullable List<GameIntroduceResult.DataBean.VipBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Defaults the row layout to item_game_vip.
     */
    public GameVipAdapter(@Nullable List<GameIntroduceResult.DataBean.VipBean.ListBean> data) {
        super(R.layout.item_game_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameIntroduceResult.DataBean.VipBean.ListBean item) {
        helper
                .setText(R.id.tv_level, item.getViplevel())
                .setText(R.id.tv_amount, item.getCondition());
        // On the last row, for example position 4 of 5 items, the view with id view is set GONE so
        // it takes no space.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setGone(R.id.view, false);
        }
    }
}
