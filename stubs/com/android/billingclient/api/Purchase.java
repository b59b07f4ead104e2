// Stand-in for Play Billing's Purchase: a purchase's JSON.
package com.android.billingclient.api;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public final JSONObject c;

    /**
     * Unlike Play Billing's Purchase(json, signature), this stub takes no signature and keeps only
     * the parsed JSON.
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** The purchases of INAPP_PURCHASE_DATA_LIST, or null when the answer has none. */
    public static List<Purchase> fromBundle(Bundle answer) {
        ArrayList<String> data = answer == null ? null : answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (String json : data) {
            try {
                purchases.add(new Purchase(json));
            } catch (JSONException e) {
                billingutil.BillingLogger.logWarning("BillingClient", "Got an exception trying to decode the purchase: " + e);
            }
        }
        return purchases;
    }
}
