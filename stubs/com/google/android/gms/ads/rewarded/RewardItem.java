package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (an ad service): the reward a rewarded ad grants; the plugin only receives it. */
public interface RewardItem {
}
