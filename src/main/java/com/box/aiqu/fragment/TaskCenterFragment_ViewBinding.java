/*
 * Connects a TaskCenterFragment to its layout through Butter Knife. The constructor looks up
 * thirteen views into the fragment's fields and attaches click listeners to six views: five are
 * routed to onViewClicked and the avatar to onUserIconClicked. unbind clears those fields and
 * listeners and may be called only once.
 */
package com.box.aiqu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class TaskCenterFragment_ViewBinding implements Unbinder {
  private TaskCenterFragment target;

  /**
   * These six fields each hold one click-target view so that unbind can remove its listener,
   * including views that have no field in the fragment.
   */
  private View view2131297541;

  private View view2131297544;

  private View view2131297545;

  private View view2131297543;

  private View view2131297542;

  private View view2131297551;

  @UiThread
  public TaskCenterFragment_ViewBinding(final TaskCenterFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // requested type, naming the field in the message.
    target.taskcenterUnfinishedTask = Utils.findRequiredViewAsType(source, R.id.taskcenter_unfinished_task, "field 'taskcenterUnfinishedTask'", TextView.class);
    target.taskcenterTvQdFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_qd_finish, "field 'taskcenterTvQdFinish'", TextView.class);
    target.taskcenterImgQdFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_img_qd_finish, "field 'taskcenterImgQdFinish'", ImageView.class);
    target.taskcenterTvTaskFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_task_finish, "field 'taskcenterTvTaskFinish'", TextView.class);
    target.taskcenterImgTaskFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_img_task_finish, "field 'taskcenterImgTaskFinish'", ImageView.class);
    target.taskcenterTvNoviceFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_novice_finish, "field 'taskcenterTvNoviceFinish'", TextView.class);
    target.taskcenterImgNoviceFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_img_novice_finish, "field 'taskcenterImgNoviceFinish'", ImageView.class);
    target.taskcenterTvAchievementFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_achievement_finish, "field 'taskcenterTvAchievementFinish'", TextView.class);
    target.taskcenterImgAchievementFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_img_achievement_finish, "field 'taskcenterImgAchievementFinish'", ImageView.class);
    target.taskcenterTvGoidnum = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_goidnum, "field 'taskcenterTvGoidnum'", TextView.class);
    // A single lookup serves both the avatar field and its click target, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.taskcenter_img_userlogo, "field 'taskcenter_img_userlogo' and method 'onUserIconClicked'");
    target.taskcenter_img_userlogo = Utils.castView(view, R.id.taskcenter_img_userlogo, "field 'taskcenter_img_userlogo'", ImageView.class);
    view2131297541 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched
    // and the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onUserIconClicked takes no argument, so the clicked view is dropped here.
        target.onUserIconClicked();
      }
    });
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_rolename, "field 'tvNikeName'", TextView.class);
    target.duanweiIv = Utils.findRequiredViewAsType(source, R.id.duanwei_iv, "field 'duanweiIv'", ImageView.class);
    // From here the views are found only for their clicks and are not stored on the fragment, only
    // in this binding's own fields.
    view = Utils.findRequiredView(source, R.id.taskcenter_rl_qd, "method 'onViewClicked'");
    view2131297544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked pick the action by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter_rl_task, "method 'onViewClicked'");
    view2131297545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter_rl_novice, "method 'onViewClicked'");
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter_rl_achievement, "method 'onViewClicked'");
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter_tv_goldcoinuse, "method 'onViewClicked'");
    view2131297551 = view;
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
    TaskCenterFragment target = this.target;
    // Checking and clearing target first makes a second unbind fail instead of running on a
    // cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views from this layout.
    target.taskcenterUnfinishedTask = null;
    target.taskcenterTvQdFinish = null;
    target.taskcenterImgQdFinish = null;
    target.taskcenterTvTaskFinish = null;
    target.taskcenterImgTaskFinish = null;
    target.taskcenterTvNoviceFinish = null;
    target.taskcenterImgNoviceFinish = null;
    target.taskcenterTvAchievementFinish = null;
    target.taskcenterImgAchievementFinish = null;
    target.taskcenterTvGoidnum = null;
    target.taskcenter_img_userlogo = null;
    target.tvNikeName = null;
    target.duanweiIv = null;

    // Removing each listener ends the views' references to the fragment through the listeners'
    // captured target.
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
    view2131297545.setOnClickListener(null);
    view2131297545 = null;
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
  }
}
