/*
 * Binds one withdrawal record to a row. It shows the pay time formatted by TimeUtils with the
 * given pattern, the amount, the remark with a five-working-day note appended, and a state label
 * chosen from the order status.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.WithdrawRecordResult;
import com.box.aiqu.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordResult.CBean, BaseViewHolder> {

    public WithdrawRecordAdapter(int layoutResId, @Nullable List<WithdrawRecordResult.CBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordResult.CBean item) {
        helper.setText(R.id.tv_time, TimeUtils.stampToDate(item.getPay_time(),"yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_money, item.getGet_money());
        helper.setText(R.id.tv_paypay, item.getRemark()+"(五个工作日内到账)");
        // Status "1", "0" and "-1" map to success, processing and failure. Any other value leaves
        // the state text as the recycled row had it, and a null status throws.
        if (item.getOrder_status().equals("1")){
            helper.setText(R.id.tv_state, "提现成功");
        }else if(item.getOrder_status().equals("0")){
            helper.setText(R.id.tv_state, "处理中");
        }else if(item.getOrder_status().equals("-1")){
            helper.setText(R.id.tv_state, "提现失败");
        }
    }
}
