/*
 * Connects SearchIndexActivity's annotated fields and click method to views found by id under a
 * source view. The one-argument constructor uses the window's decor view as that source. Every
 * clickable view forwards to onViewClicked through a DebouncingOnClickListener, and each one is
 * kept in a field so unbind can detach its listener. unbind clears the activity's view fields and
 * those listeners and may run only once.
 */
package com.box.aiqu.activity.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class SearchIndexActivity_ViewBinding implements Unbinder {
  private SearchIndexActivity target;

  private View viewTvSearch;
  private View viewIvGame;
  private View viewIvBack;
  private View viewTvSearch2;
  private View viewIvClear;

  @UiThread
  public SearchIndexActivity_ViewBinding(SearchIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchIndexActivity_ViewBinding(final SearchIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    // castView checks that the found view is an EditText before it is assigned.
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", EditText.class);
    viewTvSearch = view;
    // tv_search also gets a click route, but onViewClicked has no case for that id, so tapping the
    // field ends in the switch without any action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_game, "field 'ivGame' and method 'onViewClicked'");
    target.ivGame = Utils.castView(view, R.id.iv_game, "field 'ivGame'", ImageView.class);
    viewIvGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    // iv_back, tv_search2 and iv_clear bind only a click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search2, "method 'onViewClicked'");
    viewTvSearch2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    viewIvClear = view;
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
    SearchIndexActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the guard above catches any repeated call.
    this.target = null;

    target.tvSearch = null;
    target.tvHot = null;
    target.rvHot = null;
    target.ivGame = null;
    target.rvHistory = null;

    // Each listener holds the final target, so detaching it drops the view's reference to the
    // activity.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvGame.setOnClickListener(null);
    viewIvGame = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch2.setOnClickListener(null);
    viewTvSearch2 = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
