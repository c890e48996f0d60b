/*
 * Looks up APK files on external storage. getFileName lists the .apk files directly inside one
 * folder, isApkExit tests for a named file under another fixed path, and deleteFile removes a
 * given file. All paths are built from fixed strings, and nothing is cached between calls.
 */
package com.box.aiqu.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloaded game packages: OkDownload saves them in its default folder, external storage
 * "download/".
 */
public class StorageApkUtil {

    /**
     * Computed once, at class load, from the external storage root.
     */
    private static final String APK_DIR = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;

    /**
     * Full paths of the .apk files in the download folder; empty when there are none.
     */
    public static List<String> getFileName() {
        List<String> names = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read, and the empty list
        // is returned in that case.
        File[] files = new File(APK_DIR).listFiles();
        if (files == null) {
            return names;
        }
        for (File file : files) {
            // Only regular files directly inside the folder count: subfolders are not searched,
            // and the suffix test is case-sensitive, so ".APK" is skipped.
            if (file.isFile() && file.getName().endsWith(".apk")) {
                names.add(file.getPath());
            }
        }
        return names;
    }

    /**
     * True when name.apk is in the public downloads folder, where DownloadManagerUtil saves the
     * box's update.
     */
    public static boolean isApkExit(String name) {
        // name is given without the extension: isApkExit("游戏盒子") tests for the file that
        // DownloadManagerUtil writes.
        return new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/" + name + ".apk").exists();
    }

    public static void deleteFile(File file, Context context) {
        if (file.exists()) {
            file.delete();
        }
    }
}
