// Stand-in for Amazon APS' DTBAdUtil: the bid bundle of a banner slot, without a bid.
package com.amazon.device.ads;

import android.os.Bundle;

public class DTBAdUtil {
    /**
     * Holds only slot, width and height; the APS version builds the bundle its adapter reads.
     */
    public static Bundle createAdMobBannerRequestBundle(String slotUuid, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putString("slot", slotUuid);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        return bundle;
    }
}
