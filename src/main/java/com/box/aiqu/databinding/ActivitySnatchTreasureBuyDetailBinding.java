/*
 * Holds the views of the activity_snatch_treasure_buy_detail layout as public final fields and
 * offers static inflate and bind entry points. A concrete subclass looks the views up and passes
 * them to the protected constructor, which stores each one once. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in ViewDataBinding.bind, with
 * R.layout.activity_snatch_treasure_buy_detail. The shorter forms fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public abstract class ActivitySnatchTreasureBuyDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  /**
   * Held as a plain View, like view1, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View navigation;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDateNumber;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalCoin;

  @NonNull
  public final View view1;

  /**
   * Parameters are sorted by field name. Three are Buttons and seven are TextViews, so a swap
   * between same-typed arguments would compile and silently bind the wrong view.
   */
  protected ActivitySnatchTreasureBuyDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAll, Button btnRecord, Button btnShare, LinearLayout ll1,
      LinearLayout ll2, View navigation, TextView tv1, TextView tvCode, TextView tvDateNumber,
      TextView tvGood, TextView tvNum, TextView tvTime, TextView tvTotalCoin, View view1) {
    // The local field count goes to the base class, which sizes its observed-field tracking from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAll = btnAll;
    this.btnRecord = btnRecord;
    this.btnShare = btnShare;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.navigation = navigation;
    this.tv1 = tv1;
    this.tvCode = tvCode;
    this.tvDateNumber = tvDateNumber;
    this.tvGood = tvGood;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvTotalCoin = tvTotalCoin;
    this.view1 = view1;
  }

  /**
   * Default component. attachToRoot decides whether the inflated tree is added to root or only
   * takes its layout parameters.
   */
  @NonNull
  public static ActivitySnatchTreasureBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as Object straight to inflateInternal, which inflates this layout and
   * returns its binding.
   */
  @Deprecated
  @NonNull
  public static ActivitySnatchTreasureBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySnatchTreasureBuyDetailBinding>inflateInternal(inflater, R.layout.activity_snatch_treasure_buy_detail, root, attachToRoot, component);
  }

  /**
   * Detached inflation: delegates to the overload that passes a null root and attachToRoot false.
   */
  @NonNull
  public static ActivitySnatchTreasureBuyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySnatchTreasureBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySnatchTreasureBuyDetailBinding>inflateInternal(inflater, R.layout.activity_snatch_treasure_buy_detail, null, false, component);
  }

  /**
   * Binds views already inflated from this layout rather than creating new ones.
   */
  public static ActivitySnatchTreasureBuyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Result of the base bind is cast to this type, keyed by the same layout id as inflation.
   */
  @Deprecated
  public static ActivitySnatchTreasureBuyDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySnatchTreasureBuyDetailBinding)bind(component, view, R.layout.activity_snatch_treasure_buy_detail);
  }
}
