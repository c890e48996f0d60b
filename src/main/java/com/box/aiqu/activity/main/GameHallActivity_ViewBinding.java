/*
 * Binds views from GameHallActivity's layout into the activity's fields, sends clicks on six views
 * to its onViewClicked method, and undoes both in unbind. The two-argument constructor looks up
 * each id under the given root view. The one-argument form uses the activity window's decor view
 * as that root. Each clickable view is also kept in a private field here so unbind can detach its
 * listener. unbind can run only once: a second call throws because target has already been
 * cleared.
 */
package com.box.aiqu.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameHallActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind. A null value is what marks the bindings as
   * already released.
   */
  private GameHallActivity target;

  /**
   * Each ...ClickView field holds a view that was given a click listener, so unbind can remove it.
   * This includes rl_back, which has no field in the activity.
   */
  private View gamehallSearchClickView;

  private View gamehallRlBtClickView;

  private View gamehallRlDisClickView;

  private View gamehallRlH5ClickView;

  private View gamehallRlGmClickView;

  private View rlBackClickView;

  @UiThread
  public GameHallActivity_ViewBinding(GameHallActivity target) {
    // Delegates with the decor view, so every bound id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameHallActivity_ViewBinding(final GameHallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text is used only in that error message.
    target.gamehallImgBack = Utils.findRequiredViewAsType(source, R.id.gamehall_img_back, "field 'gamehallImgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_search, "field 'gamehallSearch' and method 'onViewClicked'");
    target.gamehallSearch = Utils.castView(view, R.id.gamehall_search, "field 'gamehallSearch'", LinearLayout.class);
    gamehallSearchClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. All six views share one handler, so onViewClicked must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gamehallTvBt = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_bt, "field 'gamehallTvBt'", TextView.class);
    target.gamehallImgBt = Utils.findRequiredViewAsType(source, R.id.gamehall_img_bt, "field 'gamehallImgBt'", ImageView.class);
    // findRequiredView followed by castView lets one lookup serve both the gamehallRlBt field and
    // the listener reference kept for unbind. The same pattern repeats for the dis, h5 and gm
    // rows.
    view = Utils.findRequiredView(source, R.id.gamehall_rl_bt, "field 'gamehallRlBt' and method 'onViewClicked'");
    target.gamehallRlBt = Utils.castView(view, R.id.gamehall_rl_bt, "field 'gamehallRlBt'", RelativeLayout.class);
    gamehallRlBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gamehallTvDis = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_dis, "field 'gamehallTvDis'", TextView.class);
    target.gamehallImgDis = Utils.findRequiredViewAsType(source, R.id.gamehall_img_dis, "field 'gamehallImgDis'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_rl_dis, "field 'gamehallRlDis' and method 'onViewClicked'");
    target.gamehallRlDis = Utils.castView(view, R.id.gamehall_rl_dis, "field 'gamehallRlDis'", RelativeLayout.class);
    gamehallRlDisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gamehallTvH5 = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_h5, "field 'gamehallTvH5'", TextView.class);
    target.gamehallImgH5 = Utils.findRequiredViewAsType(source, R.id.gamehall_img_h5, "field 'gamehallImgH5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_rl_h5, "field 'gamehallRlH5' and method 'onViewClicked'");
    target.gamehallRlH5 = Utils.castView(view, R.id.gamehall_rl_h5, "field 'gamehallRlH5'", RelativeLayout.class);
    gamehallRlH5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gamehallTvGm = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_gm, "field 'gamehallTvGm'", TextView.class);
    target.gamehallImgGm = Utils.findRequiredViewAsType(source, R.id.gamehall_img_gm, "field 'gamehallImgGm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_rl_gm, "field 'gamehallRlGm' and method 'onViewClicked'");
    target.gamehallRlGm = Utils.castView(view, R.id.gamehall_rl_gm, "field 'gamehallRlGm'", RelativeLayout.class);
    gamehallRlGmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // rl_back is wired only for clicks; the activity gets no field for it, so only the listener
    // reference is kept here.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackClickView = view;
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
    GameHallActivity target = this.target;
    // Reading target into a local before nulling the field lets the fields below still be cleared
    // through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gamehallImgBack = null;
    target.gamehallSearch = null;
    target.gamehallTvBt = null;
    target.gamehallImgBt = null;
    target.gamehallRlBt = null;
    target.gamehallTvDis = null;
    target.gamehallImgDis = null;
    target.gamehallRlDis = null;
    target.gamehallTvH5 = null;
    target.gamehallImgH5 = null;
    target.gamehallRlH5 = null;
    target.gamehallTvGm = null;
    target.gamehallImgGm = null;
    target.gamehallRlGm = null;
    target.smartRefreshLayout = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so leaving them on the views would keep the activity reachable.
    gamehallSearchClickView.setOnClickListener(null);
    gamehallSearchClickView = null;
    gamehallRlBtClickView.setOnClickListener(null);
    gamehallRlBtClickView = null;
    gamehallRlDisClickView.setOnClickListener(null);
    gamehallRlDisClickView = null;
    gamehallRlH5ClickView.setOnClickListener(null);
    gamehallRlH5ClickView = null;
    gamehallRlGmClickView.setOnClickListener(null);
    gamehallRlGmClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
