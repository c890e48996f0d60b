// Stand-in for GSYVideoPlayer 6.x GSYVideoProgressListener: playback progress (percent, buffered
// percent, position and duration in ms).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
