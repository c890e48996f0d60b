/*
 * Connects TabUserFragment to its views under a given root view. The constructor looks up each
 * required view by id, stores typed references in the fragment's fields, and gives eight of the
 * views a DebouncingOnClickListener that forwards to target.onViewClick. Those eight clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind is meant to run once after the constructor: it nulls the fragment's view fields and the
 * listener references, and a second call throws IllegalStateException.
 */
package com.box.aiqu.fragment.function;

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

public class TabUserFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; null here means unbind has already run.
     */
    private TabUserFragment target;
    /**
     * These fields hold the clicked views only so unbind can remove their listeners; for iv_center
     * and ll_complaint_feedback, which have no field in the fragment, they are the only stored
     * reference.
     */
    private View view2131296874;
    private View view2131296903;
    private View view2131297018;
    private View view2131297020;
    private View view2131297800;
    private View view2131297862;
    private View view2131297812;
    private View view2131297869;

    @UiThread
    public TabUserFragment_ViewBinding(final TabUserFragment target, View source) {
        this.target = target;
        // vipIv and tvName are looked up as typed views but get no click handler, so unbind only
        // nulls them and has no listener to detach.
        target.vipIv = Utils.findRequiredViewAsType(source, R.id.user_ll_vip, "field 'vipIv'", ImageView.class);
        // One lookup serves both the fragment field and the click method, which is why the
        // description string names both; the same string describes the view if the required lookup
        // fails.
        View iconView = Utils.findRequiredView(source, R.id.iv_icon, "field 'userIcon' and method 'onViewClick'");
        target.userIcon = Utils.castView(iconView, R.id.iv_icon, "field 'userIcon'", ImageView.class);
        this.view2131296903 = iconView;
        // The debouncing listener drops rapid repeat taps, so one quick double tap reaches
        // onViewClick once.
        iconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onViewClick, so that method has to tell the views
                // apart by v's id.
                target.onViewClick(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View rewardView = Utils.findRequiredView(source, R.id.tv_reward, "field 'tvReward' and method 'onViewClick'");
        target.tvReward = Utils.castView(rewardView, R.id.tv_reward, "field 'tvReward'", TextView.class);
        this.view2131297862 = rewardView;
        rewardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View gameView = Utils.findRequiredView(source, R.id.tv_game, "field 'tvGame' and method 'onViewClick'");
        target.tvGame = Utils.castView(gameView, R.id.tv_game, "field 'tvGame'", TextView.class);
        this.view2131297800 = gameView;
        gameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View inviteView = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClick'");
        target.tvInvite = Utils.castView(inviteView, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        this.view2131297812 = inviteView;
        inviteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View settingView = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClick'");
        target.tvSetting = Utils.castView(settingView, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        this.view2131297869 = settingView;
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View serviceView = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llService' and method 'onViewClick'");
        target.llService = Utils.castView(serviceView, R.id.ll_customer_service, "field 'llService'", LinearLayout.class);
        this.view2131297020 = serviceView;
        serviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // iv_center is bound only for its click; the fragment keeps no field for it.
        View centerView = Utils.findRequiredView(source, R.id.iv_center, "method 'onViewClick'");
        this.view2131296874 = centerView;
        centerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View feedbackView = Utils.findRequiredView(source, R.id.ll_complaint_feedback, "method 'onViewClick'");
        this.view2131297018 = feedbackView;
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fragment's fields can still be cleared after this.target is
        // nulled.
        TabUserFragment target = this.target;
        if (target == null) {
            // A second unbind finds target already null and fails here instead of touching views
            // that were released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.vipIv = null;
        target.userIcon = null;
        target.tvName = null;
        target.tvReward = null;
        target.tvGame = null;
        target.tvInvite = null;
        target.tvSetting = null;
        target.llService = null;
        // The listener is removed before the reference is dropped, because the anonymous listener
        // captures target and would otherwise stay reachable from the view.
        this.view2131296903.setOnClickListener(null);
        this.view2131296903 = null;
        this.view2131297862.setOnClickListener(null);
        this.view2131297862 = null;
        this.view2131297800.setOnClickListener(null);
        this.view2131297800 = null;
        this.view2131297812.setOnClickListener(null);
        this.view2131297812 = null;
        this.view2131297869.setOnClickListener(null);
        this.view2131297869 = null;
        this.view2131297020.setOnClickListener(null);
        this.view2131297020 = null;
        this.view2131296874.setOnClickListener(null);
        this.view2131296874 = null;
        this.view2131297018.setOnClickListener(null);
        this.view2131297018 = null;
    }
}
