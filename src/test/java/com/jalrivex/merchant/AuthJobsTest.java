/*
 * Walks the login and account screens against the MerchantServer. It covers splash and guide on
 * first and later starts, automatic login from saved credentials, phone-then-password login,
 * registration with an SMS code, password reset and a start with no network. Each test seeds
 * server users or saved preferences, starts a screen, types and clicks through it, then checks the
 * toasts, the next screen opened and the state on both sides. On the app side that state is the
 * held session text and the UserSession fields; on the server side it is the stored user.
 * noHotline clears the held hotline before every test, so only the automatic-login path sets it.
 */
package com.jalrivex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jalrivex.merchant.app.Apps;
import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.support.Preferences;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.util.ActivityRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start, guide, automatic login, login, register and password reset, through the real screens. */
public class AuthJobsTest extends AppTestBase {

    /**
     * The phone, password and find-password screens all use these ids for their input field and
     * next button, so one pair drives all three.
     */
    private static final int NEXT = R.id.find_pwd_input_phone_next_btn;
    private static final int EDIT = R.id.find_pwd_input_phone_edit;

    @Before
    public void noHotline() {
        StaticStringHolder.setSecondText(null);
    }

    /** What the guide leaves behind: the version it was shown for. */
    private static void guideSeen() {
        // Stores the current version name under guide_key, so the splash treats the guide as
        // already seen and goes straight on.
        Context c = RuntimeEnvironment.getApplication();
        new Preferences(c).saveString("guide_key", ActivityRegistry.getVersionName(c));
    }

    private static void assertLoggedIn(String phone, String password) {
        // Logged in means all of these hold: the held session text begins with token=, the saved
        // name and password match, and the current user id equals the server's id for the phone.
        assertTrue(StaticStringHolder.getFirstText().startsWith("token="));
        assertEquals(phone, UserSession.getSavedUserName());
        assertEquals(password, UserSession.getSavedPassword());
        assertEquals(server.user(phone).id, UserSession.getCurrentUserId());
    }

    /** Phone screen: types the phone and goes on to the screen the stand-in's answer opens. */
    private static FDInputPhoneToLoginActivity phoneScreen(String phone) {
        // Returns the phone screen itself rather than the next one, so each caller uses awaitNext
        // to state which screen the server's answer should open.
        FDInputPhoneToLoginActivity p = start(FDInputPhoneToLoginActivity.class);
        type(p, EDIT, phone);
        click(p, NEXT);
        return p;
    }

    @Test
    public void firstStartGoesThroughTheGuideThenSecondStartStraightOn() {
        // Confirms that Robolectric built the app's own Apps application from the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Apps);
        FDSplashActivity splash = start(FDSplashActivity.class);
        // Moves the looper clock 1.5 s so the splash's delayed step runs and opens the next
        // screen.
        advance(1500);
        FDGuideActivity guide = next(splash, FDGuideActivity.class);
        assertTrue(splash.isFinishing());
        ViewPager pager = guide.findViewById(R.id.guide_page_viewer);
        // Four guide pages with one indicator each; paging to 1, 2 and 3 without smooth scrolling
        // ends on the last page, index 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) guide.findViewById(R.id.guide_page_indicators)).getChildCount());
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i, false);
            advance(100);
        }
        assertEquals(3, pager.getCurrentItem());
        View last = null;
        // ViewPager keeps only nearby pages as children, so the search runs after paging to the
        // end and takes the last child that has a click listener.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                last = pager.getChildAt(i);
            }
        }
        assertNotNull("the last page takes a tap", last);
        last.performClick();
        next(guide, FDMainActivity.class);
        assertTrue(guide.isFinishing());

        // The guide left its key behind, so a second start goes straight to the main page.
        FDSplashActivity second = start(FDSplashActivity.class);
        advance(1500);
        next(second, FDMainActivity.class);
        assertTrue(second.isFinishing());
    }

    @Test
    public void savedCredentialsLoadTheHotlineAndLogInAutomatically() {
        String phone = "13800000201";
        server.addUser(phone, "secret01");
        guideSeen();
        // Saved credentials together with a seen guide make the splash log in on its own and fetch
        // the hotline.
        UserSession.saveCredentials(phone, "secret01");
        FDSplashActivity splash = start(FDSplashActivity.class);
        advance(1500);
        FDMainActivity main = awaitNext(splash, FDMainActivity.class);
        // The hotline arrives asynchronously, so it is awaited before the login state is checked.
        waitUntil(() -> server.hotline().equals(StaticStringHolder.getSecondText()));
        assertLoggedIn(phone, "secret01");
        click(main, R.id.btn_setting);
        FDSettingsActivity settings = next(main, FDSettingsActivity.class);
        assertEquals(server.hotline(), text(settings, R.id.text));
        assertEquals("退出登录", text(settings, R.id.login_status));

        // A refused automatic login still opens the main page, logged out.
        StaticStringHolder.setFirstText("");
        // Changing the saved password makes the server refuse the automatic login, so the session
        // text cleared above must stay empty.
        UserSession.saveCredentials(phone, "changed1");
        FDSplashActivity again = start(FDSplashActivity.class);
        advance(1500);
        awaitNext(again, FDMainActivity.class);
        assertEquals("", StaticStringHolder.getFirstText());
    }

    @Test
    public void logInFromAMainTileThroughPhoneAndPasswordScreens() {
        String phone = "13800000301";
        server.addUser(phone, "right001");
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_main_shop_info_layout);
        FDInputPhoneToLoginActivity p = next(main, FDInputPhoneToLoginActivity.class);
        // The empty input and then the 10-digit number are each rejected with a toast.
        click(p, NEXT);
        assertEquals("请填写手机号", toast());
        type(p, EDIT, "1380000030");
        click(p, NEXT);
        assertEquals("您填写的手机号格式不正确", toast());
        type(p, EDIT, phone);
        click(p, NEXT);
        FDInputPwdToLoginActivity pwd = awaitNext(p, FDInputPwdToLoginActivity.class);
        assertTrue(p.isFinishing());
        // The password screen's clear button starts hidden.
        assertFalse(pwd.findViewById(R.id.login_input_phone_clear_btn).isShown());

        click(pwd, NEXT);
        assertEquals("请填写密码", toast());
        type(pwd, EDIT, "wrong001");
        click(pwd, NEXT);
        // A wrong password shows a toast, keeps the screen open, dismisses the loading dialog and
        // leaves no session text.
        awaitToast("密码错误，请重新输入");
        assertFalse(pwd.isFinishing());
        assertFalse(dialog().isShowing());
        assertEquals("", StaticStringHolder.getFirstText());
        type(pwd, EDIT, "right001");
        click(pwd, NEXT);
        waitUntil(pwd::isFinishing);
        assertFalse(dialog().isShowing());
        assertLoggedIn(phone, "right001");
        assertFalse(server.calledPlain("user/login")); // the password went over TLS

        // The main page behind now takes the tile to the store (none yet: the application form).
        click(main, R.id.btn_main_shop_info_layout);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(FDMerchantAuthActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerAnUnknownPhoneWithTheSentCode() {
        String phone = "13800000401";
        // An unknown phone opens the register screen, and by then the server has already sent a
        // code to that phone.
        FDUserRegistActivity reg = awaitNext(phoneScreen(phone), FDUserRegistActivity.class);
        assertEquals("注册", text(reg, R.id.nav_title));
        assertEquals("已发送验证码到手机" + phone, text(reg, R.id.sendcode_tip));
        String code = server.smsCode(phone);
        assertNotNull(code);
        // Each row holds a code, a password and the expected toast: a missing code, a missing
        // password, 5 and 21 characters outside the 6-to-20 range, and finally a valid form with
        // the agreement unticked.
        String[][] checks = {
                {"", "", "请输入验证码"},
                {code, "", "请设置密码"},
                {code, "12345", "密码位数小于6位，请重新设置"},
                {code, "123456789012345678901", "密码位数大于20位，请重新设置"},
                {code, "newpass01", "请同意乐享商户管家协议"}};
        for (String[] c : checks) {
            type(reg, R.id.verify_code_value, c[0]);
            type(reg, R.id.password_edit, c[1]);
            click(reg, R.id.regist_btn);
            assertEquals(c[2], toast());
        }
        // None of these attempts created the user on the server.
        assertNull(server.user(phone));

        // The agreement link opens the page screen, while the register screen stays usable for the
        // retry below.
        click(reg, R.id.register_link);
        FDWithNavWebViewActivity web = next(reg, FDWithNavWebViewActivity.class);
        assertEquals("http://shopapp.example/html5/store/about/arge_store_reg.html",
                shadowOf(web.webView).getLastLoadedUrl());

        // Ticking the agreement lets the last row's code and password through, and success opens
        // the main page logged in.
        click(reg, R.id.protocal_check);
        click(reg, R.id.regist_btn);
        awaitNext(reg, FDMainActivity.class);
        assertEquals("newpass01", server.user(phone).password);
        assertLoggedIn(phone, "newpass01");
    }

    @Test
    public void resetAForgottenPasswordWithACodeResentAfterTheCountdown() {
        String phone = "13800000501";
        server.addUser(phone, "oldpass01");
        FDInputPwdToLoginActivity pwd = awaitNext(phoneScreen(phone), FDInputPwdToLoginActivity.class);
        click(pwd, R.id.input_pwd_login_forgot_btn);
        FDFindPwdInputPhoneActivity find = next(pwd, FDFindPwdInputPhoneActivity.class);
        // Forgot-password carries the typed phone over into the find screen.
        assertEquals(phone, text(find, EDIT));
        click(find, NEXT);
        FDUserRegistActivity reset = next(find, FDUserRegistActivity.class);
        assertEquals("设置新密码", text(reset, R.id.nav_title));
        // The reset form hides the password layout, and the countdown text ends in 秒 until the
        // countdown runs out.
        assertEquals(View.GONE, reset.findViewById(R.id.password_layout).getVisibility());
        assertTrue(text(reset, R.id.verify_code_options).endsWith("秒"));
        // 60 s on the looper clock ends the countdown and turns the button into 重发, which asks the
        // server for a fresh code.
        advance(60000);
        assertEquals("重发", text(reset, R.id.verify_code_options));
        click(reset, R.id.verify_code_options);
        waitUntil(() -> server.smsCode(phone) != null);
        type(reset, R.id.verify_code_value, server.smsCode(phone));
        type(reset, R.id.password_edit, "newpass01");
        click(reset, R.id.regist_btn);
        // A successful reset shows its toast and opens the main page.
        awaitToast("您已成功重置登录密码");
        next(reset, FDMainActivity.class);
        assertEquals("newpass01", server.user(phone).password);

        // Back on the password screen: the old password fails, the new one logs in.
        type(pwd, EDIT, "oldpass01");
        click(pwd, NEXT);
        awaitToast("密码错误，请重新输入");
        type(pwd, EDIT, "newpass01");
        click(pwd, NEXT);
        waitUntil(pwd::isFinishing);
        assertLoggedIn(phone, "newpass01");
    }

    @Test
    public void noNetworkOnStartOnlyShowsItsToast() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash stops at a toast, opens no screen and stays open.
        shadowOf(cm).setActiveNetworkInfo(null);
        FDSplashActivity splash = start(FDSplashActivity.class);
        advance(1500);
        assertEquals("当前无网络，请检查网络设置", toast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void phoneWithoutPasswordRegistersAndTheCodeCanBeResent() {
        String phone = "13800000601";
        // A user stored with a null password exists on the server, yet the phone screen still
        // sends this phone to registration.
        server.addUser(phone, null);
        FDInputPhoneToLoginActivity p = start(FDInputPhoneToLoginActivity.class);
        View clear = p.findViewById(R.id.login_input_phone_clear_btn);
        type(p, EDIT, "138");
        // Any text shows the clear button; clearing empties the field and hides the button as
        // INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(p, R.id.login_input_phone_clear_btn);
        assertEquals("", text(p, EDIT));
        assertEquals(View.INVISIBLE, clear.getVisibility());
        type(p, EDIT, phone);
        click(p, NEXT);
        FDUserRegistActivity reg = awaitNext(p, FDUserRegistActivity.class);
        String first = server.smsCode(phone);

        // A wrong code: the stand-in's message, nothing registered.
        type(reg, R.id.verify_code_value, first + "9");
        type(reg, R.id.password_edit, "newpass01");
        click(reg, R.id.protocal_check);
        click(reg, R.id.regist_btn);
        awaitToast("验证码错误");
        assertNull(server.user(phone).password);

        // 重发 when the countdown ends: a new code, the countdown again; the old code is refused.
        advance(60000);
        click(reg, R.id.verify_code_options);
        // Waits until the server holds a code different from the first, which shows the resend
        // reached it.
        waitUntil(() -> !first.equals(server.smsCode(phone)));
        assertTrue(text(reg, R.id.verify_code_options).endsWith("秒"));
        // Clears earlier toasts so the wait below cannot be satisfied by the earlier 验证码错误 toast.
        ShadowToast.reset();
        type(reg, R.id.verify_code_value, first);
        click(reg, R.id.regist_btn);
        awaitToast("验证码错误");
    }

    @Test
    public void findPasswordChecksAndTheStandInsRefusals() {
        // Started from a plain intent carrying no phone, so the find screen begins empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FDFindPwdInputPhoneActivity.class);
        FDFindPwdInputPhoneActivity find = start(FDFindPwdInputPhoneActivity.class, intent);
        click(find, NEXT);
        assertEquals("请填写手机号", toast());
        type(find, EDIT, "1380000070");
        click(find, NEXT);
        // The find screen asks for a complete number here, where the phone screen reports a format
        // error for the same 10 digits.
        assertEquals("请填写完整手机号", toast());

        // An unregistered phone: 重发 gets the stand-in's refusal.
        type(find, EDIT, "13800000701");
        click(find, NEXT);
        FDUserRegistActivity reset = next(find, FDUserRegistActivity.class);
        advance(60000);
        click(reset, R.id.verify_code_options);
        // A resend for a phone with no account is refused, and the server's message shows as a
        // toast.
        awaitToast("该手机号尚未注册");

        // A registered phone with a wrong code: refused, the password unchanged.
        server.addUser("13800000702", "oldpass01");
        type(find, EDIT, "13800000702");
        click(find, NEXT);
        reset = next(find, FDUserRegistActivity.class);
        type(reset, R.id.verify_code_value, "0000000");
        type(reset, R.id.password_edit, "newpass01");
        click(reset, R.id.regist_btn);
        awaitToast("验证码错误");
        // A wrong code leaves the stored password as it was.
        assertEquals("oldpass01", server.user("13800000702").password);
    }
}
