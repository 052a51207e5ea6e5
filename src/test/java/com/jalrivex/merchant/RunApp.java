/*
 * Follows the app's own navigation: each step builds the next activity from the intent the current
 * screen started, prints that screen's visible texts and saves it as a PNG. A screen counts as
 * done when no intent appears within fifty rounds of advance(100) plus a 50 ms sleep, which ends
 * the run, as does reaching screen number ten.
 */
package com.jalrivex.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Seed;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README: mvn -B test -Dtest=RunApp), not a test: the backend stand-in with its
 * seed data, then the launcher activity; each screen the app opens is printed with its visible texts
 * and written as a PNG under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        Seed.fill(server);
        Activity screen = Robolectric.buildActivity(FDSplashActivity.class).setup().get();
        // n numbers the saved screens. The guide screen uses two numbers, so fewer than ten
        // activities may be reached.
        for (int n = 1; screen != null && n <= 10; n++) {
            advance(100);
            show(n, screen);
            if (screen instanceof FDGuideActivity) {
                // The user swipes to the last guide page and taps it.
                android.support.v4.view.ViewPager pager = screen.findViewById(R.id.guide_page_viewer);
                // The last page index is the count minus one, so with 3 pages the pager moves to
                // index 2.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                advance(500);
                show(++n, screen);
                // Taps the pager's last child view, which opens the next screen from the guide.
                pager.getChildAt(pager.getChildCount() - 1).performClick();
            }
            Intent intent = null;
            for (int waited = 0; intent == null && waited < 50; waited++) {
                advance(100);
                // The real sleep gives time to work done outside the main looper, which advance
                // alone does not wait for.
                waitUntilQuiet();
                intent = shadowOf(screen).getNextStartedActivity();
            }
            if (intent == null) {
                break;
            }
            // The class named in the intent is loaded by reflection. asSubclass throws if it is
            // not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // Earlier screens are left as built; only the newest one is watched for intents.
            screen = Robolectric.buildActivity(type, intent).setup().get();
        }
    }

    private static void waitUntilQuiet() throws InterruptedException {
        Thread.sleep(50);
    }

    private static void show(int n, Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen " + n + ": " + screen.getClass().getSimpleName() + " " + texts);
        // createBitmap rejects a zero width or height, so a view not yet laid out still yields a
        // 1×1 image.
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Drawing the decor view onto the bitmap's canvas gives real pixels because the class runs
        // in native graphics mode.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir,
                n + "-" + screen.getClass().getSimpleName() + ".png"))) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View v, List<String> texts) {
        // isShown is false when any ancestor is hidden, so the whole hidden subtree is skipped.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty text falls back to the hint, so empty input fields still list their prompt.
            // A null hint adds nothing.
            if (t.length() == 0) {
                t = ((TextView) v).getHint();
            }
            if (t != null && t.length() > 0) {
                texts.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
