/*
 * Connects rv_chat_list to its view from the inflated layout when constructed and sets it back to
 * null on unbind, which may run only once.
 */
package com.box.aiqu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class TabChatFragment_ViewBinding implements Unbinder {
    private TabChatFragment target;

    @UiThread
    public TabChatFragment_ViewBinding(TabChatFragment target, View source) {
        this.target = target;

        // Fails if the layout has no such view or it is not a RecyclerView, naming the field in
        // the error.
        target.rv_chat_list = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rv_chat_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabChatFragment target = this.target;
        // Unbinding a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_chat_list = null;
    }
}
