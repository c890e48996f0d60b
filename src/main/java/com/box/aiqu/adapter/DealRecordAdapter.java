/*
 * Shows the user's own trade listings with action rows that depend on status. convert first resets
 * the status color, the remark and every action row to hidden, because holders are recycled. The
 * numeric status then reveals only the rows allowed for it, and the image and text fields are
 * filled last. Taps on the action texts go to the host's item-child click listener, which tells
 * them apart by view id.
 */
package com.box.aiqu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.DealRecordBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DealRecordAdapter extends BaseQuickAdapter<DealRecordBean.CBean.ListsBean, BaseViewHolder> {

    public DealRecordAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealRecordBean.CBean.ListsBean item) {
        helper.setText(R.id.text_status, item.getStatus_str());
        helper.setTextColor(R.id.text_status, mContext.getResources().getColor(R.color.common_text_gray_h));
        // setGone with false hides the view; the switch below passes true to make a row visible
        // again.
        helper.setGone(R.id.text_auditing_remark, false);
        helper.setGone(R.id.ll_modify, false);
        helper.setGone(R.id.ll_offshelf, false);
        helper.setGone(R.id.ll_howtouse, false);
        // All three action listeners are registered on every bind; a row that stays hidden cannot
        // be tapped.
        helper.addOnClickListener(R.id.text_howtouse);
        helper.addOnClickListener(R.id.text_offshelf);
        helper.addOnClickListener(R.id.text_modify);
        // The status string must parse as an integer or parseInt throws NumberFormatException. A
        // value with no case, such as 2, leaves every action row hidden.
        switch (Integer.parseInt(item.getStatus())) {
            case 0://待审核
                helper.setGone(R.id.ll_modify, true);
                helper.setGone(R.id.ll_offshelf, true);
                break;
            case 1://已上架
                helper.setGone(R.id.ll_offshelf, true);
                break;
            case -1://未通过
                helper.setTextColor(R.id.text_status, mContext.getResources().getColor(R.color.common_red));
                helper.setGone(R.id.ll_modify, true);
                // The remark is shown only when it is non-empty; otherwise it stays hidden from
                // the reset above.
                if (!TextUtils.isEmpty(item.getAuditing_remark())) {
                    helper.setVisible(R.id.text_auditing_remark, true);
                    helper.setText(R.id.text_auditing_remark, item.getAuditing_remark());
                }
                break;
            case -2://修改未通过
                helper.setTextColor(R.id.text_status, mContext.getResources().getColor(R.color.common_text_gray_ll));
                helper.setGone(R.id.ll_modify, true);
                if (!TextUtils.isEmpty(item.getAuditing_remark())) {
                    helper.setVisible(R.id.text_auditing_remark, true);
                    helper.setText(R.id.text_auditing_remark, item.getAuditing_remark());
                }
                break;
            case 3://线下交易-已售
                helper.setGone(R.id.ll_howtouse, true);
                break;
        }
        Glide.with(mContext)
                .load(item.getPic())
                .into((ImageView) helper.getView(R.id.image_deal));
        helper.setText(R.id.text_deal_title, item.getTitle());
        helper.setText(R.id.text_deal_game_name, item.getGamename());
        helper.setText(R.id.text_deal_price, item.getPrices());
    }
}
