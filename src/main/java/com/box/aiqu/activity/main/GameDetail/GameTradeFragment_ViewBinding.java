/*
 * Binds the trade fragment's list view from the inflated layout. unbind clears that reference and
 * throws IllegalStateException if it is called a second time.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class GameTradeFragment_ViewBinding implements Unbinder {
  private GameTradeFragment target;

  @UiThread
  public GameTradeFragment_ViewBinding(GameTradeFragment target, View source) {
    this.target = target;

    target.rvTrade = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvTrade'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind hit the check above.
    this.target = null;

    target.rvTrade = null;
  }
}
