/*
 * Connects WriteCommentsActivity to its comment-rule button. The constructor stores the button in
 * the activity's field and routes debounced clicks to commentRuleClicked, and unbind undoes both,
 * once per binding.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class WriteCommentsActivity_ViewBinding implements Unbinder {
    private WriteCommentsActivity target;
    private View view2131296364;

    @UiThread
    public WriteCommentsActivity_ViewBinding(WriteCommentsActivity target) {
        // The window's decor view is the search root, so the button must already be in the
        // activity's content view when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteCommentsActivity_ViewBinding(final WriteCommentsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_comment_rule, "field 'commentRuleBtn' and method 'commentRuleClicked'");
        target.commentRuleBtn = Utils.castView(view, R.id.btn_comment_rule, "field 'commentRuleBtn'", Button.class);
        // Kept here so unbind can still detach the listener after the activity's field has been
        // cleared.
        view2131296364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commentRuleClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteCommentsActivity target = this.target;
        // Because target is nulled just below, a second unbind call fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentRuleBtn = null;

        view2131296364.setOnClickListener(null);
        view2131296364 = null;
    }
}
