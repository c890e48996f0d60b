/*
 * Drives the task centre, daily sign-in, task lists, try-play tasks and red packets under
 * Robolectric against the BackendTestCase server. Tests check screen text and toasts against the
 * record of user "10001" in the server store. Unlike the rebate tests, this class defines its own
 * helpers. login calls the network layer directly and copies the result into AppService and
 * SaveUserInfoManager. count reads the quick adapter's data, and row idles the main looper before
 * looking up a view holder. find and withText search a view tree depth first for a dialog's
 * controls. Gold is read from the store and sign-ins are written into it, so asserts compare the
 * screen with server state. settle runs after each test to flush posted work.
 */
package com.box.aiqu.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.function.RedPacket.AllRedPacketActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.task.DailyTaskActivity;
import com.box.aiqu.activity.task.SignActivity;
import com.box.aiqu.activity.task.TaskActivity;
import com.box.aiqu.activity.task.TaskDetailActivity;
import com.box.aiqu.activity.task.TaskTryActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Task centre, sign-in, task lists, try-play and red packets, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest extends BackendTestCase {

    @Test
    public void taskCentreShowsGoldAndStatesAndRedeemsAGiftCode() {
        login();
        // Today's sign-in is planted before the screen is built, so the centre loads it as done.
        signedToday();
        TaskActivity a = Robolectric.buildActivity(TaskActivity.class).setup().get();
        TextView gold = a.findViewById(R.id.taskcenter_tv_goidnum);
        TextView qd = a.findViewById(R.id.taskcenter_tv_qd_finish);
        TextView task = a.findViewById(R.id.taskcenter_tv_task_finish);
        // Gold and sign-in state are awaited together because both arrive asynchronously; the task
        // state is asserted once they show.
        waitFor(() -> "500".equals(gold.getText().toString()) && "已完成".equals(qd.getText().toString()));
        assertEquals("未完成", task.getText().toString());

        // This tile opens the gift-code dialog; its input and its button are found by type and by
        // label because the dialog's views have no known ids here.
        a.findViewById(R.id.rl_5).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), EditText.class).setText("AIQU2020");
        withText(d.getWindow().getDecorView(), "兑换").performClick();
        // Redeeming the code raises gold from 500 to 600.
        waitFor(() -> "600".equals(gold.getText().toString()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        // With a user logged in, the sign tile opens SignActivity.
        a.findViewById(R.id.taskcenter_rl_qd).performClick();
        assertEquals(SignActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taskCentreNeedsLoginAndRefusesAnEmptyGiftCode() {
        TaskActivity a = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // Logged out, gold shows "0" and the sign tile sends the user to LoginActivity instead.
        assertEquals("0", ((TextView) a.findViewById(R.id.taskcenter_tv_goidnum)).getText().toString());
        a.findViewById(R.id.taskcenter_rl_qd).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login();
        // Login happens after the screen was built; idling lets pending work run before the dialog
        // is opened.
        idle();
        a.findViewById(R.id.rl_5).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        withText(d.getWindow().getDecorView(), "兑换").performClick();
        // The empty-code check runs on the click itself, so the toast is asserted without waiting.
        assertEquals("兑换码为空", ShadowToast.getTextOfLatestToast());
        // Gold on the server is unchanged at 500.
        assertEquals(500, gold());
    }

    @Test
    public void signingInAddsGoldOnce() {
        login();
        SignActivity s = Robolectric.buildActivity(SignActivity.class).setup().get();
        TextView tip = s.findViewById(R.id.tv_tip);
        TextView gold = s.findViewById(R.id.tv_gold);
        View sign = s.findViewById(R.id.iv_sign);
        // Before signing, the tip offers +5 and gold is 500.
        waitFor(() -> "今日+5".equals(tip.getText().toString()) && "500".equals(gold.getText().toString()));

        sign.performClick();
        waitFor(() -> "签到成功，获得5金币".equals(ShadowToast.getTextOfLatestToast()));
        ViewGroup days = s.findViewById(R.id.ll);
        // The child at index 6 of the day row becomes selected once the sign-in succeeds.
        waitFor(() -> days.getChildAt(6).findViewById(R.id.iv).isSelected());
        assertEquals(true, sign.isSelected());
        // Refresh reloads gold: 500 plus the 5 from signing gives 505.
        s.findViewById(R.id.iv_refresh).performClick();
        waitFor(() -> "505".equals(gold.getText().toString()));
        assertEquals(505, gold());
    }

    @Test
    public void secondSignInTheSameDayIsRefused() {
        login();
        SignActivity s = Robolectric.buildActivity(SignActivity.class).setup().get();
        TextView tip = s.findViewById(R.id.tv_tip);
        waitFor(() -> "今日+5".equals(tip.getText().toString()));
        // Today's sign-in is planted after the screen loaded, so the screen still offers signing
        // but the server refuses it.
        signedToday();

        s.findViewById(R.id.iv_sign).performClick();
        waitFor(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500, gold());
    }

    @Test
    public void newUserTaskRewardIsTaken() {
        login();
        // Type 1 opens the new-user list, which has four tasks.
        DailyTaskActivity a = dailyTasks(1);
        RecyclerView rv = a.findViewById(R.id.task_recyclerView);
        waitFor(() -> count(rv) == 4);
        assertEquals("新手任务", ((TextView) a.findViewById(R.id.navigation_title)).getText().toString());
        TextView state = row(rv, 0).findViewById(R.id.taskitem_tv_state);
        assertEquals("绑定手机", ((TextView) row(rv, 0).findViewById(R.id.taskitem_tv_title)).getText().toString());
        assertEquals("领取", state.getText().toString());

        // Tapping the state label claims the reward: 500 plus 50 gives 550, and the row then reads
        // as claimed.
        state.performClick();
        waitFor(() -> "领取成功，获得50金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已领取", ((TextView) row(rv, 0).findViewById(R.id.taskitem_tv_state)).getText().toString());
        assertEquals(550, gold());
    }

    @Test
    public void rewardTakenTwiceIsRefused() {
        login();
        RecyclerView first = dailyTasks(1).findViewById(R.id.task_recyclerView);
        // Both lists load before either claim, so the second still shows the reward as claimable.
        RecyclerView second = dailyTasks(1).findViewById(R.id.task_recyclerView);
        waitFor(() -> count(first) == 4 && count(second) == 4);

        row(first, 0).findViewById(R.id.taskitem_tv_state).performClick();
        waitFor(() -> gold() == 550);
        // The stale second screen's claim is refused by the server and gold stays 550.
        row(second, 0).findViewById(R.id.taskitem_tv_state).performClick();
        waitFor(() -> "该奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(550, gold());
    }

    @Test
    public void tryPlayTaskIsAcceptedAndItsRewardTaken() throws Exception {
        login();
        TaskActivity centre = Robolectric.buildActivity(TaskActivity.class).setup().get();
        centre.findViewById(R.id.taskcenter_try_task).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(TaskTryActivity.class.getName(), next.getComponent().getClassName());

        TaskTryActivity list = Robolectric.buildActivity(TaskTryActivity.class, next).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> count(rv) == 2);
        assertEquals("剑影江湖", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping a try-play row opens its detail screen.
        row(rv, 0).performClick();
        next = shadowOf(list).getNextStartedActivity();

        ActivityController<TaskDetailActivity> c = Robolectric.buildActivity(TaskDetailActivity.class, next).setup();
        TextView get = c.get().findViewById(R.id.tv_get);
        waitFor(() -> "领取任务".equals(get.getText().toString()));
        // Accepting the task moves the button to in-progress after the reload.
        get.performClick();
        waitFor(() -> "领取成功，快去完成任务吧".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "进行中".equals(get.getText().toString()));
        drainMainLooper(); // the reload after accepting lands first

        // the game reports the task done
        server.store().find("trialLog", "tid", "1").addProperty("state", "1");
        // Pausing and resuming reloads the detail, which now offers the reward.
        c.pause().resume();
        waitFor(() -> "领取奖励".equals(get.getText().toString()));
        get.performClick();
        waitFor(() -> "领取成功，获得200金币".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "已完成".equals(get.getText().toString()));
        // The reward adds 200: 500 plus 200 gives 700.
        assertEquals(700, gold());
    }

    @Test
    public void redPacketIsTakenFromTheTaskCentre() {
        login();
        TaskActivity centre = Robolectric.buildActivity(TaskActivity.class).setup().get();
        centre.findViewById(R.id.rl_make_money).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(AllRedPacketActivity.class.getName(), next.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(AllRedPacketActivity.class, next).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // The packet starts with 0 of 50 shares taken.
        waitFor(() -> count(rv) == 1 && "已领取:0/50".equals(((TextView) row(rv, 0).findViewById(R.id.tvRemainPack)).getText().toString()));
        assertEquals("抢红包", ((TextView) row(rv, 0).findViewById(R.id.tvState)).getText().toString());

        // Tapping the row takes a share, opens a record dialog with one entry and sets the user's
        // cash to "2.00".
        row(rv, 0).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("领取记录", shadowOf(d).getTitle().toString());
        assertEquals(1, count(find(d.getWindow().getDecorView(), RecyclerView.class)));
        assertEquals("2.00", server.store().user("10001").get("cash").getAsString());
        waitFor(() -> "已领取:1/50".equals(((TextView) row(rv, 0).findViewById(R.id.tvRemainPack)).getText().toString()));

        // a running packet whose shares are all taken shows as sold out
        server.store().find("redPackets", "id", "1").addProperty("quantity", "1");
        Activity again = Robolectric.buildActivity(AllRedPacketActivity.class, next).setup().get();
        RecyclerView soldOut = again.findViewById(R.id.rv);
        waitFor(() -> count(soldOut) == 1 && "已领取:1/1".equals(((TextView) row(soldOut, 0).findViewById(R.id.tvRemainPack)).getText().toString()));
        assertEquals("已抢完", ((TextView) row(soldOut, 0).findViewById(R.id.tvState)).getText().toString());
        assertEquals(View.VISIBLE, row(soldOut, 0).findViewById(R.id.cover).getVisibility());
    }

    // ---- helpers ----

    /** Lets pending main-thread work run (ButterKnife re-enables clicks with a posted runnable). */
    @After
    public void settle() {
        idle();
    }

    /** Logs aiqu001 in through the stand-in and sets the app state as LoginActivity does. */
    private static void login() {
        // Logs in with fixed credentials through GetDataImpl and copies the result into the places
        // LoginActivity sets.
        RealLoginResult r = GetDataImpl.getInstance(RuntimeEnvironment.getApplication())
                .requestLoginUrl("aiqu001", "123456", "default", "", "0");
        AppService.getUserInfo().setUser_login(r.getC().getUsername());
        AppService.getUserInfo().setAvatar(r.getC().getAvatar());
        // AppService.isLogined is a static flag, so the logged-in state carries to every activity
        // the test builds after this call.
        AppService.isLogined = true;
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("isLogined", "1");
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("uid", r.getC().getId());
    }

    private static void signedToday() {
        // Appends today's date as yyyy-MM-dd in the default time zone to the user's sign-ins, so
        // the server treats today as already signed.
        server.store().user("10001").getAsJsonArray("signins").add(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    private static long gold() {
        JsonObject u = server.store().user("10001");
        // Gold is read from the store, not the screen, so asserts see the server's value.
        return u.get("goldcoin").getAsLong();
    }

    private static DailyTaskActivity dailyTasks(int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DailyTaskActivity.class);
        // The type extra picks the task list and the uid is fixed to the test user.
        i.putExtra("type", type);
        i.putExtra("uid", "10001");
        return Robolectric.buildActivity(DailyTaskActivity.class, i).setup().get();
    }

    /** Runs the main looper a little (frames included), so lists lay out their rows. */
    private static void idle() {
        // Advances the main looper clock by 100 ms and runs what becomes due, including frames
        // that lay out list rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int count(RecyclerView rv) {
        // Counts the adapter's data, not laid-out rows, and assumes every list here uses a
        // BaseQuickAdapter; any other adapter makes the cast throw.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static View row(RecyclerView rv, int position) {
        // Idles first so rows are laid out; the method gives null when no holder exists for the
        // position, as when it is out of range or not laid out.
        idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Pre-order depth-first search that checks the root itself first and returns the first
        // match, or null.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static View withText(View v, String text) {
        // Matches only a TextView whose whole text equals the label; the first match in pre-order
        // wins.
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
