package sdk.ggs.p;

import sdk.ggs.l.SGAdsListener;

/**
 * Stand-in for the plug-in SDK's base of ad plugins, which SGAdsProxy drives: what a plugin does
 * not override does nothing.
 */
public abstract class SGAdsPluginAdapter {
    public void initPluginInActivity(SGAdsListener sgAdsListener) {
    }

    public void initPluginInApplication(SGAdsListener sgAdsListener) {
    }

    public void loadAds() {
    }

    public String showAds() {
        return "";
    }

    public String showAds(int x, int y, int width, int height) {
        return "";
    }

    public void hideAds() {
    }

    public boolean isAdsPrepared() {
        return false;
    }

    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }
}
