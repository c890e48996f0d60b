/*
 * Shows the news entries of one MessageNewsResult in a RecyclerView, one row per element of
 * getLists(), with a single view type and no footer. Rows use the same item layout and view ids as
 * the news list adapter. Clicks are forwarded with the bound position to a listener set through
 * setOnClickListener.
 */
package com.box.aiqu.adapter.main;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.MessageNewsResult;
import com.facebook.drawee.view.SimpleDraweeView;

public class GameDetailsMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The whole result object is kept, and getLists() is read on every count and bind, so the rows
     * follow whatever list the object holds at that moment.
     */
    private MessageNewsResult datas = null;
    //2、定义一个监听的接口
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    private OnItemClickListener clickListener;

    //3、定义一个设置监听器的方法
    public void setOnClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }
    public GameDetailsMessageAdapter(MessageNewsResult  datas) {
        this.datas = datas;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // There is only one view type, so viewType is ignored; the view gets full-width params
            // because it is inflated with a null root.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_layout, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //将数据显示在item布局上
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The image address is parsed into a Uri for the drawee view, and the entry's id is
            // shown as the count text.
            itemHolder.simpleDraweeView.setImageURI(Uri.parse(datas.getLists().get(position).getPic1()));
            itemHolder.tv_title.setText(datas.getLists().get(position).getPost_title());
            itemHolder.tv_gameName.setText(datas.getLists().get(position).getPost_keywords());
            itemHolder.tv_count.setText(datas.getLists().get(position).getId());
        }



        //5、对RecyclerView的每个item进行监听
        if(clickListener != null){
            // The listener receives the position captured when this row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(holder.itemView,position);
                }
            });
        }
    }

    /**
     *  RecyclerView显示的条数就是lists的长度
     */
    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, since no footer slot is added.
        return  datas.getLists().size();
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



}
