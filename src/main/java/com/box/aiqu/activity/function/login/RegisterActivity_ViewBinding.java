/*
 * Fills RegisterActivity's four annotated view fields from a source view, casting each one to its
 * declared type. It routes clicks on tv_change through a DebouncingOnClickListener to onViewClick.
 * unbind clears those fields and that listener, and it may run only once per binding.
 */
package com.box.aiqu.activity.function.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View tvChangeView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the source, so lookups succeed only after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        target.agreementTv = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'agreementTv'", TextView.class);
        target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClick'");
        target.tvChange = Utils.castView(view,
                R.id.tv_change, "field 'tvChange'", TextView.class);
        // The view is kept so unbind can detach its click listener later.
        tvChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call finds target null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agreementTv = null;
        target.rl_group = null;
        target.tvChange = null;
        target.tvTitle = null;

        tvChangeView.setOnClickListener(null);
        tvChangeView = null;
    }
}
