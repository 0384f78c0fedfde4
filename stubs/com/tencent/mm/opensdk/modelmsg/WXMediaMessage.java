package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for WeChat's Open SDK (WeChat sign-in and share, through the WeChat app): a message
 * with its media object, thumbnail and description.
 */
public class WXMediaMessage {

    public IMediaObject mediaObject;
    public byte[] thumbData;
    public String description;

    public interface IMediaObject {
    }
}
