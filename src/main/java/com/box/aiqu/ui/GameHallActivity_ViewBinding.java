/*
 * Binds the header views of GameHallActivity to its fields and routes header clicks to
 * onViewClicked, in the form ButterKnife uses for view bindings. The constructor looks up each
 * view by id in a source view and casts it to the field type. It keeps each clickable view so
 * unbind can later detach its listener and null every field. unbind may run only once; a second
 * call throws.
 */
package com.box.aiqu.ui;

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

public class GameHallActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private GameHallActivity target;

  /**
   * Clickable views are held so unbind can remove their listeners without looking them up again.
   */
  private View gamehallSearchView;

  private View gamehallRlBtView;

  private View gamehallRlDisView;

  private View gamehallRlH5View;

  private View gamehallRlGmView;

  private View rlBackView;

  @UiThread
  public GameHallActivity_ViewBinding(GameHallActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameHallActivity_ViewBinding(final GameHallActivity target, View source) {
    this.target = target;

    View view;
    target.gamehallImgBack = Utils.findRequiredViewAsType(source, R.id.gamehall_img_back, "field 'gamehallImgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_search, "field 'gamehallSearch' and method 'onViewClicked'");
    target.gamehallSearch = Utils.castView(view, R.id.gamehall_search, "field 'gamehallSearch'", LinearLayout.class);
    gamehallSearchView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view on;
    // onViewClicked then branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gamehallTvBt = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_bt, "field 'gamehallTvBt'", TextView.class);
    target.gamehallImgBt = Utils.findRequiredViewAsType(source, R.id.gamehall_img_bt, "field 'gamehallImgBt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_rl_bt, "field 'gamehallRlBt' and method 'onViewClicked'");
    target.gamehallRlBt = Utils.castView(view, R.id.gamehall_rl_bt, "field 'gamehallRlBt'", RelativeLayout.class);
    gamehallRlBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gamehallTvDis = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_dis, "field 'gamehallTvDis'", TextView.class);
    target.gamehallImgDis = Utils.findRequiredViewAsType(source, R.id.gamehall_img_dis, "field 'gamehallImgDis'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_rl_dis, "field 'gamehallRlDis' and method 'onViewClicked'");
    target.gamehallRlDis = Utils.castView(view, R.id.gamehall_rl_dis, "field 'gamehallRlDis'", RelativeLayout.class);
    gamehallRlDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gamehallTvH5 = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_h5, "field 'gamehallTvH5'", TextView.class);
    target.gamehallImgH5 = Utils.findRequiredViewAsType(source, R.id.gamehall_img_h5, "field 'gamehallImgH5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_rl_h5, "field 'gamehallRlH5' and method 'onViewClicked'");
    target.gamehallRlH5 = Utils.castView(view, R.id.gamehall_rl_h5, "field 'gamehallRlH5'", RelativeLayout.class);
    gamehallRlH5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gamehallTvGm = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_gm, "field 'gamehallTvGm'", TextView.class);
    target.gamehallImgGm = Utils.findRequiredViewAsType(source, R.id.gamehall_img_gm, "field 'gamehallImgGm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_rl_gm, "field 'gamehallRlGm' and method 'onViewClicked'");
    target.gamehallRlGm = Utils.castView(view, R.id.gamehall_rl_gm, "field 'gamehallRlGm'", RelativeLayout.class);
    gamehallRlGmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_back has only a click method and no field, so it is found without a cast and kept only
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared first, so a repeated call hits the check and throws instead
    // of nulling fields twice.
    GameHallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field this binding set; fields the activity fills itself, such as recyclerView,
    // are untouched.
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

    // Listeners are removed before the view references are dropped, so these views stop calling
    // back into the activity.
    gamehallSearchView.setOnClickListener(null);
    gamehallSearchView = null;
    gamehallRlBtView.setOnClickListener(null);
    gamehallRlBtView = null;
    gamehallRlDisView.setOnClickListener(null);
    gamehallRlDisView = null;
    gamehallRlH5View.setOnClickListener(null);
    gamehallRlH5View = null;
    gamehallRlGmView.setOnClickListener(null);
    gamehallRlGmView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
