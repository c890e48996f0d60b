/*
 * Binds NewGameActivity's tabLayout field to the R.id.tab view, found in the window's decor view
 * or in a given root view. unbind clears the field.
 */
package com.box.aiqu.activity.main.NewGame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class NewGameActivity_ViewBinding implements Unbinder {
  private NewGameActivity target;

  @UiThread
  public NewGameActivity_ViewBinding(NewGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGameActivity_ViewBinding(NewGameActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGameActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
