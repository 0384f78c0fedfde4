package sdk.ggs.p;

/** Stand-in for the plug-in SDK's base of interstitial ad plugins. */
public abstract class SGInterstitialAdsPluginAdapter extends SGAdsPluginAdapter {
}
