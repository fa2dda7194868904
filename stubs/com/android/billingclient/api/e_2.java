// Stand-in for Google Play Billing's BillingResult, under the short names GooglePay calls:
// a() the debug message, b() the response code.
package com.android.billingclient.api;

public class e_2 {
    private final int responseCode;
    private final String debugMessage;

    e_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public String a() {
        return debugMessage;
    }

    public int b() {
        return responseCode;
    }
}
