/*
 * Gives typed access to nine views of the fragment_trade_hall layout, among them a RecyclerView
 * and a SmartRefreshLayout, so callers need no id lookups. The inflate overloads create the views,
 * and the bind overloads wrap an existing tree. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward. The component-taking ones hand off to the
 * data binding library, which creates the subclass instance and passes each view to the protected
 * constructor, the only place the final fields are set.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentTradeHallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivMatters;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RelativeLayout rlSort;

  /**
   * Typed as RecyclerView, so callers can set its adapter and layout manager directly through this
   * field.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * The scwang SmartRefreshLayout, typed so that refresh listeners can be set on it without a
   * cast.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvSort;

  /**
   * View parameters come in field-name order, and the subclass must match them argument by
   * argument. Four of them are ImageView, so a swap among those still compiles.
   */
  protected FragmentTradeHallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFilter, ImageView ivMatters, ImageView ivSearch, ImageView ivState,
      RelativeLayout rlSort, RecyclerView rv, SmartRefreshLayout smartRefreshLayout,
      TextView tvSell, TextView tvSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilter = ivFilter;
    this.ivMatters = ivMatters;
    this.ivSearch = ivSearch;
    this.ivState = ivState;
    this.rlSort = rlSort;
    this.rv = rv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSell = tvSell;
    this.tvSort = tvSort;
  }

  @NonNull
  public static FragmentTradeHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_trade_hall, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTradeHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through to inflation; with attachToRoot false the views come
    // back unattached.
    return ViewDataBinding.<FragmentTradeHallBinding>inflateInternal(inflater, R.layout.fragment_trade_hall, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTradeHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_trade_hall, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTradeHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout-parameter attributes of the root are not resolved
    // against a container.
    return ViewDataBinding.<FragmentTradeHallBinding>inflateInternal(inflater, R.layout.fragment_trade_hall, null, false, component);
  }

  public static FragmentTradeHallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTradeHallBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, whose binding class is selected by the layout id.
    return (FragmentTradeHallBinding)bind(component, view, R.layout.fragment_trade_hall);
  }
}
