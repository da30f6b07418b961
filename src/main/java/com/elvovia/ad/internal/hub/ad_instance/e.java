/*
 * An ad instance's listener list, copy-on-write so a loop over it sees a stable snapshot while
 * other code adds to it.
 */
package com.elvovia.ad.internal.hub.ad_instance;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ad instance: its listeners.
 */
public final class e {
    public final CopyOnWriteArrayList<com.elvovia.ad.internal.a_2> k = new CopyOnWriteArrayList<>();
}
