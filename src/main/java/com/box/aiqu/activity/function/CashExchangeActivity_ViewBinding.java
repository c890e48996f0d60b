/*
 * Connects the annotated fields of CashExchangeActivity to views looked up by id under a root
 * view, and routes clicks on btn_charge to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root. unbind reverses all of this by clearing every field
 * and the click listener, and it may run only once.
 */
package com.box.aiqu.activity.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class CashExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; a second call to unbind detects that null.
   */
  private CashExchangeActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View btnChargeView;

  @UiThread
  public CashExchangeActivity_ViewBinding(CashExchangeActivity target) {
    // The decor view is the window's top view, so every id in the activity layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashExchangeActivity_ViewBinding(final CashExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when an id is missing or has the
    // wrong view type, so a layout mismatch surfaces here at bind time.
    target.ptbTv = Utils.findRequiredViewAsType(source, R.id.tv_ptb_content, "field 'ptbTv'", TextView.class);
    target.cashTv = Utils.findRequiredViewAsType(source, R.id.tv_cash_content, "field 'cashTv'", TextView.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'rateTv'", TextView.class);
    target.moneyBtn = Utils.findRequiredViewAsType(source, R.id.btn_money, "field 'moneyBtn'", Button.class);
    target.ptbBtn = Utils.findRequiredViewAsType(source, R.id.btn_ptb, "field 'ptbBtn'", TextView.class);
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'moneyEt'", EditText.class);
    target.zfbEt = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'zfbEt'", EditText.class);
    target.realnameEt = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'realnameEt'", EditText.class);
    target.ptbTvMid = Utils.findRequiredViewAsType(source, R.id.tv_ptb, "field 'ptbTvMid'", TextView.class);
    target.exchangeBtn = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'exchangeBtn'", Button.class);
    target.zfbRl = Utils.findRequiredViewAsType(source, R.id.zfb_rl, "field 'zfbRl'", RelativeLayout.class);
    target.realNameRl = Utils.findRequiredViewAsType(source, R.id.realname_rl, "field 'realNameRl'", RelativeLayout.class);
    target.withdrawRecordTv = Utils.findRequiredViewAsType(source, R.id.text_manger, "field 'withdrawRecordTv'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.pwdRl = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'pwdRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onViewClicked'");
    btnChargeView = view;
    // DebouncingOnClickListener ignores repeated clicks until it re-enables itself on the main
    // thread, so quick double taps open BuyCashActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashExchangeActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptbTv = null;
    target.cashTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.rateTv = null;
    target.moneyBtn = null;
    target.ptbBtn = null;
    target.moneyEt = null;
    target.zfbEt = null;
    target.realnameEt = null;
    target.ptbTvMid = null;
    target.exchangeBtn = null;
    target.zfbRl = null;
    target.realNameRl = null;
    target.withdrawRecordTv = null;
    target.etPwd = null;
    target.pwdRl = null;

    // Removing the listener also drops the reference it holds to the activity through the captured
    // target.
    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
  }
}
