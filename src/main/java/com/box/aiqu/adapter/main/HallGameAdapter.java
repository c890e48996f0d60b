/*
 * Renders hall game rows with name, abstract, score, cover, an optional discount badge and a row
 * of benefit tags. convert fills the fixed fields first. It then rebuilds the benefit row by
 * inflating one tag per string through addBenefitWord.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.HallGameResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class HallGameAdapter extends BaseQuickAdapter<HallGameResult.ListsBean, BaseViewHolder> {

    public HallGameAdapter(@Nullable List<HallGameResult.ListsBean> data) {
        super(R.layout.item_hall_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HallGameResult.ListsBean item) {
        helper.setText(R.id.tv_name, item.getGamename())
                .setText(R.id.tv_type, item.getAbstractX())
                .setText(R.id.tv_score, item.getScore() + "");

        Glide.with(mContext).load(item.getPic1()).apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png)).into((ImageView) helper.getView(R.id.iv_game));

        // otherpay must parse as a float. A value of 1 or more hides the badge; a smaller one is
        // shown times ten with one decimal, so 0.75 gives " 7.5折".
        float discount = Float.valueOf(item.getOtherpay());
        if (discount >= 1) {
            helper.getView(R.id.tv_discount).setVisibility(View.GONE);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            helper.setText(R.id.tv_discount, " " + decimalFormat.format(discount * 10) + "折");
            helper.setVisible(R.id.tv_discount, true);
        }

        LinearLayout layout = helper.getView(R.id.ll_welfare);
        // Clearing first keeps a recycled row from piling its old tags onto the new item's tags.
        layout.removeAllViews();
        List<String> fulis = item.getFuli();
        if (fulis != null && fulis.size() != 0)
            for (int i = 0; i < item.getFuli().size(); i++)
                addBenefitWord(i, item.getFuli().get(i), layout);
    }

    private void addBenefitWord(int i, String str, ViewGroup directParent) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_game_welfare, null);
        TextView textView = inflate.findViewById(R.id.tv);
        textView.setText(str);
        // Backgrounds cycle by index: 0, 3, 6 use bule_bg2; 1, 4 use yellow_bg1; 2, 5 use red_bg1.
        switch (i % 3) {
            case 0:
                textView.setBackgroundResource(R.drawable.bule_bg2);
                break;
            case 1:
                textView.setBackgroundResource(R.drawable.yellow_bg1);
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.red_bg1);
                break;
        }

        directParent.addView(textView);
        // The params are read after addView because the view was inflated without a parent. Adding
        // it gives it LinearLayout params, which can take the 10 px right margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.rightMargin = 10;
        textView.setLayoutParams(layoutParams);
    }

}
