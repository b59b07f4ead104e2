// Stand-in for Play Billing's SkuDetails: a product's details JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String a;
    public final JSONObject b;

    /**
     * Play Billing rejects details with an empty productId or type; this stub accepts any JSON
     * object.
     */
    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getTitle() {
        return b.optString("title");
    }

    public String getPrice() {
        return b.optString("price");
    }

    public String getPriceCurrencyCode() {
        return b.optString("price_currency_code");
    }

    public String getType() {
        return b.optString("type");
    }

    /** The product's package name, empty when not set. */
    public String f() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
