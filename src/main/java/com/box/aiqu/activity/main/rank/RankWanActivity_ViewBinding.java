/*
 * Binds RankWanActivity's navigation bar, scroll body, tab, list and podium view fields to views
 * found by id, and attaches the back button's click handler. unbind undoes both. The back button
 * view is kept so unbind can remove its listener, and unbind must run only once, after which the
 * activity's bound fields are null.
 */
package com.box.aiqu.activity.main.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class RankWanActivity_ViewBinding implements Unbinder {
  private RankWanActivity target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor.
   */
  private View ivBack;

  @UiThread
  public RankWanActivity_ViewBinding(RankWanActivity target) {
    // With no root given, the window's decor view is searched, so every id must exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankWanActivity_ViewBinding(final RankWanActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has a
    // different type.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.fl_navigation, "field 'navigation'", FrameLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.body, "field 'nestedScrollView'", NestedScrollView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivGame1 = Utils.findRequiredViewAsType(source, R.id.iv_game_1, "field 'ivGame1'", ImageView.class);
    target.tvGame1 = Utils.findRequiredViewAsType(source, R.id.tv_game_1, "field 'tvGame1'", TextView.class);
    target.tvGameType1 = Utils.findRequiredViewAsType(source, R.id.tv_game_type_1, "field 'tvGameType1'", TextView.class);
    target.ivGame2 = Utils.findRequiredViewAsType(source, R.id.iv_game_2, "field 'ivGame2'", ImageView.class);
    target.tvGame2 = Utils.findRequiredViewAsType(source, R.id.tv_game_2, "field 'tvGame2'", TextView.class);
    target.tvGameType2 = Utils.findRequiredViewAsType(source, R.id.tv_game_type_2, "field 'tvGameType2'", TextView.class);
    target.ivGame3 = Utils.findRequiredViewAsType(source, R.id.iv_game_3, "field 'ivGame3'", ImageView.class);
    target.tvGame3 = Utils.findRequiredViewAsType(source, R.id.tv_game_3, "field 'tvGame3'", TextView.class);
    target.tvGameType3 = Utils.findRequiredViewAsType(source, R.id.tv_game_type_3, "field 'tvGameType3'", TextView.class);
    View view;
    // The back button has no field on the activity; it is looked up here only to wire
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap calls onViewClicked once.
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
    RankWanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeat call fail at the check above.
    this.target = null;

    target.navigation = null;
    target.nestedScrollView = null;
    target.tab = null;
    target.rv = null;
    target.ivGame1 = null;
    target.tvGame1 = null;
    target.tvGameType1 = null;
    target.ivGame2 = null;
    target.tvGame2 = null;
    target.tvGameType2 = null;
    target.ivGame3 = null;
    target.tvGame3 = null;
    target.tvGameType3 = null;

    // Removing the listener cuts the link from the back button to the activity, because the
    // listener holds the target.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
