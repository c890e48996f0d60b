package com.box.aiqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.box.aiqu.R;

import java.util.List;

/**
 * List adapter that shows one string per row with a download button; every row is inflated fresh,
 * so convert views are never reused.
 */
public class ListNotDownloadAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private OnItemButtonClickListener mOnItemButtonClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private List<String> datas;

    /**
     * The list is held by reference, so changes made to it by the caller show up after
     * notifyDataSetChanged.
     */
    public ListNotDownloadAdapter(List<String> datas, Context mContext) {
        this.datas = datas;
        //根据context上下文加载布局
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener mOnItemButtonClickListener) {
        this.mOnItemButtonClickListener = mOnItemButtonClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public int getCount() {
        //How many items are in the data set represented by this Adapter.
        //在此适配器中所代表的数据集中的条目数
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        //Get the data item associated with the specified position in the data set.
        //获取数据集中与指定索引对应的数据项
        return null;
    }

    @Override
    public long getItemId(int i) {
        //Get the row id associated with the specified position in the list.
        //获取在列表中与指定索引对应的行id
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        //Get a View that displays the data at the specified position in the data set.
        //获取一个在数据集中指定索引的视图来显示数据
        final View itemView = mInflater.inflate(R.layout.fragment_notinstalled_item, null);
        // The row is inflated with a null parent, so layout params from the root of the item
        // layout are not applied.
        TextView textView = (TextView) itemView.findViewById(R.id.tv_content);
        textView.setText(datas.get(position));
        Button button = (Button) itemView.findViewById(R.id.btn_download);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button listener must be set before any row is clicked, or this call throws
                // on a null listener.
                mOnItemButtonClickListener.onItemClick(itemView, position);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so other long-click handling
                // can still run.
                onItemLongClickListener.onItemClick(itemView,position);
                return false;
            }
        });
        return itemView;
    }

    public interface OnItemButtonClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemClick(View view, int position);
    }

}
