/*
 * Binds appointment game entries into rows: name, icon, an optional first-pay discount, a booking
 * button whose look follows the booked state, the abstract, a release time and up to three welfare
 * labels. The booking button is registered as a child click target, so its taps reach the
 * adapter's item-child click listener. gameEdition is fixed at construction and decides whether
 * discounts can show at all.
 */
package com.box.aiqu.adapter.main;

import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.MakeAppointmentResult;
import com.box.aiqu.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class MakeAppointmentAdapter extends BaseQuickAdapter<MakeAppointmentResult.ListsBean, BaseViewHolder> {
    String gameEdition;

    public MakeAppointmentAdapter(int layoutResId, @Nullable List<MakeAppointmentResult.ListsBean> data,
                                  String gameEdition) {
        super(layoutResId, data);
        this.gameEdition = gameEdition;
    }


    @Override
    protected void convert(BaseViewHolder helper, MakeAppointmentResult.ListsBean item) {
        helper.setText(R.id.tv_game_name, item.getGamename());

        ImageView imageView = helper.getView(R.id.game_item_sdv);
        Glide.with(mContext).load(Uri.parse(item.getPic1())).into(imageView);
        // Discounts appear only when gameEdition is "5" and firstpay is non-empty. Every other
        // case hides the discount view with GONE.
        if ("5".equals(gameEdition)) {
            if (!TextUtils.isEmpty(item.getFirstpay())) {
                DecimalFormat df = new DecimalFormat("0.0");
                // firstpay is read as a number, scaled by ten and shown to one decimal: "0.65"
                // gives 6.5 and shows "6.5折". A non-numeric value throws NumberFormatException.
                helper.setText(R.id.game_item_discount, (df.format(Double.valueOf(item.getFirstpay()).floatValue() * 10.0F) + "折"));
                helper.setVisible(R.id.game_item_discount, true);
            } else {
                helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.booking_btn);

        // Only booking "1" counts as booked: the alert icon is hidden and the label reads 已预约 in
        // grey on the open-server background. Any other value shows the alert icon and 预约 in
        // white. Both branches set the same four properties, so a reused row takes on the current
        // state fully. booking must be non-null.
        if (item.getBooking().equals("1")) {
            helper.setGone(R.id.iv_alert, false);
            helper.setText(R.id.tv_order, "已预约");
            helper.setBackgroundRes(R.id.booking_btn, R.drawable.bg_game_server_open);
            helper.setTextColor(R.id.tv_order, Color.parseColor("#A0A0A0"));
        } else {
            helper.setGone(R.id.iv_alert, true);
            helper.setText(R.id.tv_order, "预约");
            helper.setBackgroundRes(R.id.booking_btn, R.drawable.bg_game_server_alert);
            helper.setTextColor(R.id.tv_order, mContext.getResources().getColor(R.color.colorWhite));
        }

        // A null abstract skips the text update.
        if (item.getCellAbstract() != null) {
            helper.setText(R.id.game_item_style, item.getCellAbstract());
        }

        // The literal 敬请期待 is shown as is. Any other value is treated as a timestamp and formatted
        // as month-day by TimeUtils.
        if (item.getUpdatetime().equals("敬请期待")){
            helper.setText(R.id.tv_time, item.getUpdatetime());
        }else {
            helper.setText(R.id.tv_time, TimeUtils.stampToDate(item.getUpdatetime(),"MM-dd"));
        }

        if (item.getFuli() != null) {
            int fulisize = item.getFuli().size();
            // The count is capped at 3 so the switch covers longer lists. An empty list falls to
            // default and hides all three labels, and a null list skips this block.
            if (fulisize > 3) {
                fulisize = 3;
            }

            switch (fulisize) {
                case 1:
                    helper.setText(R.id.game_item_label1, item.getFuli().get(0));
                    helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.game_item_label2).setVisibility(View.GONE);
                    helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                    break;
                case 2:
                    helper.setText(R.id.game_item_label1, item.getFuli().get(0));
                    helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                    helper.setText(R.id.game_item_label2, item.getFuli().get(1));
                    helper.getView(R.id.game_item_label2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                    break;
                case 3:
                    helper.setText(R.id.game_item_label1, item.getFuli().get(0));
                    helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                    helper.setText(R.id.game_item_label2, item.getFuli().get(1));
                    helper.getView(R.id.game_item_label2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.game_item_label3, item.getFuli().get(2));
                    helper.getView(R.id.game_item_label3).setVisibility(View.VISIBLE);
                    break;
                default:
                    helper.getView(R.id.game_item_label1).setVisibility(View.GONE);
                    helper.getView(R.id.game_item_label2).setVisibility(View.GONE);
                    helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                    break;
            }
        }
    }
}
