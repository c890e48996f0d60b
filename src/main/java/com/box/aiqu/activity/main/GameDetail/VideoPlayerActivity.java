/*
 * Plays one video from the "url" intent extra, starting at the "position" extra, with a back
 * button that closes the screen. Its view fields are filled by VideoPlayerActivity_ViewBinding.
 * initView then sets the URI, attaches the controller, starts playback and seeks. The playback
 * callbacks only log their event names.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.util.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class VideoPlayerActivity extends BaseActivity {


    /**
     * These four fields are set by the binding class's constructor from the layout and set back to
     * null by its unbind.
     */
    @BindView(R.id.videoView)
    UniversalVideoView videoView;
    @BindView(R.id.media_controller)
    UniversalMediaController universalMediaController;
    @BindView(R.id.video_layout)
    FrameLayout mVideoLayout;
    @BindView(R.id.btn_back)
    ImageView btnBack;


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.full_transparent).init();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVideoLayout.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.setMediaController(universalMediaController);
        videoView.start();
        // Seeks after start to the offset passed in the extra; if the extra is absent, playback
        // begins at 0.
        videoView.seekTo(getIntent().getIntExtra("position", 0));
        // Every callback only writes a log line; none of them changes playback or the layout.
        videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                LogUtils.e("onScaleChange");

            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) {
                LogUtils.e("onPause");
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                LogUtils.e("onStart");
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {
                LogUtils.e("onBufferingStart");
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {
                LogUtils.e("onBufferingEnd");
            }
        });
    }
}
