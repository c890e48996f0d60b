/*
 * Looks up three views of a PtbActivity by id, stores them in its fields, and sets those fields
 * back to null on unbind.
 */
package com.box.aiqu.activity.function.PtbCoinCash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class PtbActivity_ViewBinding implements Unbinder {
  private PtbActivity target;

  @UiThread
  public PtbActivity_ViewBinding(PtbActivity target) {
    // With no root given, the activity window's decor view is searched, so the whole window is in
    // scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PtbActivity_ViewBinding(PtbActivity target, View source) {
    this.target = target;

    // The field ivUser is filled from the view with id iv_count, not from an id matching its name.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'ivUser'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvPayway = Utils.findRequiredViewAsType(source, R.id.rv_payway, "field 'rvPayway'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PtbActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.rv = null;
    target.rvPayway = null;
  }
}
