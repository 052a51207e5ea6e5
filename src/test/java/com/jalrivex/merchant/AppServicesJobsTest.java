/*
 * Drives the app's service screens end to end against the MerchantServer that AppTestBase starts.
 * It covers update checks from the main page and from settings, the web-version image, the
 * navigable web page screen, the hotline, the about page and the double-Back exit. Each test opens
 * screens with start, click and next, then waits on the main looper through waitUntil, awaitDialog
 * or settle while the server answers on its own threads. The server's newer-version setting is
 * shared state, so each update test sets it before opening a screen. dialogView sees only the
 * latest dialog while it shows, so dialog checks must come after the click that opens it.
 */
package com.jalrivex.merchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalrivex.merchant.bean.StaticStringHolder;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Update check and download, web version, web pages, customer service, about page, exit. */
public class AppServicesJobsTest extends AppTestBase {

    /**
     * The URL the about row must load, and also the key for the cookie lookup, so the cookie check
     * holds only if the loaded URL matches it exactly.
     */
    private static final String ABOUT = "http://merchant.example/html5/store/about/index.html";

    /**
     * Yields null both when no dialog was ever created and when the latest one has been dismissed,
     * so a closed dialog counts as no dialog.
     */
    private static View dialogView() {
        Dialog d = dialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /**
     * Calls dialogView twice per poll because the dialog can close or be replaced between calls;
     * find then searches only the shown text views of that window.
     */
    private static void awaitDialog(String text) {
        waitUntil(() -> dialogView() != null && find(dialogView(), text) != null);
    }

    /** Lets the main looper and the stand-in run for a while, for checks that nothing shows. */
    private static void settle() {
        // Runs for 1.5 s of wall time in slices. Each slice moves the looper clock 20 ms and
        // sleeps 20 ms so the server's replies can arrive, which gives at most about 75 slices.
        long end = System.nanoTime() + 1_500_000_000L;
        while (System.nanoTime() < end) {
            advance(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Robolectric's shadow of this manager records posted notifications, and the update tests read
     * it to observe download progress.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Goes through the main page's settings button rather than starting settings directly, so the
     * settings screen is started with the intent the app itself builds.
     */
    private static FDSettingsActivity settings() {
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_setting);
        return next(main, FDSettingsActivity.class);
    }

    /**
     * Sends both halves of a press, down then up, to the activity.
     */
    private static void key(Activity a, int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** Main page: silent with nothing newer; a newer package is downloaded and handed to the installer. */
    @Test
    public void mainPageOffersNewerPackageAndInstallsIt() throws Exception {
        // With no newer version, the main page's start-up check must show nothing; settle gives
        // the check time to answer before asserting that no dialog is showing.
        server.setNewerVersion(null, null);
        start(FDMainActivity.class);
        settle();
        assertNull(dialogView());

        // A version text and a package URL make the next main page offer the update in a dialog
        // that shows that text.
        server.setNewerVersion("2.0：新增会员管理", server.packageUrl());
        FDMainActivity main = start(FDMainActivity.class);
        awaitDialog("2.0：新增会员管理");
        find(dialogView(), "更新").performClick(); // the looper runs only once the notification is seen
        // The progress notification shows while the package downloads.
        long end = System.nanoTime() + 10_000_000_000L;
        // Bounded at 10 s; if the wait times out, getNotification(0) below returns null and
        // assertNotNull fails instead of the loop hanging.
        while (shadowOf(notifications()).getAllNotifications().isEmpty() && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        // Looks the notification up by id 0, the same id checked again for removal once the
        // installer opens.
        Notification n = shadowOf(notifications()).getNotification(0);
        assertNotNull(n);
        assertEquals("正在更新宠缘商户管家", n.tickerText.toString());
        assertEquals(R.layout.layout_task_progress_notification, n.contentView.getLayoutId());

        // The download ends by starting the installer from the main page, with the package MIME
        // type and a file URI whose bytes must equal the served package byte for byte.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(server.file(server.packageUrl()),
                Files.readAllBytes(Paths.get(install.getData().getPath())));
        // By the time the installer starts, the progress notification has been cancelled.
        assertNull(shadowOf(notifications()).getNotification(0));
    }

    /** Settings: the stand-in's message when nothing is newer; a failed download's toast. */
    @Test
    public void settingsCheckShowsMessageAndFailedDownload() {
        // With no newer version, the settings check answers with a toast instead of a dialog.
        server.setNewerVersion(null, null);
        FDSettingsActivity settings = settings();
        click(settings, R.id.update);
        awaitToast("当前已是最新版本");
        assertFalse(dialog().isShowing()); // the loading dialog is gone

        // Rewrites the package URL so that, for example, …/x.apk becomes …/x-gone.apk, a file the
        // server does not serve, so accepting the update fails.
        server.setNewerVersion("2.1", server.packageUrl().replace(".apk", "-gone.apk"));
        click(settings, R.id.update);
        awaitDialog("2.1");
        clickText(dialogView(), "取消");
        // Waits long enough that a failure toast would have replaced the earlier one if cancelling
        // had started a download.
        settle();
        assertEquals("当前已是最新版本", toast()); // nothing downloaded, no failure

        click(settings, R.id.update);
        awaitDialog("2.1");
        clickText(dialogView(), "更新");
        // A failed download shows a toast, starts no installer and leaves no notification behind.
        awaitToast("更新宠缘商户管家失败");
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    /** A package sent with no length is handed to the installer once read to its end. */
    @Test
    public void packageWithNoLengthInstalls() {
        // The /files/stream/ path serves the same package without a length, so the download has to
        // read to the end of the stream rather than count up to a known size.
        server.setNewerVersion("2.2", server.packageUrl().replace("/files/", "/files/stream/"));
        FDSettingsActivity settings = settings();
        click(settings, R.id.update);
        awaitDialog("2.2");
        clickText(dialogView(), "更新");
        waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(settings).getNextStartedActivity().getType());
    }

    /** Settings "网页版" shows the stand-in's image. */
    @Test
    public void webVersionShowsStandInImage() throws Exception {
        FDSettingsActivity settings = settings();
        click(settings, R.id.web_version);
        FDWebVersionActivtiy page = next(settings, FDWebVersionActivtiy.class);
        ImageView image = page.findViewById(R.id.qrcode_image);
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        // Decodes the served bytes with ImageIO to get the expected width, then compares it with
        // the bitmap the screen shows; only the widths are compared.
        int width = ImageIO.read(new ByteArrayInputStream(server.file(server.webImageUrl()))).getWidth();
        assertEquals(width, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The title bar's return arrow finishes this screen.
        click(page, R.id.nav_return);
        assertTrue(page.isFinishing());
    }

    /** About and help from settings: page screen with the page's title, back through its history. */
    @Test
    public void settingsPagesOpenWithTitleAndHistory() {
        // Logging in first sets the session text, which the page screen must then set as the web
        // view's cookie for the page URL.
        server.addUser("13900000804", "secret8");
        login("13900000804", "secret8");
        FDSettingsActivity settings = settings();
        click(settings, R.id.about_us);
        FDWithNavWebViewActivity page = next(settings, FDWithNavWebViewActivity.class);
        WebView web = page.findViewById(R.id.common_webview);
        ShadowWebView engine = shadowOf(web);
        assertEquals(ABOUT, engine.getLastLoadedUrl());
        // The page request carries a CLIENT_VERSION header of 1.
        assertEquals("1", engine.getLastAdditionalHttpHeaders().get("CLIENT_VERSION"));
        assertEquals(StaticStringHolder.getFirstText(), CookieManager.getInstance().getCookie(ABOUT));
        // Robolectric's web view records no history on its own, so entries are pushed by hand for
        // the back checks below to have something to step through.
        engine.pushEntryToHistory(ABOUT);
        // Titles arrive through the chrome client, and the screen copies them into its title bar.
        engine.getWebChromeClient().onReceivedTitle(web, "关于我们");
        assertEquals("关于我们", text(page, R.id.nav_title));

        // A link on the same host loads in place; a tel: link opens the dialer; others stay default.
        String faq = "http://merchant.example/html5/store/about/faq.html";
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(web, faq));
        assertEquals(faq, engine.getLastLoadedUrl());
        engine.pushEntryToHistory(faq);
        // Returning true means the web view does not load the tel: link; the screen starts an
        // ACTION_DIAL intent with it instead.
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008806688"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008806688", dial.getDataString());
        assertFalse(engine.getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/"));

        // The title bar's arrow and the Back key step back through the page's history first.
        click(page, R.id.nav_return);
        // Going back from the faq page lands on ABOUT and keeps the screen open, because there was
        // history to step back through.
        assertEquals(ABOUT, web.getUrl());
        assertFalse(page.isFinishing());
        // Loads faq again and pushes it once more, so the Back key check starts from the same
        // two-entry history.
        engine.getWebViewClient().shouldOverrideUrlLoading(web, faq);
        engine.pushEntryToHistory(faq);
        // The host's web view takes no focus, so the key goes to the page's key listener directly.
        View.OnKeyListener onKey = ReflectionHelpers.getField(
                ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The listener returns true while the web view can step back, then false at the first
        // page; after that the activity's own Back handling finishes the screen.
        assertTrue(onKey.onKey(web, KeyEvent.KEYCODE_BACK, back));
        assertEquals(ABOUT, web.getUrl());
        assertFalse(onKey.onKey(web, KeyEvent.KEYCODE_BACK, back));
        key(page, KeyEvent.KEYCODE_BACK);
        assertTrue(page.isFinishing());

        // The help row reuses the same page screen with a different URL.
        click(settings, R.id.help_center);
        FDWithNavWebViewActivity help = next(settings, FDWithNavWebViewActivity.class);
        assertEquals("http://merchant.example/html5/store/help/index.html",
                shadowOf((WebView) help.findViewById(R.id.common_webview)).getLastLoadedUrl());
    }

    /** The agreement links of registration and of the store application open the page screen. */
    @Test
    public void agreementLinksOpenPageScreen() {
        // This number was never added to the server, so the phone screen goes on to registration,
        // where the agreement link is.
        FDInputPhoneToLoginActivity phone = start(FDInputPhoneToLoginActivity.class);
        type(phone, R.id.find_pwd_input_phone_edit, "13900000801");
        click(phone, R.id.find_pwd_input_phone_next_btn);
        FDUserRegistActivity regist = awaitNext(phone, FDUserRegistActivity.class);
        click(regist, R.id.register_link);
        FDWithNavWebViewActivity page = next(regist, FDWithNavWebViewActivity.class);
        assertEquals("http://shopapp.example/html5/store/about/arge_store_reg.html",
                shadowOf((WebView) page.findViewById(R.id.common_webview)).getLastLoadedUrl());

        server.addUser("13900000802", "secret8");
        login("13900000802", "secret8");
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_main_shop_info_layout);
        FDMerchantAuthActivity auth = awaitNext(main, FDMerchantAuthActivity.class);
        click(auth, R.id.read_agreement_link);
        page = next(auth, FDWithNavWebViewActivity.class);
        // The two agreement links load pages on different hosts, so each URL is checked in full.
        assertEquals("http://shop.example/html5/store/about/apply_store_serv.html",
                shadowOf((WebView) page.findViewById(R.id.common_webview)).getLastLoadedUrl());
    }

    /** Settings shows the default hotline, then the one the start loaded; the dialog dials it. */
    @Test
    public void customerServiceShowsAndDialsHotline() {
        // With the held hotline cleared, settings falls back to its built-in default number.
        StaticStringHolder.setSecondText(null); // a fresh process
        assertEquals("0000-00000000", text(settings(), R.id.text));

        // Setting the held text to the server's hotline makes settings show that number.
        StaticStringHolder.setSecondText(server.hotline());
        FDSettingsActivity settings = settings();
        assertEquals(server.hotline(), text(settings, R.id.text));
        click(settings, R.id.call);
        awaitDialog(server.hotline());
        // The dialog's button starts ACTION_CALL with a tel: URI, unlike the ACTION_DIAL that web
        // page links use.
        clickText(dialogView(), "拨打");
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + server.hotline(), call.getDataString());
    }

    /** The about page, started by an intent: its rows open the page screen, back closes it. */
    @Test
    public void aboutPageRowsOpenPageScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Checks that the manifest declares the about activity, so it can be started by an intent
        // outside the settings flow.
        assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, FDAboutUsActivity.class), 0));
        FDAboutUsActivity about = start(FDAboutUsActivity.class);
        assertEquals("关于宠缘商户管家", text(about, R.id.title_text));
        // Each row must open the page screen with some URL; the exact URLs are not checked here.
        for (int row : new int[] {R.id.about_us_rules, R.id.about_us_privacy, R.id.about_us_contact_us}) {
            click(about, row);
            FDWithNavWebViewActivity page = next(about, FDWithNavWebViewActivity.class);
            assertNotNull(shadowOf((WebView) page.findViewById(R.id.common_webview)).getLastLoadedUrl());
        }
        click(about, R.id.back_btn);
        assertTrue(about.isFinishing());
    }

    /** Back on the main page: a toast, then a second press within two seconds closes every screen. */
    @Test
    public void doubleBackOnMainPageClosesEveryScreen() throws Exception {
        // Settings is opened first so the test can see that the exit also finishes screens other
        // than the main page.
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_setting);
        FDSettingsActivity settings = next(main, FDSettingsActivity.class);
        // Runs any delayed posts from start-up before the presses; the two-second window itself is
        // timed below with real sleeps.
        advance(3000);
        key(main, KeyEvent.KEYCODE_BACK);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100); // the app reads the wall clock
        // 2.1 s after the first press is outside the window, so this press only toasts again: two
        // toasts in all, and nothing finishes.
        key(main, KeyEvent.KEYCODE_BACK);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        Thread.sleep(1500);
        // 1.5 s after the second press is inside the window, so this third press closes both the
        // main page and settings.
        key(main, KeyEvent.KEYCODE_BACK);
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }
}
