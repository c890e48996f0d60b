/*
 * Static helpers with no state of their own: login() writes the signed-in user into AppService and
 * the saved settings, and the rest run the main looper and search views, lists and started
 * intents.
 */
package com.box.aiqu.voucher;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the voucher, coin and rebate tests: logging in and finding what a screen shows. */
public final class Screens {
    /**
     * Private so the class only ever holds static methods.
     */
    private Screens() {
    }

    /** Logs aiqu001 in through the stand-in and sets the app state as LoginActivity does. */
    public static void login() {
        RealLoginResult r = GetDataImpl.getInstance(RuntimeEnvironment.getApplication())
                .requestLoginUrl("aiqu001", "123456", "default", "", "0");
        // getA() must be "1" before any app state is touched, so a failed login stops the test
        // with nothing set.
        assertEquals("1", r.getA());
        AppService.getUserInfo().setUser_login(r.getC().getUsername());
        // The avatar and mobile are copied as well, so screens that read them see the server's
        // values.
        AppService.getUserInfo().setAvatar(r.getC().getAvatar());
        AppService.getUserInfo().setMobile(r.getC().getMobile());
        AppService.isLogined = true;
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("isLogined", "1");
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("uid", r.getC().getId());
    }

    /** Runs the main looper a little (frames included), so lists lay out their rows. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static int count(RecyclerView rv) {
        // Expects the adapter to be set already; unlike the video tests' count, there is no -1
        // case.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    public static View row(RecyclerView rv, int position) {
        idle();
        // Idles first so a layout pass can create the holder; null means the row is not laid out
        // yet.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next screen
        // started; with none left it returns null and this throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    public static View withText(View v, String text) {
        // Depth-first, returning the first TextView whose full text matches, or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
