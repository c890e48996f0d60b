/*
 * Connects DeductionRecordActivity's fields and click handlers to views found under a given root,
 * and undoes that on unbind. The constructor looks up the list, the refresh layout and the tab
 * layout by id and stores them in the activity's fields. It then attaches to each of two views a
 * click listener that forwards to onViewClicked. unbind clears those fields and detaches the
 * listeners, and it works only once.
 */
package com.box.aiqu.activity.function.dedution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeductionRecordActivity_ViewBinding implements Unbinder {
  private DeductionRecordActivity target;

  private View view2131296973;

  private View view2131297765;

  @UiThread
  public DeductionRecordActivity_ViewBinding(DeductionRecordActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeductionRecordActivity_ViewBinding(final DeductionRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws here, and the quoted description names the
    // field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    // Each clickable view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_ingame, "method 'onViewClicked'");
    view2131296973 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_manger, "method 'onViewClicked'");
    view2131297765 = view;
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
    DeductionRecordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tabLayout = null;

    // Removing the listeners drops the anonymous listeners, which hold the final target reference.
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131297765.setOnClickListener(null);
    view2131297765 = null;
  }
}
