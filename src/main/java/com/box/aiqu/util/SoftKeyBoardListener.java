/*
 * Watches layout passes on the Activity's decor view and compares the visible window height with
 * the last height it recorded. A drop of more than 200 px is reported as the keyboard showing, and
 * a rise as it hiding, each with the change in px. setListener is the only entry point: it builds
 * an instance, whose layout listener keeps it reachable from the view tree, and then attaches the
 * callback.
 */
package com.box.aiqu.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：根据窗口可见高度的变化判断。
 */
public class SoftKeyBoardListener {
    private View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout pass only records a baseline, with no callback; a value of 0
                // here means nothing has been measured yet.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Passes with an unchanged height do nothing.
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A change of more than 200 px counts as the keyboard opening or closing.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (listener != null) {
                        // Example: with a baseline of 1800 and a visible height of 1000, this
                        // reports keyBoardShow(800), and 1000 becomes the new baseline.
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Each call adds another layout listener to the decor view; the class never removes one.
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
