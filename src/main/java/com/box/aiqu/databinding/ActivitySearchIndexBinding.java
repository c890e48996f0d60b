/*
 * Gives typed, non-null access to the ten identified views of the activity_search_index layout,
 * including two RecyclerViews and an EditText. The inflate overloads create the layout together
 * with its binding, and the bind overloads wrap an existing view tree. Each no-component overload
 * forwards DataBindingUtil.getDefaultComponent() to its Object-component counterpart.
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;

/**
 * The class is abstract with a protected constructor, so instances come only from a subclass that
 * finds the views.
 */
public abstract class ActivitySearchIndexBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvHot;

  /**
   * Despite its prefix this is an EditText, so it accepts input, while tvSearch2 is a plain
   * TextView.
   */
  @NonNull
  public final EditText tvSearch;

  @NonNull
  public final TextView tvSearch2;

  /**
   * Assigns each view in parameter order. Several views share the TextView, ImageView or
   * RecyclerView type, so a subclass that swaps two of them compiles yet binds the wrong view.
   */
  protected ActivitySearchIndexBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clHistory, ImageView ivBack, ImageView ivClear,
      ImageView ivGame, RecyclerView rvHistory, RecyclerView rvHot, TextView tv, TextView tvHot,
      EditText tvSearch, TextView tvSearch2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHistory = clHistory;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivGame = ivGame;
    this.rvHistory = rvHistory;
    this.rvHot = rvHot;
    this.tv = tv;
    this.tvHot = tvHot;
    this.tvSearch = tvSearch;
    this.tvSearch2 = tvSearch2;
  }

  @NonNull
  public static ActivitySearchIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySearchIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_search_index through DataBindingUtil; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivitySearchIndexBinding>inflateInternal(inflater, R.layout.activity_search_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySearchIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivitySearchIndexBinding>inflateInternal(inflater, R.layout.activity_search_index, null, false, component);
  }

  public static ActivitySearchIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySearchIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_search_index tree. The cast assumes the
    // mapper returns this type for that layout id.
    return (ActivitySearchIndexBinding)bind(component, view, R.layout.activity_search_index);
  }
}
