package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (an ad service): the events of a banner or interstitial ad. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
