package com.flurry.android;

import android.util.Log;

/**
 * Stand-in for Flurry's SDK (an analytics service): logs each event name.
 */
public class FlurryAgent {

    public static void logEvent(String eventName) {
        Log.d("FlurryAgent", "logEvent " + eventName);
    }
}
