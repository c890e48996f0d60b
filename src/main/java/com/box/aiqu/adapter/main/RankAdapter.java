/*
 * Binds a ranked game row with its name, its abstract as the type line and its cover loaded by
 * Glide, with a fallback image for placeholder and error. Util.addBenefitWord adds one tag per
 * fuli entry into a container.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.box.aiqu.R;
import com.box.aiqu.domain.RankGamesResult;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankGamesResult.ListsBean, BaseViewHolder> {

    public RankAdapter(@Nullable List<RankGamesResult.ListsBean> data) {
        super(R.layout.item_rank_games, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankGamesResult.ListsBean item) {
        helper.setText(R.id.tv_name,item.getGamename())
                .setText(R.id.tv_type,item.getAbstractX());

        Glide.with(mContext)
                .load(item.getPic1())
                .apply(new RequestOptions()
                .placeholder(R.mipmap.no_png)
                .error(R.mipmap.no_png)).into((ImageView) helper.getView(R.id.iv_game));
        LinearLayout llGiftTag = helper.getView(R.id.ll_welfare);
        // The container is cleared on each bind because rows are recycled; without this, tags from
        // earlier items would pile up.
        llGiftTag.removeAllViews();
        // A null or empty benefit list leaves the container empty.
        if(item.getFuli()==null||item.getFuli().size()==0){
            return;
        }
        for (int i = 0; i < item.getFuli().size(); i++) {
            Util.addBenefitWord(mContext, i, item.getFuli().get(i), llGiftTag);
        }
    }
}
