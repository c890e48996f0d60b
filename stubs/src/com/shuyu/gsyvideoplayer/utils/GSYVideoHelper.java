// Stand-in for GSYVideoPlayer 6.x GSYVideoHelper: one shared player for a list; the row whose
// position and tag were set last gets the player, the other rows show their cover and play button.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {

    private final StandardGSYVideoPlayer player;
    private GSYVideoHelperBuilder builder;
    private int playPosition = -1;
    private String playTag = "";

    public GSYVideoHelper(Context context) {
        player = new StandardGSYVideoPlayer(context);
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
    }

    public void addVideoPlayer(int position, View imgView, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        if (position == playPosition && playTag.equals(tag)) {
            if (player.getParent() instanceof ViewGroup) ((ViewGroup) player.getParent()).removeView(player);
            container.addView(player);
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            if (imgView.getParent() instanceof ViewGroup) ((ViewGroup) imgView.getParent()).removeView(imgView);
            container.addView(imgView);
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setPlayPositionAndTag(int playPosition, String playTag) {
        this.playPosition = playPosition;
        this.playTag = playTag;
    }

    public void startPlay() {
        player.release();
        if (builder == null) throw new NullPointerException("setGsyVideoOptionBuilder first");
        builder.build(player);
        player.startPlayLogic();
    }

    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
    }
}
