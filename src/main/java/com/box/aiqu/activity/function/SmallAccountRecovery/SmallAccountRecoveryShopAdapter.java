/*
 * Binds exchangeable coupon offers to rows: validity in days, price in recycle points, minimum
 * spend and coupon value. It also registers the state button as a child click target for the
 * hosting screen's listener.
 */
package com.box.aiqu.activity.function.SmallAccountRecovery;

import com.box.aiqu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmallAccountRecoveryShopAdapter extends BaseQuickAdapter<SmallAccountExchangeModel.CBean.ListsBean, BaseViewHolder> {


    public SmallAccountRecoveryShopAdapter(int layoutResId, List<SmallAccountExchangeModel.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallAccountExchangeModel.CBean.ListsBean item) {
        helper.setText(R.id.tv_time, "有效期"+item.getInterval()+"天");
        helper.setText(R.id.tv_price, "价格：" + item.getDhhsd()+"回收点");
        helper.setText(R.id.tv_pay_money, "满" + item.getPay_money() + "元可用");
        // Appending an empty string turns the value into text, whatever its type, so it is shown
        // as it is.
        helper.setText(R.id.tv_money, item.getCoupon_money() +"");
        helper.addOnClickListener(R.id.tv_state);
    }
}
