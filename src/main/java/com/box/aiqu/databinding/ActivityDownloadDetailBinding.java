/*
 * Holds typed references to the views of layout activity_download_detail, one public final field
 * per view that has an id, and offers static factories that inflate that layout or attach to a
 * view already built from it. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_download_detail. The shorter overloads pass
 * DataBindingUtil.getDefaultComponent() as the component. A subclass constructor fills every
 * field, so the fields can be read as soon as a factory returns.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

/**
 * Abstract so the data binding library can return its concrete subclass from the factories, and
 * callers can use the fields without knowing that subclass.
 */
public abstract class ActivityDownloadDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etYzm;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivPwdishow;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final RelativeLayout normalRegister;

  @NonNull
  public final View normalView;

  @NonNull
  public final RelativeLayout phoneRegister;

  @NonNull
  public final View phoneView;

  @NonNull
  public final ImageView registerBack;

  @NonNull
  public final View registerDivider;

  @NonNull
  public final TextView registerSend;

  @NonNull
  public final TextView registerTvBacklogin;

  @NonNull
  public final TextView registerTvGot;

  @NonNull
  public final EditText rgEtUsername;

  /**
   * The outermost view of the layout: the subclass fills it from slot 0 of its mapped views, a
   * slot that no view id in its table uses.
   */
  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout rlRetext;

  @NonNull
  public final RelativeLayout rlUsername;

  @NonNull
  public final RelativeLayout rlYzm;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvNormalRegister;

  @NonNull
  public final LinearLayout tvOtherLoginway;

  @NonNull
  public final TextView tvPhoneRegister;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAggrement;

  /**
   * Parameters follow the field declarations in order, which is not the order of the subclass's
   * slot indexes, so a new view needs a new parameter here and a matching argument in the subclass
   * call.
   */
  protected ActivityDownloadDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, AppCompatCheckBox checkbox, EditText etPwd, EditText etYzm, ImageView ivAgree,
      ImageView ivPwdishow, LinearLayout llAgreement, RelativeLayout normalRegister, View normalView,
      RelativeLayout phoneRegister, View phoneView, ImageView registerBack, View registerDivider,
      TextView registerSend, TextView registerTvBacklogin, TextView registerTvGot, EditText rgEtUsername,
      RelativeLayout rlGroup, RelativeLayout rlPwd, RelativeLayout rlRetext, RelativeLayout rlUsername,
      RelativeLayout rlYzm, TextView tvAgreement, TextView tvChange, TextView tvNormalRegister,
      LinearLayout tvOtherLoginway, TextView tvPhoneRegister, TextView tvTitle, TextView tvUserAggrement) {
    // _localFieldCount tells the base class how many observable fields to track. The subclass
    // passes 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so these assignments are the only time each reference is set. Swapping
    // two arguments of the same type would compile and leave a field pointing at the wrong view.
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etPwd = etPwd;
    this.etYzm = etYzm;
    this.ivAgree = ivAgree;
    this.ivPwdishow = ivPwdishow;
    this.llAgreement = llAgreement;
    this.normalRegister = normalRegister;
    this.normalView = normalView;
    this.phoneRegister = phoneRegister;
    this.phoneView = phoneView;
    this.registerBack = registerBack;
    this.registerDivider = registerDivider;
    this.registerSend = registerSend;
    this.registerTvBacklogin = registerTvBacklogin;
    this.registerTvGot = registerTvGot;
    this.rgEtUsername = rgEtUsername;
    this.rlGroup = rlGroup;
    this.rlPwd = rlPwd;
    this.rlRetext = rlRetext;
    this.rlUsername = rlUsername;
    this.rlYzm = rlYzm;
    this.tvAgreement = tvAgreement;
    this.tvChange = tvChange;
    this.tvNormalRegister = tvNormalRegister;
    this.tvOtherLoginway = tvOtherLoginway;
    this.tvPhoneRegister = tvPhoneRegister;
    this.tvTitle = tvTitle;
    this.tvUserAggrement = tvUserAggrement;
  }

  @NonNull
  public static ActivityDownloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root. Otherwise root, if given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and then binds it. The returned object is the subclass chosen
    // for this layout id.
    return ViewDataBinding.<ActivityDownloadDetailBinding>inflateInternal(inflater, R.layout.activity_download_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // For cases with no parent, such as building an activity's content view. The caller then
    // installs getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the views get no parent layout parameters and are not
    // attached anywhere.
    return ViewDataBinding.<ActivityDownloadDetailBinding>inflateInternal(inflater, R.layout.activity_download_detail, null, false, component);
  }

  @NonNull
  public static ActivityDownloadDetailBinding bind(@NonNull View view) {
    // For a view hierarchy already inflated from activity_download_detail. The library matches the
    // view against that layout id instead of inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this type. That holds only
    // when the view came from this layout.
    return (ActivityDownloadDetailBinding)bind(component, view, R.layout.activity_download_detail);
  }
}
