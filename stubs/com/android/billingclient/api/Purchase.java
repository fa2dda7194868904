// Stand-in for Google Play Billing's Purchase, under the short names GooglePay calls (Play's store
// can't be had here): a purchase the store made, and (Purchase.a) the result of listing them.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String packageName;
    private final String sku;
    private final String purchaseToken;
    private final String orderId;
    private final long purchaseTime;

    Purchase(String packageName, String sku, String purchaseToken, String orderId, long purchaseTime) {
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
    }

    public String a() {
        return orderId;
    }

    public String c() {
        return packageName;
    }

    // 1 = PURCHASED
    public int d() {
        return 1;
    }

    public long e() {
        return purchaseTime;
    }

    public String f() {
        return purchaseToken;
    }

    public List<String> h() {
        return Collections.singletonList(sku);
    }

    public static class a {
        private final e_2 billingResult;
        private final List<Purchase> purchases;

        a(e_2 billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public e_2 a() {
            return billingResult;
        }

        public List<Purchase> b() {
            return purchases;
        }
    }
}
