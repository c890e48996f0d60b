/*
 * Connects the back arrow of an H5WebActivity to its onClick method and removes that link again on
 * unbind. The one-argument constructor looks in the activity's whole window. After the first
 * unbind, a second call throws.
 */
package com.box.aiqu.activity.forpublic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class H5WebActivity_ViewBinding implements Unbinder {
  private H5WebActivity target;

  private View view2131296871;

  @UiThread
  public H5WebActivity_ViewBinding(H5WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5WebActivity_ViewBinding(final H5WebActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView fails at bind time, with a message naming 'onClick', if the
    // layout has no iv_back view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Clearing target first is what makes a repeated unbind throw. Detaching the listener stops
    // taps from reaching a finished activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296871.setOnClickListener(null);
    view2131296871 = null;
  }
}
