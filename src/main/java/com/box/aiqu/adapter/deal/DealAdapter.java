/*
 * Binds each trade listing to a row of the deal list. Two Glide image loads share one set of
 * options, the text fields come straight from the bean, and the time line depends on whether the
 * item has sold. BaseQuickAdapter calls convert once per bound row and supplies mContext.
 */
package com.box.aiqu.adapter.deal;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 交易列表适配器
 */
public class DealAdapter extends BaseQuickAdapter<DealBean.CBean.ListsBean, BaseViewHolder> {

    public DealAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DealBean.CBean.ListsBean bean) {
        // One options object serves both loads: the same local background shows while loading and
        // on failure, and images are center-cropped to fill their views.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.wancms_bg)
                .error(R.mipmap.wancms_bg).centerCrop();
        Glide.with(mContext).load(bean.getPic1()).apply(options).into((ImageView) holder.getView(R.id.iv_goods));//物品图标
        Glide.with(mContext).load(bean.getPic()).apply(options).into((ImageView) holder.getView(R.id.iv_game));//游戏图标
        holder.setText(R.id.tv_title, bean.getTitle());//物品标题
        holder.setText(R.id.tv_game, bean.getGamename());//游戏名
        holder.setText(R.id.tv_price, bean.getPrices());//代销价格
        holder.setText(R.id.tv_price_old, "￥" + bean.getTotal());//原价格
        TextView  tvpriceold = holder.getView(R.id.tv_price_old);
        tvpriceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Sell state 2 puts a deal-time label before the formatted time and colors it blue; any
        // other value shows the bare time in gray. Both branches use Long.parseLong, so a
        // non-numeric time throws NumberFormatException.
        if (bean.getSell() == 2){
            holder.setText(R.id.tv_time, "成交时间：" + Util.formatTime(Long.parseLong(bean.getTime())));
            holder.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.button_blue));
        }else{//普通
            holder.setText(R.id.tv_time, Util.formatTime(Long.parseLong(bean.getTime())));//发布时间
            holder.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.common_text_gray_l));
        }
    }
}
