/*
 * Binds MessageCenterActivity's tab bar and pager fields to views from its layout, and clears both
 * fields again when unbound.
 */
package com.box.aiqu.activity.function.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.box.aiqu.view.CustomTabBar;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Uses the window's decor view as the root under which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails the lookup, and the quoted field name
    // identifies which binding failed.
    target.customTabBar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'customTabBar'", CustomTabBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content2, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTabBar = null;
    target.viewPager = null;
  }
}
