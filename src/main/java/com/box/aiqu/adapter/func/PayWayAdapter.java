/*
 * Lists payment options for a plain ListView, inflating a new item_pay_way row per call, labeling
 * it with field B, picking an icon from the type code Z and marking the row selected when D is
 * "1".
 */
package com.box.aiqu.adapter.func;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.PayWayResult;

import java.util.List;

public class PayWayAdapter extends BaseAdapter {
    private List<PayWayResult.DataBean> payWayList;
    private Context mContext;

    public PayWayAdapter(List<PayWayResult.DataBean> payWayList, Context mContext) {
        this.payWayList = payWayList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return payWayList.size();
    }

    @Override
    public Object getItem(int i) {
        return payWayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row without a parent, so any Z code not listed below keeps the
        // icon set in the layout.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_way, null);
        ImageView iv = (ImageView) mView.findViewById(R.id.iv_pay_icon);
        RelativeLayout root = (RelativeLayout) mView.findViewById(R.id.item_deal_root);
        TextView tv_name = (TextView) mView.findViewById(R.id.tv_pay_name);
        tv_name.setText(payWayList.get(i).getB());
        //  Z 为支付类型,据此设置对应图标
        if (payWayList.get(i).getZ().equals("5")) {
            iv.setImageResource(R.mipmap.wechat_pay);
        } else if (payWayList.get(i).getZ().equals("2")) {
            iv.setImageResource(R.mipmap.zfb_pay);
        } else if (payWayList.get(i).getZ().equals("6")) {
            iv.setImageResource(R.mipmap.zfb_pay);
        } else if (payWayList.get(i).getZ().equals("7")) {
            iv.setImageResource(R.mipmap.zfb_pay);
        } else if (payWayList.get(i).getZ().equals("10")) {
            iv.setImageResource(R.mipmap.wechat_pay);
        } else if (payWayList.get(i).getZ().equals("9")) {
            iv.setImageResource(R.mipmap.buy_qian);
        }

        // The selected state is set both ways, so only options whose D is "1" appear selected;
        // equals is called on D, so it must not be null either.
        if (payWayList.get(i).getD().equals("1")) {
            root.setSelected(true);
        } else {
            root.setSelected(false);
        }
        return mView;
    }
}
