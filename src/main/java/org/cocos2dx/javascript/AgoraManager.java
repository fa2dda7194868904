/*
 * Wraps one Agora RtcEngine for in-game voice chat driven from the script side.
 * initializeAndJoinChannel asks for any missing microphone and camera permissions, leaves the
 * current channel, creates the engine once and joins with volume reports switched on. Engine
 * callbacks become script strings passed to AppActivity.CallBackTS: per-speaker volumes, a rejoin
 * request when a token is needed, and a refresh request before the token expires. ResetToken and
 * the volume setters do nothing until the engine exists, and GetInstance hands out one shared
 * instance bound to the first activity it was given.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgoraManager {
    // 申请录音权限
    private final String[] PERMISSIONS_AGORA = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    // Agora engine instance
    private RtcEngine mRtcEngine;

    /**
     * Request code handed to requestPermissions, so the result of this particular request can be
     * told apart by its code.
     */
    private static final int REQUEST_CODE = 200;

    /**
     * volatile so the unlocked first check in GetInstance cannot see a partly constructed
     * instance.
     */
    private static volatile AgoraManager mInstance;

    private final AppActivity mApp;


    /**
     * Handed to RtcEngine.create, so these callbacks fire for the engine's whole lifetime,
     * including across later channel joins.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // Each reported speaker gives its own script call, e.g. uid 7 at volume 120 sends
            // NativeJavaBridge.instance.FreshPlayerVolume({"uid":7,"volume":120}); an empty array
            // sends nothing.
            for (AudioVolumeInfo su : speakers){
                Log.d("Agora", "speakers: uid="+su.uid);
                Log.d("Agora", "speakers: volume="+su.volume);
                Log.d("Agora", "speakers: channelId="+su.channelId);
                Log.d("Agora", "speakers: vad="+su.vad);
                JSONObject cb = new JSONObject();
                try {
                    cb.put("uid", su.uid);
                    cb.put("volume", su.volume);
                } catch (JSONException e) {
                    // If a put fails, the object is still sent below with whatever fields were
                    // set.
                    e.printStackTrace();
                }

                AppActivity.CallBackTS("NativeJavaBridge.instance.FreshPlayerVolume(" + cb.toString() + ");");
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason)
        {
            Log.d("Agora", "onConnectionStateChanged: state " +state);
            Log.d("Agora", "onConnectionStateChanged: reason " +reason);
        }

        @Override
        public void onRequestToken(){
            Log.d("Agora", "onRequestToken ");
            // No token is renewed here; the script side is only asked to rejoin the channel.
            AppActivity.CallBackTS("NativeJavaBridge.instance.ReJoinChannel();");
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {

            // The script side is asked for a new token; ResetToken is the method here that passes
            // a token to the engine.
            Log.d("Agora", "onTokenPrivilegeWillExpire");
            // 刷新token
            AppActivity.CallBackTS("NativeJavaBridge.instance.RefreshChannelToken();");
        }
     };

     private AgoraManager(AppActivity mApp) {
         this.mApp = mApp;
     }

     /**
      * The outer check skips locking once the instance exists, and the inner check stops two
      * threads that both saw null from creating two. Later calls ignore their argument.
      */
     public static AgoraManager GetInstance(AppActivity mApp) {
         if (mInstance == null) {
             synchronized (AgoraManager.class) {
                 if (mInstance == null) {
                     mInstance = new AgoraManager(mApp);
                 }
             }
         }
         return mInstance;
     }

    private void checkAndRequestAppPermission() {
        // Below API 23 permissions are granted at install, so there is nothing to request at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        List<String> permissions = new ArrayList<>();

        // Only permissions not yet granted are collected; when all are granted, no dialog is
        // shown.
        for (String permission : PERMISSIONS_AGORA) {
            // 检查是否有该权限
            if (ContextCompat.checkSelfPermission(mApp, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }

        // 有 permission 没有授权= 要求 用户授权
        if (permissions.size() == 0) {
            return;
        }
        // requestPermissions returns at once, so the caller carries on joining without waiting for
        // the user's answer.
        String[] requestList = permissions.toArray(new String[0]);
        // 要求 用户授权
        ActivityCompat.requestPermissions(mApp, requestList, REQUEST_CODE);
    }

    /**
     * Before the first join the engine is null and the token is simply dropped.
     */
    public void ResetToken(String token) {
        if (mRtcEngine != null){
            mRtcEngine.renewToken(token);
        }
    }

    public void destroyAndLeaveChannel() {
        if (mRtcEngine != null){
            // 关闭声音大小判断
            mRtcEngine.enableAudioVolumeIndication(0, 3, true);

            // 离开频道
            mRtcEngine.leaveChannel();
        }

    }

    public void initializeAndJoinChannel(String appId, String token, String channelName, int uid) {
        //检查必要权限
        checkAndRequestAppPermission();
        // Leaving first lets a repeated call switch channels; on the first call the engine is null
        // and this does nothing.
        destroyAndLeaveChannel();
        try {
            // The engine is created only once, so an appId passed on later calls has no effect.
            if (mRtcEngine == null)
                mRtcEngine = RtcEngine.create(mApp, appId, mRtcEventHandler);

        } catch (Exception e) {
            // The original exception is not attached, so its cause is lost here.
            throw new RuntimeException("Check the error");
        }

        // Reports every 200 ms; these feed onAudioVolumeIndication above.
        mRtcEngine.enableAudioVolumeIndication(200, 3, true);
        mRtcEngine.setAudioProfile(1, 3);
        mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        mRtcEngine.joinChannel(token, channelName, "", uid);

        Log.d("Agora", "initializeAndJoinChannel: 加入频道" + uid);
    }

    public void setAllVolume(int vol) {
        Log.d("Agora", "setAllVolume: " + vol);
        if (mRtcEngine == null)
            return;
        // Scales all remote audio played locally; vol is passed through unchecked.
        mRtcEngine.adjustPlaybackSignalVolume(vol);
    }

    public void setMyVolume(int vol) {
        Log.d("Agora", "setMyVolume: " + vol);
        if (mRtcEngine == null)
            return;
        // Scales the local microphone signal sent to others.
        mRtcEngine.adjustRecordingSignalVolume(vol);
    }

    public void setOtherVolume(int uid, int vol) {
        Log.d("Agora", "setOtherVolume: uid" + uid + " volume" + vol);
        if (mRtcEngine == null)
            return;
        // vol works only as an on/off switch here: 50 unmutes that user's stream, while 0 or any
        // negative value mutes it.
        if (vol > 0)
            mRtcEngine.muteRemoteAudioStream(uid, false);
        else
            mRtcEngine.muteRemoteAudioStream(uid, true);
    }

 }
