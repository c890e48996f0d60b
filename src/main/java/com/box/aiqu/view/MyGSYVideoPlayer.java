package com.box.aiqu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player that keeps the stock UI but ignores taps on the video surface.
 */
public class MyGSYVideoPlayer extends StandardGSYVideoPlayer {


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

}
