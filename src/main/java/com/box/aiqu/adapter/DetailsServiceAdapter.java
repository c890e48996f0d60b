/*
 * Lists a game's upcoming server openings, binding the start time, the server name and a day badge
 * for each.
 */
package com.box.aiqu.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetailsServiceAdapter extends BaseQuickAdapter<GameDetail.CBean.KfBean, BaseViewHolder> {
    public DetailsServiceAdapter(int layoutResId, @Nullable List<GameDetail.CBean.KfBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameDetail.CBean.KfBean item) {
        helper.setText(R.id.game_details_servicetime,item.getStart_time());
        // A value of "0" marks tomorrow's server; otherwise the layout's default label and
        // background are restored.
        TextView istodayView = helper.getView(R.id.game_details_istoday);
        // The layout's default badge text and background are cached in a tag on first bind, so
        // recycled rows can undo the 明日 styling.
        if (istodayView.getTag(R.id.game_details_istoday) == null) {
            istodayView.setTag(R.id.game_details_istoday, new Object[]{istodayView.getText(), istodayView.getBackground()});
        }
        // The array holds the text at index 0 and the background drawable at index 1.
        Object[] istodayDefaults = (Object[]) istodayView.getTag(R.id.game_details_istoday);
        if (item.getIstoday().equals("0")){
            helper.setText(R.id.game_details_istoday,"明日");
            ((TextView)helper.getView(R.id.game_details_istoday)).setBackgroundResource(R.mipmap.game_details_blue_bg);
        } else {
            istodayView.setText((CharSequence) istodayDefaults[0]);
            // Each restore reapplies the same cached Drawable instance saved on first bind.
            istodayView.setBackgroundDrawable((Drawable) istodayDefaults[1]);
        }
        helper.setText(R.id.game_details_servicename,item.getServername());
    }
}
