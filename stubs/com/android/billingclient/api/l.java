// Stand-in for Google Play Billing's SkuDetailsResponseListener, under the short names GooglePay calls.
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void a(e_2 billingResult, List<SkuDetails> skuDetailsList);
}
