/*
 * Binds a transfer record row: game name, amount paid and amount needed in yuan, submit time
 * formatted from uptime, a note, and a status image picked by the state code.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.box.aiqu.R;
import com.box.aiqu.domain.TransferGameRecordModel;
import com.box.aiqu.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TransferRecordAdapter extends BaseQuickAdapter<TransferGameRecordModel.CBean, BaseViewHolder> {

    public TransferRecordAdapter(int layoutResId, @Nullable List<TransferGameRecordModel.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferGameRecordModel.CBean item) {
        helper.setText(R.id.text_rebate_game_name, item.getGamename());
        // Amounts are concatenated as returned, so a pay_sum of 30 shows "已充值:30元".
        helper.setText(R.id.text_rebate_money, "已充值:" + item.getPay_sum() + "元");
        // TimeUtils.stampToDate turns the uptime stamp into the pattern yyyy-MM-dd HH:mm.
        helper.setText(R.id.tv_time,"提交时间:"+TimeUtils.stampToDate(item.getUptime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_need_money,"需充值:" + item.getTurnmoney() + "元");
        // A null or empty ext_pt shows the "none" note instead of a blank.
        if (!TextUtils.isEmpty(item.getExt_pt())) {
            helper.setText(R.id.text_note, "备注：" + item.getExt_pt());
        } else  {
            helper.setText(R.id.text_note, "备注：无");
        }
        // Each state code from "-1" to "4" maps to one image. Any other code sets no image, so the
        // row keeps whatever image it showed before.
        if (item.getState().equals("-1")) {
            helper.setImageResource(R.id.iv_status, R.mipmap.rebate_reject);
        } else if (item.getState().equals("0")) {
            helper.setImageResource(R.id.iv_status, R.mipmap.pending);
        } else if (item.getState().equals("1")) {
            helper.setImageResource(R.id.iv_status, R.mipmap.rebate_complete);
        } else if (item.getState().equals("2")) {
            helper.setImageResource(R.id.iv_status, R.mipmap.not_jie_suan);
        } else  if (item.getState().equals("3")) {
            helper.setImageResource(R.id.iv_status, R.mipmap.rebate_dealing);
        } else if (item.getState().equals("4")) {
            helper.setImageResource(R.id.iv_status, R.mipmap.not_da_biao);
        }
    }
}
