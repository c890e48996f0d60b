/*
 * Binds one coupon card inside the horizontal list built by VoucherListAdapter. It shows the time
 * limit, description, minimum spend, coupon value, remaining-stock progress and a button labelled
 * for claiming or using.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.VoucherListResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoucherAdapter extends BaseQuickAdapter<VoucherListResult.ListsBean.DeductionListBean, BaseViewHolder> {
    public VoucherAdapter(@Nullable List<VoucherListResult.ListsBean.DeductionListBean> data) {
        super(R.layout.item_voucher, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VoucherListResult.ListsBean.DeductionListBean item) {
        // The progress bar uses the remaining count as its value and the total count as its
        // maximum.
        helper.setText(R.id.tv_time_limit, item.getDiffer())
                .setText(R.id.tv_limit, item.getDescribe())
                .setText(R.id.tv_condition, "满" + item.getPay_money() + "可用")
                .setText(R.id.tv_price, item.getCoupon_money())
                .setProgress(R.id.pb, item.getRemain_number(), item.getTotal_number());
        // Zero remaining shows the all-claimed text on an inactive background. Otherwise the
        // percentage uses integer division: 3 left of 8 gives 300 / 8 = 37, shown as "剩余37%".
        if (item.getRemain_number() == 0) {
            helper.setText(R.id.tv_progress, "已全部领完");
            helper.setBackgroundRes(R.id.tv_progress, R.drawable.bt_bc_inactive);
        } else {
            helper.setText(R.id.tv_progress, "剩余" + (item.getRemain_number() * 100 / item.getTotal_number()) + "%");
            // Background resource 0 removes the inactive background a recycled card may still
            // carry.
            helper.setBackgroundRes(R.id.tv_progress, 0);
        }
        // An is_get of "1" means already claimed: the button reads "去使用" and is marked selected so
        // its drawable can show that state.
        helper.setText(R.id.tv_get, "1".equals(item.getIs_get()) ? "去使用" : "立即领券")
                .getView(R.id.tv_get).setSelected("1".equals(item.getIs_get()));
    }
}
