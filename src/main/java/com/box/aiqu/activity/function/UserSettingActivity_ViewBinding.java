/*
 * Butter Knife binding for UserSettingActivity. The constructor looks up required views in the
 * given root, assigns them to the activity's fields, and routes clicks on top_switch,
 * iv_switch_zhendong and tv_clear to onViewClicked through debouncing listeners. unbind reverses
 * this exactly once.
 */
package com.box.aiqu.activity.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private UserSettingActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View topSwitchView;
  private View zhenDongView;
  private View clearView;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.nikeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'nikeNameTv'", TextView.class);
    target.recognizeTv = Utils.findRequiredViewAsType(source, R.id.safe_tv_rzhint, "field 'recognizeTv'", TextView.class);
    target.bindStateTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_state, "field 'bindStateTv'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_iv_icon, "field 'userIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_switch, "field 'deletePackageIv' and method 'onViewClicked'");
    target.deletePackageIv = Utils.castView(view, R.id.top_switch, "field 'deletePackageIv'", ImageView.class);
    topSwitchView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one is handled,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_zhendong, "field 'zhenDongIv' and method 'onViewClicked'");
    target.zhenDongIv = Utils.castView(view, R.id.iv_switch_zhendong, "field 'zhenDongIv'", ImageView.class);
    zhenDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_clear has a click handler but no field, so unbind clears only its listener.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    clearView = view;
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
    UserSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.nikeNameTv = null;
    target.recognizeTv = null;
    target.bindStateTv = null;
    target.userIcon = null;
    target.deletePackageIv = null;
    target.zhenDongIv = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    topSwitchView.setOnClickListener(null);
    topSwitchView = null;
    zhenDongView.setOnClickListener(null);
    zhenDongView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
