/*
 * Binds JianjieFragment's view fields to views found under the given source view, and routes
 * clicks on the left and right buttons to target.onViewClick. The constructor looks up each
 * required view by id and casts it to the field's type. It keeps the two button views so unbind
 * can detach their listeners. unbind nulls every field and throws if called a second time.
 */
package com.box.aiqu.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class JianjieFragment_ViewBinding implements Unbinder {
  private JianjieFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View btnLeftView;
  private View btnRightView;

  @UiThread
  public JianjieFragment_ViewBinding(final JianjieFragment target, View source) {
    this.target = target;

    target.fuliRl = Utils.findRequiredViewAsType(source, R.id.constraint_synopsis_root, "field 'fuliRl'", RelativeLayout.class);
    target.chargeRebateRl = Utils.findRequiredViewAsType(source, R.id.constraint_feature_root, "field 'chargeRebateRl'", ConstraintLayout.class);
    target.constraintLayoutKf = Utils.findRequiredViewAsType(source, R.id.constraint_kf, "field 'constraintLayoutKf'", ConstraintLayout.class);
    target.constraintLayoutGift = Utils.findRequiredViewAsType(source, R.id.constraintLayout_gift, "field 'constraintLayoutGift'", ConstraintLayout.class);
    target.relativeLayoutActivity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'relativeLayoutActivity'", RelativeLayout.class);
    View view;
    // The view is found first and cast separately because the same view is also needed for its
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianjieFragment target = this.target;
    // A cleared target marks the binding as already unbound, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fuliRl = null;
    target.chargeRebateRl = null;
    target.constraintLayoutKf = null;
    target.constraintLayoutGift = null;
    target.relativeLayoutActivity = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.llTab = null;

    // Removing the listeners stops the button views from keeping a reference to the fragment
    // through the anonymous listener.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
