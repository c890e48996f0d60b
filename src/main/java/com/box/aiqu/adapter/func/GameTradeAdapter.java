/*
 * Binds each trade listing to an item_game_trade row: its first picture through Glide plus title,
 * game name, price and posting time.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameTradeAdapter extends BaseQuickAdapter<DealBean.CBean.ListsBean, BaseViewHolder> {

    public GameTradeAdapter(@Nullable List<DealBean.CBean.ListsBean> data) {
        super(R.layout.item_game_trade, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealBean.CBean.ListsBean item) {
        // no_png serves as both placeholder and error image, so the slot looks the same while
        // loading and after a failed load.
        Glide.with(mContext).load(item.getPic1())
                .apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png))
                .into((ImageView) helper.getView(R.id.iv));
        // time arrives as a numeric string and is parsed with Long.parseLong, so a non-numeric or
        // null value throws instead of binding the row.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_game, item.getGamename())
                .setText(R.id.tv_price, item.getPrices())
                .setText(R.id.tv_time, Util.formatTime(Long.parseLong(item.getTime())));
    }
}
