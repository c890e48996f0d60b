/*
 * Lets the user filter trades by game and by a min and max value, then hands all three back as
 * strings. The constructor wires the two edit fields and the submit and reset buttons. It then
 * fills a four-column grid of games in which a tap moves the selection mark. The field id tracks
 * the chosen game's id and starts as "0". Submit reports id together with the raw text of et1 and
 * et2, which may be empty; nothing is parsed or range-checked here.
 */
package com.box.aiqu.view;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.box.aiqu.R;
import com.box.aiqu.domain.TradeScreenGameResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TradeScreenDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder>
    implements View.OnClickListener{
    private RecyclerView rv;
    private ScreenGameAdapter gameAdapter;
    private onListener mListener;
    private EditText et1, et2;
    /**
     * Id of the chosen game; it is "0" until an item is tapped, and again after reset.
     */
    private String id = "0";
    
    public interface onListener{
        void confirm(String id,String min,String max);
    }

    public TradeScreenDialog(FragmentActivity context,List<TradeScreenGameResult.DataBean> list) {
        super(context);
        setContentView(R.layout.dialog_trade_screen);
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        initRV(list);
    }

    private void initRV(List<TradeScreenGameResult.DataBean> list) {
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getActivity(),4));
        // Every item is cleared first so that marks left on the same list objects from an earlier
        // use do not carry over; then the first item is marked.
        for (TradeScreenGameResult.DataBean dataBean : list
             ) {
            dataBean.setSelect(0);
        }
        if (list.get(0) != null) {
            list.get(0).setSelect(1);
        }
        gameAdapter = new ScreenGameAdapter(list);
        rv.setAdapter(gameAdapter);
        // The loop stops at the first marked item, clears it and refreshes only that row and the
        // tapped row rather than the whole grid. Tapping the item that is already selected clears
        // it and marks it again, so it stays selected.
        gameAdapter.setOnItemClickListener((adapter, view, position) -> {
            id = gameAdapter.getItem(position).getId();
            for (int i = 0; i < gameAdapter.getData().size(); i++) {
                if (gameAdapter.getData().get(i).isSelect() == 1) {
                    gameAdapter.getData().get(i).setSelect(0);
                    gameAdapter.notifyItemChanged(i);
                    break;
                }
            }
            gameAdapter.getItem(position).setSelect(1);
            gameAdapter.notifyItemChanged(position);
        });
    }

    class ScreenGameAdapter extends BaseQuickAdapter<TradeScreenGameResult.DataBean, BaseViewHolder>{

        public ScreenGameAdapter(@Nullable List<TradeScreenGameResult.DataBean> data) {
            super(R.layout.item_trade_screen_game, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TradeScreenGameResult.DataBean item) {
            // The text view's selected state mirrors isSelect() == 1, the same flag the click
            // handler moves between items.
            helper.setText(R.id.tv,item.getName())
                    .getView(R.id.tv).setSelected(item.isSelect() == 1);
        }
    }

    public TradeScreenDialog setOnListenr(onListener l) {
        this.mListener = l;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset re-selects every item with id "0" and clears the price fields. The id field
            // itself is reset to "0".
            case R.id.tv_reset:
                id = "0";
                for (TradeScreenGameResult.DataBean dataBean : gameAdapter.getData()
                     ) {
                    if ("0".equals(dataBean.getId())) {
                        dataBean.setSelect(1);
                    } else {
                        dataBean.setSelect(0);
                    }
                }
                // The whole data set is refreshed because reset can change any number of rows.
                gameAdapter.notifyDataSetChanged();
                et1.setText("");
                et2.setText("");
                break;
            case R.id.tv_submit:
                // When no listener is set, submit does nothing and the dialog stays open;
                // otherwise the dialog closes before reporting.
                if (mListener != null) {
                    dismiss();
                    mListener.confirm(id,et1.getText().toString(),et2.getText().toString());
                }
                break;
        }
    }
}
