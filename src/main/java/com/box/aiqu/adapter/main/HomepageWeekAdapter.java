/*
 * Binds weekly-featured games into rows of item_home_week: name, abstract, score and Glide-loaded
 * icon, followed by a row of welfare tags built at bind time. convert empties the tag container
 * and then calls addBenefitWord once per welfare string. The container's children therefore always
 * match the current item, and tag colours rotate by index.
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
import com.box.aiqu.domain.HomepageReuslt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Describe 首页推荐游戏的Adapter
 */
public class HomepageWeekAdapter extends BaseQuickAdapter<HomepageReuslt.GameBean, BaseViewHolder> {

    public HomepageWeekAdapter(int layoutResId, @Nullable List<HomepageReuslt.GameBean> data) {
        super(layoutResId, data);
    }

    public HomepageWeekAdapter(@Nullable List<HomepageReuslt.GameBean> data) {
        super(R.layout.item_home_week, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.GameBean item) {
        helper.setText(R.id.tv_name, item.getGamename())
                .setText(R.id.tv_type, item.getCellAbstract())
                .setText(R.id.tv_score, item.getScore());
        Glide.with(mContext).load(item.getPic1())
                .apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png))
                .into((ImageView) helper.getView(R.id.iv_game));

        LinearLayout ll_welfare = helper.getView(R.id.ll_welfare);
        ll_welfare.removeAllViews();//要重写刷新，先清空之前的warfare。
        // A null or empty welfare list leaves the container empty after the clear above.
        if (item.getFuli() != null && item.getFuli().size() != 0) {
            for (int i = 0; i < item.getFuli().size(); i++) {
                addBenefitWord(i, item.getFuli().get(i), ll_welfare);
            }
        }
    }


    /**
     * 把福利标签的view添加到父容器
     *
     * @param position 标签序号，决定背景颜色
     * @param text     标签文字
     * @param view     父容器
     */
    private void addBenefitWord(int position, String text, ViewGroup view) {
        View welfareView = LayoutInflater.from(mContext).inflate(R.layout.layout_game_welfare, null);
        TextView tv = welfareView.findViewById(R.id.tv);
        tv.setText(text);
        // The index modulo 3 picks the background, cycling blue, yellow, red; four tags get blue,
        // yellow, red, blue. The default branch only covers negative positions, which convert
        // never passes.
        int tag = position % 3;
        int bg;
        switch (tag) {
            case 0:
                bg = R.drawable.bule_bg2;
                break;
            case 1:
                bg = R.drawable.yellow_bg1;
                break;
            case 2:
                bg = R.drawable.red_bg1;
                break;
            default:
                bg = R.drawable.bule_bg2;
                break;
        }
        tv.setBackgroundResource(bg);
        view.addView(tv);
        // The cast requires the container to be a LinearLayout, as convert passes. The right
        // margin of 10 is in pixels, not dp.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
        params.rightMargin = 10;
        tv.setLayoutParams(params);
    }
}
