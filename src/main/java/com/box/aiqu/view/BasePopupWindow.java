/*
 * Shows a layout as a focusable drop-down popup that closes on a tap outside it and supports any
 * number of dismiss listeners. The Builder inflates the layout and collects view lookups, click
 * targets and listeners. It creates the popup on the first showAsDropDown and copies its listeners
 * into it; later calls reuse the same popup. The popup keeps the single platform dismiss listener
 * for itself and passes each dismissal on to every listener in its own list.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * PopupWindow built from a layout with a Builder; a tap outside closes it.
 */
public class BasePopupWindow extends PopupWindow {
    /**
     * Filled from the builder when the popup is created; the listeners are called in insertion
     * order on every dismissal.
     */
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public interface OnDismissListener {
        void onDismiss(BasePopupWindow popupWindow);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        // The last argument makes the popup focusable, so it receives key events such as back
        // while it is shown.
        super(contentView, width, height, true);
        setOutsideTouchable(true);
        // A background drawable, here fully transparent, is what lets outside touches dismiss the
        // popup on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Calling setOnDismissListener again from outside would replace this forwarder, and the
        // listeners in the list would no longer be called.
        super.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                for (OnDismissListener listener : dismissListeners) {
                    listener.onDismiss(BasePopupWindow.this);
                }
            }
        });
    }

    /**
     * Clicks on views registered with setOnClickListener arrive at onClick, which does nothing
     * here; a subclass overrides it to react.
     */
    public static class Builder<B extends Builder> implements View.OnClickListener {
        private final Context context;
        private View contentView;
        private BasePopupWindow popupWindow;
        private int width;
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The popup takes the width and height that the layout's root asks for, unless setWidth
         * gives a width.
         */
        public B setContentView(int layoutId) {
            // Inflating against a throwaway FrameLayout with attach set to false keeps the root's
            // layout_width and layout_height as layout parameters, which showAsDropDown reads.
            // With a null root those parameters would be missing.
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return (V) contentView.findViewById(id);
        }

        /**
         * Sends clicks on these views to the builder's onClick.
         */
        public B setOnClickListener(int... ids) {
            for (int id : ids) {
                // Every id must exist in the content view, so setContentView must be called first.
                findViewById(id).setOnClickListener(this);
            }
            return (B) this;
        }

        @Override
        public void onClick(View v) {
        }

        public B addOnDismissListener(OnDismissListener listener) {
            dismissListeners.add(listener);
            return (B) this;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public BasePopupWindow showAsDropDown(View anchor) {
            // The popup is created only once; listeners added and widths set after the first show
            // do not reach it.
            if (popupWindow == null) {
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                // A width of 0 means unset. For example, setWidth(600) gives a popup 600 pixels
                // wide; without setWidth, a layout_width of wrap_content passes -2 and the popup
                // wraps its content.
                popupWindow = new BasePopupWindow(contentView, width != 0 ? width : lp.width, lp.height);
                popupWindow.dismissListeners.addAll(dismissListeners);
            }
            popupWindow.showAsDropDown(anchor);
            return popupWindow;
        }

        public void dismiss() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
}
