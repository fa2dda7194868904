/*
 * Tests the voice-chat path driven through AppActivity's static calls. Joining a channel is
 * expected to create AgoraManager's RtcEngine; later calls change the token, volumes and mutes on
 * that same engine; and engine events come back to the game's scripts as evalString answers. Each
 * test starts a fresh app after clearing AgoraManager's static mInstance by reflection, and reads
 * the private mRtcEngine field the same way, so these field names must match AgoraManager's.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgoraManagerTest {
    private AppActivity activity;

    /** A freshly started app: no AgoraManager, so no engine, yet. */
    @Before
    public void startAFreshApp() throws Exception {
        // Clearing the static singleton first keeps one test's engine and channel from reaching
        // the next; passing null as the target works because the field is static.
        field("mInstance").set(null, null);
        activity = Game.start();
    }

    /**
     * Makes a declared field of AgoraManager readable even when it is private; a renamed field
     * throws NoSuchFieldException.
     */
    private static Field field(String name) throws NoSuchFieldException {
        Field field = AgoraManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static RtcEngine engine() throws Exception {
        // Gets the manager for AppActivity.appActivity, so it must run after Game.start has set
        // that field.
        return (RtcEngine) field("mRtcEngine").get(AgoraManager.GetInstance(AppActivity.appActivity));
    }

    @Test
    public void joinsTalksAndLeaves() throws Exception {
        // With microphone permission already granted, the join is expected to have last asked for
        // the camera permission alone.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppActivity.initializeAndJoinChannel("app-id", "token-1", "room", 42);

        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        RtcEngine engine = engine();
        assertEquals("room", engine.channel);
        assertEquals(42, engine.uid);
        // Joining is expected to switch volume indication on with a 200 interval; leaving later
        // sets it back to 0.
        assertEquals(200, engine.volumeIndicationInterval);

        AppActivity.ResetToken("token-2");
        AppActivity.setAllVolume(50);
        AppActivity.setMyVolume(60);
        // User 8 is muted and then given volume 30, and only user 7 is expected to stay muted: a
        // volume of 0 mutes, and a nonzero volume lifts the mute again.
        AppActivity.setOtherVolume(7, 0);
        AppActivity.setOtherVolume(8, 0);
        AppActivity.setOtherVolume(8, 30);
        assertEquals("token-2", engine.token);
        assertEquals(50, engine.playbackVolume);
        assertEquals(60, engine.recordingVolume);
        assertEquals(Collections.singleton(7), engine.mutedUsers);

        // Leaving is expected to clear the channel and stop volume indication on the same engine
        // object read before.
        AppActivity.destroyAndLeaveChannel();
        assertNull(engine.channel);
        assertEquals(0, engine.volumeIndicationInterval);
    }

    @Test
    public void voiceServiceEventsReachTheScript() throws Exception {
        AppActivity.initializeAndJoinChannel("app-id", "token-1", "room", 42);
        // The handler registered with the engine is called directly here, standing in for the
        // voice service's callbacks.
        IRtcEngineEventHandler handler = engine().handler;
        IRtcEngineEventHandler.AudioVolumeInfo speaker = new IRtcEngineEventHandler.AudioVolumeInfo();
        speaker.uid = 7;
        speaker.volume = 120;

        // A speaker's uid and volume are expected as one JSON object in FreshPlayerVolume; a token
        // request and an expiring token map to ReJoinChannel and RefreshChannelToken, in call
        // order.
        handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[] {speaker}, 120);
        handler.onRequestToken();
        handler.onTokenPrivilegeWillExpire("token-1");
        assertEquals(Arrays.asList("NativeJavaBridge.instance.FreshPlayerVolume({\"uid\":7,\"volume\":120});",
                "NativeJavaBridge.instance.ReJoinChannel();",
                "NativeJavaBridge.instance.RefreshChannelToken();"), Game.answers());
    }

    @Test
    public void callsBeforeAnyChannelDoNothing() throws Exception {
        // No channel has been joined yet, so these calls are expected to change nothing and not
        // throw; the later join must still see its own token, volumes of 100 and no mutes.
        AppActivity.ResetToken("token-0");
        AppActivity.setAllVolume(10);
        AppActivity.setMyVolume(10);
        AppActivity.setOtherVolume(7, 0);
        AppActivity.destroyAndLeaveChannel();

        AppActivity.initializeAndJoinChannel("app-id", "token-1", "room", 42);
        RtcEngine engine = engine();
        assertEquals("token-1", engine.token);
        assertEquals(100, engine.playbackVolume);
        assertEquals(100, engine.recordingVolume);
        assertTrue(engine.mutedUsers.isEmpty());
    }
}
