/*
 * Robolectric tests that drive the trade screens of the main activity against an in-process
 * backend whose data store the tests read and edit directly. Each test starts logged out, logs in
 * through the real network layer when it needs a user, then clicks through real views and checks
 * both the on-screen text and the stored trade records. Asynchronous loads are awaited with
 * waitFor, and the main looper is idled after clicks so queued UI work runs. Started activities
 * are not launched automatically: tests pull each Intent from the shadow application and build the
 * next activity themselves, handing results back with receiveResult. The static helpers at the end
 * find views by text or type, read list rows and feed the game picker, input dialog and image
 * picker.
 */
package com.box.aiqu.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.deal.NewSell.DealGameFilterActivity;
import com.box.aiqu.activity.deal.NewSell.TradeHallFragment;
import com.box.aiqu.activity.deal.TradeDetail.DealDetailActivity;
import com.box.aiqu.activity.deal.TradeFragment;
import com.box.aiqu.activity.deal.TradeRecord.DealRecordActivity;
import com.box.aiqu.activity.deal.TradeRecord.TradeRecordFragment;
import com.box.aiqu.activity.deal.TradeSell.DealPayActivity;
import com.box.aiqu.activity.deal.TradeSell.DealSellActivity;
import com.box.aiqu.activity.deal.TradeSell.DealSellSelectActivity;
import com.box.aiqu.activity.deal.TradeSell.DialogDealSellInput;
import com.box.aiqu.activity.deal.TradeSell.TradeHistoryFragment;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.main.MainActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trade tab, a listing, buying, selling, my trades, history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TradeTest extends BackendTestCase {

    /**
     * Runs before every test and stores a logged-out state, so that no test inherits a user saved
     * by an earlier one.
     */
    @Before
    public void loggedOut() {
        // The "0" flag and the empty uid are what the screens read as logged out; the buying and
        // selling checks below rely on this to show the login prompt.
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("isLogined", "0");
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("uid", "");
    }

    /** Logs in as LoginActivity does, then loads the profile as the user tab does. */
    static void logIn(String name, String pwd) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The login result must come first, because its user id is needed both for the saved uid
        // and for the profile request further down.
        RealLoginResult r = GetDataImpl.getInstance(app).requestLoginUrl(name, pwd, "default", "", "0");
        // A result code other than "1" fails the test at this point, so a wrong name or password
        // never leaves a half-logged-in state behind.
        assertEquals("1", r.getA());
        SaveUserInfoManager.getInstance(app).save("isLogined", "1");
        SaveUserInfoManager.getInstance(app).save("uid", r.getC().getId());
        // The static flag and user info are set in addition to the saved preferences, since the
        // purchase test later reads the buyer id from AppService.getUserInfo().
        AppService.isLogined = true;
        AppService.setUserInfo(GetDataImpl.getInstance(app).getGetUserInfo(r.getC().getId()));
    }

    /**
     * Kept in a static field so a test can pause and resume the same main activity after another
     * screen finishes, which makes the hall reload its list.
     */
    private static ActivityController<MainActivity> mainController;

    /** Opens the trade tab of the main screen. */
    private static TradeFragment tradeTab() {
        // setup() runs the activity through create, start and resume, so its startup requests go
        // out right away.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // the tabs are built once the box settings arrive
        waitFor(() -> tradeFragment(main) != null);
        // Clicking this view and then idling the looper is the step that brings the trade fragment
        // forward; the fragment is looked up again afterwards and not cached.
        main.findViewById(R.id.ll_message).performClick();
        ShadowLooper.idleMainLooper();
        return tradeFragment(main);
    }

    /**
     * Returns the first TradeFragment among the activity's fragments, or null while the tabs have
     * not been built yet, which is what the wait in tradeTab polls for.
     */
    private static TradeFragment tradeFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TradeFragment) return (TradeFragment) f;
        }
        return null;
    }

    /** Shows page index of the trade tab and returns its view. */
    private static View page(TradeFragment tab, int index, Class<? extends Fragment> type) {
        ((ViewPager) tab.getView().findViewById(R.id.vp)).setCurrentItem(index);
        // Idling lets the pager create and attach the child fragment for the new index before the
        // child fragment list is searched.
        ShadowLooper.idleMainLooper();
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // The error names every child fragment present, so a wrong index or page type can be
        // spotted from the failure message alone.
        throw new AssertionError("no page " + type.getSimpleName() + " in " + tab.getChildFragmentManager().getFragments());
    }

    /** The activities started since the last call. */
    private static List<String> started() {
        // Drains the queue of started intents, so calling it before an action throws away older
        // starts and the next call sees only what that action opened.
        List<String> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            out.add(i.getComponent().getClassName());
        }
        return out;
    }

    /**
     * Reads tv_title from each child the RecyclerView currently has laid out, in screen order;
     * rows without that view are skipped, and rows scrolled out of view are never seen.
     */
    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void hallListsSortsScreensAndOpensListings() {
        View tab = page(tradeTab(), 0, TradeHallFragment.class);
        RecyclerView rv = tab.findViewById(R.id.rv);
        // The store starts with three listings, so three titles mean the first page has loaded.
        waitFor(() -> titles(rv).size() == 3);
        assertEquals("幻想少女团 开局号 限定角色x3", titles(rv).get(0));

        // cheapest first
        tab.findViewById(R.id.tv_sort).performClick();
        // The sort menu is a PopupWindow, so it is reached through the shadow application rather
        // than the view tree of the tab.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv3).performClick();
        // Both checks are needed: the count alone would also match the list as it was before it
        // re-sorted.
        waitFor(() -> titles(rv).size() == 3 && titles(rv).get(0).startsWith("剑影江湖"));
        // The sort button's label changes to the option that was picked, which confirms that tv3
        // is the option being tested.
        assertEquals("价格最高", ((TextView) tab.findViewById(R.id.tv_sort)).getText().toString());

        // screen: games of the type 挂机 from 100 yuan
        tab.findViewById(R.id.iv_filter).performClick();
        // The filter dialog may appear only after a request, so the test waits for it to be both
        // created and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog screen = ShadowDialog.getLatestDialog();
        RecyclerView types = screen.findViewById(R.id.rv);
        // The type list inside the dialog fills asynchronously; idling first gives rowOf rows to
        // search.
        ShadowLooper.idleMainLooper();
        rowOf(types, "挂机").performClick();
        ((TextView) screen.findViewById(R.id.et1)).setText("100");
        screen.findViewById(R.id.tv_submit).performClick();
        // Type 挂机 together with a lowest price of 100 leaves exactly one of the three listings.
        waitFor(() -> titles(rv).equals(Collections.singletonList("龙城霸业 战士 转生5次")));

        // search a game: back on the hall, only its listings show
        started();
        tab.findViewById(R.id.iv_search).performClick();
        // started() just emptied the queue, so the next started intent is the one the search
        // button opened.
        Intent searchIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DealGameFilterActivity search = Robolectric.buildActivity(DealGameFilterActivity.class, searchIntent).setup().get();
        ((TextView) search.findViewById(R.id.edit_search_game_name)).setText("幻想");
        search.findViewById(R.id.search_text).performClick();
        RecyclerView games = search.findViewById(R.id.recycler_filter);
        waitFor(() -> rowOf(games, "幻想少女团") != null);
        rowOf(games, "幻想少女团").performClick();
        // Picking a game closes the search screen, and its choice only reaches the hall when the
        // main activity resumes on the next line.
        assertTrue(search.isFinishing());
        mainController.pause().resume();
        waitFor(() -> titles(rv).equals(Collections.singletonList("幻想少女团 开局号 限定角色x3")));

        // a listing opens its detail, on sale
        rv.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the listing id as a string and marks it as on sale through
        // deal_type.
        assertEquals("3", detail.getStringExtra("id"));
        assertEquals(DealDetailActivity.Deal_Selling, detail.getIntExtra("deal_type", 0));
    }

    @Test
    public void resetScreenListsAllGamesAgain() {
        View tab = page(tradeTab(), 0, TradeHallFragment.class);
        RecyclerView rv = tab.findViewById(R.id.rv);
        waitFor(() -> titles(rv).size() == 3);
        // The title of listing 3 is changed in the store before screening, so seeing the new title
        // proves the list was fetched again and not left over from the first load.
        trade("3").addProperty("title", "幻想少女团 满级号");

        // pick 挂机, then reset: confirming screens nothing out
        tab.findViewById(R.id.iv_filter).performClick();
        // The wait checks for tv_reset and not just any dialog, so the filter dialog is not
        // confused with another one that happens to be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_reset) != null);
        Dialog screen = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        rowOf(screen.findViewById(R.id.rv), "挂机").performClick();
        screen.findViewById(R.id.tv_reset).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> titles(rv).contains("幻想少女团 满级号"));
        // After a reset, confirming keeps all three listings, whereas 挂机 alone would have narrowed
        // the list.
        assertEquals(3, titles(rv).size());
    }

    @Test
    public void detailShowsTheListingAndOnlyItsSellerTakesItOff() {
        // logged out, buying sends to login
        DealDetailActivity d = detail("2");
        assertEquals("龙城霸业", text(d, R.id.text_game_name));
        assertEquals("168", text(d, R.id.text_price));
        assertEquals("龙城7区", text(d, R.id.text_zone_content));
        assertEquals("aiqu001_6", text(d, R.id.text_number_content));
        assertEquals("累计充值648元", text(d, R.id.text_day_hint));
        assertEquals("打金号，每日收益稳定", text(d, R.id.text_info_content));
        d.findViewById(R.id.btn_buy).performClick();
        // While logged out, buying shows a toast and starts LoginActivity instead of opening the
        // purchase flow.
        assertEquals("请先登陆!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        // another user cannot take it off
        register("buyer01");
        logIn("buyer01", "pass123");
        d = detail("2");
        d.findViewById(R.id.text_offshelf).performClick();
        // A take-off attempt by someone other than the seller ends with the toast "-1", and the
        // stored status stays at "1" (on sale).
        waitFor(() -> "-1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", trade("2").get("status").getAsString());

        // its seller can
        logIn("aiqu001", "123456");
        DealDetailActivity own = detail("2");
        own.findViewById(R.id.text_offshelf).performClick();
        // On success the detail screen finishes, then opens the record screen, and the stored
        // status becomes "-2".
        waitFor(own::isFinishing);
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(DealRecordActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
        assertEquals("-2", trade("2").get("status").getAsString());
    }

    @Test
    public void aRelatedListingOpensInPlaceAndIsTheOneTakenOff() {
        // A copy of listing 2 under id 5 belongs to the same game and seller, so it appears among
        // the related listings of listing 2.
        JsonObject other = trade("2").deepCopy();
        other.addProperty("id", "5");
        other.addProperty("title", "龙城霸业 法师 转生3次");
        server.store().list("trades").add(other);
        logIn("aiqu001", "123456");
        DealDetailActivity d = detail("2");
        RecyclerView related = d.findViewById(R.id.rv_trade);
        waitFor(() -> rowOf(related, "龙城霸业 法师 转生3次") != null);
        rowOf(related, "龙城霸业 法师 转生3次").performClick();
        // The same activity reloads with the clicked listing; its title changing in place shows
        // that no new activity was started.
        waitFor(() -> "龙城霸业 法师 转生3次".equals(text(d, R.id.text_info_title)));
        // only the shown listing's cover and thumbnails
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.cv_cover)).getChildCount());
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.ll_pic_list)).getChildCount());

        d.findViewById(R.id.text_offshelf).performClick();
        waitFor(d::isFinishing);
        // Taking off now acts on the listing shown (id 5), and listing 2 stays on sale.
        assertEquals("-2", trade("5").get("status").getAsString());
        assertEquals("1", trade("2").get("status").getAsString());
    }

    @Test
    public void aPurchaseCountsOnlyWhenPaid() {
        register("buyer01");
        logIn("buyer01", "pass123");
        DealDetailActivity d = detail("3");
        d.findViewById(R.id.btn_buy).performClick();
        // The buy button opens a dialog; clicking the 我已阅读 text in its view tree is what lets the
        // purchase go on.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我已阅读");
        // The pay screen is started for a result, so its intent is taken from the for-result queue
        // and built by hand.
        Intent payIntent = shadowOf(d).getNextStartedActivityForResult().intent;
        DealPayActivity pay = Robolectric.buildActivity(DealPayActivity.class, payIntent).setup().get();
        assertEquals("幻想少女团 开局号 限定角色x3", text(pay, R.id.text_deal_title));
        GridView ways = pay.findViewById(R.id.pay_rv);
        // Payment methods load asynchronously; pressing pay before the grid has items would have
        // nothing selected to pay with.
        waitFor(() -> ways.getAdapter().getCount() > 0);

        // Alipay answers unpaid: the listing stays on sale
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", trade("3").get("status").getAsString());

        // paid: it is sold to the buyer
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        // Sets resultStatus 9000 for the next payment, after which the pay screen reports success
        // and the listing becomes sold.
        PayTask.setNextResult(paid);
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", trade("3").get("status").getAsString());
        // The listing records the logged-in buyer's id, and its status is "2", the same value the
        // my-trades test uses for a sold listing.
        assertEquals(AppService.getUserInfo().getId(), trade("3").get("buyer").getAsString());
    }

    @Test
    public void sellsAnAccountThatThenShowsInTheHall() throws Exception {
        logIn("aiqu001", "123456");
        DealSellActivity sell = filledListing();
        // With the price set to 100 in filledListing, the form shows 95 as what the seller
        // receives.
        assertEquals("出售可得：95余额", text(sell, R.id.show_earnings));

        sell.findViewById(R.id.btn_sell).performClick();
        View yzm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(yzm, "获取验证码");
        waitFor(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) find(yzm, EditText.class)).setText(lastCode("13800138000"));
        click(yzm, "确定");
        waitFor(sell::isFinishing);

        // The store held three listings, so the new one is stored under id 4.
        JsonObject t = trade("4");
        assertEquals("仙途问道 满级号 全套法宝", t.get("title").getAsString());
        assertEquals("1", t.get("status").getAsString());
        assertEquals(3, t.getAsJsonArray("pic").size());
        // 64 is the width of the images pickPhotos writes, which shows the uploaded picture sizes
        // were stored with the listing.
        assertEquals(64, t.getAsJsonArray("pic").get(0).getAsJsonObject().get("width").getAsInt());

        // The main activity is built only now, so its hall loads after the new listing exists and
        // shows it first.
        RecyclerView rv = page(tradeTab(), 0, TradeHallFragment.class).findViewById(R.id.rv);
        waitFor(() -> titles(rv).size() == 4);
        assertEquals("仙途问道 满级号 全套法宝", titles(rv).get(0));
    }

    @Test
    public void aListingMetByAServerErrorCanBeSentAgain() throws Exception {
        logIn("aiqu001", "123456");
        DealSellActivity sell = filledListing();

        // the server answers the submit with an error status (no body)
        Map<String, BackendServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        BackendServer.Handler submit = routes.get("transaction/submitcash");
        // Any request on this route throws inside the server, which the client sees as a failed
        // request with no body.
        server.route("transaction/SubmitCash", r -> {
            throw new IllegalStateException("down");
        });
        try {
            sell.findViewById(R.id.btn_sell).performClick();
            View yzm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            click(yzm, "获取验证码");
            waitFor(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast()));
            ((TextView) find(yzm, EditText.class)).setText(lastCode("13800138000"));
            click(yzm, "确定");
            // A failed submit shows 请求失败 and closes the code dialog, while the sell form stays
            // open with its fields filled in.
            waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.route("transaction/SubmitCash", submit);
        }

        // sent again, it is listed
        sell.findViewById(R.id.btn_sell).performClick();
        View yzm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) find(yzm, EditText.class)).setText(lastCode("13800138000"));
        click(yzm, "确定");
        waitFor(sell::isFinishing);
        assertEquals("仙途问道 满级号 全套法宝", trade("4").get("title").getAsString());
    }

    @Test
    public void sellingRefusesMissingFields() {
        logIn("aiqu001", "123456");
        DealSellActivity sell = Robolectric.buildActivity(DealSellActivity.class).setup().get();
        pickAccount(sell, "仙途问道", "aiqu001_2");
        ((TextView) sell.findViewById(R.id.input_zone)).setText("仙途1服");
        sell.findViewById(R.id.btn_sell).performClick();
        // With no price set, the price check fires before the title check; the order of the two
        // toasts shows the order in which the form validates.
        assertEquals("不低于6元", ShadowToast.getTextOfLatestToast());
        ((TextView) sell.findViewById(R.id.input_price)).setText("100");
        sell.findViewById(R.id.btn_sell).performClick();
        assertEquals("请设置标题", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt adds a listing to the store.
        assertEquals(3, server.store().list("trades").size());
    }

    @Test
    public void myTradesTakeOffAndEditAListing() {
        // Marking listing 1 as sold gives the my-trades list one listing in each state once
        // listing 2 is taken off below.
        trade("1").addProperty("status", "2");
        logIn("aiqu001", "123456");
        // Page index 2 of the trade tab is the seller's own listings.
        View tab = page(tradeTab(), 2, TradeRecordFragment.class);
        RecyclerView rv = tab.findViewById(R.id.rv);
        waitFor(() -> titles(rv).size() == 3);
        View row = rowOf(rv, "龙城霸业 战士 转生5次");
        assertEquals("出售中", text(row, R.id.tv_status));
        // On an on-sale row, text_modify takes the listing off and updates that row's status text
        // in place.
        row.findViewById(R.id.text_modify).performClick();
        waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已下架", text(rowOf(rv, "龙城霸业 战士 转生5次"), R.id.tv_status));
        assertEquals("-2", trade("2").get("status").getAsString());

        // screened by state (on sale, sold, off shelf); editing loads the listing into the sell form
        screen(tab, R.id.tv3);
        waitFor(() -> titles(rv).equals(Collections.singletonList("幻想少女团 开局号 限定角色x3")));
        screen(tab, R.id.tv4);
        waitFor(() -> titles(rv).equals(Collections.singletonList("剑影江湖 满级大号 战力120万")));
        screen(tab, R.id.tv6);
        waitFor(() -> titles(rv).equals(Collections.singletonList("龙城霸业 战士 转生5次")));
        // On an off-shelf row the same button opens the sell form, filled from the listing through
        // its intent.
        rowOf(rv, "龙城霸业 战士 转生5次").findViewById(R.id.text_modify).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DealSellActivity sell = Robolectric.buildActivity(DealSellActivity.class, edit).setup().get();
        waitFor(() -> "龙城霸业 战士 转生5次".equals(text(sell, R.id.title_show)));
        assertEquals("aiqu001_6", text(sell, R.id.show_xiaohao));
        assertEquals("168", text(sell, R.id.input_price));
    }

    @Test
    public void tradeHistoryShowsDeals() {
        JsonObject t = trade("1");
        t.addProperty("status", "2");
        // Only listing 1 is sold and has a sold time, so the history page shows exactly that one
        // row.
        t.addProperty("sold_time", 1700300000L);
        // Page index 1 of the trade tab is the deal history.
        RecyclerView rv = page(tradeTab(), 1, TradeHistoryFragment.class).findViewById(R.id.rv);
        waitFor(() -> titles(rv).size() == 1);
        View row = rowOf(rv, "剑影江湖 满级大号 战力120万");
        assertTrue(text(row, R.id.tv_time).startsWith("成交时间："));
    }

    @Test
    public void sellingNeedsLoginAndOpenTrading() {
        View tab = page(tradeTab(), 0, TradeHallFragment.class);
        // Drains earlier starts so the check below sees only what the sell button opened.
        started();
        tab.findViewById(R.id.tv_sell).performClick();
        waitFor(() -> "请先登陆!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList(LoginActivity.class.getName()), started());

        // The closed flag in the store's trade settings makes the sell button refuse even for a
        // logged-in user.
        server.store().obj("trade").addProperty("closed", "1");
        logIn("aiqu001", "123456");
        tab.findViewById(R.id.tv_sell).performClick();
        waitFor(() -> "小号交易系统维护中，暂停出售".equals(ShadowToast.getTextOfLatestToast()));
        // With trading closed, only a toast is shown and no activity is started.
        assertTrue(started().isEmpty());
    }

    @Test
    public void sellingFromMyTradesNeedsLogin() {
        // Opened while logged out, so the sell button on my-trades has to send the user to login
        // as well.
        View tab = page(tradeTab(), 2, TradeRecordFragment.class);
        started();
        tab.findViewById(R.id.tv_sell).performClick();
        waitFor(() -> "请先登陆!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList(LoginActivity.class.getName()), started());
    }

    // ---- helpers ----

    private static void register(String name) {
        // Registers with the password pass123, which is what logIn is later given for this user.
        GetDataImpl.getInstance(RuntimeEnvironment.getApplication()).requestNormalRegisterUrl(name, "pass123", "default", "imei1", "", "", "");
    }

    /** Picks a state in the my-trades screen's popup. */
    private static void screen(View tab, int state) {
        // iv_switch opens the state popup, and the view with the given id inside it picks that
        // state.
        tab.findViewById(R.id.iv_switch).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(state).performClick();
    }

    /**
     * Returns the live record in the backend store, so tests can both change listings before a
     * screen loads and check what requests did to them.
     */
    private static JsonObject trade(String id) {
        return server.store().find("trades", "id", id);
    }

    private static DealDetailActivity detail(String id) {
        // Opens a listing's detail screen directly, using the same extras the hall sends plus type
        // 1.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DealDetailActivity.class);
        i.putExtra("id", id);
        i.putExtra("deal_type", DealDetailActivity.Deal_Selling);
        i.putExtra("type", 1);
        DealDetailActivity d = Robolectric.buildActivity(DealDetailActivity.class, i).setup().get();
        // An empty title means the listing request has not returned yet; callers get the activity
        // only once it is filled.
        waitFor(() -> text(d, R.id.text_info_title).length() > 0);
        return d;
    }

    /** The game and account picker, answered as the user picks. */
    private static void pickAccount(DealSellActivity sell, String game, String account) {
        sell.findViewById(R.id.select_game_root).performClick();
        // The picker is started for a result, so its intent comes from the for-result queue.
        Intent req = shadowOf(sell).getNextStartedActivityForResult().intent;
        DealSellSelectActivity select = Robolectric.buildActivity(DealSellSelectActivity.class, req).setup().get();
        RecyclerView games = select.findViewById(R.id.rv_game);
        // The game list loads asynchronously, and so does the account list once a game is picked.
        waitFor(() -> rowOf(games, game) != null);
        rowOf(games, game).performClick();
        RecyclerView accounts = select.findViewById(R.id.rv_xiaohao);
        waitFor(() -> rowOf(accounts, account) != null);
        rowOf(accounts, account).performClick();
        // Picking an account finishes the picker with a result, which is only delivered to the
        // form by the receiveResult call below.
        assertTrue(select.isFinishing());
        shadowOf(sell).receiveResult(req, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The form shows the chosen account, which proves the result was taken in.
        assertEquals(account, text(sell, R.id.show_xiaohao));
    }

    /** Types into the input dialog that a form row opens. */
    private static void input(DealSellActivity sell, int row, String content) {
        sell.findViewById(row).performClick();
        // The row click adds a dialog fragment; idling lets it attach so its view exists before it
        // is looked up by its class-name tag.
        ShadowLooper.idleMainLooper();
        Fragment f = sell.getSupportFragmentManager().findFragmentByTag(DialogDealSellInput.class.getName());
        ((TextView) f.getView().findViewById(R.id.edit_content)).setText(content);
        f.getView().findViewById(R.id.btn_confirm).performClick();
        // Idling after confirm lets the dialog close and the form show the entered text before the
        // caller goes on.
        ShadowLooper.idleMainLooper();
    }

    // a listing of aiqu001's 仙途问道 account for 100, titled, with three photos
    private DealSellActivity filledListing() throws Exception {
        // Builds a sell form filled in enough to pass its checks, used by both tests that submit a
        // listing.
        DealSellActivity sell = Robolectric.buildActivity(DealSellActivity.class).setup().get();
        pickAccount(sell, "仙途问道", "aiqu001_2");
        ((TextView) sell.findViewById(R.id.input_zone)).setText("仙途1服");
        ((TextView) sell.findViewById(R.id.input_price)).setText("100");
        input(sell, R.id.title_root, "仙途问道 满级号 全套法宝");
        pickPhotos(sell, 3);
        return sell;
    }

    /** Answers the image picker with n pictures. */
    private static void pickPhotos(DealSellActivity sell, int n) throws Exception {
        RecyclerView photos = sell.findViewById(R.id.recycler_photo);
        // The first cell of the photo list is the one clicked to pick images, so the picker is
        // opened from there.
        photos.getChildAt(0).findViewById(R.id.image_photo).performClick();
        Intent req = shadowOf(sell).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each picture is a real PNG file of 64 by 48 pixels in the temp directory, so the
            // form can read and upload actual image data.
            File f = File.createTempFile("shot", ".png");
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
            paths.add(f.getPath());
        }
        // The paths go back under the select_result extra with RESULT_OK, the form in which the
        // form expects the picker's answer.
        shadowOf(sell).receiveResult(req, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /**
     * Walks the SMS records in store order and keeps overwriting the match, so it returns the
     * newest code for the phone, or null if none was sent; with codes A then B stored for one
     * phone it returns B.
     */
    private static String lastCode(String phone) {
        String code = null;
        for (JsonElement e : server.store().list("sms")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) code = e.getAsJsonObject().get("code").getAsString();
        }
        return code;
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at the lookup itself.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row of a list that shows text, or null. */
    static View rowOf(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        return null;
    }

    /** Clicks the view under root that shows text. */
    static void click(View root, String text) {
        View v = find(root, text);
        // Fails with the missing text instead of leaving a null click to throw later.
        if (v == null) throw new AssertionError("no " + text);
        v.performClick();
        // Idling after the click lets dialogs and posted work from the click run before the next
        // step.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * exact, whole-text match.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Returns the first view in depth-first order that is an instance of the type, the root
     * included; with one EditText in a dialog this finds its code field.
     */
    static View find(View v, Class<?> type) {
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
