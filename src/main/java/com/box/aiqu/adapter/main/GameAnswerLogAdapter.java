/*
 * Binds questions from an answer log into list rows through BaseQuickAdapter. Each row shows the
 * question and up to two reply previews, each cut to 17 characters plus an ellipsis when longer
 * than 18. It also shows a reply count with the number in red and a short date taken from the
 * creation time. A null reply list hides the reply rows and the date, shows a placeholder and
 * returns early.
 */
package com.box.aiqu.adapter.main;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.box.aiqu.R;
import com.box.aiqu.domain.AnswerLogResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameAnswerLogAdapter extends BaseQuickAdapter<AnswerLogResult.CBean.ListsBean, BaseViewHolder> {

    /**
     * Declared in this class and set from the constructor.
     */
    private Context mContext;

    public GameAnswerLogAdapter(int layoutResId, @Nullable List<AnswerLogResult.CBean.ListsBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerLogResult.CBean.ListsBean item) {
        helper.setText(R.id.tv_answer,item.getContent());
        // A null list returns right away, so the count and date steps below are skipped.
        if (item.getListscomments() == null){
            helper.setGone(R.id.rl_reply1,false);
            helper.setGone(R.id.rl_reply2,false);
            helper.setText(R.id.tv_answer_count,"暂无回答快去帮帮他Ta~");
            helper.setGone(R.id.tv_reply_time,false);
            return;
        }
        if (item.getListscomments().size() == 0){
            helper.setGone(R.id.rl_reply1,false);
            helper.setGone(R.id.rl_reply2,false);
            helper.setText(R.id.tv_answer_count,"暂无回答快去帮帮他Ta~");
            helper.setGone(R.id.tv_reply_time,false);
        }else if (item.getListscomments().size() == 1){
            // Only text longer than 18 characters is cut; a 20-character reply becomes its first
            // 17 characters plus an ellipsis, while an 18-character one is shown whole.
            if (item.getListscomments().get(0).getContent().length() > 18){
                helper.setText(R.id.tv_reply1,item.getListscomments().get(0).getContent().substring(0,17)+"...");
            }else {
                helper.setText(R.id.tv_reply1,  item.getListscomments().get(0).getContent());
            }
            // The first reply row and the date are shown; the second reply row is hidden.
            helper.setGone(R.id.rl_reply1,true);
            helper.setGone(R.id.rl_reply2,false);
            helper.setGone(R.id.tv_reply_time,true);
        }else {
            // With two or more replies, both reply rows and the date are shown; replies past the
            // second are not previewed.
            helper.setGone(R.id.rl_reply1,true);
            helper.setGone(R.id.rl_reply2,true);
            helper.setGone(R.id.tv_reply_time,true);
            if (item.getListscomments().get(0).getContent().length() >18){
                helper.setText(R.id.tv_reply1,item.getListscomments().get(0).getContent().substring(0,17)+"...");
            }else {
                helper.setText(R.id.tv_reply1,  item.getListscomments().get(0).getContent());
            }
            if (item.getListscomments().get(1).getContent().length() > 18){
                helper.setText(R.id.tv_reply2,item.getListscomments().get(1).getContent().substring(0,17)+"...");
            }else {
                helper.setText(R.id.tv_reply2,  item.getListscomments().get(1).getContent());
            }
        }
        String str = "共"+item.getNumber_reply()+"条玩家回答";
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // The span runs from index 1 to the index of the counter character; for "共12条玩家回答" that is
        // indices 1 to 3, so just "12" is red.
        spannableString.setSpan(colorSpan, 1, str.indexOf("条"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_answer_count,spannableString);

        // Takes characters 5 through 9 of the creation time; for a value that starts with a
        // four-digit year and dashes, that is the month and day.
        helper.setText(R.id.tv_reply_time,item.getCreatetime().substring(5,10));
    }
}
