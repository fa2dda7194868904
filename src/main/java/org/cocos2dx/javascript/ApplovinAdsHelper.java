/*
 * Loads and shows AppLovin MAX rewarded ads and reports outcomes to the script through
 * ShowAdsResult codes: 10 when the reward is earned, -1 when display fails, and 1 when no ad
 * exists or none is ready after one delayed retry. createRewardedAd picks one of three ad unit IDs
 * by slot and starts loading; showRewardedVideo depends on it having run. The ad lives in a static
 * field, so the most recent create call decides which unit is shown, and each hidden or failed ad
 * triggers a preload of the next one.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ApplovinAdsHelper implements MaxRewardedAdListener {
    private static final String TAG = "ApplovinAdsHelper";
    private static ApplovinAdsHelper mInstance;
    public static String MAX_AD_UNIT_ID = "YOUR_MAX_REWARDED_AD_UNIT_ID";
    public static String MAX_AD_UNIT_ID2 = "YOUR_MAX_REWARDED_AD_UNIT_ID";
    public static String MAX_AD_UNIT_ID3 = "YOUR_MAX_REWARDED_AD_UNIT_ID";
    /**
     * Null until createRewardedAd runs; showRewardedVideo checks this to report 1.
     */
    public static MaxRewardedAd rewardedAd=null;
    private int retryAttempt;


    public static ApplovinAdsHelper GetInstance() {
        if(mInstance==null) {
            mInstance = new ApplovinAdsHelper();
        }
        return mInstance;
    }

    public void createRewardedAd(final Activity act,Integer ad_slot) {
        // Slot 1 picks the second ID, slot 2 the third, and any other value (0, 5, -1) the first.
        // A null slot throws when unboxed.
        String ad_unit=MAX_AD_UNIT_ID;
        if(ad_slot==1)
        {
            ad_unit=MAX_AD_UNIT_ID2;
        }
        else if(ad_slot==2)
        {
            ad_unit=MAX_AD_UNIT_ID3;
        }
        Log.e(TAG,"---init createRewardedAd: "+ad_slot+","+ad_unit);

        rewardedAd = MaxRewardedAd.getInstance(ad_unit, act);
        // The listener is set before loading so the load result reaches this object.
        rewardedAd.setListener(this);
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {

        // Reset retry attempt
        String networkName = maxAd.getNetworkName();
        Log.d(TAG,"MaxAd onAdLoaded:" + networkName);
        retryAttempt = 0;
        Log.d(TAG,"----onAdLoaded");
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

        // Rewarded ad failed to load

        retryAttempt++;
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        Log.d(TAG,"----onAdLoadFailed"+error +"!"+adUnitId);
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {
        Log.d(TAG,"----onAdDisplayed");
    }

    @Override
    public void onAdHidden(final MaxAd maxAd)
    {
        // Rewarded ad is hidden. Pre-load the next ad
        rewardedAd.loadAd();
        Log.d(TAG,"----onAdHidden");
    }

    @Override
    public void onAdClicked(final MaxAd maxAd) {
        Log.d(TAG,"----onAdClicked");
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
    {
        // Rewarded ad failed to display; load the next ad

        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowAdsResult("+-1+");");
        rewardedAd.loadAd();
        Log.d(TAG,"----onAdDisplayFailed");
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd maxAd) {
        Log.d(TAG,"----onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd maxAd) {
        Log.d(TAG,"----onRewardedVideoCompleted");
    }

    @Override
    public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
        // Rewarded ad was displayed and user should receive the reward
        Log.d(TAG,"Rewarded ad was displayed and user should receive the reward");
        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowAdsResult(" + 10 + ")");
    }

    public void  showRewardedVideo() {
        // Called before createRewardedAd: reports 1.
        if(rewardedAd==null) {
            // show failed.
            Log.d(TAG,"----rewardedAd is null.");
            AppActivity.CallBackTS("NativeJavaBridge.instance.ShowAdsResult("+1+")");
            return;
        }
        if (rewardedAd.isReady()) {
            // Show rewarded ad
            rewardedAd.showAd();
        } else {
            Log.d(TAG,"----The rewarded ad wasn't ready yet.");
            // A load is started and readiness is checked once 2.5 s later, which either shows the
            // ad or reports 1. An ad that finishes loading after that stays ready for the next
            // call.
            rewardedAd.loadAd();

            // Retry once after a short delay, otherwise report failure
            TimerTask task = new TimerTask() {
                public void run() {
                    Log.d(TAG,"延迟执行"+rewardedAd.isReady());
                    if (rewardedAd.isReady()) {
                        // Show rewarded ad
                        rewardedAd.showAd();
                    }
                    else {
                        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowAdsResult("+1+")");
                    }
                }
            };
            // A new Timer per call; the task runs on that timer's thread, so showAd and CallBackTS
            // are called from there.
            Timer timer = new Timer();
            timer.schedule(task, 2500);


        }
    }
}
