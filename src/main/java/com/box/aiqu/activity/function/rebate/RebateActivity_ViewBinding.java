/*
 * Connects a RebateActivity to its layout: it stores the refresh layout in the activity's field
 * and sends clicks from the teach, question and record rows to onViewClicked through debouncing
 * listeners. The row views are kept only so unbind can detach their listeners. unbind may run only
 * once, since it clears target and throws if target is already null.
 */
package com.box.aiqu.activity.function.rebate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RebateActivity_ViewBinding implements Unbinder {
  private RebateActivity target;

  private View llTeachView;
  private View llQuestionView;
  private View llRecordView;

  @UiThread
  public RebateActivity_ViewBinding(RebateActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebateActivity_ViewBinding(final RebateActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or if that view is not a SmartRefreshLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_teach, "method 'onViewClicked'");
    llTeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
    llRecordView = view;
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
    RebateActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before releasing views makes any second unbind hit the guard above.
    this.target = null;

    target.smartRefreshLayout = null;

    llTeachView.setOnClickListener(null);
    llTeachView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
  }
}
