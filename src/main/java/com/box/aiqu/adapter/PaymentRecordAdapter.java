/*
 * Displays payment records in a RecyclerView, adding one footer row after the records whenever the
 * list is not empty. getItemCount and getItemViewType together make the last position the footer.
 * onCreateViewHolder inflates either the record layout or the footer layout for that type.
 * onBindViewHolder fills the four text fields of a record row, or sets the footer text once the
 * last record has been reached. The adapter keeps a reference to the caller's list rather than a
 * copy.
 */
package com.box.aiqu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.PayRecordsResult;

import java.util.List;

public class PaymentRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PayRecordsResult.DataBean.ListsBean> lists;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public PaymentRecordAdapter(Context context, List<PayRecordsResult.DataBean.ListsBean> lists) {
        this.context = context;
        this.lists = lists;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // The layout is inflated with a null root, so it gets no parent params. Setting
            // RecyclerView.LayoutParams here makes the row fill the width and wrap its height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item, null);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            return new FooterViewHolder(view);
        }
        // getItemViewType returns only TYPE_ITEM or TYPE_FOOTER, so this adapter's own types never
        // reach this line.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bound holder is marked non-recyclable, so RecyclerView does not reuse it for
        // another position.
        holder.setIsRecyclable(false);

        if (holder instanceof ItemViewHolder) {

            ((ItemViewHolder) holder).tv_time.setText(lists.get(position).getTime());
            ((ItemViewHolder) holder).tv_money.setText(lists.get(position).getMoney());
            ((ItemViewHolder) holder).tv_payway.setText(lists.get(position).getOther());
            ((ItemViewHolder) holder).tv_state.setText(lists.get(position).getState());


        }

        if (holder instanceof FooterViewHolder) {

            // The footer sits at index lists.size(), so position - 1 is the last record. For
            // example, with three records the footer is at 3 and lists.get(2).getId() is compared
            // against the first record's getLastid(). Only a match sets the no-more-records text;
            // otherwise the footer keeps its inflated text.
            if (lists.size() == 0) {

            } else if (lists.get(0).getLastid().equals(lists.get(position - 1).getId())) {

                ((FooterViewHolder) holder).textView.setText("没有更多的记录了");
            }

        }

    }


    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, not even the footer. Otherwise one extra slot is
        // added, so 5 records give positions 0 to 5.
        if (lists.size() == 0) {
            return 0;
        }
        return lists.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 6 items, position 5 gives 5 + 1 == 6 and returns
        // TYPE_FOOTER, while positions 0 to 4 return TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_money;
        private TextView tv_payway;
        private TextView tv_state;

        public ItemViewHolder(View view) {
            super(view);

            tv_time = view.findViewById(R.id.tv_time);
            tv_money = view.findViewById(R.id.tv_money);
            // tv_payway is bound to the view with id tv_paypay and shows the record's getOther
            // value.
            tv_payway = view.findViewById(R.id.tv_paypay);
            tv_state = view.findViewById(R.id.tv_state);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public FooterViewHolder(View view) {
            super(view);

            textView = view.findViewById(R.id.tv_refresh);
        }
    }

}
