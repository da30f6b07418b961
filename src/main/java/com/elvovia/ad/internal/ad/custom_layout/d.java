/*
 * Immutable design width a and height b of a custom layout, which the layouter scales to fit.
 */
package com.elvovia.ad.internal.ad.custom_layout;

/**
 * A custom layout: its design width and height.
 */
public final class d {
    public final int a;
    public final int b;

    public d(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
