/*
 * Fills the five @BindView TextView fields of RebateInfoActivity from its layout and clears them
 * again on unbind. It attaches no listeners, because the activity wires its own clicks in
 * initView. A missing id or a view of the wrong type makes the constructor throw, and a second
 * unbind throws because the stored target is already null.
 */
package com.box.aiqu.activity.function.rebate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class RebateInfoActivity_ViewBinding implements Unbinder {
  private RebateInfoActivity target;

  @UiThread
  public RebateInfoActivity_ViewBinding(RebateInfoActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebateInfoActivity_ViewBinding(RebateInfoActivity target, View source) {
    this.target = target;

    target.gameTv = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'gameTv'", TextView.class);
    target.smallAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_small_account, "field 'smallAccountTv'", TextView.class);
    target.chargeTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'chargeTimeTv'", TextView.class);
    target.chargeMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'chargeMoneyTv'", TextView.class);
    target.tvCanMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_apply, "field 'tvCanMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTv = null;
    target.smallAccountTv = null;
    target.chargeTimeTv = null;
    target.chargeMoneyTv = null;
    target.tvCanMoney = null;
  }
}
