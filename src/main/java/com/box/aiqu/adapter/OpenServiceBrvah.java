/*
 * Binds open-server entries into rows of a caller-chosen layout, showing game name, start time,
 * server name and an icon loaded by Glide. A discount tag appears only when the gameEdition string
 * given at construction is "1" and the entry has a firstpay value. In every other case the tag is
 * hidden.
 */
package com.box.aiqu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.box.aiqu.R;
import com.box.aiqu.domain.OldServerResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

public class OpenServiceBrvah extends BaseQuickAdapter<OldServerResult.ServerBean,BaseViewHolder> {
    private Context mContext;
    String gameEdition;

    public OpenServiceBrvah(Context context, int layoutResId,@Nullable List<OldServerResult.ServerBean> datas,String gameEdition) {
        super(layoutResId, datas);
        this.gameEdition=gameEdition;
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OldServerResult.ServerBean item) {
        helper.setText(R.id.text_game_name,item.getGamename());

        helper.setText(R.id.text_open_service_time,item.getStart_time());
        helper.setText(R.id.text_open_service_zone,item.getServername());
        if ("1".equals(gameEdition)){
            if (!TextUtils.isEmpty(item.getFirstpay())){
                helper.setVisible(R.id.tv_discount,true);
                DecimalFormat decimalFormat=new DecimalFormat("0.0");
                // firstpay is a fraction scaled to a tenths rating, so "0.5" gives 5.0 and shows
                // "5.0折". A non-numeric value makes Double.valueOf throw NumberFormatException.
                helper.setText(R.id.tv_discount,decimalFormat.format(Double.valueOf(item.getFirstpay()).floatValue()*10)+"折");
            }else {
                helper.setVisible(R.id.tv_discount,false);
            }
        }else {
            helper.setVisible(R.id.tv_discount, false);
        }
        SimpleDraweeView gameIcon = (SimpleDraweeView) helper.getView(R.id.service_game_image);
        Glide.with(mContext).load(item.getPic()).into(gameIcon);
    }
}
