/*
 * Test helpers that log a user in by calling the login request directly and then set the app's
 * login state by hand, and that search a view tree for shown text. login fills AppService and the
 * saved "isLogined" and "uid" keys. text, texts and row walk the view hierarchy: the first two
 * walk down depth-first and skip hidden subtrees, and row walks up to the list row.
 */
package com.box.aiqu.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Steps shared by the games and gift tests: logging in as LoginActivity does, finding views by text. */
public final class UiSteps {
    private UiSteps() {
    }

    /** Logs in through the stand-in and sets the app state the way LoginActivity does. */
    public static void login(String name, String password) {
        Context ctx = RuntimeEnvironment.getApplication();
        // The request goes straight to GetDataImpl, so no login screen is built. The test fails
        // unless the result's getA() is "1", before any app state is touched.
        RealLoginResult r = GetDataImpl.getInstance(ctx).requestLoginUrl(name, password, "default", "imei1", "0");
        assertEquals("1", r.getA());
        UserInfo info = new UserInfo();
        info.setUser_login(r.getC().getUsername());
        info.setUser_nicename(r.getC().getNicename());
        // A fresh UserInfo replaces the current one, so only the login and nice name are set on
        // it.
        AppService.setUserInfo(info);
        AppService.isLogined = true;
        SaveUserInfoManager.getInstance(ctx).save("isLogined", "1");
        SaveUserInfoManager.getInstance(ctx).save("uid", r.getC().getId());
    }

    /** The first shown TextView under root whose text is text, or null. */
    public static TextView text(View root, String text) {
        // Both GONE and INVISIBLE views end the search for their whole subtree, so text inside a
        // hidden parent is never returned.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // Matching compares the full text for equality; a TextView whose text only contains the
        // wanted string does not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The shown texts under root, in order. */
    public static String texts(View root) {
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Each non-empty text is followed by '|', so two shown labels "A" and "B" give "A|B|". A
        // tree with no shown text gives "".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** The nearest ancestor of v (or v) that is a direct child of a list, e.g. a RecyclerView row. */
    public static View row(View v) {
        // The climb stops at the view whose parent is a RecyclerView. With no RecyclerView above
        // it, it stops at the top view whose parent is not a View, and that view is returned.
        while (v.getParent() instanceof View && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
