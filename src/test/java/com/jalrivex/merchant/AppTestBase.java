package com.jalrivex.merchant;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.MerchantServer;
import backend.Model.Store;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.parser.UserJsonParser;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.volley.http.HttpCallback;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

/** Starts the backend stand-in once per test class and drives screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static MerchantServer server;
    private static int shops;

    @BeforeClass
    public static void startServer() {
        server = new MerchantServer();
        server.start();
        server.useAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test starts logged out. The screens of earlier tests stay alive, as nothing destroys
     * them, so their event subscriptions are dropped: they must not answer this test's events.
     */
    @Before
    public void resetApp() {
        StaticStringHolder.setFirstText("");
        ReflectionHelpers.<List<?>>getField(EventBus.getDefault(), "subscriptions").clear();
    }

    /** Runs the main looper until the condition holds, letting the stand-in answer meanwhile. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Lets delayed posts of the main looper run. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the activity asked to open, started; fails if it opened none of that class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen opened", intent != null);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("opened " + intent.getComponent().getClassName() + " instead of " + type.getName());
        }
        return start(type, intent);
    }

    /** Waits for the activity to open a screen of that class, then starts it. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void awaitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the first visible view whose text is the given one, in the dialog or screen. */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue("no view with text " + text, v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A merchant with an approved store, logged in. */
    protected static Store shop() {
        String phone = String.valueOf(13500000000L + ++shops);
        server.addUser(phone, "pw1234");
        Store s = server.addStore(phone, "店" + shops, 2);
        login(phone, "pw1234");
        return s;
    }

    /** Logs in through the app's own API call and parser, as the password screen does. */
    protected static void login(String phone, String password) {
        final boolean[] done = new boolean[1];
        MerchantApi.login(RuntimeEnvironment.getApplication(), phone, password, 0, 0, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                UserSession.saveCredentials(phone, password);
                UserSession.saveUser(UserJsonParser.parseLoginResult(null, result), phone);
            }

            @Override
            public void onError(String code, String msg) {
                fail(msg);
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
    }
}
