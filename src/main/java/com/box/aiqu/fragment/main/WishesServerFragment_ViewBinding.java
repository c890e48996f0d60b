/*
 * ButterKnife binding for WishesServerFragment: the constructor looks up the required tab bar view
 * by id in the inflated layout and assigns it to the fragment's field, and unbind clears that
 * field and throws if called a second time.
 */
package com.box.aiqu.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.box.aiqu.view.CustomTabBar;

public class WishesServerFragment_ViewBinding implements Unbinder {
  private WishesServerFragment target;

  @UiThread
  public WishesServerFragment_ViewBinding(WishesServerFragment target, View source) {
    this.target = target;

    target.customTabBar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'customTabBar'", CustomTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishesServerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTabBar = null;
  }
}
