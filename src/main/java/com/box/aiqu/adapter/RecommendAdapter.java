/*
 * Shows recommended games in a RecyclerView built from a single game_item row type.
 * onBindViewHolder reads the RecommendResult at the bound position, sets the name, loads the cover
 * with Glide, shows the discount corner tag when one is given, and reveals up to six welfare
 * labels. If a listener is registered before binding, taps and long presses are passed to it with
 * the holder's layout position at the time of the event. getItemCount reads the size of the
 * caller's list directly, and no footer is added.
 */
package com.box.aiqu.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.RecommendResult;
import com.box.aiqu.view.CircleBarView;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RecommendResult> mRecommendListData;
    List<String> apkNames = null;

    private OnItemClickListener onItemClickListener;

    /**
     * Receives taps and long presses on rows; it is registered through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Click handlers are attached only in onBindViewHolder, and only while this field is non-null.
     * Rows bound before this call therefore get no handlers until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecommendAdapter(List<RecommendResult> mRecommendListData, Context context) {
        this.context = context;
        this.mRecommendListData = mRecommendListData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false creates the view without adding it.
        // The params are then replaced with match-width and wrap-height.
        View view = LayoutInflater.from(context).inflate(R.layout.game_item, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);

    }

    /**
     * setBackground, used below, requires API 16, hence the JELLY_BEAN target.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every bound holder is marked non-recyclable, so its views are not reused for another
        // position.
        holder.setIsRecyclable(false);

        if (holder instanceof ItemViewHolder) {

            ((ItemViewHolder) holder).tv.setText(mRecommendListData.get(position).getGamename());
            // A non-null cover URL first gets a white background behind the image view before
            // Glide loads into it.
            if (mRecommendListData.get(position).getPic1() != null) {
                ((ItemViewHolder) holder).game_item_sdv.setBackground(ContextCompat.getDrawable(context, R.color.common_white));
            }

            Glide.with(context).load(mRecommendListData.get(position).getPic1()).into(((ItemViewHolder) holder).game_item_sdv);


            //角标
            String box_discount = mRecommendListData.get(position).getBox_discount();
            // Any discount other than the empty string, null included, sets the tag text and makes
            // it visible. An empty string leaves the tag as inflated.
            if (!"".equals(box_discount)) {
                ((ItemViewHolder) holder).rtv_discount.setText(box_discount);
                ((ItemViewHolder) holder).rtv_discount.setVisibility(View.VISIBLE);
            }


            // i starts at 1, so label i receives welfare entry i - 1. For example, three entries
            // reveal labels 1 to 3 with entries 0 to 2. Entries past the sixth match no case and
            // are skipped, and labels beyond the list size keep their inflated visibility.
            for (int i = 1; i <= mRecommendListData.get(position).getFuli().size(); i++) {
                switch (i) {
                    case 1:
                        ((ItemViewHolder)
                                holder).rtv_label1.setText(mRecommendListData.get(position).getFuli().get(i - 1));
                        ((ItemViewHolder)
                                holder).rtv_label1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ((ItemViewHolder)
                                holder).rtv_label2.setText(mRecommendListData.get(position).getFuli().get(i - 1));
                        ((ItemViewHolder)
                                holder).rtv_label2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ((ItemViewHolder)
                                holder).rtv_label3.setText(mRecommendListData.get(position).getFuli().get(i - 1));
                        ((ItemViewHolder)
                                holder).rtv_label3.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        ((ItemViewHolder)
                                holder).rtv_label4.setText(mRecommendListData.get(position).getFuli().get(i - 1));
                        ((ItemViewHolder)
                                holder).rtv_label4.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ((ItemViewHolder)
                                holder).rtv_label5.setText(mRecommendListData.get(position).getFuli().get(i - 1));
                        ((ItemViewHolder)
                                holder).rtv_label5.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        ((ItemViewHolder)
                                holder).rtv_label6.setText(mRecommendListData.get(position).getFuli().get(i - 1));
                        ((ItemViewHolder)
                                holder).rtv_label6.setVisibility(View.VISIBLE);
                        break;
                }

            }



            //如果设置了回调，则设置点击事件
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, so the callback gets the
                        // row's current place rather than the position it had when bound.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning false leaves the long press unconsumed, so lifting the finger
                        // can still deliver the regular tap callback.
                        return false;
                    }
                });
            }

        }
    }


    @Override
    public int getItemCount() {
        return mRecommendListData.size();
    }





    /**
     * Each view is looked up once when the holder is created, and binding then reads these fields
     * instead.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView game_download_tv;
        TextView game_tv_content;
        LinearLayout ll_cishu;
        CircleBarView btn;
        SimpleDraweeView game_item_sdv;

        private TextView rtv_label1;
        private TextView rtv_label2;
        private TextView rtv_label3;
        private TextView rtv_label4;
        private TextView rtv_label5;
        private TextView rtv_label6;

        private TextView rtv_discount;

        public ItemViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv_game_name);
            game_download_tv = view.findViewById(R.id.game_download_tv);
            game_tv_content = view.findViewById(R.id.game_tv_content);

            ll_cishu = view.findViewById(R.id.ll_cishu);
            btn = view.findViewById(R.id.btn_download);
            game_item_sdv = view.findViewById(R.id.game_item_sdv);

            rtv_label1 = view.findViewById(R.id.game_item_label1);
            rtv_label2 = view.findViewById(R.id.game_item_label2);
            rtv_label3 = view.findViewById(R.id.game_item_label3);
            rtv_label4 = view.findViewById(R.id.game_item_label4);
            rtv_label5 = view.findViewById(R.id.game_item_label5);
            rtv_label6 = view.findViewById(R.id.game_item_label6);

            rtv_discount=view.findViewById(R.id.game_item_discount);
        }


    }

}
