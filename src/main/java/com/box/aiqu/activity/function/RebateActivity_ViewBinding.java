/*
 * Binds RebateActivity's views for ButterKnife. The constructor finds smartRefreshLayout and the
 * three header rows in the source view and gives each row a click listener that forwards to
 * onViewClicked; unbind undoes all of it. The one-argument constructor uses the activity window's
 * decor view as the source.
 */
package com.box.aiqu.activity.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RebateActivity_ViewBinding implements Unbinder {
    private RebateActivity target;

    private View view2131297065;
    private View view2131297055;
    private View view2131297057;

    @UiThread
    public RebateActivity_ViewBinding(RebateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RebateActivity_ViewBinding(final RebateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has
        // another type, and name the field or method in the message.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_teach, "method 'onViewClicked'");
        view2131297065 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
        view2131297055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
        view2131297057 = view;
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
        RebateActivity target = this.target;
        // target is nulled before anything else, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;

        // Removing the listeners leaves the rows with no reference back to the activity after
        // unbind.
        view2131297065.setOnClickListener(null);
        view2131297065 = null;
        view2131297055.setOnClickListener(null);
        view2131297055 = null;
        view2131297057.setOnClickListener(null);
        view2131297057 = null;
    }
}
