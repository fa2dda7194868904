/*
 * Tests buying through AppActivity against the billing client class a, whose catalogue and owned
 * purchases are static and shared by every test. The setup lists five SKUs and starts the app, and
 * each test buys its own SKU, so that purchases left by other tests can't make the store answer
 * ITEM_ALREADY_OWNED. The buy helper sets the store's next flow answer, starts the purchase and
 * returns the last script answer. Store answer 0 pays and 1 cancels; BuyGoogleGoodSucc carries the
 * purchase as JSON, and BuyGoodFail carries a negative code.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    private static final String SUCCEEDED = "NativeJavaBridge.instance.BuyGoogleGoodSucc(";

    @Before
    public void startWithACatalogue() {
        for (String sku : Arrays.asList("gems_buy", "gems_consume", "gems_query", "gems_answers", "gems_connect")) {
            a.list(new SkuDetails(sku, "$0.99", 990000, "USD"));
        }
        Game.start();
    }

    /** The purchase that a BuyGoogleGoodSucc answer hands the script. */
    private static JSONObject purchase(String answer) throws Exception {
        // The JSON lies between the prefix and the last two characters, expected to be ");": for
        // example "BuyGoogleGoodSucc({...});" yields "{...}".
        assertTrue(answer, answer.startsWith(SUCCEEDED));
        return new JSONObject(answer.substring(SUCCEEDED.length(), answer.length() - 2));
    }

    private static String buy(String sku, int storeAnswer) {
        // The next billing flow reads nextFlowAnswer once and resets it to USER_CANCELED, so it is
        // set before every buy.
        a.nextFlowAnswer = storeAnswer;
        AppActivity.BuyGood(sku);
        // answers() idles the main looper first, so the store's posted purchase answer has run
        // before the last script is read.
        List<String> answers = Game.answers();
        return answers.get(answers.size() - 1);
    }

    @Test
    public void paidPurchaseIsHandedToTheScriptAndLogged() throws Exception {
        JSONObject bought = purchase(buy("gems_buy", 0));

        assertEquals("org.cocos2dx.javascript", bought.getString("packageName"));
        assertEquals("gems_buy", bought.getString("productId"));
        assertTrue(bought.getString("productToken").length() > 0);
        assertTrue(bought.getString("googleOrderId").length() > 0);
        assertTrue(bought.getLong("purchaseTime") > 0);
        // The log line is expected to show the price string "$0.99" as both contentType and
        // contentId, and the 990000 micros as price.
        assertEquals("purchased: numItems=1 contentType=$0.99 contentId=$0.99 currency=USD price=990000",
                ShadowLog.getLogsForTag("AppActivity").get(0).msg);
    }

    @Test
    public void consumedPurchaseIsNoLongerOwned() throws Exception {
        // Consuming removes the token from the store's owned purchases, so the next buy of this
        // SKU goes through the flow and is cancelled with -2 instead of reporting the old
        // purchase.
        String token = purchase(buy("gems_consume", 0)).getString("productToken");
        AppActivity.consume(token);
        Game.idle();
        assertEquals("NativeJavaBridge.instance.BuyGoodFail(-2);", buy("gems_consume", 1));
    }

    @Test
    public void nonConsumedPurchasesAreReported() throws Exception {
        // The first answer is the purchase itself, so the query's answers are searched from index
        // 1 for one carrying that token.
        String token = purchase(buy("gems_query", 0)).getString("productToken");
        AppActivity.queryNonConsumedPurchase();
        List<String> answers = Game.answers();
        assertTrue(answers.subList(1, answers.size()).stream()
                .anyMatch(answer -> answer.contains("\"productToken\":\"" + token + "\"")));
    }

    @Test
    public void storeAnswersReachTheScript() throws Exception {
        // Store codes are expected to map as follows: 1 (cancelled) to -2, -1 to -1, 2 to -3 and 4
        // to -4.
        assertEquals("NativeJavaBridge.instance.BuyGoodFail(-2);", buy("gems_answers", 1));
        assertEquals("NativeJavaBridge.instance.BuyGoodFail(-1);", buy("gems_answers", -1));
        assertEquals("NativeJavaBridge.instance.BuyGoodFail(-3);", buy("gems_answers", 2));
        assertEquals("NativeJavaBridge.instance.BuyGoodFail(-4);", buy("gems_answers", 4));

        // already owned: its unconsumed purchase is reported again
        String token = purchase(buy("gems_answers", 0)).getString("productToken");
        // Both buys pass answer 0, but the store switches the second to ITEM_ALREADY_OWNED because
        // the SKU is still owned, so it creates no new purchase.
        assertEquals(token, purchase(buy("gems_answers", 0)).getString("productToken"));
    }

    @Test
    public void lostStoreConnectionIsRestored() {
        // disconnect drops every client, so this buy is expected to fail with -1 instead of
        // reaching the store's cancel answer.
        a.disconnect();
        assertEquals("NativeJavaBridge.instance.BuyGoodFail(-1);", buy("gems_connect", 1));

        // After reconnecting, the same cancel is expected to come through as -2.
        AppActivity.CheckGoogleIsConnected();
        assertEquals("NativeJavaBridge.instance.BuyGoodFail(-2);", buy("gems_connect", 1));

        // Only this second disconnect is expected to reach the script, after the two failure
        // answers at indexes 0 and 1.
        a.disconnect();
        assertEquals(Arrays.asList("NativeJavaBridge.instance.GoogleConnectionResult(-1);"),
                Game.answers().subList(2, Game.answers().size()));
    }
}
