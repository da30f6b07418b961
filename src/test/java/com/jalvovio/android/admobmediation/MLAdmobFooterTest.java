/*
 * Drives the banner footer in Robolectric with recorded callbacks: loading, failed loads, hiding
 * and showing, the consent and bid extras added to the request, positioning, placement again on
 * root layout changes, and teardown. Events come back through GameCallbacks from other threads, so
 * several are compared as sets. Request extras are read from the log lines under the
 * GoogleMobileAds tag.
 */
package com.jalvovio.android.admobmediation;

import static com.jalvovio.android.admobmediation.MLAdmobMediationTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MLAdmobFooterTest {

    private final GameCallbacks game = new GameCallbacks();
    private ActivityController<Activity> host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup();
        // Code under test reads the current activity from this static field.
        UnityPlayer.currentActivity = host.get();
        // Static state survives between tests, so the banner slot is cleared before each one.
        MLAmazonAPSManager.bannerSlot = null;
    }

    private MLAdmobFooter footer(String adUnitId) {
        final MLAdmobFooter footer = new MLAdmobFooter();
        footer.Initialize(host.get(), adUnitId, game, true);
        return footer;
    }

    private static void assertPlacement(MLAdmobFooter footer, int gravity, int left, int top) {
        // Reads the banner view's frame layout params, which the position calls set.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) footer._adView.getLayoutParams();
        assertEquals(gravity, params.gravity);
        assertEquals(left, params.leftMargin);
        assertEquals(top, params.topMargin);
    }

    @Test
    public void loadShowsTheBannerAndForwardsItsEvents() throws Exception {
        final MLAdmobFooter footer = footer("unit");
        footer.Load();

        // Load makes the banner visible, so open, impression and paid events follow the load, and
        // they may arrive in any order.
        assertEquals(Set.of("onAdLoaded", "onAdOpened", "onAdImpressionRecorded", "onPaidEvent: 1 1500 USD"), game.next(4));
        assertTrue(footer.IsLoaded());
        assertEquals(View.VISIBLE, footer._adView.getVisibility());
        assertEquals(AdMobAdapter.class.getName(), footer.GetMediationAdapterClassName());
        // Once the banner is loaded, both size getters report the ad size in pixels for this
        // activity.
        assertEquals(footer.GetAdSize().getWidthInPixels(host.get()), footer.GetWidthInPixels(), 0);
        assertEquals(footer.GetAdSize().getHeightInPixels(host.get()), footer.GetHeightInPixels(), 0);
        footer._adView.performClick();
        assertEquals("onAdClicked", game.next());
    }

    @Test
    public void failedLoadReportsItsMessageAndKeepsNoSize() throws Exception {
        final MLAdmobFooter footer = footer("");
        footer.Load();

        // An empty unit id fails with this message.
        assertEquals("onAdFailedToLoad: Ad unit id is empty", game.next());
        assertFalse(footer.IsLoaded());
        // Without a loaded ad, both size getters return -1.
        assertEquals(-1, footer.GetHeightInPixels(), 0);
        assertEquals(-1, footer.GetWidthInPixels(), 0);
    }

    @Test
    public void hideAndShowAndABannerHiddenBeforeItsLoadStaysHidden() throws Exception {
        final MLAdmobFooter footer = footer("unit");
        // Hiding reports a close even before any load.
        footer.Hide();
        assertEquals("onAdClosed", game.next());
        footer.Load();
        assertEquals("onAdLoaded", game.next());
        // A banner hidden before loading stays gone after its load and sends only onAdLoaded.
        assertEquals(View.GONE, footer._adView.getVisibility());

        footer.Show();
        // Showing it later brings the events that a visible load sends.
        assertEquals(Set.of("onAdOpened", "onAdImpressionRecorded", "onPaidEvent: 1 1500 USD"), game.next(3));
        assertEquals(View.VISIBLE, footer._adView.getVisibility());
    }

    @Test
    public void withoutConsentBothLoadFormsAddTheNonPersonalizedExtras() {
        // Covers all four combinations of consent and Amazon banner slot.
        for (boolean consent : new boolean[] {false, true}) {
            for (String bannerSlot : new String[] {null, "banner-slot"}) {
                ShadowLog.clear();
                MLAdmobMediation.Initialize(host.get(), false, consent, null);
                // The slot is set directly, without the Amazon start-up, to switch the bid extras
                // on or off.
                MLAmazonAPSManager.bannerSlot = bannerSlot;
                footer("unit").Load();

                final String log = logs("GoogleMobileAds").toString();
                // The non-personalized extras go to both adapters exactly when consent is missing;
                // the Amazon banner event appears only when a slot is set.
                assertEquals(!consent, log.contains("AdMobAdapter Bundle[{npa=1}]"));
                assertEquals(!consent, log.contains("AdmobCustomEventManager Bundle[{npa=1}]"));
                assertEquals(bannerSlot != null, log.contains("APSAdMobCustomBannerEvent"));
            }
        }
    }

    @Test
    public void loadOnAPhoneCarriesAnAmazonBidFor320x50() {
        // This consent state makes the bid carry us_privacy, as checked below.
        AdmobMediationConsentUtil.updateConsent(host.get(), false, false);
        MLAdmobMediation.InitializeAmazonAPS(host.get(), "app", "interstitial", "banner-slot", true, "video", false);
        footer("unit").Load();
        // Index 1 is the request's second logged line; the default phone-sized screen gives a
        // 320x50 bid.
        assertEquals("APSAdMobCustomBannerEvent Bundle[{height=50, us_privacy=1YYN, slot=banner-slot, width=320}]",
                logs("GoogleMobileAds").get(1));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void loadOnATabletCarriesAnAmazonBidFor728x90() {
        MLAdmobMediation.InitializeAmazonAPS(host.get(), "app", "interstitial", "banner-slot", true, "video", false);
        footer("unit").Load();
        // The sw600dp qualifier makes the manager see a tablet, so the bid is 728x90; the regex
        // skips the other keys.
        assertTrue(logs("GoogleMobileAds").get(1).matches("APSAdMobCustomBannerEvent Bundle\\[\\{height=90, .*width=728}]"));
    }

    @Test
    public void positionsSetGravityAndMargins() {
        final MLAdmobFooter footer = footer("unit");
        // A new footer starts bottom-centred with no margins.
        assertPlacement(footer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        footer.SetPositionTop();
        assertPlacement(footer, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        footer.SetPosition(15, 40);
        // Custom positions anchor top-left and offset by margins.
        assertPlacement(footer, Gravity.TOP | Gravity.LEFT, 15, 40);
        footer.SetPositionBottom();
        // Returning to a position code resets the margins to 0.
        assertPlacement(footer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Test
    public void aRootLayoutChangePlacesTheBannerAgainUnlessItIsHidden() {
        final MLAdmobFooter footer = footer("unit");
        final View root = host.get().getWindow().getDecorView().getRootView();
        // Bare params have unspecified gravity, so any gravity seen later was put back by the
        // footer.
        footer._adView.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
        // Laying out the root at a new size makes the footer place the banner again.
        root.layout(0, 0, 300, 400);
        assertPlacement(footer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        footer.Hide();
        footer._adView.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
        root.layout(0, 0, 320, 470);
        // While hidden, the banner is left alone and keeps the bare params.
        assertPlacement(footer, FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY, 0, 0);
    }

    @Test
    public void onlyTheHostActivitysDestructionTearsTheBannerDown() {
        final MLAdmobFooter footer = footer("unit");
        // Another activity's destruction leaves the banner attached.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertNotNull(footer._adView.getParent());

        host.pause().stop().destroy();
        // Destroying the host detaches the banner view.
        assertNull(footer._adView.getParent());
    }
}
