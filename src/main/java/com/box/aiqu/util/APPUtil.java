package com.box.aiqu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.util.Random;

public class APPUtil {

    /**
     * The channel (CPS) id sent with requests as cpsname/agent: the application meta-data "agent"
     * in the manifest, or "default" when the manifest has none.
     */
    public static String getAgentId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get("agent") != null) {
                return String.valueOf(metaData.get("agent"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "default";
    }

    /**
     * Opens the system installer for apk. From Android 7 the file goes through the FileProvider
     * with authority packageName + ".fileProvider".
     */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, getPackageName(context) + ".fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 0 if the version cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getOtherPackageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getOtherPackageInfo(context, context.getPackageName());
        return info == null ? "" : info.versionName;
    }

    /**
     * The PackageInfo of an installed package, or null when it is not installed.
     */
    public static PackageInfo getOtherPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAPPInstalled(Context context, String packageName) {
        return getOtherPackageInfo(context, packageName) != null;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isAPPInstalled(context, packageName);
    }

    public static boolean isApkFileExit(String path) {
        return new File(path).exists();
    }

    /**
     * True when a file of this name is in the download folder (see StorageApkUtil).
     */
    public static boolean isApkExit(String name) {
        return new File(Environment.getExternalStorageDirectory() + File.separator + "download", name).exists();
    }

    /**
     * Starts the launcher screen of another installed app; does nothing if it has none.
     */
    public static void openOtherApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static boolean isQQClientAvailable(Context context) {
        return isAPPInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * 设置状态栏颜色 (color is a colour resource id); from Android 5 only.
     */
    public static void settoolbar(Window window, Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, color));
        }
    }

    /**
     * The device IMEI, or "" when it cannot be read (no permission, or Android 10+).
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * A random 15-digit id for devices whose IMEI cannot be read.
     */
    public static String genarateImei() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 15; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
