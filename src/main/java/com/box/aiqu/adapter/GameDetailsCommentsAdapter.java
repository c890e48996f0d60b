/*
 * Fills one row of a game's top-level comment list with the author, text, shortened time, like and
 * reply counts, a round avatar, a VIP mark, the like state, four flag icons, reward and rank
 * badges, up to three pictures and up to four reply previews. BaseQuickAdapter calls convert for
 * each row, and the child clicks registered here reach whatever OnItemChildClickListener the
 * caller sets on the adapter. Reply previews go through hasReplyMarkers to choose between two ways
 * of coloring the text blue. The Context field serves both Fresco's hierarchy builder and Glide's
 * picture loads.
 */
package com.box.aiqu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.CommentsResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GameDetailsCommentsAdapter extends BaseQuickAdapter<CommentsResult.CBean.ListsBean, BaseViewHolder> {
    /**
     * Used for resources in the avatar hierarchy and as the Context passed to Glide.with for each
     * attached picture.
     */
    private Context mContext;
    private String gid;
    /**
     * The layout given by layoutResId must hold every view id that convert looks up. A missing
     * view makes getView return null, and the later setVisibility or setText call would then fail.
     */
    public GameDetailsCommentsAdapter(int layoutResId, @Nullable List<CommentsResult.CBean.ListsBean> data, String gid, Context mContext) {
        super(layoutResId, data);
        this.gid = gid;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsResult.CBean.ListsBean item) {
        // Marks this holder as not recyclable. Several steps below hide views with GONE or
        // setVisible(false), and nothing in this method makes them visible again. A reused holder
        // would otherwise carry hidden picture rows, reply lines or badges over to the next
        // comment.
        helper.setIsRecyclable(false);
        helper.setText(R.id.rv_comments_tv_username, item.getFull_name());
        helper.setText(R.id.rv_comments_tv_comments, item.getContent());
        // Shows the characters at indices 5 through 15 of createtime, 11 in all. The string must
        // be at least 16 characters long, or substring throws.
        helper.setText(R.id.rv_comments_tv_time, item.getCreatetime().substring(5, 16));
        helper.setText(R.id.comments_tv_zan_count, item.getGood());
        //一级评论回复条数
        helper.setText(R.id.comments_iv_count, item.getNumber_reply());

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.rv_comments_iv_usericon);
        // A new circular hierarchy with a 1000 ms fade is built and set on every bind, before any
        // controller is attached, so the avatar always loads into a round frame.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(mContext.getResources())
                .setRoundingParams(RoundingParams.asCircle())
                .setFadeDuration(1000)
                .build();
        simpleDraweeView.setHierarchy(hierarchy);

        // These ids become clickable children. A tap on them goes to the adapter's child-click
        // listener with this row's position, not to the row's item-click listener.
        helper.addOnClickListener(R.id.rv_comments_iv_usericon);
        helper.addOnClickListener(R.id.rv_comments_iv_duanwei);
        helper.addOnClickListener(R.id.rv_comments_tv_reward);

        // With no avatar URL, only the background drawable is set and no controller is attached.
        // Since this holder is never recycled, no earlier controller is left on it.
        if(TextUtils.isEmpty(item.getAvatar())){
            simpleDraweeView.setBackgroundResource(R.mipmap.task_avatar);
        }else {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(item.getAvatar())
                    .setTapToRetryEnabled(true)
                    .build();
            simpleDraweeView.setController(controller);
        }

        ImageView ivVip = helper.getView(R.id.rv_comments_iv_vip);
        // "1".equals guards against a null isVip, which simply hides the mark. INVISIBLE keeps the
        // mark's space, so the rest of the row does not shift.
        if("1".equals(item.getIsVip())){
            ivVip.setVisibility(View.VISIBLE);
        }else {
            ivVip.setVisibility(View.INVISIBLE);
        }

        //判断是否点赞
        helper.addOnClickListener(R.id.rv_comments_iv_usericon);
        // These children are clickable on every row, even when comment_tv_5 or the like icon carry
        // no special state for this item.
        helper.addOnClickListener(R.id.comment_iv_comment);
        helper.addOnClickListener(R.id.comments_iv_like);
        helper.addOnClickListener(R.id.comment_tv_5);
        // Any non-zero isgood counts as liked. Only 0 shows the empty like icon.
        if (item.getIsgood() != 0) {
            helper.setImageResource(R.id.comments_iv_like, R.mipmap.comment_have_liked);
        } else {
            helper.setImageResource(R.id.comments_iv_like, R.mipmap.wancms_comment_like);
        }


        // getDataflag must not be null. For each of the four flags, only 1 selects the "_1" image
        // and every other value selects the second image.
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
        // Runs after the getTh branch on purpose: when level is "1", flag4 shows hao_1 whatever
        // getTh returned. getLevel must not be null, or equals throws here.
        if(item.getLevel().equals("1")){
            helper.setImageResource(R.id.flag4, R.mipmap.hao_1);
        }

        //图片适配
        int itemCount;
        ImageView imageView1=null;
        ImageView imageView2=null;
        ImageView imageView3=null;
        // The three picture views are registered as clickable even when the picture row is hidden,
        // so the listener only gets taps on rows where they are visible.
        helper.addOnClickListener(R.id.comment_iv_1);
        helper.addOnClickListener(R.id.comment_iv_2);
        helper.addOnClickListener(R.id.comment_iv_3);
        imageView1 = helper.getView(R.id.comment_iv_1);
        imageView2 = helper.getView(R.id.comment_iv_2);
        imageView3 = helper.getView(R.id.comment_iv_3);
        LinearLayout ll_comments= helper.getView(R.id.ll_comments);
        // The picture count decides how many of the three ImageViews Glide fills, in list order.
        // For a list of two URLs, imageView1 gets index 0, imageView2 gets index 1, and imageView3
        // is left as the layout drew it.
        if (item.getPic() != null) {
            itemCount = item.getPic().size();
            switch (itemCount){
                // With one picture, only the first view is loaded. The other two views stay inside
                // the visible row without an image from this item.
                case 1:
                    Glide.with(mContext).load(item.getPic().get(0)).into(imageView1);
                    break;
                case 2:
                    Glide.with(mContext).load(item.getPic().get(0)).into(imageView1);
                    Glide.with(mContext).load(item.getPic().get(1)).into(imageView2);
                    break;
                case 3:
                    Glide.with(mContext).load(item.getPic().get(0)).into(imageView1);
                    Glide.with(mContext).load(item.getPic().get(1)).into(imageView2);
                    Glide.with(mContext).load(item.getPic().get(2)).into(imageView3);
                    break;
                // Covers an empty list and any list of four or more. Both hide the whole picture
                // row, so five URLs show no pictures at all, not the first three.
                default:
                    ll_comments.setVisibility(View.GONE);
                    break;
            }

        }else {
            // A null pic list hides the picture row just as an empty one does.
            ll_comments.setVisibility(View.GONE);
        }

        //最多显示四个评论
        TextView comment_tv_1 = helper.getView(R.id.comment_tv_1);
        TextView comment_tv_2 = helper.getView(R.id.comment_tv_2);
        TextView comment_tv_3 = helper.getView(R.id.comment_tv_3);
        TextView comment_tv_4 = helper.getView(R.id.comment_tv_4);
        // Container for the four reply lines. It is hidden when the reply count falls outside 1 to
        // 4.
        LinearLayout ll_comment_comments = helper.getView(R.id.ll_comment_comments);

        // Level strings "1" to "5" each map to one reward badge. Anything else, such as "0" or
        // "6", hides the badge instead of leaving the layout's default image.
        if(item.getLevel().equals("1")){
            helper.setImageResource(R.id.rv_comments_tv_reward,R.mipmap.comments_100);
        }else if(item.getLevel().equals("2")){
            helper.setImageResource(R.id.rv_comments_tv_reward,R.mipmap.comments_200);
        }else if(item.getLevel().equals("3")){
            helper.setImageResource(R.id.rv_comments_tv_reward,R.mipmap.comments_300);
        }else if(item.getLevel().equals("4")){
            helper.setImageResource(R.id.rv_comments_tv_reward,R.mipmap.comments_400);
        }else if(item.getLevel().equals("5")){
            helper.setImageResource(R.id.rv_comments_tv_reward,R.mipmap.comments_500);
        }else {
            helper.setVisible(R.id.rv_comments_tv_reward,false
            );
        }
        // Viplevel "0" to "6" each pick a rank badge. Any other string sets nothing, so the badge
        // keeps the drawable the layout declares. A null viplevel makes equals throw.
        if(item.getViplevel().equals("0")){
            helper.setImageResource(R.id.rv_comments_iv_duanwei,R.mipmap.vip_heitie);
        }else if(item.getViplevel().equals("1")){
            helper.setImageResource(R.id.rv_comments_iv_duanwei,R.mipmap.vip_qintong);
        }else if(item.getViplevel().equals("2")){
            helper.setImageResource(R.id.rv_comments_iv_duanwei,R.mipmap.vip_baiyin);
        }else if(item.getViplevel().equals("3")){
            helper.setImageResource(R.id.rv_comments_iv_duanwei,R.mipmap.vip_huangjin);
        }else if(item.getViplevel().equals("4")){
            helper.setImageResource(R.id.rv_comments_iv_duanwei,R.mipmap.vip_bojin);
        }else if(item.getViplevel().equals("5")){
            helper.setImageResource(R.id.rv_comments_iv_duanwei,R.mipmap.vip_zuanshi);
        }else if(item.getViplevel().equals("6")){
            helper.setImageResource(R.id.rv_comments_iv_duanwei,R.mipmap.vip_wangzhe);
        }
        // The number of replies decides how many of the four TextViews are filled and which are
        // hidden. Lines that are not needed get GONE so they take no space. A count outside 1 to 4
        // hides the whole block.
        if (item.getListscomments()!=null) {
            switch (item.getListscomments().size()) {
                case 1:
                    comment_tv_2.setVisibility(View.GONE);
                    comment_tv_3.setVisibility(View.GONE);
                    comment_tv_4.setVisibility(View.GONE);
                    // Reply text with "@" is colored blue up to the first "回" and from "@" up to
                    // the first ":". Text without "回", or whose first ":" is not after the "@",
                    // is formatted like text without "@".
                    if(item.getListscomments().get(0).getContent().contains("@") && hasReplyMarkers(item.getListscomments().get(0).getContent())){
                        String s1 = item.getListscomments().get(0).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        // hasReplyMarkers has already made sure "回" exists, so start is at least 0
                        // and the first span is valid. For "A回@B:hi", "回" is at 1, so character 0
                        // turns blue, and "@" at 2 with ":" at 4 colors characters 2 to 3.
                        int  start = s1.indexOf("回");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                0,
                                start,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int  start1 = s1.indexOf("@");
                        // end1 is greater than start1 here, because hasReplyMarkers requires the
                        // first ":" to come after the first "@". So the second span always has a
                        // positive length.
                        int  end1 = s1.indexOf(":");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                start1,
                                end1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        comment_tv_1.setText(spannableString);
                    }else {
                        String s1 = item.getListscomments().get(0).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        // Fallback for text with no "@" or without valid markers: only the part
                        // before the first ":" turns blue. For "Tom:ok", ":" is at 3, so
                        // characters 0 to 2 are colored.
                        int  start = s1.indexOf(":");
                        // No ":" means nothing is colored, and the raw String is shown.
                        if (start==-1){
                            comment_tv_1.setText(s1);
                        }else {
                            //设置文字颜色
                            spannableString.setSpan(new
                                            ForegroundColorSpan(Color.BLUE),
                                    0,
                                    start,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            comment_tv_1.setText(spannableString);
                        }
                    }
                    break;
                case 2:
                    comment_tv_3.setVisibility(View.GONE);
                    comment_tv_4.setVisibility(View.GONE);
                    if(item.getListscomments().get(0).getContent().contains("@") && hasReplyMarkers(item.getListscomments().get(0).getContent())){
                        String s1 = item.getListscomments().get(0).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf("回");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                0,
                                start,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int  start1 = s1.indexOf("@");
                        int  end1 = s1.indexOf(":");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                start1,
                                end1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        comment_tv_1.setText(spannableString);
                    }else {
                        String s1 = item.getListscomments().get(0).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf(":");
                        // The test is written the other way round from the other cases, but the
                        // result is the same: a ":" colors the text before it, and no ":" shows
                        // the plain text.
                        if (start!=-1){
                            //设置文字颜色
                            spannableString.setSpan(new
                                            ForegroundColorSpan(Color.BLUE),
                                    0,
                                    start,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            comment_tv_1.setText(spannableString);

                        }else {
                            comment_tv_1.setText(s1);
                        }

                    }

                    // The second reply is checked on its own, so one line can get the "@" coloring
                    // while the other gets the ":" coloring.
                    if(item.getListscomments().get(1).getContent().contains("@") && hasReplyMarkers(item.getListscomments().get(1).getContent())){
                        String s1 = item.getListscomments().get(1).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf("回");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                0,
                                start,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int  start1 = s1.indexOf("@");
                        int  end1 = s1.indexOf(":");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                start1,
                                end1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        comment_tv_2.setText(spannableString);
                    }else {
                        String s1 = item.getListscomments().get(1).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf(":");
                        if (start==-1){
                            comment_tv_2.setText(s1);
                        }else {
                            //设置文字颜色
                            spannableString.setSpan(new
                                            ForegroundColorSpan(Color.BLUE),
                                    0,
                                    start,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            comment_tv_2.setText(spannableString);
                        }
                    }
                    break;
                case 3:
                    comment_tv_4.setVisibility(View.GONE);
                    if(item.getListscomments().get(0).getContent().contains("@") && hasReplyMarkers(item.getListscomments().get(0).getContent())){
                        String s1 = item.getListscomments().get(0).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf("回");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                0,
                                start,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int  start1 = s1.indexOf("@");
                        int  end1 = s1.indexOf(":");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                start1,
                                end1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        comment_tv_1.setText(spannableString);
                    }else {
                        String s1 = item.getListscomments().get(0).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf(":");
                        if (start==-1){
                            comment_tv_1.setText(s1);
                        }else {
                            //设置文字颜色
                            spannableString.setSpan(new
                                            ForegroundColorSpan(Color.BLUE),
                                    0,
                                    start,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            comment_tv_1.setText(spannableString);
                        }

                    }
                    // Second of three replies, shown in comment_tv_2.
                    if(item.getListscomments().get(1).getContent().contains("@") && hasReplyMarkers(item.getListscomments().get(1).getContent())){
                        String s1 = item.getListscomments().get(1).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf("回");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                0,
                                start,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int  start1 = s1.indexOf("@");
                        int  end1 = s1.indexOf(":");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                start1,
                                end1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        comment_tv_2.setText(spannableString);
                    }else {
                        String s1 = item.getListscomments().get(1).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf(":");
                        if (start==-1){
                            comment_tv_2.setText(s1);
                        }else {
                            //设置文字颜色
                            spannableString.setSpan(new
                                            ForegroundColorSpan(Color.BLUE),
                                    0,
                                    start,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            comment_tv_2.setText(spannableString);
                        }
                    }

                    // Third of three replies, shown in comment_tv_3 by the same marker test.
                    if(item.getListscomments().get(2).getContent().contains("@") && hasReplyMarkers(item.getListscomments().get(2).getContent())){
                        String s1 = item.getListscomments().get(2).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf("回");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                0,
                                start,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int  start1 = s1.indexOf("@");
                        int  end1 = s1.indexOf(":");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                start1,
                                end1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        comment_tv_3.setText(spannableString);
                    }else {
                        String s1 = item.getListscomments().get(2).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf(":");
                        if (start==-1){
                            comment_tv_3.setText(s1);
                        }else {
                            //设置文字颜色
                            spannableString.setSpan(new
                                            ForegroundColorSpan(Color.BLUE),
                                    0,
                                    start,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            comment_tv_3.setText(spannableString);
                        }
                    }
                    break;
                // Four replies fill every line and nothing is hidden. Each item is formatted by
                // the same "@" or ":" rules.
                case 4:
                    // First of four replies. Each getContent must not be null, because contains is
                    // called on it directly.
                    if(item.getListscomments().get(0).getContent().contains("@") && hasReplyMarkers(item.getListscomments().get(0).getContent())){
                        String s1 = item.getListscomments().get(0).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf("回");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                0,
                                start,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int  start1 = s1.indexOf("@");
                        int  end1 = s1.indexOf(":");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                start1,
                                end1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        comment_tv_1.setText(spannableString);
                    }else {
                        String s1 = item.getListscomments().get(0).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf(":");
                        if (start==-1){
                            comment_tv_1.setText(s1);
                        }else {
                            //设置文字颜色
                            spannableString.setSpan(new
                                            ForegroundColorSpan(Color.BLUE),
                                    0,
                                    start,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            comment_tv_1.setText(spannableString);
                        }
                    }

                    // Second of four replies, shown in comment_tv_2.
                    if(item.getListscomments().get(1).getContent().contains("@") && hasReplyMarkers(item.getListscomments().get(1).getContent())){
                        String s1 = item.getListscomments().get(1).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf("回");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                0,
                                start,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int  start1 = s1.indexOf("@");
                        int  end1 = s1.indexOf(":");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                start1,
                                end1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        comment_tv_2.setText(spannableString);
                    }else {
                        String s1 = item.getListscomments().get(1).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf(":");
                        if (start==-1){
                            comment_tv_2.setText(s1);
                        }else {
                            //设置文字颜色
                            spannableString.setSpan(new
                                            ForegroundColorSpan(Color.BLUE),
                                    0,
                                    start,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            comment_tv_2.setText(spannableString);
                        }
                    }

                    // Third of four replies, shown in comment_tv_3.
                    if(item.getListscomments().get(2).getContent().contains("@") && hasReplyMarkers(item.getListscomments().get(2).getContent())){
                        String s1 = item.getListscomments().get(2).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf("回");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                0,
                                start,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int  start1 = s1.indexOf("@");
                        int  end1 = s1.indexOf(":");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                start1,
                                end1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        comment_tv_3.setText(spannableString);
                    }else {
                        String s1 = item.getListscomments().get(2).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf(":");
                        if (start==-1){
                            comment_tv_3.setText(s1);
                        }else {
                            //设置文字颜色
                            spannableString.setSpan(new
                                            ForegroundColorSpan(Color.BLUE),
                                    0,
                                    start,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            comment_tv_3.setText(spannableString);
                        }
                    }
                    // Fourth reply. It only exists in this case, so comment_tv_4 is filled only
                    // when exactly four replies arrive.
                    if(item.getListscomments().get(3).getContent().contains("@") && hasReplyMarkers(item.getListscomments().get(3).getContent())){
                        String s1 = item.getListscomments().get(3).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf("回");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                0,
                                start,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int  start1 = s1.indexOf("@");
                        int  end1 = s1.indexOf(":");
                        //设置文字颜色
                        spannableString.setSpan(new
                                        ForegroundColorSpan(Color.BLUE),
                                start1,
                                end1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        comment_tv_4.setText(spannableString);
                    }else {
                        String s1 = item.getListscomments().get(3).getContent();
                        SpannableString spannableString = new SpannableString(s1);
                        int  start = s1.indexOf(":");
                        if (start==-1){
                            comment_tv_4.setText(s1);
                        }else {
                            //设置文字颜色
                            spannableString.setSpan(new
                                            ForegroundColorSpan(Color.BLUE),
                                    0,
                                    start,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            comment_tv_4.setText(spannableString);
                        }
                    }
                    break;
                // An empty list or more than four replies hides the whole reply block. Five
                // replies therefore show no preview at all.
                default:
                    ll_comment_comments.setVisibility(View.GONE);
                    break;
            }

        }else {
            // A null reply list hides the block in the same way as an empty one.
            ll_comment_comments.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when "回" occurs anywhere and the first ":" comes after the first "@". For
     * "A回@B:hi", ":" at 4 is greater than "@" at 2, so the result is true. For "A回:x@B", ":" at 2
     * comes before "@" at 3, so the result is false. Without "@", indexOf gives -1 and any ":"
     * passes, which is why every caller also checks contains("@") first.
     */
    private boolean hasReplyMarkers(String s) {
        return s.indexOf("回") != -1 && s.indexOf(":") > s.indexOf("@");
    }



}
