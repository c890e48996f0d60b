/*
 * Holds one lazily created instance. Its only method hands a URL to the system DownloadManager and
 * drops the id that enqueue returns, so this class tracks neither progress nor completion.
 */
package com.box.aiqu.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Fetches the box's own update through the system DownloadManager into the public downloads
 * folder as 游戏盒子.apk; the caller installs it on ACTION_DOWNLOAD_COMPLETE.
 */
public class DownloadManagerUtil {

    private static DownloadManagerUtil instance;

    public static DownloadManagerUtil getInstance() {
        if (instance == null) {
            instance = new DownloadManagerUtil();
        }
        return instance;
    }

    public void downloadAPK(String url, Context context) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The file name never changes, and StorageApkUtil.isApkExit looks for the same name in the
        // downloads folder when given "游戏盒子" without the extension.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "游戏盒子.apk");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
