/*
 * Robolectric tests that drive the message centre, activity centre, box-notice list, web page and
 * picture viewers, and check both what the screens show and what the backend's JSON store records.
 * Each test builds activities with Robolectric and waits until adapter data arrives. It then taps
 * rows and inspects the next started Intent or the store. The static helpers are shared: login
 * must run before any screen that needs a user, and row idles the looper first so the RecyclerView
 * has bound the row it looks up. The @After hook drains pending work and clears sticky EventBus
 * events, so one test's posted events cannot reach the next.
 */
package com.box.aiqu.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.forpublic.H5WebActivity;
import com.box.aiqu.activity.forpublic.ImageActivity;
import com.box.aiqu.activity.forpublic.ScrollImageViewActivity;
import com.box.aiqu.activity.forpublic.SlideImageViewActivity;
import com.box.aiqu.activity.function.ActivityCenter.MessageActivity;
import com.box.aiqu.activity.function.message.FunctionMessageActivity;
import com.box.aiqu.activity.function.message.MessageCenterActivity;
import com.box.aiqu.activity.main.MainActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ChatImageBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message centre, activity centre, box notices and the web page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends BackendTestCase {

    @Test
    public void readingMessagesMarksThemReadOnceAndTheBadgeGoes() {
        // Log in before MainActivity is built, so its unread-count request is made for the user
        // whose store record ("10001") the asserts below read.
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = main.get().findViewById(R.id.tv_message_count);
        // Before anything is read, the badge must be visible and show both unread messages.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView rv = center.findViewById(R.id.recyclerView);
        // count gives -1 while no adapter is set, so this wait covers both the adapter being
        // attached and its data loading.
        waitFor(() -> count(rv) == 2);
        View first = row(rv, 0);
        assertEquals("返利说明", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_point).getVisibility());

        first.performClick();
        Intent web = shadowOf(center).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("消息详情", web.getStringExtra("title"));
        assertEquals(server.store().find("messages", "id", "2").get("url").getAsString(),
                web.getStringExtra("url").replaceFirst("^http://[^/]+", ""));
        // The server records the read when the row is tapped, so the user's read list grows to one
        // entry.
        waitFor(() -> server.store().user("10001").getAsJsonArray("read").size() == 1);
        // the row still says unread, so a second tap reads it again: the count stays
        first.performClick();
        // The second row adds the other message's id, bringing the read list to 2.
        row(rv, 1).performClick();
        waitFor(() -> server.store().user("10001").getAsJsonArray("read").size() == 2);
        // Idle and check again so that any late response from the repeated tap of row 0 has
        // landed; the list must still hold 2 entries and no duplicate.
        idle();
        assertEquals(2, server.store().user("10001").getAsJsonArray("read").size());

        // Pausing and resuming MainActivity is what gets the badge re-requested here; with both
        // messages read, the test expects it to be gone.
        main.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
        // A fresh MessageCenterActivity is needed because the old rows keep their unread dot; only
        // a reload shows the server's read state.
        MessageCenterActivity again = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.recyclerView);
        waitFor(() -> count(rv2) == 2);
        // A read row hides its dot with INVISIBLE, not GONE, so the assert checks for that exact
        // value.
        assertEquals(View.INVISIBLE, row(rv2, 0).findViewById(R.id.iv_point).getVisibility());

        // interaction messages: the second tab, empty
        ((ViewGroup) again.findViewById(R.id.tabbar)).getChildAt(1).performClick();
        // Idle so the tab click can move the pager before its current item is checked.
        idle();
        assertEquals(1, ((ViewPager) again.findViewById(R.id.vp_content2)).getCurrentItem());
        // This relies on the pager keeping page 1 as its second child view.
        RecyclerView interaction = (RecyclerView) ((ViewPager) again.findViewById(R.id.vp_content2)).getChildAt(1)
                .findViewById(R.id.recyclerView);
        assertEquals(0, count(interaction));
        // The empty list shows its empty-view text, found by a depth-first search of the
        // RecyclerView's subtree.
        assertNotNull(withText(interaction, "暂无消息～"));
    }

    @Test
    public void activityCentreListsEachTabsEventsAndOpensOne() {
        // There is no login here; the activity centre loads its event lists without a user.
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.vp_content2);
        RecyclerView app = pager.getChildAt(0).findViewById(R.id.message_rv);
        waitFor(() -> count(app) == 2);
        View first = row(app, 0);
        assertEquals("盒子周年庆 充值双倍返利", ((TextView) first.findViewById(R.id.event_title)).getText().toString());
        first.performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the path suffix is checked, so the host the app prepends does not matter.
        assertTrue(web.getStringExtra("url").endsWith("/static/news/app1.html"));

        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(1).select();
        // Idle so the tab selection reaches the pager and the second page can start loading its
        // list.
        idle();
        // Page 1's list loads after selection, hence the wait for its single event.
        RecyclerView game = pager.getChildAt(1).findViewById(R.id.message_rv);
        waitFor(() -> count(game) == 1);
        assertEquals("剑影江湖 新服冲级赛", ((TextView) row(game, 0).findViewById(R.id.event_title)).getText().toString());
    }

    @Test
    public void boxNoticesAreListedNewestFirst() {
        FunctionMessageActivity a = Robolectric.buildActivity(FunctionMessageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_message);
        waitFor(() -> count(rv) == 2);
        View first = row(rv, 0);
        // The first row is expected to be the newest notice, so its title and content are checked.
        assertEquals("系统维护公告", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("盒子将于本周四凌晨2点至4点停机维护。", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void webPageAndPictureViewersShowWhatTheirCallersSend() {
        // A plain Activity acts as the caller, so the Intent that startSelf builds can be captured
        // from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        H5WebActivity.startSelf(from, "http://h5.example/page.html", "资讯详情");
        Intent intent = shadowOf(from).getNextStartedActivity();
        H5WebActivity web = Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();
        assertEquals("资讯详情", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The shadow WebView reports the last URL loaded, which must be the one passed to
        // startSelf unchanged.
        assertEquals("http://h5.example/page.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // comment pictures: the list comes as sticky event 130, the tapped one as img_index
        EventBus.getDefault().postSticky(new EventCenter<>(130, Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg")));
        // With img_index 2, the slide viewer opens on the third of the three pictures, and its
        // adapter count comes from the sticky list.
        SlideImageViewActivity slide = Robolectric.buildActivity(SlideImageViewActivity.class,
                new Intent().putExtra("img_index", 2)).setup().get();
        assertEquals(3, ((ViewPager) slide.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) slide.findViewById(R.id.viewPager)).getCurrentItem());

        // listing and game pictures: the urls and the index as extras
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, new Intent()
                .putExtra("imgurl", new String[]{"/a.jpg", "/b.jpg"}).putExtra("index", 1)).setup().get();
        // Index 1 of the two URLs becomes the pager's current item.
        assertEquals(1, ((ViewPager) image.findViewById(R.id.viewPager)).getCurrentItem());

        // explanations: the kind comes as sticky event 280
        ChatImageBean bean = new ChatImageBean();
        bean.setType("rebate");
        // The sticky bean's type "rebate" selects the navigation title asserted below.
        EventBus.getDefault().postSticky(new EventCenter<>(280, bean));
        ScrollImageViewActivity scroll = Robolectric.buildActivity(ScrollImageViewActivity.class).setup().get();
        assertEquals("返利教学", ((TextView) scroll.findViewById(R.id.navigation_title)).getText().toString());
    }

    // ---- helpers ----

    @After
    public void settle() {
        // Sticky events stay on the static default EventBus until they are removed, so without
        // this, events 130 and 280 would reach viewers built in later tests.
        idle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs aiqu001 in through the stand-in and sets the app state as LoginActivity does. */
    static void login() {
        // This is the real login request through GetDataImpl; it returns the result directly on
        // the test thread, and the lines below copy it into app state.
        RealLoginResult r = GetDataImpl.getInstance(RuntimeEnvironment.getApplication())
                .requestLoginUrl("aiqu001", "123456", "default", "", "0");
        AppService.getUserInfo().setUser_login(r.getC().getUsername());
        AppService.isLogined = true;
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("isLogined", "1");
        SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication()).save("uid", r.getC().getId());
    }

    static void idle() {
        // Advances the paused main looper's clock by 100 ms, so posted and briefly delayed tasks
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static int count(RecyclerView rv) {
        // Counts the adapter's data list, not laid-out rows; -1 means no adapter yet, which keeps
        // it distinct from an empty list (0).
        return rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    static View withText(View v, String text) {
        // Depth-first search that returns the first TextView whose text equals the given string,
        // or null when none matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static View row(RecyclerView rv, int position) {
        // Idle first so a freshly loaded list has bound its rows; null comes back when the
        // position has no bound view holder.
        idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
