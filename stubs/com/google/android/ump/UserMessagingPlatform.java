// Stand-in for Google's User Messaging Platform: the answer comes from the device's locale.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getResources().getConfiguration().getLocales().get(0).getCountry());
    }
}
