/*
 * Binds TransGameapplyActivity's views in the ButterKnife style. The constructor looks up required
 * views in a source view, stores them in the activity's fields, and routes both clickable views to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners and can run
 * only once.
 */
package com.box.aiqu.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class TransGameapplyActivity_ViewBinding implements Unbinder {
    private TransGameapplyActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View viewRebateCommit;
    private View viewServiceQq;

    @UiThread
    public TransGameapplyActivity_ViewBinding(TransGameapplyActivity target) {
        // Without an explicit source, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransGameapplyActivity_ViewBinding(final TransGameapplyActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing from the layout, so a layout change
        // fails here rather than later.
        target.rebateInfoZone = Utils.findRequiredViewAsType(source, R.id.rebate_info_zone, "field 'rebateInfoZone'", EditText.class);
        target.rebateInfoRoleName = Utils.findRequiredViewAsType(source, R.id.rebate_info_role_name, "field 'rebateInfoRoleName'", EditText.class);
        target.rebateInfoRoleId = Utils.findRequiredViewAsType(source, R.id.rebate_info_role_id, "field 'rebateInfoRoleId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_rebate_commit, "field 'buttonRebateCommit' and method 'onViewClicked'");
        target.buttonRebateCommit = Utils.castView(view, R.id.button_rebate_commit, "field 'buttonRebateCommit'", Button.class);
        viewRebateCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCustomerQq = Utils.findRequiredViewAsType(source, R.id.tv_customer_qq, "field 'tvCustomerQq'", TextView.class);
        // The service button gets only a click handler; it is not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.service_btn_qq, "method 'onViewClicked'");
        viewServiceQq = view;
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
        TransGameapplyActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of touching views that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rebateInfoZone = null;
        target.rebateInfoRoleName = null;
        target.rebateInfoRoleId = null;
        target.buttonRebateCommit = null;
        target.tvCustomerQq = null;

        viewRebateCommit.setOnClickListener(null);
        viewRebateCommit = null;
        viewServiceQq.setOnClickListener(null);
        viewServiceQq = null;
    }
}
