// Stand-in for UniversalVideoView 1.1: the platform's VideoView, with the library's controller
// and callback hooks (the MediaPlayer passed is null until the video is prepared).
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    private VideoViewCallback mCallback;
    private MediaPlayer mMediaPlayer;

    public UniversalVideoView(Context context) {
        super(context);
        init();
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnPreparedListener(mp -> mMediaPlayer = mp);
        setOnInfoListener((mp, what, extra) -> {
            if (mCallback != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) mCallback.onBufferingStart(mp);
                else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) mCallback.onBufferingEnd(mp);
            }
            return false;
        });
    }

    /** The controller draws nothing in this stand-in, so there is nothing to attach. */
    public void setMediaController(UniversalMediaController controller) {
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mCallback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (mCallback != null) mCallback.onStart(mMediaPlayer);
    }

    @Override
    public void pause() {
        super.pause();
        if (mCallback != null) mCallback.onPause(mMediaPlayer);
    }

    public interface VideoViewCallback {
        /**
         * Never called here, as this stub has no fullscreen switch; the library calls it when
         * setFullscreen changes the scale.
         */
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
