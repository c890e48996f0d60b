/*
 * Fills the fragment's annotated view fields from the source view and sends clicks on four views
 * to its onViewClicked. It undoes all of this in unbind. The constructor finds each required view,
 * casts it to the field's type and assigns it on target. It also keeps every clickable view, so
 * unbind can remove the listeners even from views that have no field. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.box.aiqu.activity.deal.TradeRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class TradeRecordFragment_ViewBinding implements Unbinder {
  private TradeRecordFragment target;

  private View tvSellView;
  private View btnSellView;
  private View btnBuyView;
  private View ivSwitchView;

  @UiThread
  public TradeRecordFragment_ViewBinding(final TradeRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The string names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'tvSell' and method 'onViewClicked'");
    target.tvSell = Utils.castView(view, R.id.tv_sell, "field 'tvSell'", TextView.class);
    tvSellView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another handled click, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sell, "field 'btnSell' and method 'onViewClicked'");
    target.btnSell = Utils.castView(view, R.id.btn_sell, "field 'btnSell'", RelativeLayout.class);
    btnSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_switch has no field in the fragment, only the click method, so this binding is the only
    // place that holds it.
    view = Utils.findRequiredView(source, R.id.iv_switch, "method 'onViewClicked'");
    ivSwitchView = view;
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
    TradeRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the rest makes a repeated unbind fail at the check above
    // rather than touch views that are already cleared.
    this.target = null;

    target.rv = null;
    target.tvSell = null;
    target.tvType = null;
    target.btnSell = null;
    target.btnBuy = null;

    // Removing the listeners means the views no longer call into the fragment after unbind.
    tvSellView.setOnClickListener(null);
    tvSellView = null;
    btnSellView.setOnClickListener(null);
    btnSellView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
  }
}
