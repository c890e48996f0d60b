/*
 * Shows a list of image URLs as Fresco images in a RecyclerView. When a
 * GameDetailsLIActivity.OnItemClickListener has been set before binding, each tap reports the
 * tapped view, its position and the whole URL list.
 */
package com.box.aiqu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.box.aiqu.R;
import com.box.aiqu.ui.GameDetailsLIActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class JianjieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> imgUrls;
    private Context mContext;

    //声明监听器对象
    private GameDetailsLIActivity.OnItemClickListener mOnItemClickListener;

    public JianjieAdapter(List<String> imgUrls, Context context) {
        this.imgUrls = imgUrls;
        mContext = context;
    }

    //提供set方法
    public void setOnItemClickListener(GameDetailsLIActivity.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //与普通的BaseAdapter中的getView方法很像,只不过写了一个ViewHolder静态类.便于复用
        View view = LayoutInflater.from(mContext).inflate(R.layout.jianjieimgitem_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).game_item_sdv.setImageURI(Uri.parse(imgUrls.get(position)));
            if (mOnItemClickListener != null) {
                //获取并设置监听
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when the row was bound, and passes the full
                        // URL list rather than the single tapped URL.
                        mOnItemClickListener.onItemClick(holder.itemView, position, imgUrls);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // Both branches give the list size: an empty list yields 0, and a list of 4 URLs yields 4.
        return imgUrls.size() == 0 ? 0 : imgUrls.size();
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its enclosing adapter.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView game_item_sdv;

        public ItemViewHolder(View view) {
            super(view);
            game_item_sdv = (SimpleDraweeView) view.findViewById(R.id.sdv_jianjie);
        }
    }

}
