/*
 * Adjusts the stock GSY player so the bottom control bar stays hidden and only the thin bottom
 * progress bar shows in every displayed state. Each changeUiTo...Show override lets the parent lay
 * out its usual controls first and then hides mBottomContainer and shows mBottomProgressBar.
 * Calling super afterwards would undo that. onClickUiToggle switches between the Clear and Show
 * variants of the current state, using the top container's visibility as the record of whether
 * controls are up. showWifiDialog adds a short toast on top of the parent's dialog.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 游戏详情视频播放
 */

public class GameDetailVideoPlayer extends StandardGSYVideoPlayer {
    public GameDetailVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GameDetailVideoPlayer(Context context) {
        super(context);
    }


    public GameDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // INVISIBLE rather than GONE keeps the bar's space in the layout while hiding it.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }


    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }


    @Override
    protected void onClickUiToggle() {
        // In full screen with the lock engaged, a tap only reveals the lock button and leaves all
        // other controls as they are.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // Each branch treats a visible mTopContainer as controls showing, so the tap clears them,
        // and otherwise shows them. A null mTopContainer, or any state not listed in this chain,
        // makes the tap do nothing.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (mTopContainer != null) {
                if (mTopContainer.getVisibility() == View.VISIBLE) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mTopContainer != null) {
                if (mTopContainer.getVisibility() == View.VISIBLE) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mTopContainer != null) {
                if (mTopContainer.getVisibility() == View.VISIBLE) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mTopContainer != null) {
                if (mTopContainer.getVisibility() == View.VISIBLE) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (mTopContainer != null) {
                if (mTopContainer.getVisibility() == View.VISIBLE) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
            }
        }
    }

    @Override
    protected void showWifiDialog() {
        // The parent's dialog still runs first; the toast appears right after it, while the dialog
        // is up.
        super.showWifiDialog();
        Toast.makeText(mContext, "你在使用流量", Toast.LENGTH_SHORT).show();
    }


}
