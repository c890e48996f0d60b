/*
 * Renders game rows from SychangeResult.ListsBean entries into a caller-supplied layout, and the
 * chosen TabType changes part of each row. Every row shows a picture loaded with Glide, the name,
 * a welfare line, an optional discount badge and up to three fuli labels. The booking tab shows
 * the abstractX text and a "预约" button; every other tab shows cellAbstract and a "下载" button, and
 * the new-game tab also turns the discount badge into the shoufa text. setTabType and
 * setOnItemClickListener are read during binding, so they should be called before the list is
 * shown. Clicks report the row view, its layout position and the bound entry.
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
import com.box.aiqu.domain.SychangeResult;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SychangeGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<SychangeResult.ListsBean> datas;
    /**
     * Layout resource id passed in by the caller; each row is inflated from it, so it must contain
     * every view id the ItemViewHolder looks up.
     */
    private int layout;
    private OnItemClickListener mOnItemClickListener;

    List<String> apkNames = null;
    /**
     * Stays null until setTabType is called; a null value falls into the non-booking branch and
     * gets no new-game override.
     */
    private TabType tabType;

    public enum TabType {
        NewGame, HotGame, BookingGame
    }

    public SychangeGameAdapter(Context context, List<SychangeResult.ListsBean> datas, int layout) {
        this.context = context;
        this.datas = datas;
        this.layout = layout;
    }

    public void setTabType(TabType tabType) {
        this.tabType = tabType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas.size() == 0 ? 0 : datas.size();
    }

    public interface OnItemClickListener {
        /**
         * Receives the row view, the layout position at click time and the entry captured when the
         * row was bound.
         */
        void onItemClick(View view, int pos, SychangeResult.ListsBean item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the root's XML layout params are dropped, which is why
        // explicit params are set on the next line.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Taking the holder out of the recycle pool keeps each row's views tied to the entry it
        // was first bound to.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            // The white background and the Glide load happen only when pic1 is non-null; otherwise
            // the image view is left as inflated.
            if (datas.get(position).getPic1() != null) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.simpleDraweeView.setBackground(ContextCompat.getDrawable(context, R.color.common_white));
                Glide.with(context).load(datas.get(position).getPic1()).into(itemHolder.simpleDraweeView);
            }
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.textView.setText(datas.get(position).getGamename());
            itemHolder.game_item_red1.setText(datas.get(position).getWelfare());

            String box_discount = datas.get(position).getBox_discount();
            // The discount badge is shown only for a non-null, non-empty value; for example "0.1"
            // is shown, while "" hides the badge.
            if (box_discount != null && !"".equals(box_discount)) {
                itemHolder.rtv_discount.setText(box_discount);
                itemHolder.rtv_discount.setVisibility(View.VISIBLE);
            } else {
                itemHolder.rtv_discount.setVisibility(View.GONE);
            }

            if (datas.get(position).getFuli() != null) {
                // fuliIndex starts at 1 and each case reads index fuliIndex - 1. With five
                // entries, cases 1 to 3 fill the three labels, and indexes 4 and 5 match no case,
                // so they are ignored.
                for (int fuliIndex = 1; fuliIndex <= datas.get(position).getFuli().size(); fuliIndex++) {
                    switch (fuliIndex) {
                        case 1:
                            itemHolder.rtv_label1.setText(datas.get(position).getFuli().get(0));
                            itemHolder.rtv_label1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            itemHolder.rtv_label2.setText(datas.get(position).getFuli().get(1));
                            itemHolder.rtv_label2.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            itemHolder.rtv_label3.setText(datas.get(position).getFuli().get(2));
                            itemHolder.rtv_label3.setVisibility(View.VISIBLE);
                            break;
                    }

                }
            }

            // The booking tab uses abstractX for the type line and "预约" on the button; a null text
            // leaves the type line as inflated.
            if (tabType == TabType.BookingGame) {
                if (datas.get(position).getAbstractX() != null) {
                    itemHolder.tv_type.setText(datas.get(position).getAbstractX());
                }
                itemHolder.game_download_tv.setText("预约");
            } else {
                if (datas.get(position).getCellAbstract() != null) {
                    itemHolder.tv_type.setText(datas.get(position).getCellAbstract());
                }
                itemHolder.game_download_tv.setText("下载");
                // This runs after the discount check, so on the new-game tab the shoufa text
                // replaces any discount and the badge is always visible.
                if (tabType == TabType.NewGame) {
                    itemHolder.rtv_discount.setText(datas.get(position).getShoufa());
                    itemHolder.rtv_discount.setVisibility(View.VISIBLE);
                }
            }
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry passed to the listener is the one at the position captured at
                        // bind time, while the reported position is the current layout position.
                        if (datas.size() == 0) {
                            return;
                        }
                        mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition(), datas.get(position));
                    }
                });
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Non-static inner class; it looks up every bound view once, including the three fuli labels
     * and the discount badge.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_type, textView;
        private SimpleDraweeView simpleDraweeView;
        private TextView game_download_tv;
        private TextView rtv_label1, rtv_label2, rtv_label3;
        private TextView rtv_discount;
        private TextView game_item_red1;

        public ItemViewHolder(View view) {
            super(view);
            simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.game_item_sdv);
            textView = (TextView) view.findViewById(R.id.tv_game_name);
            game_download_tv = (TextView) view.findViewById(R.id.game_download_tv);
            rtv_label1 = (TextView) view.findViewById(R.id.game_item_label1);
            rtv_label2 = (TextView) view.findViewById(R.id.game_item_label2);
            rtv_label3 = (TextView) view.findViewById(R.id.game_item_label3);
            tv_type = (TextView) view.findViewById(R.id.game_item_style);
            game_item_red1 = (TextView) view.findViewById(R.id.game_item_red1);
            rtv_discount = (TextView) view.findViewById(R.id.game_item_discount);

        }
    }

}
