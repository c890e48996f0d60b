/*
 * Builds and shows an AppCompatDialog in R.style.MyDialogStyle from a layout id, and wires up
 * click listeners that were registered by view id before the layout existed. The Builder only
 * stores the layout id and the listeners. show inflates the layout, looks up each id in it and
 * wraps each listener so that it receives the dialog as well as the clicked view.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.box.aiqu.R;

/**
 * Dialog built from a layout with a Builder; click listeners may be set before the layout.
 */
public class BaseDialog extends AppCompatDialog {

    public interface OnClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    public BaseDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    /**
     * B is the concrete builder type, so a subclass's setters keep returning the subclass and a
     * chain can continue with the subclass's own methods.
     */
    public static class Builder<B extends Builder> {
        private final Context context;
        private int layoutId;
        /**
         * Keyed by view id; registering a second listener for the same id replaces the first.
         */
        private final SparseArray<OnClickListener> clickListeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(int layoutId) {
            this.layoutId = layoutId;
            return (B) this;
        }

        /**
         * The listener is attached to the view with this id once the dialog is created.
         */
        public B setOnClickListener(int id, OnClickListener listener) {
            clickListeners.put(id, listener);
            return (B) this;
        }

        /**
         * Each call builds a new dialog and inflates the layout again, so the builder can be shown
         * repeatedly. Ids that are not found in the layout are skipped without error.
         */
        public BaseDialog show() {
            final BaseDialog dialog = new BaseDialog(context);
            // Inflating with a null root drops the layout parameters of the layout's own root
            // view.
            View contentView = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(contentView);
            for (int i = 0; i < clickListeners.size(); i++) {
                View view = contentView.findViewById(clickListeners.keyAt(i));
                if (view == null) {
                    continue;
                }
                final OnClickListener listener = clickListeners.valueAt(i);
                // The wrapper passes the dialog, so a listener can dismiss it without keeping its
                // own reference.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(dialog, v);
                    }
                });
            }
            dialog.show();
            return dialog;
        }
    }
}
