/*
 * Exercises mediation start-up, consent propagation, muting, the ad inspector and test mode, and
 * reads each library's effect from the log lines it writes under its tag.
 */
package com.jalvovio.android.admobmediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MLAdmobMediationTest {

    private final GameCallbacks game = new GameCallbacks();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Code under test reads the current activity from this static field.
        UnityPlayer.currentActivity = activity;
    }

    /** What the stand-ins logged under the tag. */
    static List<String> logs(String tag) {
        // Returns only the messages, in logged order; the footer test imports this too.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void initializeReportsConsentVersionsAndAdapters() throws Exception {
        MLAdmobMediation.Initialize(activity, false, true, game);

        // When a callback is given, the end of start-up is reported to it.
        assertEquals("OnMediationInitialized", game.next());
        assertTrue(MLAdmobMediation.IsConsentGiven());
        assertEquals("1.3.2", MLAdmobMediation.ImplementationVersion());
        assertTrue(MLAdmobMediation.AdmobSDKVersion().matches("\\d+\\.\\d+\\.\\d+"));
        final String n = System.lineSeparator();
        final String expected = "#1: com.google.android.gms.ads.MobileAds" + n + "  Latency: 0" + n
                + "#2: com.google.ads.mediation.admob.AdMobAdapter" + n + "  Description: Ready" + n + "  Latency: 0" + n;
        // Adapter status arrives asynchronously, so the test polls up to 500 times at 10 ms, about
        // 5 s, before the final check.
        for (int i = 0; i < 500 && !expected.equals(MLAdmobMediation.AdaptersStatus()); i++) Thread.sleep(10);
        assertEquals(expected, MLAdmobMediation.AdaptersStatus());
    }

    @Test
    public void withoutConsentOutsideOptInCountriesTheCcpaValuesGoOut() {
        MLAdmobMediation.Initialize(activity, false, false, null);

        assertFalse(MLAdmobMediation.IsConsentGiven());
        // Without consent and outside opt-in, each mediation library receives its opt-out value,
        // one log line each.
        assertEquals(List.of("data processing options [LDU] 0 0"), logs("Meta"));
        assertEquals(List.of("data use consent CCPA OPT_OUT_SALE"), logs("Chartboost"));
        assertEquals(List.of("setUSPrivacyString() was invoked, but Fyber SDK was not properly initialized"), logs("Inneractive_warning"));
        assertEquals(List.of("do not track true"), logs("Mintegral"));
        assertEquals(List.of("metadata {privacy.consent=false}"), logs("UnityAds"));
        assertEquals(List.of("CCPA status false"), logs("Vungle"));
        assertEquals(List.of("PA consent 0"), logs("Pangle"));
        // The consent utility keeps this privacy string for the same state.
        assertEquals("1YYN", AdmobMediationConsentUtil.getIabConsentString());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void whereTheConsentPlatformRequiresItTheGdprValuesGoOut() {
        // With a German locale and these flags, the libraries get GDPR values instead of CCPA
        // ones.
        MLAdmobMediation.Initialize(activity, true, true, null);

        assertEquals(List.of("data use consent GDPR BEHAVIORAL"), logs("Chartboost"));
        // Fyber's real SDK, which keeps nothing before its own initialization, which needs its servers.
        assertEquals(List.of("setGdprConsent() was invoked, but Fyber SDK was not properly initialized"), logs("Inneractive_warning"));
        assertEquals(List.of("GDPR consent {\"gdpr_consent_available\":true,\"gdpr\":\"1\"}"), logs("InMobi"));
        assertEquals(List.of("consent status 1"), logs("Mintegral"));
        assertEquals(List.of("metadata {gdpr.consent=true}"), logs("UnityAds"));
        assertEquals(List.of("GDPR status true 1.0.0"), logs("Vungle"));
        assertEquals(List.of("GDPR consent 1"), logs("Pangle"));
    }

    @Test
    public void privacyStringsAndMetaOptionFollowCountryAndConsent() {
        final Bundle amazon = new Bundle();
        AdmobMediationConsentUtil.updateConsent(activity, false, true);
        AdmobMediationConsentUtil.fillAmazonConsentInfo(amazon);
        // Consent outside opt-in still sends Amazon a privacy string, which differs from the
        // no-consent one.
        assertEquals("1YNN", amazon.getString("us_privacy"));

        final Bundle optInAmazon = new Bundle();
        AdmobMediationConsentUtil.updateConsent(activity, true, false);
        AdmobMediationConsentUtil.fillAmazonConsentInfo(optInAmazon);
        assertEquals("1---", AdmobMediationConsentUtil.getIabConsentString());
        // The opt-in call leaves Amazon's bundle without us_privacy.
        assertFalse(optInAmazon.containsKey("us_privacy"));
        // Each updateConsent call sets the data processing option once, empty in both states,
        // unlike the [LDU] sent without consent outside opt-in.
        assertEquals(List.of("data processing options []", "data processing options []"), logs("Meta"));
    }

    @Test
    public void setMutedMutesTheAds() {
        MLAdmobMediation.setMuted(true);
        assertEquals(List.of("app muted: true"), logs("GoogleMobileAds"));
    }

    @Test
    public void adInspectorErrorReachesTheCallbacks() throws Exception {
        MLAdmobMediation.Initialize(activity, false, true, game);
        assertEquals("OnMediationInitialized", game.next());
        // Test mode is off, so this device is not a test device.
        MLAdmobMediation.EnableTestMode(false);

        MLAdmobMediation.openAdInspector(activity);
        // The inspector's failure reaches the mediation callbacks with its message.
        assertEquals("onAdInspectorFailedToOpen: Ad inspector opens only on a test device", game.next());
    }

    @Test
    public void testModeNamesThisDeviceAndIsLeftAsItWasWithoutOne() {
        // A fixed ANDROID_ID keeps the logged test-device id stable.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        MLAdmobMediation.EnableTestMode(true);
        MLAdmobMediation.EnableTestMode(false);
        UnityPlayer.currentActivity = null;
        MLAdmobMediation.EnableTestMode(true);

        // Enabling lists this device's getTestDeviceId value and disabling clears the list. With
        // no current activity, enabling logs nothing, which leaves the empty list.
        assertEquals(List.of("test devices: [CF95DC53F383F9A836FD749F3EF439CD]", "test devices: []"), logs("GoogleMobileAds"));
    }
}
