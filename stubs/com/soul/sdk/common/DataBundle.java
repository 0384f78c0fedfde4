package com.soul.sdk.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the plug-in SDK's data bundle: named string values handed between the game and a
 * plugin.
 */
public class DataBundle {
    private final Map<String, String> mValues = new HashMap<>();

    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    public String getString(String key) {
        return mValues.get(key);
    }
}
