package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

/**
 * Stand-in for WeChat's Open SDK (WeChat sign-in and share, through the WeChat app): makes an
 * {@link IWXAPI} that calls no WeChat app; it logs the app id it registers and each request sent
 * (transaction, scene, message kind and sizes), and answers true.
 */
public class WXAPIFactory {

    private static final String TAG = "WXAPIFactory";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        Log.d(TAG, "createWXAPI appId=" + appId + " checkSignature=" + checkSignature);
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.d(TAG, "registerApp " + id);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                StringBuilder line = new StringBuilder("sendReq transaction=").append(req.transaction);
                if (req instanceof SendMessageToWX.Req) {
                    SendMessageToWX.Req send = (SendMessageToWX.Req) req;
                    line.append(" scene=").append(send.scene);
                    WXMediaMessage msg = send.message;
                    if (msg.mediaObject instanceof WXImageObject) {
                        byte[] image = ((WXImageObject) msg.mediaObject).imageData;
                        line.append(" image=").append(image == null ? 0 : image.length)
                                .append(" thumb=").append(msg.thumbData == null ? 0 : msg.thumbData.length);
                    } else if (msg.mediaObject instanceof WXTextObject) {
                        line.append(" text=").append(((WXTextObject) msg.mediaObject).text);
                    }
                }
                Log.d(TAG, line.toString());
                return true;
            }
        };
    }
}
