/*
 * Controls one layout view: applying a config stores it and removes all of the view's children,
 * and a() applies null; d is the layouter's scale, which stays 1 until the layouter sets it.
 */
package com.elvovia.ad.internal.ad.custom_layout;

/**
 * Applies a custom layout to its view and keeps the scale from the design size to the view.
 */
public final class b {
    private final a a;
    public d c;
    public float d = 1f;

    b(a a) {
        this.a = a;
    }

    public void a() {
        a(null);
    }

    // The view's content is rebuilt for the applied layout.
    public void a(d config) {
        c = config;
        a.removeAllViews();
    }
}
