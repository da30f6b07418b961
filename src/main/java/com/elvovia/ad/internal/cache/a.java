/*
 * Wraps an asset's bitmap in a new image view on every call; nothing is kept between calls.
 */
package com.elvovia.ad.internal.cache;

import android.app.Activity;

/**
 * The SDK's image cache.
 */
public final class a {
    public b a(Activity activity, com.elvovia.ad.internal.ad.q asset) {
        final b view = new b(activity);
        view.setImageBitmap(asset.a);
        return view;
    }
}
