/*
 * Binds the back icon and the pager of HistoryVideoDetailActivity and routes taps on the icon to
 * onClick. unbind nulls both fields and the listener, and it may run only once per binding.
 */
package com.box.aiqu.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class HistoryVideoDetailActivity_ViewBinding implements Unbinder {
  private HistoryVideoDetailActivity target;

  private View view2131296867;

  @UiThread
  public HistoryVideoDetailActivity_ViewBinding(HistoryVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryVideoDetailActivity_ViewBinding(final HistoryVideoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup of iv_5_right serves both the ivBack field and the click listener. castView fails
    // if that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_5_right, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_5_right, "field 'ivBack'", ImageView.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // mViewPager comes from the user_ll_vip id, matching the @BindView on that field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.user_ll_vip, "field 'mViewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy lets the fields still be nulled after this.target is cleared, and the cleared
    // field makes any later unbind throw.
    HistoryVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mViewPager = null;

    view2131296867.setOnClickListener(null);
    view2131296867 = null;
  }
}
