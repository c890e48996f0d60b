/*
 * Binds grouped new-game lists. Each NewGameSection item wraps a game bean in t, and convert fills
 * its icon, score, name, new-server time, welfare labels and abstract. convertHead does nothing,
 * so header rows show only what their layout holds.
 */
package com.box.aiqu.adapter.main;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.HotNewGameResult;
import com.box.aiqu.domain.NewGameSection;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 新游分组列表的Adapter
 */
public class NewGameAdapter extends BaseSectionQuickAdapter<NewGameSection, BaseViewHolder> {
    public NewGameAdapter(int layoutResId, int sectionHeadResId, List<NewGameSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGameSection item) {
        HotNewGameResult.DaynewgameBean bean = item.t;
        // A null picture URL skips the Glide load.
        if (bean.getPic1() != null) {
            ImageView imageView = helper.getView(R.id.game_item_sdv);
            Glide.with(mContext).load(Uri.parse(bean.getPic1())).into(imageView);
        }
        helper.setText(R.id.tv_score, bean.getScore());
        helper.setText(R.id.tv_game_name, bean.getGamename());

        // A non-empty showtime is shown with 新服 appended. A null or empty one makes the time view
        // INVISIBLE, which keeps its space.
        if (!TextUtils.isEmpty(bean.getShowtime())) {
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_time, bean.getShowtime() + " 新服");
        } else {
            helper.setVisible(R.id.tv_time, false);
        }
        // Labels are hidden first and shown per entry; items past the third are ignored.
        helper.setVisible(R.id.game_item_label1, false);
        helper.setVisible(R.id.game_item_label2, false);
        helper.setVisible(R.id.game_item_label3, false);
        if (bean.getFuli() != null) {
            // The loop counter is one-based, so case i reads element i-1. A two-entry list shows
            // the first two labels and leaves the third hidden.
            for (int i = 1; i <= bean.getFuli().size(); i++) {
                switch (i) {
                    case 1:
                        helper.setVisible(R.id.game_item_label1, true);
                        helper.setText(R.id.game_item_label1, bean.getFuli().get(0));
                        break;
                    case 2:
                        helper.setText(R.id.game_item_label2, bean.getFuli().get(1));
                        helper.setVisible(R.id.game_item_label2, true);
                        break;
                    case 3:
                        helper.setText(R.id.game_item_label3, bean.getFuli().get(2));
                        helper.setVisible(R.id.game_item_label3, true);
                        break;
                }
            }
        }

        // A null abstract skips setting the style text.
        if (bean.getCellAbstract() != null) {
            helper.setText(R.id.game_item_style, bean.getCellAbstract());
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, NewGameSection item) {

    }
}
