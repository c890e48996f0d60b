/*
 * Shows new-server entries from a list of OldServerResult.ServerBean, one row per server, with the
 * game name, a red "start time | sid服" line and the game picture. onCreateViewHolder inflates
 * newserver_game_item and forces full-width rows. onBindViewHolder fills each row by position and,
 * when an OnItemClickListener has been set, attaches click and long-click handlers that report the
 * row's layout position. On each bind it also logs the static downloadPercent and sid fields read
 * from NewServerFragment.
 */
package com.box.aiqu.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.OldServerResult;
import com.box.aiqu.fragment.NewServerFragment;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.view.CircleBarView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ShouyeNewServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<OldServerResult.ServerBean> datas;
    /**
     * Set through setOnItemClickListener; it is checked only while binding, so rows bound before
     * it is set get no handlers.
     */
    private ShouyeNewServerAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ShouyeNewServerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ShouyeNewServerAdapter(Context context, List<OldServerResult.ServerBean> datas) {
        this.context = context;
        this.datas = datas;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.newserver_game_item, viewGroup, false);
        // Rows always fill the RecyclerView's width and size their height to their content,
        // whatever the item layout's root declares.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ShouyeNewServerAdapter.ItemViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder is kept out of the recycle pool, so it is never rebound to a different server
        // entry.
        holder.setIsRecyclable(false);
        if (holder instanceof ShouyeNewServerAdapter.ItemViewHolder) {
            ShouyeNewServerAdapter.ItemViewHolder itemHolder = (ShouyeNewServerAdapter.ItemViewHolder) holder;

            itemHolder.tv.setText(datas.get(position).getGamename());
            // With a start_time of "10:00" and a sid of 5, the line reads "10:00 | 5服".
            itemHolder.game_tv_content.setText(datas.get(position).getStart_time() + " | " + datas.get(position).getSid() + "服");
            itemHolder.game_tv_content.setTextColor(Color.parseColor("#ec3a3e"));
            // The cast only holds if game_tv_content sits directly inside a LinearLayout in
            // newserver_game_item; any other parent type throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemHolder.game_tv_content.getLayoutParams();
            // The margin of 15 is in raw pixels, not dp, so its visible size changes with screen
            // density.
            layoutParams.topMargin = 15;
            itemHolder.game_tv_content.setLayoutParams(layoutParams);
            // The white background is set only when a picture exists; without one no picture is
            // shown.
            if (datas.get(position).getPic() != null) {
                itemHolder.game_item_sdv.setBackground(ContextCompat.getDrawable(context, R.color.common_white));
            }
            // A null picture passes a null URI, so Fresco shows nothing rather than trying to
            // parse a null string.
            itemHolder.game_item_sdv.setImageURI(datas.get(position).getPic() == null ? null : Uri.parse(datas.get(position).getPic()));
            LogUtils.e("downloadpercent=" + NewServerFragment.downloadPercent + "gameid=" + NewServerFragment.sid);
            // 如果设置了回调，则设置点击事件
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is read when the click happens, so it reflects any
                        // moves made after binding.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning false leaves the long press unconsumed, so a normal click may
                        // follow when the finger lifts.
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both branches return the list's size, so an empty list simply gives zero rows; a null
        // list would throw.
        return datas.size() == 0 ? 0 : datas.size();
    }

    /**
     * Looks up each view once by id when the holder is created, so binding avoids repeated
     * findViewById calls.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv;
        TextView game_tv_content;
        CircleBarView btn;
        SimpleDraweeView game_item_sdv;
        TextView game_download_tv;
        LinearLayout ll_cishu;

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
     * Both callbacks receive the whole row view and its layout position at the moment of the
     * event.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }

}
