/*
 * Binds views from GiftDetailActivity's layout into its fields and sends clicks on the receive
 * button and the game row to onViewClick; unbind reverses this once. The one-argument constructor
 * looks the ids up under the window's decor view. Each lookup throws if an id is missing or has
 * the wrong view type. The two clickable views are also held here so their listeners can be
 * removed later.
 */
package com.box.aiqu.activity.main;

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

  /**
   * These are kept only to clear listeners in unbind; game_rv_item has no field in the activity,
   * so this is its only reference.
   */
  private View copyTvClickView;

  private View gameRvItemClickView;

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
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
    target.gameWelfare = Utils.findRequiredViewAsType(source, R.id.game_welfare, "field 'gameWelfare'", TextView.class);
    target.giftNameTv = Utils.findRequiredViewAsType(source, R.id.gift_item_giftname, "field 'giftNameTv'", TextView.class);
    target.giftCountTv = Utils.findRequiredViewAsType(source, R.id.gift_item_content, "field 'giftCountTv'", TextView.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.game_download_tv, "field 'downloadTv'", TextView.class);
    // One lookup serves both the copyTv field and the click listener; castView checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.gift_item_receive, "field 'copyTv' and method 'onViewClick'");
    target.copyTv = Utils.castView(view, R.id.gift_item_receive, "field 'copyTv'", TextView.class);
    copyTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.dialog_gift_limit, "field 'limitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_rv_item, "method 'onViewClick'");
    gameRvItemClickView = view;
    // DebouncingOnClickListener drops a click arriving while another is still being handled, and
    // both views share onViewClick, which branches on the view id.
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
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvUse = null;
    target.gameIconIv = null;
    target.gameNameTv = null;
    target.gameSizeTv = null;
    target.gameWelfare = null;
    target.giftNameTv = null;
    target.giftCountTv = null;
    target.downloadTv = null;
    target.copyTv = null;
    target.limitTv = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer hold on to the activity.
    copyTvClickView.setOnClickListener(null);
    copyTvClickView = null;
    gameRvItemClickView.setOnClickListener(null);
    gameRvItemClickView = null;
  }
}
