/*
 * Backs an adapter-view list of payment methods, one row per PayWayResult.DataBean. Each row shows
 * the method's name, an icon chosen from its z code, and a selected or unselected mark driven by
 * its d value.
 */
package com.box.aiqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
        // The item id is simply the position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call; the recycled view passed in is not reused.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_way, null);
        ImageView ivPayIcon = (ImageView) itemView.findViewById(R.id.iv_pay_icon);
        ImageView ivPaySelected = (ImageView) itemView.findViewById(R.id.iv_pay_selected);
        TextView tvPayName = (TextView) itemView.findViewById(R.id.tv_pay_name);


        tvPayName.setText(payWayList.get(i).getB());


        // z codes map to icons: 5 and 8 show wechat_pay, 2, 6 and 7 show zfb_pay, and 9 shows
        // buy_qian. Any other code leaves the layout's default image. getZ must be non-null, since
        // equals is called on it.
        if (payWayList.get(i).getZ().equals("5")) {
            ivPayIcon.setImageResource(R.mipmap.wechat_pay);
        } else if (payWayList.get(i).getZ().equals("2")) {
            ivPayIcon.setImageResource(R.mipmap.zfb_pay);
        } else if (payWayList.get(i).getZ().equals("6")) {
            ivPayIcon.setImageResource(R.mipmap.zfb_pay);
        } else if (payWayList.get(i).getZ().equals("7")) {
            ivPayIcon.setImageResource(R.mipmap.zfb_pay);
        } else if (payWayList.get(i).getZ().equals("8")) {
            ivPayIcon.setImageResource(R.mipmap.wechat_pay);
        } else if (payWayList.get(i).getZ().equals("9")) {  //币充值
            ivPayIcon.setImageResource(R.mipmap.buy_qian);
        }

        // A d value of "1" shows pay_selected and anything else pay_unseleced; getD must also be
        // non-null.
        if (payWayList.get(i).getD().equals("1")) {
            ivPaySelected.setImageResource(R.mipmap.pay_selected);
        } else {
            ivPaySelected.setImageResource(R.mipmap.pay_unseleced);
        }


        return itemView;
    }
}
