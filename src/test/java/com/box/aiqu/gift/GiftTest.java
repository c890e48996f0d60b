/*
 * Covers the gift centre, gift detail and my-gifts screens: taking a gift code, copying it, and
 * the login and stock checks. Tests log in through UiSteps, build activities with the intents the
 * app itself uses, wait for loads by visible text, and read results from toasts, dialogs and the
 * system clipboard, which the clipboard helpers read and reset. Some states are set up by calling
 * GetDataImpl directly before a screen opens, so the screen must show data that was taken outside
 * it.
 */
package com.box.aiqu.gift;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.R;
import com.box.aiqu.activity.function.gift.GiftActivity;
import com.box.aiqu.activity.function.gift.GiftDetailActivity;
import com.box.aiqu.activity.function.gift.MyGiftActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.network.GetDataImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.box.aiqu.gift.UiSteps.login;
import static com.box.aiqu.gift.UiSteps.row;
import static com.box.aiqu.gift.UiSteps.text;
import static com.box.aiqu.gift.UiSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftTest extends BackendTestCase {

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing has been copied, otherwise the text of the clip's first item.
        return cm.getPrimaryClip() == null ? null : cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void setClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Used to reset the clipboard, so a later copy can only pass if the next action performed
        // it.
        cm.setPrimaryClip(android.content.ClipData.newPlainText("", text));
    }

    // The detail screen as the welfare tab opens it: cid and type "0"
    private static GiftDetailActivity detail(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftDetailActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("type", "0");
        return Robolectric.buildActivity(GiftDetailActivity.class, intent).setup().get();
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void myGiftsListTheTakenCodeAndCopyIt() {
        login("aiqu001", "123456");
        Context ctx = RuntimeEnvironment.getApplication();
        // Takes the gift directly through the network layer with the saved uid; a code of 1 marks
        // success, so the list below has a taken code to show.
        assertEquals(1, GetDataImpl.getInstance(ctx).getDetailsCodeUrl("3", SaveUserInfoManager.getInstance(ctx).get("uid"), "0", "7").getCode());

        MyGiftActivity a = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        waitFor(() -> text(decor(a), "礼包码：HXSN0001") != null);
        assertNotNull(text(decor(a), "幻想少女团豪华礼包"));
        // The row's button opens a dialog that shows the code.
        row(text(decor(a), "礼包码：HXSN0001")).findViewById(R.id.btn_download).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("HXSN0001", ((TextView) dialog.findViewById(R.id.dialog_et)).getText().toString());
        // btn_change copies the dialog's code to the clipboard and shows a toast.
        dialog.findViewById(R.id.btn_change).performClick();
        assertEquals("HXSN0001", clipboard());
        assertEquals("复制成功，请尽快使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takingACodeShowsItAndTakingAgainShowsTheSameCode() {
        login("aiqu001", "123456");
        GiftDetailActivity a = detail("1");
        waitFor(() -> text(decor(a), "剩余：3个") != null);
        assertNotNull(text(decor(a), "剑影江湖新手礼包"));
        assertNotNull(text(decor(a), "元宝x1000，强化石x20"));

        a.findViewById(R.id.gift_item_receive).performClick();
        waitFor(() -> text(decor(a), "礼包码：JYJH0001") != null);
        // After taking, the receive button turns into a copy button, the code is already on the
        // clipboard, and a dialog says so.
        assertEquals("复制", ((TextView) a.findViewById(R.id.gift_item_receive)).getText().toString());
        assertEquals("JYJH0001", clipboard());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("礼包码已复制"));

        // a new visit finds the code held and copies the same code again
        setClipboard("");
        GiftDetailActivity again = detail("1");
        waitFor(() -> text(decor(again), "礼包码：JYJH0001") != null);
        // The clipboard was emptied above, so this copy must come from this click on the code the
        // user already holds.
        again.findViewById(R.id.gift_item_receive).performClick();
        assertEquals("JYJH0001", clipboard());
    }

    @Test
    public void giftCentreListsHotAndNoviceGiftsAndGivesACodeFromTheList() {
        login("aiqu001", "123456");
        GiftActivity a = Robolectric.buildActivity(GiftActivity.class).setup().get();
        waitFor(() -> text(decor(a), "幻想少女团豪华礼包") != null);
        assertNotNull(text(decor(a), "三国志·群英开服礼包"));

        row(text(decor(a), "幻想少女团豪华礼包")).findViewById(R.id.btn_download).performClick();
        // The code dialog appears only after the request answers, so the wait checks both for the
        // dialog and for its code field.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_et) != null);
        assertEquals("HXSN0001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_et)).getText().toString());

        // tv_2 switches the list to the other group of gifts.
        a.findViewById(R.id.tv_2).performClick();
        waitFor(() -> text(decor(a), "剑影江湖新手礼包") != null);
    }

    @Test
    public void takingACodeNeedsLoginAndAUsedUpGiftIsRefused() {
        // No login yet: the detail still loads, but taking is refused with a toast and the button
        // keeps its receive label.
        GiftDetailActivity guest = detail("1");
        waitFor(() -> text(decor(guest), "剩余：3个") != null);
        guest.findViewById(R.id.gift_item_receive).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(text(decor(guest), "领取"));

        GiftActivity centre = Robolectric.buildActivity(GiftActivity.class).setup().get();
        waitFor(() -> text(decor(centre), "幻想少女团豪华礼包") != null);
        row(text(decor(centre), "幻想少女团豪华礼包")).findViewById(R.id.btn_download).performClick();
        // From the centre's list, a guest is sent to LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        login("aiqu001", "123456");
        GiftDetailActivity a = detail("5");
        // Gift 5 shows no stock left, and taking it is refused with a toast.
        waitFor(() -> text(decor(a), "剩余：0个") != null);
        a.findViewById(R.id.gift_item_receive).performClick();
        waitFor(() -> "礼包已领完".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void takingAGiftTheServerNoLongerHasLeavesTheScreenAsItIs() throws Exception {
        login("aiqu001", "123456");
        GiftDetailActivity a = detail("99");
        drainMainLooper(); // the detail answers 礼包不存在
        a.findViewById(R.id.gift_item_receive).performClick();
        // The label must stay unchanged after the click.
        assertEquals("领取", ((TextView) a.findViewById(R.id.gift_item_receive)).getText().toString());
    }

    @Test
    public void backInTheGiftCentreTheListReloadsAndARowStillGivesItsCode() {
        login("aiqu001", "123456");
        ActivityController<GiftActivity> c = Robolectric.buildActivity(GiftActivity.class).setup();
        GiftActivity a = c.get();
        waitFor(() -> text(decor(a), "幻想少女团豪华礼包") != null);

        // Pausing and resuming makes the centre load its list again; the wait needs both a filled
        // adapter and the row text, so the click reaches a reloaded row.
        c.pause().resume();
        RecyclerView rv = a.findViewById(R.id.gift_rv);
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && text(decor(a), "幻想少女团豪华礼包") != null);
        row(text(decor(a), "幻想少女团豪华礼包")).findViewById(R.id.btn_download).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_et) != null);
        assertEquals("HXSN0001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_et)).getText().toString());
    }
}
