/*
 * Fills game tiles with a name, freevip tag text and a cover image.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.HomepageReuslt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 游戏的样式
 */
public class HomepageClubListAdapter extends BaseQuickAdapter<HomepageReuslt.PicGameBean, BaseViewHolder> {


    public HomepageClubListAdapter(int layoutResId, @Nullable List<HomepageReuslt.PicGameBean> data) {
        super(layoutResId, data);
    }

    /**
     * Defaults to item_home_game_with_tag; a custom layout must still have tv_game, tv_tag and
     * iv_game.
     */
    public HomepageClubListAdapter(@Nullable List<HomepageReuslt.PicGameBean> data) {
        super(R.layout.item_home_game_with_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.PicGameBean item) {
        helper.setText(R.id.tv_game, item.getGamename())
                .setText(R.id.tv_tag, item.getFreevip());
        // An empty freevip string hides the tag with setVisible, which leaves it invisible but
        // still taking space. getFreevip must not be null, or equals throws.
        if (item.getFreevip().equals(""))
            helper.setVisible(R.id.tv_tag, false);
        else
            helper.setVisible(R.id.tv_tag, true);

        // no_png is shown both while the cover loads and when loading fails.
        Glide.with(mContext).load(item.getPic1()).apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png)).into((ImageView) helper.getView(R.id.iv_game));
    }
}
