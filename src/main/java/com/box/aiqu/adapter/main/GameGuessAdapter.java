/*
 * Lists guessed games as a name plus a cover image taken from pic1.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameGuessResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameGuessAdapter extends BaseQuickAdapter<GameGuessResult.DataBean, BaseViewHolder> {

    public GameGuessAdapter(int layoutResId, @Nullable List<GameGuessResult.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Uses item_game_guess when no layout is given. The other constructor lets the caller supply
     * any layout that contains tv and iv.
     */
    public GameGuessAdapter(@Nullable List<GameGuessResult.DataBean> data) {
        super(R.layout.item_game_guess, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameGuessResult.DataBean item) {
        helper.setText(R.id.tv, item.getGamename());
        // The same no_png image shows while the cover loads and when loading fails.
        Glide.with(mContext).load(item.getPic1()).apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png)).into((ImageView) helper.getView(R.id.iv));

    }
}
