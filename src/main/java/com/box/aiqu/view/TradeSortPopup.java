/*
 * Pops up three sort options for trades and reports the chosen one as the code "0", "1" or "2"
 * together with its label. The constructor marks the option matching the current sort code and
 * gives it a trailing check icon. A tap dismisses the popup and passes the code and the row's text
 * to the listener, if one is set.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.box.aiqu.R;

public class TradeSortPopup extends BasePopupWindow.Builder<TradeSortPopup> implements View.OnClickListener{
    private OnListener mListener;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    public TradeSortPopup(Context context, String sort) {
        super(context);
        setContentView(R.layout.layout_trade_sort);
        tv1 = findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv3 = findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        // tv1 is the fallback, so any code other than "1" or "2" highlights the first option. sort
        // must not be null, as a switch on a null String throws.
        TextView tv = tv1;
        switch (sort) {
            case "0":
                tv = tv1;
                break;
            case "1":
                tv = tv2;
                break;
            case "2":
                tv = tv3;
                break;
        }
        tv.setSelected(true);
        // The icon goes in the right-hand slot, and the null arguments leave the other slots
        // empty; only the selected option gets it.
        tv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_trade_sort_true),null);
    }

    public interface OnListener{
        void onSelected(String index, String label);
    }

    public TradeSortPopup setListener(OnListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tv1:
                if (mListener != null) {
                    mListener.onSelected("0",tv1.getText().toString());
                }
                break;
            case R.id.tv2:
                if (mListener != null) {
                    mListener.onSelected("1",tv2.getText().toString());
                }
                break;
            case R.id.tv3:
                if (mListener != null) {
                    mListener.onSelected("2",tv3.getText().toString());
                }
                break;
        }
    }
}
