/*
 * Tests the game detail screen and the screens it leads to: the header actions, the five tabs,
 * downloading and managing games, H5 game pages and the video player. A test opens a game through
 * openGame(gid, type), logging in first when needed. It then clicks, waits for the server replies,
 * and checks both the views and the records in the server store (collections, bookings, downloaded
 * files, calendar events). Each started screen is read with nextStarted. The PostingWebView shadow
 * records postUrl calls so that the signed login POST of the H5 game page can be inspected.
 */
package com.box.aiqu.detail;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.deal.TradeDetail.DealDetailActivity;
import com.box.aiqu.activity.forpublic.H5WebActivity;
import com.box.aiqu.activity.function.dedution.FirstPayAwardActivity;
import com.box.aiqu.activity.function.invate.InvateActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.function.rebate.RebateActivity;
import com.box.aiqu.activity.main.GameDetail.GameDetailActivity;
import com.box.aiqu.activity.main.GameDetail.GameIntroduceFragment;
import com.box.aiqu.activity.main.GameDetail.GameServerFragment;
import com.box.aiqu.activity.main.GameDetail.GameTradeFragment;
import com.box.aiqu.activity.main.GameDetail.GameWelfareFragment;
import com.box.aiqu.activity.main.GameDetail.VideoPlayerActivity;
import com.box.aiqu.activity.main.download.GameManageActivity;
import com.box.aiqu.activity.main.h5.H5GameDetailActivity;
import com.box.aiqu.activity.main.h5.H5GameWebActivity;
import com.box.aiqu.games.CalendarStore;
import com.box.aiqu.myinterface.JsBrigeInterface;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.Md5Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okserver.OkDownload;
import com.universalvideoview.UniversalVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameDetailTest extends DetailTestCase {

    /**
     * Counts the collection records for one user and game. A duplicate record would be counted, so
     * the counts of 1 and then 0 below also rule out double adds.
     */
    private int collections(String uid, String gid) {
        int n = 0;
        for (JsonElement e : server.store().list("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.str(c, "uid").equals(uid) && Store.str(c, "gid").equals(gid)) n++;
        }
        return n;
    }

    /**
     * Opens game 1, type "0". The type line joins the tags and the size. Collecting adds one
     * record, and collecting again removes it.
     */
    @Test
    public void headerShowsTheGameAndCollectsItTwiceToUncollect() {
        login("10001");
        GameDetailActivity a = openGame("1", "0");
        assertEquals("剑影江湖", text(a, R.id.tv_name));
        assertEquals("角色扮演 传奇  1.2G", text(a, R.id.tv_type));
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.ll_welfare)).getChildCount());
        assertEquals("共1张", text(a, R.id.tv_deduction_count));

        View collect = a.findViewById(R.id.tv_collect);
        collect.performClick();
        // The selected state only flips after the server has answered, so the test waits instead
        // of asserting at once.
        waitFor(collect::isSelected);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, collections("10001", "1"));
        collect.performClick();
        waitFor(() -> !collect.isSelected());
        assertEquals(0, collections("10001", "1"));

        a.findViewById(R.id.iv_share).performClick();
        assertEquals(InvateActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        a.findViewById(R.id.rl_deduction).performClick();
        assertEquals(FirstPayAwardActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /**
     * With no login, collecting opens LoginActivity. The selected state and the number of stored
     * collections stay as they were.
     */
    @Test
    public void collectingWhileLoggedOutOpensLogin() {
        int before = server.store().list("collections").size();
        GameDetailActivity a = openGame("1", "0");
        a.findViewById(R.id.tv_collect).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertFalse(a.findViewById(R.id.tv_collect).isSelected());
        assertEquals(before, server.store().list("collections").size());
    }

    /**
     * Game 8 opens with the type "MakePointGame" and shows the first-release reminder. The first
     * tap stores a booking for gid 8 and changes the label to cancel; the second tap removes the
     * booking and restores the label.
     */
    @Test
    public void bookingAComingGameTogglesIt() {
        login("10001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        GameDetailActivity a = openGame("8", "MakePointGame");
        TextView booking = a.findViewById(R.id.tv_booking);
        assertTrue(booking.getText().toString().startsWith("开启首发提醒"));
        booking.performClick();
        waitFor(() -> booking.getText().toString().startsWith("取消预约"));
        assertNotNull(server.store().find("bookings", "gid", "8"));
        booking.performClick();
        waitFor(() -> booking.getText().toString().startsWith("开启首发提醒"));
        assertEquals(null, server.store().find("bookings", "gid", "8"));
    }

    /**
     * Download tasks left over from earlier tests are removed first, so task "1" starts fresh. The
     * file downloaded is 1.apk and is 64 * 1024 = 65536 bytes long.
     */
    @Test
    public void downloadFetchesTheFileOffersInstallAndTheManagerDeletesIt() {
        for (String tag : new ArrayList<>(OkDownload.getInstance().getTaskMap().keySet())) {
            OkDownload.getInstance().removeTask(tag);
        }
        login("10001");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GameDetailActivity a = openGame("1", "0");
        assertEquals("下载", text(a, R.id.tv_download));
        a.findViewById(R.id.progress_download).performClick();
        waitFor(() -> text(a, R.id.tv_download).equals("安装"));
        File apk = new File(OkDownload.getInstance().getTask("1").progress.filePath);
        assertEquals("1.apk", apk.getName());
        assertEquals(64 * 1024, apk.length());

        // Once the download has finished, the same view starts the install instead of a download.
        a.findViewById(R.id.progress_download).performClick();
        Intent install;
        // Pops started intents until one with ACTION_VIEW appears, passing over any other starts
        // this click queues.
        do {
            install = nextStarted(a);
        } while (install != null && !Intent.ACTION_VIEW.equals(install.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Registers the game's package as installed so that the manager lists it on its installed
        // tab.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.aiqu.jyjh";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = "com.aiqu.jyjh";
        shadowOf(app.getPackageManager()).installPackage(installed);
        GameManageActivity m = start(GameManageActivity.class, new Intent(app, GameManageActivity.class));
        ListView installedList = m.findViewById(R.id.listview);
        assertEquals("剑影江湖", text(installedList.getAdapter().getView(0, null, installedList), R.id.tv_content));
        View manage = m.findViewById(R.id.text_manger);
        // The manage toggle is hidden on the installed tab and only appears on the not-installed
        // tab.
        assertEquals(View.GONE, manage.getVisibility());
        m.findViewById(R.id.tv_notinstalled).performClick();
        assertEquals(View.VISIBLE, manage.getVisibility());
        RecyclerView rv = m.findViewById(R.id.recyclerview);
        View item = row(rv, 0);
        assertEquals("剑影江湖", text(item, R.id.text_name));
        assertEquals("打开", text(item, R.id.text_button));
        // Manage mode changes the row button from open to delete. Deleting removes the row, the
        // apk file and the download task.
        manage.performClick();
        item = row(rv, 0);
        assertEquals("删除", text(item, R.id.text_button));
        item.findViewById(R.id.text_button).performClick();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertFalse(apk.exists());
        assertEquals(null, OkDownload.getInstance().getTask("1"));
    }

    /**
     * Tests the introduction tab (index 0). The text starts folded and expands on a tap. Row 1 of
     * the VIP list shows VIP1. Refresh changes the first suggested game, whose row opens another
     * game's detail. Report shows a toast saying that QQ is not installed.
     */
    @Test
    public void introductionTabShowsTextVipAndOtherGames() {
        login("10001");
        GameDetailActivity a = openGame("1", "0");
        GameIntroduceFragment f = tab(a, 0, GameIntroduceFragment.class, R.id.rv_games);
        View v = f.getView();
        TextView intro = v.findViewById(R.id.tv_introduce);
        assertTrue(intro.getText().toString().endsWith("...查看全文"));
        intro.performClick();
        assertTrue(intro.getText().toString().endsWith("折叠全文"));
        // The idle gives the next click a frame of its own, for the same reason as in the header
        // test.
        ShadowLooper.idleMainLooper();
        assertEquals("VIP1", text(row(v.findViewById(R.id.rv_vip), 1), R.id.tv_level));

        RecyclerView games = v.findViewById(R.id.rv_games);
        String first = text(row(games, 0), R.id.tv);
        v.findViewById(R.id.tv_refresh).performClick();
        waitFor(() -> !text(row(games, 0), R.id.tv).equals(first));
        row(games, 0).performClick();
        Intent next = nextStarted(a);
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals("1", next.getStringExtra("gid"));

        ShadowLooper.idleMainLooper();
        v.findViewById(R.id.tv_report).performClick();
        waitFor(() -> "未安装手机qq".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Tests the welfare tab (index 1). Claiming the gift, which has 3 codes left, shows the code
     * JYJH0001, puts it on the clipboard, opens a dialog and turns the button into a copy button.
     * The rebate and event entries then open their screens or a dialog.
     */
    @Test
    public void welfareTabGivesAGiftCodeOnceAndLeadsToRebateAndEvents() {
        login("10001");
        GameDetailActivity a = openGame("1", "0");
        GameWelfareFragment f = tab(a, 1, GameWelfareFragment.class, R.id.rv_gift);
        View v = f.getView();
        RecyclerView gifts = v.findViewById(R.id.rv_gift);
        assertEquals("剩余:3个", text(row(gifts, 0), R.id.tv_number));
        row(gifts, 0).findViewById(R.id.tv_get).performClick();
        waitFor(() -> text(row(gifts, 0), R.id.tv_get).equals("复制"));
        assertEquals("礼包码:JYJH0001", text(row(gifts, 0), R.id.tv_number));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JYJH0001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(ShadowDialog.getLatestDialog());

        v.findViewById(R.id.tv_rebate_type).performClick();
        assertEquals(RebateActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Each click is given its own frame, as in the header test.
        ShadowLooper.idleMainLooper();
        v.findViewById(R.id.tv_rebate_title).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        row(v.findViewById(R.id.rv_event), 0).performClick();
        assertEquals(H5WebActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /**
     * Game 3's gift has no codes left, so claiming it shows a toast that the gift is all taken and
     * the button keeps its claim label.
     */
    @Test
    public void aGiftWithoutCodesLeftIsRefused() {
        login("10001");
        GameDetailActivity a = openGame("3", "0");
        GameWelfareFragment f = tab(a, 1, GameWelfareFragment.class, R.id.rv_gift);
        RecyclerView gifts = f.getView().findViewById(R.id.rv_gift);
        assertEquals("剩余:0个", text(row(gifts, 0), R.id.tv_number));
        row(gifts, 0).findViewById(R.id.tv_get).performClick();
        waitFor(() -> "礼包已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取", text(row(gifts, 0), R.id.tv_get));
    }

    /**
     * Tests the servers tab (index 2). CalendarStore is registered under the calendar authority,
     * so reminder inserts land in its tables. Two servers are listed and the first has already
     * opened. Tapping the second marks it as reminded and stores one event titled with the game
     * name.
     */
    @Test
    public void serversTabListsTheOpeningsAndRemindsOfOne() {
        CalendarStore calendar = Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);
        login("10001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        GameDetailActivity a = openGame("1", "0");
        GameServerFragment f = tab(a, 2, GameServerFragment.class, R.id.rv);
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("已开服", text(row(rv, 0), R.id.tv_status));
        assertEquals("双线189服", text(row(rv, 1), R.id.tv_name));
        row(rv, 1).findViewById(R.id.ll_server).performClick();
        assertEquals("已提醒", text(row(rv, 1), R.id.tv_status));
        assertEquals("剑影江湖-首发上线提醒", calendar.tables.get("events").get(0).getAsString(CalendarContract.Events.TITLE));
    }

    /**
     * Tests the trade tab (index 4) with no login. The first account is listed with price 388, and
     * tapping it opens DealDetailActivity with id "1".
     */
    @Test
    public void tradeTabListsTheGamesAccountsAndOpensOne() {
        GameDetailActivity a = openGame("1", "0");
        GameTradeFragment f = tab(a, 4, GameTradeFragment.class, R.id.rv);
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        View item = row(rv, 0);
        assertEquals("剑影江湖 满级大号 战力120万", text(item, R.id.tv_title));
        assertEquals("388", text(item, R.id.tv_price));
        item.performClick();
        Intent next = nextStarted(a);
        assertEquals(DealDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    /** Keeps what the page posts (Robolectric's WebView drops postUrl). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;

        /**
         * Replaces the postUrl of the shadow. Only the last call is kept, in the two fields above.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    /**
     * The shadow applies to this test only.
     */
    @Test
    @Config(shadows = PostingWebView.class)
    public void anH5GameOpensItsPageSignedForTheUser() throws Exception {
        login("10001");
        Intent i = new Intent(app, H5GameDetailActivity.class);
        i.putExtra("gid", "4");
        i.putExtra("gametype", "4");
        // Opens game 4 as an H5 game. Its start button launches H5GameWebActivity with the
        // open_url and web_url extras.
        H5GameDetailActivity d = start(H5GameDetailActivity.class, i);
        waitFor(() -> text(d, R.id.tv_name).equals("萌宠大冒险"));
        d.findViewById(R.id.game_details_btn_download).performClick();
        Intent play = nextStarted(d);
        assertEquals(H5GameWebActivity.class.getName(), play.getComponent().getClassName());

        H5GameWebActivity w = start(H5GameWebActivity.class, play);
        PostingWebView wv = Shadow.extract(w.findViewById(R.id.h5_gameweb));
        // the password goes in the body, not in an address
        assertNull(wv.getLastLoadedUrl());
        // The login is posted to open_url followed by /Gamebox/user/login.
        assertEquals(play.getStringExtra("open_url") + "/Gamebox/user/login", wv.postedUrl);
        String body = new String(wv.postedData, "UTF-8");
        String web = play.getStringExtra("web_url");
        assertTrue(web.endsWith("/static/h5/4/index.html"));
        // Requires the body to hold exactly these fields in this order: a 14-digit time, any
        // cpsId, the url and a 32-character sign.
        Matcher m = Pattern.compile("^username=aiqu001&password=123456&type=an&time=(\\d{14})&cpsId=([^&]*)&url=([^&]*)&sign=(\\w{32})$").matcher(body);
        assertTrue(body, m.matches());
        // Inside the body the url value is URL-encoded in UTF-8.
        assertEquals(URLEncoder.encode(web, "UTF-8"), m.group(3));
        // The sign is recomputed over the same values in a different order (url first, not
        // encoded), with the agent id as cpsId and a fixed suffix, and must equal the sign that
        // was sent.
        String sign = "url=" + web + "&type=an&username=aiqu001&password=123456&time=" + m.group(1)
                + "&cpsId=" + APPUtil.getAgentId(app) + "&H5_SIGN_SECRET_PLACEHOLDER";
        assertEquals(Md5Util.md5(sign), m.group(4));

        // a link that the page hands to the bridge, on the bridge's thread, opens whole
        JsBrigeInterface bridge = (JsBrigeInterface) wv.getJavascriptInterface("JsBridge");
        Thread page = new Thread(() -> bridge.onGameClick(web, ""));
        page.start();
        page.join();
        // The load that the bridge posts runs only when the main looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(web, wv.getLastLoadedUrl());
    }

    /**
     * A game of type "4" shows a start label on the detail screen instead of a download, and the
     * button opens the H5 game page directly.
     */
    @Test
    public void startingAnH5GameFromItsDetailPageOpensItsPage() {
        login("10001");
        GameDetailActivity a = openGame("4", "4");
        assertEquals("开始", text(a, R.id.tv_download));
        a.findViewById(R.id.progress_download).performClick();
        Intent play = nextStarted(a);
        assertNotNull(play);
        assertEquals(H5GameWebActivity.class.getName(), play.getComponent().getClassName());
    }

    /**
     * The player plays the address from the url extra, and its back button finishes the activity.
     */
    @Test
    public void theNewbieVideoPlaysItsAddress() {
        Intent i = new Intent(app, VideoPlayerActivity.class);
        i.putExtra("url", "http://media.example/jieshao.mp4");
        VideoPlayerActivity v = start(VideoPlayerActivity.class, i);
        UniversalVideoView video = v.findViewById(R.id.videoView);
        assertEquals("http://media.example/jieshao.mp4", shadowOf(video).getVideoURIString());
        v.findViewById(R.id.btn_back).performClick();
        assertTrue(v.isFinishing());
    }
}
