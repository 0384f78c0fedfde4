package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (an ad service): a full-screen ad. A load with an ad unit id
 * reports loaded; a null, empty or "0" id (the plugins' fallback for a missing key) fails with
 * code 1. Showing a loaded ad reports opened, impression and closed, and uses it up; showing one
 * that is not loaded only logs. Answers come on the main looper.
 */

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean valid = adUnitId != null && !adUnitId.isEmpty() && !"0".equals(adUnitId);
        Log.d("InterstitialAd", "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = valid;
                Log.d("InterstitialAd", (valid ? "loaded " : "failed to load ") + adUnitId);
                if (adListener == null) {
                    return;
                }
                if (valid) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id: " + adUnitId));
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.d("InterstitialAd", "show " + adUnitId + ": not loaded");
            return;
        }
        loaded = false;
        Log.d("InterstitialAd", "show " + adUnitId + ": opened, impression, closed");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                adListener.onAdOpened();
                adListener.onAdImpression();
                adListener.onAdClosed();
            }
        });
    }
}
