/*
 * Passes this fragment's user-visible hint on to one registered listener: once when it registers,
 * and again on each setUserVisibleHint call, as a pager makes when it switches pages.
 */
package com.box.aiqu.activity.video;

import android.support.v4.app.Fragment;

/**
 * Parent of the video pages: tells the registered page when it is shown or hidden, so the page
 * plays only while both are visible.
 */
public class VideoFragment extends Fragment {

    private VideoFragmentUserVisibleListener videoFragmentUserVisibleListener;

    public interface VideoFragmentUserVisibleListener {
        void userVisibleChanged(boolean isVideoFragmentShow);
    }

    /**
     * The listener hears the current state at once, then every change.
     */
    public void setVideoFragmentUserVisibleListener(VideoFragmentUserVisibleListener listener) {
        this.videoFragmentUserVisibleListener = listener;
        listener.userVisibleChanged(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Changes made before a listener registers reach no one; the listener gets the current
        // state when it registers instead.
        if (videoFragmentUserVisibleListener != null) {
            videoFragmentUserVisibleListener.userVisibleChanged(isVisibleToUser);
        }
    }
}
