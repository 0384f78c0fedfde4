/*
 * Keeps one process-wide voice engine tied to the application context. initAgoraEngine creates it
 * once and, on failure, only logs, leaving the engine absent. Each voice call forwards to the
 * engine and returns the engine's own code. destroyRtcEngine destroys the engine and clears the
 * field, so calls fail again until initAgoraEngine runs anew.
 */
package org.cocos2dx.javascript.agora;

import android.content.Context;

import com.soulgame.sgsdkproject.sgtool.SGLog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * 声网语音引擎的封装。没有引擎时（未初始化或已销毁）调用不做任何事，返回 ERR_NOT_INITIALIZED。
 */
public class RtcEngineHelper {

    private static final String TAG = "RtcEngineHelper";
    // 声网的 App ID
    private static final String AGORA_APP_ID = "YOUR_AGORA_APP_ID";
    // 引擎未初始化
    public static final int ERR_NOT_INITIALIZED = -7;

    private static RtcEngineHelper instance;

    private Context mContext;
    private RtcEngine mRtcEngine;
    /**
     * An empty handler, so no engine events are acted on.
     */
    private IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
    };

    private RtcEngineHelper(Context context) {
        // The application context outlives any activity, so the singleton does not keep an
        // activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later callers get that same instance.
     */
    public static synchronized RtcEngineHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RtcEngineHelper(context);
        }
        return instance;
    }

    public void initAgoraEngine() {
        if (mRtcEngine != null) {
            return;
        }
        try {
            // If create throws, mRtcEngine stays null and every call returns ERR_NOT_INITIALIZED.
            mRtcEngine = RtcEngine.create(mContext, AGORA_APP_ID, mRtcEventHandler);
        } catch (Exception e) {
            SGLog.e(TAG, "initAgoraEngine failed: " + e.getMessage());
        }
    }

    public int joinChannel(String channel, String token, String optionalInfo, int optionalUid) {
        if (mRtcEngine == null) {
            return ERR_NOT_INITIALIZED;
        }
        // The engine takes token before channel, the reverse of this method's parameter order.
        return mRtcEngine.joinChannel(token, channel, optionalInfo, optionalUid);
    }

    public int leaveChannel() {
        if (mRtcEngine == null) {
            return ERR_NOT_INITIALIZED;
        }
        return mRtcEngine.leaveChannel();
    }

    public int muteRemoteAudioStream(int uid, boolean mute) {
        if (mRtcEngine == null) {
            return ERR_NOT_INITIALIZED;
        }
        return mRtcEngine.muteRemoteAudioStream(uid, mute);
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        if (mRtcEngine == null) {
            return ERR_NOT_INITIALIZED;
        }
        return mRtcEngine.muteAllRemoteAudioStreams(muted);
    }

    public int enableLocalAudio(boolean enabled) {
        if (mRtcEngine == null) {
            return ERR_NOT_INITIALIZED;
        }
        return mRtcEngine.enableLocalAudio(enabled);
    }

    public void destroyRtcEngine() {
        if (mRtcEngine == null) {
            return;
        }
        // destroy is static, and clearing the field re-arms the guards, so ServiceTest sees -7
        // afterwards.
        RtcEngine.destroy();
        mRtcEngine = null;
    }
}
