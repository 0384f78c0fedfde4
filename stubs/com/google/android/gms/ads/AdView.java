package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (an ad service): a banner view. A load with an ad unit id turns
 * the view into a plain grey block of the ad size and reports loaded, then an impression; a null,
 * empty or "0" id (the plugins' fallback for a missing key) fails with code 1. Answers come on the
 * main looper, and none after destroy().
 */

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed = false;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean valid = adUnitId != null && !adUnitId.isEmpty() && !"0".equals(adUnitId);
        Log.d("AdView", "loadAd " + adUnitId + ", size " + adSize);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (valid) {
                    float density = getResources().getDisplayMetrics().density;
                    setBackgroundColor(Color.LTGRAY);
                    setMinimumWidth(Math.round(adSize.width * density));
                    setMinimumHeight(Math.round(adSize.height * density));
                    Log.d("AdView", "loaded " + adUnitId);
                } else {
                    Log.d("AdView", "failed to load " + adUnitId);
                }
                if (adListener == null) {
                    return;
                }
                if (valid) {
                    adListener.onAdLoaded();
                    adListener.onAdImpression();
                } else {
                    adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id: " + adUnitId));
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        Log.d("AdView", "destroy " + adUnitId);
    }
}
