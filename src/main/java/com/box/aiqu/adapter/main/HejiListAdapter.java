/*
 * Binds one collection game per row: name, summary, icon, and the first three entries of its
 * welfare list, each in one of three fixed label views.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.HejiResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Games of one collection: name, icon, summary and up to three welfare labels.
 */
public class HejiListAdapter extends BaseQuickAdapter<HejiResult.ListsBean, BaseViewHolder> {

    /**
     * The array's length sets how many labels a row can show.
     */
    private static final int[] LABELS = {R.id.game_item_label1, R.id.game_item_label2, R.id.game_item_label3};

    public HejiListAdapter(int layoutResId, @Nullable List<HejiResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HejiResult.ListsBean item) {
        helper.setText(R.id.tv_game_name, item.getGamename());
        helper.setText(R.id.game_item_style, item.getCellAbstract());
        Glide.with(mContext)
                .load(item.getPic1())
                .apply(new RequestOptions().placeholder(R.mipmap.wancms_bg).error(R.mipmap.wancms_bg))
                .into((ImageView) helper.getView(R.id.game_item_sdv));
        // at most three labels are shown
        List<String> fuli = item.getFuli();
        // Example: a fuli of ["a","b"] shows label1 "a" and label2 "b" and hides label3; a null
        // list hides all three.
        for (int i = 0; i < LABELS.length; i++) {
            if (fuli != null && i < fuli.size()) {
                helper.setText(LABELS[i], fuli.get(i));
                // Set visible again because a recycled row may have hidden this label for an
                // earlier game.
                helper.getView(LABELS[i]).setVisibility(View.VISIBLE);
            } else {
                helper.getView(LABELS[i]).setVisibility(View.GONE);
            }
        }
    }
}
