/*
 * Fills a list of mall goods from MallResult.CBean entries. Each row shows the item's image loaded
 * from its URI, its name, its price in points and the quantity left. getView inflates a new view
 * on every call without reusing convertView. Each row's click is passed, with its position, to the
 * listener set through setOnItemClickListener.
 */
package com.box.aiqu.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.MallResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MallAdapter extends BaseAdapter {

    private List<MallResult.CBean> datas;
    private LayoutInflater inflater;
    /**
     * Read only when a row is clicked, so it must be set before the user taps a row.
     */
    private MallAdapter.OnItemClickListener mOnItemClickListener;

    public MallAdapter(Context context, final List<MallResult.CBean> datas) {
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    public void setOnItemClickListener(MallAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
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

        // Inflating with a null parent means the layout params of the XML root are not applied.
        final View view = inflater.inflate(R.layout.activity_mall_gv_item, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(view,position);
            }
        });
        //商城头像
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mall_item_sdv);
        simpleDraweeView.setImageURI(Uri.parse(datas.get(position).getImage()));
        //商品名称
        TextView tvName = (TextView) view.findViewById(R.id.mall_item_tv_name);
        tvName.setText(datas.get(position).getName());
        //商品价格（积分）
        TextView tvScore = (TextView) view.findViewById(R.id.mall_item_tv_score);
        // A price of 300 shows as 300积分, and a quantity of 5 shows as 5件.
        tvScore.setText(datas.get(position).getPrice()+"积分");
        //商品剩余数量
        TextView tvSurplus = (TextView) view.findViewById(R.id.mall_item_tv_surplus);
        tvSurplus.setText(datas.get(position).getQuantity()+"件");
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
