package com.elvovia.ad.internal.view;

/**
 * Handed on to the layouter; nothing reads it in this project.
 */
public final class u { }
