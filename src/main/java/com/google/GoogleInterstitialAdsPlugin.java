/*
 * Loads and shows a full-screen interstitial from the Google Mobile Ads SDK and relays its events
 * to the host SGAdsListener. initPluginInActivity stores the listener, builds the shared
 * AdListener and starts the first load. Every later load and show is posted to the main looper,
 * where one InterstitialAd is created on first use and then reused. The adLoaded flag is set by
 * onAdLoaded and cleared just before a show. isAdsPrepared reads adLoaded together with whether
 * the ad exists. Closing an ad starts the next load.
 */
package com.google;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.tools.GoogleAdSDkInitHelper;
import com.soul.sdk.utils.Arrays;
import com.soulgame.sgsdkproject.sgtool.SGLog;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.p.SGInterstitialAdsPluginAdapter;
import sdk.ggs.proxy.SGAdsProxy;
import sdk.ggs.s.AnalyseConstant;

public class GoogleInterstitialAdsPlugin extends SGInterstitialAdsPluginAdapter {

    private String[] supportedMethods = {"initAds", "loadAds",
            "showAds", "isAdsPrepared", "onDestroy",
            "onBackPressed"};

    private String mAppId;
    private String mPosId;
    /**
     * Null until the first posted load runs, so isAdsPrepared reports false before then.
     */
    private volatile InterstitialAd mInterstitialAd;
    private volatile AdListener intersAdListener;
    /**
     * Set true in onAdLoaded and false just before show.
     */
    private volatile boolean adLoaded;

    private SGAdsListener sgAdsListener;

    public GoogleInterstitialAdsPlugin() {
        mAppId = SGAdsProxy.getInstance().getString("inters_43");
        mPosId = SGAdsProxy.getInstance().getString("inters_43_AdsID");
        if (mAppId == null) {
            mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "GoogleInterstitialAdsPlugin::GoogleInterstitialAdsPlugin() , mAppId is null");
        }
        if (mPosId == null) {
            mPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "GoogleInterstitialAdsPlugin::GoogleInterstitialAdsPlugin() , mPosId is null");
        }
    }

    @Override
    public void initPluginInActivity(final SGAdsListener sgAdsListener) {
        this.sgAdsListener = sgAdsListener;
        GoogleAdSDkInitHelper.init(SGAdsProxy.getInstance().getAdsApplicationContext());
        // Must exist before the posted load runs, because the runnable passes it to setAdListener.
        // The load at the end of this method is posted, so it runs after this assignment.
        intersAdListener = new AdListener() {
            @Override
            public void onAdClosed() {
                if(null != sgAdsListener){
                    sgAdsListener.onClosed();
                }
                // Requests the next ad right after a close, on the same InterstitialAd.
                loadAdInMainThread();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                SGLog.e(AnalyseConstant.SGADSLOGTAG, "Google inters ads load fail: errCode = " + error.getCode()
                        + ",\terrMsg: " + error.getMessage());
                if(null != sgAdsListener){
                    sgAdsListener.onPreparedFailed(error.getCode());
                }
            }

            @Override
            public void onAdOpened() {
                if(null != sgAdsListener){
                    sgAdsListener.onClicked();
                }
            }

            @Override
            public void onAdLoaded() {
                adLoaded = true;
                if(null != sgAdsListener){
                    sgAdsListener.onPrepared();
                }
            }

            @Override
            public void onAdImpression() {
                if(null != sgAdsListener){
                    sgAdsListener.onExposure();
                }
            }

            @Override
            public void onAdClicked() {
            }
        };
        loadAdInMainThread();
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are never consumed here.
        return false;
    }

    @Override
    public void initPluginInApplication(SGAdsListener sgAdsListener) {
    }

    @Override
    public void loadAds() {
        // Every load goes through the posted runnable, so callers on any thread end up on the main
        // looper.
        loadAdInMainThread();
    }

    @Override
    public String showAds() {
        showAdInMainThread();
        return "";
    }

    @Override
    public String showAds(int x, int y, int width, int height) {
        showAdInMainThread();
        return "";
    }

    @Override
    public boolean isAdsPrepared() {
        // True only once an ad has loaded. Without one, a load starts and false is reported.
        if(null == mInterstitialAd || !adLoaded){
            loadAdInMainThread();
            return false;
        }
        return true;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods,methodName);
    }

    @Override
    public void onDestroy() {
    }

    private void loadAdInMainThread() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Lazy creation uses the application context and the ad unit read in the
                // constructor. Each call sends a new AdRequest, even when an ad has already
                // loaded.
                if(mInterstitialAd == null){
                    mInterstitialAd = new InterstitialAd(SGAdsProxy.getInstance().getAdsApplicationContext());
                    mInterstitialAd.setAdUnitId(mPosId);
                    mInterstitialAd.setAdListener(intersAdListener);
                }
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void showAdInMainThread() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // When nothing has loaded, the show becomes a load request and no ad appears.
                // Clearing adLoaded first makes isAdsPrepared return false while this ad is on
                // screen.
                if (mInterstitialAd.isLoaded()) {
                    adLoaded = false;
                    mInterstitialAd.show();
                } else {
                    loadAds();
                }
            }
        });
    }


}
