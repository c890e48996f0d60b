/*
 * Links three header views of RebateActivity to its onViewClicked handler through ButterKnife's
 * debouncing click listeners, which drop a click that follows another too quickly. The
 * one-argument constructor uses the window's decor view as the root to search. The views are kept
 * only so unbind can detach their listeners, and unbind works once.
 */
package com.box.aiqu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class RebateActivity_ViewBinding implements Unbinder {
  private RebateActivity target;

  private View llTeachView;
  private View llQuestionView;
  private View llRecordView;

  @UiThread
  public RebateActivity_ViewBinding(RebateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebateActivity_ViewBinding(final RebateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the text names the method being bound so
    // the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_teach, "method 'onViewClicked'");
    llTeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llTeachView.setOnClickListener(null);
    llTeachView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
  }
}
