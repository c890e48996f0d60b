/*
 * Connects RebateDetailActivity to its layout through ButterKnife. The constructor looks up twelve
 * text views and a cancel button by id and stores them in the activity's fields. Clicks on the
 * cancel, copy and copy-user buttons all go to the activity's single onViewClicked handler. The
 * three clicked views are also kept here so unbind can detach their listeners. The constructor
 * must run before the activity touches those fields, and unbind may run only once.
 */
package com.box.aiqu.activity.function.rebate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class RebateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind call is detected.
   */
  private RebateDetailActivity target;

  private View btnCancelView;
  private View btnCopyView;
  private View btnCopyUserView;

  @UiThread
  public RebateDetailActivity_ViewBinding(RebateDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebateDetailActivity_ViewBinding(final RebateDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView; the quoted text only names the
    // field in that error.
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'gameNameTv'", TextView.class);
    target.smallAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_small_account, "field 'smallAccountTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.serverTv = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'serverTv'", TextView.class);
    target.roleNameTv = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'roleNameTv'", TextView.class);
    target.roleIdTv = Utils.findRequiredViewAsType(source, R.id.tv_role_id, "field 'roleIdTv'", TextView.class);
    target.noteTv = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'noteTv'", TextView.class);
    target.dealResultTv = Utils.findRequiredViewAsType(source, R.id.tv_deal_result, "field 'dealResultTv'", TextView.class);
    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'applyTimeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'stateTv'", TextView.class);
    target.stateDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_state_detail, "field 'stateDetailTv'", TextView.class);
    // btn_cancel is both an activity field and a click target, so it is found as a plain View,
    // cast separately, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a rapid double
    // tap calls onViewClicked once; the activity must tell the three buttons apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The copy buttons have no field in the activity; only their listeners are wired, and the
    // views are kept just for unbind.
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_user, "method 'onViewClicked'");
    btnCopyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateDetailActivity target = this.target;
    // Nulls the stored target first, so a repeated unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameNameTv = null;
    target.smallAccountTv = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.serverTv = null;
    target.roleNameTv = null;
    target.roleIdTv = null;
    target.noteTv = null;
    target.dealResultTv = null;
    target.applyTimeTv = null;
    target.stateTv = null;
    target.stateDetailTv = null;
    target.btnCancel = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnCopyUserView.setOnClickListener(null);
    btnCopyUserView = null;
  }
}
