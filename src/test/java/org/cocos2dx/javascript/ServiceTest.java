/*
 * Robolectric tests of SoulSdk's side services: voice chat, analytics events, config switches,
 * device and app info, the notch flag, the network settings dialog, lifecycle forwarding and debug
 * logging. Most tests start the game through TestGame and compare the lines TestGame captured per
 * log tag. The config edit is undone in a finally block.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.json.KJSONObject;

import org.cocos2dx.javascript.agora.RtcEngineHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Test
    public void voiceCallsReachTheEngineUntilItIsDestroyed() {
        TestGame.start();

        // The engine is called with the token first, so its log reads token, channel, info, uid.
        SoulSdk.joinChannel("room1", "token1", "info1", 42);
        // The engine answers 0 while it exists.
        assertEquals(0, SoulSdk.muteRemoteAudioStream(7, true));
        assertEquals(0, SoulSdk.muteAllRemoteAudioStreams(true));
        SoulSdk.enableLocalAudio(false);
        SoulSdk.LeaveChannel();
        SoulSdk.destroyRtcEngine();
        List<String> engine = TestGame.logs("RtcEngine");
        assertTrue(engine.get(0).startsWith("joinChannel token=token1 channel=room1 info=info1 uid=42"));
        // The fourth engine line shows the state built up so far: channel room1, local audio off,
        // all remote streams muted, and uid 7 muted.
        assertTrue(engine.get(3).startsWith("enableLocalAudio enabled=false [channel=room1 localAudio=false allMuted=true mutedUids=[7]]"));
        assertEquals(Arrays.asList("leaveChannel channel=room1", "destroy"), engine.subList(4, 6));

        // After destroy, each call is refused: the mutes return -7 and the join adds no engine
        // line, leaving six.
        assertEquals(RtcEngineHelper.ERR_NOT_INITIALIZED, SoulSdk.muteRemoteAudioStream(7, false));
        assertEquals(RtcEngineHelper.ERR_NOT_INITIALIZED, SoulSdk.muteAllRemoteAudioStreams(false));
        SoulSdk.joinChannel("room2", "token2", "", 1);
        assertEquals(6, TestGame.logs("RtcEngine").size());
    }

    @Test
    public void analyticsEventsReachTheirServices() {
        TestGame.start();

        SoulSdk.umengEvent("level_up");
        SoulSdk.facebookEvent("fb_event");
        SoulSdk.flurryEvent("flurry_event");

        assertEquals(Arrays.asList("onEvent level_up"), TestGame.logs("MobclickAgent"));
        // The google channel sends each Umeng event to Flurry too.
        assertEquals(Arrays.asList("logEvent level_up", "logEvent flurry_event"), TestGame.logs("FlurryAgent"));
        // Facebook events go to AppEventsLogger only.
        assertEquals(Arrays.asList("logEvent fb_event"), TestGame.logs("AppEventsLogger"));
    }

    @Test
    public void serverSwitchesComeFromTheConfig() {
        AppActivity activity = TestGame.start();
        // The test config sets ads to 1 and turns all three switches on.
        assertEquals(1, SoulSdk.getAdsServerConfig());
        assertTrue(SoulSdk.isShowGZH());
        assertTrue(SoulSdk.isShowWXApplet());
        assertTrue(SoulSdk.isShowPushVideo());

        KJSONObject params = SGProxy.getInstance().getSDKParamsJSON(activity);
        // A null ads value reads as 0, and the finally block puts 1 back.
        params.put("ads", null);
        try {
            assertEquals(0, SoulSdk.getAdsServerConfig());
        } finally {
            params.put("ads", 1);
        }
    }

    @Test
    public void listedChannelsNeverShowGZH() throws Exception {
        AppActivity activity = TestGame.start();
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        // Rewriting UMENG_CHANNEL to oppo in the installed package turns isShowGZH off, even
        // though showGZH is true in the config.
        info.applicationInfo.metaData.putString("UMENG_CHANNEL", "oppo");
        shadowOf(activity.getPackageManager()).installPackage(info);

        assertEquals("oppo", SoulSdk.getUmentChannel());
        assertFalse(SoulSdk.isShowGZH());
    }

    @Test
    public void deviceAndAppInfoComeFromTheManifestAndTheDevice() {
        AppActivity activity = TestGame.start();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        // The version name is available both with and without an explicit context, and the channel
        // is read from the manifest meta-data.
        assertEquals("1.0.0", SoulSdk.getVersionName());
        assertEquals("1.0.0", SoulSdk.getVersionName(activity));
        assertEquals(1, SoulSdk.getVersionCode());
        assertEquals("google", SoulSdk.getUmentChannel());
        assertEquals("google", SoulSdk.getMetaData(activity, "UMENG_CHANNEL"));
        assertEquals("a1b2c3", SoulSdk.getDeviceId());
        // The device info JSON starts with the device ID, and a null context gives an empty
        // object.
        assertTrue(SoulSdk.getTestDeviceInfo(activity).startsWith("{\"device_id\":\"a1b2c3\""));
        assertEquals("{}", SoulSdk.getTestDeviceInfo(null));
        // The test environment reports a connected network.
        assertTrue(SoulSdk.jsisNetworkConnected());

        SoulSdk.copy2Clipboard("abc");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void notchIsReadFromTheWindowOnceItIsAttached() {
        // Preset to true so the test proves that attaching the window overwrites it; the test
        // window reports no cutout.
        SoulSdk.isNotchScreen = true;

        TestGame.start();

        assertFalse(SoulSdk.hasNotchInScreen());
    }

    @Test
    public void netSettingsDialogOpensTheSystemSettings() {
        AppActivity activity = TestGame.start();

        SoulSdk.openNetSettings(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button is the one that opens the system settings.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestGame.idle();

        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void lifecycleReachesThePlugInSdk() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();

        // Each step here must reach SGProxy in this order, and the expected list follows the same
        // chain.
        controller.pause().stop().restart().resume().newIntent(new Intent("again"));
        activity.onBackPressed();
        activity.onRequestPermissionsResult(9, new String[0], new int[0]);

        List<String> sdk = TestGame.logs("SGProxy");
        List<String> expected = Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent Intent { act=again }", "onBackPressed", "onRequestPermissionsResult requestCode=9");
        // Only the tail of the log is compared, because start-up adds earlier lines.
        assertEquals(expected, sdk.subList(sdk.size() - expected.size(), sdk.size()));
    }

    @Test
    public void debugModeSwitchesTheSdkDebugLines() {
        TestGame.start();

        // Only calls made while debug mode is on leave an SGLog line: onResume logs, but onPause
        // after turning it off does not.
        SoulSdk.setDebugMode(true);
        try {
            SoulSdk.onResume();
        } finally {
            SoulSdk.setDebugMode(false);
        }
        SoulSdk.onPause();

        assertEquals(Arrays.asList("SoulSdk->onResume"), TestGame.logs("SGLog"));
    }
}
