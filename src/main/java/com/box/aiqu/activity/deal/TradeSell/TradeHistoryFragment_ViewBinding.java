/*
 * Connects TradeHistoryFragment's annotated fields and click handler to views in an inflated
 * layout: the constructor looks up rv and tv_sell, assigns them to the target, and forwards
 * debounced tv_sell clicks to onViewClicked. unbind reverses this, clearing the fields and the
 * click listener.
 */
package com.box.aiqu.activity.deal.TradeSell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class TradeHistoryFragment_ViewBinding implements Unbinder {
  private TradeHistoryFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view7f090584;

  @UiThread
  public TradeHistoryFragment_ViewBinding(final TradeHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'tvSell' and method 'onViewClicked'");
    target.tvSell = Utils.castView(view, R.id.tv_sell, "field 'tvSell'", TextView.class);
    view7f090584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeHistoryFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvSell = null;

    view7f090584.setOnClickListener(null);
    view7f090584 = null;
  }
}
