/*
 * Connects DealDetailActivity's view fields and its click handler to the views of a layout, and
 * later undoes that connection. The one-argument constructor passes the window's decor view to the
 * two-argument one. That constructor looks up each required view by id, stores it in the
 * activity's fields, and routes clicks on game_des to onViewClicked. unbind may run only once
 * after construction, and it clears those fields and the listener.
 */
package com.box.aiqu.activity.deal.TradeDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class DealDetailActivity_ViewBinding implements Unbinder {
  private DealDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener it set on this view.
   */
  private View view2131296719;

  @UiThread
  public DealDetailActivity_ViewBinding(DealDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealDetailActivity_ViewBinding(final DealDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent under source or the view
    // is not of the given class.
    target.tvDealTitle = Utils.findRequiredViewAsType(source, R.id.tv_other_title, "field 'tvDealTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rvTrade = Utils.findRequiredViewAsType(source, R.id.rv_trade, "field 'rvTrade'", RecyclerView.class);
    target.tvCreateDay = Utils.findRequiredViewAsType(source, R.id.tv_create_day, "field 'tvCreateDay'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.game_des, "method 'onViewClicked'");
    view2131296719 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so
    // onViewClicked is not run twice for a double tap.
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
    DealDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDealTitle = null;
    target.tvMore = null;
    target.rvTrade = null;
    target.tvCreateDay = null;
    target.llPic = null;

    // Removing the listener drops the anonymous class's hold on target, which lets the activity be
    // released.
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
