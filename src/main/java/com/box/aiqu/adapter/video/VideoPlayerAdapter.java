/*
 * Binds each video page: game name, welfare text, comment and like counts, the game icon, and a
 * thumb icon that shows whether the user liked it. The constructor also builds one DanmakuContext
 * and hands it out through getDanmakuContext, so every page's danmaku view can use the same
 * settings. Taps on comment, like, share and download go to the child-click listener with the row
 * position.
 */
package com.box.aiqu.adapter.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.VideoPlayerBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * One full-screen page per video. The screen plays the page itself; this binds the game, the
 * counts and the buttons (comment, like, share, download report as child clicks) and holds the
 * danmaku settings shared by all pages.
 */
public class VideoPlayerAdapter extends BaseQuickAdapter<VideoPlayerBean.ListsBean, BaseViewHolder> {

    /**
     * 1 the video tab feed, 2 the history detail screen.
     */
    private int type;
    private DanmakuContext danmakuContext;

    public VideoPlayerAdapter(Context context, int layoutResId, int type, @Nullable List<VideoPlayerBean.ListsBean> data) {
        super(layoutResId, data);
        // Stored at construction, so the context is set before any page is bound.
        this.mContext = context;
        this.type = type;
        // 滚动弹幕最多两行，且不重叠
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // The key is the danmaku type and the value is its line limit.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 2);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        danmakuContext = DanmakuContext.create();
        // Duplicate messages stay separate, speed and text size are scaled by the given factors,
        // and the two maps limit lines and overlap for each type.
        danmakuContext.setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.0f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);
    }

    public DanmakuContext getDanmakuContext() {
        return danmakuContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPlayerBean.ListsBean item) {
        helper.setText(R.id.tv_game, item.getGamename());
        helper.setText(R.id.tv_welfare, item.getWelfare());
        helper.setText(R.id.comment_num, item.getCountcomment());
        helper.setText(R.id.good_num, item.getGoodCount());
        Glide.with(mContext)
                .load(item.getPic1())
                .apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png))
                .into((ImageView) helper.getView(R.id.iv_game));
        // selfGood "1" shows the liked thumb
        Drawable goodDrawable = mContext.getResources().getDrawable(
                "1".equals(item.getSelfGood()) ? R.mipmap.video_thumbs_up : R.mipmap.wancms_comment_like);
        // setCompoundDrawables draws by the drawable's bounds, so without this the icon would have
        // zero size.
        goodDrawable.setBounds(0, 0, goodDrawable.getMinimumWidth(), goodDrawable.getMinimumHeight());
        ((TextView) helper.getView(R.id.good_num)).setCompoundDrawables(null, goodDrawable, null, null);
        // Registered on every bind, so reused pages keep forwarding these taps.
        helper.addOnClickListener(R.id.comment_num, R.id.good_num, R.id.share_num, R.id.ll_download);
    }
}
