package com.elvovia.ad.internal.viewability;

/**
 * Handed on to the layouter; nothing reads it in this project.
 */
public final class a_2 { }
