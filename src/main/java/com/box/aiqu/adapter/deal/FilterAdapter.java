/*
 * Binds games for the filter list through CommonRecyclerAdapter, showing each game's name,
 * discount text, tag and picture, and hands a tapped row's whole bean to the listener that the
 * base adapter holds.
 */
package com.box.aiqu.adapter.deal;

import android.view.View;

import com.box.aiqu.R;
import com.box.aiqu.domain.FilterGameBean;
import com.box.aiqu.util.CommonRecyclerAdapter;

import java.util.Collection;

/**
 * 筛选游戏adapter
 */

public class FilterAdapter extends CommonRecyclerAdapter<FilterGameBean.CBean>{
    public FilterAdapter(Collection dataList, int layoutId) {
        super(dataList, layoutId);
    }

    /**
     * Called by the base adapter for each row; setImage is given the picture URL from the bean.
     */
    @Override
    protected void bindData(CommonHolder holder, FilterGameBean.CBean data) {
        holder.setText(R.id.item_filter_game_name,data.getGamename());
        holder.setText(R.id.item_filter_discount,data.getOtherpay());
        holder.setText(R.id.item_filter_tag,data.getFlag());
        holder.setImage(R.id.filter_game,data.getPic());
    }

    @Override
    protected void onItemViewClick(View v, FilterGameBean.CBean data) {
        // The whole row bean is handed to the listener.
        mListener.onClick(data);

    }
}
