/*
 * Drives the game's QQ, WeChat and Facebook sharing, and the QQ results handed back to
 * AppActivity, through SoulSdk under Robolectric, then checks what was logged. Each test starts a
 * fresh activity with TestGame.start, which clears the log, so later assertions see only that
 * test's calls. The QQ tests run the main looper with TestGame.idle before reading the log. QQ
 * counts as present once its package is installed in the shadow package manager, and QQ's answers
 * are fed back as results of started requests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;

import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Starts the game on a device with mounted external storage, and QQ if asked. */
    private static AppActivity start(boolean qqInstalled) {
        AppActivity activity = TestGame.start();
        // The QQ tests expect a share to go ahead with mounted storage; the no-share test later
        // switches it to removed to check the refusal.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (qqInstalled) {
            installQQ(activity);
        }
        return activity;
    }

    private static void installQQ(Activity activity) {
        PackageInfo qq = new PackageInfo();
        // A package with this name alone is installed; no activity or app info is registered for
        // it.
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
    }

    private static String imageFile(Activity activity, String name) throws Exception {
        // The default width gives a 40x30 PNG; the other overload writes a wider image under the
        // same name.
        return imageFile(activity, name, 40);
    }

    private static String imageFile(Activity activity, String name, int width) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality argument of 100.
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Hands a result to the activity as the QQ app would, for a request it started. */
    private static void qqResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Intent request = new Intent("qq");
        // The request has to be started first so receiveResult finds a matching pending request;
        // it then calls onActivityResult with this requestCode.
        activity.startActivityForResult(request, requestCode);
        shadowOf(activity).receiveResult(request, resultCode, data);
        // Lets whatever onActivityResult posted reach the log before assertions read it.
        TestGame.idle();
    }

    @Test
    public void qqSharesTheAssetCopiedToTheExternalCache() throws Exception {
        AppActivity activity = start(true);
        SoulSdk.shareImageByQQ("share_image.png");
        TestGame.idle();

        File copy = new File(activity.getExternalCacheDir(), "share_image.png");
        // A freshly opened asset's available() is taken as its size, so the external copy must be
        // exactly as long as the bundled share_image.png.
        assertEquals(activity.getAssets().open("share_image.png").available(), copy.length());
        String shared = TestGame.logs("Tencent").get(0);
        assertTrue(shared, shared.contains("\"req_type\":5"));
        // JSON escapes each slash as \/, so the expected path is escaped the same way before
        // matching.
        assertTrue(shared, shared.contains(copy.getAbsolutePath().replace("/", "\\/")));
        assertTrue(TestGame.jsCalls().get(0).startsWith("qqShareCall({"));
    }

    @Test
    public void qqSharesAFileCopiedToTheExternalCache() throws Exception {
        AppActivity activity = start(true);
        String path = imageFile(activity, "shot.png");
        SoulSdk.shareImageByQQ2(path);
        TestGame.idle();

        File copy = new File(activity.getExternalCacheDir(), "shot.png");
        assertEquals(new File(path).length(), copy.length());
        assertTrue(TestGame.logs("Tencent").get(0).contains(copy.getAbsolutePath().replace("/", "\\/")));
        assertTrue(TestGame.jsCalls().get(0).startsWith("qqShareCall({"));

        // A new image under the same name is copied again.
        SoulSdk.shareImageByQQ2(imageFile(activity, "shot.png", 400));
        TestGame.idle();
        // path names the same cache file just overwritten by the 400-wide image, so equal lengths
        // show the external copy was replaced, not kept from the first share.
        assertEquals(new File(path).length(), copy.length());
    }

    @Test
    public void qqSharesNothingWithoutQQStorageOrImage() {
        AppActivity activity = start(false);
        // QQ is not installed yet, so this call must be refused; after installQQ each later call
        // fails only for its own reason: empty name, missing asset, null path, missing file, then
        // removed storage.
        SoulSdk.shareImageByQQ("share_image.png");
        installQQ(activity);
        SoulSdk.shareImageByQQ("");
        SoulSdk.shareImageByQQ("missing.png");
        SoulSdk.shareImageByQQ2(null);
        SoulSdk.shareImageByQQ2(new File(activity.getCacheDir(), "missing2.png").getPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        SoulSdk.shareImageByQQ("share_image.png");
        // One idle after all calls lets anything they posted run before the empty log is checked.
        TestGame.idle();

        assertTrue(TestGame.logs("Tencent").isEmpty());
        assertTrue(TestGame.jsCalls().isEmpty());
    }

    @Test
    public void qqLoginResultsReachJavaScript() {
        AppActivity activity = TestGame.start();
        qqResult(activity, 11101, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"openid\":\"o1\"}"));
        qqResult(activity, 10102, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_ERROR_CODE, -6)
                .putExtra(Tencent.KEY_ERROR_MSG, "denied"));
        qqResult(activity, 11101, Activity.RESULT_CANCELED, null);

        // The response passes through as is, the error becomes code and msg, and the cancel with
        // no data is sent as qqCallFail with msg cancel.
        assertEquals(Arrays.asList("qqCall({\"openid\":\"o1\"})", "qqCallFail({\"code\":-6,\"msg\":\"denied\"})",
                "qqCallFail({\"msg\":\"cancel\"})"), TestGame.jsCalls());
        // Only the latest toast is read, the one for the canceled login.
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
        // One SGProxy line per result, three in all.
        assertEquals(3, TestGame.logs("SGProxy").size());
    }

    @Test
    public void qqShareResultsGoToTheShareListenerAndOthersOnlyToTheSdk() {
        AppActivity activity = TestGame.start();
        qqResult(activity, 10103, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"ret\":0}"));
        qqResult(activity, 11103, Activity.RESULT_OK, null);
        qqResult(activity, 42, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"ret\":1}"));

        // Only the response with 10103 reaches JavaScript; the dataless 11103 result and request
        // code 42 call no JavaScript.
        assertEquals(Arrays.asList("qqShareCall({\"ret\":0})"), TestGame.jsCalls());
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        // Two Tencent lines for three results; code 42 is expected only in the SGProxy line
        // checked next.
        assertEquals(2, TestGame.logs("Tencent").size());
        // -1 is the value of Activity.RESULT_OK; the third SGProxy line belongs to the third
        // result.
        assertEquals("onActivityResult requestCode=42 resultCode=-1", TestGame.logs("SGProxy").get(2));
    }

    @Test
    public void weChatSendsImagesAndTextToSessionOrTimeline() throws Exception {
        AppActivity activity = TestGame.start();
        SoulSdk.shareImageByWeChat("share_image.png", 0);
        SoulSdk.shareImageByWeChat2(imageFile(activity, "shot.png"), 2);
        SoulSdk.shareMessageByWeChat("hello", 1);

        // The log is read without idling, so these sends are expected within the calls; the
        // expected lines map scene 0 to 0 and both 1 and 2 to 1.
        List<String> sent = TestGame.logs("WXAPIFactory");
        assertEquals(3, sent.size());
        // The thumbnail is expected at 200x200 with 4 bytes a pixel, so 200 * 200 * 4 = 160000 is
        // logged.
        assertTrue(TestGame.logs("SGDebug").contains("微信分享thumbBmp图片长度：" + 200 * 200 * 4));
        // transaction is a prefix plus digits; image and thumb byte counts must be non-zero.
        assertTrue(sent.get(0), sent.get(0).matches("sendReq transaction=img\\d+ scene=0 image=[1-9]\\d* thumb=[1-9]\\d*"));
        assertTrue(sent.get(1), sent.get(1).matches("sendReq transaction=img\\d+ scene=1 image=[1-9]\\d* thumb=[1-9]\\d*"));
        assertTrue(sent.get(2), sent.get(2).matches("sendReq transaction=text\\d+ scene=1 text=hello"));
    }

    @Test
    public void weChatSendsNothingWithoutImageOrText() {
        TestGame.start();
        SoulSdk.shareImageByWeChat("missing.png", 0);
        SoulSdk.shareMessageByWeChat("", 0);
        // Empty and null text both send nothing.
        SoulSdk.shareMessageByWeChat(null, 1);

        assertTrue(TestGame.logs("WXAPIFactory").isEmpty());
    }

    @Test
    public void facebookShowsTheAssetAndNothingWhenItIsMissing() {
        TestGame.start();
        SoulSdk.sharpImageByFacebook("share_image.png");
        SoulSdk.sharpImageByFacebook("missing.png");

        // Only the asset reaches the dialog, as one 64x64 photo; the missing file shows nothing.
        assertEquals(Arrays.asList("show photos=1 64x64"), TestGame.logs("ShareDialog"));
    }
}
