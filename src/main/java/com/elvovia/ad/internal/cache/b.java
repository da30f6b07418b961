/*
 * Plain image view subclass that the image cache returns.
 */
package com.elvovia.ad.internal.cache;

import android.content.Context;
import android.widget.ImageView;

/**
 * A view of a cached image.
 */
public final class b extends ImageView {
    public b(Context context) {
        super(context);
    }
}
