/*
 * Connects UserSettingActivity's view fields and click handling to the views found under a given
 * root view, and undoes that connection on unbind. The constructor looks up each required view by
 * id and stores the typed results in the activity's fields. Six clickable views get a debouncing
 * listener that forwards the tapped view to the activity's single onViewClicked handler. Those six
 * views are also kept here so that unbind can detach their listeners after it nulls the activity's
 * fields. unbind works once; a second call throws because the target is already cleared.
 */
package com.box.aiqu.activity.function.UserCenter;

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
  private UserSettingActivity target;

  /**
   * These views are held only so unbind can remove the click listeners installed on them.
   */
  private View deletePackageIvView;
  private View zhenDongIvView;
  private View clearView;
  private View safeRlQqView;
  private View agreement1View;
  private View agreement2View;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Uses the window's decor view as the search root so ids anywhere in the activity's layout
    // resolve; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each description string appears only in the error that ButterKnife throws when the id is
    // missing or the view has the wrong type.
    target.nikeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'nikeNameTv'", TextView.class);
    target.recognizeTv = Utils.findRequiredViewAsType(source, R.id.safe_tv_rzhint, "field 'recognizeTv'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.bindStateTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_state, "field 'bindStateTv'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_iv_icon, "field 'userIcon'", ImageView.class);
    // The view is looked up once and then used twice: cast into the activity's field and given the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.top_switch, "field 'deletePackageIv' and method 'onViewClicked'");
    target.deletePackageIv = Utils.castView(view, R.id.top_switch, "field 'deletePackageIv'", ImageView.class);
    deletePackageIvView = view;
    // The debouncing listener filters rapid repeat taps, so one double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_zhendong, "field 'zhenDongIv' and method 'onViewClicked'");
    target.zhenDongIv = Utils.castView(view, R.id.iv_switch_zhendong, "field 'zhenDongIv'", ImageView.class);
    zhenDongIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the three after it only need a click handler, so the activity gets no field
    // for them; they are kept only in this object.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_rl_qq, "method 'onViewClicked'");
    safeRlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement1, "method 'onViewClicked'");
    agreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement2, "method 'onViewClicked'");
    agreement2View = view;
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
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so any later call to unbind hits the
    // check above.
    this.target = null;

    target.nikeNameTv = null;
    target.recognizeTv = null;
    target.tv_qq = null;
    target.tv_version = null;
    target.bindStateTv = null;
    target.userIcon = null;
    target.deletePackageIv = null;
    target.zhenDongIv = null;

    // Removing the listeners drops the anonymous listener objects, which hold references to the
    // activity.
    deletePackageIvView.setOnClickListener(null);
    deletePackageIvView = null;
    zhenDongIvView.setOnClickListener(null);
    zhenDongIvView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    safeRlQqView.setOnClickListener(null);
    safeRlQqView = null;
    agreement1View.setOnClickListener(null);
    agreement1View = null;
    agreement2View.setOnClickListener(null);
    agreement2View = null;
  }
}
