/*
 * Tests the video feed under Robolectric by hosting VideoTab in a bare FragmentActivity, then
 * reading pages through the feed's RecyclerView and checking them against the server's store. A
 * page counts as playing only when GSYVideoManager's current listener is that page's player and
 * the VideoView inside it reports START, so a swipe must move both. login() calls the login
 * request directly and sets AppService and the saved settings by hand. The history screen gets its
 * videos only from a sticky EventBus event with code 420, which postTrace posts before the screen
 * starts, and settle() removes sticky events after each test so one test's trace never reaches the
 * next.
 */
package com.box.aiqu.video;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.video.HistoryVideoDetailActivity;
import com.box.aiqu.activity.video.VideoFragment;
import com.box.aiqu.activity.video.VideoPlayFragment;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.domain.VideoPlayerBean;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video feed, likes and the trace, comments and sharing, against the stand-in.
 * Nothing in the program starts these screens, so the feed is hosted here as its code expects
 * (a VideoPlayFragment inside a VideoFragment) and the history screen is started directly.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest extends BackendTestCase {

    @Test
    public void feedPlaysTheFirstVideoAndTheNextAfterASwipe() {
        RecyclerView rv = openFeed();
        View first = row(rv, 0);
        assertEquals("剑影江湖", text(first, R.id.tv_game));
        assertEquals("2", text(first, R.id.comment_num));
        assertTrue(playing(first));

        // Scrolling by one full page height moves to the second video, and two seconds of looper
        // time let the smooth scroll and any snapping finish.
        rv.smoothScrollBy(0, rv.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View second = row(rv, 1);
        assertEquals("仙途问道", text(second, R.id.tv_game));
        assertTrue(playing(second));
        assertFalse(playing(first));
    }

    @Test
    public void likeCountsOnceAndLikedVideosMakeTheTrace() {
        login();
        RecyclerView rv = openFeed();
        // good_num shows the like count and also works as the like button.
        TextView good = row(rv, 0).findViewById(R.id.good_num);
        assertEquals("12", good.getText().toString());
        good.performClick();
        waitFor(() -> "13".equals(good.getText().toString()));
        // A second tap is refused and the server still holds a single like, so each user's like
        // counts once.
        good.performClick();
        waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().list("videoLikes").size());

        // the history list (missing) hands its page of the trace to the detail screen as event 420
        postTrace(1);
        // Started without extras, the history screen opens at position 0.
        HistoryVideoDetailActivity history = Robolectric.buildActivity(HistoryVideoDetailActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        View liked = row(list, 0);
        assertEquals("剑影江湖", text(liked, R.id.tv_game));
        // The liked video carries the count of 13 that the like produced.
        assertEquals("13", text(liked, R.id.good_num));
        assertTrue(playing(liked));
    }

    @Test
    public void theHistoryOpensOnTheChosenVideo() {
        // Seeds two likes by user 10001 for gid 1 and gid 2, one second apart: times 1700000001
        // and 1700000002.
        for (String gid : new String[]{"1", "2"}) {
            JsonObject like = new JsonObject();
            like.addProperty("uid", "10001");
            like.addProperty("gid", gid);
            like.addProperty("time", 1700000000L + Integer.parseInt(gid));
            server.store().list("videoLikes").add(like);
        }

        postTrace(2);
        // position picks the starting page; the test expects index 1 to be gid 1, the feed's 剑影江湖,
        // which is the earlier of the two likes.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HistoryVideoDetailActivity.class).putExtra("position", 1);
        HistoryVideoDetailActivity history = Robolectric.buildActivity(HistoryVideoDetailActivity.class, open).setup().get();
        View chosen = row(history.findViewById(R.id.recyclerview), 1);
        assertEquals("剑影江湖", text(chosen, R.id.tv_game));
        assertTrue(playing(chosen));
    }

    @Test
    public void commentsShowAndANewOneIsKeptAndSharingOffersThePlatforms() {
        login();
        RecyclerView rv = openFeed();
        View page = row(rv, 0);
        View feed = rv.getRootView();
        // Tapping the count opens the comment panel, which belongs to the feed's root view and not
        // to the page.
        page.findViewById(R.id.comment_num).performClick();
        assertEquals(View.VISIBLE, feed.findViewById(R.id.ll_comment).getVisibility());
        assertEquals("2条评论", text(feed, R.id.tv_comments_num));
        RecyclerView comments = feed.findViewById(R.id.rv_comments);
        waitFor(() -> count(comments) == 2);

        ((EditText) feed.findViewById(R.id.comment_detail_et)).setText("轻功太帅了");
        feed.findViewById(R.id.comment_detail_send).performClick();
        // New comments are appended to the server's list, so the last entry is checked, and its
        // gid of 1 ties it to the first video.
        waitFor(() -> last(server.store().list("comments")).get("content").getAsString().equals("轻功太帅了"));
        assertEquals("1", last(server.store().list("comments")).get("gid").getAsString());

        // danmaku switch
        idle();
        // The danmaku switch sits in the feed but hides the page's own danmaku view, and as
        // INVISIBLE rather than GONE.
        feed.findViewById(R.id.iv_switch_danmu).performClick();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.sv_danmaku).getVisibility());

        // Sharing shows a platform dialog; picking QQ ends in an error toast here.
        page.findViewById(R.id.share_num).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        withText(d.getWindow().getDecorView(), "QQ").performClick();
        waitFor(() -> "分享错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    /** The video tab as VideoPlayFragment expects its parent: a VideoFragment that holds it. */
    public static class VideoTab extends VideoFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // A bare FrameLayout with R.id.fl_container replaces the real layout, so the play
            // fragment has a container to go into.
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(R.id.fl_container);
            return frame;
        }

        @Override
        public void onViewCreated(View view, Bundle state) {
            // commitNow makes the child fragment, and with it the feed's RecyclerView, exist
            // before openFeed looks it up.
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, new VideoPlayFragment()).commitNow();
        }
    }

    private RecyclerView openFeed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the tab synchronously so its views are in the host before the lookup.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoTab()).commitNow();
        RecyclerView rv = host.findViewById(R.id.recyclerview);
        // The feed counts as ready once the adapter holds three videos and row 0 has been laid
        // out.
        waitFor(() -> count(rv) == 3 && row(rv, 0) != null);
        return rv;
    }

    @After
    public void settle() {
        // Runs pending main-looper work, then drops sticky events so a trace posted in one test is
        // not delivered to the next test's screens.
        idle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs aiqu001 in through the stand-in and sets the app state as LoginActivity does. */
    private static void login() {
        // Only the username, the login flag and the uid are taken from the result; nothing else
        // from it is copied into the app.
        RealLoginResult r = GetDataImpl.getInstance(RuntimeEnvironment.getApplication())
                .requestLoginUrl("aiqu001", "123456", "default", "", "0");
        AppService.getUserInfo().setUser_login(r.getC().getUsername());
        AppService.isLogined = true;
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("isLogined", "1");
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("uid", r.getC().getId());
    }

    /** The page's player is the one playing (the video stand-in plays through a VideoView). */
    private static boolean playing(View page) {
        View player = page.findViewById(R.id.videoView);
        // The player view's first child is taken as its VideoView; the cast fails if the layout
        // differs.
        VideoView video = (VideoView) ((ViewGroup) player).getChildAt(0);
        // Both checks are needed: the manager's listener shows which player owns playback, and the
        // shadow state shows that its video actually started.
        return GSYVideoManager.instance().listener() == player && shadowOf(video).getCurrentVideoState() == ShadowVideoView.START;
    }

    private static JsonObject last(JsonArray a) {
        // Fails on an empty array, since index size() - 1 is then -1.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // 100 ms of main-looper time, enough to run queued work and a few frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int count(RecyclerView rv) {
        // -1 means no adapter has been set yet.
        return rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static View row(RecyclerView rv, int position) {
        // Idles first so a layout pass can create the holder; null means the row is not laid out
        // yet, which the waits on row(...) != null rely on.
        idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static View withText(View v, String text) {
        // Depth-first search in child order for a TextView whose whole text equals text; returns
        // the first match, or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Fetches user 10001's first trace page, checks its size and posts it as sticky event 420. */
    private void postTrace(int size) {
        AtomicReference<VideoPlayerBean> trace = new AtomicReference<>();
        // The callback fires later on the looper, so the result is handed out through an
        // AtomicReference; onError does nothing, so an error leaves trace empty and the wait
        // unmet.
        NetWork.getInstance().getVideoTrace("10001", 1, new OkHttpClientManager.ResultCallback<VideoPlayerBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(VideoPlayerBean response) {
                trace.set(response);
            }
        });
        waitFor(() -> trace.get() != null);
        // The page must hold exactly the expected number of liked videos before it is posted.
        assertEquals(size, trace.get().getLists().size());
        // Posted as sticky so the history screen receives it when it registers, even though it
        // starts afterwards.
        EventBus.getDefault().postSticky(new EventCenter<>(420, trace.get().getLists()));
    }
}
