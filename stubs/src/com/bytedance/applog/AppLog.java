// Stand-in for ByteDance AppLog (RangersAppLog): page events go nowhere, and there is no OAID on
// this device, so an observer given to setOaidObserver is never told (its callers read oaid.id).
package com.bytedance.applog;

import android.content.Context;

public class AppLog {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setOaidObserver(IOaidObserver observer) {
    }
}
