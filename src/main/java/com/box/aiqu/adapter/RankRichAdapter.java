/*
 * Binds leaderboard entries to item_rank rows; BaseQuickAdapter calls convert once for each entry
 * it shows. convert sets the display name and loads the avatar as a circle through Glide. It then
 * passes the rank number and three medal levels to helper methods, each of which picks a drawable
 * with a switch. Every helper either sets or clears its view on each call, so a reused row does
 * not keep the previous entry's badge or medals.
 */
package com.box.aiqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.RealRank;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RankRichAdapter extends BaseQuickAdapter<RealRank,BaseViewHolder>{

    public RankRichAdapter(List<RealRank> data) {
        // item_rank is the row layout, and data becomes the adapter's backing list.
        super(R.layout.item_rank,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealRank item) {
        // An empty nickname falls back to the username, so a row always shows one of the two.
        if (!item.getNickname().isEmpty()) {
            helper.setText(R.id.rank_user_name,item.getNickname());
        }else{
            helper.setText(R.id.rank_user_name,item.getUsername());
        }
        ImageView imageView = helper.getView(R.id.rank_avatar);
        // avatar
        if (!item.getAvatar().isEmpty()) {
            // A non-empty avatar URL loads with a one-second cross-fade and a circle crop. The
            // default user logo shows while the image loads and again if the load fails.
            Glide.with(mContext)
                    .load(item.getAvatar())
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.mipmap.user_logo)
                            .error(R.mipmap.user_logo))
                    .into(imageView);
        }else{
            // With no avatar URL, the bundled default logo is still loaded through Glide with the
            // same crop and fade, so both paths look alike.
            Glide.with(mContext)
                    .load(R.mipmap.user_logo)
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .apply(new RequestOptions().circleCrop())
                    .into(imageView);
        }

        //rank
        setRank(helper, item.getRank_num());

        // medal
        setGameMedal(helper, item.getGame_level());
        setSignMedal(helper, item.getSign_level());
        setCommentMedal(helper, item.getComment_level());
    }

    /**
     * Ranks 1 to 3 get their own background and no text. Any other value gets the normal
     * background with the number as text, so rank 7 shows "7". The empty text in the top cases
     * clears a number left over from a reused row.
     */
    private void setRank(BaseViewHolder holder, int rank) {
        TextView rankView = holder.getView(R.id.rank_detail);
        switch (rank) {
            case 1:
                rankView.setBackgroundResource(R.mipmap.rank_honor_1);
                rankView.setText("");
                break;
            case 2:
                rankView.setBackgroundResource(R.mipmap.rank_honor_2);
                rankView.setText("");
                break;
            case 3:
                rankView.setBackgroundResource(R.mipmap.rank_honor_3);
                rankView.setText("");
                break;
            default:
                rankView.setBackgroundResource(R.mipmap.rank_honor_normal);
                rankView.setText(rank + "");
                break;
        }
    }

    /**
     * Only levels 1 to 4 set an image; any other level clears the image so a recycled row shows
     * no medal.
     */
    private void setGameMedal(BaseViewHolder holder, int level) {
        ImageView game = holder.getView(R.id.rank_medal_game);
        switch (level) {
            case 1:
                game.setImageResource(R.mipmap.rank_medal_game_1);
                break;
            case 2:
                game.setImageResource(R.mipmap.rank_medal_game_2);
                break;
            case 3:
                game.setImageResource(R.mipmap.rank_medal_game_3);
                break;
            case 4:
                game.setImageResource(R.mipmap.rank_medal_game_4);
                break;
            default:
                game.setImageDrawable(null);
        }
    }

    /**
     * Same rule as the game medal: levels outside 1 to 4 clear the image.
     */
    private void setSignMedal(BaseViewHolder holder, int level) {
        ImageView sign = holder.getView(R.id.rank_medal_sign);
        switch (level) {
            case 1:
                sign.setImageResource(R.mipmap.rank_medal_sign_1);
                break;
            case 2:
                sign.setImageResource(R.mipmap.rank_medal_sign_2);
                break;
            case 3:
                sign.setImageResource(R.mipmap.rank_medal_sign_3);
                break;
            case 4:
                sign.setImageResource(R.mipmap.rank_medal_sign_4);
                break;
            default:
                sign.setImageDrawable(null);
        }
    }

    /**
     * Same rule as the game medal: levels outside 1 to 4 clear the image.
     */
    private void setCommentMedal(BaseViewHolder holder, int level) {
        ImageView comment = holder.getView(R.id.rank_medal_comment);
        switch (level) {
            case 1:
                comment.setImageResource(R.mipmap.rank_medal_comment_1);
                break;
            case 2:
                comment.setImageResource(R.mipmap.rank_medal_comment_2);
                break;
            case 3:
                comment.setImageResource(R.mipmap.rank_medal_comment_3);
                break;
            case 4:
                comment.setImageResource(R.mipmap.rank_medal_comment_4);
                break;
            default:
                comment.setImageDrawable(null);
        }
    }

}
