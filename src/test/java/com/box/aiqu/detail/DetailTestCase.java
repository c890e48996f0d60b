/*
 * Shared steps for the game detail and community tests. A `@Before` step clears any user left
 * signed in, and `login` then sets the same static and persisted state the app keeps after signing
 * in. The other helpers open a detail page and wait for its header, or show a pager tab and wait
 * until its list has loaded. They also lay out a `RecyclerView` so one row's view can be read, or
 * pop the next intent an activity started. Waiting always goes through the inherited `waitFor`, so
 * every helper returns only after the awaited condition holds.
 */
package com.box.aiqu.detail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.main.GameDetail.GameDetailActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.db.UserLoginInfoDao;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.service.AppService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** Steps shared by the game detail and community tests: log in, open a game, pick a tab. */
public abstract class DetailTestCase extends BackendTestCase {

    protected Application app;

    @Before
    public void resetUser() {
        app = RuntimeEnvironment.getApplication();
        // The `AppService` user and the saved preferences are cleared here, so one test's login
        // does not carry into the next.
        AppService.setUserInfo(new UserInfo());
        SaveUserInfoManager.getInstance(app).save("uid", "");
        SaveUserInfoManager.getInstance(app).save("isLogined", "0");
    }

    /** Logs the store's user in the way LoginActivity and the profile load leave the app. */
    protected void login(String uid) {
        // Name, phone and password come from the store's user record, so the app sees the same
        // account the backend serves.
        JsonObject u = server.store().user(uid);
        UserInfo info = new UserInfo();
        info.setId(uid);
        info.setUser_login(Store.str(u, "username"));
        info.setMobile(Store.str(u, "mobile"));
        // Both the static fields and the saved preferences are set, because different screens read
        // one or the other.
        AppService.setUserInfo(info);
        AppService.isLogined = true;
        SaveUserInfoManager.getInstance(app).save("isLogined", "1");
        SaveUserInfoManager.getInstance(app).save("uid", uid);
        UserLoginInfoDao.getInstance(app).saveUserLoginInfo(Store.str(u, "username"), Store.str(u, "password"));
    }

    /** A user without a bound phone who has played game 1. */
    protected String addUserWithoutPhone() {
        // The record has no `mobile` property, which is what leaves this user without a bound
        // phone.
        JsonObject u = new JsonObject();
        u.addProperty("id", "10099");
        u.addProperty("username", "nophone9");
        u.addProperty("password", "123456");
        server.store().list("users").add(u);
        JsonObject p = new JsonObject();
        p.addProperty("uid", "10099");
        p.addProperty("gid", "1");
        // The `playedGames` entry for game 1 lets this user pass the played check on that game.
        server.store().list("playedGames").add(p);
        return "10099";
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // `setup()` takes the activity through create, start and resume, so its views and first
        // requests exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The game's detail page as Util.gotoGame opens it, its header loaded. */
    protected GameDetailActivity openGame(String gid, String gametype) {
        Intent i = new Intent(app, GameDetailActivity.class);
        i.putExtra("gid", gid);
        i.putExtra("gametype", gametype);
        i.putExtra("isAdvClick", false);
        GameDetailActivity a = start(GameDetailActivity.class, i);
        // A non-empty name means the header response has arrived and been bound.
        waitFor(() -> text(a, R.id.tv_name).length() > 0);
        return a;
    }

    /** Shows tab n of the detail page and returns its fragment once its list has loaded. */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F tab(GameDetailActivity a, int n, Class<F> type, int listId) {
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(n);
        F f = null;
        // If several fragments match the last one wins; if none match, `found` is null and the
        // wait throws on its first check.
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(x)) f = (F) x;
        }
        // A final copy is needed so the lambda can capture it.
        F found = f;
        // More than one row is required, so this suits only lists that load at least two items;
        // the server tab, for example, has exactly 2.
        waitFor(() -> found.getView() != null
                && ((RecyclerView) found.getView().findViewById(listId)).getAdapter() != null
                && ((RecyclerView) found.getView().findViewById(listId)).getAdapter().getItemCount() > 1);
        return f;
    }

    protected static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    /** Row n of a list, laid out. */
    protected static View row(RecyclerView rv, int n) {
        // Measuring at 1080 wide and at most 5000 high lays out just the rows that fit, so a row
        // below that height has no holder and `.itemView` throws. Laying out on every call picks
        // up data that changed since the last call.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    protected static Intent nextStarted(Activity a) {
        // Each call removes one intent from the shadow's queue and returns null when none is left.
        return org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
    }
}
