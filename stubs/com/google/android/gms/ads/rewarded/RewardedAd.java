package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads (an ad service): a rewarded video ad. A load with an ad unit id
 * reports loaded; a null, empty or "0" id (the plugins' fallback for a missing key) fails with
 * code 1. Showing a loaded ad reports opened, reward earned and closed, and uses it up; showing
 * one that is not loaded reports a show failure. A shown ad cannot load again: its loads fail with
 * code 3. Answers come on the main looper.
 */

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {

    private final String adUnitId;
    private boolean loaded = false;
    private boolean shown = false;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
        final boolean valid = !shown && adUnitId != null && !adUnitId.isEmpty() && !"0".equals(adUnitId);
        Log.d("RewardedAd", "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = valid;
                Log.d("RewardedAd", (valid ? "loaded " : "failed to load ") + adUnitId);
                if (valid) {
                    callback.onRewardedAdLoaded();
                } else {
                    callback.onRewardedAdFailedToLoad(shown ? new LoadAdError(3, "The ad has already been shown")
                            : new LoadAdError(1, "Invalid ad unit id: " + adUnitId));
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        final boolean wasLoaded = loaded;
        shown |= loaded;
        loaded = false;
        Log.d("RewardedAd", "show " + adUnitId + (wasLoaded ? ": opened, reward earned, closed" : ": not loaded"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!wasLoaded) {
                    callback.onRewardedAdFailedToShow(new AdError(3, "The ad is not loaded"));
                    return;
                }
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem() {
                });
                callback.onRewardedAdClosed();
            }
        });
    }
}
