/*
 * Lists newly opened game servers from OldServerResult.ServerBean in a RecyclerView, with a footer
 * row after any non-empty list. Each row shows the game name, a red "start time | server" line
 * pushed down by a top margin, and an icon loaded with Glide. Clicks and long clicks report the
 * holder's current layout position through the listener set by setOnItemClickListener. The footer
 * switches to a no-more-games message when the last item's lastid equals its sid. Each bind logs
 * static download fields read from NewServerFragment.
 */
package com.box.aiqu.adapter.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.main.StartServer.NewServerFragment;
import com.box.aiqu.domain.OldServerResult;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.view.CircleBarView;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 开服列表适配器
 */
public class NewServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    private List<OldServerResult.ServerBean> datas;
    private Context context;

    public NewServerAdapter(Context context, List<OldServerResult.ServerBean> datas) {
        this.context = context;
        this.datas = datas;
    }


    List<String> apkNames = null;

    /**
     * Null until set; only rows bound after it is set get click handlers.
     */
    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        /**
         * Receives the row view and the layout position read at click time.
         */
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            // Inflated against the parent without attaching it, then given full-width,
            // content-height params.
            itemView = LayoutInflater.from(context).inflate(R.layout.newserver_game_item, parent, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new ItemViewHolder(itemView);
        } else if (viewType == TYPE_FOOTER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new FooterViewHolder(itemView);
        }
        return viewHolder;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Bound holders are not recycled, so the margin and colour changes below stay with this
        // holder.
        holder.setIsRecyclable(false);
        // The second line joins start time and sid, so "10:00" and "3" give "10:00 | 3服", drawn in
        // red.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).tv.setText(datas.get(position).getGamename());
            ((ItemViewHolder) holder).game_tv_content.setText(datas.get(position).getStart_time() + " | " + datas.get(position).getSid() + "服");
            ((ItemViewHolder) holder).game_tv_content.setTextColor(Color.parseColor("#ec3a3e"));
//            获取控件的参数
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ItemViewHolder) holder).game_tv_content.getLayoutParams();
            // The cast above requires game_tv_content's parent to be a LinearLayout, or a
            // ClassCastException is thrown; the margin value is in pixels.
            params.topMargin = 15;
//            重新设置控件的参数
            ((ItemViewHolder) holder).game_tv_content.setLayoutParams(params);

            // The white background is set only when a pic URL exists, while the Glide load below
            // runs in either case.
            if (datas.get(position).getPic() != null) {
                ((ItemViewHolder) holder).game_item_sdv.setBackground(ContextCompat.getDrawable(context, R.color.common_white));
            }
            Glide.with(context).load(datas.get(position).getPic()).into(((ItemViewHolder) holder).game_item_sdv);


            // Logs the static fields of NewServerFragment on every bind.
            LogUtils.e("downloadpercent=" + NewServerFragment.downloadPercent + "gameid=" + NewServerFragment.sid);


            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it follows the holder's current
                        // layout slot.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);

                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }
        }
        if (holder instanceof FooterViewHolder) {
            if (datas.size() != 0) {
                if (HttpUrl.isDebug) {
                    LogUtils.e("类型=" + datas.get(position - 1).getSid() + "dsds" + datas.get(position - 1).getLastid());
                }
                // position-1 is the last data item; with 8 servers, the footer at 8 checks item 7.
                // getLastid must be non-null.
                if (datas.get(position - 1).getLastid().equals(datas.get(position - 1).getSid())) {
                    ((FooterViewHolder) holder).textView.setText("没有更多的游戏了");

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, so the footer never shows alone; otherwise one extra slot is
        // added for it.
        return datas.size() == 0 ? 0 : datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is always the footer when any data exists.
        if ((position + 1 == getItemCount())) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Static holder that caches views by id from newserver_game_item.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView game_download_tv;
        TextView game_tv_content;
        LinearLayout ll_cishu;
        CircleBarView btn;
        SimpleDraweeView game_item_sdv;

        public ItemViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_game_name);
            game_download_tv = (TextView) view.findViewById(R.id.game_download_tv);
            game_tv_content = (TextView) view.findViewById(R.id.game_tv_content);
            ll_cishu = (LinearLayout) view.findViewById(R.id.ll_cishu);
            btn = (CircleBarView) view.findViewById(R.id.btn_download);
            game_item_sdv = (SimpleDraweeView) view.findViewById(R.id.game_item_sdv);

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
