/*
 * Exposes the seven views of activity_dailytask, including a RecyclerView, as final fields filled
 * once by a subclass through the protected constructor. Its static inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.activity_dailytask. Its bind overloads go through
 * ViewDataBinding.bind. Overloads without a component argument substitute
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
import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;

public abstract class ActivityDailytaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView navigationTitle;

  @NonNull
  public final RelativeLayout rlNavigation;

  @NonNull
  public final ImageView taskImgTitle;

  /**
   * A RecyclerView shows no items until the caller gives it a layout manager and an adapter;
   * neither is set here.
   */
  @NonNull
  public final RecyclerView taskRecyclerView;

  /**
   * tvBack is an ImageView, not a TextView, whatever its prefix suggests.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Each view argument is stored unchanged in its like-named field. _localFieldCount passes to the
   * base class for sizing its observable-field tracking.
   */
  protected ActivityDailytaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView navigationTitle, RelativeLayout rlNavigation, ImageView taskImgTitle,
      RecyclerView taskRecyclerView, ImageView tvBack, TextView tvContent, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationTitle = navigationTitle;
    this.rlNavigation = rlNavigation;
    this.taskImgTitle = taskImgTitle;
    this.taskRecyclerView = taskRecyclerView;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  public static ActivityDailytaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDailytaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root only provides
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityDailytaskBinding>inflateInternal(inflater, R.layout.activity_dailytask, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDailytaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDailytaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the inflated root gets no parent layout parameters until it
    // is added to a container.
    return ViewDataBinding.<ActivityDailytaskBinding>inflateInternal(inflater, R.layout.activity_dailytask, null, false, component);
  }

  public static ActivityDailytaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDailytaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_dailytask tree and casts the result to this
    // type.
    return (ActivityDailytaskBinding)bind(component, view, R.layout.activity_dailytask);
  }
}
