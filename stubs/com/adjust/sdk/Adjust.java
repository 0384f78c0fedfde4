package com.adjust.sdk;

import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for Adjust's SDK (an attribution service): logs each tracked event with its token,
 * revenue and currency. An event without a token is dropped, as the real SDK does.
 */
public class Adjust {

    private static final String TAG = "Adjust";

    public static void trackEvent(AdjustEvent event) {
        if (TextUtils.isEmpty(event.eventToken)) {
            Log.w(TAG, "trackEvent dropped: no event token (token=" + event.eventToken + ")");
            return;
        }
        Log.d(TAG, "trackEvent token=" + event.eventToken + " revenue=" + event.revenue
                + " currency=" + event.currency);
    }
}
