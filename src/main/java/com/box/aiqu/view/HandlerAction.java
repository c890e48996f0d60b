/*
 * Gives any implementing class helpers for posting to the main thread. Each runnable is tagged
 * with the implementing object as its token, so removeCallbacks clears only that object's pending
 * work from the shared main-looper Handler.
 */
package com.box.aiqu.view;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    default Handler getHandler() {
        return HANDLER;
    }

    default boolean post(Runnable r) {
        return postDelayed(r, 0L);
    }
    default boolean postDelayed(Runnable r, long delayMillis) {
        // Negative delays are clamped to 0, so the runnable is due at once.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return postAtTime(r, SystemClock.uptimeMillis() + delayMillis);
    }
    default boolean postAtTime(Runnable r, long uptimeMillis) {
        return HANDLER.postAtTime(r, this, uptimeMillis);
    }

    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }
}
