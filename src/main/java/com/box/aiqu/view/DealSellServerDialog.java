/*
 * Shows a list of server names in a dialog and hands the tapped name back to the caller. The
 * constructor inflates the layout, fills a vertical RecyclerView through ServerAdapter and wires
 * the item click. setCallback only stores the receiver, so it can be called after construction and
 * before the user taps. A tap with no callback set neither reports a name nor closes the dialog.
 */
package com.box.aiqu.view;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.box.aiqu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DealSellServerDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> {
    private RecyclerView rv;
    private ServerAdapter serverAdapter;
    private OnCallBack callBack;

    public interface OnCallBack {
        public void select(String name);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public DealSellServerDialog setCallback(OnCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public DealSellServerDialog(FragmentActivity activity, List<String> servers) {
        super(activity);
        setContentView(R.layout.dialog_deal_sell_server);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        serverAdapter = new ServerAdapter(servers);
        rv.setAdapter(serverAdapter);
        // position is the adapter position, so the name comes from the same list the rows were
        // built from.
        serverAdapter.setOnItemClickListener(((adapter, view, position) -> {
            if (callBack != null) {
                callBack.select(serverAdapter.getItem(position));
                dismiss();
            }
        }));
    }

    /**
     * One row per string; convert writes the string into the row's text view.
     */
    class ServerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ServerAdapter(@Nullable List<String> data) {
            super(R.layout.item_deal_sell_server, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv, item);
        }
    }
}
