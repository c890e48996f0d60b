/*
 * Application used by the Robolectric tests; it sets SoLoader to test mode before MyApplication's
 * own startup runs.
 */
package com.box.aiqu;

import com.facebook.soloader.SoLoader;

/** Robolectric's application for the tests: Fresco's native loader has no APK libraries here. */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
