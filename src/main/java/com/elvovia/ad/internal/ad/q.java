/*
 * Immutable holder for an image asset's bitmap.
 */
package com.elvovia.ad.internal.ad;

import android.graphics.Bitmap;

/**
 * An image asset.
 */
public final class q {
    public final Bitmap a;

    public q(Bitmap a) {
        this.a = a;
    }
}
