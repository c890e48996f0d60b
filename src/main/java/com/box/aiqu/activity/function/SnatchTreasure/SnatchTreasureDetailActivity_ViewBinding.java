/*
 * Looks up the detail screen's views and stores them in the activity's fields. Clicks on the buy
 * button, the bought-codes button and the back icon all go to onViewClicked, which tells them
 * apart by view id. The one-argument constructor uses the window's decor view as the root, so it
 * must run after the content view is set. unbind clears every field and detaches all three
 * listeners; a second call throws.
 */
package com.box.aiqu.activity.function.SnatchTreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.box.aiqu.view.CustomTabBar;
import com.box.aiqu.view.CustomViewPager;

public class SnatchTreasureDetailActivity_ViewBinding implements Unbinder {
  private SnatchTreasureDetailActivity target;

  /**
   * The three clickable views are held here so unbind can remove their listeners. The back icon
   * has no field in the activity.
   */
  private View viewBtnBuy;

  private View viewBtnHaveBuy;

  private View viewIvBack;

  @UiThread
  public SnatchTreasureDetailActivity_ViewBinding(SnatchTreasureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnatchTreasureDetailActivity_ViewBinding(final SnatchTreasureDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.customTabBar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'customTabBar'", CustomTabBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'viewPager'", CustomViewPager.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvGoodDateNumber = Utils.findRequiredViewAsType(source, R.id.good_date_number, "field 'mTvGoodDateNumber'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvSurplusCount = Utils.findRequiredViewAsType(source, R.id.tv_surplus_count, "field 'mTvSurplusCount'", TextView.class);
    // Uses findRequiredView and then castView, because the same view fills a field and also
    // receives a listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onViewClicked'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    viewBtnBuy = view;
    // A debouncing listener drops a click that follows another too quickly, so a double tap does
    // not start two purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_have_buy, "field 'mBtnHaveBuy' and method 'onViewClicked'");
    target.mBtnHaveBuy = Utils.castView(view, R.id.btn_have_buy, "field 'mBtnHaveBuy'", Button.class);
    viewBtnHaveBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back icon is only given a listener; the activity stores no reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    SnatchTreasureDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call hit the IllegalStateException above.
    this.target = null;

    target.customTabBar = null;
    target.viewPager = null;
    target.mIvTop = null;
    target.tvGameName = null;
    target.mTvState = null;
    target.mTvGoodDateNumber = null;
    target.mProgressBar = null;
    target.mTvSurplusCount = null;
    target.mBtnBuy = null;
    target.mBtnHaveBuy = null;

    // Removing the listeners stops stray clicks from reaching an activity whose fields are already
    // null.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnHaveBuy.setOnClickListener(null);
    viewBtnHaveBuy = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
