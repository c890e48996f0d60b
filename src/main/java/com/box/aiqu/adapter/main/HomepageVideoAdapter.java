/*
 * Binds homepage video entries into rows that pair a game summary (name, abstract, score, icon)
 * with an embedded GSY video player. Each bind gives the player its URL, a fresh cover ImageView
 * showing the third picture, and a play tag plus the row's layout position, which together
 * identify which row is playing. VideoResult is a separate holder pairing a name with a video URL.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.HomepageReuslt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * @Describe 首页视频的Adapter
 */
public class HomepageVideoAdapter extends BaseQuickAdapter<HomepageReuslt.DataBean.OptimizeImageQualityBean.ListBeanXXXXXXXXXXX, BaseViewHolder> {

    /**
     * Every row's player uses this as its play tag. Because the field is public, static and
     * non-final, changing it changes the tag used by all later binds.
     */
    public static String TAG = "HomeVideoList";

    public HomepageVideoAdapter(int layoutResId, @Nullable List<HomepageReuslt.DataBean.OptimizeImageQualityBean.ListBeanXXXXXXXXXXX> data) {
        super(layoutResId, data);
    }

    public HomepageVideoAdapter(@Nullable List<HomepageReuslt.DataBean.OptimizeImageQualityBean.ListBeanXXXXXXXXXXX> data) {
        super(R.layout.item_home_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.DataBean.OptimizeImageQualityBean.ListBeanXXXXXXXXXXX item) {

        helper.setText(R.id.tv_game, item.getGamename())
                .setText(R.id.tv_type, item.getCellAbstract())
                .setText(R.id.tv_score, item.getScore());

        Glide.with(mContext)
                .load(item.getPic1())
                .apply(new RequestOptions().error(R.mipmap.no_png).placeholder(R.mipmap.no_png))
                .into((ImageView) helper.getView(R.id.iv_game));

        // A new cover view is built on every bind and handed to the player, so a recycled row
        // shows the current item's third picture, centre-cropped.
        StandardGSYVideoPlayer videoPlayer = helper.getView(R.id.video);
        //增加封面
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext)
                .load(item.getPic3())
                .apply(new RequestOptions().error(R.mipmap.no_png).placeholder(R.mipmap.no_png).centerCrop())
                .into(imageView);

        //设置视频链接
        videoPlayer.setUp(item.getVideourl(), false, "");
        //设置点击触发播放
        videoPlayer.setThumbPlay(true);
        // The cover is attached after setUp and setThumbPlay, so tapping it starts the URL given
        // to setUp. In setUp, false turns off caching while playing and the empty string leaves
        // the title blank.
        videoPlayer.setThumbImageView(imageView);
        //设置回退键隐藏
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置播放的tag
        videoPlayer.setPlayTag(TAG);
        //隐藏全屏按钮
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        //设置id记录播放位置
        videoPlayer.setPlayPosition(helper.getLayoutPosition());
    }

    /**
     * 视频实体类
     */
    public static class VideoResult {

        /**
         * Both fields are set by the constructor and can be replaced through the setters.
         */
        String name;
        String videoUrl;

        public VideoResult(String name, String videoUrl) {
            this.name = name;
            this.videoUrl = videoUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
