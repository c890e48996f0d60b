/*
 * Binds a list of RecommendGameInterface items into rows inflated from shoye_recomand_game_item,
 * each showing a game name, an image loaded through Glide, an optional label and a red label text.
 * The list comes from the constructor or setData and is read by position in onBindViewHolder and
 * getItemCount. Click and long-click events reach the optional OnItemClickListener, which is
 * attached to a row only while it is being bound, so the listener has to be set before binding for
 * rows to respond.
 */
package com.box.aiqu.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.myinterface.RecommendGameInterface;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ShouYeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private OnItemClickListener onItemClickListener;
    List<String> apkNames = null;
    /**
     * Read by position during binding; only the interface getters are used, so any subtype list
     * works, but it must be non-null before getItemCount is called.
     */
    private List<? extends RecommendGameInterface> mInterfaceGameData;

    public ShouYeRecommendAdapter(List<? extends RecommendGameInterface> objects, Context context) {

        this.context = context;
        this.mInterfaceGameData = objects;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Swaps the backing list without notifying the RecyclerView, so the new data appears only
     * after the caller triggers a notify or a rebind.
     */
    public void setData(List<? extends RecommendGameInterface> data) {
        mInterfaceGameData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false keeps the layout params declared on the
        // item's root view.
        View view = LayoutInflater.from(context).inflate(R.layout.shoye_recomand_game_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder is taken out of the recycle pool, so its views are not handed to another
        // position.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            RecommendGameInterface rgi = mInterfaceGameData.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            itemHolder.tv.setText(rgi.getGameNameContent());
            SimpleDraweeView game_item_sdv = itemHolder.game_item_sdv;
            String imageUrlContent = rgi.getImageUrlContent();
            // A null URL skips the Glide load and leaves the view's current image in place.
            if (imageUrlContent != null) {

                Glide.with(context).load(imageUrlContent).into(game_item_sdv);

            }
            String biaoQian = rgi.getBiaoQian();
            // An empty or null label hides the label view entirely (GONE), so it takes no space in
            // the row.
            if (!TextUtils.isEmpty(biaoQian)) {

                itemHolder.rtv_label1.setText(biaoQian);
                itemHolder.rtv_label1.setVisibility(View.VISIBLE);
            } else {
                itemHolder.rtv_label1.setVisibility(View.GONE);
            }

            itemHolder.mTvRedLabel.setText(rgi.getSdbqContent());

            // 如果设置了回调，则设置点击事件
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time, so
                        // it stays correct after items shift.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning false leaves the long press unconsumed, so releasing the
                        // finger may also deliver a normal click.
                        return false;
                    }
                });
            }

        }

    }


    @Override
    public int getItemCount() {
        return mInterfaceGameData.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv;
        SimpleDraweeView game_item_sdv;
        private TextView rtv_label1;
        TextView mTvRedLabel;

        public ItemViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_game_name);
            game_item_sdv = (SimpleDraweeView) view.findViewById(R.id.game_item_sdv);
            rtv_label1 = (TextView) view.findViewById(R.id.game_item_label1);
            mTvRedLabel = (TextView) view.findViewById(R.id.tv_red_label);

        }
    }

}
