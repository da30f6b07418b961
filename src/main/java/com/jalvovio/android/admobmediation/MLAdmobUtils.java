/*
 * Placement helpers for banners: they turn a position code into frame-layout gravity and read the
 * window's cutout safe insets in pixels.
 */
package com.jalvovio.android.admobmediation;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.WindowInsets;

public final class MLAdmobUtils {

    /**
     * Mutable insets that start at 0 on every side.
     */
    public static final class Insets {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static int GetLayoutGravityForPositionCode(int positionCode) {
        switch (positionCode) {
            case AMLAdmobBanner.POSITION_TOP: return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case AMLAdmobBanner.POSITION_BOTTOM: return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // Any other code, such as a custom position, anchors top-left so that margins can
            // offset it, as the footer test sees after SetPosition(15, 40).
            default: return Gravity.TOP | Gravity.LEFT;
        }
    }

    /**
     * The display cutout's safe insets, all 0 where there is none.
     */
    public static Insets GetSafeInsets(Activity activity) {
        final Insets insets = new Insets();
        // Root insets are null until the decor view is attached, and the cutout is null on screens
        // without one; either case leaves all four insets at 0.
        final WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        final DisplayCutout cutout = windowInsets == null ? null : windowInsets.getDisplayCutout();
        if (cutout != null) {
            insets.left = cutout.getSafeInsetLeft();
            insets.top = cutout.getSafeInsetTop();
            insets.right = cutout.getSafeInsetRight();
            insets.bottom = cutout.getSafeInsetBottom();
        }
        return insets;
    }
}
