/*
 * Shows a list of event entries in a RecyclerView, each row with a picture, a title and an
 * event-time line. The list and the click listener come in through the constructor, and setData
 * can swap the list later. onCreateViewHolder inflates item_event rows into EventHolder.
 * onBindViewHolder fills each row from the bean at its position. A tap on the picture or on the
 * more icon passes that bean's open URL and id to the listener.
 */
package com.box.aiqu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.MessageNewsResult;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventHolder> {
    private List<MessageNewsResult.ListsBean> mBeans;
    private Context mContext;
    /**
     * Called on picture and more-icon taps with no null check, so it must be non-null whenever a
     * row can be tapped.
     */
    private OnItemClickListener mListener;

    public EventAdapter(List<MessageNewsResult.ListsBean> beanList, OnItemClickListener clickListener) {
        this.mBeans = beanList;
        this.mListener = clickListener;
    }

    /**
     * Only the reference is replaced; nothing notifies the RecyclerView here, so the caller has to
     * trigger the refresh itself.
     */
    public void setData(List<MessageNewsResult.ListsBean> beanList) {
        this.mBeans = beanList;
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent seen and reused for every later inflation.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(EventHolder holder, int position) {
        // With no data nothing is bound, and getItemCount reports 0 for a null list, so this guard
        // only matters if the list changes under a bound view.
        if (mBeans == null || mBeans.isEmpty()) {
            return;
        }
        final MessageNewsResult.ListsBean listsBean = mBeans.get(position);
        if (listsBean == null) {
            return;
        }

        // Without a picture the image and its click listener are cleared so a recycled holder does
        // not keep the previous row's image and listener.
        if (listsBean.getPic1() != null) {
            holder.image.setImageURI(Uri.parse(listsBean.getPic1()));
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClick(listsBean.getOpenurl(), listsBean.getId());
                }
            });
        } else {
            holder.image.setImageURI(null);
            holder.image.setOnClickListener(null);
        }

        // A null title or date leaves whatever text the view already holds.
        if (listsBean.getPost_title() != null) {
            holder.title.setText(listsBean.getPost_title());
        }

        if (listsBean.getPost_date() != null) {
            holder.time.setText("活动时间：" + listsBean.getPost_date());
        }

        // The more icon gets its listener on every bind, whether or not a picture exists, so it
        // stays tappable in rows without an image.
        holder.imgmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(listsBean.getOpenurl(), listsBean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return mBeans == null ? 0 : mBeans.size();
    }

    class EventHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView time;
        ImageView imgmore;

        public EventHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.event_image);
            title = itemView.findViewById(R.id.event_title);
            time = itemView.findViewById(R.id.event_time);
            imgmore = itemView.findViewById(R.id.event_more);
        }
    }

    /**
     * Receives the open URL and id of the tapped row's bean.
     */
    public interface OnItemClickListener {
        void onClick(String url, String id);
    }
}
