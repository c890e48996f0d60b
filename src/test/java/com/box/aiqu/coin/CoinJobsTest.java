/*
 * Drives the platform-coin, balance, gold-coin, month-card, VIP and lottery screens under
 * Robolectric against the backend that BackendTestCase provides, and checks both what the screens
 * show and what the server's store records. Every test logs in, builds an activity, waits with
 * waitFor until its asynchronous loads (balances, pay-way lists) have settled, clicks through one
 * flow, and then asserts toasts together with fields of user 10001 such as ptb, cash, goldcoin and
 * the orders list. An Alipay payment counts as paid only when paidNext queues a result before the
 * click that starts it. The private helpers at the end read the store and find dialog buttons by
 * their text.
 */
package com.box.aiqu.coin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.function.PtbCoinCash.BuyCashActivity;
import com.box.aiqu.activity.function.PtbCoinCash.CashExchangeActivity;
import com.box.aiqu.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.aiqu.activity.function.PtbCoinCash.JZWebPayActivity;
import com.box.aiqu.activity.function.PtbCoinCash.LotteryActivity;
import com.box.aiqu.activity.function.PtbCoinCash.PtbActivity;
import com.box.aiqu.activity.function.dedution.DeductionRecordActivity;
import com.box.aiqu.activity.function.mouthcard.MouthCardActivity;
import com.box.aiqu.activity.function.mouthcard.MouthCardSearchActivity;
import com.box.aiqu.ui.VIPActivity;
import com.box.aiqu.util.Util;
import com.box.aiqu.voucher.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static com.box.aiqu.voucher.Screens.count;
import static com.box.aiqu.voucher.Screens.login;
import static com.box.aiqu.voucher.Screens.row;
import static com.box.aiqu.voucher.Screens.started;
import static com.box.aiqu.voucher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Platform coin, recharge and pay, exchanges, month card and lottery, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest extends BackendTestCase {

    /**
     * ptb() waits until the balance reads 100, so a paid recharge of 10 should bring it to 110.
     * The test waits on the balance text because the credit and the refresh both arrive
     * asynchronously.
     */
    @Test
    public void ptbRechargePaidThroughAlipayRaisesTheBalance() {
        login();
        PtbActivity a = ptb();
        ((EditText) a.findViewById(R.id.ptb_et)).setText("10");
        // This must come before the click, because the queued result answers the payment that the
        // click starts.
        paidNext();
        a.findViewById(R.id.ptb_btn_charge).performClick();
        waitFor(() -> "110".equals(text(a, R.id.tv_ptb_content)));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("110", user("ptb"));
        // Exactly one order exists, and it is marked paid.
        assertEquals(1, paidOrders());
    }

    /**
     * Four attempts are made and none of them credits anything. A zero amount is refused by the
     * screen itself, and the three attempts with a non-zero amount leave three unpaid orders
     * between them, which the asserts at the end check.
     */
    @Test
    public void unpaidOrZeroRechargesCreditNothing() throws Exception {
        login();
        PtbActivity a = ptb();
        RecyclerView ways = a.findViewById(R.id.rv_payway);
        EditText amount = a.findViewById(R.id.ptb_et);

        // The amount 0 is refused with a toast asking for a valid recharge amount.
        amount.setText("0");
        a.findViewById(R.id.ptb_btn_charge).performClick();
        waitFor(() -> "请输入正确的充值金额".equals(ShadowToast.getTextOfLatestToast()));

        amount.setText("10");
        // No paidNext is queued here, so the Alipay result reads as a failure.
        a.findViewById(R.id.ptb_btn_charge).performClick();     // Alipay app: cancelled
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        row(ways, 2).performClick();                           // WeChat app: not installed
        a.findViewById(R.id.ptb_btn_charge).performClick();
        waitFor(() -> "请安装微信后在进行支付".equals(ShadowToast.getTextOfLatestToast()));

        row(ways, 4).performClick();                           // the H5 cashier
        a.findViewById(R.id.ptb_btn_charge).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity on the
        // next line can still take it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(a).getNextStartedActivity();
        assertEquals(JZWebPayActivity.class.getName(), cashier.getComponent().getClassName());
        JZWebPayActivity web = Robolectric.buildActivity(JZWebPayActivity.class, cashier).setup().get();
        WebView page = web.findViewById(R.id.JzWeb);
        String url = shadowOf(page).getLastLoadedUrl();
        // The cashier page is the server address from the aiqu.server system property, followed by
        // pay/cashier?order=.
        assertTrue(url, url.startsWith(System.getProperty("aiqu.server") + "pay/cashier?order="));

        // a link from the page's script opens in the page; back returns to the cashier, other keys do nothing
        Object bridge = shadowOf(page).getJavascriptInterface("JsBridge");
        // The bridge method is called by name through reflection, on a thread of its own as a page
        // script would call it. Any work it posts to the main thread only runs after the join, in
        // the idle call below.
        Thread script = new Thread(() -> ReflectionHelpers.callInstanceMethod(bridge, "onGameClick",
                ReflectionHelpers.ClassParameter.from(String.class, "https://pay.example/result"),
                ReflectionHelpers.ClassParameter.from(String.class, "")));
        script.start();
        script.join();
        Screens.idle();
        assertEquals("https://pay.example/result", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).setCanGoBack(true); // a real web view keeps the cashier in its history
        // The volume key must be ignored. Back, with canGoBack set to true, must call goBack
        // exactly once and leave the activity running.
        web.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        web.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());

        // All three orders stay unpaid, and the balance is still the starting 100.
        assertEquals(3, server.store().list("orders").size());
        assertEquals(0, paidOrders());
        assertEquals("100", user("ptb"));
        a.finish();
    }

    /**
     * BuyCashActivity is ready once five pay ways are listed and the balance reads ¥0. The tv_100
     * preset selects an amount of 100, and the paid purchase then sets cash to 100.
     */
    @Test
    public void firstRechargeBuysBalanceWhenPaid() {
        login();
        ActivityController<BuyCashActivity> c = Robolectric.buildActivity(BuyCashActivity.class).setup();
        BuyCashActivity a = c.get();
        waitFor(() -> count(a.findViewById(R.id.rv_payway)) == 5 && text(a, R.id.tv_state).equals("¥0"));
        a.findViewById(R.id.tv_100).performClick();
        Screens.idle();
        paidNext();
        a.findViewById(R.id.btn_charge).performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100", user("cash"));

        // Pausing and resuming makes the screen read its balance again, so the label changes from
        // ¥0 to ¥100 without building a new activity.
        c.pause().resume();
        waitFor(() -> text(a, R.id.tv_state).equals("¥100"));
    }

    /**
     * "." cannot be read as a number, so the screen refuses it before any request is sent. No
     * order is stored.
     */
    @Test
    public void aBalanceAmountThatIsNoNumberIsRefused() {
        login();
        BuyCashActivity a = Robolectric.buildActivity(BuyCashActivity.class).setup().get();
        waitFor(() -> count(a.findViewById(R.id.rv_payway)) == 5 && text(a, R.id.tv_state).equals("¥0"));
        ((EditText) a.findViewById(R.id.et_cash)).setText(".");
        a.findViewById(R.id.btn_charge).performClick();
        // No waitFor is used here, which shows that the refusal happens synchronously in the
        // click.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().list("orders").size());
    }

    /**
     * The test writes a cash balance of 50 into the store before the screen opens. Entering 100
     * ptb shows a price of 10.0 (one tenth), so the exchange moves cash from 50 to 40 and ptb from
     * 100 to 200.
     */
    @Test
    public void balanceBuysPtbAndGoldBuysVouchers() {
        login();
        server.store().user("10001").addProperty("cash", "50");
        CashExchangeActivity cash = Robolectric.buildActivity(CashExchangeActivity.class).setup().get();
        waitFor(() -> text(cash, R.id.tv_cash_content).equals("￥50"));
        ((EditText) cash.findViewById(R.id.et_money)).setText("100");
        assertEquals("10.0", text(cash, R.id.tv_ptb));
        ((EditText) cash.findViewById(R.id.et_pwd)).setText("123456");
        cash.findViewById(R.id.btn_exchange).performClick();
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("40", user("cash"));
        assertEquals("200", user("ptb"));

        // Two units of gold exchange take goldcoin from 500 to 300, which is 100 gold per unit.
        // Afterwards the deduction record lists two vouchers, and the first one is for the first
        // game.
        CoinExchangeActivity gold = coins();
        ((EditText) gold.findViewById(R.id.rl_goldcoin_et_ptb)).setText("2");
        gold.findViewById(R.id.ptb_btn_charge).performClick();
        waitFor(() -> "兑换成功，代金券已发放".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("300", user("goldcoin"));
        RecyclerView mine = Robolectric.buildActivity(DeductionRecordActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> count(mine) == 2);
        assertEquals("剑影江湖", text(row(mine, 0), R.id.deduction_gamename));
    }

    /**
     * Two refusals are checked. Cash is 0, so the server refuses 100 ptb (the toast arrives
     * asynchronously). Gold is refused on the screen itself: at 100 gold per unit, as seen above,
     * 6 units would need 600 gold while the user holds 500.
     */
    @Test
    public void exchangesBeyondTheBalanceOrGoldAreRefused() {
        login();
        CashExchangeActivity cash = Robolectric.buildActivity(CashExchangeActivity.class).setup().get();
        waitFor(() -> text(cash, R.id.tv_cash_content).equals("￥0"));
        ((EditText) cash.findViewById(R.id.et_money)).setText("100");
        ((EditText) cash.findViewById(R.id.et_pwd)).setText("123456");
        cash.findViewById(R.id.btn_exchange).performClick();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100", user("ptb"));

        CoinExchangeActivity gold = coins();
        ((EditText) gold.findViewById(R.id.rl_goldcoin_et_ptb)).setText("6");
        gold.findViewById(R.id.ptb_btn_charge).performClick();
        assertEquals("你的金币不足，请确定兑换数量", ShadowToast.getTextOfLatestToast());
        assertEquals("500", user("goldcoin"));
    }

    /**
     * The month-card screen receives the user id through the uid extra and starts with no card.
     * Paying opens a dialog whose confirm button is clicked. Once the card is bought, a daily
     * voucher can be claimed once, which leaves 29 of the 30 in the period. A second claim on the
     * same day is refused.
     */
    @Test
    public void monthCardBoughtThenItsDailyVoucherClaimedOnce() {
        login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MouthCardActivity.class).putExtra("uid", "10001");
        ActivityController<MouthCardActivity> c = Robolectric.buildActivity(MouthCardActivity.class, i).setup();
        MouthCardActivity a = c.get();
        waitFor(() -> text(a, R.id.tv_time).equals("未开通月卡"));

        a.findViewById(R.id.btn_pay).performClick();
        // The title and the button of the dialog carry the same text, and lastWithText returns the
        // later view, which is the button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && lastWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认支付") != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        paidNext();
        lastWithText(pay.getWindow().getDecorView(), "确认支付").performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The expiry is stored in Unix seconds, so the current time in milliseconds is divided by
        // 1000 before comparing.
        assertTrue(server.store().user("10001").get("monthcard_expiry_time").getAsLong() > System.currentTimeMillis() / 1000);

        // The card state is read again on resume, which shows the remaining count of 30.
        c.pause().resume();
        waitFor(() -> text(a, R.id.tv_shengyu).equals("本期剩余：30"));
        a.findViewById(R.id.btn_get_coin).performClick();
        waitFor(() -> "今日领取成功".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.btn_get_coin).performClick();
        waitFor(() -> "今日已领取，请明天再来".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("29", user("monthcard_surplus_number"));

        a.findViewById(R.id.btn_look).performClick();
        // btn_look must start MouthCardSearchActivity. The search activity is then built
        // separately, and searching for part of a name finds exactly one game.
        assertEquals(MouthCardSearchActivity.class.getName(), started(a));
        MouthCardSearchActivity s = Robolectric.buildActivity(MouthCardSearchActivity.class).setup().get();
        ((EditText) s.findViewById(R.id.et_charge_title)).setText("龙城");
        s.findViewById(R.id.tv_search).performClick();
        RecyclerView rv = s.findViewById(R.id.rlv_search_content);
        waitFor(() -> count(rv) == 1);
        assertEquals("龙城霸业", text(row(rv, 0), R.id.tv_game_name));
    }

    /**
     * The test removes every pay way from the store before the VIP screen opens, and checks that
     * the screen still opens with an empty grid.
     */
    @Test
    public void vipScreenOpensWhenThereIsNoPayWay() throws Exception {
        login();
        JsonArray ways = server.store().list("payways");
        while (ways.size() > 0) ways.remove(0);
        VIPActivity a = Robolectric.buildActivity(VIPActivity.class).setup().get();
        // There is nothing to wait for except an empty list, so the main looper is drained once
        // instead of waiting on a condition.
        drainMainLooper();
        assertEquals(0, ((GridView) a.findViewById(R.id.pay_rv)).getAdapter().getCount());
    }

    /**
     * The VIP screen lists five ways. For each of the two ways tried, the progress dialog must be
     * showing right after the click and must close once the order request fails. No orders are
     * stored.
     */
    @Test
    public void aFailedVipOrderClosesItsProgress() {
        login();
        VIPActivity a = Robolectric.buildActivity(VIPActivity.class).setup().get();
        GridView ways = a.findViewById(R.id.pay_rv);
        waitFor(() -> ways.getAdapter().getCount() == 5);
        // the stand-in makes no VIP orders, so each one fails
        for (int way : new int[]{2, 4}) {                      // WeChat app, the H5 cashier
            // performItemClick selects the pay way at that position. The null view is acceptable
            // for this click.
            ways.performItemClick(null, way, way);
            a.findViewById(R.id.ptb_btn_charge).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            waitFor(() -> !progress.isShowing());
        }
        assertEquals(0, server.store().list("orders").size());
    }

    /**
     * A CoinAward link starts LotteryActivity. Its web view loads GoldBox/draw/index for user
     * aiqu001, and the address carries a sign parameter.
     */
    @Test
    public void coinAwardLinkOpensTheLotteryPageOfTheUser() {
        login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Util.skipUrlScheme(from, "CoinAward", "");
        Intent lottery = shadowOf(from).getNextStartedActivity();
        assertEquals(LotteryActivity.class.getName(), lottery.getComponent().getClassName());
        LotteryActivity a = Robolectric.buildActivity(LotteryActivity.class, lottery).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.wv_lottery)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("aiqu.server") + "GoldBox/draw/index?username=aiqu001&"));
        assertTrue(url, url.contains("&sign="));
    }

    /**
     * Waits until the balance reads 100 and all five pay ways are listed. The row indexes 2 and 4
     * used by the tests above depend on this list being complete.
     */
    private PtbActivity ptb() {
        PtbActivity a = Robolectric.buildActivity(PtbActivity.class).setup().get();
        waitFor(() -> "100".equals(text(a, R.id.tv_ptb_content)) && count(a.findViewById(R.id.rv_payway)) == 5);
        return a;
    }

    /**
     * Waits until the gold balance reads 500 and the exchange spinner holds seven choices.
     */
    private CoinExchangeActivity coins() {
        CoinExchangeActivity a = Robolectric.buildActivity(CoinExchangeActivity.class).setup().get();
        waitFor(() -> "500".equals(text(a, R.id.tv_goldcoin_content))
                && ((Spinner) a.findViewById(R.id.exchange_spinner)).getAdapter().getCount() == 7);
        return a;
    }

    // The next Alipay payment is answered as paid (only a test may do this)
    private static void paidNext() {
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "");
        paid.put("memo", "");
        // Only the next PayTask result is set, so every test that needs a paid payment calls this
        // again before its own click.
        PayTask.setNextResult(paid);
    }

    // The dialog's button, below its title of the same text
    private static View lastWithText(View v, String text) {
        // This is a depth-first walk that checks a view before its children. Each later match
        // replaces an earlier one, so the last matching view in tree order is returned, or null if
        // none matches.
        View found = v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = lastWithText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) found = t;
            }
        }
        return found;
    }

    /**
     * Counts the orders whose paid field is true. It reads the store directly, not the screen.
     */
    private static int paidOrders() {
        int n = 0;
        for (JsonElement e : server.store().list("orders")) n += e.getAsJsonObject().get("paid").getAsBoolean() ? 1 : 0;
        return n;
    }

    /**
     * Reads one field of user 10001 as a string, the same id the month-card test passes as uid.
     */
    private static String user(String k) {
        return str(server.store().user("10001"), k);
    }

    private static String str(JsonElement o, String k) {
        return ((JsonObject) o).get(k).getAsString();
    }
}
