/*
 * Carries no audio and contacts no server, unlike Agora's engine. Each call only records the
 * channel or mute state, logs it and returns 0.
 */
package io.agora.rtc;

import android.content.Context;
import android.util.Log;

import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for Agora's RTC SDK (a voice engine and its server): carries no audio. It keeps the
 * channel joined, whether local audio is on and which users are muted, logs each call with its
 * arguments and that state, and returns 0.
 */
public class RtcEngine {

    private static final String TAG = "RtcEngine";
    private static RtcEngine sInstance;

    private String channel;
    private boolean localAudio = true;
    private boolean allMuted;
    private final Set<Integer> mutedUids = new TreeSet<>();

    private RtcEngine() {
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (sInstance == null) {
            sInstance = new RtcEngine();
        }
        Log.d(TAG, "create appId=" + appId);
        return sInstance;
    }

    public static synchronized void destroy() {
        Log.d(TAG, "destroy");
        sInstance = null;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        channel = channelName;
        Log.d(TAG, "joinChannel token=" + token + " channel=" + channelName + " info=" + optionalInfo
                + " uid=" + optionalUid + " " + state());
        return 0;
    }

    public int leaveChannel() {
        Log.d(TAG, "leaveChannel channel=" + channel);
        channel = null;
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) {
            mutedUids.add(uid);
        } else {
            mutedUids.remove(uid);
        }
        Log.d(TAG, "muteRemoteAudioStream uid=" + uid + " muted=" + muted + " " + state());
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allMuted = muted;
        Log.d(TAG, "muteAllRemoteAudioStreams muted=" + muted + " " + state());
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudio = enabled;
        Log.d(TAG, "enableLocalAudio enabled=" + enabled + " " + state());
        return 0;
    }

    private String state() {
        return "[channel=" + channel + " localAudio=" + localAudio + " allMuted=" + allMuted
                + " mutedUids=" + mutedUids + "]";
    }
}
