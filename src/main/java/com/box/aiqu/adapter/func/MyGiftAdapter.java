/*
 * Lists the user's gift codes in a RecyclerView, with one footer row at the end. The last position
 * is always the footer, and an empty list shows no rows. Each item row shows the card image loaded
 * through Glide, the name, the code in red and the time, plus a copy button. Button taps go to
 * onButtonClick and row taps go to onItemClick. The listener is looked up at click time, so it can
 * be set after binding. The public flag, set by the caller, switches the footer text when the
 * footer binds.
 */
package com.box.aiqu.adapter.func;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.MyGift;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyGift.CBean.ListsBean> datas;
    private Context mContext;

    private static final int TYPE_ITEM = 0, TYPE_FOOTER = 1;

    /**
     * Read only when the footer binds: setting it true shows the no-more-data text the next time
     * the footer binds, and nothing in this class sets it back to false.
     */
    public boolean flag = false;

    //通过构造方法实现数据的传输
    public MyGiftAdapter(List<MyGift.CBean.ListsBean> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    //重写方法，取不同的viewType，便于在onCreateViewHolder中创建不同的ViewHolder
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FooterView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Null until setOnClickItemLitener is called; both click handlers skip the call while it is
     * null.
     */
    private OnItemClickListener onClickItemLitener;

    public void setOnClickItemLitener(OnItemClickListener onClickItemLitener){
        this.onClickItemLitener = onClickItemLitener;
    }

    //加载布局创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_hotbag_item, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        } else return null;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final  int position) {
        if (holder instanceof ItemViewHolder) {
            // Glide receives the context given to the constructor, so image loads are tied to that
            // context's lifecycle.
            Glide.with(mContext).load(datas.get(position).getCard_image()).into(((ItemViewHolder) holder).game_item_sdv);
            ((ItemViewHolder) holder).tv.setText(datas.get(position).getName());//游戏名称
            ((ItemViewHolder) holder).tv3.setText("礼包码："+datas.get(position).getCard_info());
            ((ItemViewHolder) holder).tv3.setTextColor(Color.parseColor("#ec3a3e"));
            ((ItemViewHolder) holder).tv2.setText(datas.get(position).getTime());
            ((ItemViewHolder) holder).btn.setText("复制");
            ((ItemViewHolder) holder).btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemLitener != null){
                        // Arguments come position first, then the whole row view, not the tapped
                        // button.
                        onClickItemLitener.onButtonClick(position,holder.itemView);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemLitener != null){
                        onClickItemLitener.onItemClick(position,holder.itemView);
                    }
                }
            });
        }

        if (holder instanceof FooterViewHolder) {
            // When flag is false the footer's text is not touched, so the holder keeps whatever
            // text it already shows.
            if (flag){
                ((FooterViewHolder) holder).textView.setText("没有更多的数据了");
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv,tv2,tv3;
        Button btn;
        SimpleDraweeView game_item_sdv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.tv = (TextView) itemView.findViewById(R.id.tv_content);
            this.tv2 = (TextView) itemView.findViewById(R.id.game_tv_content);
            this.tv3 = (TextView) itemView.findViewById(R.id.game_tv_size);
            this.btn = (Button) itemView.findViewById(R.id.btn_download);
            this.game_item_sdv = (SimpleDraweeView) itemView.findViewById(R.id.game_item_sdv);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.tv_refresh);
        }
    }

    @Override
    public int getItemCount() {
        // With no gifts there is no footer either; with four gifts the count is 5 and position 4
        // binds as the footer.
        if (datas.size() == 0) {
            return 0;
        }
        return datas.size() + 1;
    }

    public interface OnItemClickListener{
        void onItemClick(int position,View view);
        void onButtonClick(int position,View view);
    }

    /**
     * Only defers to the default behavior; holders keep their click listeners until they are bound
     * again.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
