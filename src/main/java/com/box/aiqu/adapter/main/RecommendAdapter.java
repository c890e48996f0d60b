/*
 * Shows recommended games from a list of RecommendResult in a RecyclerView, with one row type and
 * no footer. Each bind fills the game name, loads pic1 with Glide, shows the discount badge unless
 * the discount is an empty string, and reveals up to six welfare labels from getFuli. Clicks and
 * long clicks go to one listener, and both carry the holder's layout position as read when the
 * event happens. Every bind marks the holder as not recyclable.
 */
package com.box.aiqu.adapter.main;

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

    /**
     * Used for inflating rows, for the Glide loads and for the white background drawable.
     */
    private Context context;
    /**
     * Kept by reference; the row count is its size.
     */
    private List<RecommendResult> mRecommendListData;
   List<String> apkNames = null;

    public RecommendAdapter(List<RecommendResult> mRecommendListData, Context context) {
        this.context = context;
        this.mRecommendListData = mRecommendListData;
    }


    //2、定义一个监听的接口
    public interface OnItemClickListener{
        void onItemClick(View view, int position);

        /**
         * Called on a long press; onLongClick returns false whatever this method does.
         */
        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    //3、定义一个设置监听器的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



            // Inflated against the parent with attachToRoot false, then its params are replaced
            // with full width and wrap height.
            View view = LayoutInflater.from(context).inflate(R.layout.game_item, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);


    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

//防止复用
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {

            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            itemHolder.tv.setText(mRecommendListData.get(position).getGamename());
            // The white background goes only behind rows that have an icon address.
            if (mRecommendListData.get(position).getPic1() != null) {
                itemHolder.game_item_sdv.setBackground(ContextCompat.getDrawable(context, R.color.common_white));

            }
            Glide.with(context).load(mRecommendListData.get(position).getPic1()).into(itemHolder.game_item_sdv);
            String box_discount = mRecommendListData.get(position).getBox_discount();
            // Only an exact empty string skips the badge; a null discount also takes this branch,
            // so it sets null text and shows the badge.
            if (!"".equals(box_discount)) {
                itemHolder.rtv_discount.setText(box_discount);
                itemHolder.rtv_discount.setVisibility(View.VISIBLE);

            }
            // i runs from 1 to the list size, and case i fills label i from element i-1, e.g.
            // three entries show labels 1 to 3; entries after the sixth reach default and are not
            // shown.
            for (int i = 1; i <= mRecommendListData.get(position).getFuli().size(); i++) {
                switch (i) {
                    case 1:
                        itemHolder.rtv_label1.setText(mRecommendListData.get(position).getFuli().get(0));
                        itemHolder.rtv_label1.setVisibility(View.VISIBLE);
                        break;
                    case 2:

                        itemHolder.rtv_label2.setText(mRecommendListData.get(position).getFuli().get(1));
                        itemHolder.rtv_label2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        itemHolder.rtv_label3.setText(mRecommendListData.get(position).getFuli().get(2));
                        itemHolder.rtv_label3.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        itemHolder.rtv_label4.setText(mRecommendListData.get(position).getFuli().get(3));
                        itemHolder.rtv_label4.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        itemHolder.rtv_label5.setText(mRecommendListData.get(position).getFuli().get(4));
                        itemHolder.rtv_label5.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        itemHolder.rtv_label6.setText(mRecommendListData.get(position).getFuli().get(5));
                        itemHolder.rtv_label6.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Read when the click happens, so the reported position reflects the
                        // current layout rather than the value at bind time.
                        int layoutPosition = holder.getLayoutPosition();

                        onItemClickListener.onItemClick(holder.itemView, layoutPosition);

                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int layoutPosition = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, layoutPosition);

                        // Returning false leaves the long press unconsumed, so the click listener
                        // also fires when the press is released.
                        return false;
                    }
                });
            }

        }
    }





    @Override
    public int getItemCount() {
        // No footer row is added here; the row count equals the list size.
        return mRecommendListData.size();
    }

    /**
     * Static, so holders hold no reference to the adapter.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView game_download_tv;
        TextView game_tv_content;
        LinearLayout ll_cishu;
        CircleBarView btn;
        SimpleDraweeView game_item_sdv;
        //礼包标签的view
        private TextView rtv_label1, rtv_label2, rtv_label3, rtv_label4, rtv_label5, rtv_label6;
        /**
         * The discount badge, made visible only for a discount that is not an empty string.
         */
        private TextView rtv_discount;

        public ItemViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_game_name);
            game_download_tv = (TextView) view.findViewById(R.id.game_download_tv);
            game_tv_content = (TextView) view.findViewById(R.id.game_tv_content);
            ll_cishu = (LinearLayout) view.findViewById(R.id.ll_cishu);
            btn = (CircleBarView) view.findViewById(R.id.btn_download);
            game_item_sdv = (SimpleDraweeView) view.findViewById(R.id.game_item_sdv);
            rtv_label1 = (TextView) view.findViewById(R.id.game_item_label1);
            rtv_label2 = (TextView) view.findViewById(R.id.game_item_label2);
            rtv_label3 = (TextView) view.findViewById(R.id.game_item_label3);
            rtv_label4 = (TextView) view.findViewById(R.id.game_item_label4);
            rtv_label5 = (TextView) view.findViewById(R.id.game_item_label5);
            rtv_label6 = (TextView) view.findViewById(R.id.game_item_label6);
            rtv_discount = (TextView) view.findViewById(R.id.game_item_discount);
        }
    }
}
