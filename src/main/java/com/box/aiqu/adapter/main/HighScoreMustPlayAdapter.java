/*
 * Feeds a RecyclerView with one header row followed by the games of a
 * HighScoreMustPlayResult.DataBean. Position 0 is the header, bound through FooterViewHolder with
 * the top entry's title and a font loaded from assets. Every other position goes to
 * RecyclerItemNormalHolder with the list entry one place earlier. A click on any row, header
 * included, is passed to the optional OnItemClickListener with its adapter position.
 */
package com.box.aiqu.adapter.main;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.HighScoreMustPlayResult;
import com.box.aiqu.holder.RecyclerItemNormalHolder;

public class HighScoreMustPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private HighScoreMustPlayResult.DataBean dataBean;
    private Context mContext;

    public boolean flag = false;

    private OnItemClickListener onClickItemLitener;

    public HighScoreMustPlayAdapter(HighScoreMustPlayResult.DataBean dataBean, Context context) {
        this.dataBean = dataBean;
        mContext = context;
    }

    public void setOnClickItemLitener(OnItemClickListener onClickItemLitener) {
        this.onClickItemLitener = onClickItemLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_highscore_must_play, parent, false);
            return new RecyclerItemNormalHolder(mContext, view);
        } else if (viewType == TYPE_HEADER) {
            // Inflating without a parent drops the layout's own params, so the explicit
            // MATCH_PARENT width is what makes the header span the list.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_highscore_must_play, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The header is detected by holder class. In the else branch, adapter position 3 maps to
        // list index 2 because the header takes position 0.
        if (holder instanceof FooterViewHolder) {
            // The font file is read from assets on every header bind.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "hanyi_haihun.ttf");
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.tvTitle.setTypeface(typeface);
            footerViewHolder.tvContent.setText(dataBean.getTop().getTitle());
        } else {
            ((RecyclerItemNormalHolder) holder).setRecyclerBaseAdapter(this);
            ((RecyclerItemNormalHolder) holder).onBind(position, dataBean.getList().get(position - 1));
        }

        // The listener captures the position given at bind time, and that is also what onItemClick
        // receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemLitener != null)
                    onClickItemLitener.onItemClick(position, holder.itemView);
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, not even the header. Otherwise the header adds one
        // row, so 5 games give 6 rows.
        return dataBean.getList().size() == 0 ? 0 : dataBean.getList().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, matching the minus-one offset in onBindViewHolder.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvContent;
        TextView tvTitle;

        public FooterViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_heji);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

}
