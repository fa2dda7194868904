// Stand-in for AppLovin MAX's interstitial ad (the ad service is not rebuilt here): a loaded ad shows
// at once (displayed, then hidden); showing one that is no longer loaded fails to display.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.load(adUnitId, listener, () -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        AdNetwork.post(() -> {
            if (!ready) {
                listener.onAdDisplayFailed(AdNetwork.AD, new MaxError("the ad is not loaded"));
                return;
            }
            ready = false;
            listener.onAdDisplayed(AdNetwork.AD);
            played(AdNetwork.AD);
            listener.onAdHidden(AdNetwork.AD);
        });
    }

    void played(MaxAd ad) {
    }
}
