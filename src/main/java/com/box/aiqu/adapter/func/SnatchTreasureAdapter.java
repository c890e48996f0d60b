/*
 * Binds each open treasure-draw item to a row: its title, its progress as a percent label and a
 * bar, its gold cost, and a cover image loaded with caching off.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.SnatchTreaSureResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SnatchTreasureAdapter extends BaseQuickAdapter<SnatchTreaSureResult.CBean.ListsBean, BaseViewHolder> {

    public SnatchTreasureAdapter(int layoutResId, @Nullable List<SnatchTreaSureResult.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SnatchTreaSureResult.CBean.ListsBean item) {
        helper.setText(R.id.tv_gamename, item.getTitle());

        // Unlike the record list, the fraction is used directly and truncated: "0.456" gives 45.6,
        // then 45. That value feeds both the label and the bar, whose maximum is 100.
        int va = (int)(100 * Float.valueOf(item.getPercent()));
        helper.setText(R.id.text_progress, "进度" + va + "%");
        helper.setProgress(R.id.progressBar, va, 100);
        helper.setText(R.id.tv_need_coin, item.getGold() + "金币");

        ImageView imageView = helper.getView(R.id.image_type);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_snatch_default)
                .error(R.mipmap.icon_snatch_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter()
                .skipMemoryCache(true);
        // icon_snatch_default fills the view while loading and on failure; both caches are off, so
        // each bind reloads the image.
        Glide.with(mContext).load(item.getIndex_big_pic()).apply(requestOptions).into(imageView);
    }
}
