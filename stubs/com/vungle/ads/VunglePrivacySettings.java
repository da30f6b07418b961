// Stand-in for Vungle's privacy settings: logs them.
package com.vungle.ads;

import android.util.Log;

public class VunglePrivacySettings {
    /**
     * Only logs; Vungle's SDK keeps the setting.
     */
    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        Log.i("Vungle", "GDPR status " + optIn + " " + consentMessageVersion);
    }

    public static void setCCPAStatus(boolean optIn) { Log.i("Vungle", "CCPA status " + optIn); }
}
