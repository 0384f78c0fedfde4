package sdk.ggs.p;

/** Stand-in for the plug-in SDK's base of banner ad plugins. */
public abstract class SGBannerAdsPluginAdapter extends SGAdsPluginAdapter {
}
