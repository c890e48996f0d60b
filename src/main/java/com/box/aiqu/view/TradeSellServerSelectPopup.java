/*
 * Inflates a server-selection popup layout and keeps its RecyclerView in rv. setOnSelectListener
 * stores a receiver for an index and a name and returns this for chaining.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.box.aiqu.R;

public class TradeSellServerSelectPopup extends BasePopupWindow.Builder<TradeSellServerSelectPopup>
    implements View.OnClickListener{
    private OnListener mListener;
    private RecyclerView rv;

    public TradeSellServerSelectPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_trade_sell_server);
        rv = findViewById(R.id.rv);
    }
    public interface OnListener{
        void onSelected(int index, String name);
    }

    public TradeSellServerSelectPopup setOnSelectListener(OnListener listener) {
        this.mListener = listener;
        return this;
    }
}
