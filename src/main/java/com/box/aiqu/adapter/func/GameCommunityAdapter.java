/*
 * Fills one row of a RecyclerView with a community post through BaseQuickAdapter: avatar, author,
 * shortened time, like and reply counts, an optional star rating, content cut at 100 characters
 * with a coloured tail, up to three pictures, up to four reply previews with coloured name parts,
 * a reward label and a VIP badge. The base adapter calls convert for each position and reuses view
 * holders, so most branches set a view's state in both directions rather than leaving it as a
 * previous item left it. Clicks are only registered by child view id through addOnClickListener,
 * and they reach whatever item-child click listener is set on the adapter. setImage is the shared
 * loader for the picture slots.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameCommunityResult;
import com.box.aiqu.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 游戏社区
 */

public class GameCommunityAdapter extends BaseQuickAdapter<GameCommunityResult.DataBean.ListsBean, BaseViewHolder> {

    public GameCommunityAdapter(@Nullable List<GameCommunityResult.DataBean.ListsBean> data) {
        super(R.layout.item_game_community, data);
    }

    /**
     * Lets a caller choose another row layout; convert looks up every id it uses without checks
     * and casts some of them, so that layout must hold ImageViews for iv_user and comment_iv_1 to
     * comment_iv_3, an AppCompatRatingBar for rating and TextViews for tv_reply_1 to tv_reply_4.
     */
    public GameCommunityAdapter(@LayoutRes int layoutResId, @Nullable List<GameCommunityResult.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called by the base adapter each time a row is bound. The order of steps matters in two
     * places: tv_reply_5 is set inside the reply switch and set again from the reply count, and
     * tv_reward is set by the level switch and set again at the end; in both cases the later write
     * is what the user sees.
     */
    @Override
    protected void convert(BaseViewHolder helper, GameCommunityResult.DataBean.ListsBean item) {
        // The avatar is cropped to a circle, with task_avatar shown while it loads and if it
        // fails; into() on the same ImageView cancels its earlier request, so a reused row does
        // not end up with the previous author's face.
        Glide.with(mContext).load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.task_avatar).error(R.mipmap.task_avatar).circleCrop())
                .into((ImageView) helper.getView(R.id.iv_user));
        // substring(5, 16) keeps characters 5 to 15, so a time in the form YYYY-MM-DD HH:MM:SS
        // becomes MM-DD HH:MM; a createtime shorter than 16 characters throws
        // StringIndexOutOfBoundsException. Taps on tv_good are delivered as item-child clicks.
        helper.setText(R.id.tv_user, item.getFull_name())
                .setText(R.id.tv_time, item.getCreatetime().substring(5, 16))
                .setText(R.id.tv_good, item.getGood())
                .setText(R.id.tv_reply, item.getNumber_reply())//评论数量
                .addOnClickListener(R.id.tv_good);//点赞

        // In BaseViewHolder, setGone(id, false) makes the view GONE and setGone(id, true) makes it
        // VISIBLE, so a post without a score has no rating row at all.
        if (item.getScore() == null) {
            helper.setGone(R.id.rating, false);
        } else {
            // The score string is halved before it is shown, so "7" puts 3.5 on the rating bar; a
            // score that is not a number throws NumberFormatException.
            helper.setGone(R.id.rating, true);
            ((AppCompatRatingBar) helper.getView(R.id.rating)).setRating(Float.parseFloat(item.getScore()) / 2);
        }

        // Length is counted in Java chars, so the cut at 100 is by UTF-16 units, not by words or
        // lines.
        if (item.getContent().length() > 100) {
            // The result is always 107 characters: the first 100 of the content, the three dots,
            // then the four-character label.
            String text = item.getContent().substring(0, 100) + "...查看全文";
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // The span runs from length - 4 to length, e.g. 103 to 107, so only the four-character
            // label is coloured and the dots keep the normal text colour.
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)),
                    text.length() - 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_content, ssb);
        } else {
            // Content of 100 characters or fewer is shown unchanged, which also clears any span
            // left on a reused row.
            helper.setText(R.id.tv_content, item.getContent());
        };

        // Only an isgood of 1 marks the like view as selected; any other value clears the
        // selection, so a reused row does not keep the previous post's like state.
        helper.getView(R.id.tv_good).setSelected(item.getIsgood() == 1);

        // A null or empty picture list hides the whole ll_comments block, and in that case no
        // click listeners are added for the picture slots.
        if (item.getPic() != null && item.getPic().size() != 0) {
            helper.addOnClickListener(R.id.comment_iv_1)
                    .addOnClickListener(R.id.comment_iv_2)
                    .addOnClickListener(R.id.comment_iv_3);
            // The list size decides how many of the three slots show. setVisible(id, false) makes
            // a slot INVISIBLE rather than GONE, so hidden slots still take their space and the
            // filled slots keep the same positions.
            switch (item.getPic().size()) {
                case 1:
                    helper.setVisible(R.id.comment_iv_1, true)
                            .setVisible(R.id.comment_iv_2, false)
                            .setVisible(R.id.comment_iv_3, false);
                    setImage(item.getPic().get(0), (ImageView) helper.getView(R.id.comment_iv_1));
                    // Loading null into each unused slot replaces any picture a previous binding
                    // left there; with a null url Glide shows the no_png drawable.
                    setImage(null, (ImageView) helper.getView(R.id.comment_iv_2));
                    setImage(null, (ImageView) helper.getView(R.id.comment_iv_3));
                    break;
                case 2:
                    helper.setVisible(R.id.comment_iv_1, true)
                            .setVisible(R.id.comment_iv_2, true)
                            .setVisible(R.id.comment_iv_3, false);
                    setImage(item.getPic().get(0), (ImageView) helper.getView(R.id.comment_iv_1));
                    setImage(item.getPic().get(1), (ImageView) helper.getView(R.id.comment_iv_2));
                    setImage(null, (ImageView) helper.getView(R.id.comment_iv_3));
                    break;
                case 3:
                    helper.setVisible(R.id.comment_iv_1, true)
                            .setVisible(R.id.comment_iv_2, true)
                            .setVisible(R.id.comment_iv_3, true);
                    setImage(item.getPic().get(0), (ImageView) helper.getView(R.id.comment_iv_1));
                    setImage(item.getPic().get(1), (ImageView) helper.getView(R.id.comment_iv_2));
                    setImage(item.getPic().get(2), (ImageView) helper.getView(R.id.comment_iv_3));
                    break;
            }
            // The picture block is shown only after the slots are filled, and only in this branch.
            helper.setGone(R.id.ll_comments, true);
        } else {
            helper.setGone(R.id.ll_comments, false);
        }

        // Four fixed reply lines are reused for every post; tv_reply_5 is only reached through the
        // helper by id.
        TextView tv1 = helper.getView(R.id.tv_reply_1);
        TextView tv2 = helper.getView(R.id.tv_reply_2);
        TextView tv3 = helper.getView(R.id.tv_reply_3);
        TextView tv4 = helper.getView(R.id.tv_reply_4);
        // Each reply gets a new SpannableString, so no span carries over from one reply to the
        // next.
        SpannableString spannableString ;

        // A null reply list hides the reply block in the else branch; a non-null one first shows
        // it, and the empty case below hides it again.
        if (item.getListscomments() != null) {
            helper.setGone(R.id.ll_reply, true);
            // Sizes 1 to 3 show that many lines and set the rest GONE; size 4 and every larger
            // size share the last branch. Each shown line uses the same colouring rule, chosen by
            // whether the reply contains "@".
            switch (item.getListscomments().size()) {
                case 0:
                    helper.setGone(R.id.ll_reply, false);
                    break;
                case 1:
                    // Hides tv_reply_5 for now, but the reply-count check after this switch sets
                    // it again, so this value does not last.
                    helper.setGone(R.id.tv_reply_5, false);
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                    tv4.setVisibility(View.GONE);
                    // A reply containing "@" is treated as a reply to another user. The text
                    // before the first "回" and the text from "@" up to the first ":" are both
                    // coloured. Each span is applied only when its character is present, with "@"
                    // before ":" for the second one.
                    if (item.getListscomments().get(0).getContent().contains("@")) {
                        String content = item.getListscomments().get(0).getContent();
                        spannableString = new SpannableString(content);
                        // Worked example: for "A回复@B:hi", "回" is at index 1, so span 0 to 1
                        // colours "A"; "@" is at 3 and ":" at 5, so span 3 to 5 colours "@B"; "hi"
                        // keeps the normal colour.
                        int start = content.indexOf("回");
                        if (start != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        start = content.indexOf("@");
                        int end = content.indexOf(":");
                        // start cannot be -1 here because the content contains "@". A missing ":"
                        // gives -1 for end, which is never greater, and a ":" placed before the
                        // "@" also fails the test, so in both cases the second span is skipped.
                        if (end > start) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), start, end , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tv1.setText(spannableString);
                    } else {
                        // Replies without "@" colour everything before the first ":", so "A:hi"
                        // colours "A". If there is no ":", the plain string is set with no span.
                        String content = item.getListscomments().get(0).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf(":");
                        if (start == -1) {
                            tv1.setText(content);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv1.setText(spannableString);
                        }
                    }
                    break;
                case 2:
                    helper.setGone(R.id.tv_reply_5, false);
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.GONE);
                    tv4.setVisibility(View.GONE);
                    if (item.getListscomments().get(0).getContent().contains("@")) {
                        String content = item.getListscomments().get(0).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf("回");
                        if (start != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        start = content.indexOf("@");
                        int end = content.indexOf(":");
                        if (end > start) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), start, end , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tv1.setText(spannableString);
                    } else {
                        String content = item.getListscomments().get(0).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf(":");
                        // Same outcome as the start == -1 test in the other branches, written with
                        // the condition reversed.
                        if (start != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv1.setText(spannableString);
                        } else {
                            tv1.setText(content);
                        }
                    }
                    if (item.getListscomments().get(1).getContent().contains("@")) {
                        String content = item.getListscomments().get(1).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf("回");
                        if (start != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        start = content.indexOf("@");
                        int end = content.indexOf(":");
                        if (end > start) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), start, end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tv2.setText(spannableString);
                    } else {
                        String content = item.getListscomments().get(1).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf(":");
                        if (start == -1) {
                            tv2.setText(content);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv2.setText(spannableString);
                        }
                    }
                    break;
                case 3:
                    helper.setGone(R.id.tv_reply_5, false);
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    tv4.setVisibility(View.GONE);
                    if (item.getListscomments().get(0).getContent().contains("@")) {
                        String content = item.getListscomments().get(0).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf("回");
                        if (start != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        start = content.indexOf("@");
                        int end = content.indexOf(":");
                        if (end > start) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), start, end , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tv1.setText(spannableString);
                    } else {
                        String content = item.getListscomments().get(0).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf(":");
                        if (start == -1) {
                            tv1.setText(content);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv1.setText(spannableString);
                        }
                    }
                    if (item.getListscomments().get(1).getContent().contains("@")) {
                        String content = item.getListscomments().get(1).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf("回");
                        if (start != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        start = content.indexOf("@");
                        int end = content.indexOf(":");
                        if (end > start) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), start, end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tv2.setText(spannableString);
                    } else {
                        String content = item.getListscomments().get(1).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf(":");
                        if (start == -1) {
                            tv2.setText(content);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv2.setText(spannableString);
                        }
                    }
                    if (item.getListscomments().get(2).getContent().contains("@")) {
                        String content = item.getListscomments().get(2).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf("回");
                        if (start != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        start = content.indexOf("@");
                        int end = content.indexOf(":");
                        if (end > start) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), start, end , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tv3.setText(spannableString);
                    } else {
                        String content = item.getListscomments().get(2).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf(":");
                        if (start == -1) {
                            tv3.setText(content);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv3.setText(spannableString);
                        }
                    }
                    break;
                // Size 4 and any larger size end up here; only the first four replies are shown,
                // and any reply after index 3 is not displayed.
                case 4:
                    default:
                    // Shows tv_reply_5 only when there are more than four replies, but the
                    // reply-count check after the switch decides its final visibility.
                    if (item.getListscomments().size() > 4) {
                        helper.setGone(R.id.tv_reply_5, true);
                        // These log calls only trace which branch ran; the second one runs for
                        // every size of 4 or more, not only for 4.
                        LogUtils.e("大于4");
                    }
                    LogUtils.e("等于4");
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    tv4.setVisibility(View.VISIBLE);
                    if (item.getListscomments().get(0).getContent().contains("@")) {
                        String content = item.getListscomments().get(0).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf("回");
                        if (start != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        start = content.indexOf("@");
                        int end = content.indexOf(":");
                        if (end > start) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), start, end , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tv1.setText(spannableString);
                    } else {
                        String content = item.getListscomments().get(0).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf(":");
                        if (start == -1) {
                            tv1.setText(content);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv1.setText(spannableString);
                        }
                    }

                    if (item.getListscomments().get(1).getContent().contains("@")) {
                        String content = item.getListscomments().get(1).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf("回");
                        if (start != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        start = content.indexOf("@");
                        int end = content.indexOf(":");
                        if (end > start) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), start, end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tv2.setText(spannableString);
                    } else {
                        String content = item.getListscomments().get(1).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf(":");
                        if (start == -1) {
                            tv2.setText(content);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv2.setText(spannableString);
                        }
                    }

                    if (item.getListscomments().get(2).getContent().contains("@")) {
                        String content = item.getListscomments().get(2).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf("回");
                        if (start != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        start = content.indexOf("@");
                        int end = content.indexOf(":");
                        if (end > start) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), start, end , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tv3.setText(spannableString);
                    } else {
                        String content = item.getListscomments().get(2).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf(":");
                        if (start == -1) {
                            tv3.setText(content);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv3.setText(spannableString);
                        }
                    }

                    if (item.getListscomments().get(3).getContent().contains("@")) {
                        String content = item.getListscomments().get(3).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf("回");
                        if (start != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        start = content.indexOf("@");
                        int end = content.indexOf(":");
                        if (end > start) {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), start, end , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tv4.setText(spannableString);
                    } else {
                        String content = item.getListscomments().get(3).getContent();
                        spannableString = new SpannableString(content);
                        int start = content.indexOf(":");
                        if (start == -1) {
                            tv4.setText(content);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_more)), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv4.setText(spannableString);
                        }
                    }
                    break;
            }

        } else {
            helper.setGone(R.id.ll_reply, false);
        }

        // This runs after the reply switch, so it alone decides tv_reply_5. It goes by the parsed
        // reply count, not by the list size: a count of "5" with only two replies in the list
        // still shows it, and a count of "3" with four replies hides it. A count that is not a
        // number throws NumberFormatException.
        if (Integer.valueOf(item.getNumber_reply()) > 3) {
            helper.setGone(R.id.tv_reply_5, true);
        } else {
            helper.setGone(R.id.tv_reply_5, false);
        }
        //贴奖励
        switch (item.getLevel()) {
            // Levels "1" to "5" show 100 times the level in coins, and any other value, including
            // "0", hides the label. Switching on a String throws NullPointerException if the level
            // is null.
            case "1":
                helper.setText(R.id.tv_reward, "金币+100")
                        .setGone(R.id.tv_reward, true);
                break;
            case "2":
                helper.setText(R.id.tv_reward, "金币+200")
                        .setGone(R.id.tv_reward, true);
                break;
            case "3":
                helper.setText(R.id.tv_reward, "金币+300")
                        .setGone(R.id.tv_reward, true);
                break;
            case "4":
                helper.setText(R.id.tv_reward, "金币+400")
                        .setGone(R.id.tv_reward, true);
                break;
            case "5":
                helper.setText(R.id.tv_reward, "金币+500")
                        .setGone(R.id.tv_reward, true);
                break;
            default:
                helper.setGone(R.id.tv_reward, false);
                break;
        }

        //设置会员等级
        switch(item.getViplevel()) {
            // Viplevel "0" to "6" each pick their own badge; as with the level switch, a null
            // viplevel throws NullPointerException.
            case "0":
                helper.setImageResource(R.id.iv_vip, R.mipmap.vip_heitie);
                break;
            case "1":
                helper.setImageResource(R.id.iv_vip, R.mipmap.vip_qintong);
                break;
            case "2":
                helper.setImageResource(R.id.iv_vip, R.mipmap.vip_baiyin);
                break;
            case "3":
                helper.setImageResource(R.id.iv_vip, R.mipmap.vip_huangjin);
                break;
            case "4":
                helper.setImageResource(R.id.iv_vip, R.mipmap.vip_bojin);
                break;
            case "5":
                helper.setImageResource(R.id.iv_vip, R.mipmap.vip_zuanshi);
                break;
            case "6":
                helper.setImageResource(R.id.iv_vip, R.mipmap.vip_wangzhe);
                break;
            // Unknown values get the same badge as "0", so iv_vip always gets an image and a
            // reused row never keeps the previous member's badge.
            default:
                helper.setImageResource(R.id.iv_vip, R.mipmap.vip_heitie);
        }

        // Because this runs after the level switch, tv_reward ends INVISIBLE for every item, and
        // the coin text set above stays in the view without being seen. Taps on the VIP badge and
        // the reply count are registered for every row, whatever the rest of the item holds.
        helper.setVisible(R.id.tv_reward,false)
                .addOnClickListener(R.id.iv_vip)
                .addOnClickListener(R.id.tv_reply);

    }

    /**
     * Loads one picture slot with no_png as both the placeholder and the error drawable, so a slot
     * shows no_png while loading, on failure and for a null url. into() cancels the earlier
     * request on the same ImageView, so during fast scrolling a late result from another item does
     * not land in this slot.
     */
    private void setImage(String url, ImageView iv) {
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().error(R.mipmap.no_png).placeholder(R.mipmap.no_png))
                .into(iv);
    }

}
