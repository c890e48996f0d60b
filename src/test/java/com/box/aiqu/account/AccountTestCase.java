/*
 * Base for the account and user-centre tests. It logs out before each test, and it can log in the
 * same way LoginActivity does. It can also read users and SMS codes from the server store and
 * search view trees by hint or text. Its @Before runs after BackendTestCase's, so the singletons
 * it uses have already been reset and are built on this test's application.
 */
package com.box.aiqu.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.db.UserLoginInfoDao;
import com.box.aiqu.domain.BoxUserInfo;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account and user-centre tests: logged out at the start (the app's singletons outlive a test's
 * application), helpers to log in as LoginActivity does and to read the stand-in's SMS inbox.
 */
public abstract class AccountTestCase extends BackendTestCase {

    @Before
    public void loggedOut() {
        // Login state is stored as the strings "0" and "1"; uid is cleared to empty, not removed.
        SaveUserInfoManager.getInstance(app()).save("isLogined", "0");
        SaveUserInfoManager.getInstance(app()).save("uid", "");
        // Deletes each saved login by its name, so LoginActivity starts with an empty chooser.
        for (BoxUserInfo u : UserLoginInfoDao.getInstance(app()).getUserLoginInfo()) {
            UserLoginInfoDao.getInstance(app()).deleteUserLoginByName(u.username);
        }
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in as LoginActivity does, then loads the profile as the user tab does. */
    protected static void logIn(String name, String pwd) {
        RealLoginResult r = GetDataImpl.getInstance(app()).requestLoginUrl(name, pwd, "default", "", "0");
        // Fails the test at once if the server refuses the login, rather than letting later steps
        // fail less clearly.
        assertEquals("1", r.getA());
        UserLoginInfoDao.getInstance(app()).saveUserLoginInfo(r.getC().getUsername(), r.getC().getPassword());
        SaveUserInfoManager.getInstance(app()).save("isLogined", "1");
        SaveUserInfoManager.getInstance(app()).save("uid", r.getC().getId());
        AppService.isLogined = true;
        // Fetches the profile with a blocking call using the id from the login reply, and stores
        // it in AppService.
        AppService.setUserInfo(GetDataImpl.getInstance(app()).getGetUserInfo(r.getC().getId()));
    }

    /** The stand-in's user with this name or mobile. */
    protected static JsonObject user(String name) {
        // Returns null when no user has this name or mobile, which tests use to show that nothing
        // was created.
        return server.store().userByName(name);
    }

    /** The last SMS code the stand-in sent to this phone, as the phone shows it. */
    protected static String lastCode(String phone) {
        // Scans the whole list and keeps the last match, so the newest code wins: after 111111 and
        // then 222222 to the same phone, it returns 222222.
        String code = null;
        for (JsonElement e : server.store().list("sms")) {
            JsonObject m = e.getAsJsonObject();
            if (phone.equals(m.get("phone").getAsString())) code = m.get("code").getAsString();
        }
        // A missing code fails the test with the phone number in the message, instead of returning
        // null.
        assertNotNull("no code sent to " + phone, code);
        return code;
    }

    protected static void idle() {
        // Runs only what is already posted; it does not wait for other threads, unlike waitFor.
        ShadowLooper.idleMainLooper();
    }

    /** The class name of the screen the activity started last (and takes it off the list). */
    protected static String started(Activity a) {
        // Consumes the intent, so a second call reports the screen started after this one, or
        // fails if none was.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i.getComponent().getClassName();
    }

    /** The first view under root that matches. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        // Depth-first and pre-order: the root is tested before its children, and earlier children
        // before later ones. Returns null when nothing matches.
        if (type.isInstance(root) && match.test((T) root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type, match);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static TextView withHint(View root, String hint) {
        // Views without a hint are skipped; contentEquals compares the text itself, whatever
        // CharSequence type the hint is.
        TextView v = find(root, TextView.class, t -> t.getHint() != null && hint.contentEquals(t.getHint()));
        assertNotNull("no field " + hint, v);
        return v;
    }

    protected static TextView withText(View root, String text) {
        TextView v = find(root, TextView.class, t -> text.contentEquals(t.getText()));
        assertNotNull("no view " + text, v);
        return v;
    }
}
