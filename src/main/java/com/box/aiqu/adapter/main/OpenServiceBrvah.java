/*
 * Fills one row per server entry with the game name, opening time and server name as text, an
 * optional discount label, and the game image loaded with Glide. The discount label shows only
 * when the adapter was built with edition "1" and the item has a non-empty first-pay value.
 */
package com.box.aiqu.adapter.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.OldServerResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class OpenServiceBrvah extends BaseQuickAdapter<OldServerResult.ServerBean, BaseViewHolder> {

    private Context mContext;
    String gameEdition;

    /**
     * gameEdition is fixed for the adapter's life and decides, for every row, whether a discount
     * can appear.
     */
    public OpenServiceBrvah(Context context, int layoutResId, @Nullable List<OldServerResult.ServerBean> data, String gameEdition) {
        super(layoutResId, data);
        this.gameEdition = gameEdition;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OldServerResult.ServerBean item) {
        helper.setText(R.id.text_game_name, item.getGamename());
        helper.setText(R.id.text_open_service_time, item.getStart_time());
        helper.setText(R.id.text_open_service_zone, item.getServername());
        if ("1".equals(gameEdition)) {
            if (!TextUtils.isEmpty(item.getFirstpay())) {
                helper.setVisible(R.id.tv_discount, true);
                // The first-pay text is parsed as a number, multiplied by ten and formatted with
                // one decimal. For example, "0.75" gives "7.5折" and "0.8" gives "8.0折".
                DecimalFormat df = new DecimalFormat("0.0");
                float firstPay = Double.valueOf(item.getFirstpay()).floatValue();
                helper.setText(R.id.tv_discount, df.format(firstPay * 10.0F) + "折");
            } else {
                helper.setVisible(R.id.tv_discount, false);
            }
        } else {
            helper.setVisible(R.id.tv_discount, false);
        }

        ImageView ivImae = helper.getView(R.id.service_game_image);
        // Shows wancms_bg while the image loads and no_png if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.wancms_bg)
                .error(R.mipmap.no_png);
        Glide.with(mContext)
                .load(item.getPic()).apply(options).into(ivImae);
    }

}
