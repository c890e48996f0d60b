/*
 * Binds SignFragment's views through Butter Knife. It looks up four required views into the
 * fragment's fields and routes clicks on four views to onViewClicked through debouncing listeners.
 * The clickable views are kept in fields so that unbind can detach their listeners. Unbind also
 * nulls the fragment's view fields, and that is the case the fragment's null checks guard against.
 */
package com.box.aiqu.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class SignFragment_ViewBinding implements Unbinder {
  private SignFragment target;

  private View view7f090116;

  private View view7f0900f6;

  private View view7f090506;

  private View view7f0900a3;

  @UiThread
  public SignFragment_ViewBinding(final SignFragment target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // iv_sign is both a field and a click target. It is fetched once as a plain View, then cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    view7f090506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs only once: a second call throws, because target was cleared by the first. Nulling
   * this.target before anything else is what marks the bindings cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.ivSign = null;
    target.ll = null;
    target.tvGold = null;

    // Each listener captured the fragment through target, so detaching them drops those
    // references.
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f090506.setOnClickListener(null);
    view7f090506 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
  }
}
