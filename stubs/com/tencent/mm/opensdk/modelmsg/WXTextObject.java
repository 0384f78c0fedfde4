package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for WeChat's Open SDK (WeChat sign-in and share, through the WeChat app): a text.
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;
}
