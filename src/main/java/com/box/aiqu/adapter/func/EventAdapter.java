/*
 * Binds event news items to rows with a picture, a title and an event-time line, each set only
 * when the item supplies it. The picture URL is parsed into a Uri and loaded by Glide through the
 * base class's mContext.
 */
package com.box.aiqu.adapter.func;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.MessageNewsResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EventAdapter extends BaseQuickAdapter<MessageNewsResult.ListsBean,BaseViewHolder> {

    public EventAdapter(int layoutResId, @Nullable List<MessageNewsResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageNewsResult.ListsBean item) {
        // Without a picture the image load is cleared, so a recycled row does not show the
        // previous item's image; a null title or time leaves that view untouched.
        if (item.getPic1()!=null) {
            // A default picture shows while loading and on error. DiskCacheStrategy.ALL keeps both
            // the source and the decoded result on disk, and dontAnimate skips the fade, so rows
            // appear at once when scrolled back.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.wancms_deal_default)
                    .error(R.mipmap.wancms_deal_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();
            Glide.with(mContext).load(Uri.parse(item.getPic1())).apply(options).into((ImageView) helper.getView(R.id.event_image));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.event_image));
        }

        if (item.getPost_title()!=null) {
            helper.setText(R.id.event_title, item.getPost_title());
        }
        if (item.getPost_date()!=null) {
            helper.setText(R.id.event_time, "活动时间：" + item.getPost_date());
        }
    }
}
