/*
 * Exposes the views of the activity_about_aiqu layout as final fields, and provides static
 * factories that either inflate that layout or attach to a view tree that is already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_about_aiqu. A concrete subclass passes the looked-up views into the protected
 * constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so callers that never set a component get the default.
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public abstract class ActivityAboutAiquBinding extends ViewDataBinding {
  @NonNull
  public final View llNavigation;

  @NonNull
  public final ImageView loginCenterlogo;

  @NonNull
  public final TextView tvAgreement1;

  @NonNull
  public final TextView tvAgreement2;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvUpdadte;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only subclasses call this. Each view argument is stored as given in the field of the same
   * name. _localFieldCount goes to the base class, which sizes its tracking of observable fields
   * from it.
   */
  protected ActivityAboutAiquBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View llNavigation, ImageView loginCenterlogo, TextView tvAgreement1, TextView tvAgreement2,
      TextView tvContact, TextView tvUpdadte, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNavigation = llNavigation;
    this.loginCenterlogo = loginCenterlogo;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvContact = tvContact;
    this.tvUpdadte = tvUpdadte;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityAboutAiquBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the four-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutAiquBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated tree
    // is also added to root.
    return ViewDataBinding.<ActivityAboutAiquBinding>inflateInternal(inflater, R.layout.activity_about_aiqu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutAiquBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutAiquBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root has no parent and no
    // parent layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<ActivityAboutAiquBinding>inflateInternal(inflater, R.layout.activity_about_aiqu, null, false, component);
  }

  public static ActivityAboutAiquBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutAiquBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_about_aiqu tree, and the result is cast to
    // this type.
    return (ActivityAboutAiquBinding)bind(component, view, R.layout.activity_about_aiqu);
  }
}
