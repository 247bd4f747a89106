// Stand-in for Google Play Billing (not served here): an older-style SKU entry of the store's catalog, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String json;

    public SkuDetails(String json) throws JSONException {
        this.json = json;
        // Parsed only to throw JSONException; Play Billing keeps the parse for its getters.
        new JSONObject(json);
    }

    @Override
    public String toString() {
        return "SkuDetails: " + json;
    }
}
