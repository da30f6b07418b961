/*
 * Immutable pairing of a global hub and a slot id; an ad instance keeps a list of these as its
 * listeners.
 */
package com.elvovia.ad.internal;

/**
 * A listener of an ad instance: the global hub and its slot id.
 */
public final class a_2 {
    public final com.elvovia.ad.internal.hub.global.b b;
    public final String c;

    public a_2(com.elvovia.ad.internal.hub.global.b b, String c) {
        this.b = b;
        this.c = c;
    }
}
