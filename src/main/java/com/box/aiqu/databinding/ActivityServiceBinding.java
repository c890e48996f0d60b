/*
 * Gives typed, non-null access to the identified views of the activity_service layout: buttons,
 * text and image views, and the linear and relative layouts that hold them. Screen code gets it
 * through the static inflate overloads, which create the layout together with the binding, or
 * through the bind overloads, which wrap a tree that already exists. Each no-component overload
 * supplies DataBindingUtil.getDefaultComponent() and forwards to its Object-component counterpart,
 * which makes the single call into ViewDataBinding.
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * The class is abstract with a protected constructor, so a subclass must find every view and pass
 * it to the constructor.
 */
public abstract class ActivityServiceBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityService;

  @NonNull
  public final Button btnAtention;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final RelativeLayout ivKefu;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final LinearLayout rv2;

  @NonNull
  public final RelativeLayout rvComplaint;

  @NonNull
  public final TextView serviceBtnComplaint;

  @NonNull
  public final Button serviceBtnGroup;

  @NonNull
  public final Button serviceBtnQq;

  @NonNull
  public final ImageView serviceIvComplaint;

  @NonNull
  public final ImageView serviceWechat;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvComplaintQq;

  /**
   * tvCustomerQq and tvPlayerGroup are ImageViews despite their prefix, so they take images, not
   * text.
   */
  @NonNull
  public final ImageView tvCustomerQq;

  @NonNull
  public final TextView tvPhone2;

  @NonNull
  public final ImageView tvPlayerGroup;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final Button wechatBtn;

  /**
   * Stores the views unchanged, in parameter order. Several parameters share a type, such as the
   * four Button ones, so a subclass that passes two in swapped order compiles yet binds the wrong
   * view. _localFieldCount is handed to ViewDataBinding, which sizes its observable-field tracking
   * from it.
   */
  protected ActivityServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityService, Button btnAtention, ImageView ivBack, ImageView ivFlag,
      RelativeLayout ivKefu, LinearLayout llCard, LinearLayout llTime, RelativeLayout rlVip,
      LinearLayout rv2, RelativeLayout rvComplaint, TextView serviceBtnComplaint,
      Button serviceBtnGroup, Button serviceBtnQq, ImageView serviceIvComplaint,
      ImageView serviceWechat, TextView tv1, TextView tv2, TextView tv3, TextView tvComplaintQq,
      ImageView tvCustomerQq, TextView tvPhone2, ImageView tvPlayerGroup, TextView tvTip,
      TextView tvWechat, Button wechatBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityService = activityService;
    this.btnAtention = btnAtention;
    this.ivBack = ivBack;
    this.ivFlag = ivFlag;
    this.ivKefu = ivKefu;
    this.llCard = llCard;
    this.llTime = llTime;
    this.rlVip = rlVip;
    this.rv2 = rv2;
    this.rvComplaint = rvComplaint;
    this.serviceBtnComplaint = serviceBtnComplaint;
    this.serviceBtnGroup = serviceBtnGroup;
    this.serviceBtnQq = serviceBtnQq;
    this.serviceIvComplaint = serviceIvComplaint;
    this.serviceWechat = serviceWechat;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvComplaintQq = tvComplaintQq;
    this.tvCustomerQq = tvCustomerQq;
    this.tvPhone2 = tvPhone2;
    this.tvPlayerGroup = tvPlayerGroup;
    this.tvTip = tvTip;
    this.tvWechat = tvWechat;
    this.wechatBtn = wechatBtn;
  }

  /**
   * Inflates activity_service under root. attachToRoot decides whether the views are added to root
   * or root only supplies layout parameters.
   */
  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic cast in inflateInternal assumes R.layout.activity_service maps to this binding
    // type.
    return ViewDataBinding.<ActivityServiceBinding>inflateInternal(inflater, R.layout.activity_service, root, attachToRoot, component);
  }

  /**
   * Uses no parent and no attaching, so the caller must place the returned root view itself.
   */
  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceBinding>inflateInternal(inflater, R.layout.activity_service, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_service; nothing new is inflated.
   */
  public static ActivityServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of that tree, and the cast relies on the mapper returning this
    // type for the layout id.
    return (ActivityServiceBinding)bind(component, view, R.layout.activity_service);
  }
}
