/*
 * Error and debug logging, all under the single tag TAG.
 */
package com.box.aiqu.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "aiqu";

    public static void e(String msg) {
        // Concatenating with "" turns a null msg into the text "null".
        Log.e(TAG, "" + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }
}
