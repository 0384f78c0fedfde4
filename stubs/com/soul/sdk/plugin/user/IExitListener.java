package com.soul.sdk.plugin.user;

import java.util.Map;

/** Stand-in for the plug-in SDK's exit listener. */
public interface IExitListener {
    void onExit(Map<String, String> infos);
}
