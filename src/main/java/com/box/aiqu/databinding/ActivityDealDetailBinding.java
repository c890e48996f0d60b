/*
 * Holds typed references to the thirty-seven views of activity_deal_detail, assigned once through
 * the protected constructor. The static inflate overloads inflate R.layout.activity_deal_detail
 * via ViewDataBinding.inflateInternal. The bind overloads wrap a tree that is already inflated via
 * ViewDataBinding.bind. Forms without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so they behave like their deprecated counterparts called
 * with that default. Callers get views straight from the fields; nothing here sets text,
 * visibility or listeners.
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityDealDetailBinding extends ViewDataBinding {
  /**
   * bottomZone, bottomZoneModelA and bottomZoneModelB are all ConstraintLayouts and are separate
   * fields, so each must be addressed on its own.
   */
  @NonNull
  public final ConstraintLayout bottomZone;

  @NonNull
  public final ConstraintLayout bottomZoneModelA;

  @NonNull
  public final ConstraintLayout bottomZoneModelB;

  @NonNull
  public final Button btnBuy;

  /**
   * MaterialCardView comes from the Material Components library, which must be on the classpath
   * for this type to load.
   */
  @NonNull
  public final MaterialCardView cvCover;

  @NonNull
  public final RelativeLayout dealDetailToolbar;

  /**
   * Typed only as View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View deliver;

  @NonNull
  public final ConstraintLayout gameDes;

  /**
   * A FrameLayout, unlike the ConstraintLayout and LinearLayout containers around it, so it stacks
   * its children rather than arranging them.
   */
  @NonNull
  public final FrameLayout goodsDetailRoot;

  @NonNull
  public final ImageView imageGame;

  @NonNull
  public final ConstraintLayout infoRoot;

  @NonNull
  public final LinearLayout llHowtouse;

  @NonNull
  public final LinearLayout llModify;

  @NonNull
  public final LinearLayout llOffshelf;

  @NonNull
  public final LinearLayout llOtherGood;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final LinearLayout llPicList;

  @NonNull
  public final TextView navigationTitle;

  @NonNull
  public final ConstraintLayout numberInfoRoot;

  /**
   * Shows nothing until the caller sets a layout manager and an adapter on it.
   */
  @NonNull
  public final RecyclerView rvTrade;

  @NonNull
  public final TextView textDayHint;

  @NonNull
  public final TextView textGameName;

  @NonNull
  public final TextView textHowtouse;

  @NonNull
  public final TextView textInfoContent;

  @NonNull
  public final TextView textInfoTitle;

  @NonNull
  public final TextView textModelDes;

  @NonNull
  public final TextView textModify;

  @NonNull
  public final TextView textNumberContent;

  @NonNull
  public final TextView textOffshelf;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPutawayTime;

  @NonNull
  public final TextView textZoneContent;

  /**
   * tvBack is an ImageView despite its prefix, so TextView methods do not apply.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvCreateDay;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvStatus;

  /**
   * Parameters are in alphabetical order of field name, and each is stored unchanged in the
   * matching field. A subclass calling this must keep that order, because several neighbours share
   * a type; for example, swapping textInfoContent and textInfoTitle would still compile.
   * _localFieldCount goes to the base class to size its observable-field tracking.
   */
  protected ActivityDealDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomZone, ConstraintLayout bottomZoneModelA,
      ConstraintLayout bottomZoneModelB, Button btnBuy, MaterialCardView cvCover,
      RelativeLayout dealDetailToolbar, View deliver, ConstraintLayout gameDes,
      FrameLayout goodsDetailRoot, ImageView imageGame, ConstraintLayout infoRoot,
      LinearLayout llHowtouse, LinearLayout llModify, LinearLayout llOffshelf,
      LinearLayout llOtherGood, LinearLayout llPic, LinearLayout llPicList,
      TextView navigationTitle, ConstraintLayout numberInfoRoot, RecyclerView rvTrade,
      TextView textDayHint, TextView textGameName, TextView textHowtouse, TextView textInfoContent,
      TextView textInfoTitle, TextView textModelDes, TextView textModify,
      TextView textNumberContent, TextView textOffshelf, TextView textPrice,
      TextView textPutawayTime, TextView textZoneContent, ImageView tvBack, TextView tvCreateDay,
      TextView tvMore, TextView tvOtherTitle, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomZone = bottomZone;
    this.bottomZoneModelA = bottomZoneModelA;
    this.bottomZoneModelB = bottomZoneModelB;
    this.btnBuy = btnBuy;
    this.cvCover = cvCover;
    this.dealDetailToolbar = dealDetailToolbar;
    this.deliver = deliver;
    this.gameDes = gameDes;
    this.goodsDetailRoot = goodsDetailRoot;
    this.imageGame = imageGame;
    this.infoRoot = infoRoot;
    this.llHowtouse = llHowtouse;
    this.llModify = llModify;
    this.llOffshelf = llOffshelf;
    this.llOtherGood = llOtherGood;
    this.llPic = llPic;
    this.llPicList = llPicList;
    this.navigationTitle = navigationTitle;
    this.numberInfoRoot = numberInfoRoot;
    this.rvTrade = rvTrade;
    this.textDayHint = textDayHint;
    this.textGameName = textGameName;
    this.textHowtouse = textHowtouse;
    this.textInfoContent = textInfoContent;
    this.textInfoTitle = textInfoTitle;
    this.textModelDes = textModelDes;
    this.textModify = textModify;
    this.textNumberContent = textNumberContent;
    this.textOffshelf = textOffshelf;
    this.textPrice = textPrice;
    this.textPutawayTime = textPutawayTime;
    this.textZoneContent = textZoneContent;
    this.tvBack = tvBack;
    this.tvCreateDay = tvCreateDay;
    this.tvMore = tvMore;
    this.tvOtherTitle = tvOtherTitle;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ActivityDealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; otherwise identical to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. false uses root only for layout
    // parameters, and a null root is allowed.
    return ViewDataBinding.<ActivityDealDetailBinding>inflateInternal(inflater, R.layout.activity_deal_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the returned root has no parent layout
    // parameters until the caller places it.
    return ViewDataBinding.<ActivityDealDetailBinding>inflateInternal(inflater, R.layout.activity_deal_detail, null, false, component);
  }

  public static ActivityDealDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDealDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_deal_detail tree, and the binding found
    // for it is cast to this type.
    return (ActivityDealDetailBinding)bind(component, view, R.layout.activity_deal_detail);
  }
}
