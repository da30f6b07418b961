package com.elvovia.ad.internal.fullscreen;

/**
 * Handed on to the layouter; nothing reads it in this project.
 */
public final class c { }
