// Stand-in for Google Play Billing's ConsumeParams and its builder, under the short names GooglePay calls.
package com.android.billingclient.api;

public class f_2 {
    final String purchaseToken;

    private f_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static a b() {
        return new a();
    }

    public static class a {
        private String purchaseToken;

        public a b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public f_2 a() {
            return new f_2(purchaseToken);
        }
    }
}
