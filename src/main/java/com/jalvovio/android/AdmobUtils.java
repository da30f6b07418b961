/*
 * Derives the id the ads SDK uses to mark the current Unity activity's device as a test device.
 */
package com.jalvovio.android;

import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class AdmobUtils {

    /**
     * The id that marks this device as a test device: the upper-case MD5 hex of its ANDROID_ID.
     */
    public static String getTestDeviceId() throws Exception {
        final String androidId = Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        final byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
        // Sign 1 reads the digest as unsigned, and %032X restores any leading zeros the number
        // drops, so the result is always 32 hex digits.
        return String.format("%032X", new BigInteger(1, digest));
    }
}
