// Stand-in for EasyProtector: com.lahm.library.EasyProtectorLib. The emulator check reads the
// android.os.Build fields that emulators are known to report.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

/**
 * This stub judges by android.os.Build fields alone and answers true on any single match, unlike
 * EasyProtector, which counts several suspicious system properties and hardware traits before
 * deciding.
 */
public class EasyProtectorLib {

    /** True when the Build fields look like an emulator; the callback then hears which ones. */
    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        StringBuilder info = new StringBuilder();
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String manufacturer = String.valueOf(Build.MANUFACTURER);
        String brand = String.valueOf(Build.BRAND);
        String device = String.valueOf(Build.DEVICE);
        String product = String.valueOf(Build.PRODUCT);
        String hardware = String.valueOf(Build.HARDWARE);

        if (fingerprint.startsWith("generic")) {
            append(info, "fingerprint", fingerprint);
        }
        if (model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for x86")) {
            append(info, "model", model);
        }
        if (manufacturer.contains("Genymotion")) {
            append(info, "manufacturer", manufacturer);
        }
        if (brand.startsWith("generic") && device.startsWith("generic")) {
            append(info, "brand", brand);
            append(info, "device", device);
        }
        if (product.equals("sdk") || product.equals("google_sdk") || product.equals("sdk_x86")
                || product.equals("vbox86p")) {
            append(info, "product", product);
        }
        if (hardware.equals("goldfish") || hardware.equals("ranchu")) {
            append(info, "hardware", hardware);
        }

        if (info.length() == 0) {
            return false;
        }
        if (callback != null) {
            callback.findEmulator(info.toString());
        }
        return true;
    }

    private static void append(StringBuilder info, String field, String value) {
        if (info.length() > 0) {
            info.append(", ");
        }
        info.append(field).append('=').append(value);
    }
}
