// Stand-in for Chartboost's SDK: logs the data use consent.
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

public class Chartboost {
    /**
     * Only logs; Chartboost stores the consent.
     */
    public static void addDataUseConsent(Context context, Object consent) {
        Log.i("Chartboost", "data use consent " + consent);
    }
}
