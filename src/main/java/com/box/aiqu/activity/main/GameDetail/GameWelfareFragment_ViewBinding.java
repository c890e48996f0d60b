/*
 * Binds GameWelfareFragment's ButterKnife fields and click handlers to a layout. The constructor
 * looks up each required view by id, assigns it to the fragment's field, and gives the four
 * clickable views debounced listeners that all call onViewClicked. It keeps the clickable views so
 * unbind can detach those listeners and null every field. Calls must run in order: construct once,
 * then unbind once.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.card.MaterialCardView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class GameWelfareFragment_ViewBinding implements Unbinder {
  private GameWelfareFragment target;

  private View viewTvRebate;
  private View viewTvRebateTitle;
  private View viewBody;
  private View viewTvReport;

  /**
   * Each lookup is required, so a layout missing any of these ids makes construction fail rather
   * than leaving a field null.
   */
  @UiThread
  public GameWelfareFragment_ViewBinding(final GameWelfareFragment target, View source) {
    this.target = target;

    View view;
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rvEvent'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.llEvent = Utils.findRequiredViewAsType(source, R.id.ll_event, "field 'llEvent'", LinearLayout.class);
    target.tvRebateType = Utils.findRequiredViewAsType(source, R.id.tv_rebate_type, "field 'tvRebateType'", TextView.class);
    target.cvRebate = Utils.findRequiredViewAsType(source, R.id.cv_rebate, "field 'cvRebate'", MaterialCardView.class);
    // tvRebate serves as both a bound field and a click target, so it is looked up once and cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_rebate, "field 'tvRebate' and method 'onViewClicked'");
    target.tvRebate = Utils.castView(view, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
    viewTvRebate = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_rebate_title, "method 'onViewClicked'");
    viewTvRebateTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.body, "method 'onViewClicked'");
    viewBody = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    viewTvReport = view;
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
    GameWelfareFragment target = this.target;
    // Nulling target at once makes a second call throw IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvent = null;
    target.tab = null;
    target.rvGift = null;
    target.llEvent = null;
    target.tvRebateType = null;
    target.cvRebate = null;
    target.tvRebate = null;
    target.tvMore = null;
    target.ivMore = null;

    viewTvRebate.setOnClickListener(null);
    viewTvRebate = null;
    viewTvRebateTitle.setOnClickListener(null);
    viewTvRebateTitle = null;
    viewBody.setOnClickListener(null);
    viewBody = null;
    viewTvReport.setOnClickListener(null);
    viewTvReport = null;
  }
}
