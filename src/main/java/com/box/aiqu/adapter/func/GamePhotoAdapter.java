/*
 * Loads each screenshot URL into the row's rounded ImageView with Glide; the caller picks the row
 * layout, which must contain an R.id.iv view.
 */
package com.box.aiqu.adapter.func;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameIntroduceResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GamePhotoAdapter extends BaseQuickAdapter<GameIntroduceResult.DataBean.PhotoBean, BaseViewHolder> {
    /**
     * Context passed in by the caller and used as Glide's lifecycle scope for every image request.
     */
    private Context mContext;

    public GamePhotoAdapter(Context mContext, int layoutResId, @Nullable List<GameIntroduceResult.DataBean.PhotoBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameIntroduceResult.DataBean.PhotoBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // Shows the placeholder while loading and the no_png image on failure, caches both source
        // and transformed images on disk, rounds corners with a 10-pixel radius and skips the
        // fade-in.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.wancms_bg)
                .error(R.mipmap.no_png)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCorners(10))
                .dontAnimate();
        Glide.with(mContext)
                .load(Uri.parse(item.getUrl()))
                .apply(options)
                .into(iv);
    }
}
