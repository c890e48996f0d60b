/*
 * Lists the games a user can sell in, binding each game's icon through Glide and its name. The
 * caller supplies the row layout, which must hold image_game and text_game.
 */
package com.box.aiqu.adapter;

import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.DealsellGame;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DealsellGameAdapter extends BaseQuickAdapter<DealsellGame.ListsBean, BaseViewHolder> {

    public DealsellGameAdapter(int layoutResId, List data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealsellGame.ListsBean item) {

        Glide.with(mContext)
                .load(item.getPic())
                .into((ImageView) helper.getView(R.id.image_game));
        helper.setText(R.id.text_game, item.getGamename());
    }
}
