/*
 * Binds one comment or reply in a game's comment thread to a row. It shows the author name when
 * present, a trimmed creation time and the content. Replies show only the part from the first "回",
 * with the addressed name coloured. The row also shows the avatar or a default image, and four
 * badge icons, each switched between two images by whether its dataflag field equals 1.
 */
package com.box.aiqu.adapter.main;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.CommentsDetailResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameCommentsDetailAdapter extends BaseQuickAdapter<CommentsDetailResult.DataBean.ListsBean, BaseViewHolder> {

    // 上下文
    private Context mContext;

    public GameCommentsDetailAdapter(int layoutResId, @Nullable List<CommentsDetailResult.DataBean.ListsBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsDetailResult.DataBean.ListsBean item) {
        // An empty name leaves the previous text in place when the row is recycled.
        if (!TextUtils.isEmpty(item.getFull_name())) {
            helper.setText(R.id.tv_username, item.getFull_name());
        }
        // Keeps the characters at indices 5 to 15; for a time laid out as yyyy-MM-dd HH:mm:ss,
        // that is MM-dd HH:mm. A string shorter than 16 characters throws.
        helper.setText(R.id.tv_time, item.getCreatetime().substring(5, 16));

        // Replies look like "...回...@name:text"; only the part from the first "回" is shown, with
        // the "@name" span coloured when that part has a ":" after its "@". A content with "@" but
        // no "回" is shown like a plain comment.
        if (item.getContent().contains("@") && item.getContent().contains("回")) {
            String sub1 = item.getContent();
            String sub2 = sub1.substring(sub1.indexOf("回"));
            SpannableString spannableString = new SpannableString(sub2);
            // 提取索引
            int index1 = sub2.indexOf("@");
            // For example, "回复@ab:hi" gives index1 = 2 and index2 = 5, so "@ab" is coloured and
            // the colon is not.
            int index2 = sub2.indexOf(":");

            // The first ":" must come after the "@" and the "@" must be present in the shown part;
            // otherwise the text is shown uncoloured.
            if (index1 != -1 && index2 > index1) {
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(67, 113, 180)),
                        index1,
                        index2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_content, spannableString);
        } else {
            String sub1  =  item.getContent();
            SpannableString spannableString = new SpannableString(sub1);
            // Plain comments drop everything up to and including the first ":", so "x:hello" shows
            // "hello"; without a colon, the whole content shows.
            int index2 = sub1.indexOf(":");
            if (index2 == -1) {
                helper.setText(R.id.tv_content, sub1);
            } else {
                helper.setText(R.id.tv_content, sub1.substring(index2 + 1));
            }
        }

        ImageView mAvatarIcon = helper.getView(R.id.comments_iv_usericon);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            // Caching all versions on disk lets a repeated avatar load from disk, and dontAnimate
            // skips the transition when a recycled row is rebound.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.task_avatar)
                    .error(R.mipmap.task_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .dontAnimate();
            Glide.with(mContext).load(item.getAvatar()).apply(options).into(mAvatarIcon);
        } else {
            // The previous row's avatar is cleared, so only the background shows.
            Glide.with(mContext).clear(mAvatarIcon);
            mAvatarIcon.setBackgroundResource(R.mipmap.task_avatar);
        }

        // Each badge is lit when its dataflag field equals 1 and uses the plain icon otherwise;
        // every item needs a non-null dataflag object.
        if(item.getDataflag().getFz() == 1){
            helper.setImageResource(R.id.flag1,R.mipmap.zhu_1);
        }else{
            helper.setImageResource(R.id.flag1,R.mipmap.wancms_zhu);
        }

        if(item.getDataflag().getPl() == 1){
            helper.setImageResource(R.id.flag2,R.mipmap.ping_1);
        }else{
            helper.setImageResource(R.id.flag2,R.mipmap.wancms_ping);
        }

        if(item.getDataflag().getQd() == 1){
            helper.setImageResource(R.id.flag3,R.mipmap.qian_1);
        }else{
            helper.setImageResource(R.id.flag3,R.mipmap.wancms_qian);
        }

        if(item.getDataflag().getTh() == 1){
            helper.setImageResource(R.id.flag4,R.mipmap.hao_1);
        }else{
            helper.setImageResource(R.id.flag4,R.mipmap.wancms_hao);
        }
    }
}
