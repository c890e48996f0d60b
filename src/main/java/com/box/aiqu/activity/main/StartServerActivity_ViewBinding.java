/*
 * Connects StartServerActivity's annotated header fields and onViewClick to the views of a layout.
 * The constructor finds each required view by id under a root view, casts it, stores it in the
 * activity and wires the two header clicks to onViewClick. unbind clears the fields and detaches
 * the listeners, and may run only once.
 */
package com.box.aiqu.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class StartServerActivity_ViewBinding implements Unbinder {
    private StartServerActivity target;

    /**
     * Kept so unbind can remove the click listeners from these views.
     */
    private View view2131296997;
    private View view2131296999;

    @UiThread
    public StartServerActivity_ViewBinding(StartServerActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartServerActivity_ViewBinding(final StartServerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'onViewClick'");
        target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", LinearLayout.class);
        view2131296997 = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'onViewClick'");
        target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", LinearLayout.class);
        view2131296999 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartServerActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_1 = null;
        target.ll_2 = null;
        target.tv1 = null;
        target.tv2 = null;

        view2131296997.setOnClickListener(null);
        view2131296997 = null;
        view2131296999.setOnClickListener(null);
        view2131296999 = null;
    }
}
