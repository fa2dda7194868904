// Stand-in for AppLovin MAX's error (the ad service is not rebuilt here): it says what went wrong.
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxError: " + message;
    }
}
