/*
 * Gives typed access to the views of the fragment_tab_game_hall layout: a header view, a
 * LinearLayout container and two RecyclerViews. Every inflate and bind overload ends in the data
 * binding library's inflateInternal or bind, called with this layout's resource id. The object
 * returned is the concrete subclass that fills these fields. Overloads that take no component pass
 * DataBindingUtil's default component.
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;

public abstract class FragmentTabGameHallBinding extends ViewDataBinding {
  @NonNull
  public final View headLayout;

  @NonNull
  public final LinearLayout llRv;

  @NonNull
  public final RecyclerView rvClassification;

  @NonNull
  public final RecyclerView rvGame;

  /**
   * Only stores view references that the subclass has already found; _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected FragmentTabGameHallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headLayout, LinearLayout llRv, RecyclerView rvClassification, RecyclerView rvGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headLayout = headLayout;
    this.llRv = llRv;
    this.rvClassification = rvClassification;
    this.rvGame = rvGame;
  }

  @NonNull
  public static FragmentTabGameHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabGameHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: true adds the inflated tree to root,
    // while false uses root only for layout params.
    return ViewDataBinding.<FragmentTabGameHallBinding>inflateInternal(inflater, R.layout.fragment_tab_game_hall, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabGameHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabGameHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the tree stays detached and the
    // caller must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentTabGameHallBinding>inflateInternal(inflater, R.layout.fragment_tab_game_hall, null, false, component);
  }

  public static FragmentTabGameHallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabGameHallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated fragment_tab_game_hall tree, since the
    // layout id chooses which binding class is built for it.
    return (FragmentTabGameHallBinding)bind(component, view, R.layout.fragment_tab_game_hall);
  }
}
