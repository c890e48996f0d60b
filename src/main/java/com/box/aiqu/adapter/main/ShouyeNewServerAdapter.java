/*
 * Binds a list of server beans to RecyclerView rows, each showing the game name, a red line made
 * of start time and server number, and an image loaded from the bean's pic value. Rows are
 * inflated from one layout and their views are cached in ItemViewHolder. onBindViewHolder fills a
 * row by position and, when a listener was set before binding, forwards clicks and long clicks
 * with the row's current layout position.
 */
package com.box.aiqu.adapter.main;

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
import com.box.aiqu.activity.main.StartServer.NewServerFragment;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.view.CircleBarView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ShouyeNewServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept by reference and read on every bind, so the caller's changes to this list show only
     * after a notify call on the adapter.
     */
    private List<OldServerResult.ServerBean> datas;

    /**
     * Read at bind time, so only rows bound after setOnItemClickListener get click handlers.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 构造函数
     */
    public ShouyeNewServerAdapter(Context context, List<OldServerResult.ServerBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.newserver_game_item, parent, false);
            // Replaces the inflated params so each row fills the RecyclerView's width and sizes
            // its height to content.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
    }

    /**
     * setBackground needs API 16, which this annotation declares for the method.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Marks the holder as not reusable, so rows scrolled away are not recycled into other
        // positions and each bind works on a fresh holder.
        holder.setIsRecyclable(false);
            if(holder instanceof ItemViewHolder) {
                //设置游戏名字
                ((ItemViewHolder) holder).tv.setText(datas.get(position).getGamename());
                ((ItemViewHolder) holder).game_tv_content.setText(datas.get(position).getStart_time() + " | " + datas.get(position).getSid() + "服");
                ((ItemViewHolder) holder).game_tv_content.setTextColor(Color.parseColor("#ec3a3e"));

                // The cast requires game_tv_content's parent to be a LinearLayout; any other
                // parent throws ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ItemViewHolder) holder).game_tv_content.getLayoutParams();
                // Margins in LayoutParams are in pixels, so this is 15 px whatever the screen
                // density.
                layoutParams.topMargin=15;
                ((ItemViewHolder) holder).game_tv_content.setLayoutParams(layoutParams);

                // The white background is set only for beans that carry a pic value.
                if(datas.get(position).getPic() != null){
                    ((ItemViewHolder) holder).game_item_sdv.setBackground(ContextCompat.getDrawable(context, R.color.common_white));
                }

                // A bean without a pic value shows no picture.
                Uri picurl = datas.get(position).getPic() == null ? null : Uri.parse(datas.get(position).getPic());
                ((ItemViewHolder) holder).game_item_sdv.setImageURI(picurl);


                // Logs static download fields of NewServerFragment on each bind; nothing in this
                // method reads them.
                LogUtils.e("downloadpercent="+NewServerFragment.downloadPercent+"gameid="+NewServerFragment.sid);

                if (onItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the click happens rather than captured at
                            // bind, so it stays correct if rows shift after binding.
                            int position = holder.getLayoutPosition();
                            onItemClickListener.onItemClick(holder.itemView, position);
                        }
                    });
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int position = holder.getLayoutPosition();
                            onItemClickListener.onItemLongClick(holder.itemView, position);
                            // Returning false leaves the long press unconsumed, so the view's
                            // normal click handling can still follow it.
                            return false;
                        }
                    });
                }

            }


    }


    @Override
    public int getItemCount() {
        // Both branches yield datas.size(), so a null list throws here.
        return datas.size() == 0 ? 0 : datas.size();
    }

    /**
     * 子项类型
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per inflated row and reused for every bind of that holder.
         */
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
            game_tv_content=view.findViewById(R.id.game_tv_content);
            ll_cishu=view.findViewById(R.id.ll_cishu);
            btn = (CircleBarView) view.findViewById(R.id.btn_download);
            game_item_sdv = (SimpleDraweeView) view.findViewById(R.id.game_item_sdv);
        }

    }


    /**
     * Both callbacks receive the row's root view and its layout position at the moment of the
     * gesture.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
