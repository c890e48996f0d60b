/*
 * Starts a version check by passing the URL to the supplied implementation's bindService call.
 */
package com.box.aiqu.util;

import android.view.View;

import com.box.aiqu.myinterface.VersionUpdateImpl;

public class VersionUpdate {

    public static void checkVersion(final VersionUpdateImpl versionUpdateImpl, String url, final View view) {
        /**执行绑定service**/
        versionUpdateImpl.bindService(url);
    }
}
