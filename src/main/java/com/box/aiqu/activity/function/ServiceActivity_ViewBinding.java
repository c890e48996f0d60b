/*
 * Connects ServiceActivity to its layout: the constructor finds the required views, stores
 * tv_wechat in wechatTv and sends debounced clicks on wechat_btn to onViewClicked; unbind undoes
 * both.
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

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View view2131297393;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Uses the activity window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.wechatTv = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'wechatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_btn, "method 'onViewClicked'");
    view2131297393 = view;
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
    ServiceActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatTv = null;

    view2131297393.setOnClickListener(null);
    view2131297393 = null;
  }
}
