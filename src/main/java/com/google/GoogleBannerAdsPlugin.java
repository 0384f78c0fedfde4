/*
 * Shows an anchored adaptive banner from the Google Mobile Ads SDK inside a FrameLayout laid over
 * the host activity's content. initPluginInActivity must run first, because it stores the host
 * listener and builds the AdListener that every new AdView gets. Each show posts loadAds to the
 * main looper. loadAds destroys the previous AdView, rebuilds the container and starts a fresh
 * request. Hiding only sets the container to GONE. SDK events reach the SGAdsListener as closed,
 * prepared, prepared-failed, clicked (on open) and exposure.
 */
package com.google;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.tools.GoogleAdSDkInitHelper;
import com.soul.sdk.utils.Arrays;
import com.soulgame.sgsdkproject.sgtool.SGLog;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.p.SGBannerAdsPluginAdapter;
import sdk.ggs.proxy.SGAdsProxy;
import sdk.ggs.s.AnalyseConstant;

public class GoogleBannerAdsPlugin extends SGBannerAdsPluginAdapter {

    private String[] supportedMethods = {"initBanner", "loadBanner", "showBanner", "hideBanner", "onDestroy"};

    private String mAppId;
    private String mPosId;
    private AdListener bannerAdListener;
    private volatile AdView bannerAdView;

    /**
     * Overlay that holds the banner. initBannerContainer replaces it on every loadAds, so it stays
     * null until the first show runs.
     */
    private volatile FrameLayout mContainer;
    private volatile FrameLayout.LayoutParams containerParam;

    private SGAdsListener sgAdsListener;

    public GoogleBannerAdsPlugin() {
        // A missing config value becomes "0" and is logged, so mPosId is never null when
        // loadBanner passes it to setAdUnitId.
        mAppId = SGAdsProxy.getInstance().getString("banners_43");
        mPosId = SGAdsProxy.getInstance().getString("banners_43_AdsID");
        if (mAppId == null) {
            mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "GoogleBannerAdsPlugin::GoogleBannerAdsPlugin() , mAppId is null");
        }
        if (mPosId == null) {
            mPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "GoogleBannerAdsPlugin::GoogleBannerAdsPlugin() , mPosId is null");
        }
    }

    @Override
    public void initPluginInActivity(SGAdsListener sgAdsListener) {
        this.sgAdsListener = sgAdsListener;
        GoogleAdSDkInitHelper.init(SGAdsProxy.getInstance().getAdsApplicationContext());
        // Built once per init and shared by each AdView that loadBanner creates. onAdOpened is
        // reported to the host as a click.
        bannerAdListener = new AdListener() {
            @Override
            public void onAdClosed() {
                if(null != sgAdsListener){
                    sgAdsListener.onClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                SGLog.e(AnalyseConstant.SGADSLOGTAG, "Google banner ads load fail: errCode = " + error.getCode()
                        + ",\terrMsg: " + error.getMessage());
                if(null != sgAdsListener){
                    // The SDK's numeric error code is passed straight through as the failure
                    // reason.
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
                if(null != bannerAdView){
                    // The view is already attached by loadBanner(); adding it twice would throw
                    if(null != mContainer && null == bannerAdView.getParent()){
                        mContainer.addView(bannerAdView);
                    }
                }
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
    }

    @Override
    public void initPluginInApplication(SGAdsListener sgAdsListener) {
    }

    @Override
    @MainThread
    public void loadAds() {
        // The order matters. loadBanner adds the view to mContainer, so the container must be
        // rebuilt first; on the very first call mContainer is still null.
        if(bannerAdView != null){
            bannerAdView.destroy();
            bannerAdView = null;
        }
        initBannerContainer();
        bannerAdView = loadBanner();
    }

    @Override
    public String showAds() {
        // The load is posted because loadAds works with views and is marked @MainThread. The empty
        // string returns before any ad has loaded. The coordinates in the other overload are
        // ignored, so placement comes only from the gravity chosen in initBannerContainer.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadAds();
            }
        });
        return "";
    }

    @Override
    public String showAds(int x, int y, int width, int height) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadAds();
            }
        });
        return "";
    }

    @Override
    public void hideAds() {
        // The container is touched on the main thread, like loadAds(). The next show rebuilds it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The check covers a hide that arrives before any show has built a container.
                if(null != mContainer){
                    mContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean isAdsPrepared() {
        // Reports ready without checking load state, because the banner is requested only when it
        // is shown.
        return true;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods,methodName);
    }

    @Override
    public void onDestroy() {
        // bannerAdView keeps its reference after destroy.
        if(bannerAdView != null){
            bannerAdView.destroy();
        }
    }

    private void initBannerContainer(){
        // Clears the old container's children and detaches it from its parent. A new container
        // starts VISIBLE, which undoes any earlier hideAds.
        if(null != mContainer){
            mContainer.removeAllViews();
            if(null != mContainer.getParent()){
                ((ViewGroup)mContainer.getParent()).removeView(mContainer);
            }
            mContainer = null;
        }
        mContainer = new FrameLayout(SGAdsProxy.getInstance().getActivity());
        containerParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Landscape puts the banner at top centre and portrait at bottom centre. Any other
        // orientation value leaves the LayoutParams default gravity.
        if(SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            containerParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }else if(SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            containerParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // addContentView adds the container over the existing content instead of replacing it.
        SGAdsProxy.getInstance().getActivity().addContentView(mContainer, containerParam);
    }

    @MainThread
    private AdView loadBanner() {
        // The ad size and listener must both be set before loadAd. The view uses the activity
        // context and is attached to the container before the request starts.
        AdView adView = new AdView(SGAdsProxy.getInstance().getActivity());
        adView.setAdUnitId(mPosId);
        mContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        adView.setAdListener(bannerAdListener);
        adView.loadAd(adRequest);
        return adView;
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive size. For example, 1080 px at
     * density 2.625 gives 411.43, which the int cast truncates to 411 dp.
     */
    private AdSize getAdSize(){
        Display display = SGAdsProxy.getInstance().getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(SGAdsProxy.getInstance().getAdsApplicationContext(), adWidth);
    }
}
