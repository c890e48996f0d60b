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

/**
 * Shows recently played games; tapping the download area opens the game's details page.
 */
public class RecentGameAdapter extends BaseQuickAdapter<GameShowData.ListsBean,BaseViewHolder>{

    public RecentGameAdapter(List<GameShowData.ListsBean> data) {
        super(R.layout.item_recent_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GameShowData.ListsBean item) {
        ImageView sdv = helper.getView(R.id.game_item_sdv);
        Glide.with(mContext).
                load(item.getPic1()).
                placeholder(R.mipmap.no_png).
                error(R.mipmap.no_png).into(sdv);
        helper.setText(R.id.tv_game_name, item.getGamename());

        //福利标签
        if (item.getFuli().size() != 0) {
            // Any non-empty welfare list is read at indexes 0, 1 and 2, so it must hold at least
            // three entries; tv1 and tv2 both get entry 0.
            helper.setText(R.id.tv1, item.getFuli().get(0))
                    .setText(R.id.tv2, item.getFuli().get(0))
                    .setText(R.id.tv3, item.getFuli().get(1))
                    .setText(R.id.tv4, item.getFuli().get(2));

        }
        helper.getView(R.id.game_item_rl_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this row's item through the final parameter, so the tap opens the game
                // bound here.
                GameDetailsLIActivity.startSelf(mContext,item.getId(),"");
            }
        });
    }
}
