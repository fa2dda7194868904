// Stand-in for Google Play Billing's SkuDetailsParams and its builder, under the short names GooglePay calls.
package com.android.billingclient.api;

import java.util.List;

public class k {
    final List<String> skus;

    private k(List<String> skus) {
        this.skus = skus;
    }

    public static a c() {
        return new a();
    }

    public static class a {
        private List<String> skus;

        public a b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a c(String skuType) {
            return this;
        }

        public k a() {
            return new k(skus);
        }
    }
}
