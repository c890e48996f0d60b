/*
 * Connects CashExchangeActivity's view fields and its onViewClicked handler to views found under a
 * root view, and undoes all of it in unbind. Each field is looked up by id and checked for type.
 * Both buttons forward their clicks to the same handler, which tells them apart by id.
 */
package com.box.aiqu.activity.function.PtbCoinCash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class CashExchangeActivity_ViewBinding implements Unbinder {
  private CashExchangeActivity target;

  /**
   * Keeps the exchange button so unbind can remove its click listener.
   */
  private View view2131296388;

  /**
   * Keeps the charge button, which has no field of its own, so its listener can also be removed.
   */
  private View view2131296380;

  @UiThread
  public CashExchangeActivity_ViewBinding(CashExchangeActivity target) {
    // With no root given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashExchangeActivity_ViewBinding(final CashExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.ptbTv = Utils.findRequiredViewAsType(source, R.id.tv_ptb_content, "field 'ptbTv'", TextView.class);
    target.cashTv = Utils.findRequiredViewAsType(source, R.id.tv_cash_content, "field 'cashTv'", TextView.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'rateTv'", TextView.class);
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'moneyEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEt'", EditText.class);
    target.ptbTvMid = Utils.findRequiredViewAsType(source, R.id.tv_ptb, "field 'ptbTvMid'", TextView.class);
    // The exchange button is found once and serves both as the exchangeBtn field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'exchangeBtn' and method 'onViewClicked'");
    target.exchangeBtn = Utils.castView(view, R.id.btn_exchange, "field 'exchangeBtn'", Button.class);
    view2131296388 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they are passed to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onViewClicked'");
    view2131296380 = view;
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
    CashExchangeActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptbTv = null;
    target.cashTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.rateTv = null;
    target.moneyEt = null;
    target.pwdEt = null;
    target.ptbTvMid = null;
    target.exchangeBtn = null;

    // Removing the listeners means the views no longer hold callbacks into the activity.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
