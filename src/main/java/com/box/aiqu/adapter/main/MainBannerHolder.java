/*
 * Renders one banner slide. updateUI loads the slide picture into the image found by initView. It
 * also sets a click that opens the slide's game through Util.gotoGame, or shows a toast when no
 * game is bound.
 */
package com.box.aiqu.adapter.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.box.aiqu.R;
import com.box.aiqu.domain.SlideResult;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 首页轮播图的一页：显示图片，点击打开绑定的游戏。
 */
public class MainBannerHolder extends Holder<SlideResult> {
    private ImageView imageView;
    private Context context;

    public MainBannerHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.iv);
    }

    @Override
    public void updateUI(final SlideResult data) {
        // no_png serves both while loading and on failure.
        Glide.with(context)
                .load(data.getSlide_pic())
                .apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png))
                .into(imageView);
        // The listener is replaced on each updateUI, so it always acts on the slide this holder
        // shows now.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A slide without a bound game id, or with id "0", opens nothing.
                if (data.getGid() == null || "0".equals(data.getGid())) {
                    Util.toast(context, "未绑定游戏！");
                } else {
                    Util.gotoGame(context, data.getGid(), "", false);
                }
            }
        });
    }
}
