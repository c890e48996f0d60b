/*
 * Shows a RecyclerView of news messages followed by a single footer row. getItemCount adds the
 * footer only when there is data, getItemViewType marks the last position as the footer, and
 * onCreateViewHolder inflates the matching layout. When the footer binds, it checks whether the
 * entry just before it has an id equal to its lastid. If so, the footer text switches to a
 * no-more-news message.
 */
package com.box.aiqu.adapter;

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

    private List<MessageNewsResult.ListsBean> datas;
    private MessageAdapter.OnItemClickListener clickListener;
    private static final int TYPE_ITEM = 0, TYPE_FOOTER = 1;

    //通过构造方法实现数据的传输
    public MessageAdapter(List<MessageNewsResult.ListsBean> mMessageNewsResultCs) {
        this.datas = mMessageNewsResultCs;
    }

    public void setOnClickListener(MessageAdapter.OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    //重写方法，取不同的viewType，便于在onCreateViewHolder中创建不同的ViewHolder
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FooterView
        if (position + 1 == getItemCount()) {
            // With three messages the count is 4, so position 3 is the footer and positions 0 to 2
            // are items.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    //加载布局创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_layout, null);
            // Layout params are set by hand because inflating with a null parent leaves the view
            // without any; with these params each row fills the list's width.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new MessageAdapter.FooterViewHolder(view);
        } else return null;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final  int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).simpleDraweeView.setImageURI(Uri.parse(datas.get(position).getPic1()));
            ((ItemViewHolder) holder).tv_title.setText(datas.get(position).getPost_title());
            ((ItemViewHolder) holder).tv_gameName.setText(datas.get(position).getPost_keywords());
            ((ItemViewHolder) holder).tv_count.setText(datas.get(position).getId ());
        }

        if (holder instanceof FooterViewHolder) {
            if (datas.size() != 0) {
                // position - 1 is the last data entry, since the footer sits at index
                // datas.size(). The text changes only when that entry's id equals its lastid;
                // otherwise the footer's text is left as it was.
                if (datas.get(position - 1).getId().equals(datas.get(position - 1).getLastid())) {
                    ((FooterViewHolder) holder).textView.setText("没有更多的资讯了");
                }
            }
        }

        // The listener is checked at bind time, so rows bound before setOnClickListener get no
        // click handler until they are bound again. The footer gets a handler too, and it reports
        // position datas.size().
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, footer included; otherwise one extra row is counted
        // for the footer.
        if (datas.size() == 0) {
            return 0;
        }
        return datas.size() + 1;
    }

    //定义接口实现点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView simpleDraweeView;
        private TextView tv_title;
        private TextView tv_gameName;
        private TextView tv_count;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.simpleDraweeView = itemView.findViewById(R.id.message_sdv);
            this.tv_title = itemView.findViewById(R.id.message_tv1);
            this.tv_gameName = itemView.findViewById(R.id.message_tv2);
            this.tv_count = itemView.findViewById(R.id.tv_count);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        public FooterViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.tv_refresh);
        }
    }

}
