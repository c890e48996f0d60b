/*
 * Drives the rebate screens end to end under Robolectric against the backend server from
 * BackendTestCase, checking on-screen text, toasts and the applications the server keeps in its
 * "rebates" list. Every test except the logged-out one calls login first. Tests build activities
 * directly and use waitFor to hold until asynchronous loads fill the lists. The form helper opens
 * the apply screen from the first rebatable row. The last helper reads the newest stored
 * application, so a test that submits and then calls last relies on submission appending to that
 * list. One test also swaps a list route on the shared server and puts the old handler back in a
 * finally block.
 */
package com.box.aiqu.rebate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import backend.BackendServer;
import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.function.rebate.RebateActivity;
import com.box.aiqu.activity.function.rebate.RebateDetailActivity;
import com.box.aiqu.activity.function.rebate.RebateGuideActivity;
import com.box.aiqu.activity.function.rebate.RebateInfoActivity;
import com.box.aiqu.activity.function.rebate.RebateRecordActivity;
import com.box.aiqu.util.Util;
import com.box.aiqu.voucher.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static com.box.aiqu.voucher.Screens.count;
import static com.box.aiqu.voucher.Screens.login;
import static com.box.aiqu.voucher.Screens.row;
import static com.box.aiqu.voucher.Screens.started;
import static com.box.aiqu.voucher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rebate: rebatable games, the apply form, records and cancelling, guide. */
@RunWith(RobolectricTestRunner.class)
public class RebateJobsTest extends BackendTestCase {

    @Test
    public void fanLiLinkListsWhatTheUsersRechargesAllow() {
        login();
        // A bare activity is the source of the URL-scheme jump; its next started intent is then
        // used to build RebateActivity, so the screen receives whatever extras the link produced.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Util.skipUrlScheme(from, "FanLi", "");
        RebateActivity a = Robolectric.buildActivity(RebateActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_rebate);
        // The logged-in user's recharges yield two rebatable rows, 128 first and 648 second; the
        // later asserts depend on that order.
        waitFor(() -> count(rv) == 2);
        assertEquals("游戏：剑影江湖", text(row(rv, 0), R.id.text_rebate_game_name));
        assertEquals("金额:128", text(row(rv, 0), R.id.text_rebate_money));
        assertEquals("充值时间:2024-06-01", text(row(rv, 0), R.id.text_rebate_time));
        assertEquals("金额:648", text(row(rv, 1), R.id.text_rebate_money));
    }

    @Test
    public void loggedOutUserHasNothingToApplyFor() {
        // No login here, so the screen loads with no user.
        RebateActivity a = Robolectric.buildActivity(RebateActivity.class).setup().get();
        waitFor(() -> {
            // Idling inside the condition advances the main looper on every check; without it the
            // empty view may never be inflated and findViewById stays null.
            Screens.idle();
            return a.findViewById(R.id.tv_no_data) != null;
        });
        assertEquals("您还没有可申请的返利~", text(a, R.id.tv_no_data));
        // The empty message replaces rows rather than sitting beside them, so the adapter must
        // hold no data.
        assertEquals(0, count(a.findViewById(R.id.recycler_rebate)));
    }

    @Test
    public void applyingSubmitsTheFormAndUsesUpTheAmount() {
        login();
        RebateInfoActivity form = form();
        // The form opened from row 0 belongs to the 128 recharge, so game name and server zone
        // come prefilled from that row.
        assertEquals("剑影江湖", text(form, R.id.tv_game_name));
        assertEquals("双线188服", ((EditText) form.findViewById(R.id.rebate_info_zone)).getText().toString());
        ((EditText) form.findViewById(R.id.rebate_info_beizhu)).setText("要道具礼包");
        form.findViewById(R.id.button_rebate_commit).performClick();
        waitFor(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit shows the review toast and closes the form.
        assertTrue(form.isFinishing());

        JsonObject f = last();
        // A fresh application is stored with status "0", which the detail screen shows as pending
        // in the records test.
        assertEquals("0", f.get("status").getAsString());
        assertEquals("128", f.get("money").getAsString());
        assertEquals("剑心", f.get("rolename").getAsString());
        assertEquals("要道具礼包", f.get("ext").getAsString());
        // A new rebate screen lists only the 648 row, showing that the 128 recharge is used up
        // once applied for.
        RebateActivity again = Robolectric.buildActivity(RebateActivity.class).setup().get();
        RecyclerView rv = again.findViewById(R.id.recycler_rebate);
        waitFor(() -> count(rv) == 1);
        assertEquals("金额:648", text(row(rv, 0), R.id.text_rebate_money));
    }

    @Test
    public void emptyServerOrRoleShowsTheFormsMessageAndSendsNothing() {
        login();
        RebateInfoActivity form = form();
        // The stored count is taken before any tap so the final assert can show the blocked
        // submits sent nothing.
        int before = server.store().list("rebates").size();
        EditText zone = form.findViewById(R.id.rebate_info_zone);
        EditText role = form.findViewById(R.id.rebate_info_role_name);
        zone.setText("");
        form.findViewById(R.id.button_rebate_commit).performClick();
        // Checked straight after the click with no wait, so the empty-zone check runs before any
        // request is made.
        assertEquals("区服信息为空", ShadowToast.getTextOfLatestToast());
        // The zone is refilled so the next click gets past the zone check and reaches the role
        // check.
        zone.setText("双线188服");
        role.setText("");
        form.findViewById(R.id.button_rebate_commit).performClick();
        assertEquals("角色名为空", ShadowToast.getTextOfLatestToast());

        // The recharge control refills the role name from the server; waiting for it shows this
        // request also leaves the rebates list untouched.
        form.findViewById(R.id.rebate_info_recharge).performClick();
        waitFor(() -> "剑心".equals(role.getText().toString()));
        assertEquals(before, server.store().list("rebates").size());
    }

    @Test
    public void recordsShowTheApplicationWhichCanBeCancelledOnce() {
        login();
        form().findViewById(R.id.button_rebate_commit).performClick();
        // Waits until the submit has stored a pending application before opening the records
        // screen.
        waitFor(() -> last().get("status").getAsString().equals("0"));

        RebateRecordActivity records = Robolectric.buildActivity(RebateRecordActivity.class).setup().get();
        RecyclerView rv = records.findViewById(R.id.recycler_rebate_record);
        // Two records are listed and the new application is expected in row 0.
        waitFor(() -> count(rv) == 2);
        assertEquals("剑影江湖", text(row(rv, 0), R.id.text_rebate_game_name));
        assertEquals("申请金额:128元", text(row(rv, 0), R.id.text_rebate_money));
        // The copy icon on a record row opens the detail screen.
        row(rv, 0).findViewById(R.id.iv_copy).performClick();
        assertEquals(RebateDetailActivity.class.getName(), started(records));

        RebateDetailActivity detail = Robolectric.buildActivity(RebateDetailActivity.class).setup().get();
        assertEquals("待处理", text(detail, R.id.tv_state));
        detail.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling moves the stored application from "0" to "-2".
        assertEquals("-2", last().get("status").getAsString());

        // the stale screen's second tap: refused, nothing shown, the state stays
        ShadowToast.reset();
        // Idling lets posted work finish before the second tap on the already-cancelled detail
        // screen.
        Screens.idle();
        detail.findViewById(R.id.btn_cancel).performClick();
        ActivityController<RebateRecordActivity> shown = Robolectric.buildActivity(RebateRecordActivity.class).setup();
        RebateRecordActivity again = shown.get();
        RecyclerView rv2 = again.findViewById(R.id.recycler_rebate_record);
        waitFor(() -> count(rv2) == 2);
        // The refused second cancel leaves no toast and the stored status stays "-2".
        assertNull(ShadowToast.getLatestToast());
        assertEquals("-2", last().get("status").getAsString());
        row(rv2, 0).findViewById(R.id.iv_copy).performClick();
        RebateDetailActivity cancelled = Robolectric.buildActivity(RebateDetailActivity.class).setup().get();
        assertEquals("撤销", text(cancelled, R.id.tv_state));
        // A cancelled application shows its cancelled state and offers resubmission on the same
        // button.
        assertEquals("重新提交", text(cancelled, R.id.btn_cancel));

        // a reload answered "-1" takes the shown rows away
        Map<String, BackendServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        BackendServer.Handler list = routes.get("gm/listfanli");
        // The reply carries one row but code "-1", so the test shows the code, not the data,
        // decides what is displayed.
        JsonArray one = new JsonArray();
        one.add(new JsonObject());
        server.route("gm/listFanli", r -> BackendServer.abc("-1", "", one));
        try {
            // Pausing and resuming the records screen makes it reload its list from the swapped
            // route.
            shown.pause().resume();
            waitFor(() -> count(rv2) == 0);
            assertNull(row(rv2, 0));
        } finally {
            // The server is shared through a static field, so the handler is put back even if an
            // assert fails, leaving later tests the normal route.
            server.route("gm/listFanli", list);
        }
    }

    @Test
    public void guideOpensFromTheRebateScreenWithItsQuestions() {
        login();
        RebateActivity a = Robolectric.buildActivity(RebateActivity.class).setup().get();
        // The question area on the rebate screen starts the guide.
        a.findViewById(R.id.ll_question).performClick();
        Intent guide = shadowOf(a).getNextStartedActivity();
        assertEquals(RebateGuideActivity.class.getName(), guide.getComponent().getClassName());
        RebateGuideActivity g = Robolectric.buildActivity(RebateGuideActivity.class, guide).setup().get();
        ExpandableListView list = g.findViewById(R.id.elv_guide);
        // The guide list holds seven question groups.
        assertEquals(7, list.getExpandableListAdapter().getGroupCount());
        assertEquals("返利指南", text(g, R.id.toolbar_title));
    }

    // The apply form, opened from the first row of the rebate screen
    private RebateInfoActivity form() {
        RebateActivity a = Robolectric.buildActivity(RebateActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_rebate);
        waitFor(() -> count(rv) == 2);
        // Applying from row 0 starts RebateInfoActivity, and the started intent is reused so the
        // form gets the row's extras.
        row(rv, 0).findViewById(R.id.button_rebate_apply).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(RebateInfoActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(RebateInfoActivity.class, i).setup().get();
    }

    private static JsonObject last() {
        // Takes the element at size minus one, the newest application; an empty list makes the
        // index -1 and the call throws.
        return server.store().list("rebates").get(server.store().list("rebates").size() - 1).getAsJsonObject();
    }
}
