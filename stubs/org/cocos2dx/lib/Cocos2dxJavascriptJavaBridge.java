package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge: there is no JavaScript runtime
 * here, so the script a call would evaluate is logged under this class's name.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String js) {
        Log.d("Cocos2dxJavascriptJavaBridge", js);
    }
}
