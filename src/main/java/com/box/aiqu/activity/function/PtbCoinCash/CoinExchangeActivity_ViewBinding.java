/*
 * Binds only CoinExchangeActivity's ivUser field to the iv_count view and clears it again in
 * unbind. The activity looks up its other views itself with findViewById.
 */
package com.box.aiqu.activity.function.PtbCoinCash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class CoinExchangeActivity_ViewBinding implements Unbinder {
  private CoinExchangeActivity target;

  @UiThread
  public CoinExchangeActivity_ViewBinding(CoinExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinExchangeActivity_ViewBinding(CoinExchangeActivity target, View source) {
    this.target = target;

    // Throws if iv_count is missing or is not an ImageView.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'ivUser'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinExchangeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
  }
}
