/*
 * Robolectric tests of snatch treasure: the item list with the user's gold, buying codes in a
 * period, a refused buy, and an item's entries, past-draw and rules pages. player() registers a
 * fresh user, edits that user's store record directly and sets the app's login state and user
 * info, so it must run before any screen is built. detail() opens an item by id and waits for its
 * period number; page() switches the detail's tabs. The other helpers find views by text or type
 * with depth-first walks. The tall screen qualifier is there so lists can lay out all their rows,
 * since row() and the child counts see only attached children.
 */
package com.box.aiqu.snatch;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.function.SnatchTreasure.SnatchTreasureBuyDetailActivity;
import com.box.aiqu.activity.function.SnatchTreasure.SnatchTreasureDetailActivity;
import com.box.aiqu.activity.function.SnatchTreasure.SnatchTreasureMainActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.service.AppService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Snatch treasure, its items, joining, draws and rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SnatchTreasureTest extends BackendTestCase {

    /**
     * Registers a user with gold coin, a bound phone and real name, logs in as LoginActivity does
     * and loads the profile as the user tab does.
     */
    private static JsonObject player(String name, long gold) {
        // Registering through GetDataImpl creates the store record that is then looked up by name.
        android.app.Application app = RuntimeEnvironment.getApplication();
        GetDataImpl.getInstance(app).requestNormalRegisterUrl(name, "pass123", "default", "imei1", "", "", "");
        JsonObject u = server.store().userByName(name);
        // The returned object is the live store record: a purchase later changes its goldcoin,
        // which the tests read back (500 becomes 400).
        u.addProperty("goldcoin", gold);
        u.addProperty("mobile", "13900139000");
        u.addProperty("is_real", "1");
        SaveUserInfoManager.getInstance(app).save("isLogined", "1");
        SaveUserInfoManager.getInstance(app).save("uid", u.get("id").getAsString());
        AppService.isLogined = true;
        // User info is fetched after the store edits, so the app sees the set gold, phone and
        // real-name values.
        AppService.setUserInfo(GetDataImpl.getInstance(app).getGetUserInfo(u.get("id").getAsString()));
        return u;
    }

    @Test
    public void mainScreenShowsTheItemsAndTheUsersGold() {
        player("duobao01", 500);
        SnatchTreasureMainActivity main = Robolectric.buildActivity(SnatchTreasureMainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.recyclerView);
        // Three items are laid out as attached rows.
        waitFor(() -> rv.getChildCount() == 3);
        assertEquals("我的金币：500", text(main, R.id.tv_gold));
        // The item is found by its title, not by position.
        View first = row(rv, "100元京东卡");
        assertEquals("进度6%", text(first, R.id.text_progress));
        assertEquals("10金币", text(first, R.id.tv_need_coin));

        first.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SnatchTreasureDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The item id travels as a String extra, "1" for this item.
        assertEquals("1", detail.getStringExtra("treasure_id"));
    }

    @Test
    public void joiningWithGoldGivesCodesAndAFullPeriodIsDrawn() {
        JsonObject u = player("duobao01", 500);
        SnatchTreasureDetailActivity d = detail("2");
        // Item 2 is in period 3 with all 5 codes left, so buying 5 fills the period.
        assertEquals("商品期号：3", text(d, R.id.good_date_number));
        assertEquals("剩余5/5", text(d, R.id.tv_surplus_count));

        d.findViewById(R.id.btn_buy).performClick();
        // The buy button opens a dialog; its EditText takes the quantity and the confirm button
        // sends it.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) find(dialog, EditText.class)).setText("5");
        click(dialog, "确定");
        // The start is read from the application's queue instead of the detail activity's.
        Intent next = waitForStarted();
        assertEquals(SnatchTreasureBuyDetailActivity.class.getName(), next.getComponent().getClassName());
        SnatchTreasureBuyDetailActivity bought = Robolectric.buildActivity(SnatchTreasureBuyDetailActivity.class, next).setup().get();
        assertEquals("648元游戏代金券", text(bought, R.id.tv_good));
        assertEquals("购买数量：5", text(bought, R.id.tv_num));
        // The five codes run in sequence from 10000001.
        assertEquals("10000001,10000002,10000003,10000004,10000005", text(bought, R.id.tv_code));
        assertEquals("消耗金币：100", text(bought, R.id.tv_total_coin));
        // 5 codes cost 100 gold in total (20 each), so 500 - 100 = 400 remain in the store record.
        assertEquals(400, u.get("goldcoin").getAsLong());

        // the period was full: it is drawn, the user won it, the next period starts
        waitFor(() -> "商品期号：4".equals(text(d, R.id.good_date_number)));
        // Tab 1 is the past-draws page; period 3 appears with this user as winner.
        RecyclerView previous = page(d, 1).findViewById(R.id.recyclerView);
        waitFor(() -> previous.getChildCount() == 1);
        assertEquals("3期", text(previous.getChildAt(0), R.id.tv_qishu));
        assertEquals("获奖用户：duobao01", text(previous.getChildAt(0), R.id.tv_award_user));
    }

    @Test
    public void joiningWithTooLittleGoldIsRefused() {
        JsonObject u = player("duobao01", 500);
        SnatchTreasureDetailActivity d = detail("3");
        d.findViewById(R.id.btn_buy).performClick();
        // Confirming the default quantity for item 3 asks for 1000 gold, more than the 500 held.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "金币不足，本次需要1000金币".equals(ShadowToast.getTextOfLatestToast()));
        // The refused buy leaves both the stored gold and the bought count unchanged.
        assertEquals(500, u.get("goldcoin").getAsLong());
        assertEquals("已购买0个", text(d, R.id.btn_have_buy));
    }

    @Test
    public void entriesPastDrawsAndRules() {
        player("duobao01", 500);
        SnatchTreasureDetailActivity d = detail("1");
        // Tab 0 lists the current period's entries.
        RecyclerView current = page(d, 0).findViewById(R.id.list_moment);
        waitFor(() -> current.getChildCount() == 1);
        assertEquals("爱趣玩家", text(current.getChildAt(0), R.id.tv_nickname));
        assertEquals("购买数量：3", text(current.getChildAt(0), R.id.tv_num));

        RecyclerView previous = page(d, 1).findViewById(R.id.recyclerView);
        waitFor(() -> previous.getChildCount() == 1);
        // The past draw shows its winning code.
        assertEquals("获奖号码：10000027", text(previous.getChildAt(0), R.id.text_award_number));

        WebView rules = page(d, 2).findViewById(R.id.webView);
        // The rules tab loads the fixed rules URL constant.
        assertEquals(HttpUrl.SnatchTreasureDelegateURL, shadowOf(rules).getLastLoadedUrl());
    }

    // ---- helpers ----

    private static SnatchTreasureDetailActivity detail(String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SnatchTreasureDetailActivity.class);
        i.putExtra("treasure_id", id);
        SnatchTreasureDetailActivity d = Robolectric.buildActivity(SnatchTreasureDetailActivity.class, i).setup().get();
        // A non-empty period number shows that the item's detail has loaded.
        waitFor(() -> text(d, R.id.good_date_number).length() > 0);
        return d;
    }

    /** Taps tab index of the detail's tab bar and returns the page's view. */
    private static View page(SnatchTreasureDetailActivity d, int index) {
        ((ViewGroup) d.findViewById(R.id.tabbar)).getChildAt(index).performClick();
        // Run pending main-thread work so the tab click moves the pager and creates the page's
        // fragment.
        ShadowLooper.idleMainLooper();
        ViewPager vp = d.findViewById(R.id.customViewPager);
        assertEquals(index, vp.getCurrentItem());
        // This relies on the fragment manager's list order matching the tab order.
        return d.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static Intent waitForStarted() {
        // Peek without consuming, then take the Intent once it exists, so it is returned exactly
        // once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches only attached rows and throws an AssertionError naming the missing text.
     */
    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static void click(View root, String text) {
        // Idle after the click so the dialog's handler and any posted work run.
        find(root, text).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View v, String text) {
        // Depth-first; returns the first TextView whose exact text matches, or null.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View find(View v, Class<?> type) {
        // Depth-first; returns the first view of the given class, including the root itself.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
