/*
 * Drives the app end to end in Robolectric with native graphics on a 360 × 640 dp xxhdpi screen.
 * Storage permission is granted, the splash activity is set up and idled, and the main activity is
 * started from the splash's outgoing intent. Several seconds of looper idling follow before the
 * window is measured, printed and drawn into a bitmap. The print walk skips anything hidden or off
 * screen, and the same walk runs over each dialog still showing.
 */
package com.box.aiqu;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.aiqu.activity.SplishActivity;
import com.box.aiqu.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in Robolectric against the backend stand-in, launches
 * the launcher, lets the main screen load, prints its texts and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart extends BackendTestCase {

    @Test
    public void start() throws Exception {
        // the user allows storage, as the host's first run would (MainActivity then checks for updates)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplishActivity splash = Robolectric.buildActivity(SplishActivity.class).setup().get();
        // Advances the main looper clock by two seconds so that the splash's posted and delayed
        // tasks run before its outgoing intent is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The main activity is built from the splash's own intent, so its extras arrive;
        // windowFocusChanged(true) delivers focus as a real window would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true).get();
        // 100 rounds of 50 ms of looper time and 20 ms of real sleep: 5 s of posted work on the
        // main thread, plus about 2 s of wall time for background threads to post their results
        // back.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        View root = main.getWindow().getDecorView();
        // 1080 × 1920 pixels is the configured 360 × 640 dp at the xxhdpi factor of 3. The
        // explicit measure and layout give the decor view that size before printing and drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(root);
        // dialogs over the main screen (the daily notice, an update offer)
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs that were shown and later dismissed, so only
            // those still showing are printed.
            if (d.isShowing()) {
                System.out.println("-- dialog --");
                print(d.getWindow().getDecorView());
            }
        }
        // The bitmap matches the 1080 × 1920 layout, so the whole decor view fits. Dialogs have
        // their own windows and decor views, so they do not appear in the image.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        // The relative path resolves against the working directory the test runs in.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    // prints the texts on screen (the pager's other tabs lie outside it)
    private static void print(View v) {
        // A view that is not visible, or has no part inside the window, is skipped together with
        // its whole subtree.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Texts print depth first, each parent before its children and the children in child
        // order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
