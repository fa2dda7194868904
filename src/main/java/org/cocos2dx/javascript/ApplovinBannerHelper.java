/*
 * Runs a single AppLovin MAX banner for the game activity. initial stores the activity and builds
 * the banner view, which gets a listener and is added to the activity's content view. showBannerAd
 * and hideBannerAd set the shared isShow flag, and onAdLoaded reads it, so a show or hide made
 * while a load is still running takes effect when the ad arrives. Failed loads and displays share
 * one retry counter. View changes are posted with runOnUiThread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.util.concurrent.TimeUnit;

public class ApplovinBannerHelper {
    private static final String TAG = "ApplovinBannerHelper";
    /**
     * Created on the first GetInstance call and reused for every later call.
     */
    private static ApplovinBannerHelper mInstance;
    /**
     * Static view that stays null until createBannerAd runs. Both show and hide fall back to
     * creating it when it is null.
     */
    static MaxAdView topAdView;
    static String MAX_BANNER_UNIT_ID =   "YOUR_MAX_BANNER_AD_UNIT_ID";

    private Activity mActivity;
    /**
     * Counts load and display failures together. It is reset to 0 only in onAdLoaded, and no retry
     * is scheduled once it reaches 3.
     */
    private int retryAttempt;
    /**
     * The visibility the caller asked for last. onAdLoaded applies it, so a late load cannot undo
     * a hide.
     */
    private boolean isShow=false;
    /**
     * Set true on the first successful load and never cleared. After that, showBannerAd only makes
     * the banner visible and never reloads it.
     */
    private boolean isLoaded=false;


    public static ApplovinBannerHelper GetInstance() {
        if(mInstance==null) {
            mInstance = new ApplovinBannerHelper();
        }
        return mInstance;
    }

    public void createBannerAd() {
        // Needs mActivity, so initial must have run first. Creating the view does not start a
        // load; loadAd is called only from loadBannerAd.
        topAdView = new MaxAdView(  MAX_BANNER_UNIT_ID, mActivity );
        topAdView.setListener( new MaxAdViewAdListener()
        {
            @Override
            public void onAdExpanded(final MaxAd ad)
            {
                Log.d(TAG, " BANNER"+" onAdExpanded");
            }

            @Override
            public void onAdCollapsed(final MaxAd ad)
            {
                Log.d(TAG, " BANNER"+" onAdCollapsed");
            }

            @Override
            public void onAdLoaded(final MaxAd ad)
            {
                Log.d(TAG, " BANNER"+" onAdLoaded");
                retryAttempt = 0;
                isLoaded=true;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With isShow false, for example after hideBannerAd during a pending load,
                        // the loaded banner stays invisible and does not auto-refresh.
                        if (isShow==false){
                            topAdView.setVisibility(View.INVISIBLE);
                            topAdView.stopAutoRefresh();
                        }else{
                            topAdView.setVisibility(View.VISIBLE);
                            topAdView.startAutoRefresh();
                        }
                    }
                });
            }

            @Override
            public void onAdDisplayed(final MaxAd ad)
            {
                Log.d(TAG, " BANNER"+" onAdDisplayed");
            }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                Log.d(TAG, " BANNER"+" onAdHidden");
            }

            @Override
            public void onAdClicked(final MaxAd ad)
            {
                Log.d(TAG, " BANNER"+" onAdClicked");
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError errorCode )
            {
                // Banner ad failed to load. Retry in 2 seconds, up to 3 times.
                Log.d(TAG, " BANNER"+" onAdLoadFailed");
                // The counter is incremented even when no retry is scheduled. Failures at counts
                // 0, 1 and 2 each schedule one reload, and the failure at count 3 only raises the
                // counter to 4.
                if (retryAttempt<3) {
                    // A Handler built with no arguments uses the calling thread's Looper, so the
                    // delayed reload runs on that thread. loadBannerAd then posts the actual
                    // loadAd call to the UI thread.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            loadBannerAd();
                        }
                    }, 2000);
                }
                retryAttempt++;
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError errorCode )
            {
                Log.d(TAG, " BANNER"+" onAdDisplayFailed");
                if (retryAttempt<3) {
                    // The delay doubles with each attempt: counts 0, 1 and 2 give 1, 2 and 4
                    // seconds. The cap at 6 (64 seconds) is never reached, because retries stop at
                    // 3.
                    long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            loadBannerAd();
                        }
                    }, delayMillis );
                }
                retryAttempt++;
            }
        } );

        topAdView.setGravity(Gravity.BOTTOM);
        // The content view comes from AppActivity.appActivity, not mActivity, so that static must
        // already be set.
        final ViewGroup contentView = AppActivity.appActivity.findViewById(android.R.id.content);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is attached here on the UI thread, after its listener has been set.
                contentView.addView(topAdView);
            }
        });
    }



    void hideBannerAd() {
        // isShow is cleared before anything else so that an ad still loading is hidden when it
        // arrives.
        isShow=false;
        if (topAdView != null){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topAdView.setVisibility(View.INVISIBLE);
                    topAdView.stopAutoRefresh();
                }
            });
        }
        else {
            // If no view exists yet, it is only created here, still hidden, with no load started.
            this.createBannerAd();
        }
    }



    /**
     * Must be called before any other method, because every other path dereferences mActivity.
     */
    public void initial(Activity activity) {
        mActivity=activity;
        this.createBannerAd();
    }

    void loadBannerAd() {
        // Does nothing if the view has not been created yet. The loadAd call is posted to the UI
        // thread, as the MAX view requires.
        if(topAdView!=null){

            Log.d(TAG, " BANNER"+" loadBannerAd");

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, " BANNER"+" loadBannerAd");
                    topAdView.loadAd();

                }
            });
        }

    }

    void showBannerAd(String style) {
        // isShow is set first so that if a load is needed, onAdLoaded will make the banner visible
        // when it finishes.
        isShow=true;
        Log.d(TAG, " BANNER"+" loadBannerAd"+isLoaded+","+isShow);
        if (topAdView != null) {
            if(isLoaded==true)
            {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topAdView.setVisibility(View.VISIBLE);
                        topAdView.startAutoRefresh();
                    }
                });
            }
            else
            {
                this.loadBannerAd();
            }

        }
        else {
            // When there is no view, it is only created here and no load starts. A later
            // showBannerAd call is what triggers loadBannerAd.
            this.createBannerAd();
        }
    }


}
