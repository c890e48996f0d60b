/*
 * Wires GiftDetailActivity's annotated fields to their views and sends clicks on the two clickable
 * views to onViewClick. The constructor looks up each id under source; each required lookup throws
 * if the view is missing or has the wrong type. The two clickable views are kept in fields so
 * unbind can detach their listeners. unbind clears every bound field, and calling it a second time
 * throws IllegalStateException.
 */
package com.box.aiqu.activity.function.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  private GiftDetailActivity target;

  private View view2131296801;

  private View view2131296769;

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    // With no explicit root, ids are searched in the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.dialog_gift_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.dialog_gift_time, "field 'tvTime'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_user_way, "field 'tvUse'", TextView.class);
    target.gameIconIv = Utils.findRequiredViewAsType(source, R.id.game_item_sdv, "field 'gameIconIv'", ImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'gameNameTv'", TextView.class);
    target.gameSizeTv = Utils.findRequiredViewAsType(source, R.id.game_item_style, "field 'gameSizeTv'", TextView.class);
    target.gameWelfare1 = Utils.findRequiredViewAsType(source, R.id.game_welfare1, "field 'gameWelfare1'", TextView.class);
    target.gameWelfare2 = Utils.findRequiredViewAsType(source, R.id.game_welfare2, "field 'gameWelfare2'", TextView.class);
    target.gameWelfare3 = Utils.findRequiredViewAsType(source, R.id.game_welfare3, "field 'gameWelfare3'", TextView.class);
    target.giftCountTv = Utils.findRequiredViewAsType(source, R.id.gift_item_content, "field 'giftCountTv'", TextView.class);
    // gift_item_receive is both the copyTv field and a click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.gift_item_receive, "field 'copyTv' and method 'onViewClick'");
    target.copyTv = Utils.castView(view, R.id.gift_item_receive, "field 'copyTv'", TextView.class);
    // Kept only so unbind can remove this listener later.
    view2131296801 = view;
    // The debouncing listener ignores further clicks until its re-enable step has run on the main
    // thread, so a quick double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.dialog_gift_limit, "field 'limitTv'", TextView.class);
    target.giftNameTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'giftNameTv'", TextView.class);
    // The game row has no field, only a click binding, so it is found with a plain lookup.
    view = Utils.findRequiredView(source, R.id.game_rv_item, "method 'onViewClick'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailActivity target = this.target;
    // target is set to null below, so a second unbind finds it null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvUse = null;
    target.gameIconIv = null;
    target.gameNameTv = null;
    target.gameSizeTv = null;
    target.gameWelfare1 = null;
    target.gameWelfare2 = null;
    target.gameWelfare3 = null;
    target.giftCountTv = null;
    target.copyTv = null;
    target.limitTv = null;
    target.giftNameTv = null;

    // Removing the listeners stops the views from holding the activity through their click
    // handlers.
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
  }
}
