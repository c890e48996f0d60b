package com.box.aiqu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.ChangeGameResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChangeGameAdapter extends BaseQuickAdapter<ChangeGameResult, BaseViewHolder> {
    private Context mContext;

    public ChangeGameAdapter(Context context, int layoutResId, @Nullable List<ChangeGameResult> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeGameResult item) {

        helper.setText(R.id.tv_game_name, item.getGamename());
        // The red tag uses the second welfare entry, so at least two are required. A null list
        // throws, and rows with fewer than two entries get an empty red tag.
        if (item.getFuli().size()>=2 ){
            helper.setText(R.id.tv_red_label, item.getFuli().get(1));

        } else {
            helper.setText(R.id.tv_red_label, "");
        }
        helper.setText(R.id.game_item_label1,item.getCellAbstract());
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.game_item_sdv);
        Glide.with(mContext).load(item.getPic1()).into(simpleDraweeView);

    }
}
