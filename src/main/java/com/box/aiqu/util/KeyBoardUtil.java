/*
 * Takes a touch event and the currently focused view, and closes the soft keyboard when the touch
 * lands outside that view's bounds. Focus on anything other than an EditText is ignored.
 */
package com.box.aiqu.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {

    /**
     * Hides the soft keyboard when a touch lands outside the focused EditText.
     */
    public static void hideKeyboard(MotionEvent ev, View focus, Activity activity) {
        if (focus instanceof EditText) {
            int[] location = {0, 0};
            // The bounds are in window coordinates, so ev must carry coordinates in the same
            // space, such as an event seen at the Activity's top-level dispatch.
            focus.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + focus.getWidth();
            int bottom = top + focus.getHeight();
            // The edges count as inside, so a touch exactly on the right or bottom edge keeps the
            // keyboard open.
            if (ev.getX() < left || ev.getX() > right || ev.getY() < top || ev.getY() > bottom) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
