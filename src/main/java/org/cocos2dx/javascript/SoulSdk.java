/*
 * Static bridge between the Cocos JavaScript game and native Android services. The game calls
 * these static methods to log in through the SDK proxies, pay, show ads, share to QQ, WeChat and
 * Facebook, send analytics events and drive an Agora voice channel. init has to run first: it
 * stores the Activity in mActivity, which many other methods dereference, creates the server
 * config and the Tencent instance, and starts the RTC engine. Results go back to the game through
 * sendCocosAdsCallback, which evaluates a global JavaScript function call on the GL thread, so the
 * payment, ad, login and share listeners all end there. Both exit paths finish in onDestroy, which
 * releases the SDKs and ends the process.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.flurry.android.FlurryAgent;
import com.ixnora.bridge.VoPayParam;
import com.soul.sdk.SGProxy;
import com.soul.sdk.common.DataBundle;
import com.soul.sdk.common.ISDKCallBack;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.plugin.ads.ISGAdsCallback;
import com.soul.sdk.plugin.ads.ISGNativeAdsListener;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.pay.PayProxy;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.IUserListener;
import com.soul.sdk.plugin.user.UserInfos;
import com.soul.sdk.plugin.user.UserProxy;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.ToastUtil;
import com.soul.sdk.utils.json.KJSONObject;
import com.soulgame.analytics.SGAgent;
import com.soulgame.sgsdkproject.sgtool.AppInfoUtil;
import com.soulgame.sgsdkproject.sgtool.DeviceUtil;
import com.soulgame.sgsdkproject.sgtool.SGLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

import org.cocos2dx.javascript.agora.RtcEngineHelper;
import org.cocos2dx.javascript.constant.SGConstants;
import org.cocos2dx.javascript.utils.DeviceUtils;
import org.cocos2dx.javascript.vo.VoCpServerConfig;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import sdk.ggs.proxy.SGAdsProxy;

public class SoulSdk {

    /**
     * Assigned only in init, and never cleared. Methods that dereference it without a null check
     * throw if they are called before init. sendCocosAdsCallback casts it to Cocos2dxActivity, so
     * the Activity given to init has to be one.
     */
    private static Activity mActivity;
    /**
     * Gates the toasts shown by showPayTip. It is true by default and changes only through
     * setShowPayTipEnable.
     */
    private static boolean mShowPayTipEnable = true;
    /**
     * Created anew by each init. Until then it is null, and the config getters below fall back to
     * false or 0.
     */
    private static VoCpServerConfig mVoCpServerConfig;

    /**
     * Returned by hasNotchInScreen. No method in this class assigns it, so it reads false unless
     * something sets the public field.
     */
    public static boolean isNotchScreen = false;

    // 商品Id 与 Adjust 事件token 的对应表
    private static Hashtable<String, String> productId_eventToken_tb = new Hashtable<>();

    static {
        // Keys are the productId values passed to pay. pay reads this table only after a
        // successful payment on the google channel. For an id that is not listed, get returns
        // null, and that null goes straight into the AdjustEvent constructor.
        productId_eventToken_tb.put("20010", "ADJUST_EVENT_TOKEN_20010");
        productId_eventToken_tb.put("20001", "ADJUST_EVENT_TOKEN_20001");
        productId_eventToken_tb.put("20002", "ADJUST_EVENT_TOKEN_20002");
        productId_eventToken_tb.put("20003", "ADJUST_EVENT_TOKEN_20003");
        productId_eventToken_tb.put("20004", "ADJUST_EVENT_TOKEN_20004");
        productId_eventToken_tb.put("20005", "ADJUST_EVENT_TOKEN_20005");
        productId_eventToken_tb.put("20006", "ADJUST_EVENT_TOKEN_20006");
        productId_eventToken_tb.put("20007", "ADJUST_EVENT_TOKEN_20007");
        productId_eventToken_tb.put("20008", "ADJUST_EVENT_TOKEN_20008");
        productId_eventToken_tb.put("20009", "ADJUST_EVENT_TOKEN_20009");
    }

    // 设置SDK内部log开关
    public static void setDebugMode(boolean enable){
        SGLog.setDebugMode(enable);
    }

    /**
     * The four SGProxy settings are applied before SGProxy.init is called with userListener. From
     * then on, userListener receives every login, login-failure and logout result, which it
     * forwards to the game.
     */
    public static void init(Activity activity, boolean isDevelop) {

        SGLog.d("SoulSdk->init");
        // Stored before anything else, because initAgoraEngine at the end of this method reads
        // mActivity to get the RtcEngineHelper.
        mActivity = activity;
        mVoCpServerConfig = new VoCpServerConfig();
        // 设置屏幕方向 true 需要设置横屏 false 需要设置竖屏
        SGProxy.getInstance().setLandscape(true);
        // 是否需要登录
        SGProxy.getInstance().setNeedLogin(true);
        // 是否由服务器直接发货
        SGProxy.getInstance().setServerNotifyDeliverGoods(true);
        // 是否自动开启统计
        SGProxy.getInstance().setAutoAnAnalytics(false);
        // 调用SGProxy的初始化方法，并传入Activity
        SGProxy.getInstance().init(activity, userListener);
        // mTencent is the instance both QQ share methods send through. The third argument is
        // handed to the Tencent SDK as the file provider authority.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext(), "com.lrds.moli.fileprovider");

        // 初始化rtc引擎
        initAgoraEngine();
    }

    //登录
    public static void channelLogin() {
        // Passes null as the second argument. The outcome arrives later through userListener,
        // registered in init, and not through any return value.
        UserProxy.getInstance().login(mActivity, null);
    }

    public static void switchLogin() {
        UserProxy.getInstance().switchLogin(mActivity, null);
    }

    // 登出
    public static void channelLogout() {
        // The result reaches the game through userListener.onLogout, which forwards only
        // successful logouts.
        UserProxy.getInstance().logout(mActivity);
    }

    
    /**
     * price is a string. Adjust parses it as a double and the success report parses it as
     * an int. For "4.99", revenue is 4.99 USD but Integer.valueOf fails, so realMoney stays 0. For
     * "6", both give 6.
     */
    public static void pay(final String productId, String accountId, final String price) {
        SGDebug.print_d("SoulSdk->pay productId=" + productId);
        // Reads the SDK parameter JSON into a VoPayParam, so that the purchase id for this
        // productId can be looked up before the pay request is built.
        KJSONObject jsonObject = SGProxy.getInstance().getSDKParamsJSON(mActivity);
        VoPayParam voPayParam = new VoPayParam(jsonObject);

        // Final because the Runnable below captures it. Inside the callbacks, the SDK's own
        // PayParams argument shadows this variable, so the reporting uses what the SDK returns.
        final PayParams payParams = new PayParams();
        payParams.setProductId(productId);
        payParams.setPrice(price);
        payParams.setSdkUserId(accountId);
        payParams.setPurchaseId(voPayParam.getPayPurchaseId(productId));

        // 开始支付事件
        SGAgent.onPayBeginEvent(productId, "");

        // The proxy call is posted to the UI thread. Whatever thread pay is called on, the result
        // returns to the game through sendCocosAdsCallback, which posts to the GL thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayProxy.getInstance().pay(mActivity, payParams, new IPayCallBack() {
                    @Override
                    public void onSuccess(int returnCode, String resultMsg, PayParams payParams) {
                        SGDebug.print_d("返回到游戏端 :" + resultMsg);
                        // The game is told of success first. The Adjust, toast and SGAgent steps
                        // that follow do not change what the game receives.
                        sendCocosAdsCallback("PaySuccCallBack");

                        // Adjust revenue is tracked only when the Umeng channel is exactly
                        // "google". Other channels skip Adjust but still get the toast and the
                        // SGAgent events.
                        if ("google".equals(DeviceUtil.getUmengChannel(mActivity))) {
                            AdjustEvent adjustEvent = new AdjustEvent(productId_eventToken_tb.get(productId));
                            adjustEvent.setRevenue(Double.valueOf(price), "USD");
                            Adjust.trackEvent(adjustEvent);
                        }
                        showPayTip("Payment successful");
                        // 上报支付结果统计
                        int realMoney = 0;
                        String purchaseId = "";
                        String seqId = "";
                        if (payParams != null) {
                            try {
                                realMoney = Integer.valueOf(payParams.getPrice());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            purchaseId = payParams.getProductId();
                            // seqId carries the pay type. The success and failure paths both
                            // report productId as purchaseId and the pay type as seqId.
                            seqId = payParams.getPayType();
                        }
                        // 支付成功事件
                        SGAgent.onPaySuccEvent(realMoney, purchaseId, seqId);
                        // 结束支付事件
                        SGAgent.onPayEndEvent(1, purchaseId, seqId);
                    }

                    @Override
                    public void onFail(int returnCode, String resultMsg, PayParams payParams) {
                        SGLog.w("返回到游戏端 :" + resultMsg);
                        // The game hears PayFailCallBack for both a cancellation and a failure.
                        // Only the toast text and the SGAgent end code tell the two apart.
                        sendCocosAdsCallback("PayFailCallBack");

                        // Empty strings are reported when the SDK hands back a null PayParams.
                        String purchaseId = "";
                        String seqId = "";
                        if (payParams != null) {
                            purchaseId = payParams.getProductId();
                            seqId = payParams.getPayType();
                        }
                        // 303 为用户取消支付
                        if (303 == returnCode) {
                            showPayTip("Payment cancellation!");
                            // End code 3 marks cancellation, 2 below marks any other failure, and
                            // onSuccess sends 1. This keeps the three outcomes distinct in
                            // SGAgent.
                            SGAgent.onPayEndEvent(3, purchaseId, seqId);
                        } else {
                            showPayTip("Payment failed!");
                            SGAgent.onPayEndEvent(2, purchaseId, seqId);
                        }

                    }
                });
            }
        });

    }


    /**
     * 检查未完成的订单
     */
    public static void checkUnknownPay() {
        SGDebug.print_d("checkUnknownPay");
        // Sends null and an empty callback, so nothing from this check is passed to the game.
        PayProxy.getInstance().checkUnknownPay(null, new ISDKCallBack() {
            @Override
            public void onCallBack(DataBundle dataBundle) {
            }
        });
    }


    private static void showPayTip(String tips) {
        // No toast appears before init, while mActivity is null, or after
        // setShowPayTipEnable(false).
        if (mActivity != null && mShowPayTipEnable){
            ToastUtil.showShort(mActivity, tips);
        }
    }

    public static void setShowPayTipEnable(boolean enable) {
        mShowPayTipEnable = enable;
    }

    
    public static void jumpLeisureSubject() {
        UserProxy.getInstance().jumpGameRecommend(mActivity);
    }


    // ********* QQ相关 **********  Begin

    
    // QQ登录
    public static void qqLogin() {
        // Goes through the channel login rather than mTencent. QQ authorization results that
        // arrive in onActivityResult are routed to loginListener.
        channelLogin();
    }

    // 分享到QQ
    public static void shareImageByQQ(String imagePath) {

        SGDebug.d("shareImageByQQ: " + imagePath);
        // 判断是否支持分享
        if (Tencent.isSupportShareToQQ(mActivity) == false) {
            SGDebug.d("不支持分享");
            return;
        }

        // The asset is copied to the external cache because imageLocalUrl needs a real file path,
        // and an asset packed inside the APK has none.
        String loadImagePath = getAssetsCacheFile(mActivity, imagePath);
        // An empty result covers a blank asset name, unmounted external storage, a failed file
        // creation or a copy error. No request is sent in any of these cases.
        if (TextUtils.isEmpty(loadImagePath)) {
            SGDebug.d("分享图片的路径不合法：" + loadImagePath);
            return ;
        }

        Bundle params = new Bundle();
        // 分享类型：纯图片
        params.putInt("req_type", 5);
        // 分享的本地图片路径
        params.putString("imageLocalUrl", loadImagePath);
        SGDebug.d("share image path: " + loadImagePath);
        // 标识该消息的来源应用
        params.putString("appName", "狼人大师");
        // 调用QQ分享接口
        mTencent.shareToQQ(mActivity, params, getQQShareListener());
    }

    /**
     * Builds a new listener on every call, both for shareToQQ and for share results routed through
     * onActivityResult. Only onComplete reaches the game. onError only logs, onCancel only shows a
     * toast, and onWarning does nothing.
     */
    public static IUiListener getQQShareListener() {
        return new IUiListener() {

            @Override
            public void onError(UiError uiError) {
                SGDebug.e("分享失败：" + uiError.toString());
            }

            @Override
            public void onComplete(Object o) {
                // resultStr is placed unquoted inside qqShareCall(...), so the game receives it as
                // JavaScript source. When the result prints as JSON object text, it arrives as an
                // object literal.
                String resultStr = o.toString();
                sendCocosAdsCallback("qqShareCall", resultStr);
            }


            @Override
            public void onCancel() {
                Toast.makeText(mActivity, "取消分享", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onWarning(int i) {

            }
        };
    }

    // 分享本地图片到QQ
    public static void shareImageByQQ2(String imagePath) {
        // Same flow as shareImageByQQ, except that the source is a file path on the device, copied
        // by getCacheFile rather than read from assets.
        SGDebug.d("shareImageByQQ2: " + imagePath);
        // 判断是否支持分享
        if (Tencent.isSupportShareToQQ(mActivity) == false) {
            SGDebug.d("不支持分享");
            return;
        }

        String loadImagePath = getCacheFile(mActivity, imagePath);
        if (TextUtils.isEmpty(loadImagePath)) {
            SGDebug.d("分享图片的路径不合法：" + loadImagePath);
            return ;
        }


        Bundle params = new Bundle();
        // 分享类型：纯图片
        params.putInt("req_type", 5);
        // 分享的本地图片路径
        params.putString("imageLocalUrl", loadImagePath);
        SGDebug.d("QQ share image path: " + loadImagePath);
        // 标识该消息的来源应用
        params.putString("appName", "狼人大师");
        // 调用QQ分享接口
        mTencent.shareToQQ(mActivity, params, getQQShareListener());
    }

    // 获取临时文件缓存。把Assets目录下的图片拷贝到缓存目录
    private static String getAssetsCacheFile(Context context, String assetPath) {

        // A blank asset path returns empty before any storage is touched.
        if (TextUtils.isEmpty(assetPath)) {
            return "";
        }
        InputStream is = null;
        FileOutputStream fos = null;
        // 缓存文件名取路径的最后一段
        String cacheName = assetPath;
        // For example, "share/img.png" gives the cache name "img.png", and a name with no slash is
        // used whole. Two assets with the same last segment therefore share one cache file.
        int pos = cacheName.lastIndexOf("/");
        if (pos != -1) {
            cacheName = cacheName.substring(pos + 1);
        }
        // The copy lives under getExternalCacheDir, so unmounted external storage returns empty.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return "";
        }
        File file = new File(context.getExternalCacheDir(), cacheName);
        // An existing cache file is returned without copying. A changed asset with the same name
        // keeps the older cached content until that file is removed.
        if (file.exists()) {
            return file.getAbsolutePath();
        } else {
            try {
                // createNewFile returns false if the file already exists by now; that case yields
                // empty.
                boolean bCreate = file.createNewFile();
                if (!bCreate) {
                    return "";
                }
                is = context.getAssets().open(assetPath);
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                // Copies in chunks of up to 1024 bytes. read returns -1 at the end of the stream,
                // which ends the loop.
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The partial file is deleted so that a later call cannot find it through exists()
                // and return a truncated copy.
                file.delete();
                return "";
            } finally {
                // fos is closed before is. A failure while closing is only printed, and the
                // outcome already chosen is kept.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取临时文件缓存。把图片拷贝到缓存目录
     * @param context
     * @param filePath 本地图片文件的路径
     * @return 缓存文件的路径，失败时为空字符串
     */
    private static String getCacheFile(Context context, String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        InputStream is = null;
        FileOutputStream fos = null;
        // 缓存文件名取路径的最后一段
        String fileName = filePath;
        int pos = fileName.lastIndexOf("/");
        if (pos != -1) {
            fileName = fileName.substring(pos + 1);
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return "";
        }
        // 拷贝到分享临时缓存文件中。每次重新拷贝，同名的新图片不会被旧的缓存顶替；图片本身就是缓存文件时直接使用
        File file = new File(context.getExternalCacheDir(), fileName);
        // Example: filePath "/sdcard/a/pic.png" maps to "<cache>/pic.png". The paths differ, so
        // the file is copied again. When filePath already is that cache path it returns at once,
        // because deleting it and then copying it onto itself would lose the image.
        if (file.exists() && file.getAbsolutePath().equals(new File(filePath).getAbsolutePath())) {
            return file.getAbsolutePath();
        } else {
            try {
                // Deleting first lets createNewFile succeed. An older copy left in place would
                // make createNewFile return false, and the method would return empty.
                file.delete();
                boolean bCreate = file.createNewFile();
                if (!bCreate) {
                    return "";
                }
                is = new FileInputStream(filePath);
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                return "";
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    // ********* QQ相关 end **********

    
    // 展示 "shipin001" 广告场景
    public static void wxLogin() {
        SGAdsProxy.getInstance().showScene("shipin001");
    }

    /**
     * 分享图片到微信
     * @param imagePath:图片路径，图片在assets目录下
     * @param scene: 0 分享到聊天界面，其他值分享到朋友圈
     */
    public static void shareImageByWeChat(String imagePath, int scene) {
        SGDebug.d("shareImageByWeChat: " + imagePath);
        // getImageFromAssetsFile returns null when the asset is missing or cannot be decoded.
        // Nothing is sent in that case.
        Bitmap bmp = getImageFromAssetsFile(mActivity, imagePath);
        if (bmp == null) {
            SGDebug.d("分享失败，请检查Assets资源目录下的指定分享图片是否存在："+ imagePath);
            return ;
        }
        SGDebug.d("微信分享图片长度：" + bmp.getByteCount());
        WXImageObject wxMsgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxMsgObj;

        // The thumbnail is always scaled to exactly 200x200 whatever the source shape; a 1080x1920
        // image becomes a square. bmp is recycled only after both the image object and the
        // thumbnail have been built from it.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图
        SGDebug.d("微信分享thumbBmp图片长度：" + thumbBmp.getByteCount());
        SGDebug.d("msg.thumbData 图片长度：" + msg.thumbData.length);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "img" followed by System.currentTimeMillis(), for example
        // "img123456789".
        req.transaction = buildTransaction("img");
        req.message = msg;
        // scene 0 targets a chat session. Any other value, including negatives, targets the
        // timeline.
        if (scene == 0 ) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // SGConstants.wxApi is not initialized in this class; it is only used here.
        SGConstants.wxApi.sendReq(req);
        isJumpToWXActivity = true;


    }

    /**
     * Same flow as shareImageByWeChat, but the image is decoded from a device file path by
     * BitmapFactory.decodeFile, which returns null for a missing or undecodable file.
     */
    public static void shareImageByWeChat2(String imagePath, int scene) {
        SGDebug.d("shareImageByWeChat: " + imagePath);
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        if (bmp == null) {
            SGDebug.d("分享失败，请检查Assets资源目录下的指定分享图片是否存在："+ imagePath);
            return ;
        }
        SGDebug.d("微信分享图片长度：" + bmp.getByteCount());
        WXImageObject wxMsgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxMsgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图
        SGDebug.d("微信分享thumbBmp图片长度：" + thumbBmp.getByteCount());
        SGDebug.d("msg.thumbData 图片长度：" + msg.thumbData.length);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (scene == 0 ) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        SGConstants.wxApi.sendReq(req);
        isJumpToWXActivity = true;


    }

    public static void shareMessageByWeChat(String text, int scene) {
        SGDebug.d("shareMessageByWeChat: " + text);
        // Null or empty text returns before any request is built, so isJumpToWXActivity is left
        // unchanged in that case.
        if (text == null || text.length() == 0) {
            return;
        }
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The same text also serves as the message description.
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // buildTransaction gives "text" followed by the current milliseconds, so its value differs
        // from image shares made at the same moment.
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        if (scene == 0 ) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        SGConstants.wxApi.sendReq(req);
        isJumpToWXActivity = true;

    }



    // Facebook 分享图片
    public static void sharpImageByFacebook(String imagePath) {
        // The image comes only from assets. A missing asset is logged, and the method returns
        // without opening the share dialog.
        Bitmap bitmap = getImageFromAssetsFile(mActivity,imagePath);
        if (bitmap == null) {
            SGDebug.d("分享失败，请检查Assets资源目录下的指定分享图片是否存在："+ imagePath);
            return ;
        }
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        ShareDialog.show(mActivity, content);
        bitmap.recycle();
    }

    // 根据文件路径(Assets目录下)加载对应的图片
    private static Bitmap getImageFromAssetsFile(Context context,String filePath) {
        // Returns null when open throws. The IOException is printed, not rethrown. decodeStream
        // also yields null for data it cannot decode.
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(filePath);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    // 微信SDK唯一标识符
    private static String buildTransaction(final String type) {
        // Example: type "text" at millisecond 1000 gives "text1000", and a null type gives just
        // "1000". Two calls with the same type in the same millisecond produce equal ids.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type+ System.currentTimeMillis();
    }

    public static void moreGame(final Activity activity) {
        SGLog.d("SoulSdk->moreGame");
        // The proxy call runs on the UI thread of the activity passed in, not on mActivity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserProxy.getInstance().moreGame(activity);
            }
        });

    }

    /**
     * Only logs, then posts a Runnable with an empty body to the UI thread.
     */
    public static void pauseGame(final Activity activity) {
        SGLog.d("SoulSdk->pauseGame");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    public static void gameExit() {
        Log.d("CocosActivity", "----------------------------------------- gameExit");

        // Goes straight to the SDK exit flow with mActivity. gameExitToClient instead asks the
        // game to show its own exit prompt.
        exit(mActivity);
    }
    /**
     * 通知游戏端弹出退出界面
     */
    public static void gameExitToClient() {
        sendCocosAdsCallback("gameExit");
    }
    /**
     * 游戏退出  直接调退出接口
     *
     * @return 始终为 false
     */
    public static boolean exit(final Activity cocosActivity) {
        // The return value is always false and does not report whether the app is exiting. The
        // actual exit happens later, when IExitListener.onExit fires on the SDK's schedule.
        SGDebug.print_d("SoulSdk->exit");
        cocosActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                UserProxy.getInstance().exit(cocosActivity, null, new IExitListener() {
                    @Override
                    public void onExit(Map<String, String> infos) {
                        SGDebug.print_d("退出回调到游戏端");
                        // finish is called before onDestroy. onDestroy ends the process with
                        // System.exit(0), so nothing after that call runs.
                        cocosActivity.finish();
                        onDestroy();
                    }
                });
            }
        });
        return false;
    }


    /**
     * 显示内置的退出对话框
     */
    private static void showExitDialog() {
        // show is called before window.setContentView, so the custom layout is placed into the
        // window of a dialog that is already showing.
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Resources are looked up by name at runtime. The package needs a layout dialog_exit with
        // views tv_game_name, btn_show and btn_cancel, and a string app_name.
        int dialogLayout = mActivity.getResources().getIdentifier("dialog_exit", "layout",
                mActivity.getPackageName());
        View view = inflater.inflate(dialogLayout, null);
        Window window = dialog.getWindow();
        if (window != null && view != null) {
            window.setContentView(view);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is half the display's pixel width; a 1920 px display gives 960.
            lp.width = (int) (0.5 * mActivity.getWindowManager().getDefaultDisplay().getWidth()); // 宽度
            window.setAttributes(lp);

            int gNameId = mActivity.getResources().getIdentifier("tv_game_name", "id",
                    mActivity.getPackageName());
            TextView tvGameName = view.findViewById(gNameId);
            tvGameName.setText(mActivity.getResources().getString(mActivity.getResources().getIdentifier("app_name", "string", mActivity.getPackageName())));

            int showId = mActivity.getResources().getIdentifier("btn_show", "id",
                    mActivity.getPackageName());
            Button btnShow = view.findViewById(showId);

            int cancelId = mActivity.getResources().getIdentifier("btn_cancel", "id",
                    mActivity.getPackageName());
            Button btnCancel = view.findViewById(cancelId);
            // 退出事件
            btnShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming dismisses the dialog, finishes the Activity and then ends the
                    // process through onDestroy.
                    dialog.dismiss();
                    mActivity.finish();
                    onDestroy();
                }
            });

            // 取消事件
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * 跳转网络设置界面
     */
    public static void openNetSettings(final Activity activity) {
        // The dialog is built and shown on the UI thread. Any exception while building or showing
        // it is printed and swallowed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("没有网络连接");
                    builder.setMessage("您可以在“设置”中为游戏打开网络。");
                    // The positive button only dismisses. The negative button is the one that
                    // opens system Settings.
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("设置", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 跳转到设置界面
                            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    });
                    builder.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /***
     * 判断网络是否连接---游戏端使用
     * @return
     */
    public static boolean jsisNetworkConnected() {
        Log.d("CocosActivity", "--------------------------------jsisNetworkConnected");
        // Before init, mActivity is null, and isNetworkConnected throws when it calls
        // getSystemService on it.
        return isNetworkConnected(mActivity);
    }
    /***
     * 判断网络是否连接
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connManager == null){
            SGLog.d("SGNetwork", "context is null, can not get the ConnectivityManager!");
            return false;
        }
        // Scans networks in the order getAllNetworkInfo returns them and returns true at the first
        // whose state is CONNECTED. A null or empty array falls through to false.
        NetworkInfo[] info = connManager.getAllNetworkInfo();
        if (info != null && info.length > 0) {
            for (int i = 0; i < info.length; i++) {
                SGLog.d("SGNetwork", i + "===状态===" + info[i].getState());
                SGLog.d("SGNetwork", i + "===类型===" + info[i].getTypeName());
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        SGLog.d("SGNetwork", "no available network!");
        return false;
    }

    public static String getMetaData(Context context, String key) {
        return DeviceUtil.getAppMetaData(context, key);
    }

    /**
     * Both showAdsWithScene overloads pass mSGAdsCallback, so every ad result goes through the
     * same mapping to game functions.
     */
    public static void showAdsWithScene(String sceneName) {
        SGDebug.print_i("**** showAdsWithScene *** " + sceneName);
        AdsProxy.getInstance().showWithScene(sceneName, mSGAdsCallback);
    }
    public static void showAdsWithScene(String sceneName, int x, int y, int width, int height) {
        SGDebug.print_i("**** showAdsWithScene *** " + sceneName);
        SGDebug.print_i("**** showAdsWithScene *** " + "x = " + x + "\ty = " + y + "\twith = " + width + "\theight = " + height);
        AdsProxy.getInstance().showWithScene(sceneName, x, y ,width, height, mSGAdsCallback);
    }
    public static void clickAdsWithScene(String sceneName) {
        SGDebug.print_i("**** clickAdsWithScene *** " + sceneName);
        AdsProxy.getInstance().clickAd(sceneName);
    }

    public static void hideWithScene(String sceneName) {
        SGDebug.print_i("**** hideWithScene *** " + sceneName);
        AdsProxy.getInstance().hideWithScene(sceneName);
    }
    /**
     * These methods give fixed results: click returns false, getPushVideoADConfig and guestLogin
     * return empty strings, and showVideoSuccessReport and jumpwxApplet do nothing.
     */
    public static boolean click(String sceneName){
        return false;
    }
    public static String getPushVideoADConfig(){
        return "";
    }
    public static void  showVideoSuccessReport(String sceneName){
        return ;
    }
    public static String guestLogin(){
        return "";
    }
    public static void jumpwxApplet(String org,String path){

    }
    /**
     * Evaluates sceneName + "()" as JavaScript on the GL thread; "PaySuccCallBack" runs
     * PaySuccCallBack(). The name has to be a global function on the game side.
     */
    public static void sendCocosAdsCallback(final String sceneName) {
        ((Cocos2dxActivity)mActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(sceneName + "()");
                SGDebug.print_i("Android回调cocos方法: " + sceneName);
            }
        });
    }

    /**
     * The argument is inserted raw by String.format. ("adCall", "{\"a\":1}") runs adCall({"a":1}),
     * a null argument becomes the literal null that onLogout relies on, and "303" becomes the
     * number 303. A plain word would be read as an identifier unless it is already quoted.
     */
    public static void sendCocosAdsCallback(final String sceneName, final String sendParma) {
        ((Cocos2dxActivity)mActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format(sceneName+"(%s)", sendParma));
            }
        });
    }

    /**
     * Packs the scene, ad type and callback type into JSON text and picks a game function by
     * callbackType. Type 1 for non-banner ads goes to adCall, 5 to adCloseCall, 6 to adLoadingCall
     * and 2 to adLoadingErrorCall. Type 3 for banners is only logged, and any other combination is
     * dropped.
     */
    private static ISGAdsCallback mSGAdsCallback = new ISGAdsCallback() {
        // The lint suppression covers Bundle.getString with a default value, which needs API level
        // 12.
        @SuppressLint("NewApi")
        @Override
        public void onCallback(int callbackType, Bundle bundle) {
            // Missing keys default to empty strings, so the JSON always has all three fields. The
            // game reads the scene under the field name senceName. For example, type 5 for scene
            // "s1" runs adCloseCall with those three fields.
            String sceneName = bundle.getString("adsSencesNameKey", "");
            String adsType = bundle.getString("adsTypeKey", "");

            KJSONObject object = KJSONObject.createJsonObject();
            object.put("senceName", sceneName);
            object.put("adsType", adsType);
            object.put("callbackType", callbackType);
            String objectStr = object.toString();
            Log.d("CocosActivity", "---------------------ISGAdsCallback callbackType: " + callbackType);
            // 激励回调（非横幅广告）
            if (1 == callbackType && !"banners".equals(adsType)) {
                SGDebug.print_v("**** INCENTIVED mSGAdsCallback *** " +objectStr);
                sendCocosAdsCallback("adCall",objectStr);
            } else if (3 == callbackType && "banners".equals(adsType)) {
                SGDebug.print_v("**** AD_SUCCESS mSGAdsCallback *** " +objectStr);
            } else if (5 == callbackType) { //关闭广告
                sendCocosAdsCallback("adCloseCall", objectStr);
            } else if (6 == callbackType) {
                sendCocosAdsCallback("adLoadingCall", objectStr);
            } else if (2 == callbackType) {
                SGDebug.print_v("**** AD_FAILED mSGAdsCallback *** " +objectStr);
                sendCocosAdsCallback("adLoadingErrorCall", objectStr);
            }
        }
    };

    public static boolean isAdsReady(String sceneName) {
        boolean isReady = AdsProxy.getInstance().isReady(sceneName);
        SGDebug.v("**** isAdsReady sceneName*** " +sceneName);
        SGDebug.v("**** isAdsReady isReady*** " + isReady);
        return isReady;
    }

    /**
     * Both versions return empty instead of null, so the game always gets a string. The
     * no-argument form also returns empty before init.
     */
    public static String getVersionName(Activity activity) {
        String versionName = AppInfoUtil.getVersionName(activity);
        if (versionName == null) {
            versionName = "";
        }
        return versionName;
    }
    public static String getVersionName() {
        String versionName = "";
        if (mActivity != null) {
            versionName = AppInfoUtil.getVersionName(mActivity);
            if (versionName == null) {
                versionName = "";
            }
            return  versionName;
        }
        return versionName;
    }

    /**
     * Returns 0 before init; after init it is AppInfoUtil's value unchanged.
     */
    public static int getVersionCode(){
        int versionCode = 0;
        if (mActivity != null) {
            versionCode = AppInfoUtil.getVersionCode(mActivity);
            return versionCode;
        }
        return versionCode;
    }

    /**
     * Returns 0 while no config exists; otherwise it returns what VoCpServerConfig.getAds reports.
     */
    public static int getAdsServerConfig() {
        int status = 0;
        if (mVoCpServerConfig != null) {
            status = mVoCpServerConfig.getAds();
        }
        SGDebug.v("**** getAdsServerConfig status*** " + status);
        return  status;
    }

    public static String getUmentChannel() {
        return DeviceUtil.getUmengChannel(mActivity);
    }


    /**
     * Starts from the server config value, then forces false for the listed Umeng channels.
     * Channel "oppo" always gives false, while "google" gives the config value.
     */
    public static boolean isShowGZH() {
        boolean isShowGZH = false;
        if (mVoCpServerConfig != null) {
            isShowGZH = mVoCpServerConfig.isShowGZH();
        }
        String channel = DeviceUtil.getUmengChannel(mActivity);
        if ("oppo".equals(channel) || "vivo".equals(channel) || "huawei".equals(channel) || "uc".equals(channel) || "wdj".equals(channel) ||
                "youku".equals(channel) || "jidi".equals(channel) || "mm".equals(channel) || "anime".equals(channel) || "woshop".equals(channel)
                || "egame".equals(channel)) {
            isShowGZH = false;
        }
        SGDebug.i("isShowGZH() = " + isShowGZH);
        return isShowGZH;
    }

    // 是否刘海屏
    public static boolean hasNotchInScreen() {
        SGDebug.print_d("hasNotchInScreen = " + isNotchScreen);
        return isNotchScreen;
    }

    /**
     * 展示原生广告
     * @param sceneName 场景id
     */
    public static void showNativeAds(String sceneName) {
        // The native ad listener ignores its type argument, so the game learns nothing through it.
        // Exposure and clicks are reported through the next two methods.
        SGDebug.print_d("showNativeAds sceneName=" + sceneName);
        AdsProxy.getInstance().showNativeAds(sceneName, new ISGNativeAdsListener() {
            @Override
            public void onCallback(String type) {
            }
        });
    }
    public static void onNativeAdsExposure() {
        SGDebug.print_d("onNativeAdsExposure");
        AdsProxy.getInstance().onNativeAdsExposure();
    }
    public static void onNativeAdsClick() {
        SGDebug.print_d("onNativeAdsClick");
        AdsProxy.getInstance().onNativeAdsClick();
    }

    /**
     * False until init has created the config; afterwards it is whatever the config holds.
     */
    public static boolean isShowWXApplet() {

        boolean isShowWXApplet = false;
        if (mVoCpServerConfig != null) {
            isShowWXApplet = mVoCpServerConfig.isShowWXApplet();
        }
        SGDebug.i("isShowWXApplet() = " + isShowWXApplet);
        return isShowWXApplet;
    }

    public static boolean isShowPushVideo() {

        boolean isShow = false;
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isPushVideo();
        }
        SGDebug.i("isPushVideo() = " + isShow);
        Log.d("CocosActivity", "---------------------isShow: " + isShow);
        return isShow;
    }

    // 友盟接入统计
    public static void umengEvent(String eventName) {
        SGDebug.d("cocos upload game self-defining event data : " + "umengEvent: " + eventName);
        // Every event goes to Umeng. On the google channel it is also logged with Flurry, so one
        // game call can produce two reports.
        MobclickAgent.onEvent(mActivity.getApplicationContext(), eventName);
        if ("google".equals(DeviceUtil.getUmengChannel(mActivity))) {
            flurryEvent(eventName);
        }
    }

    public static void facebookEvent(String eventName) {
        // A new AppEventsLogger is built from the Activity's base context for each event.
        AppEventsLogger.newLogger(mActivity.getBaseContext()).logEvent(eventName);
    }

    public static void flurryEvent(String eventName) {
        FlurryAgent.logEvent(eventName);
    }



    public static void copy2Clipboard(final String str) {
        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // str + "" turns a null argument into the text "null", so setPrimaryClip never receives
        // null text.
        cmb.setPrimaryClip(ClipData.newPlainText("sgmouse", str+""));
    }
    public static String getTestDeviceInfo(Context context) {
        // Returns "{}" when context is null. If a device lookup throws, the fields already put
        // stay, and the rest are missing.
        JSONObject usrObj = new JSONObject();
        if(context != null){
            try {
                usrObj.put("device_id", DeviceConfig.getDeviceIdForGeneral(context));
                usrObj.put("mac",DeviceConfig.getMac(context)) ;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return usrObj.toString();
    }

    public static String getDeviceId() {
        // Returns null before init.
        if (mActivity != null) {
            return DeviceUtils.getDeviceId(mActivity);
        }
        return null;
    }



    /**
     * Every RTC method here fetches RtcEngineHelper with mActivity. init calls this one only after
     * storing mActivity.
     */
    public static void initAgoraEngine() {
        RtcEngineHelper.getInstance(mActivity).initAgoraEngine();
    }

    public static void joinChannel(String channel, String token, String optionalInfo, int optionalUid) {
        RtcEngineHelper.getInstance(mActivity).joinChannel(channel, token, optionalInfo, optionalUid);
    }

    public static void LeaveChannel() {
        RtcEngineHelper.getInstance(mActivity).leaveChannel();
    }

    public static int muteRemoteAudioStream(int uid, boolean shouldMute) {
        // The int result is RtcEngineHelper's value passed through unchanged;
        // muteAllRemoteAudioStreams below does the same.
        return RtcEngineHelper.getInstance(mActivity).muteRemoteAudioStream(uid, shouldMute);
    }

    public static void destroyRtcEngine() {
        RtcEngineHelper.getInstance(mActivity).destroyRtcEngine();
    }

    public static void enableLocalAudio(boolean enabled) {
        RtcEngineHelper.getInstance(mActivity).enableLocalAudio(enabled);
    }

    public static int muteAllRemoteAudioStreams(boolean muted){
        return RtcEngineHelper.getInstance(mActivity).muteAllRemoteAudioStreams(muted);
    }


    /**
     * Forwards the host Activity's onStart to SGProxy. The lifecycle methods below follow the same
     * pattern.
     */
    public static void onStart() {
        SGProxy.getInstance().onStart();
    }

    public static void onResume() {
        SGLog.d("SoulSdk->onResume");
        SGProxy.getInstance().onResume();
    }

    public static void onPause() {
        SGLog.d("SoulSdk->onPause");
        SGProxy.getInstance().onPause();
    }

    public static void onStop() {
        SGLog.d("SoulSdk->onStop");
        SGProxy.getInstance().onStop();
    }

    /**
     * SGProxy and SGAgent are shut down and the RTC engine destroyed before System.exit(0). No
     * code after exit runs, so cleanup has to come first.
     */
    public static void onDestroy() {
        SGLog.d("SoulSdk->onDestroy");
        SGProxy.getInstance().onDestroy();
        // 释放SGAgent资源
        SGAgent.exitSdk();
        // 销毁声网引擎资源
        destroyRtcEngine();
        // 退出进程
        System.exit(0);
    }

    public static void onNewIntent(Intent intent) {
        SGLog.d("SoulSdk->onNewIntent");
        SGProxy.getInstance().onNewIntent(intent);
    }

    public static void onRestart() {
        SGProxy.getInstance().onRestart();
    }

    /**
     * QQ request codes are dispatched first. Every result, QQ or not, is then still passed to
     * SGProxy.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SGLog.d("SoulSdk->onActivityResult");
        // requestCode 为 11101、10102 时是QQ登录，为 10103、11103、10104 时是QQ分享
        if (requestCode == 11101 || requestCode == 10102) {
            // Login results go to loginListener, and share results go to a freshly built share
            // listener.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        } else if (requestCode == 10103 || requestCode == 11103 || requestCode == 10104) {
            Tencent.handleResultData(data, getQQShareListener());
        }

        SGProxy.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onBackPressed() {
        SGLog.d("SoulSdk->onBackPressed");
        SGProxy.getInstance().onBackPressed();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SGLog.d("SoulSdk->onRequestPermissionsResult");
        SGProxy.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    // ********* QQ相关 ********** start
    public static Tencent mTencent;
    /**
     * Set to true by each WeChat share request that is sent; nothing in this class resets it.
     */
    public static boolean isJumpToWXActivity = false;

    private static IUserListener userListener = new IUserListener() {
        @Override
        public void onLoginSuccess(UserInfos infos, Map<String, String> extra) {
            // Login success sends JSON text with userId, token, nickname and avatarUrl to
            // onLoginSuccess.
            String userId = infos.getUserId();
            String token = infos.getToken();
            KJSONObject object = KJSONObject.createJsonObject();
            object.put("userId", userId);
            object.put("token", token);
            object.put("nickname", infos.getNickName());
            object.put("avatarUrl", infos.getAvatarUrl());
            String info = object.toString();
            sendCocosAdsCallback("onLoginSuccess", info);

        }

        @Override
        public void onLoginFail(int errorCode, String desc, Map<String, String> extra) {
            // String.valueOf gives digits, so the game's onLoginFail receives a number rather than
            // a string.
            sendCocosAdsCallback("onLoginFail", String.valueOf(errorCode));
        }

        @Override
        public void onLogout(boolean success) {
            if (success) {
                // A failed logout sends nothing. A successful one runs onLogout(null) through the
                // format in sendCocosAdsCallback.
                sendCocosAdsCallback("onLogout", null);
            }
        }
    };


    /**
     * 申请QQ授权登录的IUiListener
     */
    private static IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object jsonObject) {
            // The cast expects a JSONObject. Any other result type throws, the catch prints it,
            // and the game gets no qqCall.
            try {
                // 授权成功，把返回的授权信息交给游戏端
                sendCocosAdsCallback("qqCall", ((JSONObject) jsonObject).toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            SGDebug.e(uiError.toString());
            // Both failure paths call qqCallFail with JSON. Errors carry code and msg, while
            // cancellation carries only msg "cancel", so the game can tell them apart by whether
            // code is present.
            int errorCode = uiError.errorCode;
            String errorMessage = uiError.errorMessage;

            KJSONObject object = KJSONObject.createJsonObject();
            object.put("code", errorCode);
            object.put("msg", errorMessage);
            String errorInfo = object.toString();
            Toast.makeText(mActivity, "授权失败：" + uiError.toString(), Toast.LENGTH_LONG).show();
            sendCocosAdsCallback("qqCallFail", errorInfo);
        }

        @Override
        public void onCancel() {
            Toast.makeText(mActivity, "取消授权", Toast.LENGTH_LONG).show();

            KJSONObject object = KJSONObject.createJsonObject();
            object.put("msg", "cancel");
            String errorInfo = object.toString();

            sendCocosAdsCallback("qqCallFail", errorInfo);
        }

        @Override
        public void onWarning(int i) {
            // Warnings are only logged; the game is not told.
            SGDebug.w("onWarning: " + i);
        }
    };

    // ********* QQ相关 ********** end

}
