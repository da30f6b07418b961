/*
 * Static entry points that the host calls by name; @Keep stops shrinking from renaming them.
 * Initialize stores the callbacks, puts npa=1 into NPA_EXTRAS and records the consent. It pushes
 * that consent to the network SDKs and then starts MobileAds initialization on a new thread.
 * Completion builds the adapter status text and calls OnMediationInitialized. The other methods
 * hand off Amazon APS setup, report the SDK version, set mute, open the ad inspector and switch
 * test device ids.
 */
package com.jalvovio.android.admobmediation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.jalvovio.android.AdmobUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;

import java.util.Collections;
import java.util.Map;

@Keep @SuppressWarnings("unused")
public class MLAdmobMediation {

    private static final String LOG_TAG = "MLAdmobMediation";

    private static final String VERSION = "1.3.2";
    /**
     * Shared by every banner Load when consent is missing; it stays empty until Initialize puts
     * npa=1 into it.
     */
    public static final Bundle NPA_EXTRAS = new Bundle();
    private static IMLMediationCallbacks _callbacks;
    /**
     * Read by banners through IsConsentGiven; it only changes when Initialize is called.
     */
    private static boolean _isConsentGiven;
    /**
     * Stays null until MobileAds initialization completes.
     */
    private static String _adaptersStatus;

    @Keep
    public static String ImplementationVersion() { return VERSION; }
    @Keep
    public static boolean IsConsentGiven() {
        return _isConsentGiven;
    }
    @Keep
    public static String AdaptersStatus() {
        return _adaptersStatus;
    }

    @Keep
    public static void Initialize(Activity activity, boolean optInCountry, boolean consent,
                                  IMLMediationCallbacks callbacks) {
        _callbacks = callbacks;
        NPA_EXTRAS.putString("npa", "1");

        _isConsentGiven = consent;
        AdmobMediationConsentUtil.updateConsent(activity, optInCountry, consent);

        final Thread initializeThread = new Thread(() -> MobileAds.initialize(activity, initializationStatus -> {

            // Collect the status of the adapters.
            StringBuilder status = new StringBuilder();
            int count = 0;
            for (Map.Entry<String, AdapterStatus> entry :
                    initializationStatus.getAdapterStatusMap().entrySet()) {
                // Example: an adapter with an empty description and latency 12 becomes "#1: name",
                // a line separator, "  Latency: 12", then a line separator.
                status.append("#").append(++count).append(": ").append(entry.getKey());
                if (!entry.getValue().getDescription().isEmpty()) {
                    status.append(System.lineSeparator()).append("  Description: ").append(entry.getValue().getDescription());
                }
                status.append(System.lineSeparator()).append("  Latency: ").append(entry.getValue().getLatency()).append(System.lineSeparator());
            }

            // The status string is assigned before this callback, so AdaptersStatus() read inside
            // OnMediationInitialized returns this run's status.
            _adaptersStatus = status.toString();
            // This uses the callbacks argument captured at the call, not the _callbacks field.
            if(callbacks != null) callbacks.OnMediationInitialized();

        }));
        initializeThread.start();
    }

    @Keep
    public static void InitializeAmazonAPS(Context context,
                                           String appId,
                                           String interstitialAdSlotId,
                                           String bannerAdSlotId,
                                           boolean useGeoLocation,
                                           String videoAdSlotId,
                                           boolean enableLogging) {

        MLAmazonAPSManager.Initialize(context, appId, interstitialAdSlotId, bannerAdSlotId, useGeoLocation, videoAdSlotId, enableLogging);
    }

    @Keep
    public static String AdmobSDKVersion() {

        try {
            return MobileAds.getVersion().toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns the text "error" instead of throwing.
            return "error";
        }
    }

    @Keep
    public static void setMuted(boolean muted) {
        MobileAds.setAppMuted(muted);
    }

    @Keep
    public static void openAdInspector(final Activity activity) {
        activity.runOnUiThread(() -> MobileAds.openAdInspector(activity, error -> {

            // A null error means the inspector opened; a failure is reported on a new thread.
            if(error != null && _callbacks != null) {
                new Thread(() -> {
                    _callbacks.onAdInspectorFailedToOpen(error.toString());
                }).start();
            }
        }));
    }

    @Keep
    public static void EnableTestMode(boolean enable) {
        if(enable) {
            try {
                // An exception while getting the id is swallowed, leaving the earlier request
                // configuration in place.
                SetTestDeviceIds(AdmobUtils.getTestDeviceId());
            } catch (Exception e) {
            }
        } else {
            // Null builds a configuration with no test device ids set.
            SetTestDeviceIds(null);
        }
    }

    private static void SetTestDeviceIds(String deviceId) {
        final RequestConfiguration.Builder requestConfigBuilder = new RequestConfiguration.Builder();
        if(deviceId != null) {
            requestConfigBuilder.setTestDeviceIds(Collections.singletonList(deviceId));
        }

        // The configuration is built fresh on each call and then applied globally.
        MobileAds.setRequestConfiguration(requestConfigBuilder.build());
    }
}
