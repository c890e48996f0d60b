/*
 * Finds the task list and header image by id under the given root, the window's decor view by
 * default, and assigns them to the activity. unbind clears both fields and then refuses to run
 * again.
 */
package com.box.aiqu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class DailyTaskActivity_ViewBinding implements Unbinder {
  private DailyTaskActivity target;

  @UiThread
  public DailyTaskActivity_ViewBinding(DailyTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyTaskActivity_ViewBinding(DailyTaskActivity target, View source) {
    this.target = target;

    target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_recyclerView, "field 'taskRecyclerView'", RecyclerView.class);
    target.taskImgTitle = Utils.findRequiredViewAsType(source, R.id.task_img_title, "field 'taskImgTitle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyTaskActivity target = this.target;
    // Once target has been cleared, a repeated unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskRecyclerView = null;
    target.taskImgTitle = null;
  }
}
