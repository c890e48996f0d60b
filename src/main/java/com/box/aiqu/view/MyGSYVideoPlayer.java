/*
 * Adds a danmaku overlay that is driven from outside. setDanmakuContext must run before
 * setmDanmakuView, because prepare reads the stored context. setmDanmakuView must run before
 * setDanmus, which uses both the view and the context's factory. The overlay's parser starts
 * empty, so every item shown comes from setDanmus. Every override except onClickUiToggle only
 * calls super.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.box.aiqu.domain.VideoPlayerBean;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Video player that keeps the stock UI but ignores taps on the video surface; it also feeds the
 * page's comments to its danmaku view.
 */
public class MyGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Shared by setmDanmakuView and setDanmus; null until setDanmakuContext runs.
     */
    private DanmakuContext danmakuContext;
    private DanmakuView mDanmakuView;
    private List<VideoPlayerBean.ListsBean.CommentlistBean> danmus;

    public MyGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyGSYVideoPlayer(Context context) {
        super(context);
    }


    public MyGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected void showWifiDialog() {
        super.showWifiDialog();
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    protected void onClickUiToggle() {
        // Tapping the player does not toggle the controls
    }

    @Override
    protected void clickStartIcon() {
        super.clickStartIcon();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
    }

    public void setDanmakuContext(DanmakuContext danmakuContext) {
        this.danmakuContext = danmakuContext;
    }

    /**
     * Prepares the view with the context set before it; the view starts once it is prepared.
     */
    public void setmDanmakuView(final DanmakuView danmakuView) {
        // The callback is set before prepare, so the prepared event, which starts drawing, already
        // has a receiver.
        mDanmakuView = danmakuView;
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                danmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }
        });
        // The parser returns an empty collection, so the view prepares with nothing preloaded and
        // receives every item later through addDanmaku.
        danmakuView.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        }, danmakuContext);
    }

    /**
     * Each comment becomes one scrolling danmaku, 500 ms after the one before it.
     */
    public void setDanmus(List<VideoPlayerBean.ListsBean.CommentlistBean> danmus) {
        // danmus must not be null; an empty list adds nothing.
        this.danmus = danmus;
        for (int i = 0; i < danmus.size(); i++) {
            // TYPE_SCROLL_RL makes each item scroll from right to left across the view.
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            danmaku.text = danmus.get(i).getContent();
            // Times are offsets from the view's current time. With four comments and a current
            // time of 10000 ms, they appear at 10000, 10500, 11000 and 11500 ms.
            danmaku.setTime(mDanmakuView.getCurrentTime() + i * 500);
            // Size and colour are fixed for every item; the comment text is the only value that
            // changes per item.
            danmaku.textSize = 25f;
            danmaku.textColor = Color.WHITE;
            mDanmakuView.addDanmaku(danmaku);
        }
    }

}
