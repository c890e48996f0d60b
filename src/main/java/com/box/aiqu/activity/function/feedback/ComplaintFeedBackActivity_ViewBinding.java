/*
 * Binds ComplaintFeedBackActivity's tvRight field to the text_manger view, searching the window's
 * decor view unless a root is given; if the view is missing, the lookup throws.
 */
package com.box.aiqu.activity.function.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class ComplaintFeedBackActivity_ViewBinding implements Unbinder {
    private ComplaintFeedBackActivity target;

    @UiThread
    public ComplaintFeedBackActivity_ViewBinding(ComplaintFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintFeedBackActivity_ViewBinding(ComplaintFeedBackActivity target, View source) {
        this.target = target;

        target.tvRight = Utils.findRequiredViewAsType(source, R.id.text_manger, "field 'tvRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintFeedBackActivity target = this.target;
        // unbind may run only once per binding; a second call throws because target has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
    }
}
