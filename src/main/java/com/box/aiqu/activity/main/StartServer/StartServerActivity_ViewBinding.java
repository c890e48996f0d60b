/*
 * Binds StartServerActivity's views and click handlers from its layout. The constructor finds
 * ll_1, ll_2, tv_1 and tv_2 under the source view, stores them in the activity's fields, and
 * routes clicks on both buttons to onViewClick. unbind reverses this by clearing those fields and
 * both click listeners, and may run only once.
 */
package com.box.aiqu.activity.main.StartServer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class StartServerActivity_ViewBinding implements Unbinder {
  private StartServerActivity target;

  private View ll1ClickView;

  private View ll2ClickView;

  @UiThread
  public StartServerActivity_ViewBinding(StartServerActivity target) {
    // The single-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartServerActivity_ViewBinding(final StartServerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field and the method when the id is missing,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'onViewClick'");
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    // The clicked view is kept so unbind can remove its listener later.
    ll1ClickView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'onViewClick'");
    target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    ll2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartServerActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_1 = null;
    target.ll_2 = null;
    target.tv1 = null;
    target.tv2 = null;

    ll1ClickView.setOnClickListener(null);
    ll1ClickView = null;
    ll2ClickView.setOnClickListener(null);
    ll2ClickView = null;
  }
}
