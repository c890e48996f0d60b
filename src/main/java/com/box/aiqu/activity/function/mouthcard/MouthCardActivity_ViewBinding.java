/*
 * Connects a MouthCardActivity to its layout by storing seven views in its fields and routing
 * clicks from eight views to its single onViewClick handler. The constructor looks up each id
 * under the source view, which is the window's decor view unless one is given. Clickable views are
 * also kept in private fields so that unbind can detach their listeners. Each listener is
 * ButterKnife's debouncing listener, which drops rapid repeat clicks before they reach the
 * activity. unbind may run only once per binding, since a second call throws.
 */
package com.box.aiqu.activity.function.mouthcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class MouthCardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private MouthCardActivity target;

  /**
   * These references are held only so unbind can remove the click listeners; the activity gets no
   * field for most of them.
   */
  private View rl1View;
  private View rl2View;
  private View rl3View;
  private View btnPayView;
  private View btnGetCoinView;
  private View btnBackView;
  private View tvQqView;
  private View btnLookView;

  @UiThread
  public MouthCardActivity_ViewBinding(MouthCardActivity target) {
    // The decor view holds the inflated content, so this form works only after the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MouthCardActivity_ViewBinding(final MouthCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this description names the field and method
    // in that error; rl_1 is both stored in a field and made clickable.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'relativeLayout1' and method 'onViewClick'");
    target.relativeLayout1 = Utils.castView(view, R.id.rl_1, "field 'relativeLayout1'", RelativeLayout.class);
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'relativeLayout2' and method 'onViewClick'");
    target.relativeLayout2 = Utils.castView(view, R.id.rl_2, "field 'relativeLayout2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'relativeLayout3' and method 'onViewClick'");
    target.relativeLayout3 = Utils.castView(view, R.id.rl_3, "field 'relativeLayout3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These four views are only stored in fields and get no click handler.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.shengyuTv = Utils.findRequiredViewAsType(source, R.id.tv_shengyu, "field 'shengyuTv'", TextView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // Only a listener is attached here, so btn_pay and the views after it have no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_coin, "method 'onViewClick'");
    btnGetCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClick'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look, "method 'onViewClick'");
    btnLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MouthCardActivity target = this.target;
    // This guard makes a second unbind fail loudly instead of touching views that were already
    // released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means the guard above trips on any later call.
    this.target = null;

    target.relativeLayout1 = null;
    target.relativeLayout2 = null;
    target.relativeLayout3 = null;
    target.tvTime = null;
    target.shengyuTv = null;
    target.tv_bottom = null;
    target.tv1 = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnGetCoinView.setOnClickListener(null);
    btnGetCoinView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    btnLookView.setOnClickListener(null);
    btnLookView = null;
  }
}
