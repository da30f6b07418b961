// Stand-in for InMobi's mediation adapter consent: logs it.
package com.google.ads.mediation.inmobi;

import android.util.Log;

import org.json.JSONObject;

public class InMobiConsent {
    /**
     * Only logs; InMobi's adapter stores the consent.
     */
    public static void updateGDPRConsent(JSONObject consent) { Log.i("InMobi", "GDPR consent " + consent); }
}
