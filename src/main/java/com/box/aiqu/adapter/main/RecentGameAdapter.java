/*
 * Shows a recently played game with a round icon, its name and up to four benefit texts. Tapping
 * the download area passes the item's id to Util.gotoGame.
 */
package com.box.aiqu.adapter.main;

import android.view.View;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameShowData;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecentGameAdapter extends BaseQuickAdapter<GameShowData.ListsBean, BaseViewHolder> {

    public RecentGameAdapter(List<GameShowData.ListsBean> data) {
        super(R.layout.item_recent_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GameShowData.ListsBean item) {
        RequestOptions options;
        // The icon is circle-cropped, with the avatar image as placeholder and error.
        // DiskCacheStrategy.ALL caches both the source and the cropped result, and dontAnimate
        // turns off Glide's fade-in.
        options = new RequestOptions()
                .placeholder(R.mipmap.task_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop()
                .error(R.mipmap.task_avatar)
                .dontAnimate();
        Glide.with(mContext).load(item.getPic1()).apply(options).into((ImageView) helper.getView(R.id.game_item_sdv));
        helper.setText(R.id.tv_game_name, item.getGamename());
        // tv1 always gets the first entry, and tv2 to tv4 get entries two to four or an empty
        // string. For example, two benefits fill tv1 and tv2 and blank tv3 and tv4.
        if(item.getFuli().size()!=0){

            helper.setText(R.id.tv1,item.getFuli().get(0))
                    .setText(R.id.tv2,item.getFuli().size()>1?item.getFuli().get(1):"")
                    .setText(R.id.tv3,item.getFuli().size()>2?item.getFuli().get(2):"")
                    .setText(R.id.tv4,item.getFuli().size()>3?item.getFuli().get(3):"");
        }
        // The listener is replaced on every bind and captures this bind's item, so a recycled row
        // acts on the game it now shows.
        helper.getView(R.id.game_item_rl_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.gotoGame(mContext, item.getId(), "", false);
            }
        });
    }




}
