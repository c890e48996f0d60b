/*
 * Connects InvateActivity's ruleTv field and the tv_jiangji click handler to views in the inflated
 * layout, and undoes both in unbind. The constructor looks the views up, and unbind clears them so
 * the activity can be released.
 */
package com.box.aiqu.activity.function;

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

  @UiThread
  public InvateActivity_ViewBinding(InvateActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvateActivity_ViewBinding(final InvateActivity target, View source) {
    this.target = target;

    View view;
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.invate_tv_rulecontent, "field 'ruleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiangji, "method 'onViewClicked'");
    tvJiangjiView = view;
    // ButterKnife's debouncing listener drops a second click that arrives in the same frame, so a
    // double tap opens only one record screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvateActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruleTv = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds target.
    tvJiangjiView.setOnClickListener(null);
    tvJiangjiView = null;
  }
}
