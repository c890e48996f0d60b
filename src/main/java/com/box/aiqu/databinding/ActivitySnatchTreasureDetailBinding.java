/*
 * Holds the views of the activity_snatch_treasure_detail layout as public final fields and
 * provides static inflate and bind entry points. Among the views are Material AppBarLayout and
 * CollapsingToolbarLayout and the app's own CustomTabBar and CustomViewPager. A concrete subclass
 * passes the looked-up views to the protected constructor, which stores each one once. Each
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_snatch_treasure_detail. The shorter forms add
 * DataBindingUtil.getDefaultComponent().
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;
import com.box.aiqu.view.CustomTabBar;
import com.box.aiqu.view.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivitySnatchTreasureDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnHaveBuy;

  @NonNull
  public final CollapsingToolbarLayout collapsingtoolbar;

  @NonNull
  public final CustomViewPager customViewPager;

  @NonNull
  public final AppBarLayout gameDetailAppbar;

  @NonNull
  public final TextView goodDateNumber;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlNavigation;

  @NonNull
  public final CustomTabBar tabbar;

  @NonNull
  public final TextView tvBuyDetail;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSurplusCount;

  /**
   * Plain View reference, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View view9;

  /**
   * Parameters are sorted by field name. Five are TextViews, and Buttons, ImageViews and
   * RelativeLayouts come in pairs, so a swapped argument of the same type would compile and bind
   * the wrong view.
   */
  protected ActivitySnatchTreasureDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBuy, Button btnHaveBuy,
      CollapsingToolbarLayout collapsingtoolbar, CustomViewPager customViewPager,
      AppBarLayout gameDetailAppbar, TextView goodDateNumber, RelativeLayout headLayout,
      ImageView ivBack, ImageView ivTop, LinearLayout llBottom, ProgressBar progressBar,
      RelativeLayout rlNavigation, CustomTabBar tabbar, TextView tvBuyDetail, TextView tvGameName,
      TextView tvState, TextView tvSurplusCount, View view9) {
    // The local field count tells the base class how many observable fields to track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.btnHaveBuy = btnHaveBuy;
    this.collapsingtoolbar = collapsingtoolbar;
    this.customViewPager = customViewPager;
    this.gameDetailAppbar = gameDetailAppbar;
    this.goodDateNumber = goodDateNumber;
    this.headLayout = headLayout;
    this.ivBack = ivBack;
    this.ivTop = ivTop;
    this.llBottom = llBottom;
    this.progressBar = progressBar;
    this.rlNavigation = rlNavigation;
    this.tabbar = tabbar;
    this.tvBuyDetail = tvBuyDetail;
    this.tvGameName = tvGameName;
    this.tvState = tvState;
    this.tvSurplusCount = tvSurplusCount;
    this.view9 = view9;
  }

  /**
   * Default component. With attachToRoot true the tree joins root; with false, root only provides
   * layout parameters.
   */
  @NonNull
  public static ActivitySnatchTreasureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the Object component unchanged to inflateInternal, which inflates this layout and
   * returns its binding.
   */
  @Deprecated
  @NonNull
  public static ActivitySnatchTreasureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySnatchTreasureDetailBinding>inflateInternal(inflater, R.layout.activity_snatch_treasure_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached, through the overload that passes a null root and attachToRoot false.
   */
  @NonNull
  public static ActivitySnatchTreasureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation with no parent, so the result carries no layout parameters from a container.
   */
  @Deprecated
  @NonNull
  public static ActivitySnatchTreasureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySnatchTreasureDetailBinding>inflateInternal(inflater, R.layout.activity_snatch_treasure_detail, null, false, component);
  }

  /**
   * Binds an existing view tree from this layout instead of inflating one, with the default
   * component.
   */
  public static ActivitySnatchTreasureDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind's ViewDataBinding result to this type, using the same layout id as
   * inflation.
   */
  @Deprecated
  public static ActivitySnatchTreasureDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySnatchTreasureDetailBinding)bind(component, view, R.layout.activity_snatch_treasure_detail);
  }
}
