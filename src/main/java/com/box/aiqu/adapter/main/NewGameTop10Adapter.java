/*
 * Binds one ranked new-game row: cover, name, score, rank marker, recommendation text, up to three
 * benefit labels and a style line. The rank comes from the row's layout position, not from the
 * item. The first three rows get a medal image and every row gets a numeric rank.
 */
package com.box.aiqu.adapter.main;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.RankGamesResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewGameTop10Adapter extends BaseQuickAdapter<RankGamesResult.ListsBean, BaseViewHolder> {

    public NewGameTop10Adapter(int layoutResId, @Nullable List<RankGamesResult.ListsBean> data) {

        super(layoutResId, data);

    }


    @Override

    protected void convert(BaseViewHolder helper, RankGamesResult.ListsBean item) {

        // The image load is skipped when pic1 is null, so the view keeps whatever the recycled row
        // last showed.
        if (item.getPic1() != null) {

            ImageView mSdvGameItem = helper.getView(R.id.game_item_sdv);

            Glide.with(mContext).load(Uri.parse(item.getPic1())).into(mSdvGameItem);

        }

        helper.setText(R.id.tv_game_name, item.getGamename());

        helper.setText(R.id.tv_score, item.getScore() + "");

        // Layout positions 0, 1 and 2 are the top three. For example, position 4 takes the else
        // branch: it hides the medal, grays the number and later shows "5".
        if (helper.getLayoutPosition() <= 2) {

            helper.setVisible(R.id.iv_rank, true);

            if (helper.getLayoutPosition()

                    == 0) {

                helper.setImageResource(R.id.iv_rank, R.mipmap.icon_new_game_top1);

            } else if (helper.getLayoutPosition()

                    == 1) {

                helper.setImageResource(R.id.iv_rank, R.mipmap.icon_new_game_top2);

            } else if (helper.getLayoutPosition()

                    == 2) {

                helper.setImageResource(R.id.iv_rank, R.mipmap.icon_new_game_top3);

            }

        } else {

            helper.setVisible(R.id.iv_rank, false);

            helper.setTextColor(R.id.tv_paiminmg, mContext.getResources().getColor(R.color.common_text_gray_m));

        }

        // The rank text is position plus one and is set for every row, including the top three
        // that also show a medal.
        helper.setText(R.id.tv_paiminmg, (helper.getLayoutPosition() + 1) + "");

        helper.setText(R.id.tv_recommend_reason, item.getWelfare());

        // All three labels are hidden first, so a recycled row from an item with more benefits
        // does not keep stale labels.
        helper.setVisible(R.id.game_item_label1, false);
        helper.setVisible(R.id.game_item_label2, false);
        helper.setVisible(R.id.game_item_label3, false);

        if (item.getFuli() != null) {

            // The loop counts from 1 to match the switch cases. Only the first three fuli entries
            // reach a case; a fourth or later entry matches none and is not shown.
            for (int i = 1; i <= item.getFuli().size(); i++) {

                switch (i) {

                    case 1:

                        helper.setVisible(R.id.game_item_label1, true);

                        helper.setText(R.id.game_item_label1, item.getFuli().get(0));

                        break;

                    case 2:

                        helper.setText(R.id.game_item_label2, item.getFuli().get(1));

                        helper.setVisible(R.id.game_item_label2, true);

                        break;

                    case 3:

                        helper.setText(R.id.game_item_label3, item.getFuli().get(2));

                        helper.setVisible(R.id.game_item_label3, true);

                        break;

                }

            }

        }

        // The style text is only overwritten when abstractX is present.
        if (item.getAbstractX() != null) {

            helper.setText(R.id.game_item_style, item.getAbstractX());

        }

    }

}
