package com.elvovia.ad.internal.layouter;

/**
 * Handed on to the layouter; nothing reads it in this project.
 */
public final class f { }
