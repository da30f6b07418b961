/*
 * A frame view that creates its own layout controller; getCustomLayoutConfig returns whatever
 * layout that controller last applied, which is null before any.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that shows a custom layout, applied through its controller.
 */
public final class a extends FrameLayout {
    public final b b = new b(this);

    public a(Context context) {
        super(context);
    }

    public d getCustomLayoutConfig() {
        return b.c;
    }
}
