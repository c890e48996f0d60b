/*
 * Binds five views from the fragment's layout to its fields and clears them again. The constructor
 * looks each view up by id and casts it to the field's type, failing with an exception if a
 * required view is missing or of another type. unbind sets the same fields to null and may run
 * only once.
 */
package com.box.aiqu.activity.deal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabDealFragment_ViewBinding implements Unbinder {
  private TabDealFragment target;

  @UiThread
  public TabDealFragment_ViewBinding(TabDealFragment target, View source) {
    // Kept so that unbind knows whose fields to clear.
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.deal_recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvDealKnow = Utils.findRequiredViewAsType(source, R.id.tv_need_know, "field 'tvDealKnow'", TextView.class);
    target.rankPrice = Utils.findRequiredViewAsType(source, R.id.rank_price, "field 'rankPrice'", LinearLayout.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabDealFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvDealKnow = null;
    target.rankPrice = null;
    target.ivPrice = null;
  }
}
