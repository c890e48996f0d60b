/*
 * Pops up a list of choices for the game hall and reports which one was tapped. The constructor
 * picks one of two layouts by popupType: POPUP_SIZE gives six options, tv1 to tv6, and any other
 * value gives three, tv1 to tv3. It then marks the option at index select as selected. A tap
 * dismisses the popup and then passes the option's 0-based index and its on-screen label to the
 * listener, if one is set.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.box.aiqu.R;

public class HallGameSelectPopup extends BasePopupWindow.Builder<HallGameSelectPopup> implements View.OnClickListener{

    /**
     * These two values are only compared with popupType: a value equal to POPUP_SIZE chooses the
     * six-option layout, and anything else chooses the sort layout.
     */
    public static int POPUP_SORT = 0x22c0;
    public static int POPUP_SIZE = 0x22c1;
    private OnListener mListener;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    public HallGameSelectPopup(Context context, int popupType, int select) {
        super(context);
        // tv4 to tv6 are looked up and wired only for the size layout; the sort layout wires just
        // the three shared ids below.
        if (popupType == POPUP_SIZE) {
            setContentView(R.layout.layout_hall_game_size);
            tv4 = findViewById(R.id.tv4);
            tv5 = findViewById(R.id.tv5);
            tv6 = findViewById(R.id.tv6);
            tv4.setOnClickListener(this);
            tv5.setOnClickListener(this);
            tv6.setOnClickListener(this);
        } else {
            setContentView(R.layout.layout_hall_game_sort);
        }
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        // select uses the same 0-based index that onSelected reports, so passing back a received
        // index highlights the same option. A value outside 0 to 5 highlights nothing.
        switch (select) {
            case 0:
                tv1.setSelected(true);
                break;
            case 1:
                tv2.setSelected(true);
                break;
            case 2:
                tv3.setSelected(true);
                break;
            case 3:
                tv4.setSelected(true);
                break;
            case 4:
                tv5.setSelected(true);
                break;
            case 5:
                tv6.setSelected(true);
                break;
        }
    }

    public interface OnListener{
        void onSelected(int index, String label);
    }

    public HallGameSelectPopup setListener(OnListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The popup closes on every tap, even when no listener is set.
        dismiss();
        switch (v.getId()) {
            case R.id.tv1:
                if (mListener != null) {
                    mListener.onSelected(0,tv1.getText().toString());
                }
                break;
            case R.id.tv2:
                if (mListener != null) {
                    mListener.onSelected(1,tv2.getText().toString());
                }
                break;
            case R.id.tv3:
                if (mListener != null) {
                    mListener.onSelected(2,tv3.getText().toString());
                }
                break;
            case R.id.tv4:
                if (mListener != null) {
                    mListener.onSelected(3,tv4.getText().toString());
                }
                break;
            case R.id.tv5:
                if (mListener != null) {
                    mListener.onSelected(4,tv5.getText().toString());
                }
                break;
            case R.id.tv6:
                if (mListener != null) {
                    mListener.onSelected(5,tv6.getText().toString());
                }
                break;
        }
    }
}
