// Stand-in for Amazon APS' AdRegistration: logs its settings.
package com.amazon.device.ads;

import android.content.Context;
import android.util.Log;

public class AdRegistration {
    /**
     * Only logs; the APS getInstance returns an AdRegistration and starts the SDK.
     */
    public static void getInstance(String appKey, Context context) { Log.i("AmazonAPS", "app key " + appKey); }

    public static void useGeoLocation(boolean enable) { Log.i("AmazonAPS", "geo location " + enable); }

    public static void enableLogging(boolean enable) { Log.i("AmazonAPS", "logging " + enable); }
}
