/*
 * Holds typed references to the eighteen views of activity_cash_exchange, set once through the
 * protected constructor and never reassigned. The static inflate overloads inflate
 * R.layout.activity_cash_exchange through ViewDataBinding.inflateInternal. The bind overloads
 * attach to an existing tree through ViewDataBinding.bind. Overloads that omit the component pass
 * DataBindingUtil.getDefaultComponent(), so the two-argument and three-argument inflate forms
 * differ only in parent handling.
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public abstract class ActivityCashExchangeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCharge;

  @NonNull
  public final Button btnExchange;

  @NonNull
  public final EditText etChargeTitle;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final TextView navigationTitle;

  @NonNull
  public final TextView rightTv;

  /**
   * rlExchangeGoldcoin is a ConstraintLayout while rlExchangePtb is a LinearLayout, so code that
   * handles both the same way can rely only on their shared ViewGroup methods.
   */
  @NonNull
  public final ConstraintLayout rlExchangeGoldcoin;

  @NonNull
  public final LinearLayout rlExchangePtb;

  /**
   * tvBack is typed as an ImageView despite its prefix, so TextView methods cannot be called on it
   * without a cast that would fail.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvCashContent;

  @NonNull
  public final TextView tvGoldcoinTitle;

  @NonNull
  public final TextView tvPtb;

  @NonNull
  public final TextView tvPtbContent;

  @NonNull
  public final TextView tvPtbTitle;

  @NonNull
  public final TextView tvRate;

  /**
   * Called only by subclasses, with the views already resolved from the layout. Every field is
   * assigned exactly once here, and _localFieldCount goes to the base class, which uses it to size
   * its observable-field tracking.
   */
  protected ActivityCashExchangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCharge, Button btnExchange, EditText etChargeTitle,
      EditText etMoney, EditText etPwd, TextView leftTv, LinearLayout llMoney,
      TextView navigationTitle, TextView rightTv, ConstraintLayout rlExchangeGoldcoin,
      LinearLayout rlExchangePtb, ImageView tvBack, TextView tvCashContent,
      TextView tvGoldcoinTitle, TextView tvPtb, TextView tvPtbContent, TextView tvPtbTitle,
      TextView tvRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCharge = btnCharge;
    this.btnExchange = btnExchange;
    this.etChargeTitle = etChargeTitle;
    this.etMoney = etMoney;
    this.etPwd = etPwd;
    this.leftTv = leftTv;
    this.llMoney = llMoney;
    this.navigationTitle = navigationTitle;
    this.rightTv = rightTv;
    this.rlExchangeGoldcoin = rlExchangeGoldcoin;
    this.rlExchangePtb = rlExchangePtb;
    this.tvBack = tvBack;
    this.tvCashContent = tvCashContent;
    this.tvGoldcoinTitle = tvGoldcoinTitle;
    this.tvPtb = tvPtb;
    this.tvPtbContent = tvPtbContent;
    this.tvPtbTitle = tvPtbTitle;
    this.tvRate = tvRate;
  }

  @NonNull
  public static ActivityCashExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches the deprecated four-argument
    // form when that form is given DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCashExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. false uses root only for layout
    // parameters, and root may be null.
    return ViewDataBinding.<ActivityCashExchangeBinding>inflateInternal(inflater, R.layout.activity_cash_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCashExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCashExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no parent layout
    // parameters until it is placed in a container.
    return ViewDataBinding.<ActivityCashExchangeBinding>inflateInternal(inflater, R.layout.activity_cash_exchange, null, false, component);
  }

  public static ActivityCashExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCashExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_cash_exchange tree, and the returned
    // binding is cast to this type.
    return (ActivityCashExchangeBinding)bind(component, view, R.layout.activity_cash_exchange);
  }
}
