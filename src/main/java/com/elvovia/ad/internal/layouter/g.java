/*
 * Gathers what lays out one ad view: the host frame, the activity, the layout config, the SDK's
 * image cache and a new custom layout view g. Both a methods size g from the layout currently
 * applied to it, so a layout must be applied before either is called. With none applied, the
 * config is null and both throw NullPointerException.
 */
package com.elvovia.ad.internal.layouter;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvovia.ad.internal.ad.custom_layout.d;

/**
 * Lays out an ad view: its background image and the custom layout view above it.
 */
public final class g {
    public final FrameLayout a;
    public final Activity b;
    public final j c;
    public final com.elvovia.ad.internal.cache.a e_3;
    public final com.elvovia.ad.internal.ad.custom_layout.a g;
    public ImageView h;
    public final com.elvovia.ad.internal.hub.ad_instance.e j;

    public g(FrameLayout view, Activity activity, com.elvovia.ad.internal.z sdk,
             com.elvovia.ad.internal.hub.ad_instance.e adInstance, com.elvovia.ad.internal.view.u viewConfig,
             com.elvovia.ad.internal.context.h adSessionContext, f layouterConfig,
             com.elvovia.ad.internal.fullscreen.c fullscreen, com.elvovia.ad.internal.viewability.a_2 viewability,
             j layoutConfig) {
        a = view;
        b = activity;
        c = layoutConfig;
        e_3 = sdk.a;
        g = new com.elvovia.ad.internal.ad.custom_layout.a(activity);
        j = adInstance;
    }

    /**
     * The applied custom layout's design size scaled to fit width×height, centred.
     */
    public FrameLayout.LayoutParams a(int width, int height) {
        final d config = g.getCustomLayoutConfig();
        // The smaller ratio makes the whole design fit: a 360x640 design in 480x800 gives
        // min(1.333, 1.25) = 1.25, so the view is 450x800, centred.
        final float scale = Math.min(width / (float) config.a, height / (float) config.b);
        return new FrameLayout.LayoutParams(Math.round(config.a * scale), Math.round(config.b * scale), Gravity.CENTER);
    }

    public void a(int width) {
        // The scale uses width only: 480 wide over a 360 design gives 1.333.
        g.b.d = width / (float) g.getCustomLayoutConfig().a;
    }
}
