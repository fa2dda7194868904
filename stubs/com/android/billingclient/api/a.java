// Stand-in for Google Play Billing's BillingClient, under the short names GooglePay calls (Play's
// store can't be had here; it is not rebuilt). The store's side is shared by every client: a catalogue
// of SKUs that a run's own call fills (list), and what the buyer owns. A billing flow answers unpaid
// (USER_CANCELED) unless a test's own call sets nextFlowAnswer (OK: the buyer pays, or a store error);
// an item owned and not consumed answers ITEM_ALREADY_OWNED. disconnect() drops every connection.
// Answers come on the main thread, as Play's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_ALREADY_OWNED = 7;
    static final int ITEM_NOT_OWNED = 8;

    public static int nextFlowAnswer = USER_CANCELED;

    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static final List<a> connected = new ArrayList<>();
    private static int orders;

    private final j purchasesListener;
    private c_2 stateListener;

    private a(j purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static void list(SkuDetails skuDetails) {
        catalogue.put(skuDetails.d(), skuDetails);
    }

    public static void disconnect() {
        for (a client : connected) {
            post(client.stateListener::onBillingServiceDisconnected);
        }
        connected.clear();
    }

    public static a_2 d(Activity activity) {
        return new a_2();
    }

    public static class a_2 {
        private j purchasesListener;

        public a_2 c(j purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        public a_2 b() {
            return this;
        }

        public a a() {
            return new a(purchasesListener);
        }
    }

    public boolean b() {
        return connected.contains(this);
    }

    public void g(c_2 stateListener) {
        this.stateListener = stateListener;
        connected.add(this);
        post(() -> stateListener.a(new e_2(OK, "connected")));
    }

    public void f(k params, l listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (catalogue.containsKey(sku)) {
                found.add(catalogue.get(sku));
            }
        }
        post(() -> listener.a(new e_2(OK, "found " + found.size()), found));
    }

    public e_2 c(Activity activity, d_2 params) {
        String sku = params.skuDetails.d();
        int answer = nextFlowAnswer;
        nextFlowAnswer = USER_CANCELED;
        for (Purchase purchase : owned.values()) {
            if (purchase.h().contains(sku)) {
                answer = ITEM_ALREADY_OWNED;
            }
        }
        List<Purchase> purchases = null;
        if (answer == OK) {
            orders++;
            Purchase purchase = new Purchase(activity.getPackageName(), sku, "token-" + sku + "-" + orders,
                    "GPA.0000-" + orders, System.currentTimeMillis());
            owned.put(purchase.f(), purchase);
            purchases = Collections.singletonList(purchase);
        }
        e_2 result = new e_2(answer, "billing flow answered " + answer);
        List<Purchase> bought = purchases;
        post(() -> purchasesListener.a(result, bought));
        return new e_2(OK, "billing flow launched");
    }

    public void a(f_2 params, g listener) {
        int code = owned.remove(params.purchaseToken) != null ? OK : ITEM_NOT_OWNED;
        post(() -> listener.a(new e_2(code, "consume answered " + code), params.purchaseToken));
    }

    public Purchase.a e(String skuType) {
        return new Purchase.a(new e_2(OK, "owned " + owned.size()), new ArrayList<>(owned.values()));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
