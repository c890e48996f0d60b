/*
 * Binds each recommended-game entry into a row of item_home_recommend. It fills name, label, tag
 * and free-VIP text and loads the first picture with Glide, with no_png as placeholder and error
 * image. The two-argument constructor allows another layout with the same ids.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.HomepageReuslt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Describe 首页推荐游戏的Adapter
 */
public class HomepageRecommendAdapter extends BaseQuickAdapter<HomepageReuslt.DataBean.IndexBean.ListBean, BaseViewHolder> {
    public HomepageRecommendAdapter(int layoutResId, @Nullable List<HomepageReuslt.DataBean.IndexBean.ListBean> data) {
        super(layoutResId, data);
    }

    public HomepageRecommendAdapter(@Nullable List<HomepageReuslt.DataBean.IndexBean.ListBean> data) {
        super(R.layout.item_home_recommend, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.DataBean.IndexBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getGamename())
                .setText(R.id.tv_welfare, item.getLabel())
                .setText(R.id.tv_type, item.getTag())
                .setText(R.id.tv_tag, item.getFreevip());
        // An empty or null free-VIP value removes the tag with GONE, so it takes no space, unlike
        // the INVISIBLE used for upcoming-server rows. TextUtils.isEmpty treats null and "" alike.
        helper.setGone(R.id.tv_tag,!TextUtils.isEmpty(item.getFreevip()));

        Glide.with(mContext)
                .load(item.getPic1())
                .apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png))
                .into((ImageView) helper.getView(R.id.iv_game));
    }
}
