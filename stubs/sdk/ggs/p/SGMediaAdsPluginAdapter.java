package sdk.ggs.p;

/** Stand-in for the plug-in SDK's base of rewarded video ad plugins. */
public abstract class SGMediaAdsPluginAdapter extends SGAdsPluginAdapter {
}
