/*
 * Connects NewGameActivity's nine tab views to the layout and sends clicks on all three rows to
 * one onViewClicked method, which tells them apart by view id. Each row view is also kept in a
 * private field so unbind can detach its listener. unbind nulls every field and throws if called a
 * second time.
 */
package com.box.aiqu.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class NewGameActivity_ViewBinding implements Unbinder {
  private NewGameActivity target;

  /**
   * These row views are kept only so their click listeners can be removed in unbind; the
   * activity's own fields are nulled separately.
   */
  private View gamehallRlBtView;

  private View gamehallRlDisView;

  private View gamehallRlH5View;

  @UiThread
  public NewGameActivity_ViewBinding(NewGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGameActivity_ViewBinding(final NewGameActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable row: it is looked up, cast into the activity
    // field, saved here, then given a listener.
    View view;
    target.gamehallTvBt = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_bt, "field 'gamehallTvBt'", TextView.class);
    target.gamehallImgBt = Utils.findRequiredViewAsType(source, R.id.gamehall_img_bt, "field 'gamehallImgBt'", ImageView.class);
    // The untyped lookup lets the same view serve both the field cast and the listener, and the
    // message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.gamehall_rl_bt, "field 'gamehallRlBt' and method 'onViewClicked'");
    target.gamehallRlBt = Utils.castView(view, R.id.gamehall_rl_bt, "field 'gamehallRlBt'", RelativeLayout.class);
    gamehallRlBtView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // a re-enable posted to the main thread runs, so a quick double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row; its id selects the page in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.gamehallTvDis = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_dis, "field 'gamehallTvDis'", TextView.class);
    target.gamehallImgDis = Utils.findRequiredViewAsType(source, R.id.gamehall_img_dis, "field 'gamehallImgDis'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_rl_dis, "field 'gamehallRlDis' and method 'onViewClicked'");
    target.gamehallRlDis = Utils.castView(view, R.id.gamehall_rl_dis, "field 'gamehallRlDis'", RelativeLayout.class);
    gamehallRlDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gamehallTvH5 = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_h5, "field 'gamehallTvH5'", TextView.class);
    target.gamehallImgH5 = Utils.findRequiredViewAsType(source, R.id.gamehall_img_h5, "field 'gamehallImgH5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_rl_h5, "field 'gamehallRlH5' and method 'onViewClicked'");
    target.gamehallRlH5 = Utils.castView(view, R.id.gamehall_rl_h5, "field 'gamehallRlH5'", RelativeLayout.class);
    gamehallRlH5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    NewGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gamehallTvBt = null;
    target.gamehallImgBt = null;
    target.gamehallRlBt = null;
    target.gamehallTvDis = null;
    target.gamehallImgDis = null;
    target.gamehallRlDis = null;
    target.gamehallTvH5 = null;
    target.gamehallImgH5 = null;
    target.gamehallRlH5 = null;

    // The saved row views are used here, not the activity fields nulled above, so this step does
    // not depend on that order.
    gamehallRlBtView.setOnClickListener(null);
    gamehallRlBtView = null;
    gamehallRlDisView.setOnClickListener(null);
    gamehallRlDisView = null;
    gamehallRlH5View.setOnClickListener(null);
    gamehallRlH5View = null;
  }
}
