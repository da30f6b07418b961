/*
 * SDK object that owns a single image cache, created with it, which each layouter takes.
 */
package com.elvovia.ad.internal;

/**
 * The SDK: holds the image cache that the layouter uses.
 */
public final class z {
    public final com.elvovia.ad.internal.cache.a a = new com.elvovia.ad.internal.cache.a();
}
