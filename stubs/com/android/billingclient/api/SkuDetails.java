// Stand-in for Google Play Billing's SkuDetails, under the short names GooglePay calls (Play's store
// can't be had here): an item of the store's catalogue.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    public SkuDetails(String sku, String price, long priceAmountMicros, String priceCurrencyCode) {
        this.sku = sku;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public long b() {
        return priceAmountMicros;
    }

    public String c() {
        return priceCurrencyCode;
    }

    public String d() {
        return sku;
    }

    public String e() {
        return price;
    }
}
