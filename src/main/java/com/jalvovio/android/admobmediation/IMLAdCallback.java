/*
 * Banner events the game receives: load success or a failure message, close, click, open,
 * impression, and paid events with a value in micros and a currency.
 */
package com.jalvovio.android.admobmediation;

/**
 * The game's banner listener, handed in through Unity's JNI bridge.
 */
public interface IMLAdCallback {
    void onAdLoaded();
    void onAdFailedToLoad(String message);
    void onAdClosed();
    void onAdClicked();
    void onAdOpened();
    void onAdImpressionRecorded();
    void onPaidEvent(int precision, long valueMicros, String currency);
}
