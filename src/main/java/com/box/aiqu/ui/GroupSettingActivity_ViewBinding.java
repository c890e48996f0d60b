/*
 * Wires GroupSettingActivity's fields and click handling to views under a root view, which is the
 * window's decor view when none is given. distrub_switch, btn_member and chat_record are assigned
 * to fields and also get click listeners. btn_quit gets only a listener, and top_switch only a
 * field. The three four-view lists are filled in index order. Each listener forwards to
 * onViewClicked, and the clicked views are kept in fields so unbind can detach their listeners.
 */
package com.box.aiqu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  private GroupSettingActivity target;

  /**
   * These view references are kept only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View distrubSwitchView;

  private View btnMemberView;

  private View chatRecordView;

  private View btnQuitView;

  @UiThread
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; castView then checks the view's type before
    // the field is assigned.
    view = Utils.findRequiredView(source, R.id.distrub_switch, "field 'aSwitch' and method 'onViewClicked'");
    target.aSwitch = Utils.castView(view, R.id.distrub_switch, "field 'aSwitch'", ImageView.class);
    distrubSwitchView = view;
    // The debounced listener ignores further clicks until the re-enable it posts after each click
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // top_switch is only assigned to a field and gets no listener.
    target.topSwitch = Utils.findRequiredViewAsType(source, R.id.top_switch, "field 'topSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_member, "field 'btnMember' and method 'onViewClicked'");
    target.btnMember = Utils.castView(view, R.id.btn_member, "field 'btnMember'", Button.class);
    btnMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.chat_record, "field 'btnRecord'", Button.class);
    chatRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for btn_quit, so its view is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_quit, "method 'onViewClicked'");
    btnQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order here fixes the list indices: tv_member1 is index 0 and tv_member4 is index 3,
    // matching the j that GroupSettingActivity uses.
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_member1, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_member2, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_member3, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_member4, "field 'textViewList'", TextView.class));
    target.imageViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_member1, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_member2, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_member3, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_member4, "field 'imageViewList'", ImageView.class));
    target.textViewListZhu = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_zhu1, "field 'textViewListZhu'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_zhu2, "field 'textViewListZhu'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_zhu3, "field 'textViewListZhu'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_zhu4, "field 'textViewListZhu'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSettingActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aSwitch = null;
    target.topSwitch = null;
    target.btnMember = null;
    target.btnRecord = null;
    target.textViewList = null;
    target.imageViewList = null;
    target.textViewListZhu = null;

    // Removing the listeners drops their captured reference to the activity.
    distrubSwitchView.setOnClickListener(null);
    distrubSwitchView = null;
    btnMemberView.setOnClickListener(null);
    btnMemberView = null;
    chatRecordView.setOnClickListener(null);
    chatRecordView = null;
    btnQuitView.setOnClickListener(null);
    btnQuitView = null;
  }
}
