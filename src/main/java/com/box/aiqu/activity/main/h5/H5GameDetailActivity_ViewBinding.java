/*
 * Wires H5GameDetailActivity's view fields to views found by id under a root view, and clears them
 * again on unbind. The constructor looks up each required view with its expected type and assigns
 * it directly to the activity's field, so the layout must already be set before binding. unbind
 * nulls the same fields and drops the target, and it may run only once per binding.
 */
package com.box.aiqu.activity.main.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class H5GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null target means the bindings were
   * already cleared.
   */
  private H5GameDetailActivity target;

  @UiThread
  public H5GameDetailActivity_ViewBinding(H5GameDetailActivity target) {
    // With no root given, the whole window's decor view is searched, so every id below must exist
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5GameDetailActivity_ViewBinding(H5GameDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, if the id is absent or the view is not
    // of the given class, so no field is left null silently.
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.ivGame = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'ivGame'", ImageView.class);
    // Ids and field names differ in places: tvGame comes from tv_name, ivShare from iv_ingame, and
    // materialCardViewWelfare from rl_welfare, which is a RelativeLayout.
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvGame'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRatingNumber = Utils.findRequiredViewAsType(source, R.id.tv_rating_number, "field 'tvRatingNumber'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", AppCompatRatingBar.class);
    target.llWelfare = Utils.findRequiredViewAsType(source, R.id.ll_welfare, "field 'llWelfare'", LinearLayout.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tvWelfare'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_ingame, "field 'ivShare'", ImageView.class);
    target.materialCardViewWelfare = Utils.findRequiredViewAsType(source, R.id.rl_welfare, "field 'materialCardViewWelfare'", RelativeLayout.class);
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rvEvent'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5GameDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the check above instead of nulling
    // the fields twice.
    this.target = null;

    // Nulling every view field lets the views be released after unbinding; the activity must not
    // touch these fields afterwards.
    target.rvPic = null;
    target.ivGame = null;
    target.tvGame = null;
    target.tvType = null;
    target.tvNumber = null;
    target.tvScore = null;
    target.tvRatingNumber = null;
    target.ratingBar = null;
    target.llWelfare = null;
    target.tvIntroduce = null;
    target.tvWelfare = null;
    target.ivShare = null;
    target.materialCardViewWelfare = null;
    target.rvEvent = null;
    target.tab = null;
    target.rvGift = null;
  }
}
