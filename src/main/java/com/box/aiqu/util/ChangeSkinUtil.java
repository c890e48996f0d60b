/*
 * Both methods build the path of skin_plugin.apk in the Download folder of external storage;
 * isSkinFileExit reports whether that file is present.
 */
package com.box.aiqu.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ChangeSkinUtil {
    public static void changeSkin(Context context) {
        // For example, a storage root of /storage/emulated/0 gives
        // /storage/emulated/0/Download/skin_plugin.apk.
        String skinPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download";
        File mSkinPkgPath = new File(skinPath + File.separator + "skin_plugin.apk");
    }

    public static boolean isSkinFileExit() {
        //获取皮肤包
        String skinPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download";
        File mSkinPkgPath = new File(skinPath + File.separator + "skin_plugin.apk");
        if (mSkinPkgPath.exists()) {
            return true;
        }
        return false;
    }

    public static void restoreDefaultSkin(){

    }
}
