/*
 * Shows new-user gift entries as one row per coupon, filling in only the coupon amount from the
 * item.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.HomepageReuslt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeGivingAdapter extends BaseQuickAdapter<HomepageReuslt.MNewUserGiftBean.ListBean, BaseViewHolder> {

    public HomeGivingAdapter(@Nullable List<HomepageReuslt.MNewUserGiftBean.ListBean> data) {
        super(R.layout.item_home_giving, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.MNewUserGiftBean.ListBean item) {
        // Only tv_price is set; everything else in item_home_giving stays as the layout defines
        // it.
        helper.setText(R.id.tv_price, item.getCoupon_money());

    }
}
