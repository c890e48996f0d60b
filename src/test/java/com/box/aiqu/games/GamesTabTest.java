/*
 * Exercises the game hall, open-server list, game booking and search screens against the data held
 * by server.store(). Each test builds a real activity, or hosts TabTypeFragment in a plain
 * FragmentActivity, waits for asynchronous loads with waitFor, and clicks rows found by their
 * visible text through the UiSteps helpers. A click that starts another screen is checked with
 * next(), and the returned intent is used to build the following activity. The booking test
 * installs CalendarStore so that calendar writes can be read back.
 */
package com.box.aiqu.games;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.hall.HallActivity;
import com.box.aiqu.activity.hall.TabTypeFragment;
import com.box.aiqu.activity.main.GameDetail.GameDetailActivity;
import com.box.aiqu.activity.main.StartServer.StartServerActivity;
import com.box.aiqu.activity.main.search.SearchActivity;
import com.box.aiqu.activity.main.search.SearchIndexActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.box.aiqu.gift.UiSteps.login;
import static com.box.aiqu.gift.UiSteps.row;
import static com.box.aiqu.gift.UiSteps.text;
import static com.box.aiqu.gift.UiSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesTabTest extends BackendTestCase {

    /**
     * The whole window is searched when the text may lie outside the main list, such as an
     * empty-state message.
     */
    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Pops the next started intent and checks its target class; each call consumes one intent, so
     * a second launch needs a second call.
     */
    private static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void hallListsTheChosenCategorysGamesSortedAndOpensOne() {
        // as the voucher records start it, on the category 精选
        server.store().list("categories").add(JsonParser.parseString("{\"id\": \"9\", \"name\": \"精选\"}"));
        for (String gid : new String[]{"5", "8"}) server.store().game(gid).getAsJsonArray("types").add("精选");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HallActivity.class);
        // The category is passed by its name in the className extra.
        intent.putExtra("className", "精选");
        HallActivity a = Robolectric.buildActivity(HallActivity.class, intent).setup().get();
        waitFor(() -> text(a.findViewById(R.id.rv_game), "星河战舰") != null);
        // Games outside the category must be absent, both from the list and from anywhere in the
        // window.
        assertNull(text(a.findViewById(R.id.rv_game), "剑影江湖"));
        assertNull(text(decor(a), "末日求生"));

        // Picking another category replaces the list; the order check compares positions in the
        // joined row text.
        row(text(a.findViewById(R.id.rv_classification), "卡牌")).performClick();
        waitFor(() -> text(a.findViewById(R.id.rv_game), "幻想少女团") != null);
        assertNull(text(a.findViewById(R.id.rv_game), "剑影江湖"));
        assertTrue(texts(a.findViewById(R.id.rv_game)).indexOf("三国志·群英") < texts(a.findViewById(R.id.rv_game)).indexOf("幻想少女团"));

        a.findViewById(R.id.tv_sort).performClick();
        // The sort menu is a popup window, so its option is reached through the application's
        // latest popup rather than through the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv3).performClick();
        // After sorting by rating the list must start with that game, and the sort label must show
        // the chosen option.
        waitFor(() -> texts(a.findViewById(R.id.rv_game)).startsWith("幻想少女团"));
        assertEquals("评分最高", ((TextView) a.findViewById(R.id.tv_sort)).getText().toString());

        row(text(a.findViewById(R.id.rv_game), "三国志·群英")).performClick();
        // The detail screen receives the game's id as a string extra.
        assertEquals("3", next(a, GameDetailActivity.class).getStringExtra("gid"));
    }

    @Test
    public void openServersShowTheServersOpeningSoon() {
        StartServerActivity a = Robolectric.buildActivity(StartServerActivity.class).setup().get();
        waitFor(() -> text(decor(a), "双线189服") != null);
        // The joined text must open with the today header, list one server before the other, and
        // leave one server out.
        String shown = texts(a.findViewById(R.id.recycler_service));
        assertTrue(shown, shown.indexOf("双线189服") < shown.indexOf("仙缘52服"));
        assertTrue(shown, shown.startsWith("今日 | "));
        assertFalse(shown, shown.contains("双线188服"));

        row(text(decor(a), "仙缘52服")).performClick();
        assertEquals("2", next(a, GameDetailActivity.class).getStringExtra("gid"));
    }

    @Test
    public void bookingAComingGameTogglesItAndItsCalendarReminder() {
        // Registers CalendarStore under the calendar authority so the app's calendar calls land in
        // memory; both calendar permissions are granted so that permission checks pass.
        CalendarStore calendar = Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        login("aiqu001", "123456");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabTypeFragment()).commitNow();
        host.findViewById(R.id.gamehall_rl_web).performClick();
        waitFor(() -> text(decor(host), "末日求生") != null);

        // The row's booking button opens the detail screen rather than booking at once, and the
        // intent carries gametype MakePointGame.
        row(text(decor(host), "末日求生")).findViewById(R.id.booking_btn).performClick();
        Intent open = next(host, GameDetailActivity.class);
        assertEquals("MakePointGame", open.getStringExtra("gametype"));
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, open).setup().get();
        TextView booking = detail.findViewById(R.id.tv_booking);
        waitFor(() -> booking.getText().toString().startsWith("开启首发提醒"));

        // Booking writes one event titled after the game and one reminder set 30 minutes ahead
        // into the store.
        booking.performClick();
        waitFor(() -> booking.getText().toString().startsWith("取消预约"));
        assertEquals("末日求生-首发上线提醒", calendar.tables.get("events").get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals(30, (int) calendar.tables.get("reminders").get(0).getAsInteger(CalendarContract.Reminders.MINUTES));

        // Cancelling deletes the event again; only the events table is checked after that.
        booking.performClick();
        waitFor(() -> booking.getText().toString().startsWith("开启首发提醒"));
        assertTrue(calendar.tables.get("events").isEmpty());
    }

    @Test
    public void bookingNeedsLogin() {
        // No login here, so the booking button must send the user to LoginActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabTypeFragment()).commitNow();
        host.findViewById(R.id.gamehall_rl_web).performClick();
        waitFor(() -> text(decor(host), "末日求生") != null);
        row(text(decor(host), "末日求生")).findViewById(R.id.booking_btn).performClick();
        next(host, LoginActivity.class);
    }

    @Test
    public void searchShowsHotGamesFindsByKeywordAndKeepsTheHistory() {
        SearchIndexActivity index = Robolectric.buildActivity(SearchIndexActivity.class).setup().get();
        // The hot list loads asynchronously, so it is awaited before any search.
        waitFor(() -> text(index.findViewById(R.id.rv_hot), "幻想少女团") != null);

        ((EditText) index.findViewById(R.id.tv_search)).setText("江湖");
        // tv_search2 starts the search and passes the keyword in the name extra.
        index.findViewById(R.id.tv_search2).performClick();
        Intent search = next(index, SearchActivity.class);
        assertEquals("江湖", search.getStringExtra("name"));
        SearchActivity results = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        waitFor(() -> text(results.findViewById(R.id.rlv_search_content), "剑影江湖") != null);
        row(text(results.findViewById(R.id.rlv_search_content), "剑影江湖")).performClick();
        assertEquals("1", next(results, GameDetailActivity.class).getStringExtra("gid"));

        // back on the index the keyword is in the history, until it is cleared
        SearchIndexActivity back = Robolectric.buildActivity(SearchIndexActivity.class).setup().get();
        RecyclerView history = back.findViewById(R.id.rv_history);
        waitFor(() -> text(history, "江湖") != null);
        back.findViewById(R.id.iv_clear).performClick();
        // Clearing must empty the history list.
        waitFor(() -> history.getChildCount() == 0);
    }

    @Test
    public void theKeyboardSearchKeyOpensTheResults() {
        SearchIndexActivity index = Robolectric.buildActivity(SearchIndexActivity.class).setup().get();
        EditText box = index.findViewById(R.id.tv_search);
        box.setText("江湖");
        // The keyboard's search action must start the same launch as the button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("江湖", next(index, SearchActivity.class).getStringExtra("name"));
    }

    @Test
    public void aSecondKeywordThatMatchesNothingDropsTheFirstResults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("name", "江湖");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor(() -> text(a.findViewById(R.id.rlv_search_content), "剑影江湖") != null);

        ((EditText) a.findViewById(R.id.et_charge_title)).setText("不存在的游戏");
        // Searching again on the results screen replaces the list: with no match the empty message
        // shows and the earlier row is gone.
        a.findViewById(R.id.tv_search).performClick();
        waitFor(() -> text(decor(a), "没有搜索的这款游戏～") != null);
        assertNull(text(a.findViewById(R.id.rlv_search_content), "剑影江湖"));
    }

    @Test
    public void aKeywordThatMatchesNothingOrNoKeywordShowsTheEmptyMessage() {
        // Both a keyword with no match and an empty keyword must end at the empty message, and
        // each builds a fresh activity.
        for (String keyword : new String[]{"不存在的游戏", ""}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
            intent.putExtra("name", keyword);
            SearchActivity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
            waitFor(() -> text(decor(a), "没有搜索的这款游戏～") != null);
        }
    }
}
