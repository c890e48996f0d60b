// Stand-in for JShare (cn.jiguang.share) Logger: the SDK's log calls, on android.util.Log.
package cn.jiguang.share.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void ee(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
