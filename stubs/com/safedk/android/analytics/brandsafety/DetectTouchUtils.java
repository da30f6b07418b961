// Stand-in for SafeDK's touch detector: logs each touch.
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class DetectTouchUtils {
    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
        Log.i("SafeDK", sdkPackage + " touch " + MotionEvent.actionToString(event.getAction()) + " at " + event.getX() + "," + event.getY());
    }
}
