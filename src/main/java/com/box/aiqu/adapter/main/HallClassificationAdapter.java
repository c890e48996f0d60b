/*
 * Draws a list of category names whose look follows each item's isSelected flag. A selected item
 * gets a bold name, a visible line view and a white background. Any other item gets a plain name,
 * a hidden line and a gray background.
 */
package com.box.aiqu.adapter.main;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.HallClassificationResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HallClassificationAdapter extends BaseQuickAdapter<HallClassificationResult.DataBean, BaseViewHolder> {

    public HallClassificationAdapter(@Nullable List<HallClassificationResult.DataBean> data) {
        super(R.layout.item_hall_classification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HallClassificationResult.DataBean item) {
        helper.setText(R.id.tv, item.getName());
        TextView tvName = helper.getView(R.id.tv);

        // Also sets the view's selected state, so state-list colours on the name follow the item.
        // Both branches below set every attribute, so a recycled row never keeps the previous
        // item's look; setVisible false leaves the line invisible but still taking space.
        tvName.setSelected(item.isSelected());
        if (item.isSelected()) {
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            helper.setVisible(R.id.line, true);
            helper.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.common_white));
        } else {
            tvName.setTypeface(Typeface.DEFAULT);
            helper.setVisible(R.id.line, false);
            helper.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.common_line_gray_2));
        }
    }
}
