/*
 * Connects InvateActivity's annotated field and click method to its inflated views. The
 * constructor finds the rule text view and three clickable views under a root view, and routes
 * their clicks through debouncing listeners to onViewClicked. unbind undoes this once by clearing
 * the field and the listeners; a second call throws.
 */
package com.box.aiqu.activity.function.invate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class InvateActivity_ViewBinding implements Unbinder {
  private InvateActivity target;

  private View tvJiangjiView;

  private View tvDetail2View;

  private View tvDetailView;

  @UiThread
  public InvateActivity_ViewBinding(InvateActivity target) {
    // Uses the activity window's decor view as the root under which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvateActivity_ViewBinding(final InvateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.invate_tv_rulecontent, "field 'ruleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiangji, "method 'onViewClicked'");
    tvJiangjiView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the record page
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail2, "method 'onViewClicked'");
    tvDetail2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    tvDetailView = view;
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
    InvateActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruleTv = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    tvJiangjiView.setOnClickListener(null);
    tvJiangjiView = null;
    tvDetail2View.setOnClickListener(null);
    tvDetail2View = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
