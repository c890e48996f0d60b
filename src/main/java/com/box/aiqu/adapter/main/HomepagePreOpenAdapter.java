/*
 * Binds each upcoming-server entry from the homepage result into a row: game name, server name,
 * start time and free-VIP tag as text, plus the game picture loaded by Glide. The no_png image
 * shows while loading and on failure. The one-argument constructor fixes the item_home_pre_open
 * layout, and the two-argument one lets a caller pass another layout that holds the same view ids.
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
 * @Describe 首页即将开服游戏的Adapter
 */
public class HomepagePreOpenAdapter extends BaseQuickAdapter<HomepageReuslt.DataBean.ServerSoonBean.ListBeanXXXXXXXX, BaseViewHolder> {
    public HomepagePreOpenAdapter(int layoutResId, @Nullable List<HomepageReuslt.DataBean.ServerSoonBean.ListBeanXXXXXXXX> data) {
        super(layoutResId, data);
    }

    public HomepagePreOpenAdapter(@Nullable List<HomepageReuslt.DataBean.ServerSoonBean.ListBeanXXXXXXXX> data) {
        super(R.layout.item_home_pre_open, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.DataBean.ServerSoonBean.ListBeanXXXXXXXX item) {
        helper.setText(R.id.tv_name, item.getGamename())
                .setText(R.id.tv_welfare, item.getServername())
                .setText(R.id.tv_type, item.getStart_time())
                .setText(R.id.tv_tag, item.getFreevip());
        // An empty free-VIP string makes the tag INVISIBLE, so it keeps its space. Both branches
        // set the visibility, so a reused row never keeps the previous item's state. The value
        // must be non-null, since equals is called on it.
        if (item.getFreevip().equals("")) {
            helper.setVisible(R.id.tv_tag, false);
        } else {
            helper.setVisible(R.id.tv_tag, true);
        }

        Glide.with(mContext)
                .load(item.getPic())
                .apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png))
                .into((ImageView) helper.getView(R.id.iv_game));
    }
}
