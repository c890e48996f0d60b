/*
 * Connects FirstPayActivity's view fields and click handlers to a root view, and undoes that in
 * unbind. Three views (the left amount, the right amount and the charge button) each route clicks
 * through a DebouncingOnClickListener to onViewClicked. Their references are kept so unbind can
 * remove the listeners. The one-argument constructor uses the window's decor view as the root, so
 * it needs the layout to be set already. unbind throws if called a second time.
 */
package com.box.aiqu.activity.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FirstPayActivity_ViewBinding implements Unbinder {
  private FirstPayActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the next two
   * fields.
   */
  private View view2131296968;

  private View view2131297297;

  private View view2131296361;

  @UiThread
  public FirstPayActivity_ViewBinding(FirstPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstPayActivity_ViewBinding(final FirstPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.userIv = Utils.findRequiredViewAsType(source, R.id.user_iv_icon, "field 'userIv'", SimpleDraweeView.class);
    target.userTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'userTitleTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'stateTv'", TextView.class);
    // The view is found once, then used both to fill the field and to attach the click handler.
    view = Utils.findRequiredView(source, R.id.left_ll, "field 'leftLl' and method 'onViewClicked'");
    target.leftLl = Utils.castView(view, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_ll, "field 'rightLl' and method 'onViewClicked'");
    target.rightLl = Utils.castView(view, R.id.right_ll, "field 'rightLl'", LinearLayout.class);
    view2131297297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payGv = Utils.findRequiredViewAsType(source, R.id.pay_gv, "field 'payGv'", GridView.class);
    // btn_charge has no field on the target; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onViewClicked'");
    view2131296361 = view;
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
    FirstPayActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIv = null;
    target.userTitleTv = null;
    target.stateTv = null;
    target.leftLl = null;
    target.rightLl = null;
    target.payGv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
