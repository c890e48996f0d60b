/*
 * Exposes each identified view of the activity_safe layout as a final, non-null field, so screen
 * code reaches them without findViewById. The static inflate methods create the layout and its
 * binding in one call, and the bind methods wrap a view tree that is already inflated. Every
 * no-component overload fills in DataBindingUtil.getDefaultComponent() and forwards to its
 * Object-component twin. Instances come only from a subclass, because the type is abstract and the
 * constructor is protected; that subclass finds the views and passes them to the constructor in
 * its fixed parameter order.
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

/**
 * Being abstract with a protected constructor, it is created only through the static factories
 * below, which hand back a concrete subclass typed as this class.
 */
public abstract class ActivitySafeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activitySafe;

  @NonNull
  public final RelativeLayout ivDisclaimerIndicator;

  @NonNull
  public final ImageView ivIndicatorDownload;

  @NonNull
  public final ImageView ivIndicatorGift;

  @NonNull
  public final ImageView ivIndicatorNicheng;

  @NonNull
  public final ImageView ivIndicatorQq;

  @NonNull
  public final ImageView ivIndicatorRz;

  @NonNull
  public final ImageView ivIndicatorSkin;

  @NonNull
  public final RelativeLayout ivJuvenilesIndicator;

  @NonNull
  public final ImageView ivSwitchZhendong;

  @NonNull
  public final RelativeLayout ivUserGrantIndicator;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlBind;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlUserIcon;

  /**
   * Typed as plain View, so the code here assumes nothing about what kind of view carries this id.
   */
  @NonNull
  public final View safeNavigation;

  @NonNull
  public final RelativeLayout safeRlNicheng;

  @NonNull
  public final RelativeLayout safeRlQq;

  @NonNull
  public final RelativeLayout safeRlRz;

  @NonNull
  public final RelativeLayout safeRlSkin;

  @NonNull
  public final TextView safeTvRzhint;

  @NonNull
  public final TextView safeTvSkin;

  @NonNull
  public final TextView safeTvUsername;

  @NonNull
  public final ImageView topSwitch;

  @NonNull
  public final TextView tvBindState;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMygift;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvSdownload;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ImageView userIvIcon;

  /**
   * Stores the views exactly as received, in parameter order. Many parameters share a type, so a
   * caller that swaps two RelativeLayout or TextView arguments still compiles but wires the wrong
   * views. _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of
   * observable fields.
   */
  protected ActivitySafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activitySafe, RelativeLayout ivDisclaimerIndicator,
      ImageView ivIndicatorDownload, ImageView ivIndicatorGift, ImageView ivIndicatorNicheng,
      ImageView ivIndicatorQq, ImageView ivIndicatorRz, ImageView ivIndicatorSkin,
      RelativeLayout ivJuvenilesIndicator, ImageView ivSwitchZhendong,
      RelativeLayout ivUserGrantIndicator, RelativeLayout rlAbout, RelativeLayout rlBind,
      RelativeLayout rlPassword, RelativeLayout rlUserIcon, View safeNavigation,
      RelativeLayout safeRlNicheng, RelativeLayout safeRlQq, RelativeLayout safeRlRz,
      RelativeLayout safeRlSkin, TextView safeTvRzhint, TextView safeTvSkin,
      TextView safeTvUsername, ImageView topSwitch, TextView tvBindState, TextView tvClear,
      TextView tvDownload, TextView tvLogout, TextView tvMygift, TextView tvNikeName,
      TextView tvQq, TextView tvSdownload, TextView tvVersion, ImageView userIvIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySafe = activitySafe;
    this.ivDisclaimerIndicator = ivDisclaimerIndicator;
    this.ivIndicatorDownload = ivIndicatorDownload;
    this.ivIndicatorGift = ivIndicatorGift;
    this.ivIndicatorNicheng = ivIndicatorNicheng;
    this.ivIndicatorQq = ivIndicatorQq;
    this.ivIndicatorRz = ivIndicatorRz;
    this.ivIndicatorSkin = ivIndicatorSkin;
    this.ivJuvenilesIndicator = ivJuvenilesIndicator;
    this.ivSwitchZhendong = ivSwitchZhendong;
    this.ivUserGrantIndicator = ivUserGrantIndicator;
    this.rlAbout = rlAbout;
    this.rlBind = rlBind;
    this.rlPassword = rlPassword;
    this.rlUserIcon = rlUserIcon;
    this.safeNavigation = safeNavigation;
    this.safeRlNicheng = safeRlNicheng;
    this.safeRlQq = safeRlQq;
    this.safeRlRz = safeRlRz;
    this.safeRlSkin = safeRlSkin;
    this.safeTvRzhint = safeTvRzhint;
    this.safeTvSkin = safeTvSkin;
    this.safeTvUsername = safeTvUsername;
    this.topSwitch = topSwitch;
    this.tvBindState = tvBindState;
    this.tvClear = tvClear;
    this.tvDownload = tvDownload;
    this.tvLogout = tvLogout;
    this.tvMygift = tvMygift;
    this.tvNikeName = tvNikeName;
    this.tvQq = tvQq;
    this.tvSdownload = tvSdownload;
    this.tvVersion = tvVersion;
    this.userIvIcon = userIvIcon;
  }

  /**
   * Inflates activity_safe under root and builds its binding. With attachToRoot true the new views
   * are added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal passes the layout id to DataBindingUtil, and the generic cast assumes that
    // id maps to this binding type.
    return ViewDataBinding.<ActivitySafeBinding>inflateInternal(inflater, R.layout.activity_safe, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself, for example through setContentView.
   */
  @NonNull
  public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySafeBinding>inflateInternal(inflater, R.layout.activity_safe, null, false, component);
  }

  /**
   * Wraps an already inflated view tree whose root came from activity_safe; it inflates nothing.
   */
  public static ActivitySafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySafeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper producing this binding type for R.layout.activity_safe.
    return (ActivitySafeBinding)bind(component, view, R.layout.activity_safe);
  }
}
