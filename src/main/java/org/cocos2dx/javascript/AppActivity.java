/*
 * Main Android activity of the game. It stores itself in a static field at creation, and onCreate
 * sets up the payment, ad and voice helpers. The static methods are the entry points the game's
 * scripts reach, and each forwards to a singleton helper through that stored activity or its
 * Application. CallBackTS carries answers back by evaluating script text on the engine's GL
 * thread. Every static method reads appActivity, so none of them may run before onCreate has
 * stored it.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";
    /**
     * Null until the first onCreate; each later onCreate overwrites it with the newest activity,
     * which every static method then uses.
     */
    public static AppActivity appActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the helpers below are set up, so the static entry points work as soon as
        // setup has run.
        appActivity = this;
        GooglePay.getInstance(getApplication()).init(this);
        ApplovinBannerHelper.GetInstance().initial(this);
        // Slot 0 of the rewarded and interstitial ads is created at start; scripts create other
        // slots through createRewardedAd and createInterstitialAd.
        ApplovinAdsHelper.GetInstance().createRewardedAd(this, 0);
        ApplovinInterstitialHelper.GetInstance().createInterstitialAd(this, 0);
        UnityAd.getInstance(getApplication()).initialUnity(this);
        UnityBasicAd.getInstance(getApplication()).initialUnity(this);
    }

    // answers the game's scripts: the script runs on the engine's GL thread
    public static void CallBackTS(final String script) {
        // Returns before the script has run, and the caller gets no result back.
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Only writes the purchase details to the Android log under TAG; nothing else is recorded.
     */
    public void logPurchasedEvent(int numItems, String contentType, String contentId, String currency, long price) {
        Log.i(TAG, "purchased: numItems=" + numItems + " contentType=" + contentType + " contentId=" + contentId
                + " currency=" + currency + " price=" + price);
    }

    // the game's scripts call these through jsb.reflection.callStaticMethod
    public static void createRewardedAd(int slot) {
        ApplovinAdsHelper.GetInstance().createRewardedAd(appActivity, slot);
    }

    public static void showRewardedVideo() {
        ApplovinAdsHelper.GetInstance().showRewardedVideo();
    }

    public static void createInterstitialAd(int slot) {
        ApplovinInterstitialHelper.GetInstance().createInterstitialAd(appActivity, slot);
    }

    public static void showInterstitialAd() {
        ApplovinInterstitialHelper.GetInstance().showInterstitialAd();
    }

    public static void showBannerAd(String style) {
        ApplovinBannerHelper.GetInstance().showBannerAd(style);
    }

    public static void hideBannerAd() {
        ApplovinBannerHelper.GetInstance().hideBannerAd();
    }

    public static void showUnityAds() {
        // The Unity and GooglePay helpers are reached through the Application, while the
        // AgoraManager calls below pass the activity itself.
        UnityAd.getInstance(appActivity.getApplication()).showUnityAds();
    }

    public static void showUnityBasicAds() {
        UnityBasicAd.getInstance(appActivity.getApplication()).showUnityBasicAds();
    }

    public static void BuyGood(String sku) {
        GooglePay.getInstance(appActivity.getApplication()).BuyGood(sku);
    }

    public static void consume(String purchaseToken) {
        GooglePay.getInstance(appActivity.getApplication()).consume(purchaseToken);
    }

    public static void CheckGoogleIsConnected() {
        GooglePay.getInstance(appActivity.getApplication()).CheckGoogleIsConnected();
    }

    public static void queryNonConsumedPurchase() {
        GooglePay.getInstance(appActivity.getApplication()).queryNonConsumedPurchase();
    }

    public static void initializeAndJoinChannel(String appId, String token, String channelName, int uid) {
        AgoraManager.GetInstance(appActivity).initializeAndJoinChannel(appId, token, channelName, uid);
    }

    public static void destroyAndLeaveChannel() {
        AgoraManager.GetInstance(appActivity).destroyAndLeaveChannel();
    }

    public static void ResetToken(String token) {
        AgoraManager.GetInstance(appActivity).ResetToken(token);
    }

    public static void setAllVolume(int vol) {
        AgoraManager.GetInstance(appActivity).setAllVolume(vol);
    }

    public static void setMyVolume(int vol) {
        AgoraManager.GetInstance(appActivity).setMyVolume(vol);
    }

    public static void setOtherVolume(int uid, int vol) {
        AgoraManager.GetInstance(appActivity).setOtherVolume(uid, vol);
    }
}
