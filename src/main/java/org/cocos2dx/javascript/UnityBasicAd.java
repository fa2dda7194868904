/*
 * Initializes Unity Ads with a game id and keeps one interstitial placement loaded, so that
 * showUnityBasicAds can play it when JS asks. The load and show listeners share isReady and
 * retryAttempt. A successful load sets isReady, starting a show clears it, and every show outcome
 * except the start triggers a new load. Results go back to JS as ShowInterstitiaAdsResult codes.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.concurrent.TimeUnit;

public class UnityBasicAd implements IUnityAdsInitializationListener {

    private static volatile UnityBasicAd INSTANCE;
    private Application app;
    /**
     * Placement id used for both load and show.
     */
    final String basicId = "Interstitial_Android";
    static final String TAG = "InitializationComplete";


    /**
     * Count of consecutive load failures; reset to 0 on any successful load.
     */
    private int retryAttempt;

    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;

    private Activity mActivity;
    /**
     * True only between a successful load and the next show start, click or completion.
     */
    private Boolean isReady = false;

    private UnityBasicAd(Application _app)
    {
        app = _app;
    }
    /**
     * Double-checked locking singleton; _app is kept from the first call only.
     */
    public static UnityBasicAd getInstance(Application _app) {
        if (INSTANCE == null) {
            synchronized (UnityBasicAd.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UnityBasicAd(_app);
                }
            }
        }
        return INSTANCE;
    }


    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            Log.e(TAG, "Unity Ads success to load ad for "+placementId);
            isReady = true;
            retryAttempt = 0;
        }
        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e(TAG, "Unity Ads failed to load ad for "+ placementId +" with error: ["+error+"] " + message);
            // retry a few times with exponential backoff
            if(retryAttempt < 3) {
                // Backoff is 2^min(6, retryAttempt) seconds; attempts 0, 1 and 2 wait 1 s, 2 s and
                // 4 s, so the cap of 6 is never reached under the retryAttempt < 3 check.
                long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DisplayInterstitialAd();
                    }
                }, delay);
            }
            // Keeps counting past 3, so retries stay stopped until a load succeeds or another path
            // calls DisplayInterstitialAd.
            retryAttempt++;
        }
    };

    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e(TAG, "Unity Ads failed to show ad for " + placementId +" with error: ["+error+"] "+ message);
            // Reports -1 to JS, then reloads so a later show has an ad.
            AppActivity.CallBackTS("NativeJavaBridge.instance.ShowInterstitiaAdsResult(-1);");
            DisplayInterstitialAd();
        }
        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v(TAG, "onUnityAdsShowStart: " + placementId );
            isReady = false;
        }
        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v(TAG, "onUnityAdsShowClick: " + placementId );
            isReady = false;
            DisplayInterstitialAd();
        }
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            isReady = false;
            DisplayInterstitialAd();
            Log.v(TAG, "onUnityAdsShowComplete: " + placementId);
            // Completion reports 20 to JS after a reload has already been requested.
            AppActivity.CallBackTS("NativeJavaBridge.instance.ShowInterstitiaAdsResult(20)");
        }
    };

    public void DisplayInterstitialAd(){
        UnityAds.load(basicId, loadListener);
    }

    public void initialUnity(Activity activity)
    {
        mActivity = activity;
        // Skips initialization when the SDK is already initialized, so repeated calls only update
        // mActivity.
        if (!UnityAds.isInitialized()){
            UnityAds.initialize(mActivity,unityGameID,testMode,this);
        }
    }

    @Override
    public void onInitializationComplete() {
        // First load, started once initialization succeeds; failure only logs, so nothing is ever
        // loaded.
        DisplayInterstitialAd();
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e(TAG, "Unity Ads initialization failed with error: ["+error+"] " + message);
    }

    public void showUnityBasicAds()
    {
        // When nothing is loaded, starts a load and reports 1 to JS at once instead of showing.
        if(!isReady)
        {
            DisplayInterstitialAd();
            AppActivity.CallBackTS("NativeJavaBridge.instance.ShowInterstitiaAdsResult(1)");
        }
        else {
            UnityAds.show(mActivity, basicId, showListener);
        }
    }
}
