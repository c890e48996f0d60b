/*
 * Binds each trade listing to its row: the cover image through Glide from pic1, then the title,
 * game name, price and time text.
 */
package com.box.aiqu.adapter;

import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.DealBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DealAdapter extends BaseQuickAdapter<DealBean.CBean.ListsBean, BaseViewHolder> {

    /**
     * The caller supplies the layout, which must contain image_deal and the text_deal_* views set
     * below.
     */
    public DealAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealBean.CBean.ListsBean item) {
        Glide.with(mContext)
                .load(item.getPic1())
                .into((ImageView) helper.getView(R.id.image_deal));
        helper.setText(R.id.text_deal_title, item.getTitle());
        helper.setText(R.id.text_deal_game_name, item.getGamename());
        helper.setText(R.id.text_deal_price, item.getPrices());
        helper.setText(R.id.text_deal_time, item.getTime());
        // The time color is set again on every bind, so a recycled row always shows
        // common_text_gray_l.
        helper.setTextColor(R.id.text_deal_time, mContext.getResources().getColor(R.color.common_text_gray_l));
    }
}
