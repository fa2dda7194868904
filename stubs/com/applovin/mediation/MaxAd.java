// Stand-in for AppLovin MAX's ad (the ad service is not rebuilt here): only what the helpers call.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();
}
