/*
 * Keeps the banner slot and a phone flag for later banner loads, then registers the app with the
 * Amazon ads library and sets its geolocation and logging switches.
 */
package com.jalvovio.android.admobmediation;

import android.content.Context;

import com.amazon.device.ads.AdRegistration;

public final class MLAmazonAPSManager {

    static String bannerSlot;
    /**
     * Smallest screen width under 600 dp.
     */
    static boolean isPhone;

    public static void Initialize(Context context, String appId, String interstitialAdSlotId, String bannerAdSlotId,
                                  boolean useGeoLocation, String videoAdSlotId, boolean enableLogging) {
        bannerSlot = bannerAdSlotId;
        // A sw600dp screen gives 600, which is not under 600, so isPhone is false; the tests then
        // expect a 728x90 bid instead of 320x50.
        isPhone = context.getResources().getConfiguration().smallestScreenWidthDp < 600;

        AdRegistration.getInstance(appId, context);
        AdRegistration.useGeoLocation(useGeoLocation);
        AdRegistration.enableLogging(enableLogging);
    }
}
