/*
 * Fills one row of a comment's reply list with the replier's name, a shortened creation time, the
 * reply text with red highlights, a round avatar or a fallback background, and four flag icons.
 * BaseQuickAdapter calls convert once for each row it binds, passing the row's holder and its
 * ListsBean. The only state the adapter keeps is the Context from construction, which supplies
 * resources for the avatar hierarchy. Text containing "@" gets up to two red spans, and any other
 * text is red up to its first ":".
 */
package com.box.aiqu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.box.aiqu.R;
import com.box.aiqu.domain.CommentsDetailResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GameCommentsDetailAdapter extends BaseQuickAdapter<CommentsDetailResult.CBean.ListsBean, BaseViewHolder> {
    /**
     * Only read when building the avatar's GenericDraweeHierarchy, so it must still be able to
     * give resources when rows are bound.
     */
    private Context mContext;
    public GameCommentsDetailAdapter(int layoutResId, @Nullable List<CommentsDetailResult.CBean.ListsBean> data,Context context) {
        super(layoutResId, data);
        mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, CommentsDetailResult.CBean.ListsBean item) {
        String str = item.getFull_name();
        int i = str.length();
        helper.setText(R.id.tv_username,item.getFull_name());
        // Keeps the characters at indices 5 through 15, which is 11 characters. A createtime
        // shorter than 16 characters makes substring throw StringIndexOutOfBoundsException.
        helper.setText(R.id.tv_time,item.getCreatetime().substring(5,16));
        // getContent must not be null, or contains throws. The "@" test decides which highlighting
        // rule applies to the whole text.
        if (item.getContent().contains("@")){
            String s = item.getContent();
            SpannableString spannableString = new SpannableString(s);
            // If "回" is missing, start is -1 and the first span is skipped.
            int  start = s.indexOf("回");
            //设置文字颜色
            if (start != -1) {
                spannableString.setSpan(new
                                ForegroundColorSpan(Color.RED),
                        0,
                        start,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int  start1 = s.indexOf("@");
            // The end must come after start1. A ":" placed ahead of the "@", or missing
            // altogether, skips the second span.
            int  end1 = s.indexOf(":");
            //设置文字颜色
            if (end1 > start1) {
                spannableString.setSpan(new
                                ForegroundColorSpan(Color.RED),
                        start1,
                        end1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_content,spannableString);
        }else {
            String s = item.getContent();
            SpannableString spannableString = new SpannableString(s);
            // Without "@", the part before the first ":" is colored. For "Tom:hi", ":" is at 3, so
            // characters 0 to 2 turn red.
            int  start = s.indexOf(":");
            // No ":" means there is nothing to color, so the plain String is shown.
            if (start==-1){
                helper.setText(R.id.tv_content,s);
            }else {
                //设置文字颜色
                spannableString.setSpan(new
                                ForegroundColorSpan(Color.RED),
                        0,
                        start,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_content,spannableString);
            }

        }
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.comments_iv_usericon);
        // With no avatar URL, the background is set and the controller this holder last bound
        // is cleared.
        if(TextUtils.isEmpty(item.getAvatar())){
            simpleDraweeView.setController(null);
            simpleDraweeView.setBackgroundResource(R.mipmap.task_avatar);
        }else {
            // A new circular hierarchy with a 1000 ms fade is built on every bind. It is set
            // before the controller, so the loaded image is drawn round.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(mContext.getResources())
                    .setRoundingParams(RoundingParams.asCircle())
                    .setFadeDuration(1000)
                    .build();
            simpleDraweeView.setHierarchy(hierarchy);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(item.getAvatar())
                    .setTapToRetryEnabled(true)
                    .build();
            simpleDraweeView.setController(controller);
        }
        // getDataflag must not be null. For each flag, only the value 1 picks the "_1" image and
        // any other value picks the second one. Because each branch sets an image, a reused row
        // never keeps the icon from an earlier item.
        if (item.getDataflag().getFz() == 1) {
            helper.setImageResource(R.id.flag1, R.mipmap.zhu_1);
        } else {
            helper.setImageResource(R.id.flag1, R.mipmap.wancms_zhu);
        }

        if (item.getDataflag().getPl() == 1) {
            helper.setImageResource(R.id.flag2, R.mipmap.ping_1);
        } else {
            helper.setImageResource(R.id.flag2, R.mipmap.wancms_ping);
        }
        if (item.getDataflag().getQd() == 1) {
            helper.setImageResource(R.id.flag3, R.mipmap.qian_1);
        } else {
            helper.setImageResource(R.id.flag3, R.mipmap.wancms_qian);
        }
        if (item.getDataflag().getTh() == 1) {
            helper.setImageResource(R.id.flag4, R.mipmap.hao_1);
        } else {
            helper.setImageResource(R.id.flag4, R.mipmap.wancms_hao);
        }
    }
}
