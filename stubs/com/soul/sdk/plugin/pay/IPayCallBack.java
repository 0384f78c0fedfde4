package com.soul.sdk.plugin.pay;

/** Stand-in for the plug-in SDK's payment result callback. */
public interface IPayCallBack {
    void onSuccess(int returnCode, String resultMsg, PayParams payParams);

    void onFail(int returnCode, String resultMsg, PayParams payParams);
}
