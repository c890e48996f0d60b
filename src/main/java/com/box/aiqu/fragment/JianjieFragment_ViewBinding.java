/*
 * Butter Knife binding for JianjieFragment: the constructor looks up the five @BindView views in
 * source and assigns them to the fragment, and unbind sets them back to null.
 * findRequiredViewAsType throws when an id is missing or has another view type, so the layout must
 * keep these ids and classes.
 */
package com.box.aiqu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class JianjieFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as released.
     */
    private JianjieFragment target;

    @UiThread
    public JianjieFragment_ViewBinding(JianjieFragment target, View source) {
        this.target = target;

        target.fuliRl = Utils.findRequiredViewAsType(source, R.id.constraint_synopsis_root, "field 'fuliRl'", RelativeLayout.class);
        target.chargeRebateRl = Utils.findRequiredViewAsType(source, R.id.constraint_feature_root, "field 'chargeRebateRl'", ConstraintLayout.class);
        target.constraintLayoutKf = Utils.findRequiredViewAsType(source, R.id.constraint_kf, "field 'constraintLayoutKf'", ConstraintLayout.class);
        target.constraintLayoutGift = Utils.findRequiredViewAsType(source, R.id.constraintLayout_gift, "field 'constraintLayoutGift'", ConstraintLayout.class);
        target.relativeLayoutActivity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'relativeLayoutActivity'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JianjieFragment target = this.target;
        // A second unbind call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fuliRl = null;
        target.chargeRebateRl = null;
        target.constraintLayoutKf = null;
        target.constraintLayoutGift = null;
        target.relativeLayoutActivity = null;
    }
}
