/*
 * Plays Unity's part in one Robolectric test that prints each step. It builds an activity and sets
 * up mediation with one GameCallbacks object. It then takes a banner footer through loading,
 * placement, hide, show, a click and the activity's destruction, and last loads a footer with an
 * empty id, which is expected to fail. Each print(n) takes exactly n queued events, so every count
 * must match what its step raises, or later lines read events of an earlier step.
 */
package com.jalvovio.android.admobmediation;

import android.app.Activity;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part: the game's activity and callbacks, and the calls that its C# makes.
 * Start: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**
     * Mediation and both footers are given this one object, so their events share one queue, read
     * in order by print and counted at the openAdInspector step.
     */
    private final GameCallbacks game = new GameCallbacks();

    /** Prints the next count events, waiting for their threads. */
    private void print(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) System.out.println("  event " + game.next());
    }

    /**
     * Gravity is printed in hex so the Gravity flags can be read off, for example 0x51 for BOTTOM
     * | CENTER_HORIZONTAL; the cast needs the banner to carry FrameLayout.LayoutParams.
     */
    private static void printPlacement(String step, MLAdmobFooter footer) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) footer._adView.getLayoutParams();
        System.out.println(step + ": gravity 0x" + Integer.toHexString(params.gravity) + ", margins " + params.leftMargin
                + " " + params.topMargin + " " + params.rightMargin + " " + params.bottomMargin + ", visibility " + footer._adView.getVisibility());
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including the log lines of the SDK classes on the
        // classpath, to standard output between the test's own lines.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, so it is running before
        // anything uses it.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = host.get();
        UnityPlayer.currentActivity = activity;
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        MLAdmobMediation.Initialize(activity, false, true, game);
        print(1);
        while (MLAdmobMediation.AdaptersStatus() == null) Thread.sleep(10);
        System.out.print("AdaptersStatus:\n" + MLAdmobMediation.AdaptersStatus());
        System.out.println("IsConsentGiven: " + MLAdmobMediation.IsConsentGiven());
        System.out.println("ImplementationVersion: " + MLAdmobMediation.ImplementationVersion());
        System.out.println("AdmobSDKVersion: " + MLAdmobMediation.AdmobSDKVersion());

        MLAdmobMediation.InitializeAmazonAPS(activity, "app-key", "interstitial-slot", "banner-slot", true, "video-slot", false);
        MLAdmobMediation.setMuted(true);

        System.out.println("openAdInspector:");
        MLAdmobMediation.openAdInspector(activity);
        print(1);
        MLAdmobMediation.EnableTestMode(true);
        System.out.println("openAdInspector in test mode:");
        MLAdmobMediation.openAdInspector(activity);
        // No print here: this call may queue no event, so a fixed wait and the queue size show
        // what it did.
        Thread.sleep(200);
        System.out.println("  events left: " + game.events.size());

        MLAdmobFooter footer = new MLAdmobFooter();
        footer.Initialize(activity, "ca-app-pub-3940256099942544/6300978111", game, true);
        System.out.println("Load:");
        footer.Load();
        print(4);
        System.out.println("size " + footer.GetWidthInPixels() + "x" + footer.GetHeightInPixels() + ", adapter "
                + footer.GetMediationAdapterClassName() + ", IsLoaded " + footer.IsLoaded());
        footer.SetPositionTop();
        printPlacement("SetPositionTop", footer);
        footer.SetPosition(15, 40);
        printPlacement("SetPosition(15, 40)", footer);
        footer.SetPositionBottom();
        printPlacement("SetPositionBottom", footer);
        footer.Hide();
        print(1);
        printPlacement("Hide", footer);
        footer.Show();
        print(3);
        printPlacement("Show", footer);
        System.out.println("click:");
        // AdView.performClick calls the listener's onAdClicked before the View click, which gives
        // the one event read next.
        footer._adView.performClick();
        print(1);
        host.pause().stop().destroy();
        System.out.println("activity destroyed, banner attached: " + (footer._adView.getParent() != null));

        // A fresh activity, because the first is destroyed; UnityPlayer.currentActivity still
        // refers to the destroyed one.
        host = Robolectric.buildActivity(Activity.class).setup();
        MLAdmobFooter failing = new MLAdmobFooter();
        failing.Initialize(host.get(), "", game, false);
        System.out.println("Load with an empty ad unit id:");
        failing.Load();
        print(1);
        System.out.println("IsLoaded " + failing.IsLoaded() + ", size " + failing.GetWidthInPixels() + "x" + failing.GetHeightInPixels());
    }
}
