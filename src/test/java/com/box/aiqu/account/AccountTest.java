/*
 * Drives the account screens end to end against the local server. Each test builds an activity,
 * types into its fields by id and clicks. It then uses waitFor to pump the main looper until a
 * toast, a finish or a stored record shows the outcome. Results are checked in three places: the
 * views, the app's saved state (AppService, SaveUserInfoManager, the EventBus), and the server
 * store through user() and lastCode(). AccountTestCase's @Before runs after BackendTestCase's, so
 * every test starts logged out, with no saved logins and a reset store.
 */
package com.box.aiqu.account;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.function.UnbindPhoneActivity;
import com.box.aiqu.activity.function.UserCenter.AuthenticationActivity;
import com.box.aiqu.activity.function.UserCenter.BindPhoneActivity;
import com.box.aiqu.activity.function.UserCenter.UerAgreementActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.activity.function.login.ForgetPwdActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.function.login.RegisterActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.service.AppService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, forgotten password, agreements, phone, real name, the provider. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AccountTestCase {

    /**
     * Sets the text directly rather than typing; the id must name a TextView or subclass in this
     * activity, or the cast or lookup fails.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(android.app.Activity a, int id) {
        // Runs the click listener at once. Checks that need no network show their toast right
        // away; anything sent to the server needs waitFor.
        a.findViewById(id).performClick();
    }

    @Test
    public void logsInWithNameAndPasswordAndOffersTheSavedLogin() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_username, "aiqu001");
        type(a, R.id.et_pwd, "123456");
        click(a, R.id.btn_login);
        // A successful login finishes the screen, so isFinishing marks the moment the reply has
        // been handled.
        waitFor(a::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppService.isLogined);
        assertEquals("10001", SaveUserInfoManager.getInstance(app()).get("uid"));
        // The login screen returns 200 as its result code to whoever started it.
        assertEquals(200, shadowOf(a).getResultCode());
        // The login posts a sticky EventCenter with code 50; it stays readable here because it is
        // sticky, and the next resetState removes it.
        assertEquals(50, EventBus.getDefault().getStickyEvent(EventCenter.class).getEventCode());

        // the next time the saved login is filled in, and can be picked from the list
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("aiqu001", ((TextView) b.findViewById(R.id.et_username)).getText().toString());
        type(b, R.id.et_username, "");
        type(b, R.id.et_pwd, "");
        // The chooser popup is held only in a private field, hence the reflective read of
        // pw_select_user.
        click(b, R.id.iv_userselect);
        PopupWindow pw = ReflectionHelpers.getField(b, "pw_select_user");
        ListView list = pw.getContentView().findViewById(R.id.lv_pw);
        assertEquals(1, list.getAdapter().getCount());
        // Passes a freshly made row for position 0; picking it fills both fields from the one
        // saved login.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("aiqu001", ((TextView) b.findViewById(R.id.et_username)).getText().toString());
        assertEquals("123456", ((TextView) b.findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnEmptyField() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_username, "aiqu001");
        click(a, R.id.btn_login);
        // With an empty password, the refusal happens before any request, so the toast is already
        // there.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_pwd, "654321");
        click(a, R.id.btn_login);
        // A wrong password is refused by the server, so this toast only arrives after the reply is
        // posted.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppService.isLogined);
        assertFalse(a.isFinishing());
    }

    @Test
    public void registersWithANameAndTheLoginScreenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_register);
        // Takes the intent off the shadow's list; the same intent is used later to deliver the
        // register screen's result back.
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        // After switching to name registration, et_yzm takes the password a second time rather
        // than an SMS code.
        click(a, R.id.tv_change); // 用户名注册
        assertEquals("用户名注册", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        type(a, R.id.rg_et_username, "player01");
        type(a, R.id.et_yzm, "pass1234");
        type(a, R.id.et_pwd, "pass1234");
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The store keeps the password exactly as the screen sent it.
        assertEquals("pass1234", user("player01").get("password").getAsString());

        // Hands RegisterActivity's result code and intent back to the login screen, which then
        // logs in on its own and finishes.
        shadowOf(login).receiveResult(toRegister, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        waitFor(login::isFinishing);
        assertTrue(AppService.isLogined);
        // The saved uid must equal the id the store assigned to the new user.
        assertEquals(user("player01").get("id").getAsString(), SaveUserInfoManager.getInstance(app()).get("uid"));
    }

    @Test
    public void registersWithAPhoneAndTheSmsCode() {
        // Without tv_change, the screen registers by phone, so the name field holds the number and
        // et_yzm the SMS code.
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.rg_et_username, "13900001111");
        click(a, R.id.register_send);
        waitFor(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the store's sms list, as the phone would receive it.
        type(a, R.id.et_yzm, lastCode("13900001111"));
        type(a, R.id.et_pwd, "pass1234");
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        assertEquals(200, shadowOf(a).getResultCode());
        assertEquals("13900001111", user("13900001111").get("mobile").getAsString());
    }

    @Test
    public void aRefusedCodeRequestCanBeSentAgain() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A ten-digit number is refused. The send button must stay clickable afterward so that a
        // corrected number can be sent again.
        type(a, R.id.rg_et_username, "1390000333");
        click(a, R.id.register_send);
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.register_send).isClickable());
        type(a, R.id.rg_et_username, "13900003333");
        click(a, R.id.register_send);
        waitFor(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerRefusesUntickedAgreementEmptyFieldShortPasswordAndWrongCode() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The agreement starts ticked; this click unticks it and the click after the toast ticks
        // it back.
        click(a, R.id.iv_agree);
        click(a, R.id.btn_login);
        assertEquals("您还没有同意用户协议!", ShadowToast.getTextOfLatestToast());
        click(a, R.id.iv_agree);
        type(a, R.id.et_pwd, "pass1234");
        click(a, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.rg_et_username, "13900002222");
        type(a, R.id.et_pwd, "123");
        click(a, R.id.btn_login);
        // Three local checks in order: agreement, empty account, then password length. Each toast
        // appears without a server round trip.
        assertEquals("密码只能由6到12位英文或数字组成", ShadowToast.getTextOfLatestToast());

        click(a, R.id.register_send);
        waitFor(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = lastCode("13900002222");
        // Makes a wrong code by changing its sixth character: "123456" becomes "123450" and
        // "123450" becomes "123451". Any characters after the sixth are dropped, which keeps it
        // wrong.
        type(a, R.id.et_yzm, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        type(a, R.id.et_pwd, "pass1234");
        click(a, R.id.btn_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave no user in the store, and the screen stays open for another
        // try.
        assertNull(user("13900002222"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(a, R.id.et_username, "aiqu001");
        click(a, R.id.btn_get_identifycode);
        waitFor(() -> "获取验证码成功,请查看手机!".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.et_pwd, "newpass1");
        type(a, R.id.et_pwd2, "newpass1");
        // The code goes to 13800138000, the mobile the store holds for aiqu001, not to anything
        // typed on this screen.
        type(a, R.id.et_yzm, lastCode("13800138000"));
        click(a, R.id.btn_register);
        waitFor(a::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        GetDataImpl gd = GetDataImpl.getInstance(app());
        // After the reset, the old password gets "0" and the new one "1".
        assertEquals("0", gd.requestLoginUrl("aiqu001", "123456", "default", "", "0").getA());
        assertEquals("1", gd.requestLoginUrl("aiqu001", "newpass1", "default", "", "0").getA());
    }

    @Test
    public void agreementLinksShowTheUserAndPrivacyPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView links = login.findViewById(R.id.tv_agreement);
        // The spans are taken in text order: the user agreement first, then the privacy policy,
        // matching urls and titles.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        String[] urls = {HttpUrl.agreement_url, HttpUrl.privacy_agreement_url};
        String[] titles = {"爱趣游戏盒子用户协议", "爱趣游戏盒子隐私政策"};
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(links);
            Intent intent = shadowOf(login).getNextStartedActivity();
            // Each span starts UerAgreementActivity; building it from that intent shows which URL
            // its WebView loads.
            UerAgreementActivity page = Robolectric.buildActivity(UerAgreementActivity.class, intent).setup().get();
            WebView web = page.findViewById(R.id.wv_useragreement_navigation);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            // A blocking fetch on the test thread from a fresh client checks that the server
            // really serves a page with the expected title.
            String html = new OkHttpClient().newCall(new Request.Builder().url(urls[i]).build()).execute().body().string();
            assertTrue(html, html.contains(titles[i]));
        }
    }

    @Test
    public void bindsChecksAndChangesThePhoneFromTheSettings() {
        // Creates player02 directly through the network layer; the result is not checked, because
        // the login below fails if registration did.
        GetDataImpl.getInstance(app()).requestNormalRegisterUrl("player02", "pass1234", "default", "", "", "", "");
        // Logs in without the UI, so the settings screen opens as a logged-in user.
        logIn("player02", "pass1234");
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        click(settings, R.id.rl_bind);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        type(bind, R.id.et_username, "13700001111");
        click(bind, R.id.btn_get_identifycode);
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_yzm, lastCode("13700001111"));
        type(bind, R.id.et_pwd, "pass1234");
        click(bind, R.id.btn_bind);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700001111", user("player02").get("mobile").getAsString());

        // the settings now show the bound phone; the same entry opens the unbinding
        UserSettingActivity again = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        TextView state = again.findViewById(R.id.tv_bind_state);
        // The settings screen loads the bound phone asynchronously. contentEquals compares the
        // CharSequence from getText with the expected text.
        waitFor(() -> "13700001111".contentEquals(state.getText()));
        click(again, R.id.rl_bind);
        UnbindPhoneActivity unbind = Robolectric.buildActivity(UnbindPhoneActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("13700001111", ((TextView) unbind.findViewById(R.id.dialog_phonenumber)).getText().toString());
        click(unbind, R.id.dialog_send_yzm);
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(unbind, R.id.dialog_yzm, lastCode("13700001111"));
        click(unbind, R.id.dialog_determine);
        waitFor(unbind::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Unbinding leaves mobile as an empty string rather than removing the field.
        assertEquals("", user("player02").get("mobile").getAsString());
    }

    @Test
    public void realNameIsCheckedSubmittedAndThenShownLocked() {
        logIn("aiqu001", "123456");
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        click(settings, R.id.safe_rl_rz);
        Intent toAuth = shadowOf(settings).getNextStartedActivity();
        AuthenticationActivity a = Robolectric.buildActivity(AuthenticationActivity.class, toAuth).setup().get();
        assertEquals("实名认证", ((TextView) a.findViewById(R.id.navigation_title)).getText().toString());
        type(a, R.id.authentication_et_name, "张三");
        type(a, R.id.authentication_et_number, "110105194912310021");
        click(a, R.id.authentication_btn_confirm);
        // The first number is refused locally, since the toast is checked without waiting; only
        // the second one reaches the server.
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.authentication_et_number, "11010519491231002X");
        click(a, R.id.authentication_btn_confirm);
        waitFor(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", user("aiqu001").get("is_real").getAsString());

        // Reopening with the same intent reloads the saved name, and the confirm button is
        // disabled once verification is done.
        AuthenticationActivity again = Robolectric.buildActivity(AuthenticationActivity.class, toAuth).setup().get();
        TextView name = again.findViewById(R.id.authentication_et_name);
        waitFor(() -> "张三".contentEquals(name.getText()));
        assertFalse(again.findViewById(R.id.authentication_btn_confirm).isEnabled());
    }

    @Test
    public void providerHandsTheSavedLoginOnlyWhileLoggedIn() {
        Uri uri = Uri.parse("content://com.box.aiqu/userlogin");
        // While logged out, the provider returns a null cursor rather than an empty one.
        assertNull(app().getContentResolver().query(uri, null, null, null, null));

        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_username, "aiqu001");
        type(a, R.id.et_pwd, "123456");
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        // try-with-resources closes the cursor; a null cursor here would fail with a
        // NullPointerException rather than an assertion.
        try (Cursor c = app().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("aiqu001", c.getString(c.getColumnIndex("username")));
            assertEquals("123456", c.getString(c.getColumnIndex("password")));
        }
    }
}
