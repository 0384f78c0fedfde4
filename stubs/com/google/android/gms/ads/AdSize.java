package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (an ad service): a banner size in dp. The adaptive size keeps the
 * width asked for and is 50 dp high up to 400 dp wide, 90 dp above.
 */

import android.content.Context;

public final class AdSize {

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, width <= 400 ? 50 : 90);
    }

    @Override
    public String toString() {
        return width + "x" + height + "dp";
    }
}
