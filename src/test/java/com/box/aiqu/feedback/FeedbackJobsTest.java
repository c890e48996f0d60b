/*
 * Drives the feedback screens through Robolectric against the backend the base class runs, then
 * checks what that backend's report store received. Each test logs in with login(), which makes
 * the login request directly and writes the same app state a finished login leaves, then builds an
 * activity and lets queued main-looper work run through idle() or waitFor. The helpers share that
 * looper: row() idles before it looks a row up, and count() reads the adapter's data list, so list
 * contents are seen only after posted callbacks have run. Reports are read back from
 * server.store(), where the newest one is the last entry.
 */
package com.box.aiqu.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.function.UserFragment;
import com.box.aiqu.activity.function.feedback.ComplaintFeedBackActivity;
import com.box.aiqu.activity.function.feedback.ComplaintFeedBackRecordActivity;
import com.box.aiqu.activity.function.feedback.GameFeedBackFragment;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.main.MainActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Game feedback, complaints and the feedback record, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest extends BackendTestCase {

    @Test
    public void gameFeedbackWithAPictureIsSentAndEmptyTextIsRefused() throws Exception {
        // Login must come first, because the report's uid asserted at the end is expected to be
        // the id that login() saves.
        login();
        ComplaintFeedBackActivity a = Robolectric.buildActivity(ComplaintFeedBackActivity.class).setup().get();
        idle();
        // The feedback fragment may sit inside another fragment, so find() also searches child
        // managers; it returns null when nothing matches, and getView() would then fail.
        GameFeedBackFragment f = find(a.getSupportFragmentManager().getFragments(), GameFeedBackFragment.class);
        View v = f.getView();
        RecyclerView types = v.findViewById(R.id.rv_type);
        // count() gives -1 until an adapter is set, so this waits until the type list is both
        // attached and filled with exactly four entries.
        waitFor(() -> count(types) == 4);
        // Picks the second type; the type value asserted on the saved report is expected to follow
        // this choice.
        row(types, 1).performClick();
        // the game: typing lists the matches, a tap picks one
        ((EditText) v.findViewById(R.id.et_game_name)).setText("剑影");
        RecyclerView games = v.findViewById(R.id.rv_game);
        // The match list is filled and shown asynchronously after the text changes, so the wait
        // needs both rows and visibility.
        waitFor(() -> count(games) > 0 && games.getVisibility() == View.VISIBLE);
        row(games, 0).performClick();
        // Tapping a match writes the full game name back into the field and hides the match list.
        assertEquals("剑影江湖", ((EditText) v.findViewById(R.id.et_game_name)).getText().toString());
        assertEquals(View.GONE, games.getVisibility());
        ((EditText) v.findViewById(R.id.et_me_contact)).setText("10086");
        ((EditText) v.findViewById(R.id.et_yzm)).setText(((TextView) v.findViewById(R.id.tv_yzm)).getText());

        // At this point contact and code are filled but content is empty, so submitting must stop
        // at validation and the last toast is the empty-content message.
        v.findViewById(R.id.btn_submit).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        // a picture: the add slot opens the picker; the test picks (the ImageSelector stand-in picks nothing)
        row(v.findViewById(R.id.recycler_photo), 0).findViewById(R.id.image_photo).performClick();
        // Taking the next activity started for a result proves the add slot opened the image
        // picker, and keeps its intent so the result can be sent back to it.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // A temporary file with four known bytes lets the final assertion prove that the upload
        // carries the file's content.
        File pic = File.createTempFile("shot", ".jpg");
        Files.write(pic.toPath(), new byte[]{1, 2, 3, 4});
        // Answers the picker with RESULT_OK and the path list under select_result, so the fragment
        // receives the picture as if it had been chosen.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(pic.getPath()))));
        // Two rows: the chosen picture plus the add slot, which remains after a single picture.
        assertEquals(2, count(v.findViewById(R.id.recycler_photo)));
        ((EditText) v.findViewById(R.id.et_content)).setText("充值后没有到账");
        idle();
        v.findViewById(R.id.btn_submit).performClick();
        // The success toast appears only after the request completes, so it is polled; after
        // success the activity finishes itself.
        waitFor(() -> "反馈成功，请在我的举报和反馈中查看处理结果~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());

        JsonArray reports = server.store().list("reports");
        // The newest report is the last entry in the store's list.
        JsonObject sent = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals("10001", sent.get("uid").getAsString());
        assertEquals("剑影江湖", sent.get("objectname").getAsString());
        assertEquals("充值未到账", sent.get("type").getAsString());
        assertEquals(1, sent.getAsJsonArray("pics").size());
        // The picture arrives Base64-encoded: the bytes 1, 2, 3, 4 become AQIDBA==.
        assertEquals(Base64.getEncoder().encodeToString(new byte[]{1, 2, 3, 4}),
                sent.getAsJsonArray("pics").get(0).getAsJsonObject().get("data").getAsString());
    }

    @Test
    public void aGameNameWithoutMatchesLeavesNoOldGameToTap() {
        login();
        ComplaintFeedBackActivity a = Robolectric.buildActivity(ComplaintFeedBackActivity.class).setup().get();
        idle();
        View v = find(a.getSupportFragmentManager().getFragments(), GameFeedBackFragment.class).getView();
        EditText name = v.findViewById(R.id.et_game_name);
        RecyclerView games = v.findViewById(R.id.rv_game);
        name.setText("剑影");
        // The first keyword must yield at least one row, so there is an old row that the next
        // keyword could leave behind.
        waitFor(() -> count(games) > 0 && games.getVisibility() == View.VISIBLE);
        assertNotNull(row(games, 0));
        // no game matches: the old rows go, so no tap can reach a game that is no longer listed
        name.setText("剑影无双");
        // With no match, the adapter's data must become empty, and row() then finds no view holder
        // at position 0.
        waitFor(() -> count(games) == 0);
        assertNull(row(games, 0));
    }

    @Test
    public void complaintIsSentFromTheSecondTab() {
        login();
        ComplaintFeedBackActivity a = Robolectric.buildActivity(ComplaintFeedBackActivity.class).setup().get();
        idle();
        ((ViewGroup) a.findViewById(R.id.tabbar)).getChildAt(1).performClick();
        // Tab index 1 is the complaint tab; the click swaps which of the two forms is visible.
        View form = a.findViewById(R.id.sv_complaint);
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_game_feedback).getVisibility());

        ((EditText) form.findViewById(R.id.et_object_name)).setText("代充客服小王");
        ((EditText) form.findViewById(R.id.et_me_contact)).setText("13800138000");
        ((EditText) form.findViewById(R.id.et_content)).setText("收钱后不发货");
        // Unlike the game form, no verification code or picture is set here, and the complaint is
        // still expected to go through.
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "投诉成功，请在我的投诉中查看处理结果~".equals(ShadowToast.getTextOfLatestToast()));

        JsonArray reports = server.store().list("reports");
        JsonObject sent = reports.get(reports.size() - 1).getAsJsonObject();
        // Complaints go into the same reports list as game feedback and are told apart by the kind
        // field.
        assertEquals("complaint", sent.get("kind").getAsString());
        assertEquals("代充客服小王", sent.get("objectname").getAsString());
        assertEquals("收钱后不发货", sent.get("content").getAsString());
    }

    @Test
    public void recordListsWhatTheUserSentWithItsState() {
        login();
        ComplaintFeedBackActivity a = Robolectric.buildActivity(ComplaintFeedBackActivity.class).setup().get();
        // The click only records the started intent; the record activity is then built from that
        // intent, so it receives the same extras.
        a.findViewById(R.id.text_manger).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ComplaintFeedBackRecordActivity.class.getName(), next.getComponent().getClassName());

        ComplaintFeedBackRecordActivity record = Robolectric.buildActivity(ComplaintFeedBackRecordActivity.class, next).setup().get();
        RecyclerView rv = record.findViewById(R.id.rv_message);
        // The two rows are records the backend already holds for the logged-in user, with the
        // pending one listed first.
        waitFor(() -> count(rv) == 2);
        View pending = row(rv, 0);
        assertEquals("投诉对象：代练工作室", ((TextView) pending.findViewById(R.id.tv_title)).getText().toString());
        // A pending entry shows its state, while a handled entry shows the result text in the same
        // view.
        assertEquals("待处理", ((TextView) pending.findViewById(R.id.tv_deal_result)).getText().toString());
        View handled = row(rv, 1);
        assertEquals("投诉对象：剑影江湖", ((TextView) handled.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("处理结果：已补发", ((TextView) handled.findViewById(R.id.tv_deal_result)).getText().toString());
    }

    @Test
    public void feedbackAndMessagesAskLoggedOutUsersToLogIn() {
        // No login() here, so the app stays logged out for every click below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the tabs are built once the box settings arrive
        waitFor(() -> find(main.getSupportFragmentManager().getFragments(), UserFragment.class) != null);
        main.findViewById(R.id.ll_user).performClick();
        idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request of the first start
        }
        // The fragment is looked up again after the tab switch and the drained launches, and its
        // view is used for both clicks.
        View user = find(main.getSupportFragmentManager().getFragments(), UserFragment.class).getView();
        user.findViewById(R.id.tv_report).performClick();
        // Each entry point sends a logged-out user to LoginActivity instead of opening its own
        // screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        idle();
        user.findViewById(R.id.iv_message).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    @After
    public void settle() {
        // Runs any main-looper work still queued when a test ends, so callbacks posted during the
        // test finish before teardown.
        idle();
    }

    /** Logs aiqu001 in through the stand-in and sets the app state as LoginActivity does. */
    private static void login() {
        // The request is made directly rather than through LoginActivity; its result's user
        // supplies both the login name and the uid saved below.
        RealLoginResult r = GetDataImpl.getInstance(RuntimeEnvironment.getApplication())
                .requestLoginUrl("aiqu001", "123456", "default", "", "0");
        AppService.getUserInfo().setUser_login(r.getC().getUsername());
        // The static flag and the saved isLogined and uid entries are written together, so code
        // that reads either the flag or the saved values sees a logged-in user.
        AppService.isLogined = true;
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("isLogined", "1");
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("uid", r.getC().getId());
    }

    /** The fragment of the type, here or among the fragments' children. */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        // The search is depth-first, and each fragment is tested before its own children; the
        // first match in list order wins, and an empty list or no match gives null.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static void idle() {
        // Advances the shadowed main looper by 100 ms of clock time and runs every task due within
        // that window; tasks posted for later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int count(RecyclerView rv) {
        // -1 means no adapter yet, so a wait for zero rows cannot pass before the list is set up;
        // the cast assumes every list here uses BaseQuickAdapter.
        return rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static View row(RecyclerView rv, int position) {
        // Idling first lets a pending layout bind the rows; a position that is not laid out gives
        // null rather than throwing.
        idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
