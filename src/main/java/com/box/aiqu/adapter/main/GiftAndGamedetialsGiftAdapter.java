/*
 * Inflates gift_hotbag_item for each gift and binds its picture, name, excerpt, remaining count
 * and a claim button. The button's text and colour follow the gift's status. The adapter keeps no
 * selection of its own: all taps go to the one OnClickItemLitener, and nothing happens while none
 * is set. The button reports the row view and current position, and the row body reports with no
 * arguments.
 */
package com.box.aiqu.adapter.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.NoviceResult;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Gift rows for the gift centre and a game's detail page; the claim button and the row report to
 * OnClickItemLitener.
 */
public class GiftAndGamedetialsGiftAdapter extends RecyclerView.Adapter<GiftAndGamedetialsGiftAdapter.ItemViewHolder> {

    private Context context;
    /**
     * The caller's list, read directly by getItemCount and onBindViewHolder, so changes to it show
     * after a notify call.
     */
    private List<NoviceResult.ListsBean> datas;
    /**
     * "1" is the gift centre list.
     */
    private String type;
    /**
     * The game whose detail page shows the list; null in the gift centre.
     */
    private String gid;
    private OnClickItemLitener onClickItemLitener;

    /**
     * onButtonClick gets the row's itemView, not the button itself.
     */
    public interface OnClickItemLitener {
        void onItemOnClick();

        void onButtonClick(View view, int position);
    }

    public GiftAndGamedetialsGiftAdapter(Context context, List<NoviceResult.ListsBean> datas, String type, String gid) {
        this.context = context;
        this.datas = datas;
        this.type = type;
        this.gid = gid;
    }

    public void setOnClickItemLitener(OnClickItemLitener onClickItemLitener) {
        this.onClickItemLitener = onClickItemLitener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_hotbag_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        NoviceResult.ListsBean item = datas.get(position);
        Glide.with(context).load(item.getCard_image()).into(holder.game_item_sdv);
        holder.tv.setText(item.getName());
        holder.tv2.setText(item.getExcerpt());
        // Example: a remain_num of 5 shows as "剩余：5个".
        holder.tv3.setText("剩余：" + item.getRemain_num() + "个");
        // status 1 marks a claimed gift
        if (item.getStatus() == 1) {
            holder.btn.setText("已领取");
            holder.btn.setTextColor(context.getResources().getColor(R.color.common_text_gray_l));
        } else {
            holder.btn.setText("领取");
            holder.btn.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        // A fresh listener is set on every bind, replacing the one left from the previous item in
        // this holder.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemLitener != null) {
                    // The position is read at tap time, so it matches the row after inserts or
                    // removals. It can be RecyclerView.NO_POSITION while a layout update is
                    // pending.
                    onClickItemLitener.onButtonClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemLitener != null) {
                    onClickItemLitener.onItemOnClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the row's views, found once when the holder is created, so binds need no view lookup.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv, tv2, tv3;
        Button btn;
        ImageView game_item_sdv;

        ItemViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_content);
            tv2 = (TextView) view.findViewById(R.id.game_tv_content);
            tv3 = (TextView) view.findViewById(R.id.game_tv_size);
            btn = (Button) view.findViewById(R.id.btn_download);
            game_item_sdv = (ImageView) view.findViewById(R.id.game_item_sdv);
        }
    }
}
