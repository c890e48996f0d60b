/*
 * Lists report types for an AdapterView, using PayWayResult.DataBean entries. Each row shows the
 * entry's b text and a selected or unselected mark depending on whether d equals "1". Rows are
 * inflated fresh on every getView call.
 */
package com.box.aiqu.adapter.func;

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

public class ReportTypeAdapter extends BaseAdapter {

    private List<PayWayResult.DataBean> payWayList;
    private Context mContext;

    public ReportTypeAdapter(List<PayWayResult.DataBean> payWayList, Context mContext) {
        this.payWayList = payWayList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list, so the list must be non-null; an empty list
        // shows no rows.
        return payWayList.size();
    }

    @Override
    public Object getItem(int position) {
        return payWayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time, with no parent, so the
        // root's XML layout params are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_type, null);
        final ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_pay_selected);
        TextView tvPayName = (TextView) view.findViewById(R.id.tv_pay_name);
        tvPayName.setText(payWayList.get(position).getB());

        // d must be non-null or this line throws; "1" shows the report_select mark and every other
        // value shows report_normal.
        if (payWayList.get(position).getD().equals("1")) {
            ivSelected.setImageResource(R.mipmap.report_select);
        }else{
            ivSelected.setImageResource(R.mipmap.report_normal);
        }



        return view;
    }

}
