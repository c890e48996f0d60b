/*
 * Binds each voucher to an item_game_voucher row with its description, remaining count and amount,
 * and labels the button as claimed or claimable; button taps go to the adapter's child-click
 * listener.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameWelfareResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameVoucherAdapter extends BaseQuickAdapter<GameWelfareResult.DataBean.DkjBean, BaseViewHolder> {

    public GameVoucherAdapter(@Nullable List<GameWelfareResult.DataBean.DkjBean> data) {
        super(R.layout.item_game_voucher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameWelfareResult.DataBean.DkjBean item) {
        // remain_number is wrapped in the text around it, e.g. 5 shows as 剩余5份.
        helper.setText(R.id.tv_name, item.getDescribe())
                .setText(R.id.tv_number, "剩余" + item.getRemain_number() + "份")
                .setText(R.id.tv_price, item.getCoupon_money());
        // equals is called on is_get itself, so it must not be null here; any value other than "1"
        // shows the claim prompt.
        if (item.getIs_get().equals("1")) {
            //已领取
            helper.setTextColor(R.id.btn_get, mContext.getResources().getColor(R.color.common_white));
            helper.setText(R.id.btn_get, "已领取");
        } else {
            //未领取
            helper.setTextColor(R.id.btn_get, mContext.getResources().getColor(R.color.text_more));
            helper.setText(R.id.btn_get, "立即领取");
        }
        //添加领取事件
        helper.addOnClickListener(R.id.btn_get);
    }
}
