/*
 * Holds the views of the activity_shentu_deal_sell layout as public final fields and offers static
 * ways to get an instance. An instance comes either from inflating that layout or from binding a
 * view tree already built from it. The fields are set once in the protected constructor, which
 * ActivityShentuDealSellBindingImpl calls with views it looked up. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_shentu_deal_sell. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;

/**
 * Abstract: it carries the view references, and ActivityShentuDealSellBindingImpl supplies the
 * rebind cycle.
 */
public abstract class ActivityShentuDealSellBinding extends ViewDataBinding {
  @NonNull
  public final EditText authenticationEtNumber;

  @NonNull
  public final Button btnSell;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final TextView desShow;

  @NonNull
  public final RelativeLayout descriptionRoot;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final EditText etRole;

  @NonNull
  public final EditText etServer;

  @NonNull
  public final ImageView imageDescription;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final EditText inputPrice;

  @NonNull
  public final RecyclerView recyclerPhoto;

  @NonNull
  public final TextView screenshotDes;

  @NonNull
  public final LinearLayout screenshotRoot;

  @NonNull
  public final ConstraintLayout screenshotTitleRoot;

  @NonNull
  public final ConstraintLayout selectPriceRoot;

  @NonNull
  public final ConstraintLayout selectZoneRoot;

  /**
   * Typed as a plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View sellNumberToolbar;

  @NonNull
  public final LinearLayout sellRoot;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final ConstraintLayout titleRoot;

  @NonNull
  public final TextView titleShow;

  /**
   * Parameters are sorted by field name, not by position in the layout. A subclass must pass each
   * view in exactly this slot. Nine of them are EditTexts, so a swap among those would still
   * compile but would wire the wrong field.
   */
  protected ActivityShentuDealSellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText authenticationEtNumber, Button btnSell, NestedScrollView contentLayout,
      TextView desShow, RelativeLayout descriptionRoot, EditText etCount, EditText etMoney,
      EditText etPhone, EditText etPwd, EditText etRealName, EditText etRole, EditText etServer,
      ImageView imageDescription, ImageView imageTitle, EditText inputPrice,
      RecyclerView recyclerPhoto, TextView screenshotDes, LinearLayout screenshotRoot,
      ConstraintLayout screenshotTitleRoot, ConstraintLayout selectPriceRoot,
      ConstraintLayout selectZoneRoot, View sellNumberToolbar, LinearLayout sellRoot,
      TextView textDescription, ConstraintLayout titleRoot, TextView titleShow) {
    // _localFieldCount tells the base class how many observable fields to track.
    // ActivityShentuDealSellBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.authenticationEtNumber = authenticationEtNumber;
    this.btnSell = btnSell;
    this.contentLayout = contentLayout;
    this.desShow = desShow;
    this.descriptionRoot = descriptionRoot;
    this.etCount = etCount;
    this.etMoney = etMoney;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etRealName = etRealName;
    this.etRole = etRole;
    this.etServer = etServer;
    this.imageDescription = imageDescription;
    this.imageTitle = imageTitle;
    this.inputPrice = inputPrice;
    this.recyclerPhoto = recyclerPhoto;
    this.screenshotDes = screenshotDes;
    this.screenshotRoot = screenshotRoot;
    this.screenshotTitleRoot = screenshotTitleRoot;
    this.selectPriceRoot = selectPriceRoot;
    this.selectZoneRoot = selectZoneRoot;
    this.sellNumberToolbar = sellNumberToolbar;
    this.sellRoot = sellRoot;
    this.textDescription = textDescription;
    this.titleRoot = titleRoot;
    this.titleShow = titleShow;
  }

  /**
   * Inflates the layout with the default component. With attachToRoot true the new tree is added
   * to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityShentuDealSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and handed unchanged to inflateInternal. inflateInternal
   * inflates the layout and returns the binding created for it.
   */
  @Deprecated
  @NonNull
  public static ActivityShentuDealSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShentuDealSellBinding>inflateInternal(inflater, R.layout.activity_shentu_deal_sell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: delegates to the two-argument form, which passes a null root and
   * attachToRoot false.
   */
  @NonNull
  public static ActivityShentuDealSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument overload with root null and attachToRoot false, so the tree is
   * built detached and receives no parent layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActivityShentuDealSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShentuDealSellBinding>inflateInternal(inflater, R.layout.activity_shentu_deal_sell, null, false, component);
  }

  /**
   * Binds a view tree that already exists instead of inflating a new one, using the default
   * component.
   */
  public static ActivityShentuDealSellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShentuDealSellBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShentuDealSellBinding)bind(component, view, R.layout.activity_shentu_deal_sell);
  }
}
