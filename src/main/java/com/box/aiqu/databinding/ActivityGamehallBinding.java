/*
 * Gives typed access to the 16 views of the activity_gamehall layout and the static ways to obtain
 * them: inflating the layout fresh or binding a view already inflated from it. Every path reaches
 * ViewDataBinding with the activity_gamehall layout id, and overloads without a component fall
 * back to DataBindingUtil.getDefaultComponent(). The fields are filled once by the protected
 * constructor, which a subclass calls after locating the views.
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.box.aiqu.R;

/**
 * Abstract with a protected constructor, so instances come only from a subclass that supplies
 * every view; all fields are final and set once.
 */
@SuppressWarnings("unused")
public abstract class ActivityGamehallBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView gamehallImgBt;

  @NonNull
  public final ImageView gamehallImgDiscount;

  @NonNull
  public final ImageView gamehallImgWeb;

  @NonNull
  public final TextView gamehallNew;

  @NonNull
  public final RelativeLayout gamehallRlBt;

  @NonNull
  public final RelativeLayout gamehallRlDiscount;

  @NonNull
  public final RelativeLayout gamehallRlNew;

  @NonNull
  public final RelativeLayout gamehallRlWeb;

  @NonNull
  public final TextView gamehallTvBt;

  @NonNull
  public final TextView gamehallTvDiscount;

  @NonNull
  public final TextView gamehallTvWeb;

  @NonNull
  public final ImageView ivNewGame;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llType;

  /**
   * This is the AndroidX ViewPager, so the adapter given to it must be an AndroidX PagerAdapter.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow field-name order; two same-typed views swapped here or in the subclass would
   * compile yet bind the wrong view to a field.
   */
  protected ActivityGamehallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTop, ImageView gamehallImgBt, ImageView gamehallImgDiscount,
      ImageView gamehallImgWeb, TextView gamehallNew, RelativeLayout gamehallRlBt,
      RelativeLayout gamehallRlDiscount, RelativeLayout gamehallRlNew, RelativeLayout gamehallRlWeb,
      TextView gamehallTvBt, TextView gamehallTvDiscount, TextView gamehallTvWeb,
      ImageView ivNewGame, ImageView ivSearch, LinearLayout llType, ViewPager viewPager) {
    // Lets ViewDataBinding record the component, root and observed-field count before the fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTop = flTop;
    this.gamehallImgBt = gamehallImgBt;
    this.gamehallImgDiscount = gamehallImgDiscount;
    this.gamehallImgWeb = gamehallImgWeb;
    this.gamehallNew = gamehallNew;
    this.gamehallRlBt = gamehallRlBt;
    this.gamehallRlDiscount = gamehallRlDiscount;
    this.gamehallRlNew = gamehallRlNew;
    this.gamehallRlWeb = gamehallRlWeb;
    this.gamehallTvBt = gamehallTvBt;
    this.gamehallTvDiscount = gamehallTvDiscount;
    this.gamehallTvWeb = gamehallTvWeb;
    this.ivNewGame = ivNewGame;
    this.ivSearch = ivSearch;
    this.llType = llType;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot false the parent only supplies layout params, and the caller must add the
   * returned root itself.
   */
  @NonNull
  public static ActivityGamehallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the explicit component goes to inflateInternal together with the
   * activity_gamehall layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityGamehallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_gamehall, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout_ attributes have no container to resolve against.
   */
  @NonNull
  public static ActivityGamehallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGamehallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_gamehall, null, false, component);
  }

  /**
   * For a view inflated earlier from activity_gamehall, using the default component.
   */
  public static ActivityGamehallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGamehallBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding that ViewDataBinding.bind returns for this layout id to this type.
    return (ActivityGamehallBinding)bind(component, view, R.layout.activity_gamehall);
  }
}
