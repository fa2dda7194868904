// Stand-in for AppLovin MAX's reward (the ad service is not rebuilt here): the helpers read nothing of it.
package com.applovin.mediation;

public interface MaxReward {
}
