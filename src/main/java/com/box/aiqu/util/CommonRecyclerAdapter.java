package com.box.aiqu.util;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over one item layout: subclasses fill a row in bindData, and a row tap goes
 * to onItemViewClick.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter.CommonHolder> {
    private List<T> dataList;
    private int layoutId;
    protected OnItemClickListener<T> mListener;

    public interface OnItemClickListener<T> {
        void onClick(T t);
    }

    public CommonRecyclerAdapter(Collection<T> dataList, int layoutId) {
        this.layoutId = layoutId;
        setData(dataList);
    }

    /**
     * A List is kept as it is, so later changes to it show after notifyDataSetChanged.
     */
    public void setData(Collection<T> data) {
        if (data instanceof List) {
            dataList = (List<T>) data;
        } else {
            dataList = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        }
    }

    public void setItemClickListener(OnItemClickListener<T> listener) {
        this.mListener = listener;
    }

    protected abstract void bindData(CommonHolder holder, T data);

    protected void onItemViewClick(View v, T data) {
        if (mListener != null) {
            mListener.onClick(data);
        }
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CommonHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final T data = dataList.get(position);
        bindData(holder, data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(v, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class CommonHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> views = new SparseArray<>();

        public CommonHolder(View itemView) {
            super(itemView);
        }

        private <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public CommonHolder setText(int id, String text) {
            TextView tv = getView(id);
            tv.setText(text);
            return this;
        }

        public CommonHolder setImage(int id, String url) {
            ImageView iv = getView(id);
            Glide.with(itemView.getContext()).load(url).into(iv);
            return this;
        }
    }
}
