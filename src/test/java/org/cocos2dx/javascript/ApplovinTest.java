/*
 * Tests the rewarded, interstitial and banner ad helpers through AppActivity's static calls,
 * reading the answers each one sends the script. Results are 10 for an ad shown, -1 for a show
 * that fails and 1 for an ad that is not ready. Some tests empty an ad unit ID to leave a slot
 * unfilled. Those IDs are static and shared by every test, so the values saved at class load are
 * written back after each test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApplovinTest {
    /**
     * The unit IDs as the class loads, kept so restoreAdUnits can put them back after a test
     * empties one.
     */
    private static final String REWARDED_UNIT = ApplovinAdsHelper.MAX_AD_UNIT_ID2;
    private static final String INTERSTITIAL_UNIT = ApplovinInterstitialHelper.MAX_INAD_UNIT_ID2;
    private static final String BANNER_UNIT = ApplovinBannerHelper.MAX_BANNER_UNIT_ID;

    @After
    public void restoreAdUnits() {
        ApplovinAdsHelper.MAX_AD_UNIT_ID2 = REWARDED_UNIT;
        ApplovinInterstitialHelper.MAX_INAD_UNIT_ID2 = INTERSTITIAL_UNIT;
        ApplovinBannerHelper.MAX_BANNER_UNIT_ID = BANNER_UNIT;
    }

    @Test
    public void rewardedVideoRewardsTheUser() {
        Game.start();
        AppActivity.showRewardedVideo();
        assertEquals(Arrays.asList("NativeJavaBridge.instance.ShowAdsResult(10)"), Game.answers());
    }

    @Test
    public void rewardedVideoOfAnUnfilledSlotIsNotReadyAfterTheWait() throws InterruptedException {
        Game.start();
        // The ID is emptied after Game.start, so it is the createRewardedAd call that loads
        // against the empty unit.
        ApplovinAdsHelper.MAX_AD_UNIT_ID2 = "";
        AppActivity.createRewardedAd(1);
        AppActivity.showRewardedVideo();
        // The not-ready answer comes only after the helper's timer, so the test polls with
        // awaitAnswer instead of reading the answers at once.
        assertEquals("NativeJavaBridge.instance.ShowAdsResult(1)", Game.awaitAnswer(1));
    }

    @Test
    public void adsShownTwiceAtOnceFailToDisplayTheSecondTime() {
        Game.start();
        // A second show before a new ad has loaded is expected to fail with -1; the rewarded
        // failure answer ends in a semicolon and the success answer does not, and the strings must
        // match exactly.
        AppActivity.showRewardedVideo();
        AppActivity.showRewardedVideo();
        AppActivity.showInterstitialAd();
        AppActivity.showInterstitialAd();
        assertEquals(Arrays.asList("NativeJavaBridge.instance.ShowAdsResult(10)",
                "NativeJavaBridge.instance.ShowAdsResult(-1);",
                "NativeJavaBridge.instance.ShowInterstitiaAdsResult(10)",
                "NativeJavaBridge.instance.ShowInterstitiaAdsResult(-1)"), Game.answers());

        // the next ads were loaded
        AppActivity.showRewardedVideo();
        AppActivity.showInterstitialAd();
        // Answers pile up over the whole test, so the two new ones are read from index 4.
        assertEquals(Arrays.asList("NativeJavaBridge.instance.ShowAdsResult(10)",
                "NativeJavaBridge.instance.ShowInterstitiaAdsResult(10)"), Game.answers().subList(4, 6));
    }

    @Test
    public void interstitialOfAnUnfilledSlotIsNotReady() {
        Game.start();
        ApplovinInterstitialHelper.MAX_INAD_UNIT_ID2 = "";
        // Unlike the rewarded case, this not-ready answer is read with answers(), which only idles
        // the main looper, so it is expected with no timer wait.
        AppActivity.createInterstitialAd(1);
        AppActivity.showInterstitialAd();
        assertEquals(Arrays.asList("NativeJavaBridge.instance.ShowInterstitiaAdsResult(1)"), Game.answers());
    }

    // the only test that shows the banner: once loaded, the helper keeps it loaded
    @Test
    public void bannerRetriesAFailedLoadThreeTimesThenShowsAndHides() {
        // The ID is emptied before start, so the banner's very first load fails.
        ApplovinBannerHelper.MAX_BANNER_UNIT_ID = "";
        Game.start();
        AppActivity.showBannerAd("bottom");
        // Running a minute of main-looper time lets the retry delays pass; four failures are
        // expected, the first load and three retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(4, ShadowLog.getLogsForTag("ApplovinBannerHelper").stream()
                .filter(item -> item.msg.endsWith("onAdLoadFailed")).count());

        // Starting again with the saved ID should give a banner that loads, shows as visible and
        // refreshes by itself; hiding it makes it invisible and turns auto refresh off.
        ApplovinBannerHelper.MAX_BANNER_UNIT_ID = BANNER_UNIT;
        Game.start();
        AppActivity.showBannerAd("bottom");
        Game.idle();
        assertEquals(View.VISIBLE, ApplovinBannerHelper.topAdView.getVisibility());
        assertTrue(ApplovinBannerHelper.topAdView.autoRefresh);

        AppActivity.hideBannerAd();
        Game.idle();
        assertEquals(View.INVISIBLE, ApplovinBannerHelper.topAdView.getVisibility());
        assertFalse(ApplovinBannerHelper.topAdView.autoRefresh);
    }
}
