/*
 * Shows deduction coupons: amount, minimum spend, expiry and title as text, a selected state on
 * the content view taken from the status, and a type label whose bracketed part is colored red.
 * Taps on the use button reach the adapter's child-click listener.
 */
package com.box.aiqu.adapter.func;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.box.aiqu.R;
import com.box.aiqu.domain.DeductionRecordResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeductionRecordAdapter extends BaseQuickAdapter<DeductionRecordResult.ListsBean, BaseViewHolder> {
    public DeductionRecordAdapter(int layoutResId, @Nullable List<DeductionRecordResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeductionRecordResult.ListsBean item) {
        // Status "0" clears the selected state of the content view, and every other status sets
        // it.
        if (item.getStatus().equals("0")){
            helper.getView(R.id.deduction_content).setSelected(false);
        }else {
            helper.getView(R.id.deduction_content).setSelected(true);
        }
        helper.setText(R.id.deduction_money,String.valueOf(item.getCoupon_money()));
        helper.setText(R.id.deduction_conditions,"满"+item.getPay_money()+"元可用");
        helper.setText(R.id.deduction_time,item.getEnd_time()+"过期");
        helper.setText(R.id.deduction_gamename,item.getTitle());
        if (item.getType().contains("(")){
            // 括号内的部分标红
            int index1 = item.getType().indexOf("(");
            int index2 = item.getType().indexOf(")");
            SpannableString ss = new SpannableString(item.getType());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            ss.setSpan(span,index1,index2+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.deduction_server2,ss);
        }else {
            helper.setText(R.id.deduction_server2,item.getType());
        }
        helper.addOnClickListener(R.id.deduction_use);
    }
}
