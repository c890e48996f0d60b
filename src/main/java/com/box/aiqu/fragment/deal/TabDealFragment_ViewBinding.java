/*
 * Fills the two BindView fields of a TabDealFragment from a given root view and clears them again
 * on unbind. Both lookups are required, so a missing view or wrong type fails at bind time, and a
 * second unbind call throws.
 */
package com.box.aiqu.fragment.deal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabDealFragment_ViewBinding implements Unbinder {
  private TabDealFragment target;

  @UiThread
  public TabDealFragment_ViewBinding(TabDealFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or of another type; the quoted string names the field in that
    // error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.deal_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabDealFragment target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
