/*
 * Backs a ListView of downloaded games. getView inflates a new fragment_downloaded row for each
 * position, fills it from the MyAppInfo at that index, and wires the row's button and long press
 * to two callback interfaces. Both listeners are invoked directly on those events, so callers must
 * set them before the list can be touched.
 */
package com.box.aiqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.MyAppInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 下载完成的Fragment 的 Adapter
 */

public class ListDownloadedAdapter extends BaseAdapter {
    private List<MyAppInfo> datas;
    private LayoutInflater mInflater = null;
    //声明监听器对象
    private OnItemButtonClickListener mOnItemButtonClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ListDownloadedAdapter(List<MyAppInfo> datas, Context context) {
        this.datas = datas;
        mInflater = LayoutInflater.from(context);
    }

    //set方法
    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemClickListener) {
        this.mOnItemButtonClickListener = onItemClickListener;
    }


    //set方法
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a fresh row that is not attached to
        // parent.
        final View currentView = mInflater.inflate(R.layout.fragment_downloaded, null);

        TextView contentView = (TextView) currentView.findViewById(R.id.tv_content);
        contentView.setText(datas.get(position).getGameName());

        TextView size = (TextView) currentView.findViewById(R.id.game_tv_size);
        // The text view named for the size is filled with the app name from MyAppInfo.
        size.setText((datas.get(position)).getAppName());
        SimpleDraweeView sdv = (SimpleDraweeView) currentView.findViewById(R.id.game_item_sdv);
        // The image comes from MyAppInfo as a Drawable and is applied as the view's background
        // instead of being loaded from a URI.
        sdv.setBackground((datas.get(position)).getImage());

        final Button bn = (Button) currentView.findViewById(R.id.btn_download);
        bn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the whole row view, not the button, together with the position fixed when
                // this row was built.
                mOnItemButtonClickListener.onItemClick(currentView, position);
            }
        });
      currentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
             onItemLongClickListener.onItemClick(currentView, position);
                // The long press is reported as not consumed, so the framework may still act on
                // it.
                return false;
            }
        });

        return currentView;
    }

    //自定义接口，用于回调按钮点击事件到Activity
    public interface OnItemButtonClickListener {
        /**
         * Fired only from the row's download button, not from taps elsewhere on the row.
         */
        void onItemClick(View v, int position);
    }

    //自定义接口，用于回调长按事件到Activity
    public interface OnItemLongClickListener {
        /**
         * Shares the method name with the button callback, but it is fired only by a long press on
         * the row.
         */
        void onItemClick(View v, int position);
    }


}
