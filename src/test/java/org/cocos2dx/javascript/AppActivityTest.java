/*
 * Checks that starting the app sets AppActivity.appActivity to the new activity and attaches the
 * banner view directly to the content layout. It also checks that an interstitial shown right
 * after start sends the script result 10.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsWithEveryHelperGoingAndAnswersTheScript() {
        AppActivity activity = Game.start();

        assertSame(activity, AppActivity.appActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, ApplovinBannerHelper.topAdView.getParent());

        AppActivity.showInterstitialAd();
        assertEquals(Arrays.asList("NativeJavaBridge.instance.ShowInterstitiaAdsResult(10)"), Game.answers());
    }
}
