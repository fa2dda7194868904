/*
 * Loads and shows AppLovin MAX interstitial ads and reports outcomes to the script through
 * ShowInterstitiaAdsResult codes: 10 once a shown ad is closed, -1 when display fails, and 1 when
 * no ad is ready. createInterstitialAd picks one of three ad unit IDs by slot, builds a new ad in
 * the static field and starts loading. showInterstitialAd reads that field directly, so
 * createInterstitialAd has to run first. After a close or a display failure the next ad is loaded
 * at once.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class ApplovinInterstitialHelper implements MaxAdListener {
    private static final String TAG = "ApplovinInterstitialHelper";
    private static ApplovinInterstitialHelper mInstance;
    public static String MAX_INAD_UNIT_ID = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";
    public static String MAX_INAD_UNIT_ID2 = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";
    public static String MAX_INAD_UNIT_ID3 = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";
    public static MaxInterstitialAd interstitialAd=null;
    private int retryAttempt;


    public static ApplovinInterstitialHelper GetInstance() {
        if(mInstance==null) {
            mInstance = new ApplovinInterstitialHelper();
        }
        return mInstance;
    }

    public void createInterstitialAd(final Activity act, Integer ad_slot) {
        String ad_unit=MAX_INAD_UNIT_ID;
        // Slot 1 picks the second ID, slot 2 the third, and any other value the first; a null slot
        // throws when unboxed.
        if(ad_slot==1)
        {
            ad_unit=MAX_INAD_UNIT_ID2;
        }
        else if(ad_slot==2)
        {
            ad_unit=MAX_INAD_UNIT_ID3;
        }
        Log.e(TAG,"---init createInterstitialAd: "+ad_slot+","+ad_unit);

        // Each call builds a fresh ad object and replaces the previous one in the shared field.
        interstitialAd = new MaxInterstitialAd(ad_unit, act);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {

        // Reset retry attempt
        String networkName = maxAd.getNetworkName();
        Log.e(TAG,"MaxAd onAdLoaded:" + networkName);
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

        // Interstitial ad failed to load

        retryAttempt++;
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(final MaxAd maxAd)
    {
        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd();
        // The next ad starts loading before 10 is reported, so it may be ready by the next show
        // request.
        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowInterstitiaAdsResult("+10+")");

    }

    @Override
    public void onAdClicked(final MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
    {
        // Interstitial ad failed to display; load the next ad
        interstitialAd.loadAd();
        Log.e(TAG,"inADisplayFailed");
        // Reports -1 after a reload has already been started.
        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowInterstitiaAdsResult("+-1+")");
    }

    public void  showInterstitialAd() {


        Log.e(TAG,"showInterstitialAd+"+interstitialAd.isReady());
        if (interstitialAd.isReady()) {
            // Show interstitial ad
            interstitialAd.showAd();
        } else {
            Log.e(TAG,"The Interstitial ad wasn't ready yet.");
            // Unlike the rewarded helper, there is no delayed retry: 1 is reported at once and
            // loading starts for a later request.
            AppActivity.CallBackTS("NativeJavaBridge.instance.ShowInterstitiaAdsResult("+1+")");
            interstitialAd.loadAd();
        }
    }
}
