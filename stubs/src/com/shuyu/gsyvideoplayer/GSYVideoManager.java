// Stand-in for GSYVideoPlayer 6.x GSYVideoManager: the one player that plays at a time, with its
// play tag and mute flag; the media engine is the platform's VideoView/MediaPlayer.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.media.MediaPlayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer listener;
    private MediaPlayer mediaPlayer;
    private String playTag = "";
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyVolume();
    }

    /** The player now playing; a different one that was playing is released. */
    public void setListener(StandardGSYVideoPlayer player) {
        if (listener != null && listener != player) {
            StandardGSYVideoPlayer old = listener;
            listener = null;
            old.release();
        }
        listener = player;
    }

    public StandardGSYVideoPlayer listener() {
        return listener;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            try {
                float v = needMute ? 0f : 1f;
                mediaPlayer.setVolume(v, v);
            } catch (IllegalStateException ignored) {
                // released
            }
        }
    }

    public static void onPause() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoResume();
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.listener;
        INSTANCE.listener = null;
        INSTANCE.mediaPlayer = null;
        INSTANCE.playTag = "";
        if (player != null) player.release();
    }

    /** True when the playing player is in full screen (this stand-in plays full screen in place). */
    public static boolean isFullState(Activity activity) {
        StandardGSYVideoPlayer player = INSTANCE.listener;
        return player != null && player.isIfCurrentIsFullscreen() && player.getContext() == activity;
    }
}
