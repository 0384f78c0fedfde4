/*
 * Routes scene names to ad plugins. init builds one plugin per adsPlugins entry by reflection and
 * wraps it in an AdsListener under its ad key, and find maps a scene through adsScenes to that
 * key. A scene's callback receives these types: 1 reward, 2 failure or unknown scene, 3 prepared,
 * 4 clicked, 5 closed, 6 not prepared, 7 exposure.
 */
package sdk.ggs.proxy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.ads.ISGAdsCallback;
import com.soul.sdk.utils.json.KJSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.p.SGAdsPluginAdapter;

/**
 * Stand-in for the ads side of the game's plug-in SDK. init creates the ad plugin of each ad key
 * in the config ("adsPlugins", e.g. banners_43) and starts it with a listener of its own; a scene
 * ("adsScenes") names the ad key that serves it. A plugin's events go to the callback of the scene
 * last shown with it.
 */
public class SGAdsProxy {
    private static final String TAG = "SGAdsProxy";
    private static final SGAdsProxy sInstance = new SGAdsProxy();

    private Activity mActivity;
    private JSONObject mScenes = new JSONObject();
    private final Map<String, AdsListener> mAds = new HashMap<>();

    public static SGAdsProxy getInstance() {
        return sInstance;
    }

    public void init(Activity activity, JSONObject config) {
        mActivity = activity;
        mScenes = config.optJSONObject("adsScenes");
        mAds.clear();
        JSONObject plugins = config.optJSONObject("adsPlugins");
        Iterator<String> keys = plugins.keys();
        while (keys.hasNext()) {
            String adsKey = keys.next();
            String className = plugins.optString(adsKey);
            try {
                AdsListener listener = new AdsListener(adsKey, (SGAdsPluginAdapter) Class.forName(className).newInstance());
                mAds.put(adsKey, listener);
                Log.d(TAG, "loaded ads plugin " + className + " for " + adsKey);
                listener.mPlugin.initPluginInActivity(listener);
            } catch (Exception e) {
                Log.e(TAG, "cannot create ads plugin " + className, e);
            }
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Context getAdsApplicationContext() {
        return mActivity.getApplicationContext();
    }

    /** The ad ids of the SDK params; null for a missing key. */
    public String getString(String key) {
        KJSONObject params = SGProxy.getInstance().getSDKParamsJSON(mActivity);
        return params == null ? null : params.getString(key, null);
    }

    public void showScene(String sceneName) {
        show(sceneName, null, null);
    }

    /** Shows the scene's ad, at rect {x, y, width, height} when one is given. */
    public void show(String sceneName, int[] rect, ISGAdsCallback callback) {
        AdsListener ads = find(sceneName);
        if (ads == null) {
            if (callback != null) {
                callback.onCallback(2, bundle(sceneName, ""));
            }
            return;
        }
        ads.mSceneName = sceneName;
        ads.mCallback = callback;
        if (!ads.mPlugin.isAdsPrepared()) {
            Log.d(TAG, sceneName + " is not prepared yet");
            if (callback != null) {
                callback.onCallback(6, bundle(sceneName, ads.mAdsKey));
            }
        } else if (rect == null) {
            ads.mPlugin.showAds();
        } else {
            ads.mPlugin.showAds(rect[0], rect[1], rect[2], rect[3]);
        }
    }

    public boolean isReady(String sceneName) {
        AdsListener ads = find(sceneName);
        return ads != null && ads.mPlugin.isAdsPrepared();
    }

    public void hide(String sceneName) {
        AdsListener ads = find(sceneName);
        if (ads != null) {
            ads.mPlugin.hideAds();
        }
    }

    public void onBackPressed() {
        for (AdsListener ads : mAds.values()) {
            ads.mPlugin.onBackPressed();
        }
    }

    public void onDestroy() {
        for (AdsListener ads : mAds.values()) {
            ads.mPlugin.onDestroy();
        }
    }

    private AdsListener find(String sceneName) {
        AdsListener ads = mAds.get(mScenes.optString(sceneName));
        if (ads == null) {
            Log.w(TAG, "unknown ads scene " + sceneName);
        }
        return ads;
    }

    /** adsKey is "type_platform", e.g. videos_43. */
    private static Bundle bundle(String sceneName, String adsKey) {
        // With no '_' in the key, for example the empty key sent for an unknown scene, the type is
        // the whole key and the platform is empty.
        int pos = adsKey.indexOf('_');
        Bundle bundle = new Bundle();
        bundle.putString("adsSencesNameKey", sceneName);
        bundle.putString("adsTypeKey", pos < 0 ? adsKey : adsKey.substring(0, pos));
        bundle.putString("adsPlatformKey", pos < 0 ? "" : adsKey.substring(pos + 1));
        return bundle;
    }

    private static class AdsListener implements SGAdsListener {
        private final String mAdsKey;
        private final SGAdsPluginAdapter mPlugin;
        private String mSceneName;
        private ISGAdsCallback mCallback;

        AdsListener(String adsKey, SGAdsPluginAdapter plugin) {
            mAdsKey = adsKey;
            mPlugin = plugin;
        }

        @Override
        public void onIncentived() {
            report(1);
        }

        @Override
        public void onPreparedFailed(int errorCode) {
            Log.w(TAG, mAdsKey + " failed, code " + errorCode);
            report(2);
        }

        @Override
        public void onPrepared() {
            report(3);
        }

        @Override
        public void onClicked() {
            report(4);
        }

        @Override
        public void onClosed() {
            report(5);
        }

        @Override
        public void onExposure() {
            report(7);
        }

        private void report(int callbackType) {
            Log.d(TAG, mAdsKey + " callbackType " + callbackType + " for scene " + mSceneName);
            if (mCallback != null) {
                mCallback.onCallback(callbackType, bundle(mSceneName, mAdsKey));
            }
        }
    }
}
