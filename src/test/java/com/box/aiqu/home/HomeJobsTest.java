/*
 * Tests the home tab of MainActivity: the recommended feed, the weekly pages, the rebate marquee,
 * the slides, the link schemes handled by Util.skipUrlScheme, the collection clubs, the header
 * buttons and the newcomer voucher card. A test launches the main screen, gets the
 * HomepageFragment view through tab(), waits for the asynchronous feed, and calls clearStarted so
 * that the next started() returns only the intent from the click under test. Some tests change the
 * home data in server.store() before launching or before a refresh to steer what the feed shows.
 * Gated items open LoginActivity while logged out and go through after login().
 */
package com.box.aiqu.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.forpublic.H5WebActivity;
import com.box.aiqu.activity.function.ActivityCenter.MessageActivity;
import com.box.aiqu.activity.function.CustomerService.DealServiceActivity;
import com.box.aiqu.activity.function.PtbCoinCash.LotteryActivity;
import com.box.aiqu.activity.function.SnatchTreasure.SnatchTreasureMainActivity;
import com.box.aiqu.activity.function.invate.InvateActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.function.mouthcard.MouthCardActivity;
import com.box.aiqu.activity.function.rebate.RebateActivity;
import com.box.aiqu.activity.hall.TabTypeFragment;
import com.box.aiqu.activity.main.GameDetail.GameDetailActivity;
import com.box.aiqu.activity.main.HejiActivity;
import com.box.aiqu.activity.main.HomepageFragment;
import com.box.aiqu.activity.main.MainActivity;
import com.box.aiqu.activity.task.DailyTaskActivity;
import com.box.aiqu.activity.task.TaskActivity;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's feed, links, collections, buttons and the newcomer welfare. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends MainScreenTestCase {

    /**
     * The feed lists five recommended games, and the first is 剑影江湖. The marquee shows a rebate
     * line with a masked user name.
     */
    @Test
    public void feedSlidesAndMarqueeShowAndAGameOpensItsDetail() throws Exception {
        MainActivity main = launch();
        View home = tab(main, HomepageFragment.class);
        RecyclerView recommend = home.findViewById(R.id.rv_recommend);
        waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() == 5);
        assertEquals("剑影江湖", ((TextView) row(recommend, 0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(withText(home.findViewById(R.id.ll_game_week), "每周热门") != null);
        // six games make two pages; the first page's dot alone is tinted
        ViewGroup dots = home.findViewById(R.id.ll_game_week).findViewById(R.id.indicator);
        assertEquals(2, dots.getChildCount());
        assertNotNull(((ImageView) dots.getChildAt(0)).getColorFilter());
        assertNull(((ImageView) dots.getChildAt(1)).getColorFilter());
        AdapterViewFlipper marquee = home.findViewById(R.id.vf);
        waitFor(() -> marquee.getAdapter() != null);
        String rebate = ((TextView) marquee.getCurrentView().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(rebate, rebate.contains("***") && rebate.contains("获得返利"));

        // the slides on show open their games; the one with no game says so
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.cb_tab)).getChildAt(0);
        // Two slides open games 1 and 7, and the third shows a toast that no game is bound. The
        // gids are collected in a set, so the check does not depend on which child holds which
        // slide.
        waitFor(() -> slides.getChildCount() == 3);
        // Drops the intents queued while launching, so each opened intent comes from a slide
        // click.
        clearStarted(main);
        Set<String> games = new HashSet<>();
        for (int i = 0; i < slides.getChildCount(); i++) {
            slides.getChildAt(i).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (opened != null) games.add(opened.getStringExtra("gid"));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("1", "7")), games);
        assertEquals("未绑定游戏！", ShadowToast.getTextOfLatestToast());

        row(recommend, 0).performClick();
        Intent detail = started(main);
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("gid"));

        // pull to refresh shows the feed as the stand-in has it now
        JsonArray only = new JsonArray();
        only.add("2");
        server.store().obj("home").getAsJsonObject("index").add("games", only);
        // Reads SwipeRefreshLayout's private mListener field through reflection and calls
        // onRefresh on it, which reloads the feed without a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipe_container))).onRefresh();
        // The feed now holds only game "2", so the recommend list has one row.
        waitFor(() -> recommend.getAdapter().getItemCount() == 1);
    }

    /**
     * The first club entry opens LoginActivity while logged out and game 3 after login. Then each
     * link string is passed to skipUrlScheme, and the screen it starts is checked.
     */
    @Test
    public void linkSchemesOpenTheirScreens() {
        MainActivity main = launch();
        LinearLayout club = tab(main, HomepageFragment.class).findViewById(R.id.ll_first);
        waitFor(() -> club.getChildCount() == 1);
        clearStarted(main);
        // a picture link asks a logged-out user to log in first
        club.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(main));
        login();
        club.getChildAt(0).performClick();
        assertEquals("3", started(main).getStringExtra("gid"));

        // Each row holds the link, the expected activity and optionally an extra key with its
        // expected value. Rows with two entries check only the class, and the link is used as the
        // assert message.
        String[][] links = {
                {"MakePoint//2", GameDetailActivity.class.getName(), "gid", "2"},
                {"Heji//1", HejiActivity.class.getName(), "hid", "1"},
                {"https://m.aiqu.example/act.html", H5WebActivity.class.getName(), "url", "https://m.aiqu.example/act.html"},
                {"FanLi//", RebateActivity.class.getName()},
                {"InvateFriend//", InvateActivity.class.getName()},
                {"SnatchTreasure//", SnatchTreasureMainActivity.class.getName()},
                {"CoinAward//", LotteryActivity.class.getName()},
        };
        for (String[] link : links) {
            Util.skipUrlScheme(main, link[0], "活动");
            Intent opened = started(main);
            assertEquals(link[0], link[1], opened.getComponent().getClassName());
            if (link.length > 2) {
                assertEquals(link[0], link[3], opened.getStringExtra(link[2]));
            }
        }
    }

    /**
     * The second club opens HejiActivity, titled 优质精选 and listing four games. Row 1 shows 幻想少女团
     * and opens gid 7.
     */
    @Test
    public void aCollectionListsItsGames() {
        login();
        MainActivity main = launch();
        LinearLayout club = tab(main, HomepageFragment.class).findViewById(R.id.ll_club_2);
        waitFor(() -> club.getChildCount() == 1);
        clearStarted(main);
        club.getChildAt(0).performClick();
        Intent intent = started(main);
        assertEquals(HejiActivity.class.getName(), intent.getComponent().getClassName());

        HejiActivity heji = Robolectric.buildActivity(HejiActivity.class, intent).setup().get();
        RecyclerView games = heji.findViewById(R.id.rv_heji);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData().size() == 4);
        assertEquals("优质精选", ((TextView) heji.findViewById(R.id.navigation_title)).getText().toString());
        View first = row(games, 1);
        assertEquals("幻想少女团", ((TextView) first.findViewById(R.id.tv_game_name)).getText().toString());
        first.performClick();
        assertEquals("7", started(heji).getStringExtra("gid"));
    }

    /**
     * With eight games in the hang-up club, the grid shows 6 at first, and "change" shows the 8 -
     * 6 = 2 that are left.
     */
    @Test
    public void aClubOfEightGamesShowsThemInTwoBatches() {
        server.store().obj("home").getAsJsonObject("hangUpGame").addProperty("fill", 8);
        MainActivity main = launch();
        LinearLayout club = tab(main, HomepageFragment.class).findViewById(R.id.ll_club_5);
        waitFor(() -> club.getChildCount() == 1);
        RecyclerView grid = club.findViewById(R.id.rv);
        assertEquals(6, grid.getAdapter().getItemCount());
        // "change" shows the two games left
        club.findViewById(R.id.tv_change).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /**
     * While logged out the server button opens login. After login, each button must start its own
     * activity.
     */
    @Test
    public void theHomeButtonsOpenTheirScreens() {
        MainActivity main = launch();
        View home = tab(main, HomepageFragment.class);
        clearStarted(main);
        home.findViewById(R.id.iv_server).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(main));
        login();
        Object[][] buttons = {
                {R.id.iv_server, DealServiceActivity.class}, {R.id.tv_vip, MouthCardActivity.class},
                {R.id.tv_task, TaskActivity.class}, {R.id.tv_voucher, InvateActivity.class},
                {R.id.tv_points, SnatchTreasureMainActivity.class}, {R.id.tv_event, MessageActivity.class},
        };
        for (Object[] b : buttons) {
            // Runs the main looper between clicks, as the detail tests do because ButterKnife
            // takes one click per frame.
            idle();
            home.findViewById((Integer) b[0]).performClick();
            assertEquals(((Class<?>) b[1]).getName(), startedClass(main));
        }
        // first pay: the dialog's claim button opens the first-pay tasks
        idle();
        // The first-pay dialog's claim button starts DailyTaskActivity with type 1.
        home.findViewById(R.id.iv_first_pay).performClick();
        withText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "立即领取").performClick();
        Intent daily = started(main);
        assertEquals(DailyTaskActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals(1, daily.getIntExtra("type", 0));
        // "more" by the appointments opens the games tab on its appointments page
        idle();
        home.findViewById(R.id.tv_new_game_more).performClick();
        idle();
        // "More" switches the main pager to page 1 and the games tab's inner pager to page 2.
        assertEquals(1, MainActivity.mViewPager.getCurrentItem());
        assertEquals(2, ((ViewPager) tab(main, TabTypeFragment.class).findViewById(R.id.viewPager)).getCurrentItem());
    }

    /**
     * The newcomer card appears with a 160 yuan voucher. The claim button leads to login, to the
     * welfare page or to the manage page, depending on the login and voucher state, and shows a
     * toast when there is nothing to claim.
     */
    @Test
    public void theNoviceWelfareOpensItsPages() {
        MainActivity main = launch();
        View home = tab(main, HomepageFragment.class);
        waitFor(() -> home.findViewById(R.id.cl_giving).getVisibility() == View.VISIBLE);
        assertEquals("价值160元代金券", ((TextView) home.findViewById(R.id.tv_giving_describe)).getText().toString());
        clearStarted(main);
        View claim = home.findViewById(R.id.tv_giving_get);
        claim.performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(main));

        login();
        assertEquals(NetWork.HOST + NetWork.H_QB, openedUrl(main, claim));
        // taken (as the welfare page does): the manage page
        OkHttpClientManager.postSync(HttpUrl.VOUCHER_NOVICE_GET_INTERFACE, Collections.singletonMap("username", "aiqu001"));
        assertEquals(NetWork.HOST + NetWork.H_MANAGER_QB, openedUrl(main, claim));
        // none held and none to take
        server.store().user("10001").add("vouchers", new JsonArray());
        for (JsonElement v : server.store().list("vouchers")) v.getAsJsonObject().addProperty("novice", false);
        idle();
        claim.performClick();
        waitFor(() -> "暂无".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks the claim button; the url of the web page it opens. */
    private static String openedUrl(MainActivity main, View claim) {
        idle();
        claim.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = started(main);
        assertEquals(H5WebActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("url");
    }
}
