/*
 * Shared base for the start and home tests. It resets app state kept outside a single test, builds
 * MainActivity and waits until its five-tab pager is ready, and logs the test account in by
 * calling the login request directly. It also pulls started Intents out of Robolectric's shadow
 * activity and searches views by text. Tests usually call launch first, then clearStarted, then
 * click and read started or startedClass. idle runs the main looper between steps so posted work
 * and layout happen.
 */
package com.box.aiqu.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.activity.main.MainActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the start and home tests: the main screen, logging in, what a screen shows. */
abstract class MainScreenTestCase extends BackendTestCase {

    /** Clears what outlives a test: saved keys, the user, sticky events. */
    @Before
    public void clearAppState() {
        // AppService, the saved preferences and the default EventBus can keep values from an
        // earlier test. These keys are set to "", the user's login is emptied, and sticky events
        // are removed.
        SaveUserInfoManager prefs = SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication());
        for (String k : new String[]{"main_show_notice_time", "uid", "isLogined"}) prefs.save(k, "");
        AppService.getUserInfo().setUser_login("");
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * MainActivity, shown with window focus, once the box settings arrived and the five tabs are
     * set up (storage allowed).
     */
    static MainActivity launch(Intent intent) {
        // Write-storage permission is granted before setup, because the tabs are only set up when
        // storage is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Window focus is given explicitly; Robolectric's setup alone does not deliver it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().windowFocusChanged(true).get();
        // mViewPager is static, and its adapter is set only once the box settings have arrived.
        // Idling afterwards lets the tabs lay out.
        waitFor(() -> MainActivity.mViewPager.getAdapter() != null);
        idle();
        return main;
    }

    static MainActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Logs aiqu001 in through the stand-in and sets the app state as LoginActivity does. */
    static void login() {
        // The test account logs in with an empty imei.
        RealLoginResult r = GetDataImpl.getInstance(RuntimeEnvironment.getApplication())
                .requestLoginUrl("aiqu001", "123456", "default", "", "0");
        // The test fails unless getA() is "1", before any state is changed.
        assertEquals("1", r.getA());
        // This edits the existing UserInfo in place, unlike UiSteps.login, which replaces it.
        AppService.getUserInfo().setUser_login(r.getC().getUsername());
        AppService.isLogined = true;
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("isLogined", "1");
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("uid", r.getC().getId());
    }

    /** The view of the tab fragment of the given class. */
    static View tab(MainActivity main, Class<? extends Fragment> cls) {
        // The first fragment of a matching class wins. If none is attached, an AssertionError
        // names the class.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Runs the main looper a little (frames included), so lists lay out their rows. */
    static void idle() {
        // 100 ms of looper time covers posted runnables and frame callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Idling first lets the list lay out. The position must then be laid out, because
     * findViewHolderForAdapterPosition returns null for rows without a holder.
     */
    static View row(RecyclerView rv, int position) {
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Forgets the screens started so far. */
    static void clearStarted(Activity a) {
        // Drains Robolectric's queue of started Intents so the next started() call sees only later
        // starts.
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    /** The next screen started; fails when none was. */
    static Intent started(Activity a) {
        // Each call consumes one recorded start, oldest first.
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) throw new AssertionError("no screen started");
        return i;
    }

    static String startedClass(Activity a) {
        return started(a).getComponent().getClassName();
    }

    /**
     * Matches text that contains the string, not only equal text, and ignores visibility. It
     * returns the first match found depth-first.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
