/*
 * Binds one list row that plays a game video inline and shows the game's details beside it. The
 * constructor binds the views through ButterKnife and creates one cover ImageView and one option
 * builder, both kept for the holder's life. Each onBind reconfigures that builder for the row's
 * item and applies it to the player. It then fills the name, type, score, icon, HTML introduction
 * and up to three labels. Player callbacks keep sound on both inline and in fullscreen, and the
 * fullscreen button is rerouted to resolveFullBtn.
 */
package com.box.aiqu.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.box.aiqu.R;
import com.box.aiqu.domain.HighScoreMustPlayResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.render.effect.GammaEffect;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 普通video的item
 */
public class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {


    public static final String TAG = "RecyclerView2List";
    @BindView(R.id.videoView)
    StandardGSYVideoPlayer gsyVideoPlayer;

    @BindView(R.id.tv_game)
    TextView tv_game;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_introduce)
    WebView tv_introduce;
    @BindView(R.id.iv_game)
    ImageView iv_game;
    @BindView(R.id.game_item_label1)
    TextView game_item_label1;
    @BindView(R.id.game_item_label2)
    TextView game_item_label2;
    @BindView(R.id.game_item_label3)
    TextView game_item_label3;




    /**
     * Cover image handed to the player as its thumbnail; created once in the constructor and
     * reloaded with the current item's picture on every onBind.
     */
    ImageView imageView;

    /**
     * Reused across binds: every option is set again in onBind before build, so one row's settings
     * replace those of the item the holder showed before.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    protected Context context = null;
    /**
     * ButterKnife.bind must run before any onBind, since it fills the view fields that onBind
     * reads and writes.
     */
    public RecyclerItemNormalHolder(Context context,View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    public void onBind(final int position ,  HighScoreMustPlayResult.DataBean.ListBean videoModel){

        // Passed to the player as request headers sent with the video URL.
        Map<String, String> header = new HashMap();
        header.put("ee", "33");

        //封面
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(videoModel.getPic3())
                .apply(new RequestOptions()
                        .error(R.mipmap.no_png)
                        .placeholder(R.mipmap.no_png)
                        .centerCrop())
                .into(imageView);


        // The play tag and position set here tie this player to its row in the list; build then
        // applies all options to gsyVideoPlayer.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(videoModel.getVideourl())
                .setVideoTitle(videoModel.getGamename())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setDismissControlTime(1000)
                .setMapHeadData(header)
                .setEffectFilter(new GammaEffect(0.8f))
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(false)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sound is only unmuted here when the row plays inline; the fullscreen
                        // callbacks below unmute for the other case.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            //不静音
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //全屏不静音
                        GSYVideoManager.instance().setNeedMute(false);

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);

                        // Takes the first extra callback argument as the title of the fullscreen
                        // player. That player is a separate view from the inline one, whose title
                        // is hidden below.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                    }
                }).build(gsyVideoPlayer);

        // Inline rows show neither title nor back button; only the fullscreen player gets a title,
        // set in onEnterFullscreen.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //外部辅助的旋转，帮助全屏
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });


        Glide.with(context)
                .load(videoModel.getPic1())
                .apply(new RequestOptions().error(R.mipmap.no_png).placeholder(R.mipmap.no_png))
                .into(iv_game);
        tv_game.setText(videoModel.getGamename());
        tv_type.setText(videoModel.getCellAbstract());
        // Appending an empty string turns the score into text, so a number is shown as digits
        // rather than being taken as a resource id.
        tv_score.setText(videoModel.getScore() + "");
        tv_introduce.setBackgroundColor(Color.TRANSPARENT);
        // The introduction is rendered as HTML with no base URL. The transparent background set
        // first lets the row's own background show through the WebView.
        tv_introduce.loadDataWithBaseURL(null, videoModel.getAbstractX(), "text/html", "UTF-8", null);

        // Up to three labels come from getFuli. A list of 5 is clamped to 3 and shows its first
        // three entries, and a list of 2 shows two labels and hides the third. An empty list falls
        // to default and a null list to the else branch, both hiding all three. Every branch sets
        // all three visibilities, so a recycled row never keeps labels from its previous item.
        if (videoModel.getFuli() != null) {
            int size = videoModel.getFuli().size();
            if (size > 3) {
                size = 3;
            }
            switch (size) {
                case 1:
                    game_item_label1.setText(videoModel.getFuli().get(0));
                    game_item_label1.setVisibility(View.VISIBLE);
                    game_item_label2.setVisibility(View.GONE);
                    game_item_label3.setVisibility(View.GONE);
                    break;
                case 2:
                    game_item_label1.setText(videoModel.getFuli().get(0));
                    game_item_label1.setVisibility(View.VISIBLE);
                    game_item_label2.setText(videoModel.getFuli().get(1));
                    game_item_label2.setVisibility(View.VISIBLE);
                    game_item_label3.setVisibility(View.GONE);
                    break;
                case 3:
                    game_item_label1.setText(videoModel.getFuli().get(0));
                    game_item_label1.setVisibility(View.VISIBLE);
                    game_item_label2.setText(videoModel.getFuli().get(1));
                    game_item_label2.setVisibility(View.VISIBLE);
                    game_item_label3.setText(videoModel.getFuli().get(2));
                    game_item_label3.setVisibility(View.VISIBLE);
                    break;
                default:
                    game_item_label1.setVisibility(View.GONE);
                    game_item_label2.setVisibility(View.GONE);
                    game_item_label3.setVisibility(View.GONE);
            }

        } else {
            game_item_label1.setVisibility(View.GONE);
            game_item_label2.setVisibility(View.GONE);
            game_item_label3.setVisibility(View.GONE);
        }
    }

    /**
     * 全屏
     * @param gsyVideoPlayer
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer gsyVideoPlayer) {
        // Opens the inline player in a fullscreen window, replacing the library's default action
        // for the fullscreen button.
        gsyVideoPlayer.startWindowFullscreen(context, true, true);
    }

}
