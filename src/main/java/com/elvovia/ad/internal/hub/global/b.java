package com.elvovia.ad.internal.hub.global;

/**
 * Handed on to the layouter; nothing reads it in this project.
 */
public final class b { }
