/*
 * Robolectric tests of ad scenes: each test shows, hides or queries a scene and checks the
 * JavaScript callbacks, the ad logs or the view tree. The expected calls map scene names to ad
 * types: shipin001 to videos, chaping001 to inters, and unknown names to an empty type.
 * TestGame.idle runs the queued loading and showing work.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.json.KJSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * Builds an expected call. For example, js("adCall", "shipin001", "videos", 1) gives
     * adCall({"senceName":"shipin001","adsType":"videos","callbackType":1}), and the key senceName
     * must match the produced JSON exactly.
     */
    private static String js(String function, String scene, String type, int callbackType) {
        return function + "({\"senceName\":\"" + scene + "\",\"adsType\":\"" + type + "\",\"callbackType\":" + callbackType + "})";
    }

    @Test
    public void rewardedVideoRewardsClosesAndLoadsAgain() {
        TestGame.start();
        SoulSdk.showAdsWithScene("shipin001");
        TestGame.idle();

        // A rewarded video sends type 1 on reward and type 5 on close, then loads again, so the
        // last log is a load and the scene is ready.
        assertEquals(Arrays.asList(js("adCall", "shipin001", "videos", 1), js("adCloseCall", "shipin001", "videos", 5)),
                TestGame.jsCalls());
        List<String> video = TestGame.logs("RewardedAd");
        assertTrue(video.get(video.size() - 1).startsWith("loaded "));
        assertTrue(SoulSdk.isAdsReady("shipin001"));
    }

    @Test
    public void wxLoginShowsTheVideoSceneWithNoCallback() {
        TestGame.start();
        SoulSdk.wxLogin();
        TestGame.idle();

        // wxLogin plays the video scene without sending any JavaScript callback.
        assertTrue(TestGame.logs("RewardedAd").get(0).endsWith(": opened, reward earned, closed"));
        assertEquals(Collections.emptyList(), TestGame.jsCalls());
    }

    @Test
    public void interstitialClosesAndLoadsAgain() {
        TestGame.start();
        SoulSdk.showAdsWithScene("chaping001", 0, 0, 320, 480);
        TestGame.idle();

        // An interstitial sends only the close callback, type 5, and then reloads.
        assertEquals(Collections.singletonList(js("adCloseCall", "chaping001", "inters", 5)), TestGame.jsCalls());
        List<String> inters = TestGame.logs("InterstitialAd");
        assertTrue(inters.get(inters.size() - 1).startsWith("loaded "));
    }

    @Test
    public void bannerIsAddedToTheContentAndOnlyLogged() {
        AppActivity activity = TestGame.start();
        SoulSdk.showAdsWithScene("hengfu001");
        TestGame.idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner's container is the newest child of the content view, and the banner itself
        // sends no callback.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Collections.emptyList(), TestGame.jsCalls());
    }

    @Test
    public void hideWithSceneHidesTheBanner() {
        AppActivity activity = TestGame.start();
        SoulSdk.showAdsWithScene("hengfu001");
        TestGame.idle();
        SoulSdk.hideWithScene("hengfu001");
        TestGame.idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Hiding keeps the container in place but sets it to GONE.
        assertEquals(View.GONE, content.getChildAt(content.getChildCount() - 1).getVisibility());
    }

    @Test
    public void sceneShownBeforeItsAdIsPreparedIsLoading() {
        AppActivity activity = TestGame.start();
        // Re-running init starts fresh loads. Shown before idle runs them, the video is not ready,
        // and the game gets only adLoadingCall, type 6.
        SoulSdk.init(activity, false);
        SoulSdk.showAdsWithScene("shipin001");
        TestGame.idle();

        assertEquals(Collections.singletonList(js("adLoadingCall", "shipin001", "videos", 6)), TestGame.jsCalls());
    }

    @Test
    public void failedLoadIsNotReadyAndItsShowLoadsAgain() {
        AppActivity activity = TestGame.start();
        KJSONObject params = SGProxy.getInstance().getSDKParamsJSON(activity);
        String old = params.getString("videos_43_AdsID", null);
        String oldInters = params.getString("inters_43_AdsID", null);
        try {
            // With both ad IDs set to "0", the loads started by init leave both scenes not ready.
            // Showing the video then reports loading (type 6) and, after the failed reload, a
            // loading error (type 2).
            params.put("videos_43_AdsID", "0");
            params.put("inters_43_AdsID", "0");
            SoulSdk.init(activity, false);
            TestGame.idle();
            assertFalse(SoulSdk.isAdsReady("shipin001"));
            assertFalse(SoulSdk.isAdsReady("chaping001"));
            TestGame.idle();
            SoulSdk.showAdsWithScene("shipin001");
            TestGame.idle();

            assertEquals(Arrays.asList(js("adLoadingCall", "shipin001", "videos", 6),
                    js("adLoadingErrorCall", "shipin001", "videos", 2)), TestGame.jsCalls());
        } finally {
            // An original ID that was missing was read as null and is put back as null.
            params.put("videos_43_AdsID", old);
            params.put("inters_43_AdsID", oldInters);
        }
    }

    @Test
    public void unknownSceneIsAnsweredAsFailed() {
        TestGame.start();
        SoulSdk.showAdsWithScene("nope001");

        // An unknown scene is answered at once, before any idle, with an empty adsType and
        // callbackType 2.
        assertEquals(Collections.singletonList(js("adLoadingErrorCall", "nope001", "", 2)), TestGame.jsCalls());
    }

    @Test
    public void isAdsReadyAnswersFromThePlugin() {
        AppActivity activity = TestGame.start();
        SoulSdk.init(activity, false);
        assertFalse(SoulSdk.isAdsReady("chaping001"));
        // Right after init the banner is ready, while the interstitial becomes ready only once
        // idle runs its load; an unknown scene is not ready.
        assertTrue(SoulSdk.isAdsReady("hengfu001"));
        assertFalse(SoulSdk.isAdsReady("nope001"));
        TestGame.idle();
        assertTrue(SoulSdk.isAdsReady("chaping001"));
    }

    @Test
    public void nativeAdsAndClicksAreOnlyLogged() {
        TestGame.start();
        SoulSdk.showNativeAds("yuansheng001");
        SoulSdk.onNativeAdsExposure();
        SoulSdk.onNativeAdsClick();
        SoulSdk.clickAdsWithScene("chaping001");
        TestGame.idle();

        // Each of the four calls leaves one AdsProxy log line and makes no JavaScript call.
        assertEquals(4, TestGame.logs("AdsProxy").size());
        assertEquals(Collections.emptyList(), TestGame.jsCalls());
    }
}
