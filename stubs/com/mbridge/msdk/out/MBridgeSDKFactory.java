// Stand-in for Mintegral's SDK: logs the consent.
package com.mbridge.msdk.out;

import android.content.Context;
import android.util.Log;

public class MBridgeSDKFactory {

    private static final SDK SDK = new SDK();

    public static SDK getMBridgeSDK() { return SDK; }

    public static class SDK {
        /**
         * Only logs; Mintegral's SDK stores the status.
         */
        public void setConsentStatus(Context context, int status) { Log.i("Mintegral", "consent status " + status); }

        public void setDoNotTrackStatus(boolean doNotTrack) { Log.i("Mintegral", "do not track " + doNotTrack); }
    }
}
