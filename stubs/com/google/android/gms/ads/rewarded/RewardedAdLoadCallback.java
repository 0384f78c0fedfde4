package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (an ad service): the result of a rewarded ad's load. */

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(LoadAdError error) {
    }
}
