// Stand-in for the Agora voice SDK's engine (the voice service and the microphone can't be had here):
// only what AgoraManager calls. It keeps what the calls set and the event handler it was created with,
// so that a run can deliver the voice service's events to it.
package io.agora.rtc;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class RtcEngine {
    public final IRtcEngineEventHandler handler;
    public String channel;
    public String token;
    public int uid;
    public int volumeIndicationInterval;
    public int playbackVolume = 100;
    public int recordingVolume = 100;
    public final Set<Integer> mutedUsers = new HashSet<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public void enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
    }

    public void setAudioProfile(int profile, int scenario) {
    }

    public void setDefaultAudioRoutetoSpeakerphone(boolean speakerphone) {
    }

    public void joinChannel(String token, String channelName, String optionalInfo, int uid) {
        this.token = token;
        this.channel = channelName;
        this.uid = uid;
    }

    public void leaveChannel() {
        channel = null;
    }

    public void renewToken(String token) {
        this.token = token;
    }

    public void adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
    }

    public void adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
    }

    public void muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) {
            mutedUsers.add(uid);
        } else {
            mutedUsers.remove(uid);
        }
    }
}
