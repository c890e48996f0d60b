/*
 * Butter Knife binding that assigns the activity's topBgIv from the iv_top_bg view and clears it
 * again on unbind.
 */
package com.box.aiqu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class H5GameDetailActivity_ViewBinding implements Unbinder {
  private H5GameDetailActivity target;

  @UiThread
  public H5GameDetailActivity_ViewBinding(H5GameDetailActivity target) {
    // Searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5GameDetailActivity_ViewBinding(H5GameDetailActivity target, View source) {
    this.target = target;

    // Throws when the view is missing or is not an ImageView; the string names the field in that
    // error.
    target.topBgIv = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'topBgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5GameDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBgIv = null;
  }
}
