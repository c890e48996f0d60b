/*
 * Shows a game list in a RecyclerView, optionally followed by one footer row. The constructor
 * fixes the data list, a mode and the label for every row's button. When the mode is 0,
 * getItemCount adds one slot after the games, and getItemViewType marks that last slot as the
 * footer. Game rows show an icon, name, type, optional discount and up to three perk labels, and
 * they report row or button taps to listeners set beforehand. The footer reports that there are no
 * more games once the last game's id matches the first game's lastid.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.AllGameResult;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GMGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, because getItemCount reads its size without a check.
     */
    private List<AllGameResult.ListsBean> mAllSearchResultData;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnItemButtonClickListener mOnItemButtonClickListener;
    private String buttonText;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    /**
     * Mode 0 adds a footer after the games; any other value lists the games alone.
     */
    private int type =0;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener listener) {
        this.mOnItemButtonClickListener = listener;
    }

    //定义构造函数
    public GMGameAdapter(Context context, List<AllGameResult.ListsBean> mAllSearchResultData, int type,String buttonText) {
        this.context = context;
        this.mAllSearchResultData = mAllSearchResultData;
        this.type = type;
        this.buttonText = buttonText;
    }

    //获取Item的数量
    @Override
    public int getItemCount() {
        // Example: 5 games in mode 0 give 6 slots with the footer at position 5, while an empty
        // list gives 0 slots and therefore no footer.
        if (type == 0){
            return mAllSearchResultData.size() == 0 ? 0 : mAllSearchResultData.size() + 1;
        }
        return mAllSearchResultData.size() == 0 ? 0 : mAllSearchResultData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount() && type == 0) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    //重新方法，实现自己的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Inflated without a parent, so the row's layout params are set explicitly just below
            // to fill the width and wrap the height.
            View selectView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item, null);
            selectView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(selectView);
        } else if (viewType == TYPE_FOOTER && type == 0) {
            View selectView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            selectView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(selectView);
        }
        // Reached only for a view type other than the two above; the footer type is produced only
        // in mode 0, so the footer branch covers it.
        return null;

    }

    //将数据绑定到布局控件中
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Keeps each bound holder out of the recycle pool, so a row filled for one position is not
        // handed to another.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            // A white background is set under the icon only when a picture URL exists; Glide then
            // loads that URL into the icon.
            if (mAllSearchResultData.get(position).getPic1() != null) {
                ((ItemViewHolder) holder).gameImage.setBackground(ContextCompat.getDrawable
                        (context,R.color.common_white));
            }
            Glide.with(context).load(mAllSearchResultData.get(position).getPic1()).into(((ItemViewHolder) holder).gameImage);
            ((ItemViewHolder) holder).gameName.setText(mAllSearchResultData.get(position).getGamename());

            ((ItemViewHolder) holder).buttonText.setText(buttonText);
            //游戏类型
            ((ItemViewHolder) holder).gametype.setText(mAllSearchResultData.get(position).getCellAbstract());

            //折扣
            if (!mAllSearchResultData.get(position).getBox_discount().equals("")) {
                ((ItemViewHolder) holder).discount.setText(mAllSearchResultData.get(position).getBox_discount());
                ((ItemViewHolder) holder).discount.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).discount.setVisibility(View.GONE);
            }
        }
        // Listeners are attached only if they were set before this row was bound; a listener set
        // afterwards reaches only rows bound later.
        if (holder instanceof GMGameAdapter.ItemViewHolder) {
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reported position is the holder's current layout position, while the
                        // bean is the one captured at bind time.
                        mOnItemClickListener.onItemClick(holder.itemView,holder.getLayoutPosition(),mAllSearchResultData.get(position));
                    }
                });
            }

            if (mOnItemButtonClickListener != null) {
                ((ItemViewHolder) holder).button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemButtonClickListener.onItemClick(holder.itemView, holder.getLayoutPosition(), mAllSearchResultData.get(position));
                    }
                });
            }

            // Perks fill the three label views in order; the list may be null, in which case no
            // label is touched.
            List<String> fulis = mAllSearchResultData.get(position).getFuli();
            List<TextView> tvList = ((ItemViewHolder) holder).views;
            int index =0;
            if (fulis!=null){
                for (String s:fulis){
                    // After three labels this returns from the whole bind method, which skips
                    // nothing else because the footer branch below never applies to a game row.
                    if (index >= 3) return;
                    tvList.get(index).setText(s);
                    tvList.get(index).setVisibility(View.VISIBLE);
                    index++;
                }
            }
        }
        // An empty list has no footer slot, so the size check below is a second guard.
        if (holder instanceof GMGameAdapter.FooterViewHolder && type == 0) {
            if (mAllSearchResultData.size() == 0){
                return;
            }
            // The footer sits one past the last game, so position - 1 is the last game; its id is
            // compared with the lastid carried by the first game.
            if (mAllSearchResultData.get(0).getLastid().equals(mAllSearchResultData.get(position - 1).getId())){
                ((FooterViewHolder) holder).textView.setText("没有更多的游戏了");
            }
        }
    }

    /**
     * Only delegates to the base class; no per-holder cleanup happens on recycling.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    //自定义ViewHolder, 加载布局
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView gameImage;
        private TextView gameName;
        private TextView gameLabel1;
        private TextView gameLabel2;
        private TextView gameLabel3;
        private TextView gametype;
        private TextView discount;
        private TextView buttonText;
        private RelativeLayout button;
        /**
         * Holds the three perk labels in display order, matching the index the bind loop uses.
         */
        List<TextView>views = new ArrayList<>();
        public ItemViewHolder(View itemView) {
            super(itemView);
            gameImage = (SimpleDraweeView) itemView.findViewById(R.id.game_item_sdv);
            gameName = (TextView) itemView.findViewById(R.id.tv_game_name);
            buttonText = (TextView) itemView.findViewById(R.id.game_download_tv);
            gameLabel1 = (TextView) itemView.findViewById(R.id.game_item_label1);
            gameLabel2 = (TextView) itemView.findViewById(R.id.game_item_label2);
            gameLabel3 = (TextView) itemView.findViewById(R.id.game_item_label3);
            gametype = (TextView) itemView.findViewById(R.id.game_item_style);
            discount = (TextView) itemView.findViewById(R.id.game_item_discount);
            views.add(gameLabel1);views.add(gameLabel2);views.add(gameLabel3);
            button = (RelativeLayout) itemView.findViewById(R.id.game_item_rl_download);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_refresh);
        }
    }

    //单击事件回调接口
    public interface OnItemClickListener {
        /**
         * Gets the tapped row view, its layout position and the bean for that row.
         */
        void onItemClick(View view, int position, AllGameResult.ListsBean listsBean);
    }

    public interface OnItemButtonClickListener {
        /**
         * Called when the row's download button area is tapped, with the same arguments as the
         * row-click callback.
         */
        void onItemClick(View view, int position, AllGameResult.ListsBean listsBean);
    }

}
