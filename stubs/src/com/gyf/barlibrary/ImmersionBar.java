// Stand-in for ImmersionBar 2.x: com.gyf.barlibrary.ImmersionBar (the members the project calls).
// init() lays the content out under the status bar and colours the bar through the Window APIs.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.FloatRange;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** One bar per activity or fragment, kept until destroy(), as in the library. */
    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();

    // Held weakly so that a bar never destroyed does not keep its activity alive.
    private final WeakReference<Object> owner;
    private final WeakReference<Activity> activity;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont = false;
    private float darkFontAlpha = 0f;

    private ImmersionBar(Object owner, Activity activity) {
        this.owner = new WeakReference<>(owner);
        this.activity = new WeakReference<>(activity);
    }

    public static ImmersionBar with(Activity activity) {
        return get(activity, activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return get(fragment, fragment.getActivity());
    }

    private static ImmersionBar get(Object owner, Activity activity) {
        ImmersionBar bar = BARS.get(owner);
        if (bar == null) {
            bar = new ImmersionBar(owner, activity);
            BARS.put(owner, bar);
        }
        return bar;
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        this.statusBarColor = ContextCompat.getColor(activity.get(), statusBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** statusAlpha darkens the bar where the platform has no dark status-bar icons (before API 23). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, @FloatRange(from = 0f, to = 1f) float statusAlpha) {
        this.darkFont = isDarkFont;
        this.darkFontAlpha = isDarkFont ? statusAlpha : 0f;
        return this;
    }

    public void init() {
        Activity activity = this.activity.get();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int color = statusBarColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkFont) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (darkFont) {
            color = ColorUtils.blendARGB(color, Color.BLACK, darkFontAlpha);
        }
        // The window is touched only when something changes: each change relays the window out,
        // and callers such as scroll listeners call init() on every layout pass.
        int flags = window.getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if ((flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (window.getStatusBarColor() != color) {
            window.setStatusBarColor(color);
        }
        window.getDecorView().setSystemUiVisibility(uiFlags);
    }

    public void destroy() {
        BARS.remove(owner.get());
    }
}
