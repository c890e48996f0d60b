/*
 * RecyclerView adapter for a game list that, in mode 0, adds a footer row after the data for the
 * load-more or end-of-list state. getItemCount adds the extra slot and getItemViewType marks the
 * last slot as the footer. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills either a game row or the footer. The footer switches to an end-of-list message when the
 * last loaded game's id equals the lastid carried by the first game. Row clicks go to an optional
 * listener, which is read at bind time.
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
import android.widget.Button;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.AllGameResult;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AllGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private static final String TAG = "AllGameAdapter";

    List<String> apkNames = null;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Receives the clicked row view, its current layout position and the bean captured when the
     * row was bound.
     */
    public interface OnItemClickListener{
        void onItemClick(View v, int pos, AllGameResult.ListsBean bean);
    }

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder checks the
     * listener while binding.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener=listener;
    }

    private Context context;

    /**
     * The list is kept by reference, so changes to it show after a notify call. A type of 0 turns
     * the footer slot on.
     */
    public AllGameAdapter(Context context, List<AllGameResult.ListsBean> mAllSearchResultData, int type) {
        this.context = context;
        this.mAllSearchResultData = mAllSearchResultData;
        this.type = type;
    }

    private List<AllGameResult.ListsBean> mAllSearchResultData;
    // 0 时在列表末尾显示页脚
    private int type;

    @Override
    public int getItemCount(){
        // In mode 0 the count is the data size plus one footer slot, so 10 games give 11. An empty
        // list gives 0, so a footer never shows on its own. Other modes return the plain size.
        if (type==0){
            return mAllSearchResultData.size() != 0 ?mAllSearchResultData.size()+1 : 0 ;
        }else {
            return mAllSearchResultData.size() != 0 ?mAllSearchResultData.size() : 0 ;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last slot only in mode 0. With 10 games, position 10 is the footer and
        // positions 0–9 are games.
        if ((position + 1 == getItemCount()) && (type == 0)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // The row is inflated without a parent, so full-width and wrap-content layout params
            // are set by hand.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_game_item, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        } else if ((viewType == TYPE_FOOTER) && (type == 0)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Holders are marked non-recyclable, so per-row visibility and listeners set below are not
        // carried over into another position's row.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            // A white background is placed behind the icon only when an icon URL exists.
            if (mAllSearchResultData.get(position).getPic1() != null) {
                ((ItemViewHolder) holder).simpleDraweeView.setBackground(ContextCompat.getDrawable(context, R.color.common_white));
            }
            Glide.with(context).load(mAllSearchResultData.get(position).getPic1()).into(((ItemViewHolder) holder).simpleDraweeView);
            ((ItemViewHolder) holder).textView.setText(mAllSearchResultData.get(position).getGamename());
            String discount = mAllSearchResultData.get(position).getBox_discount();
            //种类

            if (mAllSearchResultData.get(position).getCellAbstract()!=null){
                ((ItemViewHolder) holder).tv_type.setText(mAllSearchResultData.get(position).getCellAbstract());
            }
            // A null or empty discount hides the badge. Any other value is shown and the badge
            // made visible again.
            if (discount== null || "".equals(discount)){
                ((ItemViewHolder) holder).rtv_discount.setVisibility(View.GONE);
            }else {
                ((ItemViewHolder) holder).rtv_discount.setText(discount);
                ((ItemViewHolder) holder).rtv_discount.setVisibility(View.VISIBLE);
            }
            //标签部分
            if (mAllSearchResultData.get(position).getFuli()!=null){
                int size = mAllSearchResultData.get(position).getFuli().size();
                // Labels follow the exact count: 1 to 3 entries show that many labels. Zero
                // entries or more than three fall to the default branch, so four entries hide all
                // three labels.
                switch (size){
                    case 3:
                        //标签文字
                        ((ItemViewHolder) holder).rtv_label1.setText(mAllSearchResultData.get(position).getFuli().get(0));
                        ((ItemViewHolder) holder).rtv_label2.setText(mAllSearchResultData.get(position).getFuli().get(1));
                        ((ItemViewHolder) holder).rtv_label3.setText(mAllSearchResultData.get(position).getFuli().get(2));
                        ((ItemViewHolder) holder).rtv_label1.setVisibility(View.VISIBLE);           // 可见
                        ((ItemViewHolder) holder).rtv_label2.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label3.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ((ItemViewHolder) holder).rtv_label1.setText(mAllSearchResultData.get(position).getFuli().get(0));
                        ((ItemViewHolder) holder).rtv_label2.setText(mAllSearchResultData.get(position).getFuli().get(1));
                        ((ItemViewHolder) holder).rtv_label1.setVisibility(View.VISIBLE);           // 可见
                        ((ItemViewHolder) holder).rtv_label2.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label3.setVisibility(View.GONE);             // 不可见
                        break;
                    case 1:
                        ((ItemViewHolder) holder).rtv_label1.setText(mAllSearchResultData.get(position).getFuli().get(0));
                        ((ItemViewHolder) holder).rtv_label1.setVisibility(View.VISIBLE);           // 可见
                        ((ItemViewHolder) holder).rtv_label2.setVisibility(View.GONE);             // 不可见
                        ((ItemViewHolder) holder).rtv_label3.setVisibility(View.GONE);
                        break;
                    default:
                        //标签隐藏
                        ((ItemViewHolder) holder).rtv_label1.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label2.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label3.setVisibility(View.GONE);
                }
            }

            //添加viewHolder点击
            if (mOnItemClickListener!=null){
                // The handler passes the current layout position but the bean from the bound
                // position. Both are the same unless the list shifts after binding.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView,holder.getLayoutPosition(),mAllSearchResultData.get(position));
                    }
                });
            }


        }
        if (holder instanceof FooterViewHolder) {
            // The footer sits at index size, so position - 1 is the last game loaded. When that
            // game's id equals the first game's lastid, the end-of-list text is set; otherwise the
            // layout's own text stays.
            if (type == 0 && mAllSearchResultData.size() != 0){
                if (mAllSearchResultData.get(0).getLastid().equals(mAllSearchResultData.get(position - 1).getId())) {
                    ((FooterViewHolder) holder).textView.setText("没有更多的游戏了");
                }
            }
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only assigns values.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView simpleDraweeView;
        private TextView textView;
        private Button button;
        private TextView rtv_label1;
        private TextView rtv_label2;
        private TextView rtv_label3;
        private TextView tv_type;
        private TextView rtv_discount;

        public ItemViewHolder(View view) {
            super(view);
            simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.game_item_sdv);
            textView = (TextView) view.findViewById(R.id.tv_game_name);
            button = (Button) view.findViewById(R.id.btn_download);
            rtv_label1 = (TextView) view.findViewById(R.id.game_item_label1);
            rtv_label2 = (TextView) view.findViewById(R.id.game_item_label2);
            rtv_label3 = (TextView) view.findViewById(R.id.game_item_label3);
            tv_type = (TextView) view.findViewById(R.id.game_item_style);
            rtv_discount = (TextView) view.findViewById(R.id.game_item_discount);
        }
    }

    /**
     * Holds the footer's single text view, whose text onBindViewHolder may replace with the
     * end-of-list message.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public FooterViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_refresh);
        }
    }
}
