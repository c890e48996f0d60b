/*
 * Lists first-payment coupons with amount, minimum spend and target game. It switches the claim
 * button and the validity line on whether the coupon has been claimed. Taps on the claim button go
 * to the adapter's child-click listener.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.GetDjqResult;
import com.box.aiqu.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FirstPayAwardAdapter extends BaseQuickAdapter<GetDjqResult.ListsBean,BaseViewHolder> {
    public FirstPayAwardAdapter(int layoutResId, @Nullable List<GetDjqResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDjqResult.ListsBean item) {
        helper.setText(R.id.tv_status,"￥"+item.getCoupon_money());
        helper.setText(R.id.text_auditing_remark,"满"+item.getPay_money()+"元可用");
        // Claimed ("1") shows a gray button and an expiry built from the out_time stamp. Any other
        // value shows a red claim button and the start-to-end validity range as given.
        if (item.getIs_get().equals("1")){//已领取
            helper.setText(R.id.tv_price,"已领取");
            helper.setBackgroundRes(R.id.tv_price, R.drawable.gray_bg25);
            helper.setText(R.id.tv_time,TimeUtils.stampToDate(item.getOut_time(),"yyyy-MM-dd HH:mm:ss")+"过期");
        }else {//未领取
            helper.setText(R.id.tv_price,"领取");
            helper.setBackgroundRes(R.id.tv_price, R.drawable.red_bg16);
            helper.setText(R.id.tv_time,item.getStart_time()+" 至 "+item.getEnd_time()+"有效，请及时使用");
        }
        helper.setText(R.id.tv_title,"适用于《"+item.getGamename()+"》");
        helper.addOnClickListener(R.id.tv_price);
    }
}
