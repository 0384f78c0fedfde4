package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for WeChat's Open SDK (WeChat sign-in and share, through the WeChat app): the base of
 * a request sent to WeChat.
 */
public abstract class BaseReq {

    public String transaction;
}
