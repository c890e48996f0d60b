/*
 * Binds recommended games, read through RecommendGameInterface, into RecyclerView cards with a
 * name, an image and an optional welfare label. Taps and long presses are forwarded to an
 * OnItemClickListener. The list given to the constructor or to setData is kept by reference and
 * read on every bind and count, so it must not be null, and setData by itself does not redraw rows
 * until the adapter is notified. The listener must be set before rows are bound, because click
 * handlers are attached only when it is non-null at bind time.
 */
package com.box.aiqu.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.myinterface.RecommendGameInterface;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class H5RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<? extends RecommendGameInterface> mInterfaceGameData;
    //声明监听器对象
    private OnItemClickListener onItemClickListener;
    private Context context;
    List<String> apkNames = null;

    public H5RecommendAdapter(List<? extends RecommendGameInterface> mInterfaceGameData, Context context) {
        this.context = context;
        this.mInterfaceGameData = mInterfaceGameData;
    }

    //提供set方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //设置数据
    public void setData(List<? extends RecommendGameInterface> mInterfaceGameData) {
        this.mInterfaceGameData = mInterfaceGameData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //与普通的BaseAdapter中的getView方法很像,只不过写了一个ViewHolder静态类.便于复用
        View view = LayoutInflater.from(context).inflate(R.layout.h5_recomand_game_item, parent,false);
        return new ItemViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //设置holder 不会被复用
        holder.setIsRecyclable(false);
            if (holder instanceof ItemViewHolder){
                //获取数据对象
            final RecommendGameInterface recommendGame = mInterfaceGameData.get(position);
            //绑定数据
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // 游戏名称
            itemHolder.tv.setText(recommendGame.getGameNameContent());
                //游戏图片
                final SimpleDraweeView game_item_sdv = itemHolder.game_item_sdv;

                String image=recommendGame.getImageUrlContent();
                // A null image URL skips the Glide load and leaves the image view as it was
                // inflated.
                if (image != null) {
                    Glide.with(context)
                            .load(image)
                            .into(game_item_sdv);
                }

            //设置福利的展示
                String welfare = recommendGame.getWelfareContent();
            // Without welfare text the label is taken out of the layout entirely, not just left
            // blank.
            if (welfare != null) {
                itemHolder.rtv_label1.setText(welfare);
            } else {
                itemHolder.rtv_label1.setVisibility(View.GONE);
            }
            if (onItemClickListener != null) {
                //获取并设置监听
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is read when the click happens rather than captured
                        // at bind time, so the callback gets the row's current place in the list.
                        int layoutPosition = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //获取当前item的position
                        int layoutPosition = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, layoutPosition);
                        // Returning false leaves the long press unconsumed, so the framework may
                        // go on handling it after the callback.
                        return false;
                    }
                });

            }
            //设置层级
                itemHolder.tv_start.bringToFront();

        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that binding reads, so the two stay consistent as
        // long as changes are followed by a notify call.
        return mInterfaceGameData.size();
    }

    //内部静态类
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        //福利标签
        private TextView rtv_label1;
        SimpleDraweeView game_item_sdv;
        private TextView tv_start ;

        public ItemViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_game_name);
            game_item_sdv = (SimpleDraweeView) view.findViewById(R.id.game_item_sdv);
            rtv_label1 = (TextView) view.findViewById(R.id.game_item_label1);
            tv_start = (TextView) view.findViewById(R.id.h5_start);
        }
    }

    //创建监听器接口(内部接口)
    public interface OnItemClickListener {
        /**
         * Position is the layout position read at the moment the event fires.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }


}
