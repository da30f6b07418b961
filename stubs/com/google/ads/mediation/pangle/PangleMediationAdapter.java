// Stand-in for Pangle's mediation adapter: logs the consent.
package com.google.ads.mediation.pangle;

import android.util.Log;

public class PangleMediationAdapter {
    /**
     * Only logs; Pangle's adapter forwards it.
     */
    public static void setGDPRConsent(int consent) { Log.i("Pangle", "GDPR consent " + consent); }

    public static void setPAConsent(int consent) { Log.i("Pangle", "PA consent " + consent); }
}
