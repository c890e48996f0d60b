/*
 * Fills each history comment row through BaseQuickAdapter. convert sets the game name, content,
 * like count and time text, loads the avatar cropped to a circle, and shows the first attached
 * picture when there is one.
 */
package com.box.aiqu.adapter;

import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.HistoryCommentsResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryCommentsAdapter extends BaseQuickAdapter<HistoryCommentsResult.ListsBean, BaseViewHolder> {


    public HistoryCommentsAdapter(List<HistoryCommentsResult.ListsBean> listData) {

        super(R.layout.item_history_comments, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryCommentsResult.ListsBean item) {
      helper.setText(R.id.game_name,item.getGamename()).setText(R.id.comment_content,item.getContent()).setText(R.id.liked_num,item.getGood()).setText(R.id.comment_time,item.getCreatetime());
        // The avatar fades in over 1000 ms, shows user_logo while loading or if loading fails, and
        // circleCrop makes it round.
        Glide.with(mContext)
                .load(item.getAvatar())
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.user_logo)
                        .error(R.mipmap.user_logo)
                        .circleCrop())
                .into((ImageView) helper.getView(R.id.user_head));
        // With no pictures the image resource is set to 0, which clears any picture a recycled row
        // still shows. With several pictures only the first is loaded.
        if (item.getPic()==null||item.getPic().size()==0){
            helper.setImageResource(R.id.comment_pic, 0);
        }else {
            ImageView imageView= (ImageView) helper.getView(R.id.comment_pic);
            Glide.with(mContext)
                    .load(item.getPic().get(0))
                    .placeholder(R.mipmap.no_png)
                    .error(R.mipmap.no_png)
                    .into(imageView);

        }
    }
}
