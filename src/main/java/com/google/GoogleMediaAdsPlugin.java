/*
 * Loads and shows Google rewarded video ads and forwards their load, show and reward events to the
 * host listener. initPluginInActivity stores the listener, builds the load and show callbacks,
 * then starts the first load. adLoaded is set on a successful load and cleared just before a show.
 * isAdsPrepared requires both that flag and a current rewardedAd. After the ad closes, the
 * reference is dropped and a new load begins, so the next show gets a fresh RewardedAd. The reward
 * is reported only through onUserEarnedReward, as onIncentived.
 */
package com.google;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.tools.GoogleAdSDkInitHelper;
import com.soul.sdk.utils.Arrays;
import com.soulgame.sgsdkproject.sgtool.SGLog;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.p.SGMediaAdsPluginAdapter;
import sdk.ggs.proxy.SGAdsProxy;
import sdk.ggs.s.AnalyseConstant;

/**
 * Rewarded video plugin. A RewardedAd is created lazily and replaced after each show, because a
 * shown one cannot load again, and every load and show is posted to the main looper.
 */
public class GoogleMediaAdsPlugin extends SGMediaAdsPluginAdapter {

    private String[] supportedMethods = {
            "initAds",
            "loadAds",
            "showAds",
            "isAdsPrepared",
            "onDestroy",
            "onBackPressed"
    };

    private String mAppId;
    private String mPosId;
    private volatile RewardedAd rewardedAd;
    private volatile RewardedAdLoadCallback adLoadCallback;
    private volatile RewardedAdCallback adCallback;
    private volatile boolean adLoaded;

    /**
     * Static, so every instance of this class shares it and it holds the listener from the most
     * recent initPluginInActivity. The callbacks reach it through the class name.
     */
    private static SGAdsListener sgAdsListener;

    public GoogleMediaAdsPlugin() {
        mAppId = SGAdsProxy.getInstance().getString("videos_43");
        mPosId = SGAdsProxy.getInstance().getString("videos_43_AdsID");
        if (mAppId == null) {
            mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "GoogleMediaAdsPlugin::GoogleMediaAdsPlugin() , mAppId is null");
        }
        if (mPosId == null) {
            mPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "GoogleMediaAdsPlugin::GoogleMediaAdsPlugin() , mPosId is null");
        }
    }

    @Override
    public void initPluginInActivity(SGAdsListener sgAdsListener) {
        GoogleMediaAdsPlugin.sgAdsListener = sgAdsListener;
        GoogleAdSDkInitHelper.init(SGAdsProxy.getInstance().getAdsApplicationContext());
        // Passed to every rewardedAd.loadAd call. adLoaded is set before onPrepared fires, so
        // isAdsPrepared already returns true when the host hears of it.
        adLoadCallback = new RewardedAdLoadCallback(){
            @Override
            public void onRewardedAdLoaded() {
                adLoaded = true;
                if(null != GoogleMediaAdsPlugin.sgAdsListener){
                    GoogleMediaAdsPlugin.sgAdsListener.onPrepared();
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                SGLog.e(AnalyseConstant.SGADSLOGTAG, "Google media ads load fail: errCode = " + loadAdError.getCode()
                        + ",\terrMsg: " + loadAdError.getMessage());
                if(null != GoogleMediaAdsPlugin.sgAdsListener){
                    GoogleMediaAdsPlugin.sgAdsListener.onPreparedFailed(loadAdError.getCode());
                }
            }
        };
        // Passed to show. An open reaches the host as onClicked, and a failed show is reported
        // through onPreparedFailed with the AdError code.
        adCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                if(null != GoogleMediaAdsPlugin.sgAdsListener){
                    GoogleMediaAdsPlugin.sgAdsListener.onClicked();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                if(null != GoogleMediaAdsPlugin.sgAdsListener){
                    GoogleMediaAdsPlugin.sgAdsListener.onClosed();
                }
                // A shown ad cannot load again, so a new one is requested after each close and the
                // next show has one ready.
                rewardedAd = null;
                loadAds();
            }

            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                if(null != GoogleMediaAdsPlugin.sgAdsListener){
                    // The host learns of the reward only here. The RewardItem's type and amount
                    // are not passed on.
                    GoogleMediaAdsPlugin.sgAdsListener.onIncentived();
                }
            }

            @Override
            public void onRewardedAdFailedToShow(AdError adError) {
                SGLog.e(AnalyseConstant.SGADSLOGTAG, "Google media ads load fail: errCode = " + adError.getCode()
                        + ",\terrMsg: " + adError.getMessage());
                if(null != GoogleMediaAdsPlugin.sgAdsListener){
                    GoogleMediaAdsPlugin.sgAdsListener.onPreparedFailed(adError.getCode());
                }
            }
        };

        // The first load is posted, so it runs after both callbacks above have been assigned.
        loadAds();
    }

    @Override
    public void initPluginInApplication(SGAdsListener sgAdsListener) {
    }

    @Override
    public void loadAds() {
        // All loads go through loadAdInMainThread, including the ones started from callbacks and
        // from isAdsPrepared.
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
        if(null == rewardedAd || !adLoaded){
            loadAds();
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
                // The ad is created with the mPosId read in the constructor when there is none. Later
                // loads reuse it until it is shown.
                if(rewardedAd == null){
                    rewardedAd= new RewardedAd(SGAdsProxy.getInstance().getAdsApplicationContext(),mPosId);
                }
                // Each call sends a new request on the current ad, even if it has already loaded.
                rewardedAd.loadAd(new AdRequest.Builder().build(),adLoadCallback);
            }
        });
    }

    private void showAdInMainThread() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // When nothing has loaded, the show becomes a load request and no ad appears.
                // Clearing adLoaded before show makes isAdsPrepared return false while the ad is
                // up. onRewardedAdClosed later discards this instance.
                if (rewardedAd.isLoaded()) {
                    adLoaded = false;
                    rewardedAd.show(SGAdsProxy.getInstance().getActivity(), adCallback);
                } else {
                    loadAds();
                }
            }
        });
    }

}
