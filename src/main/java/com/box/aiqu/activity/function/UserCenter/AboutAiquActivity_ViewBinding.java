/*
 * Connects AboutAiquActivity's tv_version field and its onViewClicked handler to views in the
 * layout. The constructor finds each required view, assigns tv_version, and gives the two
 * agreement entries, the contact entry and the update entry a debounced listener that passes the
 * clicked view to onViewClicked, which switches on its id. Each clickable view is kept in a field
 * so that unbind can detach its listener.
 */
package com.box.aiqu.activity.function.UserCenter;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class AboutAiquActivity_ViewBinding implements Unbinder {
  private AboutAiquActivity target;

  private View view7f0904da;

  private View view7f0904db;

  private View view7f0904fd;

  private View view7f0905a8;

  @UiThread
  public AboutAiquActivity_ViewBinding(AboutAiquActivity target) {
    // For an activity the source is the window's decor view, so lookups search the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAiquActivity_ViewBinding(final AboutAiquActivity target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // findRequiredView throws, with a message built from the description string, if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_agreement1, "method 'onViewClicked'");
    view7f0904da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement2, "method 'onViewClicked'");
    view7f0904db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    view7f0904fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updadte, "method 'onViewClicked'");
    view7f0905a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAiquActivity target = this.target;
    // target is cleared before the views, so a repeated unbind throws instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;

    // Removing each listener drops the view's reference to the activity, which each listener holds
    // through the captured target.
    view7f0904da.setOnClickListener(null);
    view7f0904da = null;
    view7f0904db.setOnClickListener(null);
    view7f0904db = null;
    view7f0904fd.setOnClickListener(null);
    view7f0904fd = null;
    view7f0905a8.setOnClickListener(null);
    view7f0905a8 = null;
  }
}
