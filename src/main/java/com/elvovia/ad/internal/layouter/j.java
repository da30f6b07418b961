/*
 * Immutable layout config holding custom layouts c (portrait) and d (landscape) and background
 * images e and f; the tests also build one with d null.
 */
package com.elvovia.ad.internal.layouter;

import com.elvovia.ad.internal.ad.custom_layout.d;
import com.elvovia.ad.internal.ad.q;

/**
 * The layout config: portrait and landscape custom layouts (c, d) and images (e, f).
 */
public final class j {
    public final d c;
    public final d d;
    public final q e;
    public final q f;

    public j(d c, d d, q e, q f) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
