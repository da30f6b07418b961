/*
 * Test double for the game side of the bridge: each callback appends a line naming the event and
 * its arguments to a queue, and tests drain that queue with timeouts.
 */
package com.jalvovio.android.admobmediation;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The game's part: its callbacks queue each event, whichever thread sends it.
 */
class GameCallbacks implements IMLMediationCallbacks, IMLAdCallback {

    /**
     * Unbounded and thread-safe, so callbacks on any thread add without blocking.
     */
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    public void OnMediationInitialized() { events.add("OnMediationInitialized"); }
    public void onAdInspectorFailedToOpen(String error) { events.add("onAdInspectorFailedToOpen: " + error); }
    public void onAdLoaded() { events.add("onAdLoaded"); }
    public void onAdFailedToLoad(String message) { events.add("onAdFailedToLoad: " + message); }
    public void onAdClosed() { events.add("onAdClosed"); }
    public void onAdClicked() { events.add("onAdClicked"); }
    public void onAdOpened() { events.add("onAdOpened"); }
    public void onAdImpressionRecorded() { events.add("onAdImpressionRecorded"); }
    public void onPaidEvent(int precision, long valueMicros, String currency) {
        events.add("onPaidEvent: " + precision + " " + valueMicros + " " + currency);
    }

    /** The next event, waiting up to 5 s for its thread. */
    String next() throws InterruptedException {
        // Returns null after 5 s without an event, so a missing event fails an assertion instead
        // of hanging.
        return events.poll(5, TimeUnit.SECONDS);
    }

    /** The next count events, in any order. */
    Set<String> next(int count) throws InterruptedException {
        final Set<String> next = new HashSet<>();
        // Duplicates collapse and a timeout adds null, so a short or repeated result no longer
        // equals the expected set.
        for (int i = 0; i < count; i++) next.add(next());
        return next;
    }
}
