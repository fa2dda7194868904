/*
 * Connects the JS game layer to the Android billing client for in-app purchases and reports every
 * outcome back through AppActivity.CallBackTS script strings. init must run first, because it
 * builds billingClient with purchasesUpdatedListener and starts the connection, and every other
 * method dereferences that client. BuyGood looks up details for one sku and launches the purchase
 * flow on the stored activity. The flow's result then arrives in purchasesUpdatedListener, which
 * either turns the result code into a BuyGoodFail value or sends each purchase as JSON to
 * BuyGoogleGoodSucc. consume takes a purchase token back from JS, and queryNonConsumedPurchase
 * resends purchases that are already held.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePay {

    public static String TAG = "============GooglePay============";
    /**
     * Written by each BuyGood call and compared inside its details callback, so only the entry
     * with this exact sku launches a flow.
     */
    private String mSku;
    private static volatile GooglePay INSTANCE;
    /**
     * Set by init and passed to the flow launch in BuyGood.
     */
    private Activity MainActivity;
    private Application app;
    /**
     * Null until init runs; the public methods call b() on it without a null check.
     */
    private com.android.billingclient.api.a billingClient;
    /**
     * Details of the last sku a flow was launched for; nothing clears it, so later purchase
     * results log the price of that most recent sku.
     */
    private SkuDetails m_skuDetails;

    private GooglePay(Application _app)
    {
        app = _app;
    }

    /**
     * Double-checked locking over the volatile INSTANCE field; _app is stored only on the first
     * call, and the arguments of later calls are ignored.
     */
    public static GooglePay getInstance(Application _app) {
        if (INSTANCE == null) {
            synchronized (GooglePay.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GooglePay(_app);
                }
            }
        }
        return INSTANCE;
    }

    public void CheckGoogleIsConnected()
    {
        // Reconnects only when b() reports false; when it reports true this does nothing.
        if(!billingClient.b())
        {
            restartGoogleConnection();
        }
    }

    /**
     * Sends no JS callback for the consume result itself, only log lines; the single JS report
     * here is BuyGoodFail(-1) when the client check fails.
     */
    public void consume(String pPurchaseToken)
    {
        if(billingClient.b())
        {
            // Kept in a field so the asynchronous callback below can log it.
            mPurchaseToken = pPurchaseToken;
            //consume 消耗商品的时候需要上面查询时返回的PurchaseToken
            f_2.a builder = f_2.b();
            builder.b(pPurchaseToken);
            f_2 consumeParams = builder.a();
            billingClient.a(consumeParams, new g() {
                @Override
                public void a(e_2 billingResult, String purchaseToken) {
                    Log.e(TAG, "onConsumeResponse code = " + billingResult.b() + " ,  msg = "
                            + billingResult.a() + " , purchaseToken = " + mPurchaseToken);
                    Log.d(TAG, "onConsumeResponse: " + purchaseToken);
                    // Only code 0 logs success; any other code is logged above and otherwise
                    // ignored.
                    if (billingResult.b() == 0) {
                        Log.d(TAG, "consume  success ");
                    }
                }
            });
        }
        else
        {
            AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-1);");
        }
    }

    /**
     * Purchase starts in two asynchronous steps: a details query here, then the flow launch, whose
     * outcome is delivered to purchasesUpdatedListener rather than to this method.
     */
    public void BuyGood(String sku)
    {
        if(billingClient.b())
        {
            mSku = sku;
            // The query carries a one-element sku list with type "inapp".
            List<String> skuList = new ArrayList<>();
            skuList.add(mSku);
            k.a queryBuilder = k.c();
            queryBuilder.b(skuList);
            queryBuilder.c("inapp");

            billingClient.f(queryBuilder.a(), new l() {
                @Override
                public void a(e_2 billingResult, List<SkuDetails> list) {
                    // A non-zero code or a null list both report BuyGoodFail(-1).
                    if(billingResult.b() == 0 && list != null) {
                        for (SkuDetails skuDetails : list) {
                            String sku = skuDetails.d();
                            if (mSku.equals(sku)) {
                                Log.d(TAG, "onSkuDetailsResponse: sku can buy");
                                Log.d(TAG, skuDetails.toString());
                                // Saved before the flow launches so the purchases listener can log
                                // this item's price on success.
                                m_skuDetails = skuDetails;
                                d_2.a flowBuilder = d_2.b();
                                flowBuilder.b(skuDetails);
                                d_2 flowParams = flowBuilder.a();
                                billingClient.c(MainActivity, flowParams);
                            }
                        }
                    }
                    else
                    {
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-1);");
                    }
                }
            });
        }
        else
        {
            AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-1);");
        }
    }

    /**
     * Written only by consume and read only in its callback's log line.
     */
    private String mPurchaseToken;

    /**
     * Registered with the client in init, so results of every launched flow arrive here.
     */
    private j purchasesUpdatedListener = new j() {
        /*
         - 商品购买失败也会进入这个监听方法，根据返回码回调失败原因
         */
        @Override
        public void a(e_2 billingResult, List<Purchase> purchases) {
            String msg = billingResult.a();
            Log.d(TAG, "--》" + msg);
            // A null or empty list takes the failure mapping. For example, code 1 sends
            // BuyGoodFail(-2); codes -1 and -3 send -1; codes -2, 2, 3 and 8 send -3; codes 4, 5
            // and 6 send -4; any code not listed, including 0, sends nothing.
            if(purchases == null || purchases.size() <= 0) {
                switch (billingResult.b()) {
                    case 1:
                        Log.d(TAG, "取消");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-2);");
                        break;
                    case -3:
                    case -1: {
                        //购买环节中的连接异常
                        if(billingResult.b() == -3)
                        {
                            Log.d(TAG, "服务连接超时");
                        }
                        else {
                            Log.d(TAG, "服务未连接");
                        }
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-1);");
                    }
                    break;
                    case -2: {
                        Log.d(TAG, "功能不支持");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-3);");
                    } break;
                    case 3:
                    case 2: {
                        //服务不可用、购买不可用
                        if(billingResult.b() == 2) {
                            Log.d(TAG, "服务不可用");
                        }
                        else {
                            Log.d(TAG, "购买不可用");
                        }
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-3);");
                    } break;
                    case 4:
                    case 6:
                    case 5: {
                        if(billingResult.b() == 4)
                        {
                            Log.d(TAG, "商品不存在");
                        }
                        else if(billingResult.b() ==6)
                        {
                            Log.d(TAG, "错误");
                        }
                        else {
                            Log.d(TAG, "提供给 API 的无效参数");
                        }
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-4);");
                    } break;
                    case 7: {
                        //商品已被拥有，查询未消耗的商品
                        Log.d(TAG, "未消耗掉");
                        // Code 7 sends no failure and instead resends the held purchases as
                        // successes through queryNonConsumedPurchase.
                        queryNonConsumedPurchase();
                    } break;
                    case 8: {
                        Log.d(TAG, "不可购买");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-3);");
                    } break;
                    default:
                        break;
                }
                // Returning here keeps the empty-list case out of the success loop below.
                return;
            }

            // 0 = OK
            if (billingResult.b() == 0) {
                for (Purchase purchase : purchases) {
                    Log.d(TAG, "packageName" + "->" + purchase.c());
                    // The product id is the first element of purchase.h(), so each purchase
                    // reports a single product.
                    Log.d(TAG, "productId" + "->" + purchase.h().get(0));
                    Log.d(TAG, "productToken" + "->" + purchase.f());
                    Log.d(TAG, "googleOrderId" + "->" + purchase.a());
                    Log.d(TAG, "purchaseTime" + "->" + purchase.e());
                    JSONObject pJson = new JSONObject();
                    try {
                        pJson.put("packageName",purchase.c());
                        pJson.put("productId",purchase.h().get(0));
                        pJson.put("productToken",purchase.f());
                        pJson.put("googleOrderId",purchase.a());
                        pJson.put("purchaseTime",purchase.e());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 1 = PURCHASED, 0 = UNSPECIFIED_STATE
                    if(purchase.d() == 1 || purchase.d() == 0) {
                        // 账单信息交给 JS 层处理
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoogleGoodSucc(" + pJson.toString() + ");");

                        // Skipped when no flow has gone through BuyGood in this process, for
                        // example for purchases that arrive without one.
                        if(m_skuDetails != null) {
                            String strPrice = m_skuDetails.e();
                            String strPriceCurrencyCode = m_skuDetails.c();
                            long nPrice = m_skuDetails.b();
                            // strPrice is passed twice, followed by the currency code and the
                            // numeric value from b(), with a leading constant of 1.
                            AppActivity.appActivity.logPurchasedEvent(1,strPrice,strPrice, strPriceCurrencyCode, nPrice);
                        }
                    }
                }
            }
        }
    };

    /**
     * Must be called before any other method, since it builds the client; each call replaces
     * billingClient with a new one bound to the given activity.
     */
    public  com.android.billingclient.api.a init(Activity activity) {
        MainActivity = activity;
        com.android.billingclient.api.a.a_2 builder = com.android.billingclient.api.a.d(MainActivity);
        builder.c( purchasesUpdatedListener);
        builder.b();
        billingClient = builder.a();
        // The connection callbacks do nothing: the setup result's b() is read but unused, and a
        // disconnect is not reported.
        if(!billingClient.b())
        {
            Log.d(TAG, "BillingClient: Start connection...");
            // 连接到 Google Play
            billingClient.g(new c_2() {
                @Override
                public void onBillingServiceDisconnected() {
                }

                @Override
                public void a(e_2 billingResult) {
                    billingResult.b();
                }
            });
        }
        return billingClient;
    }

    /**
     * Reads the held purchases synchronously through e("inapp") and sends each one to
     * BuyGoogleGoodSucc with the same five JSON fields as the listener, but logs no price event;
     * nothing is sent if the client check fails, the list is empty, or the code is not 0.
     */
    public void queryNonConsumedPurchase()
    {
        Log.d(TAG, "queryNonConsumedPurchase");
        if(billingClient.b())
        {
            Purchase.a purchasesResult = billingClient.e("inapp");
            e_2 billingResult = purchasesResult.a();
            List<Purchase> purchasesList =  purchasesResult.b();
            if(purchasesList != null &&purchasesList.size() > 0) {
                if (billingResult.b() == 0) {
                    Log.d(TAG, "查询未消耗商品");
                    for (Purchase purchase : purchasesList) {
                        Log.d(TAG, "PurchaseToken" + "->" + purchase.f());
                        JSONObject pJson = new JSONObject();
                        try {
                            pJson.put("packageName",purchase.c());
                            pJson.put("productId",purchase.h().get(0));
                            pJson.put("productToken",purchase.f());
                            pJson.put("googleOrderId",purchase.a());
                            pJson.put("purchaseTime",purchase.e());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 1 = PURCHASED, 0 = UNSPECIFIED_STATE
                        if(purchase.d() == 1 || purchase.d() == 0) {
                            AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoogleGoodSucc(" + pJson.toString() + ");");
                        }
                    }
                }
            }
        }
    }

    /**
     * Same connection start as init, except that a disconnect is reported to JS as
     * GoogleConnectionResult(-1).
     */
    public void restartGoogleConnection() {
        if(!billingClient.b())
        {
            Log.d(TAG, "BillingClient: Start restartConnection...");
            // 连接到 Google Play
            billingClient.g(new c_2() {
                @Override
                public void onBillingServiceDisconnected() {
                    AppActivity.CallBackTS("NativeJavaBridge.instance.GoogleConnectionResult(-1);");
                }

                @Override
                public void a(e_2 billingResult) {
                    billingResult.b();
                }
            });
        }
    }
}
