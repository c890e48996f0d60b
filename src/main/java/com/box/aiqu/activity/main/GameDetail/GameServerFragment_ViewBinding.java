/*
 * Binds the schedule fragment's list and tip views from the inflated layout. It also routes clicks
 * on the report view to onViewClicked through a debouncing listener. unbind clears these
 * references and the listener, and works only once; a second call throws IllegalStateException.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class GameServerFragment_ViewBinding implements Unbinder {
  private GameServerFragment target;

  /**
   * The report view, kept so unbind can remove its click listener.
   */
  private View view2131298084;

  @UiThread
  public GameServerFragment_ViewBinding(final GameServerFragment target, View source) {
    this.target = target;

    View view;
    target.rvServer = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvServer'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    view2131298084 = view;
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
    GameServerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind hit the check above.
    this.target = null;

    target.rvServer = null;
    target.tvTip = null;

    view2131298084.setOnClickListener(null);
    view2131298084 = null;
  }
}
