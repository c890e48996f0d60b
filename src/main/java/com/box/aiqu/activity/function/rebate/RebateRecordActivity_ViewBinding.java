/*
 * Assigns RebateRecordActivity's question button from its layout and nulls it again on unbind. The
 * constructor throws if the id is missing or the view is not a Button. A second unbind throws
 * because the stored target is already cleared.
 */
package com.box.aiqu.activity.function.rebate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class RebateRecordActivity_ViewBinding implements Unbinder {
  private RebateRecordActivity target;

  @UiThread
  public RebateRecordActivity_ViewBinding(RebateRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebateRecordActivity_ViewBinding(RebateRecordActivity target, View source) {
    this.target = target;

    target.btnQuestion = Utils.findRequiredViewAsType(source, R.id.btn_question, "field 'btnQuestion'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnQuestion = null;
  }
}
