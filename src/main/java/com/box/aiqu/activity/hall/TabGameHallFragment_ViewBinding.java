/*
 * Binds the five views that TabGameHallFragment marks with @BindView, finding each by id under the
 * given root view and casting it to the field's type; findRequiredViewAsType throws when a view is
 * missing or has another type. unbind sets those fields back to null.
 */
package com.box.aiqu.activity.hall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabGameHallFragment_ViewBinding implements Unbinder {
  private TabGameHallFragment target;

  @UiThread
  public TabGameHallFragment_ViewBinding(TabGameHallFragment target, View source) {
    this.target = target;

    target.rvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rvClassification'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    target.llRv = Utils.findRequiredViewAsType(source, R.id.ll_rv, "field 'llRv'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TabGameHallFragment target = this.target;
    // A second unbind throws because the first one cleared target; callbacks that outlive the
    // view, such as the classification response, see null fields from then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassification = null;
    target.refreshLayout = null;
    target.rvGame = null;
    target.llRv = null;
    target.headLayout = null;
  }
}
