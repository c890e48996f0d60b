// Stand-in for GSYVideoPlayer 6.x GSYSampleCallBack: the player callbacks the app overrides; each
// gets the url and (title, player).
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
