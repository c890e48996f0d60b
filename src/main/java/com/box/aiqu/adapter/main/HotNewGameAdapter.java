/*
 * Binds each game row of the new-game list from its DaynewgameBean: a cover image loaded with
 * Glide, score, name, an optional time text, up to three labels from getFuli(), a style text and a
 * deduction badge. BaseSectionQuickAdapter calls convert for game rows and convertHead for section
 * header rows; the row layout and header layout come from the constructor.
 */
package com.box.aiqu.adapter.main;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.HotNewGameResult;
import com.box.aiqu.domain.HotNewGameSection;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotNewGameAdapter extends BaseSectionQuickAdapter<HotNewGameSection, BaseViewHolder> {


    public HotNewGameAdapter(int layoutResId, int sectionHeadResId, List<HotNewGameSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotNewGameSection item) {
        HotNewGameResult.DaynewgameBean daynewgameBean = item.t;
        // When getPic1() is null, no image load is started for this row.
        if (daynewgameBean.getPic1()!=null){
            ImageView view =helper.getView(R.id.game_item_sdv);
            Glide.with(mContext).load(Uri.parse(daynewgameBean.getPic1())).into(view);
        }
        helper.setText(R.id.tv_score,daynewgameBean.getScore());
        helper.setText(R.id.tv_game_name,daynewgameBean.getGamename());

        // Example: a showtime of "10:00" is shown as "10:00 新服"; an empty or null time hides the
        // view instead.
        if (!TextUtils.isEmpty(daynewgameBean.getShowtime())){
            helper.setVisible(R.id.tv_time,true);
            helper.setText(R.id.tv_time,daynewgameBean.getShowtime()+" 新服");
        }else {
            helper.setVisible(R.id.tv_time,false);
        }

        // Labels are hidden first so a recycled row does not keep labels from an
        // earlier game; entries past the third are ignored.
        helper.setVisible(R.id.game_item_label1,false);
        helper.setVisible(R.id.game_item_label2,false);
        helper.setVisible(R.id.game_item_label3,false);
        if (daynewgameBean.getFuli()!=null){
            // i counts from 1 and each case fills label i from list index i-1; e.g. two entries
            // show label1 and label2 and leave label3 hidden.
            for (int i=1;i<=daynewgameBean.getFuli().size();i++){
                switch (i){
                    case 1:
                        {
                            helper.setVisible(R.id.game_item_label1,true);
                            helper.setText(R.id.game_item_label1,daynewgameBean.getFuli().get(0));
                            break;
                        }
                    case 2:
                        {
                            helper.setText(R.id.game_item_label2,daynewgameBean.getFuli().get(1));
                            helper.setVisible(R.id.game_item_label2,true);
                            break;
                        }
                    case 3:
                        {
                            helper.setText(R.id.game_item_label3,daynewgameBean.getFuli().get(2));
                            helper.setVisible(R.id.game_item_label3,true);
                            break;
                        }
                }
            }
        }

        if (daynewgameBean.getCellAbstract()!=null){
            helper.setText(R.id.game_item_style,daynewgameBean.getCellAbstract());
        }
        ImageView iv_deduction = helper.getView(R.id.iv_deduction);
        // The badge is VISIBLE only for the exact string "1"; any other value makes it INVISIBLE,
        // which keeps its space so the row layout does not shift.
        if ("1".equals(daynewgameBean.getHave_deduction())) {
            iv_deduction.setVisibility(View.VISIBLE);
        } else {
            iv_deduction.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Header rows get no bindings here, so they show the header layout as inflated.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, HotNewGameSection item) {
    }
}
