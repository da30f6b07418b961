/*
 * Prints a log line at the given priority under one fixed tag, formatted as "[slotId] message".
 */
package com.elvovia.ad;

import android.util.Log;

/**
 * The SDK's log.
 */
public final class a_2 {
    public static void a(int level, String slotId, String message, com.elvovia.ad.internal.hub.global.b hub) {
        Log.println(level, "com.elvovia.ad", "[" + slotId + "] " + message);
    }
}
