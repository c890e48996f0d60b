/*
 * Fills rows of the homepage new-game section with name, update time, abstract, icon and, when
 * present, a background photo.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.HomepageReuslt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 主页的新游戏部分
 */
public class HomepageNewGameAdapter extends BaseQuickAdapter<HomepageReuslt.DataBean.BookingGameBean.ListBeanXXXX, BaseViewHolder> {

    public HomepageNewGameAdapter(int layoutResId, @Nullable List<HomepageReuslt.DataBean.BookingGameBean.ListBeanXXXX> data) {
        super(layoutResId, data);
    }

    /**
     * Uses item_home_new_game; the two-argument constructor takes any layout with the same ids.
     */
    public HomepageNewGameAdapter(@Nullable List<HomepageReuslt.DataBean.BookingGameBean.ListBeanXXXX> data) {
        super(R.layout.item_home_new_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.DataBean.BookingGameBean.ListBeanXXXX item) {

        // All three texts are set in one chained call because each setter returns the helper.
        helper.setText(R.id.tv_game, item.getGamename())
                .setText(R.id.tv_time, item.getUpdatetime())
                .setText(R.id.tv_type, item.getCellAbstract());

        Glide.with(mContext).load(item.getPic1()).apply(new RequestOptions().error(R.mipmap.no_png).placeholder(R.mipmap.no_png)).into((ImageView) helper.getView(R.id.iv_game));

        // The background request runs only when the item has a photo; without one, iv_bg gets no
        // new load in this bind.
        if (item.getPhoto() != null)
            Glide.with(mContext).load(item.getPhoto().getUrl()).apply(new RequestOptions().error(R.mipmap.no_png).placeholder(R.mipmap.no_png)).into((ImageView) helper.getView(R.id.iv_bg));

    }
}
