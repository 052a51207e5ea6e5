package com.jalrivex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.jalrivex.merchant.app.Apps;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    /** Apps from the manifest, the splash, the guide on a first start and the main page on the next. */
    @Test
    public void startsWithGuideOnceThenMainPage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Apps);
        FDSplashActivity splash = start(FDSplashActivity.class);
        advance(1500);
        FDGuideActivity guide = next(splash, FDGuideActivity.class);
        assertTrue(splash.isFinishing());
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guide_page_viewer);
        assertEquals(4, pager.getAdapter().getCount());

        FDSplashActivity second = start(FDSplashActivity.class);
        advance(1500);
        next(second, FDMainActivity.class);
    }
}
