/*
 * Covers the app's boot path: the splash screen starts MainActivity, then the settings, daily
 * notice and version check arrive from the test backend, and the five tabs are set up. Tests
 * change server.store() entries such as "setting", "version" and "tgShowGame" before launch to
 * pick which branch MainActivity takes. Results are read from the static MainActivity.mViewPager,
 * from Robolectric's shown-dialog and log records, and from recorded activity starts.
 */
package com.box.aiqu.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.SplishActivity;
import com.box.aiqu.activity.deal.TradeFragment;
import com.box.aiqu.activity.function.UserFragment;
import com.box.aiqu.activity.function.dedution.DeductionListFragment;
import com.box.aiqu.activity.hall.TabTypeFragment;
import com.box.aiqu.activity.main.GameDetail.GameDetailActivity;
import com.box.aiqu.activity.main.HomepageFragment;
import com.box.aiqu.activity.main.MainActivity;
import com.box.aiqu.service.AppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, MainActivity's boot (settings, notice, update check) and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends MainScreenTestCase {

    @Test
    public void launcherReachesMainWithFiveTabsAndTheStandInsSettings() {
        // With isdkj set to "0" here, the settings bean read later must hold "0".
        server.store().obj("setting").addProperty("isdkj", "0");
        SplishActivity splash = Robolectric.buildActivity(SplishActivity.class).setup().get();
        // One second of looper time lets the splash screen's pending work run. By then it has
        // started MainActivity and is finishing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is launched from the exact Intent the splash screen produced.
        MainActivity main = launch(next);
        Class<?>[] tabs = {HomepageFragment.class, TabTypeFragment.class, DeductionListFragment.class,
                TradeFragment.class, UserFragment.class};
        assertEquals(tabs.length, MainActivity.mViewPager.getAdapter().getCount());
        for (int i = 0; i < tabs.length; i++) {
            // Each position must hold its own fragment class, so the tab order is checked as well
            // as the count.
            assertTrue(tabs[i].isInstance(((android.support.v4.app.FragmentPagerAdapter) MainActivity.mViewPager.getAdapter()).getItem(i)));
        }
        assertEquals("0", AppService.getMboxSettingBean().getIsdkj());
        assertEquals("1", AppService.getMboxSettingBean().getIsShowHeji());
        // the daily notice shows; the stand-in's version (1) is not newer than the app's: no update
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("你的版本已经是最新的了")));
        assertNotNull(dialogWith("欢迎来到爱趣游戏盒子"));
        assertNull(dialogWith("发现新版本"));
    }

    @Test
    public void theBottomBarSwitchesToEachTabsScreen() {
        MainActivity main = launch();
        int[] buttons = {R.id.ll_game, R.id.ll_gift, R.id.ll_video, R.id.ll_message, R.id.ll_user};
        int[] labels = {R.id.tv_game, R.id.tv_gift, R.id.tv_function, R.id.tv_message, R.id.tv_user};
        View bar = main.findViewById(R.id.ll_bottom);
        // The clicks go from the last tab down to the first. The pager starts on item 0, so
        // clicking tab 0 first would change nothing and prove nothing.
        for (int i = buttons.length - 1; i >= 0; i--) {
            bar.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(i, MainActivity.mViewPager.getCurrentItem());
            // A selected tab's label takes the primary color.
            assertEquals(main.getResources().getColor(R.color.new_primary_color),
                    ((TextView) bar.findViewById(labels[i])).getCurrentTextColor());
        }
        // each tab loaded its screen once shown
        assertNotNull(((RecyclerView) tab(main, HomepageFragment.class).findViewById(R.id.rv_classification)).getAdapter());
        // Each tab must have built its content after being shown: the home list adapter, the
        // three-page games pager, the deduction list and the trade tab's three tabs.
        assertEquals(3, ((ViewPager) tab(main, TabTypeFragment.class).findViewById(R.id.viewPager)).getAdapter().getCount());
        assertNotNull(((RecyclerView) tab(main, DeductionListFragment.class).findViewById(R.id.rv)).getAdapter());
        assertEquals(3, ((TabLayout) tab(main, TradeFragment.class).findViewById(R.id.tab)).getTabCount());
        // With no login, the user tab's name field asks the user to log in.
        assertEquals("请先登录", ((TextView) tab(main, UserFragment.class).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aNewerVersionOffersTheUpdate() {
        // Version "3" is newer than the app's, so the update dialog appears with its notes.
        server.store().obj("version").addProperty("version", "3");
        MainActivity main = launch();
        waitFor(() -> dialogWith("发现新版本") != null);
        Dialog update = dialogWith("发现新版本");
        assertNotNull(withText(update.getWindow().getDecorView(), "首页改版"));
        // OK downloads the new version from the stand-in, offers to install it and closes the dialog
        withText(update.getWindow().getDecorView(), "立即更新").performClick();
        // The update button must close the dialog and start an ACTION_VIEW Intent for an APK.
        waitFor(() -> !update.isShowing());
        Intent install = started(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aVersionNameThatIsNoNumberOffersNoUpdate() {
        // "1.0.2" is not a plain number, so no update dialog appears and the app still sets up all
        // five tabs.
        server.store().obj("version").addProperty("version", "1.0.2");
        MainActivity main = launch();
        waitFor(() -> dialogWith("欢迎来到爱趣游戏盒子") != null);
        idle();
        assertNull(dialogWith("发现新版本"));
        assertEquals(5, MainActivity.mViewPager.getAdapter().getCount());
    }

    @Test
    public void aLoggedInUserGetsTheUnreadBadgeAndThePromotedGame() {
        server.store().obj("tgShowGame").addProperty("default", "2");
        login();
        MainActivity main = launch();
        TextView badge = main.findViewById(R.id.tv_message_count);
        // A logged-in launch shows the unread badge with the count from the backend.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        // The promoted game "2" set above opens its detail screen on its own, without any click.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent promoted = started(main);
        assertEquals(GameDetailActivity.class.getName(), promoted.getComponent().getClassName());
        assertEquals("2", promoted.getStringExtra("gid"));
    }

    /** The shown dialog with this text, or null. */
    private static Dialog dialogWith(String text) {
        // getShownDialogs also holds dialogs that were shown before and are now closed, so only
        // those still showing count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) return d;
        }
        return null;
    }
}
