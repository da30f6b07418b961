/*
 * Tells the game that mediation start-up finished, or that the ad inspector failed with an error.
 */
package com.jalvovio.android.admobmediation;

/**
 * The game's mediation listener, handed in through Unity's JNI bridge.
 */
public interface IMLMediationCallbacks {
    void OnMediationInitialized();
    void onAdInspectorFailedToOpen(String error);
}
