/*
 * Robolectric tests drive the user tab and the screens reached from it (login, avatar picking,
 * settings, password change, customer service, collections, about, transfer zone and skins). They
 * click real views, then check both the on-screen text and the records kept in server.store().
 * userTab puts a UserFragment into a bare FragmentActivity and keeps its controller in host, which
 * later checks on started screens and activity results read. Checks that depend on a reply go
 * through waitFor or waitText, while clicks with an immediate effect are asserted at once.
 */
package com.box.aiqu.user;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.account.AccountTestCase;
import com.box.aiqu.activity.function.CustomerService.DealServiceActivity;
import com.box.aiqu.activity.function.PtbCoinCash.PtbActivity;
import com.box.aiqu.activity.function.UserCenter.AboutAiquActivity;
import com.box.aiqu.activity.function.UserCenter.AuthenticationActivity;
import com.box.aiqu.activity.function.UserCenter.PersonalSkinActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.activity.function.UserFragment;
import com.box.aiqu.activity.function.collection.CollectionActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.main.transfer.TransGameDetailActivity;
import com.box.aiqu.activity.main.transfer.TransferActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.service.AppService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user tab and the screens it opens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest extends AccountTestCase {

    /**
     * Controller of the activity hosting the tab. Each userTab call replaces it, so
     * started(host.get()) and shadowOf(host.get()) refer to the host from the latest call.
     */
    private ActivityController<FragmentActivity> host;

    /** The user tab as MainActivity shows it. */
    private UserFragment userTab() {
        // setup() takes the host through create, start and resume before the fragment is added.
        // commitNow attaches the fragment synchronously, so getView() is non-null when this
        // returns.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        UserFragment f = new UserFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        return f;
    }

    /** A small PNG in the cache, as a gallery would hand it over. */
    private File picture() throws Exception {
        // Every call writes the same cache file, so a second call overwrites the first picture.
        // The quality argument 100 is ignored because PNG is lossless.
        File png = new File(app().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /**
     * Casts the view with that id to TextView. An id missing from root gives a
     * NullPointerException and a non-text view a ClassCastException, and either one fails the
     * test.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The condition rereads the view on every check, so it holds only once the view shows exactly
     * the given string.
     */
    private static void waitText(View root, int id, String text) {
        waitFor(() -> text.equals(text(root, id)));
    }

    /**
     * Returns -1 while no adapter is set, so a wait for a count such as 2 keeps waiting instead of
     * throwing on null. An adapter that is not a BaseQuickAdapter throws on the cast.
     */
    private static int size(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /**
     * A RecyclerView that was never laid out has bound no rows, and
     * findViewHolderForAdapterPosition then returns null. Measuring at an exact 1080 by 1920 and
     * laying out first makes the visible rows exist.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void profileHeaderFollowsTheLoginAndEachEntryOpensItsScreen() {
        View tab = userTab().getView();
        // Before login the header shows the login prompt, and the settings icon leads to
        // LoginActivity rather than the settings screen.
        assertEquals("请先登录", text(tab, R.id.tv_name));
        tab.findViewById(R.id.iv_setting).performClick();
        assertEquals(LoginActivity.class.getName(), started(host.get()));

        // The login runs in a separate activity, yet the checks below read the views of the tab
        // built earlier. So the tab must pick up the new account without being rebuilt.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_username)).setText("aiqu001");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitText(tab, R.id.tv_username, "账号：aiqu001");
        assertEquals("爱趣玩家", text(tab, R.id.tv_name));
        assertEquals("100", text(tab, R.id.tv_ptb));
        assertEquals("500", text(tab, R.id.tv_gold));
        assertEquals("绑定手机：138****8000", text(tab, R.id.tv_phone));
        assertEquals("未认证", text(tab, R.id.tv_identify));

        // entries and screens are parallel arrays: a click on entries[i] must start screens[i], so
        // both need the same length and order. Once logged in, the settings icon opens
        // UserSettingActivity.
        int[] entries = {R.id.iv_setting, R.id.ll_ptb, R.id.tv_collection, R.id.tv_service, R.id.tv_identify};
        Class<?>[] screens = {UserSettingActivity.class, PtbActivity.class, CollectionActivity.class,
                DealServiceActivity.class, AuthenticationActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Lets the previous click's navigation settle before the next click and the next
            // started(host.get()).
            idle();
            tab.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), started(host.get()));
        }
    }

    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        logIn("aiqu001", "123456");
        // The permission is granted up front, so the album choice starts the picker directly
        // instead of requesting permission.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Environment.getExternalStorageDirectory().mkdirs();
        UserFragment f = userTab();
        File png = picture();

        f.getView().findViewById(R.id.iv_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        Intent pick = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's answer is a RESULT_OK reply to the same pick intent, with the PNG's file
        // Uri as its data.
        shadowOf(host.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The avatar field is empty before any upload. Its new value is the key under which
        // avatarFiles keeps the uploaded bytes in Base64, and exactly one such entry must exist.
        waitFor(() -> !user("aiqu001").get("avatar").getAsString().isEmpty());
        JsonObject files = server.store().obj("avatarFiles");
        assertEquals(1, files.size());
        byte[] kept = Base64.getDecoder().decode(files.get(user("aiqu001").get("avatar").getAsString()).getAsString());
        // A Java byte holding 0xFF reads as -1, so it is masked to 255 before the compare. JPEG
        // data starts with 0xFF and PNG with 0x89, so this shows the picked PNG was re-encoded
        // before upload.
        assertTrue(kept.length > 0 && (kept[0] & 0xff) == 0xff); // the JPEG the screen made

        // the profile shows the new avatar the next time it loads
        host.pause().resume();
        // endsWith rather than equals, so the profile value still matches when something is
        // prefixed to the stored file name.
        waitFor(() -> AppService.getUserInfo().getAvatar().endsWith(user("aiqu001").get("avatar").getAsString()));
    }

    @Test
    public void albumOpensOnceTheReadPermissionIsGranted() {
        logIn("aiqu001", "123456");
        // With the permission denied, the album click must ask for the permission instead of
        // starting the picker.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UserFragment f = userTab();
        f.getView().findViewById(R.id.iv_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        // The permission is granted before the callback is delivered, and the callback carries the
        // recorded request code and permissions. After that, the pick intent must be the next
        // started activity.
        ShadowActivity.PermissionsRequest asked = shadowOf(host.get()).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        host.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(host.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void aCancelledCameraOrAFileThatIsNoPictureUploadsNoAvatar() throws Exception {
        logIn("aiqu001", "123456");
        // Camera and both storage permissions are granted, so the shooting choice starts
        // ACTION_IMAGE_CAPTURE directly.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Environment.getExternalStorageDirectory().mkdirs();
        UserSettingActivity a = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        a.findViewById(R.id.rl_user_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shooting).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled capture carries no data. After the main looper drains, the avatar must still
        // be empty and avatarFiles must have no entries.
        shadowOf(a).receiveResult(camera, Activity.RESULT_CANCELED, null);
        drainMainLooper();
        assertEquals("", user("aiqu001").get("avatar").getAsString());
        assertEquals(0, server.store().obj("avatarFiles").size());

        // a picked file that is no picture is not sent (the server would refuse it); the picture after it is
        ShadowToast.reset();
        // Toasts are reset first, so the final null check covers only this loop. The loop picks a
        // three-byte file and then the PNG, each through a fresh album dialog, and only the PNG
        // may produce an avatar.
        File text = new File(app().getCacheDir(), "notes.txt");
        Files.write(text.toPath(), new byte[]{1, 2, 3});
        File png = picture();
        for (File picked : new File[]{text, png}) {
            a.findViewById(R.id.rl_user_icon).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        waitFor(() -> !user("aiqu001").get("avatar").getAsString().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsChangeTheNicknameClearTheCacheAndLogOut() throws Exception {
        logIn("aiqu001", "123456");
        UserFragment tab = userTab();
        waitText(tab.getView(), R.id.tv_username, "账号：aiqu001");
        ActivityController<UserSettingActivity> c = Robolectric.buildActivity(UserSettingActivity.class).setup();
        UserSettingActivity a = c.get();
        // Waits until the settings screen shows the loaded profile before changing anything.
        waitText(a.getWindow().getDecorView(), R.id.tv_nike_name, "爱趣玩家");
        assertEquals("aiqu001", text(a.getWindow().getDecorView(), R.id.safe_tv_username));

        a.findViewById(R.id.safe_rl_nicheng).performClick();
        // The nickname editor is built from the intent the settings screen started, so it receives
        // whatever extras that intent carries.
        AuthenticationActivity nick = Robolectric.buildActivity(AuthenticationActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ((TextView) nick.findViewById(R.id.safe_et_nicheng)).setText("新昵称");
        nick.findViewById(R.id.nicheng_btn_confirm).performClick();
        waitFor(nick::isFinishing);
        assertEquals("新昵称", user("aiqu001").get("nicename").getAsString());
        // Pausing and resuming the settings screen makes it show the changed nickname without
        // being rebuilt.
        c.pause().resume();
        assertEquals("新昵称", text(a.getWindow().getDecorView(), R.id.tv_nike_name));

        // A one-byte file placed under download in external storage must be deleted by the cache
        // clear.
        File apk = new File(Environment.getExternalStorageDirectory(), "download/game.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1});
        a.findViewById(R.id.tv_clear).performClick();
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(apk.exists());

        // Logging out finishes the settings screen, clears AppService.isLogined and resets the
        // header of the tab built earlier in this test.
        a.findViewById(R.id.tv_logout).performClick();
        assertTrue(a.isFinishing());
        assertFalse(AppService.isLogined);
        assertEquals("请先登陆", text(tab.getView(), R.id.tv_name));
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordThenLogsOut() {
        logIn("aiqu001", "123456");
        UserSettingActivity a = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // The wrong old password goes first, so the refusal can be checked while still logged in;
        // the right one then completes the change. Each pass opens a new dialog, so all three
        // fields are found by their hints and filled again.
        String[] olds = {"wrong1", "123456"};
        for (String old : olds) {
            a.findViewById(R.id.rl_password).performClick();
            View d = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
            withHint(d, "请输入旧密码").setText(old);
            withHint(d, "请输入新密码").setText("newpass1");
            withHint(d, "请再次输入新密码").setText("newpass1");
            withText(d, "确定").performClick();
            if (old.equals("wrong1")) {
                waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
                assertTrue(AppService.isLogined);
            }
        }
        // After the successful change, the new password is stored and the login flag is cleared,
        // both in AppService and as "0" in the saved user info. LoginActivity is then started.
        waitFor(() -> "密码修改成功，请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass1", user("aiqu001").get("password").getAsString());
        assertFalse(AppService.isLogined);
        assertEquals("0", SaveUserInfoManager.getInstance(app()).get("isLogined"));
        assertEquals(LoginActivity.class.getName(), started(a));
    }

    @Test
    public void customerServiceShowsTheContactsAndCopiesTheWechat() {
        DealServiceActivity a = Robolectric.buildActivity(DealServiceActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        // The contacts arrive with a reply, so the test waits on the QQ field and checks the phone
        // and group fields after it.
        waitText(v, R.id.tv_customer_qq, "800012345");
        assertEquals("400-800-1234", text(v, R.id.tv_costumer_phoneNumber));
        assertEquals("123456789", text(v, R.id.tv_player_group));
        a.findViewById(R.id.wechat_btn).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copy is verified in the first item of the system clipboard, not only through the
        // toast.
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("aiqukefu", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void collectionListsCollectedAndPlayedGamesAndUncollects() {
        logIn("aiqu001", "123456");
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        idle();
        // The lists are kept in an array because the waitFor lambdas may capture only effectively
        // final locals. The array reference stays fixed while its slots are filled later.
        RecyclerView[] lists = new RecyclerView[2];
        lists[0] = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
        waitFor(() -> size(lists[0]) == 2);
        assertEquals("幻想少女团", text(row(lists[0], 0).itemView, R.id.tv_name));
        // Removing the first collected game leaves one row in the list and one entry in the
        // server's collections list.
        row(lists[0], 0).itemView.findViewById(R.id.iv_delete).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, size(lists[0]));
        assertEquals(1, server.store().list("collections").size());

        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(1).select();
        // The second list is read from the second fragment only after its tab is selected.
        lists[1] = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv);
        waitFor(() -> size(lists[1]) == 2);
        assertEquals("龙城霸业", text(row(lists[1], 0).itemView, R.id.tv_name));
    }

    @Test
    public void aboutChecksTheVersionAndOffersANewerOne() {
        AboutAiquActivity a = Robolectric.buildActivity(AboutAiquActivity.class).setup().get();
        // The published version is not newer yet, so the check only shows a toast and opens no
        // dialog.
        a.findViewById(R.id.tv_updadte).performClick();
        waitFor(() -> "你的版本已经是最新的了".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.store().obj("version").addProperty("version", "3"); // a newer release is published
        a.findViewById(R.id.tv_updadte).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        View d = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        // Both the title and the release text of the version record are looked up in the dialog's
        // view tree.
        withText(d, "发现新版本");
        withText(d, server.store().obj("version").get("text").getAsString());
    }

    @Test
    public void transferZoneListsSearchesAndShowsTermsAndRecords() {
        logIn("aiqu001", "123456");
        TransferActivity a = Robolectric.buildActivity(TransferActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.fragment_transfer_rv);
        waitFor(() -> size(list) == 2);
        TextView search = a.findViewById(R.id.etSearch);
        search.setText("龙城");
        // Sending IME_ACTION_SEARCH runs the search the way the keyboard's search key would,
        // narrowing the two listed games to one.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> size(list) == 1);
        row(list, 0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TransGameDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is built from the intent the row click started, so it receives that
        // row's extras. Its terms list must then hold two entries.
        TransGameDetailActivity d = Robolectric.buildActivity(TransGameDetailActivity.class, detail).setup().get();
        RecyclerView terms = d.findViewById(R.id.recyclerview);
        waitFor(() -> size(terms) == 2);
        assertEquals("新游戏送50元代金券", text(row(terms, 0).itemView, R.id.tvEncourageMent));

        // The records list belongs to the same activity, is looked up after the click, and must
        // hold one record for the same game.
        a.findViewById(R.id.transfer_rl_record).performClick();
        RecyclerView records = a.findViewById(R.id.fragment_record_recycleView);
        waitFor(() -> size(records) == 1);
        assertEquals("龙城霸业", text(row(records, 0).itemView, R.id.text_rebate_game_name));
    }

    @Test
    public void skinScreenListsTheSkinsAndKeepsTheChoice() {
        PersonalSkinActivity a = Robolectric.buildActivity(PersonalSkinActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        // Waits until the second skin's name appears before choosing it.
        waitText(v, R.id.tv_recommend2, "清新绿");
        // Choosing rl_2 saves "1" as my_skin at once and makes iv_skin2 visible.
        a.findViewById(R.id.rl_2).performClick();
        assertEquals("1", SaveUserInfoManager.getInstance(app()).get("my_skin"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_skin2).getVisibility());
        idle();
        // rl_4 cannot be chosen; clicking it only shows a toast.
        a.findViewById(R.id.rl_4).performClick();
        assertEquals("正在开发中，敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
