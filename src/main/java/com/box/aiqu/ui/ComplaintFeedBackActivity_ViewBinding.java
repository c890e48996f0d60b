/*
 * Wires the activity's tab bar, pager and header text fields to views found by id under a root
 * view, which is the window's decor view when none is passed. unbind clears them again. A missing
 * or wrongly typed view fails at bind time with a message naming the field.
 */
package com.box.aiqu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.box.aiqu.view.CustomTabBar;

public class ComplaintFeedBackActivity_ViewBinding implements Unbinder {
  private ComplaintFeedBackActivity target;

  @UiThread
  public ComplaintFeedBackActivity_ViewBinding(ComplaintFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintFeedBackActivity_ViewBinding(ComplaintFeedBackActivity target, View source) {
    this.target = target;

    target.customTabBar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'customTabBar'", CustomTabBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.text_manger, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintFeedBackActivity target = this.target;
    // The target reference is dropped on the first call, so a second unbind throws instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTabBar = null;
    target.viewPager = null;
    target.tvRight = null;
  }
}
