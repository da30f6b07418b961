// Stand-in for Meta Audience Network's AdSettings: logs the data processing options.
package com.facebook.ads;

import android.util.Log;

import java.util.Arrays;

public class AdSettings {
    /**
     * Only logs; Meta's AdSettings keeps the options.
     */
    public static void setDataProcessingOptions(String[] options) {
        Log.i("Meta", "data processing options " + Arrays.toString(options));
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        Log.i("Meta", "data processing options " + Arrays.toString(options) + " " + country + " " + state);
    }
}
