/*
 * Exposes the views of the activity_game_detail layout as typed final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * activity_game_detail layout id. The concrete object that comes back is built from the view tree
 * by a subclass, which fills these fields through the protected constructor. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so the app-wide component applies
 * unless one is given.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;
import com.box.aiqu.view.CustomViewPager;
import com.box.aiqu.view.DownloadProgressButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract with a protected constructor, so instances come only from a subclass that supplies
 * every view; callers hold the result through this type and read the fields directly.
 */
@SuppressWarnings("unused")
public abstract class ActivityGameDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSell;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clGame;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppBarLayout gameDetailAppbar;

  @NonNull
  public final Toolbar gameDetailToolbar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView ivDeduction;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final LinearLayout llWelfare;

  @NonNull
  public final AppCompatRatingBar rating;

  @NonNull
  public final RelativeLayout rlDeduction;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBooking;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDeduction1;

  @NonNull
  public final TextView tvDeductionCount;

  @NonNull
  public final TextView tvDeductionMoney;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountTitle;

  /**
   * Declared with the custom DownloadProgressButton type rather than a platform widget, so callers
   * reach its own methods without a cast.
   */
  @NonNull
  public final DownloadProgressButton tvDownload;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRatingNumber;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvSecondDiscount;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View v1;

  @NonNull
  public final CustomViewPager vp;

  /**
   * Receives views already located and cast, in a fixed parameter order the subclass must follow
   * exactly; swapping two arguments of the same type, such as two TextViews, would still compile
   * but wire the wrong view to a field.
   */
  protected ActivityGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSell, ConstraintLayout clBg, ConstraintLayout clGame,
      CollapsingToolbarLayout collapsingToolbar, AppBarLayout gameDetailAppbar,
      Toolbar gameDetailToolbar, ImageView ivBg, TextView ivDeduction, ImageView ivGame,
      ImageView ivRight, LinearLayout llDiscount, LinearLayout llScore, LinearLayout llStar,
      LinearLayout llWelfare, AppCompatRatingBar rating, RelativeLayout rlDeduction, TabLayout tab,
      TextView tv, TextView tvBooking, TextView tvCollect, TextView tvComment,
      TextView tvDeduction1, TextView tvDeductionCount, TextView tvDeductionMoney,
      TextView tvDiscount, TextView tvDiscountTitle, DownloadProgressButton tvDownload,
      TextView tvName, TextView tvNumber, TextView tvRatingNumber, TextView tvScore,
      TextView tvScore1, TextView tvSecondDiscount, TextView tvType, View v1,
      CustomViewPager vp) {
    // Hands the component, root view and observed-field count to ViewDataBinding before any field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSell = btnSell;
    this.clBg = clBg;
    this.clGame = clGame;
    this.collapsingToolbar = collapsingToolbar;
    this.gameDetailAppbar = gameDetailAppbar;
    this.gameDetailToolbar = gameDetailToolbar;
    this.ivBg = ivBg;
    this.ivDeduction = ivDeduction;
    this.ivGame = ivGame;
    this.ivRight = ivRight;
    this.llDiscount = llDiscount;
    this.llScore = llScore;
    this.llStar = llStar;
    this.llWelfare = llWelfare;
    this.rating = rating;
    this.rlDeduction = rlDeduction;
    this.tab = tab;
    this.tv = tv;
    this.tvBooking = tvBooking;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvDeduction1 = tvDeduction1;
    this.tvDeductionCount = tvDeductionCount;
    this.tvDeductionMoney = tvDeductionMoney;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvRatingNumber = tvRatingNumber;
    this.tvScore = tvScore;
    this.tvScore1 = tvScore1;
    this.tvSecondDiscount = tvSecondDiscount;
    this.tvType = tvType;
    this.v1 = v1;
    this.vp = vp;
  }

  /**
   * Uses the default component; with attachToRoot false the parent only supplies layout params and
   * the caller adds the root view itself.
   */
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; passes the layout id so inflateInternal inflates activity_game_detail and
   * returns the binding created for it.
   */
  @NonNull
  @Deprecated
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root have no container to
   * resolve against.
   */
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached until the caller
    // adds it, for example through setContentView.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_detail, null, false, component);
  }

  /**
   * For a view already inflated from activity_game_detail; the default component is used, as in
   * the inflate overloads.
   */
  public static ActivityGameDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and narrows the result to this type.
    return (ActivityGameDetailBinding)bind(component, view, R.layout.activity_game_detail);
  }
}
