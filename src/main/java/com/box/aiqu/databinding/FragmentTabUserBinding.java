/*
 * Holds typed references to the views of the fragment_tab_user layout, plus one bindable variable,
 * a View.OnClickListener. Callers get an instance through the inflate or bind overloads, which end
 * in the library's inflateInternal or bind with this layout's id. Overloads without a component
 * use DataBindingUtil's default. The views are exposed as final fields for direct use, while the
 * listener reaches the views only through setClickListener. The concrete subclass implements
 * setClickListener: it stores the listener and schedules a rebind.
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public abstract class FragmentTabUserBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so a view added to or removed from
   * the layout needs a matching field, constructor parameter and subclass slot.
   */
  @NonNull
  public final TextView cashOpenBtn;

  @NonNull
  public final TextView coinOpenBtn;

  @NonNull
  public final ImageView ivBottom1;

  @NonNull
  public final ImageView ivBottom2;

  @NonNull
  public final ImageView ivBottom3;

  @NonNull
  public final ImageView ivBottom4;

  @NonNull
  public final ImageView ivBottom5;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMouthcardIcon;

  @NonNull
  public final ImageView ivNormalFunc1;

  @NonNull
  public final ImageView ivNormalFunc2;

  @NonNull
  public final ImageView ivNormalFunc3;

  @NonNull
  public final ImageView ivNormalFunc4;

  @NonNull
  public final ImageView ivNormalFunc5;

  @NonNull
  public final ImageView ivNormalFunc6;

  @NonNull
  public final ImageView ivNormalFunc7;

  @NonNull
  public final ImageView ivNormalFunc8;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final RelativeLayout llBalance;

  @NonNull
  public final RelativeLayout llGold;

  @NonNull
  public final TextView ptbOpenBtn;

  @NonNull
  public final RelativeLayout rl10;

  @NonNull
  public final RelativeLayout rl11;

  @NonNull
  public final RelativeLayout rl12;

  /**
   * rl9 is the only view in this layout that the subclass hooks to mClickListener, and it comes
   * from a tagged slot rather than the id map.
   */
  @NonNull
  public final RelativeLayout rl9;

  @NonNull
  public final RelativeLayout rlPtb;

  /**
   * tvAbout holds a RelativeLayout, as do tvCollection, tvEvent, tvGift and the other
   * RelativeLayout fields with this prefix, so TextView methods cannot be called on them.
   */
  @NonNull
  public final RelativeLayout tvAbout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCardTime;

  @NonNull
  public final TextView tvCardTips;

  @NonNull
  public final TextView tvCashCount;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final RelativeLayout tvCollection;

  @NonNull
  public final RelativeLayout tvEvent;

  @NonNull
  public final RelativeLayout tvGift;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvHuiyuan;

  @NonNull
  public final TextView tvIdentify;

  @NonNull
  public final RelativeLayout tvIntroduce;

  @NonNull
  public final RelativeLayout tvInvite;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPtb;

  @NonNull
  public final TextView tvPtbCount;

  @NonNull
  public final RelativeLayout tvRebate;

  @NonNull
  public final RelativeLayout tvReport;

  @NonNull
  public final RelativeLayout tvService;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final RelativeLayout tvSnatch;

  @NonNull
  public final RelativeLayout tvTask;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final RelativeLayout tvVoucher;

  @NonNull
  public final RelativeLayout tvWiki;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters come in the same order as the fields are declared, and the subclass passes them by
   * position from its bindings array. Reordering either side puts views into the wrong fields or
   * fails a cast.
   */
  protected FragmentTabUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cashOpenBtn, TextView coinOpenBtn, ImageView ivBottom1, ImageView ivBottom2,
      ImageView ivBottom3, ImageView ivBottom4, ImageView ivBottom5, ImageView ivCard,
      ImageView ivMessage, ImageView ivMouthcardIcon, ImageView ivNormalFunc1,
      ImageView ivNormalFunc2, ImageView ivNormalFunc3, ImageView ivNormalFunc4,
      ImageView ivNormalFunc5, ImageView ivNormalFunc6, ImageView ivNormalFunc7,
      ImageView ivNormalFunc8, ImageView ivSetting, ImageView ivSign, ImageView ivUser,
      ImageView ivVip, LinearLayout ll3, RelativeLayout llBalance, RelativeLayout llGold,
      TextView ptbOpenBtn, RelativeLayout rl10, RelativeLayout rl11, RelativeLayout rl12,
      RelativeLayout rl9, RelativeLayout rlPtb, RelativeLayout tvAbout, TextView tvBalance,
      TextView tvCardTime, TextView tvCardTips, TextView tvCashCount, TextView tvCoinCount,
      RelativeLayout tvCollection, RelativeLayout tvEvent, RelativeLayout tvGift, TextView tvGold,
      TextView tvHuiyuan, TextView tvIdentify, RelativeLayout tvIntroduce, RelativeLayout tvInvite,
      TextView tvMessage, TextView tvName, TextView tvPhone, TextView tvPtb, TextView tvPtbCount,
      RelativeLayout tvRebate, RelativeLayout tvReport, RelativeLayout tvService, TextView tvSign,
      RelativeLayout tvSnatch, RelativeLayout tvTask, TextView tvUsername,
      RelativeLayout tvVoucher, RelativeLayout tvWiki) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashOpenBtn = cashOpenBtn;
    this.coinOpenBtn = coinOpenBtn;
    this.ivBottom1 = ivBottom1;
    this.ivBottom2 = ivBottom2;
    this.ivBottom3 = ivBottom3;
    this.ivBottom4 = ivBottom4;
    this.ivBottom5 = ivBottom5;
    this.ivCard = ivCard;
    this.ivMessage = ivMessage;
    this.ivMouthcardIcon = ivMouthcardIcon;
    this.ivNormalFunc1 = ivNormalFunc1;
    this.ivNormalFunc2 = ivNormalFunc2;
    this.ivNormalFunc3 = ivNormalFunc3;
    this.ivNormalFunc4 = ivNormalFunc4;
    this.ivNormalFunc5 = ivNormalFunc5;
    this.ivNormalFunc6 = ivNormalFunc6;
    this.ivNormalFunc7 = ivNormalFunc7;
    this.ivNormalFunc8 = ivNormalFunc8;
    this.ivSetting = ivSetting;
    this.ivSign = ivSign;
    this.ivUser = ivUser;
    this.ivVip = ivVip;
    this.ll3 = ll3;
    this.llBalance = llBalance;
    this.llGold = llGold;
    this.ptbOpenBtn = ptbOpenBtn;
    this.rl10 = rl10;
    this.rl11 = rl11;
    this.rl12 = rl12;
    this.rl9 = rl9;
    this.rlPtb = rlPtb;
    this.tvAbout = tvAbout;
    this.tvBalance = tvBalance;
    this.tvCardTime = tvCardTime;
    this.tvCardTips = tvCardTips;
    this.tvCashCount = tvCashCount;
    this.tvCoinCount = tvCoinCount;
    this.tvCollection = tvCollection;
    this.tvEvent = tvEvent;
    this.tvGift = tvGift;
    this.tvGold = tvGold;
    this.tvHuiyuan = tvHuiyuan;
    this.tvIdentify = tvIdentify;
    this.tvIntroduce = tvIntroduce;
    this.tvInvite = tvInvite;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPtb = tvPtb;
    this.tvPtbCount = tvPtbCount;
    this.tvRebate = tvRebate;
    this.tvReport = tvReport;
    this.tvService = tvService;
    this.tvSign = tvSign;
    this.tvSnatch = tvSnatch;
    this.tvTask = tvTask;
    this.tvUsername = tvUsername;
    this.tvVoucher = tvVoucher;
    this.tvWiki = tvWiki;
  }

  /**
   * The subclass stores the listener, raises its dirty bit and requests a rebind, so rl9 gets the
   * listener on the next executeBindings, not during this call.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the stored listener itself, not the wrapper set on rl9, and is null until
    // setClickListener receives a non-null value.
    return mClickListener;
  }

  @NonNull
  public static FragmentTabUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root supplies only
    // layout params, and a null root supplies none.
    return ViewDataBinding.<FragmentTabUserBinding>inflateInternal(inflater, R.layout.fragment_tab_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<FragmentTabUserBinding>inflateInternal(inflater, R.layout.fragment_tab_user, null, false, component);
  }

  public static FragmentTabUserBinding bind(@NonNull View view) {
    // Binds views that already exist rather than inflating new ones, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_tab_user tree, because the layout id
    // decides which binding class the library builds.
    return (FragmentTabUserBinding)bind(component, view, R.layout.fragment_tab_user);
  }
}
