/*
 * Connects BuyCashActivity's annotated fields to views in its layout and routes clicks on the four
 * preset views and the charge button to onViewClicked. The constructor looks up every view and
 * fails if a required one is absent. unbind then clears the fields and listeners, and it can be
 * called only once per binding.
 */
package com.box.aiqu.activity.function.PtbCoinCash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class BuyCashActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null here to detect a second call.
   */
  private BuyCashActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View tv100Click;

  private View tv200Click;

  private View tv300Click;

  private View tv400Click;

  private View btnChargeClick;

  @UiThread
  public BuyCashActivity_ViewBinding(BuyCashActivity target) {
    // Searches for the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCashActivity_ViewBinding(final BuyCashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing from the
    // layout or the view has the wrong type.
    target.rvPayway = Utils.findRequiredViewAsType(source, R.id.rv_payway, "field 'rvPayway'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_100, "field 'tv100' and method 'onViewClicked'");
    target.tv100 = Utils.castView(view, R.id.tv_100, "field 'tv100'", TextView.class);
    tv100Click = view;
    // The debouncing listener filters clicks that come in quick succession before passing one on
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_200, "field 'tv200' and method 'onViewClicked'");
    target.tv200 = Utils.castView(view, R.id.tv_200, "field 'tv200'", TextView.class);
    tv200Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_300, "field 'tv300' and method 'onViewClicked'");
    target.tv300 = Utils.castView(view, R.id.tv_300, "field 'tv300'", TextView.class);
    tv300Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_400, "field 'tv400' and method 'onViewClicked'");
    target.tv400 = Utils.castView(view, R.id.tv_400, "field 'tv400'", TextView.class);
    tv400Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvBalance'", TextView.class);
    target.payGv = Utils.findRequiredViewAsType(source, R.id.pay_gv, "field 'payGv'", GridView.class);
    target.cashEt = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'cashEt'", EditText.class);
    // btn_charge has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onViewClicked'");
    btnChargeClick = view;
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
    BuyCashActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPayway = null;
    target.tv100 = null;
    target.tv200 = null;
    target.tv300 = null;
    target.tv400 = null;
    target.tvBalance = null;
    target.payGv = null;
    target.cashEt = null;

    // Removing each listener drops its reference to the activity.
    tv100Click.setOnClickListener(null);
    tv100Click = null;
    tv200Click.setOnClickListener(null);
    tv200Click = null;
    tv300Click.setOnClickListener(null);
    tv300Click = null;
    tv400Click.setOnClickListener(null);
    tv400Click = null;
    btnChargeClick.setOnClickListener(null);
    btnChargeClick = null;
  }
}
