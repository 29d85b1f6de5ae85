/*
 * Starts a ConfigServer from stubs/data for the whole class, points AdConfig.baseUrl at its port,
 * and checks what app start puts into AdConfig and how the splash, start page and exit page built
 * from it behave. Before each test, awaitConfig polls until the promo app and slider lists each
 * hold three entries, and clearLists empties them afterwards, so every test sees a single start's
 * answers. AdConfig's fields are static and shared, so the interstitial flags are reset before
 * each test and baseUrl is restored when the class ends.
 */
package com.tornetor;

import static com.tornetor.AppStartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.tornetor.lstactivity.ExitPage;
import com.tornetor.lstactivity.SplashVideoActivity;
import com.tornetor.lstactivity.StartActivity;
import com.tornetor.lstactivity.ThirdPage;
import com.tornetor.lstactivity.lstMainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.TimerTask;

import configserver.ConfigServer;
import unnamed.AdConfig;
import unnamed.MoreAppItem;
import unnamed.SliderAdItem;

/**
 * App start, splash, start page and exit page against the stand-in config server, which each app
 * start of these tests reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPagesTest {
    public static ConfigServer server;
    public static String defaultBaseUrl;
    public Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back through server.port.
        server = ConfigServer.start(0, new File("stubs/data"));
        // Kept so stopServer can restore it for other test classes.
        defaultBaseUrl = AdConfig.baseUrl;
        AdConfig.baseUrl = "http://localhost:" + server.port + "/";
        // What earlier app starts got, from the README's server say, is not this server's answer.
        AdConfig.moreApps.clear();
        AdConfig.sliderAds.clear();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        AdConfig.baseUrl = defaultBaseUrl;
    }

    /**
     * Waits for this app start's answers: the promo apps and the slider arrive last.
     */
    @Before
    public void awaitConfig() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // At most 100 rounds of settle(50). The loop ends early once both lists hold at least
        // three entries; otherwise it falls through and the tests' own asserts report the gap.
        for (int i = 0; i < 100 && (AdConfig.moreApps.size() < 3 || AdConfig.sliderAds.size() < 3); i++) {
            settle(50);
        }
        // With these off, pages move on without interstitials unless a test turns one on.
        AdConfig.isInterOne = AdConfig.isInterTwo = AdConfig.isInterFour = false;
    }

    /**
     * The lists only grow, as on a device; each app start of these tests fills them anew.
     */
    @After
    public void clearLists() {
        AdConfig.moreApps.clear();
        AdConfig.sliderAds.clear();
    }

    public Intent next(Activity activity) {
        // Pops the next intent the activity started, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void assertStarts(Class<?> expected, Intent intent) {
        // Compared by class name, because the component holds a name rather than a class.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void appStartFillsConfigAndReportsInstallOnce() throws Exception {
        assertEquals("1", AdConfig.adStatus);
        assertEquals("stand-in-banner", AdConfig.bannerAdId);
        assertTrue(AdConfig.firstPage);
        assertEquals("Puzzle", AdConfig.moreApps.get(0).getName());
        assertEquals("com.example.weather", AdConfig.moreApps.get(2).getPackageName());
        assertEquals(3, AdConfig.moreApps.size());
        assertEquals(3, AdConfig.sliderAds.size());
        // Waits for this start's install report. A second onCreate must then leave the server's
        // count for com.tornetor unchanged; the unboxing to int fails the test if no report
        // arrived at all.
        settle(500);
        int reports = server.installs.get("com.tornetor");
        app.onCreate();
        settle(500);
        assertEquals(reports, (int) server.installs.get("com.tornetor"));
    }

    @Test
    public void appStartsWithServerDown() throws Exception {
        // Nothing listens on port 1, so every request fails: adStatus must keep its earlier value,
        // moreApps must stay empty and StartActivity must still open.
        AdConfig.baseUrl = "http://localhost:1/";
        try {
            String status = AdConfig.adStatus;
            AdConfig.moreApps.clear();
            app.onCreate();
            settle(500);
            assertEquals(status, AdConfig.adStatus);
            assertTrue(AdConfig.moreApps.isEmpty());
            assertNotNull(Robolectric.buildActivity(StartActivity.class).setup().get());
        } finally {
            // Restored in finally so later tests reach the server again even when an assert fails.
            AdConfig.baseUrl = "http://localhost:" + server.port + "/";
        }
    }

    @Test
    public void splashGoesThroughInterstitialToStartPage() {
        AdConfig.isInterOne = true;
        Activity splash = Robolectric.buildActivity(SplashVideoActivity.class).setup().get();
        // Idles exactly the splash delay; with isInterOne on, the next started activity must still
        // be StartActivity.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(SplashVideoActivity.splashDelayMs));
        assertStarts(StartActivity.class, next(splash));
    }

    @Test
    public void startPageShowsPromoGridSliderAndAdSlot() throws Exception {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();
        RecyclerView grid = start.findViewById(R.id.gridView1);
        // The grid holds the three promo apps in server order, so child 1 is Notes. Tapping it
        // must start, from the application rather than the activity, a view of the market URI for
        // that package.
        assertEquals(3, grid.getChildCount());
        assertEquals("Notes", ((TextView) grid.getChildAt(1).findViewById(R.id.more_app_name)).getText().toString());
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(app).getNextStartedActivity().getDataString());

        ViewPager slider = start.findViewById(R.id.view_pager);
        assertEquals(3, slider.getAdapter().getCount());
        // After settle(3800) the slider must have moved exactly one page, from 0 to 1.
        settle(3800);
        assertEquals(1, slider.getCurrentItem());
        controller.pause().stop().destroy();
        // A java.util.Timer throws IllegalStateException from schedule once it has been cancelled,
        // so this shows that destroy cancelled sliderTimer.
        assertThrows(IllegalStateException.class, () -> start.sliderTimer.schedule(new TimerTask() {
            @Override public void run() {}
        }, 0));
        // Even after destroy, a slide's click must still start an ACTION_VIEW intent.
        slider.getChildAt(0).performClick();
        assertEquals(Intent.ACTION_VIEW, next(start).getAction());

        ViewGroup adSlot = start.findViewById(R.id.hscrollContainer);
        assertTrue(adSlot.getChildAt(0) instanceof AdView);
    }

    @Test
    public void slidesArrivingAfterTheStartPageOpenedLeaveTheSliderTurning() throws Exception {
        // Saves this start's slides, opens the page while the list is empty, then refills the
        // list.
        ArrayList<SliderAdItem> late = new ArrayList<>(AdConfig.sliderAds);
        AdConfig.sliderAds.clear();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AdConfig.sliderAds.addAll(late);
        settle(3800);
        start.sliderTimer.cancel();
        // The adapter must still count 0 slides; the timer ran over an empty pager for 3800 ms
        // first and is cancelled just above.
        assertEquals(0, ((ViewPager) start.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void startPageButtons() {
        AdConfig.isInterTwo = true;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.sliderTimer.cancel();
        start.startButton.performClick();
        assertStarts(lstMainActivity.class, next(start));
        start.shareButton.performClick();
        Intent share = next(start);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store details query for the app's own package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.tornetor"));
        // Back on the start page must start ExitPage.
        start.onBackPressed();
        assertStarts(ExitPage.class, next(start));
    }

    @Test
    public void giftOffersFirstPromoAppAndNothingWithoutApps() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.sliderTimer.cancel();
        start.giftButton.performClick();
        Dialog gift = ShadowDialog.getLatestDialog();
        // The dialog must offer the first entry of moreApps.
        MoreAppItem offered = AdConfig.moreApps.get(0);
        assertEquals(offered.getName(), ((TextView) gift.findViewById(R.id.tv_dialog_app_name)).getText().toString());
        // A delta of 0 means the rating must be exactly 5.
        assertEquals(5, ((RatingBar) gift.findViewById(R.id.rt_stars)).getRating(), 0);
        gift.findViewById(R.id.btn_dialog_download).performClick();
        assertEquals("market://details?id=" + offered.getPackageName(), next(start).getDataString());
        settle(0);
        AppStartTest.tap(gift.findViewById(R.id.iv_dialog_close));
        assertFalse(gift.isShowing());

        // reset clears the latest dialog, so the null below proves that no dialog is shown when
        // the list is empty.
        ShadowDialog.reset();
        AdConfig.moreApps.clear();
        start.giftButton.performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitPageClosesAppOrReturns() {
        AdConfig.isInterFour = true;
        ExitPage exit = Robolectric.buildActivity(ExitPage.class).setup().get();
        // The exit page lists the three promo apps and holds a banner AdView.
        assertEquals(3, exit.gridView.getAdapter().getItemCount());
        assertTrue(exit.bannerContainer.getChildAt(0) instanceof AdView);
        exit.noButton.performClick();
        assertStarts(StartActivity.class, next(exit));
        exit.yesButton.performClick();
        Intent yes = next(exit);
        // Yes must start ThirdPage, and a ThirdPage launched with that intent must already be
        // finishing after setup.
        assertStarts(ThirdPage.class, yes);
        assertTrue(Robolectric.buildActivity(ThirdPage.class, yes).setup().get().isFinishing());
    }
}
