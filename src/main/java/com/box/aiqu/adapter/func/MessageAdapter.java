/*
 * Shows a list of news entries (MessageNewsResult.ListsBean) in a RecyclerView and adds one footer
 * row after the data whenever the list is non-empty. getItemCount adds the footer slot, and
 * getItemViewType marks the last position as that footer. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills entry rows or changes the footer text once the final entry's
 * id equals its own lastid. The constructor keeps the caller's list by reference, so callers that
 * change it must notify the adapter.
 */
package com.box.aiqu.adapter.func;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.MessageNewsResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller; positions 0 to size-1 index into it, and the footer at position size
     * has no entry.
     */
    private List<MessageNewsResult.ListsBean> datas = null;

    //判断item类型，foot_view和item_view
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;


    public MessageAdapter(List<MessageNewsResult.ListsBean> datas) {
        this.datas = datas;

    }

    //2、定义一个监听的接口
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    private OnItemClickListener clickListener;

    //3、定义一个设置监听器的方法
    public void setOnClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    //底部view有一个就好
    @Override
    public int getItemViewType(int position) {
        // The footer is the last adapter position, which equals datas.size(); with three entries
        // the count is 4 and position 3 returns TYPE_FOOTER.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //item_view
        if (viewType == TYPE_ITEM) {
            // With a null root the XML root's layout params are dropped, so the next line gives
            // the row full width and wrap height explicitly.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_layout, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }
        //foot_view
        else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        }
        //这个没有任何作用
        return null;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //将数据显示在item布局上
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Every ItemViewHolder position is below datas.size(), because only the last position
            // is a footer, so get(position) stays in range.
            itemHolder.simpleDraweeView.setImageURI(Uri.parse(datas.get(position).getPic1()));
            itemHolder.tv_title.setText(datas.get(position).getPost_title());
            itemHolder.tv_gameName.setText(datas.get(position).getPost_keywords());
            itemHolder.tv_count.setText(datas.get(position).getId());
        }

        //最后一条数据的id等于lastid时，就显示"没有更多的资讯了"
        if (holder instanceof FooterViewHolder && datas.size() != 0) {
            // The footer is at position == datas.size(), so position - 1 is the last entry; the
            // text changes only when that entry's id equals its lastid, and otherwise the layout's
            // default text stays.
            if (datas.get(position - 1).getId().equals(datas.get(position - 1).getLastid())) {

                ((FooterViewHolder) holder).textView.setText("没有更多的资讯了");
            }

        }
        //5、对RecyclerView的每个item进行监听
        if(clickListener != null){
            // Set on both item and footer rows; position is captured at bind time, so the listener
            // receives the position from the most recent bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(holder.itemView,position);
                }
            });
        }
    }

    /**
     *  RecyclerView判断显示的条数，如果没数据就显示0条，否则就datas长度+1(多了个底部状态栏item)
     */
    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, so a lone footer never appears; otherwise there is one extra
        // row, e.g. 10 entries give 11.
        return datas.size() == 0 ? 0 : datas.size() + 1;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView simpleDraweeView;
        private TextView tv_title;
        private TextView tv_gameName;
        private TextView tv_count;

        public ItemViewHolder(View view) {
            super(view);
            simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.message_sdv);
            tv_title = (TextView) view.findViewById(R.id.message_tv1);
            tv_gameName = (TextView) view.findViewById(R.id.message_tv2);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public FooterViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_refresh);
        }
    }

}
