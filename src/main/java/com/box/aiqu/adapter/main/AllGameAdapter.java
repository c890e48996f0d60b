/*
 * Lists games (AllGameResult.ListsBean) in a RecyclerView, with a footer row that exists only when
 * the constructor's type is 0. getItemCount and getItemViewType both test type, so type 0 gives
 * size + 1 rows with the footer last, and any other type gives game rows only. Each game row shows
 * an icon, name, abstract, an optional discount badge and up to three welfare labels from getFuli,
 * and forwards clicks together with that row's bean. Every bind marks the holder as not
 * recyclable.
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
import android.widget.Button;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.AllGameResult;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AllGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //判断item类型，foot_view和item_view
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;
    /**
     * Used for the Glide loads and to resolve the white background drawable.
     */
    private Context context;
    List<String> apkNames = null;
    private List<AllGameResult.ListsBean> mAllSearchResultData;
    /**
     * 0 enables the footer row; any other value shows game rows only.
     */
    private int type;
    private static final String TAG = "AllGameAdapter";

    public AllGameAdapter(Context context, List<AllGameResult.ListsBean> mAllSearchResultData, int type) {
        this.context = context;
        this.mAllSearchResultData = mAllSearchResultData;
        this.type = type;
    }

    //2、定义一个监听的接口
    public interface OnItemClickListener {
        /**
         * Receives the clicked row view, its layout position and the bean bound to that row.
         */
        void onItemClick(View view, int position, AllGameResult.ListsBean bean);
    }

    private OnItemClickListener mOnItemClickListener;


    //3、定义一个设置监听器的方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;

    }

    /**
     * RecyclerView判断显示的条数，如果没数据就显示0条，否则就datas长度+1(多了个底部状态栏item)
     */
    @Override
    public int getItemCount() {
        if (type == 0) {
            // Example: 8 games with type 0 give 9 rows, the ninth being the footer; an empty list
            // gives 0 rows, not a lone footer.
            return mAllSearchResultData.size() == 0 ? 0 : mAllSearchResultData.size() + 1;
        } else {
            // Both branches yield the list size, so a non-zero type always returns exactly size
            // rows.
            return mAllSearchResultData.size() == 0 ? 0 : mAllSearchResultData.size();
        }

    }

    //底部view有一个就好
    @Override
    public int getItemViewType(int position) {
        // Requiring type == 0 keeps the last row a game row when no footer slot was counted.
        if (position + 1 == getItemCount() && type == 0) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //item_view
        if (viewType == TYPE_ITEM) {


            // Inflated with a null root, so the next line supplies full-width, wrap-height params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_game_item, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            return new ItemViewHolder(view);
        }
        //foot_view
        else if (viewType == TYPE_FOOTER && type == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        }
        //这个没有任何作用
        return null;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

//防止复用
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // The white background goes only behind rows that have an icon address; Glide then
            // loads pic1 into the same view.
            if (mAllSearchResultData.get(position).getPic1() != null) {
                itemHolder.simpleDraweeView.setBackground(ContextCompat.getDrawable(context, R.color.common_white));

            }
            Glide.with(context).load(mAllSearchResultData.get(position).getPic1()).into(itemHolder.simpleDraweeView);
            itemHolder.textView.setText(mAllSearchResultData.get(position).getGamename());
            final String box_discount = mAllSearchResultData.get(position).getBox_discount();
            // When the abstract is null, the field keeps whatever text it already had.
            if (mAllSearchResultData.get(position).getCellAbstract() != null) {
                itemHolder.tv_type.setText(mAllSearchResultData.get(position).getCellAbstract());

            }

            // A null or empty discount hides the badge; any other string is shown, e.g. "8.5"
            // makes the badge visible with that text.
            if (box_discount == null || "".equals(box_discount)) {
                itemHolder.rtv_discount.setVisibility(View.GONE);
            } else {
                itemHolder.rtv_discount.setText(box_discount);
                itemHolder.rtv_discount.setVisibility(View.VISIBLE);

            }
            // A null fuli list leaves the three labels as they were. Sizes 1 to 3 fill and show
            // that many labels in order and hide the rest; size 0 or more than 3 hides all three.
            if (mAllSearchResultData.get(position).getFuli() != null) {
                switch (mAllSearchResultData.get(position).getFuli().size()) {
                    case 1:

                        itemHolder.rtv_label1.setText(mAllSearchResultData.get(position).getFuli().get(0));
                        itemHolder.rtv_label1.setVisibility(View.VISIBLE);
                        itemHolder.rtv_label2.setVisibility(View.GONE);
                        itemHolder.rtv_label3.setVisibility(View.GONE);
                        break;
                    case 2:
                        itemHolder.rtv_label1.setText(mAllSearchResultData.get(position).getFuli().get(0));
                        itemHolder.rtv_label2.setText(mAllSearchResultData.get(position).getFuli().get(1));
                        itemHolder.rtv_label1.setVisibility(View.VISIBLE);
                        itemHolder.rtv_label2.setVisibility(View.VISIBLE);
                        itemHolder.rtv_label3.setVisibility(View.GONE);
                        break;
                    case 3:
                        itemHolder.rtv_label1.setText(mAllSearchResultData.get(position).getFuli().get(0));
                        itemHolder.rtv_label2.setText(mAllSearchResultData.get(position).getFuli().get(1));
                        itemHolder.rtv_label3.setText(mAllSearchResultData.get(position).getFuli().get(2));
                        itemHolder.rtv_label1.setVisibility(View.VISIBLE);
                        itemHolder.rtv_label2.setVisibility(View.VISIBLE);
                        itemHolder.rtv_label3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        itemHolder.rtv_label1.setVisibility(View.GONE);
                        itemHolder.rtv_label2.setVisibility(View.GONE);
                        itemHolder.rtv_label3.setVisibility(View.GONE);
                        break;
                }
            }

            //5、对RecyclerView的每个item进行监听
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read from the holder at click time, while the bean comes
                        // from the position captured when the row was bound.
                        mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition(), mAllSearchResultData.get(position));
                    }
                });
            }
        }
        //最后一条数据的id等于lastid时，就显示"没有更多的游戏了"
        if (holder instanceof FooterViewHolder && type == 0) {
            if (mAllSearchResultData.size() != 0) {
                // Compares the lastid carried by the first game with the id of the last game; when
                // they are equal the footer shows its end-of-list text, and otherwise it keeps the
                // layout's text.
                if (mAllSearchResultData.get(0).getLastid().equals(mAllSearchResultData.get(position - 1).getId())) {

                    ((FooterViewHolder) holder).textView.setText("没有更多的游戏了");
                }
            }

        }


    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Adds nothing to the default recycling behaviour.
        super.onViewRecycled(holder);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private SimpleDraweeView simpleDraweeView;
        private Button button;
        private TextView tv_type;
        //礼包标签的view
        private TextView rtv_label1, rtv_label2, rtv_label3;
        /**
         * The discount badge, shown or hidden according to box_discount.
         */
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


    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public FooterViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_refresh);
        }
    }
}
