// Stand-in for Google Play Billing's BillingClientStateListener, under the short names GooglePay calls.
package com.android.billingclient.api;

public interface c_2 {
    void onBillingServiceDisconnected();

    void a(e_2 billingResult);
}
