/*
 * Binds a list row whose video plays through a GSYVideoHelper shared across rows, not through a
 * player of its own. setVideoHelper must be called with the helper and its builder before onBind,
 * which uses both. onBind loads the cover image and registers the row's container and play button
 * with the helper under the row's position. A tap on the button makes this row the playing one,
 * refreshes the list and starts playback of the item's URL.
 */
package com.box.aiqu.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.box.aiqu.R;
import com.box.aiqu.domain.HighScoreMustPlayResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

public class RecyclerItemViewHolder extends RecyclerItemBaseHolder {


    public static final String TAG = "RecyclerView2List";

    @BindView(R.id.list_item_container)
    FrameLayout listItemContainer;
    @BindView(R.id.list_item_btn)
    ImageView listItemBtn;

    @BindView(R.id.tv_game)
    TextView tv_game;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.iv_game)
    ImageView iv_game;

    ImageView imageView;

    protected Context context = null;

    public RecyclerItemViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);

        imageView = new ImageView(context);
    }

    public void onBind(final int position, HighScoreMustPlayResult.DataBean.ListBean videoModel) {
        // A fresh cover view is made on every bind and handed to the helper, so no cover view is
        // shared between positions.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(videoModel.getPic3())
                .apply(new RequestOptions()
                        .error(R.mipmap.no_png)
                        .placeholder(R.mipmap.no_png)
                        .centerCrop())
                .into(imageView);

        // Registers the cover, container and play button with the shared helper under this
        // position and tag.
        smallVideoHelper.addVideoPlayer(position, imageView,TAG,listItemContainer,listItemBtn);
        listItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play position and tag are marked before the adapter refreshes, so rows
                // rebind knowing which position plays. Title and URL go on the shared builder
                // before startPlay so the helper plays this item. At position 4 the title is
                // "title 4".
                smallVideoHelper.setPlayPositionAndTag(position, TAG);
                getRecyclerBaseAdapter().notifyDataSetChanged();
                gsySmallVideoHelperBuilder.setVideoTitle("title " + position)
                        .setUrl(videoModel.getVideourl());
                smallVideoHelper.startPlay();

            }
        });

    }

    /**
     * Shared with other rows and set through setVideoHelper; null until that call, so onBind must
     * not run first.
     */
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    public void setVideoHelper(GSYVideoHelper smallVideoHelper,GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder){
        this.smallVideoHelper=smallVideoHelper;
        this.gsySmallVideoHelperBuilder=gsySmallVideoHelperBuilder;

    }
}
