/*
 * Binds each gift entry to an item_game_gift row, switching the row between a claimed look that
 * shows the gift code and an unclaimed look that shows the remaining count.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameWelfareResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameGiftAdapter extends BaseQuickAdapter<GameWelfareResult.GiftBean, BaseViewHolder> {

    public GameGiftAdapter(@Nullable List<GameWelfareResult.GiftBean> data) {
        super(R.layout.item_game_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameWelfareResult.GiftBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Comparing with the literal first lets a null status fall to the unclaimed branch instead
        // of throwing.
        if ("1".equals(item.getStatus())) {
            //已领取
            helper.setText(R.id.tv_number, "礼包码:" + item.getCard_info());
            helper.setText(R.id.tv_introduce, item.getUse_explain());
            // Both branches set every view they touch, because a recycled row would otherwise keep
            // the other state's text, color or selection.
            helper.getView(R.id.tv_get).setSelected(true);
            helper.setText(R.id.tv_get, "复制");
            helper.setTextColor(R.id.tv_get, mContext.getResources().getColor(R.color.bool_orange));
        } else {
            //未领取
            helper.setText(R.id.tv_number, "剩余:" + item.getRemain_num() + "个");
            helper.setText(R.id.tv_introduce, item.getExcerpt());
            helper.getView(R.id.tv_get).setSelected(false);
            helper.setText(R.id.tv_get, "领取");
            helper.setTextColor(R.id.tv_get, mContext.getResources().getColor(R.color.common_white));
        }
        //添加领取事件
        helper.addOnClickListener(R.id.tv_get);
    }
}
