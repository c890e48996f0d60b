/*
 * Tests the invite screens against the test backend: the totals page, the share sheet and the
 * award and registration records. It extends BackendTestCase directly, so it keeps its own login,
 * idle, row and withText helpers. Unlike MainScreenTestCase.login, login here does not check the
 * result code, and withText matches whole text only. Each test logs in, builds the activity with
 * Robolectric, waits for the loaded data and then checks views, toasts, recorded starts or the
 * backend's stored user.
 */
package com.box.aiqu.invite;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.function.invate.InvateActivity;
import com.box.aiqu.activity.function.invate.InvateAwardRecordActivity;
import com.box.aiqu.activity.function.invate.InvateRegisterRecordActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The invite page, sharing and the invite records, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest extends BackendTestCase {

    @Test
    public void invitePageShowsTheTotalsAndOpensTheRecords() {
        login();
        InvateActivity a = Robolectric.buildActivity(InvateActivity.class).setup().get();
        TextView users = a.findViewById(R.id.invate_tv_number);
        // The wait lasts until the invited-user count shows "3". The rule text is read only after
        // that.
        waitFor(() -> "3".equals(users.getText().toString()));
        assertEquals("12.8", ((TextView) a.findViewById(R.id.invate_tv_ruleconten)).getText().toString());

        a.findViewById(R.id.tv_detail2).performClick();
        // getNextStartedActivity consumes the start, so the second click's start is the next one
        // read.
        assertEquals(InvateRegisterRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Idling between the two clicks lets posted work from the first click finish before the
        // second.
        idle();
        a.findViewById(R.id.tv_detail).performClick();
        assertEquals(InvateAwardRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingWithNoClientAppShowsTheError() {
        login();
        InvateActivity a = Robolectric.buildActivity(InvateActivity.class).setup().get();
        a.findViewById(R.id.btn_invate).performClick();
        // The share sheet appears as the latest dialog. It is waited for because it may open after
        // the click returns.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();

        withText(d.getWindow().getDecorView(), "QQ").performClick();
        // With no QQ client present under Robolectric, sharing ends in the error toast.
        waitFor(() -> "分享错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void awardIsTakenOnceAndInvitedFriendsAreListed() {
        login();
        InvateAwardRecordActivity awards = Robolectric.buildActivity(InvateAwardRecordActivity.class).setup().get();
        RecyclerView rv = awards.findViewById(R.id.recyclerview);
        // The award list holds two records. Row 0 is already claimed and row 1 can still be
        // claimed.
        waitFor(() -> count(rv) == 2);
        TextView add = row(rv, 1).findViewById(R.id.btn_add);
        assertEquals("领取", add.getText().toString());
        assertEquals("已领取", ((TextView) row(rv, 0).findViewById(R.id.btn_add)).getText().toString());

        add.performClick();
        // The claim succeeds once: afterwards row 1 reads as claimed, and user 10001's ptb in the
        // backend store becomes "120".
        waitFor(() -> "领取成功，获得20平台币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已领取", ((TextView) row(rv, 1).findViewById(R.id.btn_add)).getText().toString());
        assertEquals("120", server.store().user("10001").get("ptb").getAsString());

        InvateRegisterRecordActivity friends = Robolectric.buildActivity(InvateRegisterRecordActivity.class).setup().get();
        RecyclerView list = friends.findViewById(R.id.recyclerview);
        // The invited-friends list must hold three entries, with the first account shown masked.
        waitFor(() -> count(list) == 3);
        assertEquals("pla***021", ((TextView) row(list, 0).findViewById(R.id.tv_friend_account)).getText().toString());
    }

    // ---- helpers ----

    /** Lets pending main-thread work run (ButterKnife re-enables clicks with a posted runnable). */
    @After
    public void settle() {
        // Runs after every test so posted runnables do not leak into the next one.
        idle();
    }

    /** Logs aiqu001 in through the stand-in and sets the app state as LoginActivity does. */
    private static void login() {
        RealLoginResult r = GetDataImpl.getInstance(RuntimeEnvironment.getApplication())
                .requestLoginUrl("aiqu001", "123456", "default", "", "0");
        // The result code is not checked here, so a failed login shows up only when getC() is
        // read.
        AppService.getUserInfo().setUser_login(r.getC().getUsername());
        AppService.isLogined = true;
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("isLogined", "1");
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("uid", r.getC().getId());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int count(RecyclerView rv) {
        // Counts the adapter's data list rather than getItemCount(), so any extra rows the adapter
        // adds are left out.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static View row(RecyclerView rv, int position) {
        idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Returns null instead of throwing when the position has no laid-out holder.
        return h == null ? null : h.itemView;
    }

    private static View withText(View v, String text) {
        // Needs the text to be exactly equal, so a label that only contains the string, such as a
        // longer "QQ…" label, does not match.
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
