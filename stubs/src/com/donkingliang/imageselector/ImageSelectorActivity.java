// Stand-in for ImageSelector (com.donkingliang.imageselector) ImageSelectorActivity: the picker
// screen. This stand-in picks nothing: it finishes at once with RESULT_CANCELED, so callers get no
// "select_result" list. Needs the manifest entry
// <activity android:name="com.donkingliang.imageselector.ImageSelectorActivity" />.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {

    public static void openActivity(Activity activity, int requestCode, boolean isSingle, boolean isViewImage,
                                    boolean useCamera, int maxSelectCount, ArrayList<String> selected) {
        // the options do not matter, as nothing is picked
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), requestCode);
    }

    public static void openActivity(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        openActivity(activity, requestCode, isSingle, true, true, maxSelectCount, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling setResult without an Intent means the caller's onActivityResult gets
        // RESULT_CANCELED and null data, where the library returns RESULT_OK with the picked
        // paths.
        setResult(RESULT_CANCELED);
        finish();
    }
}
