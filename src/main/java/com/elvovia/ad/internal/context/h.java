package com.elvovia.ad.internal.context;

/**
 * Handed on to the layouter; nothing reads it in this project.
 */
public final class h { }
