/*
 * Global WeChat settings: the app ID and one shared API handle, which is null until set.
 */
package org.cocos2dx.javascript.constant;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class SGConstants {
    // 微信开放平台的应用ID
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    // 由 AppActivity 启动时创建
    public static IWXAPI wxApi;
}
