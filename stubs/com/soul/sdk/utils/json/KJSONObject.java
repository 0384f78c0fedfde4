package com.soul.sdk.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the plug-in SDK's JSON object: org.json without checked exceptions; a missing key
 * reads as null, "" or 0.
 */
public class KJSONObject {
    private final JSONObject mJson;

    public KJSONObject(JSONObject json) {
        mJson = json;
    }

    public static KJSONObject createJsonObject() {
        return new KJSONObject(new JSONObject());
    }

    public KJSONObject put(String key, Object value) {
        try {
            mJson.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public KJSONObject getJSONObject(String key) {
        JSONObject child = mJson.optJSONObject(key);
        return child == null ? null : new KJSONObject(child);
    }

    public String getString(String key) {
        return mJson.optString(key);
    }

    public String getString(String key, String defaultValue) {
        return mJson.optString(key, defaultValue);
    }

    public String optString(String key) {
        return mJson.optString(key);
    }

    public int optInt(String key) {
        return mJson.optInt(key);
    }

    public boolean optBoolean(String key) {
        return mJson.optBoolean(key);
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
