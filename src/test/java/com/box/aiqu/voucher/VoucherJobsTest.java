/*
 * Drives the voucher screens under Robolectric against the local backend whose store the tests
 * read and seed through server. The screens covered are the voucher-centre tab fragment in a bare
 * host activity, the my-vouchers record screen, the first-pay award screen and VoucherActivity.
 * Each test logs in, or deliberately does not, and builds a screen. It waits for that screen's
 * RecyclerView to fill from the network, then clicks rows. It checks both the visible text or
 * latest toast and user 10001's lists in the store. tab() and held() are the shared helpers every
 * test leans on.
 */
package com.box.aiqu.voucher;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.function.dedution.DeductionListFragment;
import com.box.aiqu.activity.function.dedution.DeductionRecordActivity;
import com.box.aiqu.activity.function.dedution.FirstPayAwardActivity;
import com.box.aiqu.activity.function.dedution.VoucherActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.hall.HallActivity;
import com.box.aiqu.activity.main.GameDetail.GameDetailActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.GetDataImpl;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.box.aiqu.voucher.Screens.count;
import static com.box.aiqu.voucher.Screens.login;
import static com.box.aiqu.voucher.Screens.row;
import static com.box.aiqu.voucher.Screens.started;
import static com.box.aiqu.voucher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vouchers tab and its screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoucherJobsTest extends BackendTestCase {

    /**
     * Expects three games in the outer list. Each game row carries its own nested RecyclerView
     * (R.id.rv inside the row) of vouchers. Claiming the first voucher of the first game must
     * change its button label and add voucher id "4" to the user's held list.
     */
    @Test
    public void voucherCentreListsGameVouchersAndAClaimShowsAsClaimed() {
        login();
        FragmentActivity host = tab();
        RecyclerView rv = host.findViewById(R.id.rv);
        assertEquals(3, count(rv));
        View game = row(rv, 0);
        assertEquals("剑影江湖", text(game, R.id.tv_name));
        View voucher = row(game.findViewById(R.id.rv), 0);
        assertEquals("立即领券", text(voucher, R.id.tv_get));

        voucher.performClick();
        // The claim is answered asynchronously, so the test polls for the success toast first. It
        // then looks row 0 up again instead of reusing voucher, so the check reads whatever view
        // the list shows now.
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("去使用", text(row(game.findViewById(R.id.rv), 0), R.id.tv_get));
        assertTrue(held().contains(new JsonPrimitive("4")));
    }

    /**
     * Both hosts load the tab before anything is claimed, so the second one still offers the
     * voucher. Clicking it there reaches the backend, whose refusal must appear as the toast. The
     * held list must stay at one entry, so a repeat claim adds nothing.
     */
    @Test
    public void aSecondClaimIsRefusedWithTheStandInsMessage() {
        login();
        FragmentActivity first = tab();
        FragmentActivity stale = tab();
        row(((RecyclerView) row(first.findViewById(R.id.rv), 0).findViewById(R.id.rv)), 0).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        row(((RecyclerView) row(stale.findViewById(R.id.rv), 0).findViewById(R.id.rv)), 0).performClick();
        waitFor(() -> "您已领取过该代金券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, held().size());
    }

    /**
     * Without login, the claim must give the login toast and leave held empty. Clicking the game
     * row and the bg view must each start LoginActivity from the host.
     */
    @Test
    public void loggedOutClaimIsRefusedAndTheTabsLinksAskForLogin() {
        FragmentActivity host = tab();
        RecyclerView rv = host.findViewById(R.id.rv);
        row((RecyclerView) row(rv, 0).findViewById(R.id.rv), 0).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, held().size());

        row(rv, 0).performClick();
        assertEquals(LoginActivity.class.getName(), started(host));
        host.findViewById(R.id.bg).performClick();
        assertEquals(LoginActivity.class.getName(), started(host));
    }

    /**
     * Seeds vouchers 1, 4 and 5 through the app's own GetDataImpl.getVoucher for account aiqu001.
     * It then marks 5 as used directly in the store. Gson's add replaces any existing
     * vouchers_used with the empty array, so only 5 counts as used.
     */
    @Test
    public void myVouchersListByStateAndUseOpensTheGameOrTheHall() {
        login();
        GetDataImpl gd = GetDataImpl.getInstance(RuntimeEnvironment.getApplication());
        for (String cid : new String[]{"1", "4", "5"}) gd.getVoucher("aiqu001", cid, "");
        server.store().user("10001").add("vouchers_used", new JsonArray());
        server.store().user("10001").getAsJsonArray("vouchers_used").add("5");

        DeductionRecordActivity a = Robolectric.buildActivity(DeductionRecordActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // With 5 used, the default tab should list two rows. The first is usable for all games and
        // its use button opens HallActivity on the 精选 page. The second is tied to game "1" and
        // opens that game's detail screen.
        waitFor(() -> count(rv) == 2);
        assertEquals("全部游戏可用", text(row(rv, 0), R.id.deduction_gamename));
        row(rv, 0).findViewById(R.id.deduction_use).performClick();
        Intent hall = shadowOf(a).getNextStartedActivity();
        assertEquals(HallActivity.class.getName(), hall.getComponent().getClassName());
        assertEquals("精选", hall.getStringExtra("className"));
        row(rv, 1).findViewById(R.id.deduction_use).performClick();
        Intent game = shadowOf(a).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("1", game.getStringExtra("gid"));

        // The second tab reuses the same RecyclerView, so waiting for exactly one row is what
        // shows the reload has finished. That row is expected to be the used voucher.
        TabLayout tab = a.findViewById(R.id.tab);
        tab.getTabAt(1).select();
        waitFor(() -> count(rv) == 1);
        assertEquals("三国志·群英", text(row(rv, 0), R.id.deduction_gamename));
    }

    /**
     * EventBus delivers a sticky event to subscribers that register after it was posted. That is
     * why the event carrying "1" is posted before the activity is built. The award row's price
     * view doubles as the claim button and must read 已领取 after one claim.
     */
    @Test
    public void firstPayAwardOfAGameIsClaimedOnce() {
        login();
        EventBus.getDefault().postSticky(new EventCenter<>(300, "1"));
        FirstPayAwardActivity a = Robolectric.buildActivity(FirstPayAwardActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_content);
        waitFor(() -> count(rv) == 1);
        assertEquals("领取", text(row(rv, 0), R.id.tv_price));

        row(rv, 0).findViewById(R.id.tv_price).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已领取", text(row(rv, 0), R.id.tv_price));
        assertEquals(1, held().size());
        a.findViewById(R.id.text_manger).performClick();
        assertEquals(DeductionRecordActivity.class.getName(), started(a));
    }

    /**
     * Same three-game list as the tab, hosted in VoucherActivity. Here the bg view leads to the
     * my-vouchers screen rather than to login.
     */
    @Test
    public void voucherActivityListsAndClaimsAndLinksToMyVouchers() {
        login();
        VoucherActivity a = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor(() -> count(rv) == 3);
        View game = row(rv, 0);
        assertEquals("剑影江湖", text(game, R.id.tv_name));
        row(game.findViewById(R.id.rv), 0).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(held().contains(new JsonPrimitive("4")));

        a.findViewById(R.id.bg).performClick();
        assertEquals(DeductionRecordActivity.class.getName(), started(a));
    }

    // The voucher tab as MainActivity shows it, in a plain host; waits for its first page
    private static FragmentActivity tab() {
        // commitNow attaches the fragment synchronously, so its views can be found right after.
        // The wait requires an adapter and at least one row because the list fills only after the
        // network reply.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DeductionListFragment()).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && count(rv) > 0);
        return host;
    }

    /**
     * Reads user 10001's vouchers array straight from the server store. Gson gives null when the
     * key is absent, so callers calling size() rely on the store already holding that array.
     */
    private static JsonArray held() {
        return server.store().user("10001").getAsJsonArray("vouchers");
    }
}
