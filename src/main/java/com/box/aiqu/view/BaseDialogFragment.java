/*
 * Wraps an AppCompatDialog built by its Builder in a DialogFragment, so the fragment manager shows
 * and dismisses it. The Builder inflates the layout as soon as setContentView is called, so views
 * can be found and filled before show. show then creates the dialog, hands it to a new fragment
 * through the dialog field and adds that fragment under the builder's class name.
 */
package com.box.aiqu.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.box.aiqu.R;

/**
 * DialogFragment that shows the dialog of its Builder, so the dialog follows the activity's
 * fragment lifecycle.
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * Set only by Builder.show before the fragment is added; onCreateDialog returns this instance
     * instead of building its own.
     */
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            // Re-created by the system without its builder: nothing to show.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return dialog;
    }

    public static class Builder<B extends Builder> {
        private final FragmentActivity activity;
        private View contentView;
        private BaseDialogFragment fragment;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public B setContentView(int layoutId) {
            // The view is inflated at once, so findViewById and getContentView work only after
            // this call, including before show.
            contentView = LayoutInflater.from(activity).inflate(layoutId, null);
            return (B) this;
        }

        public View getContentView() {
            return contentView;
        }

        public <V extends View> V findViewById(int id) {
            return (V) contentView.findViewById(id);
        }

        public FragmentActivity getActivity() {
            return activity;
        }

        public BaseDialogFragment show() {
            AppCompatDialog dialog = new AppCompatDialog(activity, R.style.MyDialogStyle);
            // A view can have only one parent. When show runs again with the same content view,
            // the view is first removed from the previous dialog's window.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialog.setContentView(contentView);
            fragment = new BaseDialogFragment();
            fragment.dialog = dialog;
            // The tag is the builder's runtime class name, so different builder subclasses use
            // different tags.
            fragment.show(activity.getSupportFragmentManager(), getClass().getName());
            return fragment;
        }

        /**
         * Dismisses only the fragment from the most recent show; if show was never called, nothing
         * happens.
         */
        public void dismiss() {
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }
        }
    }
}
