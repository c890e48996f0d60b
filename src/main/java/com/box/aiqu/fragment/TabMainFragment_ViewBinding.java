/*
 * Connects a TabMainFragment to the views of its layout through Butter Knife. The constructor
 * looks up three views into the fragment's fields and sends clicks on the ivHeji image to
 * onViewClicked. unbind undoes both, and may be called only once per binding.
 */
package com.box.aiqu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabMainFragment_ViewBinding implements Unbinder {
  private TabMainFragment target;

  /**
   * Kept so unbind can detach the click listener even after the fragment's own field has been set
   * to null.
   */
  private View view2131296867;

  @UiThread
  public TabMainFragment_ViewBinding(final TabMainFragment target, View source) {
    this.target = target;

    View view;
    target.indicatorRv = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'indicatorRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both as the ivHeji field and as the click target.
    view = Utils.findRequiredView(source, R.id.iv_heji, "field 'ivHeji' and method 'onViewClicked'");
    target.ivHeji = Utils.castView(view, R.id.iv_heji, "field 'ivHeji'", SimpleDraweeView.class);
    view2131296867 = view;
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
    TabMainFragment target = this.target;
    // A second unbind fails at this check, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorRv = null;
    target.smartRefreshLayout = null;
    target.ivHeji = null;

    view2131296867.setOnClickListener(null);
    view2131296867 = null;
  }
}
