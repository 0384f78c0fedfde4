/*
 * Starts AppActivity through Robolectric and checks, using TestGame's captured logs, that the
 * configured user and pay plugins and the banner ad plugin load. It also checks that the
 * interstitial and video plugins report callbackType 3 with no scene, and that both are ready once
 * idle has run the queued preloads.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startLoadsThePluginsOfTheConfig() {
        Robolectric.buildActivity(AppActivity.class).setup();
        TestGame.idle();

        List<String> sdk = TestGame.logs("SGProxy");
        assertTrue(sdk.contains("loaded plugin com.ixnora.bridge.UserPlugin"));
        assertTrue(sdk.contains("loaded plugin com.ixnora.bridge.PayPlugin"));
        List<String> ads = TestGame.logs("SGAdsProxy");
        assertTrue(ads.contains("loaded ads plugin com.google.GoogleBannerAdsPlugin for banners_43"));
        assertTrue(ads.contains("inters_43 callbackType 3 for scene null"));
        assertTrue(ads.contains("videos_43 callbackType 3 for scene null"));
        assertTrue(SoulSdk.isAdsReady("chaping001"));
        assertTrue(SoulSdk.isAdsReady("shipin001"));
    }
}
