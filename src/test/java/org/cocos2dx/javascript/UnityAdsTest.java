/*
 * Tests the rewarded and interstitial ad paths that go through UnityAds, whose static noFill and
 * viewerSkips flags are set by each test. Because those flags are shared by every test,
 * restoreTheAdNetwork clears both after each one. Results are 20 for an ad watched or shown, -1
 * for a skip or a failed show, and 1 for an ad not ready. Whether an answer ends in a semicolon
 * differs between the rewarded and interstitial answers, and the strings must match exactly.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.unity3d.ads.UnityAds;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest {

    @After
    public void restoreTheAdNetwork() {
        UnityAds.noFill = false;
        UnityAds.viewerSkips = false;
    }

    @Test
    public void rewardedAdWatchedToTheEndAnswers20() {
        Game.start();
        AppActivity.showUnityAds();
        assertEquals(Arrays.asList("NativeJavaBridge.instance.ShowAdsResult(20);"), Game.answers());
    }

    @Test
    public void rewardedAdSkippedOrFailingToShowAnswersMinusOne() {
        UnityAds.viewerSkips = true;
        Game.start();
        AppActivity.showUnityAds();
        assertEquals(Arrays.asList("NativeJavaBridge.instance.ShowAdsResult(-1);"), Game.answers());

        // shown twice at once: the second show finds the ad already taken
        UnityAds.viewerSkips = false;
        AppActivity.showUnityAds();
        AppActivity.showUnityAds();
        // Answers pile up over the test, so the two new ones are read at indexes 1 and 2.
        assertEquals(Arrays.asList("NativeJavaBridge.instance.ShowAdsResult(20);",
                "NativeJavaBridge.instance.ShowAdsResult(-1);"), Game.answers().subList(1, 3));
    }

    @Test
    public void rewardedAdStillNotLoadedAfterTheWaitAnswers1() throws InterruptedException {
        // noFill is set before start. The second show's not-ready answer comes after a timer, so
        // both answers are awaited by count instead of read at once.
        UnityAds.noFill = true;
        Game.start();
        // whatever ad was loaded before the network ran dry goes first
        AppActivity.showUnityAds();
        Game.awaitAnswer(1);
        AppActivity.showUnityAds();
        assertEquals("NativeJavaBridge.instance.ShowAdsResult(1)", Game.awaitAnswer(2));
    }

    @Test
    public void interstitialAnswers20OnceShownAndMinusOneWhenShowingFails() {
        Game.start();
        AppActivity.showUnityBasicAds();
        AppActivity.showUnityBasicAds();
        // The second show of the same interstitial is expected to fail with -1.
        assertEquals(Arrays.asList("NativeJavaBridge.instance.ShowInterstitiaAdsResult(20)",
                "NativeJavaBridge.instance.ShowInterstitiaAdsResult(-1);"), Game.answers());
    }

    @Test
    public void interstitialNotReadyAnswers1AndLoadsAnew() {
        UnityAds.noFill = true;
        Game.start();
        // whatever ad was loaded before the network ran dry goes first
        AppActivity.showUnityBasicAds();
        Game.idle();
        AppActivity.showUnityBasicAds();
        // Unlike the rewarded path, this not-ready answer is expected after only idling the main
        // looper.
        assertEquals("NativeJavaBridge.instance.ShowInterstitiaAdsResult(1)", Game.answers().get(1));

        UnityAds.noFill = false;
        // With filling back on, this show still finds nothing loaded and answers 1, but it is
        // expected to start a new load, so after idling the next show answers 20.
        AppActivity.showUnityBasicAds();
        Game.idle();
        AppActivity.showUnityBasicAds();
        assertEquals(Arrays.asList("NativeJavaBridge.instance.ShowInterstitiaAdsResult(1)",
                "NativeJavaBridge.instance.ShowInterstitiaAdsResult(20)"), Game.answers().subList(2, 4));
    }
}
