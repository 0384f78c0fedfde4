/*
 * Robolectric tests of login, logout, exit, the game-page jump and moreGame as the game sees them.
 * Each test starts the game with TestGame.start, calls SoulSdk and compares the JavaScript calls
 * that TestGame recorded. The login tests seed ANDROID_ID in secure settings, because the guest ID
 * is that value.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.UserProxy;
import com.soul.sdk.utils.json.KJSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void loginsAreGuestLoginsOnTheDeviceId() {
        AppActivity activity = TestGame.start();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        SoulSdk.channelLogin();
        SoulSdk.switchLogin();
        SoulSdk.qqLogin();

        // All three login entry points end in the same guest login: the user ID is the device ID,
        // and token, nickname and avatar are empty.
        String success = "onLoginSuccess({\"userId\":\"a1b2c3\",\"token\":\"\",\"nickname\":\"\",\"avatarUrl\":\"\"})";
        assertEquals(Arrays.asList(success, success, success), TestGame.jsCalls());
    }

    @Test
    public void loginWithoutDeviceIdFails() {
        AppActivity activity = TestGame.start();
        // With no device ID, the game receives onLoginFail with code -1.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);

        SoulSdk.channelLogin();

        assertEquals(Collections.singletonList("onLoginFail(-1)"), TestGame.jsCalls());
    }

    @Test
    public void logoutReachesTheGame() {
        TestGame.start();

        SoulSdk.channelLogout();

        // Logout reaches the game as onLogout with a null argument.
        assertEquals(Collections.singletonList("onLogout(null)"), TestGame.jsCalls());
    }

    @Test
    public void exitCallsTheExitListenerAndTheGameIsAskedToShowItsExit() {
        AppActivity activity = TestGame.start();
        Map<String, String> info = new HashMap<>();
        final Map<String, String>[] exited = new Map[1];

        // SoulSdk.exit's own listener ends the process, so the test hands in its own.
        UserProxy.getInstance().exit(activity, info, new IExitListener() {
            @Override
            public void onExit(Map<String, String> infos) {
                exited[0] = infos;
            }
        });
        // This only asks the game to show its exit screen, as the single gameExit() call shows.
        SoulSdk.gameExitToClient();

        // The listener receives the very map that was passed in, not a copy.
        assertSame(info, exited[0]);
        assertEquals(Collections.singletonList("gameExit()"), TestGame.jsCalls());
    }

    @Test
    public void jumpOpensTheConfiguredGamePageOnlyWhenThereIsOne() {
        AppActivity activity = TestGame.start();
        KJSONObject channel = SGProxy.getInstance().getSDKParamsJSON(activity).getJSONObject("channel");
        // The config is edited in place below, and the finally block puts the link back so later
        // tests see it.
        String gameJump = channel.getString("gamejump");

        SoulSdk.jumpLeisureSubject();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(gameJump), intent.getData());

        channel.put("gamejump", "");
        try {
            SoulSdk.jumpLeisureSubject();
            // An empty link starts nothing.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            channel.put("gamejump", gameJump);
        }
    }

    @Test
    public void moreGameRunsTheAdapterDefault() {
        AppActivity activity = TestGame.start();

        SoulSdk.moreGame(activity);

        // moreGame only logs in UserProxy: nothing is started and the game is not called.
        assertEquals(Collections.singletonList("moreGame"), TestGame.logs("UserProxy"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Collections.emptyList(), TestGame.jsCalls());
    }
}
