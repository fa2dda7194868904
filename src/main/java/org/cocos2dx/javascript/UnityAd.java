/*
 * Wraps the Unity Ads SDK to serve one rewarded placement to the JavaScript side through a single
 * shared instance. initialUnity stores the activity, starts the SDK if needed and requests a load;
 * a successful load sets isReady, and a failed load schedules another load after a growing delay.
 * showUnityAds shows the ad once isReady is set, and otherwise requests a load and checks again
 * after a pause. Results go back through AppActivity.CallBackTS as ShowAdsResult codes: 20 for a
 * finished view, -1 for a failed or unfinished view, and 1 when no ad loaded in time.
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

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class UnityAd implements IUnityAdsInitializationListener {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile UnityAd INSTANCE;
    private Application app;
    final String basicId = "Rewarded_Android";
    static final String TAG = "unity Rewarded";

    /**
     * Counts load failures in a row; it is reset by a successful load and by initialUnity.
     */
    private int retryAttempt;

    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;

    private Activity mActivity;
    /**
     * Set only by a successful load, and cleared when a show starts, is clicked or completes, so
     * each load serves at most one show.
     */
    private Boolean isReady = false;

    private UnityAd(Application _app)
    {
        app = _app;
    }
    /**
     * Only the first call's Application is kept; arguments to later calls are ignored.
     */
    public static UnityAd getInstance(Application _app) {
        if (INSTANCE == null) {
            synchronized (UnityAd.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UnityAd(_app);
                }
            }
        }
        return INSTANCE;
    }

    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            isReady = true;
            retryAttempt = 0;
            Log.e(TAG, "Unity Ads loaded to load ad for "+placementId);
        }
        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e(TAG, "Unity Ads failed to load ad for "+ placementId+" with error: ["+error+"] " + message);
            retryAttempt++;
            // exponential backoff, capped at 64 seconds
            long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayRewardedAd();
                }
            }, delay);

        }
    };

    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e(TAG, "Unity Ads failed to show ad for " + placementId +" with error: ["+error+"] "+ message);
            // Reports the failure, then requests a fresh load so a later show can succeed.
            AppActivity.CallBackTS("NativeJavaBridge.instance.ShowAdsResult(-1);");
            DisplayRewardedAd();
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
            DisplayRewardedAd();
        }
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            // The next ad is requested before the result is reported; any state other than
            // COMPLETED, such as a skip, counts as -1.
            isReady = false;
            DisplayRewardedAd();
            Log.v(TAG, "onUnityAdsShowComplete: " + placementId);
            if(state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)){
                AppActivity.CallBackTS("NativeJavaBridge.instance.ShowAdsResult(20);");
            }
            else {
                AppActivity.CallBackTS("NativeJavaBridge.instance.ShowAdsResult(-1);");
            }
        }
    };

    public void DisplayRewardedAd(){
        UnityAds.load(basicId, loadListener);
    }

    /**
     * Must run before showUnityAds, which shows on mActivity. A load is requested even while
     * initialization is still pending, and again once onInitializationComplete fires.
     */
    public void initialUnity(Activity activity)
    {
        mActivity = activity;
        if (!UnityAds.isInitialized()){
            UnityAds.initialize(mActivity,unityGameID,testMode,this);
        }

        retryAttempt = 0;
        DisplayRewardedAd();
    }

    @Override
    public void onInitializationComplete() {

        DisplayRewardedAd();
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e(TAG, "Unity Ads initialization failed with error: ["+error+"] " + message);
    }

    public void showUnityAds()
    {
        if(!isReady)
        {
            DisplayRewardedAd();
            // give the ad a moment to load before reporting failure
            TimerTask task = new TimerTask() {
                public void run() {
                    Log.d(TAG, "延迟执行" + isReady);
                    if(isReady)
                    {
                        UnityAds.show(mActivity, basicId, showListener);
                    }
                    else {
                        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowAdsResult(1)");
                    }

                }
            };
            Timer timer = new Timer();
            // A new one-shot Timer is made on each call that finds no ad ready, and the check runs
            // once after 2500 ms on that timer's thread.
            timer.schedule(task, 2500);
        }
        else {
            UnityAds.show(mActivity, basicId, showListener);
        }
    }
}
