/*
 * Pops up a status filter for trade records and reports the choice. Tapping one of six rows, tv1
 * to tv6, dismisses the popup and hands the listener a code and a label taken from the same
 * position, 0 to 5, in the two arrays below.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.view.View;

import com.box.aiqu.R;

public class TradeRecordPopup extends BasePopupWindow.Builder<TradeRecordPopup> implements View.OnClickListener{
    private OnListener mListener;
    /**
     * Codes sent to the listener. Only positions 0 to 5 are read, so tv5 sends -1 and tv6 sends
     * -2.
     */
    private int[] sort = new int[]{0,1,2,3,-1,-2,-3};
    /**
     * Labels sent together with the code at the same position.
     */
    private String[] names = {"全部","待审核","出售中","已出售","被驳回","已下架"};

    public TradeRecordPopup(Context context) {
        super(context);
        setContentView(R.layout.layout_trade_record);
        setOnClickListener(R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv4,R.id.tv5,R.id.tv6);
    }

    public interface OnListener{
        void onSelected(int index, String name);
    }

    public TradeRecordPopup setListener(OnListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tv1:
                if (mListener != null) {
                    mListener.onSelected(sort[0], names[0]);
                }
                break;
            case R.id.tv2:
                if (mListener != null) {
                    mListener.onSelected(sort[1],names[1]);
                }
                break;
            case R.id.tv3:
                if (mListener != null) {
                    mListener.onSelected(sort[2],names[2]);
                }
                break;
            case R.id.tv4:
                if (mListener != null) {
                    mListener.onSelected(sort[3],names[3]);
                }
                break;
            case R.id.tv5:
                if (mListener != null) {
                    mListener.onSelected(sort[4],names[4]);
                }
                break;
            case R.id.tv6:
                if (mListener != null) {
                    mListener.onSelected(sort[5],names[5]);
                }
                break;
        }
    }
}
