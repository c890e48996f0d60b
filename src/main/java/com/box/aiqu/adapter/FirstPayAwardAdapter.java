/*
 * Binds voucher entries into list rows through BaseQuickAdapter. Each row shows the voucher
 * amount, whether it has been claimed, the condition for claiming it, the game it applies to and a
 * fixed usage hint.
 */
package com.box.aiqu.adapter;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.GetDjqResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FirstPayAwardAdapter extends BaseQuickAdapter<GetDjqResult.CBean, BaseViewHolder> {

    public FirstPayAwardAdapter(int layoutResId, @Nullable List<GetDjqResult.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDjqResult.CBean item) {
        helper.setText(R.id.text_status, "￥" + item.getDjqnum());
        // Status "1" shows the claimed label and any other value shows the claim label; status and
        // type must both be non-null.
        if (item.getStatus().equals("1")) {
            helper.setText(R.id.text_deal_price, "已领取");
        }else {
            helper.setText(R.id.text_deal_price, "领取");
        }
        // Type "0" states a required in-game level and any other type states the second, fixed
        // condition.
        if (item.getType().equals("0")) {
            helper.setText(R.id.text_auditing_remark, "领取条件：游戏内达到" + item.getLevel() + "级");
        }else {
            helper.setText(R.id.text_auditing_remark, "领取条件：开通低保");
        }
        helper.setText(R.id.text_deal_title, "适用于：《" + item.getGame() + "》");
        helper.setText(R.id.tv_time,"使用：在游戏内充值，选择代金券支付");
        // Registering the claim text as a child click view sends taps on it to the adapter's
        // item-child-click listener, set up by whoever owns the adapter.
        helper.addOnClickListener(R.id.text_deal_price);
    }
}
