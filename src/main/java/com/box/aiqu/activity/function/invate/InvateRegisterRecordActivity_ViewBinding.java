/*
 * Binds InvateRegisterRecordActivity's RecyclerView and SmartRefreshLayout fields to the
 * recyclerview and swipe_container views under a root view, and clears both when unbind is called.
 */
package com.box.aiqu.activity.function.invate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvateRegisterRecordActivity_ViewBinding implements Unbinder {
  private InvateRegisterRecordActivity target;

  @UiThread
  public InvateRegisterRecordActivity_ViewBinding(InvateRegisterRecordActivity target) {
    // Passes the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvateRegisterRecordActivity_ViewBinding(InvateRegisterRecordActivity target, View source) {
    this.target = target;

    // Required lookups throw at bind time if either id is missing or has the wrong view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvateRegisterRecordActivity target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
