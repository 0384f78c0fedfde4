package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (an ad service): the SDK's start, which only logs here. */

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.d("MobileAds", "initialize");
    }
}
