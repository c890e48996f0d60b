/*
 * Binds each category bean to an item_game_type tab: its name as text, coloured by the bean's own
 * selected flag.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameTypeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The game hall's category tabs: each shows a category's name, the selected one in the primary
 * colour.
 */
public class typeAdapter extends BaseQuickAdapter<GameTypeResult.CBean, BaseViewHolder> {

    public typeAdapter(@Nullable List<GameTypeResult.CBean> data) {
        super(R.layout.item_game_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameTypeResult.CBean item) {
        // Selection lives in the beans, so a new selection shows only after the flags change and
        // the tabs are rebound.
        helper.setText(R.id.tv, item.getName())
                .setTextColor(R.id.tv, mContext.getResources().getColor(item.isSelected() ? R.color.new_primary_color : R.color.colorBlack));
    }
}
