// Stand-in for Google Mobile Ads' MobileAds: no network, one AdMob adapter.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobileAds {

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    /**
     * Calls the listener at once with two fixed statuses; Google's initialize reports later, with
     * one entry per adapter present.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        final Map<String, AdapterStatus> statuses = new LinkedHashMap<>();
        statuses.put(MobileAds.class.getName(), new AdapterStatus("", 0));
        statuses.put(AdMobAdapter.class.getName(), new AdapterStatus("Ready", 0));
        listener.onInitializationComplete(() -> statuses);
    }

    /**
     * A fixed version, not read from an SDK.
     */
    public static VersionInfo getVersion() { return new VersionInfo(23, 6, 0); }

    public static void setAppMuted(boolean muted) { Log.i("GoogleMobileAds", "app muted: " + muted); }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        Log.i("GoogleMobileAds", "test devices: " + configuration.testDeviceIds);
        requestConfiguration = configuration;
    }

    /** Opens only on a test device. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        listener.onAdInspectorClosed(requestConfiguration.testDeviceIds.isEmpty()
                ? new AdInspectorError("Ad inspector opens only on a test device") : null);
    }
}
