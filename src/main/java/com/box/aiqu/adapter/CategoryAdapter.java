/*
 * Shows each game type's name as text. A child click is registered on that same text view, so the
 * host reacts through the adapter's item-child listener.
 */
package com.box.aiqu.adapter;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameTypeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<GameTypeResult.CBean,BaseViewHolder> {
    public CategoryAdapter(int layoutResId, @Nullable List<GameTypeResult.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameTypeResult.CBean item) {
        helper.setText(R.id.allgame_item_type,item.getName()).addOnClickListener(R.id.allgame_item_type);

    }
}
