/*
 * Holds the 21 views of the activity_gift_detail layout as typed final fields and supplies the
 * static factories that produce such a binding. Inflation goes through
 * ViewDataBinding.inflateInternal and attaching goes through ViewDataBinding.bind, both keyed by
 * the activity_gift_detail layout id. The concrete subclass that locates the views and calls the
 * protected constructor is not in this class. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

/**
 * Abstract with a protected constructor, so only a subclass that has found every view can create
 * an instance; callers read the fields directly.
 */
@SuppressWarnings("unused")
public abstract class ActivityGiftDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogGiftContent;

  @NonNull
  public final TextView dialogGiftLimit;

  @NonNull
  public final TextView dialogGiftTime;

  @NonNull
  public final ImageView dialogImg0;

  @NonNull
  public final ImageView dialogImg1;

  @NonNull
  public final ImageView dialogImg2;

  @NonNull
  public final ImageView dialogImg3;

  @NonNull
  public final ImageView gameItemSdv;

  @NonNull
  public final TextView gameItemStyle;

  @NonNull
  public final RelativeLayout gameRvItem;

  @NonNull
  public final TextView gameWelfare1;

  @NonNull
  public final TextView gameWelfare2;

  @NonNull
  public final TextView gameWelfare3;

  @NonNull
  public final TextView giftItemContent;

  @NonNull
  public final TextView giftItemReceive;

  @NonNull
  public final RelativeLayout rlGet;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserWay;

  /**
   * The subclass must pass views in exactly this order; many parameters share the TextView or
   * ImageView type, so a swap compiles but binds the wrong view.
   */
  protected ActivityGiftDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogGiftContent, TextView dialogGiftLimit, TextView dialogGiftTime,
      ImageView dialogImg0, ImageView dialogImg1, ImageView dialogImg2, ImageView dialogImg3,
      ImageView gameItemSdv, TextView gameItemStyle, RelativeLayout gameRvItem,
      TextView gameWelfare1, TextView gameWelfare2, TextView gameWelfare3, TextView giftItemContent,
      TextView giftItemReceive, RelativeLayout rlGet, TextView tv, TextView tv2,
      TextView tvGameName, TextView tvTitle, TextView tvUserWay) {
    // ViewDataBinding keeps the component, root view and observed-field count before the fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogGiftContent = dialogGiftContent;
    this.dialogGiftLimit = dialogGiftLimit;
    this.dialogGiftTime = dialogGiftTime;
    this.dialogImg0 = dialogImg0;
    this.dialogImg1 = dialogImg1;
    this.dialogImg2 = dialogImg2;
    this.dialogImg3 = dialogImg3;
    this.gameItemSdv = gameItemSdv;
    this.gameItemStyle = gameItemStyle;
    this.gameRvItem = gameRvItem;
    this.gameWelfare1 = gameWelfare1;
    this.gameWelfare2 = gameWelfare2;
    this.gameWelfare3 = gameWelfare3;
    this.giftItemContent = giftItemContent;
    this.giftItemReceive = giftItemReceive;
    this.rlGet = rlGet;
    this.tv = tv;
    this.tv2 = tv2;
    this.tvGameName = tvGameName;
    this.tvTitle = tvTitle;
    this.tvUserWay = tvUserWay;
  }

  /**
   * Uses the default component; with attachToRoot false the parent only supplies layout params.
   */
  @NonNull
  public static ActivityGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; passes the explicit component and the activity_gift_detail layout id to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and the default component.
   */
  @NonNull
  public static ActivityGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and attachToRoot false return a detached root that the caller must add to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_detail, null, false, component);
  }

  /**
   * For a view already inflated from activity_gift_detail, using the default component.
   */
  public static ActivityGiftDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; narrows the binding that ViewDataBinding.bind returns for this layout id to
   * this type.
   */
  @Deprecated
  public static ActivityGiftDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGiftDetailBinding)bind(component, view, R.layout.activity_gift_detail);
  }
}
