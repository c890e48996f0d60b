/*
 * Wires a TaskCenterFragment to its layout. The constructor looks up each view in the given root,
 * stores ten of them in the fragment's fields, and gives twelve views a debounced click listener.
 * Every listener forwards to the fragment's single onViewClicked(View), so that method has to tell
 * the views apart. Each clickable view is also kept in a private field so that unbind() can detach
 * its listener later. unbind() is meant to be called once after construction; a second call throws
 * because the target has already been cleared.
 */
package com.box.aiqu.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

/**
 * Holds the fragment and the clickable views between binding and unbinding; a null target marks
 * the binding as released.
 */
public class TaskCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared first in unbind(), which
   * uses it as the already-unbound check.
   */
  private TaskCenterFragment target;

  /**
   * One field for each view that received a click listener. Each is kept only so unbind() can
   * remove that listener.
   */
  private View view2131297695;

  private View view2131296434;

  private View view2131297432;

  private View view2131297697;

  private View view2131297448;

  private View view2131297431;

  private View view2131297698;

  private View view2131297696;

  private View view2131297700;

  private View view2131297708;

  private View view2131298072;

  private View view2131297957;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is missing from source, or a
   * view has the wrong type, the Utils call throws IllegalStateException naming the field or
   * method from its description string. The layout and the fragment's fields must therefore stay
   * in step.
   */
  @UiThread
  public TaskCenterFragment_ViewBinding(final TaskCenterFragment target, View source) {
    this.target = target;

    // Reused scratch variable. Each block reassigns it before finding, casting, storing and wiring
    // the next view.
    View view;
    // Plain field bindings. These seven views get no listener, so unbind() only nulls them.
    target.taskcenterTvQdFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_qd_finish, "field 'taskcenterTvQdFinish'", TextView.class);
    target.taskcenterImgQdFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_img_qd_finish, "field 'taskcenterImgQdFinish'", ImageView.class);
    target.taskcenterTvTaskFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_task_finish, "field 'taskcenterTvTaskFinish'", TextView.class);
    target.taskcenterImgTaskFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_img_task_finish, "field 'taskcenterImgTaskFinish'", ImageView.class);
    target.taskcenterTvNoviceFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_novice_finish, "field 'taskcenterTvNoviceFinish'", TextView.class);
    target.taskcenterImgNoviceFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_img_novice_finish, "field 'taskcenterImgNoviceFinish'", ImageView.class);
    target.taskcenterTvGoidnum = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_goidnum, "field 'taskcenterTvGoidnum'", TextView.class);
    // A view that is both stored in a field and clickable is found once as a plain View and then
    // cast to the field's type, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.taskcenter_img_userlogo, "field 'taskcenter_img_userlogo' and method 'onViewClicked'");
    target.taskcenter_img_userlogo = Utils.castView(view, R.id.taskcenter_img_userlogo, "field 'taskcenter_img_userlogo'", ImageView.class);
    view2131297695 = view;
    // DebouncingOnClickListener drops clicks that arrive before a previous click has finished
    // being handled, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. The fragment's handler is shared by all twelve views, so it has
        // to branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_center, "field 'userCenterBtn' and method 'onViewClicked'");
    target.userCenterBtn = Utils.castView(view, R.id.btn_user_center, "field 'userCenterBtn'", Button.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_6, "field 'rl6' and method 'onViewClicked'");
    target.rl6 = Utils.castView(view, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are only clickable: no fragment field is assigned, and the view is
    // remembered solely for unbind().
    view = Utils.findRequiredView(source, R.id.taskcenter_rl_qd, "method 'onViewClicked'");
    view2131297697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_make_money, "method 'onViewClicked'");
    view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5, "method 'onViewClicked'");
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter_rl_task, "method 'onViewClicked'");
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter_rl_novice, "method 'onViewClicked'");
    view2131297696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter_try_task, "method 'onViewClicked'");
    view2131297700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter_tv_goldcoinuse, "method 'onViewClicked'");
    view2131297708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    view2131298072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    view2131297957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so that the listeners and fields are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskCenterFragment target = this.target;
    // Guards against a second unbind(). Target is cleared before the rest, so any later call fails
    // here instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the view tree be collected once the fragment's
    // view is gone, even if the fragment itself lives on.
    target.taskcenterTvQdFinish = null;
    target.taskcenterImgQdFinish = null;
    target.taskcenterTvTaskFinish = null;
    target.taskcenterImgTaskFinish = null;
    target.taskcenterTvNoviceFinish = null;
    target.taskcenterImgNoviceFinish = null;
    target.taskcenterTvGoidnum = null;
    target.taskcenter_img_userlogo = null;
    target.userCenterBtn = null;
    target.rl6 = null;

    // Listeners are removed before the references are nulled. Each anonymous listener holds the
    // fragment, so leaving one attached would keep the fragment reachable from its view.
    view2131297695.setOnClickListener(null);
    view2131297695 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297697.setOnClickListener(null);
    view2131297697 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131297696.setOnClickListener(null);
    view2131297696 = null;
    view2131297700.setOnClickListener(null);
    view2131297700 = null;
    view2131297708.setOnClickListener(null);
    view2131297708 = null;
    view2131298072.setOnClickListener(null);
    view2131298072 = null;
    view2131297957.setOnClickListener(null);
    view2131297957 = null;
  }
}
