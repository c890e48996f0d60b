/*
 * Binds buy-request entries into rows. Each row shows title, description, the timestamp as
 * year-month-day hour:minute, an estimated price and the device platform. The sell button is
 * registered so its taps reach the adapter's item-child click listener.
 */
package com.box.aiqu.adapter.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.box.aiqu.R;
import com.box.aiqu.domain.AddBuyListResult;
import com.box.aiqu.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IWantBuyListAdapter extends BaseQuickAdapter<AddBuyListResult.ListsBean, BaseViewHolder> {
    private String gid;
    private Context mContext;

    public IWantBuyListAdapter(int layoutResId, @Nullable List<AddBuyListResult.ListsBean> data, String gid,
                               Context mContext) {
        super(layoutResId, data);
        this.gid = gid;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddBuyListResult.ListsBean bean) {
        // Holders are marked non-recyclable, so each row keeps its own views instead of being
        // reused for another item.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_title, bean.getTitle());
        helper.setText(R.id.tv_content, bean.getDescribe());
        helper.setText(R.id.tv_time, TimeUtils.stampToDate(bean.getTime(), "yyyy-MM-dd HH:mm"));

        // An empty price or "0" shows the no-price text; "120", for example, shows ￥120.
        if (!TextUtils.isEmpty(bean.getPrice()) && !"0".equals(bean.getPrice())) {
            helper.setVisible(R.id.tv_price, true);
            helper.setText(R.id.tv_price, "预估价格：￥" + bean.getPrice());
        } else {
            helper.setText(R.id.tv_price, "预估价格：无");
        }

        // Only "0" maps to Android; any other value, including empty, shows Apple. The value must
        // be non-null.
        if (bean.getDevicetype().equals("0")) {
            helper.setText(R.id.tv_device, "安卓");
        } else {
            helper.setText(R.id.tv_device, "苹果");
        }

        helper.addOnClickListener(R.id.btn_sell);
    }
}
