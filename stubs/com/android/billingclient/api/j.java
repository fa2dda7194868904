// Stand-in for Google Play Billing's PurchasesUpdatedListener, under the short names GooglePay calls.
package com.android.billingclient.api;

import java.util.List;

public interface j {
    void a(e_2 billingResult, List<Purchase> purchases);
}
