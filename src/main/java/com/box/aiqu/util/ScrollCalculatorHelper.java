/*
 * Driven by a list's scroll callbacks. onScroll receives the visible item range and releases all
 * players once the item this helper started leaves that range. onScrollStateChanged, on reaching
 * idle, scans the attached children for a player view with id playId and plays the first whose
 * vertical center lies in the range. playPosition is the only state linking the two.
 */
package com.box.aiqu.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表滑动自动播放：停止滑动时，播放第一个中心点落在 [rangeTop, rangeBottom]（屏幕坐标）内的视频；
 * 正在播放的那一项滑出可见范围时释放播放器。
 */
public class ScrollCalculatorHelper {
    private int playId;
    private int rangeTop;
    private int rangeBottom;
    /**
     * 由本类开始播放的条目位置，-1 表示没有。
     */
    private int playPosition = -1;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        // While playPosition is -1 nothing is released, whatever may be playing.
        if (playPosition >= 0 && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
            playPosition = -1;
            GSYVideoManager.releaseAllVideos();
        }
    }

    private void playVideo(RecyclerView view) {
        int[] location = new int[2];
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            View player = child.findViewById(playId);
            if (!(player instanceof StandardGSYVideoPlayer)) {
                continue;
            }
            player.getLocationOnScreen(location);
            // The center is in screen coordinates: a 600 px tall player whose top is at 300 has
            // its center at 600, so it plays for a range of 400 to 800.
            int center = location[1] + player.getHeight() / 2;
            if (center >= rangeTop && center <= rangeBottom) {
                StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) player;
                // A player already playing is left alone but still ends the scan, so no second
                // video starts below it.
                if (!videoPlayer.isInPlayingState()) {
                    playPosition = view.getChildAdapterPosition(child);
                    videoPlayer.startPlayLogic();
                }
                return;
            }
        }
    }
}
