/*
 * No QQ app is reached, unlike Tencent's SDK, which hands a share to the QQ app and reports later.
 * Here shareToQQ answers its listener at once with ret 0 and the params as JSON. Result intents
 * are read from this stub's own extra keys.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Tencent's QQ SDK (QQ sign-in and share, through the QQ app): no QQ app is called.
 * A share logs its params and completes with them; a result intent is read from the extras named
 * below and handed to the listener.
 */
public class Tencent {

    private static final String TAG = "Tencent";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** Extras of a result intent: an error code (int) with message and detail, or a JSON response. */
    public static final String KEY_ERROR_CODE = "key_error_code";
    public static final String KEY_ERROR_MSG = "key_error_msg";
    public static final String KEY_ERROR_DETAIL = "key_error_detail";
    public static final String KEY_RESPONSE = "key_response";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        Log.d(TAG, "createInstance appId=" + appId + " authorities=" + authorities);
        return new Tencent();
    }

    public static boolean isSupportShareToQQ(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
            for (String key : params.keySet()) {
                result.put(key, JSONObject.wrap(params.get(key)));
            }
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return;
        }
        Log.d(TAG, "shareToQQ params=" + result);
        listener.onComplete(result);
    }

    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        Log.d(TAG, "onActivityResultData requestCode=" + requestCode + " resultCode=" + resultCode);
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            deliver(data, listener);
        }
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        Log.d(TAG, "handleResultData data=" + data);
        deliver(data, listener);
    }

    private static void deliver(Intent data, IUiListener listener) {
        if (data == null) {
            listener.onCancel();
        } else if (data.hasExtra(KEY_ERROR_CODE)) {
            listener.onError(new UiError(data.getIntExtra(KEY_ERROR_CODE, -1),
                    data.getStringExtra(KEY_ERROR_MSG), data.getStringExtra(KEY_ERROR_DETAIL)));
        } else {
            String response = data.getStringExtra(KEY_RESPONSE);
            JSONObject result;
            try {
                result = new JSONObject(response == null ? "" : response);
            } catch (JSONException e) {
                listener.onError(new UiError(-1, "bad response", response));
                return;
            }
            listener.onComplete(result);
        }
    }
}
