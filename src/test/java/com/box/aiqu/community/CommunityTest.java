/*
 * Runs the game community screens end to end under Robolectric against the backend store that
 * `server.store()` exposes, checking both what the views show and what the store's JSON lists hold
 * afterwards. A test first sets up a user with the inherited `login`, then opens a game's detail
 * page and moves to the community tab. It drives clicks and typing, then polls with `waitFor`
 * until the asynchronous replies have rebound the lists. The store is shared state both ways: some
 * tests add entries before the screen loads, and every test reads lists back to confirm what was
 * created. Click-launched screens are not started automatically; each one is built from the intent
 * that the previous activity's shadow recorded.
 */
package com.box.aiqu.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.main.GameDetail.AnswerDetailActivity;
import com.box.aiqu.activity.main.GameDetail.CommentDetailActivity;
import com.box.aiqu.activity.main.GameDetail.GameCommunityFragment;
import com.box.aiqu.activity.main.GameDetail.GameDetailActivity;
import com.box.aiqu.activity.main.GameDetail.StudyGameActivity;
import com.box.aiqu.activity.main.GameDetail.WriteCommentsActivity;
import com.box.aiqu.detail.DetailTestCase;
import com.box.aiqu.service.AppService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extending `DetailTestCase` supplies `login`, `openGame`, `tab`, `row`, `text`, `start` and
 * `nextStarted`, so each test here reads as a user's path through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends DetailTestCase {

    /**
     * Because `tab` waits until the list holds more than one row, callers can read rows 0 and 1
     * straight away without waiting again.
     */
    private RecyclerView comments(GameDetailActivity a) {
        // Page 3 of the detail page's pager holds `GameCommunityFragment`; the list id is looked
        // up once for `tab`'s wait and again here to return the view.
        return tab(a, 3, GameCommunityFragment.class, R.id.rv).getView().findViewById(R.id.rv);
    }

    /** The comment screen as the detail page's "点评" opens it. */
    // logged in, the detail of game 1's first comment, its replies loaded
    private CommentDetailActivity commentDetail() {
        login("10001");
        RecyclerView rv = comments(openGame("1", "0"));
        // Row 1 is the second-newest comment, the one the store keeps as id "1"; row 0 is id "2",
        // as the like assertions in other tests show.
        row(rv, 1).performClick();
        // The click only queues an intent on the hosting activity, recovered from the list's
        // context, so the screen is built here from that intent.
        CommentDetailActivity d = start(CommentDetailActivity.class, nextStarted((Activity) rv.getContext()));
        RecyclerView replies = d.findViewById(R.id.comment_detail_rv);
        // The detail list puts the comment itself at row 0 and replies after it, so two or more
        // items means the replies response has arrived.
        waitFor(() -> replies.getAdapter().getItemCount() >= 2);
        return d;
    }

    /**
     * Going through the detail page's `tv_comment` button gives the write screen the same extras
     * the app sends. It returns before the played and phone checks answer, so callers wait for the
     * send button themselves.
     */
    private WriteCommentsActivity writeComment(String gid) {
        GameDetailActivity a = openGame(gid, "0");
        a.findViewById(R.id.tv_comment).performClick();
        return start(WriteCommentsActivity.class, nextStarted(a));
    }

    /**
     * The array is used as the store's own data: tests append to it directly and expect the app to
     * show the addition.
     */
    private JsonArray list(String name) {
        return server.store().list(name);
    }

    /**
     * New entries are appended, so the last element is the one most recently created; on an empty
     * list `get(-1)` throws.
     */
    private JsonObject last(String name) {
        JsonArray all = list(name);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /**
     * A depth-first, parent-before-children search that returns the first view of the given type,
     * or the first whose text also matches when text is non-null. The text comparison casts to
     * `TextView`, so a text is only meaningful with `TextView` or a subclass such as `EditText`.
     */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the comment dialog of DialogUtil and sends it. */
    private static void answerDialog(String content) {
        // The most recently created dialog, assumed to be the one the previous click opened.
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // The first `EditText` in the dialog's window is taken as the input box.
        find(root, EditText.class, null).setText(content);
        find(root, TextView.class, "发送").performClick();
    }

    @Test
    public void readsAGamesCommentsAndLikesOne() {
        login("10001");
        GameDetailActivity a = openGame("1", "0");
        RecyclerView rv = comments(a);
        View newest = row(rv, 0);
        assertEquals("后期有点肝，不过帮派战挺好玩。", text(newest, R.id.tv_content));
        assertEquals("画面很有武侠味，轻功手感不错，开服福利也给力。", text(row(rv, 1), R.id.tv_content));
        // The newest comment starts with no likes, so the count should step from "0" to "1".
        assertEquals("0", text(newest, R.id.tv_good));

        newest.findViewById(R.id.tv_good).performClick();
        // The count updates after the server answers, and the row is fetched again because the
        // adapter may rebind a different view.
        waitFor(() -> text(row(rv, 0), R.id.tv_good).equals("1"));
        assertTrue(row(rv, 0).findViewById(R.id.tv_good).isSelected());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The store records the like by adding the liker's uid to the comment's `likes` array.
        assertTrue(Store.contains(Store.arr(server.store().find("comments", "id", "2"), "likes"), "10001"));
    }

    @Test
    public void aReplyThatMentionsAPlayerShowsUnderItsComment() {
        // The reply is added to the store before the page opens, so it comes back with the first
        // load; `cid` "2" ties it to the newest comment, shown at row 0.
        JsonObject reply = new JsonObject();
        reply.addProperty("id", "2");
        reply.addProperty("cid", "2");
        reply.addProperty("uid", "20001");
        reply.addProperty("username", "wanjia888");
        reply.addProperty("content", "w***8:@xiaoyu520 帮派战确实好玩");
        reply.addProperty("time", 1700200000);
        list("replies").add(reply);

        RecyclerView rv = comments(openGame("1", "0"));
        View newest = row(rv, 0);
        assertEquals("后期有点肝，不过帮派战挺好玩。", text(newest, R.id.tv_content));
        // The reply text is shown exactly as stored, masked name prefix and mention included, in
        // the comment row's first reply slot.
        assertEquals("w***8:@xiaoyu520 帮派战确实好玩", text(newest, R.id.tv_reply_1));
    }

    @Test
    public void writesACommentWithAPictureThatTheNextReadShows() throws Exception {
        login("10001");
        WriteCommentsActivity w = writeComment("1");
        View send = w.findViewById(R.id.writecomments_send);
        // Send stays disabled until the played check answers; for a game the user has not played
        // it stays disabled.
        waitFor(send::isEnabled);
        File pic = File.createTempFile("shot", ".jpg");
        // Only a readable file at the returned path is needed; its bytes are not checked here.
        Files.write(pic.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Intent picked = new Intent();
        // The picker's result is a list of paths under the `select_result` extra.
        picked.putStringArrayListExtra("select_result", new ArrayList<>(java.util.Collections.singletonList(pic.getPath())));
        // Request code 11 with `RESULT_OK` is how the write screen receives the picked image.
        shadowOf(w).callOnActivityResult(11, Activity.RESULT_OK, picked);
        ((EditText) w.findViewById(R.id.writecomments_content)).setText("剑宗好玩，推荐新人入坑");
        int before = list("comments").size();
        send.performClick();
        // A successful post closes the write screen, so finishing marks the end of the request.
        waitFor(w::isFinishing);
        assertEquals("评论发布成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, list("comments").size());
        JsonObject c = last("comments");
        assertEquals("10001", Store.str(c, "uid"));
        // Exactly one picture is attached to the stored comment, matching the single path
        // returned.
        assertEquals(1, Store.arr(c, "pics").size());

        RecyclerView rv = comments(openGame("1", "0"));
        // Reopening the page reloads the list, and the new comment, being newest, comes first.
        assertEquals("剑宗好玩，推荐新人入坑", text(row(rv, 0), R.id.tv_content));
    }

    @Test
    public void anEmptyCommentIsRefusedAndLoggedOutUsersAreSentToLogin() {
        login("10001");
        WriteCommentsActivity w = writeComment("1");
        View send = w.findViewById(R.id.writecomments_send);
        waitFor(send::isEnabled);
        int before = list("comments").size();
        send.performClick();
        // An empty body is refused in the app with a toast, and the store stays unchanged.
        waitFor(() -> "文章内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, list("comments").size());

        // Only the static flag is cleared while the user info stays set; the test expects that
        // alone to send `tv_comment` to `LoginActivity`.
        AppService.isLogined = false;
        GameDetailActivity a = openGame("1", "0");
        a.findViewById(R.id.tv_comment).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void theCommentChecksStopUnplayedGamesAndUnboundPhones() {
        login("10001");
        // Game 2 is one user 10001 has not played, so the write screen should lock itself.
        WriteCommentsActivity notPlayed = writeComment("2");
        long until = System.currentTimeMillis() + 1000; // the played check's answer
        // No view changes when the answer arrives, since the controls stay disabled, so the test
        // waits a fixed second before asserting.
        waitFor(() -> System.currentTimeMillis() > until);
        assertFalse(notPlayed.findViewById(R.id.writecomments_send).isEnabled());
        assertFalse(notPlayed.findViewById(R.id.writecomments_content).isEnabled());

        // This user has played game 1, so the played check passes and only the phone check can
        // stop the post.
        login(addUserWithoutPhone());
        WriteCommentsActivity w = writeComment("1");
        View send = w.findViewById(R.id.writecomments_send);
        waitFor(send::isEnabled);
        ((EditText) w.findViewById(R.id.writecomments_content)).setText("想评论但没绑手机");
        int before = list("comments").size();
        send.performClick();
        // The refusal is shown as an alert dialog, not a toast, so the test polls for a dialog to
        // appear.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(find(d.getWindow().getDecorView(), TextView.class, "请先绑定手机号哦！") != null);
        assertEquals(before, list("comments").size());
        // The write screen stays open so the user can bind a phone and retry.
        assertFalse(w.isFinishing());
    }

    @Test
    public void aCommentsDetailListsItsRepliesAndTakesANewOne() {
        CommentDetailActivity d = commentDetail();
        RecyclerView replies = d.findViewById(R.id.comment_detail_rv);
        // The header row uses its own layout, so its text is read from `rv_comments_tv_comments`
        // rather than `tv_content`.
        assertEquals("画面很有武侠味，轻功手感不错，开服福利也给力。", text(row(replies, 0), R.id.rv_comments_tv_comments));
        assertEquals("同感，轻功太爽了", text(row(replies, 1), R.id.tv_content));

        ((EditText) d.findViewById(R.id.comment_detail_et)).setText("我也觉得");
        d.findViewById(R.id.comment_detail_send).performClick();
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject reply = last("replies");
        // The reply is linked to the comment whose detail is open, id "1".
        assertEquals("1", Store.str(reply, "cid"));
        // The app stores the reply with the poster's masked name and a colon in front, the same
        // format as the reply seeded in the mention test.
        assertEquals("a***1:我也觉得", Store.str(reply, "content"));
        // The list shows the reply body without that prefix; it lands at row 2, after the header
        // and the seeded reply.
        waitFor(() -> replies.getAdapter().getItemCount() >= 3 && text(row(replies, 2), R.id.tv_content).equals("我也觉得"));
    }

    @Test
    public void theLikeIconOnACommentsDetailLikesIt() {
        CommentDetailActivity d = commentDetail();
        RecyclerView replies = d.findViewById(R.id.comment_detail_rv);
        // The like icon sits on the header row, so this likes the comment itself, not a reply.
        row(replies, 0).findViewById(R.id.rv_comments_iv_like).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Store.contains(Store.arr(server.store().find("comments", "id", "1"), "likes"), "10001"));
    }

    @Test
    public void aReplyMentioningSomeoneIsListed() {
        CommentDetailActivity d = commentDetail();
        RecyclerView replies = d.findViewById(R.id.comment_detail_rv);
        ((EditText) d.findViewById(R.id.comment_detail_et)).setText("@大侠 说得对");
        d.findViewById(R.id.comment_detail_send).performClick();
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // A reply starting with "@" is stored and listed like any other, with its text shown
        // unchanged.
        waitFor(() -> replies.getAdapter().getItemCount() >= 3 && text(row(replies, 2), R.id.tv_content).equals("@大侠 说得对"));
    }

    @Test
    public void playersAskQuestionsAndAnswerThem() {
        login("10001");
        GameDetailActivity a = openGame("1", "0");
        // The study entry lives in the community tab, so that tab must be loaded before it can be
        // clicked.
        View community = tab(a, 3, GameCommunityFragment.class, R.id.rv).getView();
        community.findViewById(R.id.cv_study).performClick();
        StudyGameActivity s = start(StudyGameActivity.class, nextStarted(a));
        RecyclerView questions = s.findViewById(R.id.rv_study);
        // the list and the title come back in separate replies
        waitFor(() -> questions.getAdapter().getItemCount() >= 1 && "有1人玩过该游戏".equals(text(s, R.id.tv_answer_title)));
        assertEquals("新手选什么门派比较好？", text(row(questions, 0), R.id.tv_answer));

        s.findViewById(R.id.btn_send_answer).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // `btn_send_answer` opens the input dialog that `answerDialog` fills in and sends.
        answerDialog("几级可以转职？");
        waitFor(() -> "提问成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new question is listed first, which moves the earlier question down to row 1.
        waitFor(() -> text(row(questions, 0), R.id.tv_answer).equals("几级可以转职？"));
        assertEquals("10001", Store.str(last("questions"), "uid"));

        // Row 1 is now the original question, store id "1", which the answer check below depends
        // on.
        row(questions, 1).performClick();
        AnswerDetailActivity d = start(AnswerDetailActivity.class, nextStarted(s));
        assertEquals("新手选什么门派比较好？", text(d, R.id.tv_answer));
        RecyclerView answers = d.findViewById(R.id.recyclerview);
        View reply = d.findViewById(R.id.btn_reply);
        // The reply button is enabled only after the detail has loaded, so both conditions are
        // awaited.
        waitFor(() -> answers.getAdapter().getItemCount() >= 1 && reply.isEnabled());
        ((EditText) d.findViewById(R.id.editText)).setText("选医宗，组队很吃香");
        reply.performClick();
        waitFor(() -> "回答成功".equals(ShadowToast.getTextOfLatestToast()));
        // The answer is linked to the question whose detail is open.
        assertEquals("1", Store.str(last("answers"), "qid"));
        waitFor(() -> answers.getAdapter().getItemCount() >= 2);
    }
}
