/*
 * Binds VoucherActivity's rv field to its RecyclerView and sends clicks on the back icon and on
 * the bg view to the activity's onViewClicked. The one-argument constructor searches the window's
 * decor view, and the other searches whatever root it is given; if a required view is absent, the
 * Utils lookup throws. unbind must run only once: it clears the field and both click listeners,
 * and a second call throws.
 */
package com.box.aiqu.activity.function.dedution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class VoucherActivity_ViewBinding implements Unbinder {
    private VoucherActivity target;

    private View ivBackView;
    private View bgView;

    @UiThread
    public VoucherActivity_ViewBinding(VoucherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoucherActivity_ViewBinding(final VoucherActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before the main
        // thread has finished with the previous one, so a fast double tap reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bg, "method 'onViewClicked'");
        bgView = view;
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
        VoucherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        bgView.setOnClickListener(null);
        bgView = null;
    }
}
