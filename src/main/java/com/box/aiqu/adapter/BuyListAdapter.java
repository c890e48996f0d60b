/*
 * Binds purchase-request entries into rows: title, description, formatted time, estimated price
 * and device type. The sell button is registered as a child click for the host's listener. The
 * view holder is marked non-recyclable, so each row keeps its own state.
 */
package com.box.aiqu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.box.aiqu.R;
import com.box.aiqu.domain.AddBuyListResult;
import com.box.aiqu.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BuyListAdapter extends BaseQuickAdapter<AddBuyListResult.ListsBean,BaseViewHolder> {
    private String gid;
    private Context mContext;
    public BuyListAdapter(int layoutResId, @Nullable List<AddBuyListResult.ListsBean> data,String gid,Context context) {
        super(layoutResId, data);
        this.gid = gid;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddBuyListResult.ListsBean item) {
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getDescribe());
        // The timestamp is formatted with TimeUtils using the pattern shown.
        helper.setText(R.id.tv_time, TimeUtils.stampToDate(item.getTime(), "yyyy-MM-dd HH:mm"));
        // An empty price or "0" shows "无" (none) instead of an amount. Any other value is shown
        // after the ￥ sign.
        if (TextUtils.isEmpty(item.getPrice())||"0".equals(item.getPrice())){
            helper.setText(R.id.tv_price,"预估价格："+"无");
        }else {
            helper.setVisible(R.id.tv_price,true);
            helper.setText(R.id.tv_price,"预估价格："+"￥"+item.getPrice());
        }

        // "0" means Android, and every other value shows Apple. A null device type throws.
        if (item.getDevicetype().equals("0")){
            helper.setText(R.id.tv_device,"安卓");
        }else
            helper.setText(R.id.tv_device,"苹果");

        helper.addOnClickListener(R.id.btn_sell);
    }
}
