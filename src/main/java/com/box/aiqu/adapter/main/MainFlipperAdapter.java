/*
 * Supplies views for a flipping marquee of rebate notices. Each data entry is formatted through
 * the main_rebate string resource, with user name, game name and amount, into a SpannableString.
 * getView shows the text at the same index and opens that entry's game on tap. Data and texts are
 * indexed in parallel, so changes to data go through setData or setNewData, which rebuild the
 * texts.
 */
package com.box.aiqu.adapter.main;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.MarqueeResult;
import com.box.aiqu.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MainFlipperAdapter extends BaseAdapter {
    private List<MarqueeResult.DataBean> data;
    /**
     * Holds one formatted text per data entry, in the same order and size as data.
     */
    private List<SpannableString> spannableStrings;
    private Context mContext;

    /**
     * All marquee texts are formatted here, and setData or setNewData rebuild them so the two
     * lists stay in step.
     */
    public MainFlipperAdapter(List<MarqueeResult.DataBean> data, Context context) {
        this.data = data;
        mContext = context;
        spannableStrings = new ArrayList<>();

        // data must be non-null here. The money value is turned into a string by concatenation
        // before it is formatted.
        for (int i = 0; i < data.size(); i++) {
            String userName = data.get(i).getUsername();
            String gameName = data.get(i).getGamename();
            String money = "" + data.get(i).getMoney();
            String content = String.format(context.getResources().getString(R.string.main_rebate), userName, gameName, money);
            SpannableString spannableString = new SpannableString(content);
            spannableStrings.add(spannableString);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // With no formatted texts the method returns null instead of a view.
        if (spannableStrings.size() == 0){
            return null;
        }
        FlipperViewHolder holder;
        View retval = null;
        // A new row is inflated only when no convertView is offered. The holder kept in the view's
        // tag saves the findViewById lookup when the row is reused.
        if (convertView == null) {
            holder = new FlipperViewHolder();
            retval = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_fanli_scroll_view, null);
            holder.tv = retval.findViewById(R.id.tv_content);
            retval.setTag(holder);
        } else {
            retval = convertView;
            holder = (FlipperViewHolder) retval.getTag();
        }
        holder.tv.setText(spannableStrings.get(i));
        // The listener is replaced on every call, so a reused row always opens the game of its
        // current index i.
        retval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.gotoGame(mContext, data.get(i).getGid(), "", false);
            }
        });
        return retval;
    }

    public List<MarqueeResult.DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list and rebuilds the texts without notifying.
     */
    public void setData(List<MarqueeResult.DataBean> data) {
        this.data = data;
        buildTexts();
    }

    private void buildTexts() {
        spannableStrings = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String money = "" + data.get(i).getMoney();
            String content = String.format(mContext.getResources().getString(R.string.main_rebate), data.get(i).getUsername(), data.get(i).getGamename(), money);
            spannableStrings.add(new SpannableString(content));
        }
    }

    public void setNewData(List<MarqueeResult.DataBean> data) {
        // When a different list is passed, the old list is emptied in place and observers are
        // notified. Then the new list and its texts are installed and observers are notified
        // again. Passing the same list skips the clear.
        if (this.data != data) {
            this.data.clear();
        }
        notifyDataSetChanged();
        this.data = data;
        buildTexts();
        notifyDataSetChanged();

    }

    /**
     * 适配器对应的ViewHolder
     */
    class FlipperViewHolder {
        TextView tv;
    }
}
