/*
 * Fills item_recent_game rows for games: the icon through Glide with a fallback image, the name,
 * up to four welfare labels, and a tap on the download area that opens GameDetailsLIActivity for
 * the game's id. BaseQuickAdapter calls convert for each item it shows.
 */
package com.box.aiqu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameShowData;
import com.box.aiqu.ui.GameDetailsLIActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecentGameAdapter extends BaseQuickAdapter<GameShowData.ListsBean,BaseViewHolder>{

    public RecentGameAdapter(List<GameShowData.ListsBean> data) {
        super(R.layout.item_recent_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GameShowData.ListsBean item) {
        ImageView sdv = helper.getView(R.id.game_item_sdv);
        // no_png is used both while the icon loads and if the load fails.
        Glide.with(mContext).
                load(item.getPic1()).
                placeholder(R.mipmap.no_png).
                error(R.mipmap.no_png).into(sdv);
        helper.setText(R.id.tv_game_name, item.getGamename());

        //福利标签
        if (item.getFuli().size() != 0) {
            // tv1 to tv4 show entries 0 to 3 of a non-empty welfare list; labels past its end
            // are left empty.
            helper.setText(R.id.tv1, item.getFuli().get(0))
                    .setText(R.id.tv2, item.getFuli().size() > 1 ? item.getFuli().get(1) : "")
                    .setText(R.id.tv3, item.getFuli().size() > 2 ? item.getFuli().get(2) : "")
                    .setText(R.id.tv4, item.getFuli().size() > 3 ? item.getFuli().get(3) : "");

        }
        // A new listener is attached on every bind. It captures the final item, so a tap opens the
        // game bound most recently to this row; an empty string is passed as the third argument.
        helper.getView(R.id.game_item_rl_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailsLIActivity.startSelf(mContext,item.getId(),"");
            }
        });
    }
}
