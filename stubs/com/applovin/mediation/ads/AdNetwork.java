// Part of the AppLovin MAX stand-in (the ad service is not rebuilt here): the ad network, with no
// network. It fills any ad unit but an empty one, and answers on the main thread as MAX does.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

final class AdNetwork {
    static final MaxAd AD = () -> "AppLovin stand-in";

    static void load(String adUnitId, MaxAdListener listener, Runnable onLoaded) {
        post(() -> {
            if (adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError("no ad unit id"));
            } else {
                onLoaded.run();
                listener.onAdLoaded(AD);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
