package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (an ad service): the events of a rewarded ad's show. */

import com.google.android.gms.ads.AdError;

public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem rewardItem);

    public void onRewardedAdFailedToShow(AdError error) {
    }
}
