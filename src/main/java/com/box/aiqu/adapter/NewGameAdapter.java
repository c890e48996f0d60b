/*
 * Feeds a RecyclerView with game rows from a list of AllGameResult.ListsBean, inflating each row
 * from the layout passed to the constructor. The type value chosen at construction decides whether
 * a footer row follows the data: for 0 and 4, getItemCount adds one slot and getItemViewType marks
 * that last slot as the footer. onBindViewHolder fills each row with icon, name, summary, discount
 * tag and up to three welfare labels. For type 0 it also sets the footer's text when the last
 * item's lastid equals its id. A listener set through setOnItemClickListener is attached to rows
 * only as they are bound.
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
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.AllGameResult;
import com.box.aiqu.view.CircleBarView;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 首页，最新网游，安卓单机，苹果mu的适配器
 */
public class NewGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder to pick the
     * layout and holder class.
     */
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    private List<AllGameResult.ListsBean> datas;
    private Context context;

    /**
     * Mode flag: 0 and 4 enable the trailing footer row, and any other value shows data rows only;
     * layout is the resource inflated for every data row.
     */
    private int type;
    private int layout;

    public NewGameAdapter(Context context, List<AllGameResult.ListsBean> datas, int type, int layout) {
        this.context = context;
        this.datas = datas;
        this.type = type;
        this.layout = layout;
    }


    List<String> apkNames = null;

    @Override
    public int getItemCount() {
        // For types without a footer the count is just the data size. For types 0 and 4 an empty
        // list still yields 0, so the footer never shows alone; 5 items give 6 slots, the sixth
        // being the footer.
        if (type != 0 && type != 4) {
            return datas.size() == 0 ? 0 : datas.size();
        } else {
            return datas.size() == 0 ? 0 : datas.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot can be a footer, and only for types 0 and 4; for other types the last
        // slot stays an ordinary data row.
        if ((position + 1 == getItemCount())) {
            if (type == 0||type == 4) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            // Inflated without a parent, so the root's layout params are replaced here with full
            // width and content height.
            itemView = LayoutInflater.from(parent.getContext()).inflate(layout, null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new ItemViewHolder(itemView);
        } else if (viewType == TYPE_FOOTER && (type == 0 || type == 4)) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new FooterViewHolder(itemView);
        }
        return viewHolder;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Marks each bound holder as not recyclable, so it keeps the views and labels set here
        // instead of being reused for another item.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            // The icon is loaded with Glide only when pic1 is set, with the white background
            // applied first behind it.
            if (datas.get(position).getPic1() != null) {
//                用glide的方式
                ((ItemViewHolder) holder).simpleDraweeView.setBackground(ContextCompat.getDrawable(context, R.color.common_white));
                Glide.with(context).load(datas.get(position).getPic1()).into(((ItemViewHolder) holder).simpleDraweeView);
            }
            ((ItemViewHolder) holder).textView.setText(datas.get(position).getGamename());
            // The summary text is only set when present; a null value leaves the view's existing
            // text.
            if (datas.get(position).getCellAbstract() != null) {
                ((ItemViewHolder) holder).tv_type.setText(datas.get(position).getCellAbstract());
            }
            // The discount tag shows only for a non-null, non-empty value and is hidden otherwise.
            String box_discount = datas.get(position).getBox_discount();
            if (box_discount != null && !"".equals(box_discount)) {
                ((ItemViewHolder) holder).rtv_discount.setText(box_discount);  //折扣标签
                ((ItemViewHolder) holder).rtv_discount.setVisibility(View.VISIBLE);
            }else {
                ((ItemViewHolder) holder).rtv_discount.setVisibility(View.GONE);
            }
//            判断是否需要显示数据
            if (datas.get(position).getFuli() != null) {
//            判断福利列表的长度
                for (int i = 1; i <= datas.get(position).getFuli().size(); i++) {
                    // i runs from 1, so case i fills label i with welfare entry i-1. Entries
                    // beyond the third match no case and are dropped, and labels with no entry
                    // keep the visibility the layout gives them.
                    switch (i) {
                        case 1:
                            ((ItemViewHolder) holder).rtv_label1.setText(datas.get(position).getFuli().get(0));
                            ((ItemViewHolder) holder).rtv_label1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ((ItemViewHolder) holder).rtv_label2.setText(datas.get(position).getFuli().get(1));
                            ((ItemViewHolder) holder).rtv_label2.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            ((ItemViewHolder) holder).rtv_label3.setText(datas.get(position).getFuli().get(2));
                            ((ItemViewHolder) holder).rtv_label3.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }


            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the layout position read at click time, but the bean comes from
                        // the position captured at bind time.
                        mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition(), datas.get(position));
                    }
                });
            }
        }
        if (holder instanceof FooterViewHolder) {
            //判断如果是新游查看更多
            if (type == 0 && datas.size() != 0) {
                // The footer sits at position size, so position-1 is the last data item; with 10
                // items the footer at 10 checks item 9. getLastid must be non-null, and a match
                // switches the footer text to footer_nav.
                if (datas.get(position - 1).getLastid().equals(datas.get(position - 1).getId())) {
                    ((FooterViewHolder) holder).textView.setText(R.string.footer_nav);
                }
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Read during binding, so rows bound before a listener is set get no click handler until they
     * are bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    //define interface 回调所点击的View并为此View赋值
    public interface OnItemClickListener {
        void onItemClick(View view, int postion, AllGameResult.ListsBean lb);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Caches the row's views by id from the supplied layout; that layout must contain every id the
     * binding uses.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView simpleDraweeView;
        private TextView textView;
        private TextView game_download_tv;
        private CircleBarView button;
        private TextView rtv_label1, rtv_label2, rtv_label3;    //福利列表
        private TextView tv_type;
        private TextView rtv_discount;    //折扣标签

        public ItemViewHolder(View view) {
            super(view);
            simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.game_item_sdv);
            textView = (TextView) view.findViewById(R.id.tv_game_name);
            game_download_tv = (TextView) view.findViewById(R.id.game_download_tv);
            button = (CircleBarView) view.findViewById(R.id.btn_download);
            rtv_label1 = (TextView) view.findViewById(R.id.game_item_label1);
            rtv_label2 = (TextView) view.findViewById(R.id.game_item_label2);
            rtv_label3 = (TextView) view.findViewById(R.id.game_item_label3);
            tv_type = (TextView) view.findViewById(R.id.game_item_style);
            rtv_discount = (TextView) view.findViewById(R.id.game_item_discount);
        }
    }

    /**
     * 底部FootView
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public FooterViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_refresh);
        }
    }

}
