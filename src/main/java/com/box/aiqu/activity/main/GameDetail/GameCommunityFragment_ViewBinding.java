/*
 * ButterKnife binding for GameCommunityFragment. The constructor looks up each required view in
 * the inflated layout, assigns it to the matching fragment field, and routes clicks on the study
 * card to onViewClicked. unbind reverses this by nulling the fields and detaching the listener,
 * and it may only be called once.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class GameCommunityFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GameCommunityFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View cvStudy;

  @UiThread
  public GameCommunityFragment_ViewBinding(final GameCommunityFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The quoted field name appears in that error.
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", NestedScrollView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvComment'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRatingNumber = Utils.findRequiredViewAsType(source, R.id.tv_rating_number, "field 'tvRatingNumber'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", AppCompatRatingBar.class);
    target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'pb1'", ProgressBar.class);
    target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb_2, "field 'pb2'", ProgressBar.class);
    target.pb3 = Utils.findRequiredViewAsType(source, R.id.pb_3, "field 'pb3'", ProgressBar.class);
    target.pb4 = Utils.findRequiredViewAsType(source, R.id.pb_4, "field 'pb4'", ProgressBar.class);
    target.pb5 = Utils.findRequiredViewAsType(source, R.id.pb_5, "field 'pb5'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cv_study, "method 'onViewClicked'");
    cvStudy = view;
    // The debouncing listener suppresses rapid repeat taps before calling onViewClicked.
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
    GameCommunityFragment target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.rvComment = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvRatingNumber = null;
    target.ratingBar = null;
    target.pb1 = null;
    target.pb2 = null;
    target.pb3 = null;
    target.pb4 = null;
    target.pb5 = null;

    // Removing the listener drops the anonymous listener's reference to the fragment held by the
    // card view.
    cvStudy.setOnClickListener(null);
    cvStudy = null;
  }
}
