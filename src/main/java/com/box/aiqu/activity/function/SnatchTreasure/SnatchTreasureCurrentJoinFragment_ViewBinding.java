/*
 * Finds the fragment's refresh layout and list in its root view and stores them in the fragment's
 * fields. unbind clears both so the fragment keeps no views after teardown.
 */
package com.box.aiqu.activity.function.SnatchTreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SnatchTreasureCurrentJoinFragment_ViewBinding implements Unbinder {
  private SnatchTreasureCurrentJoinFragment target;

  @UiThread
  public SnatchTreasureCurrentJoinFragment_ViewBinding(SnatchTreasureCurrentJoinFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in its message. The list field comes from R.id.list_moment.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_moment, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnatchTreasureCurrentJoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call hit the IllegalStateException above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
