// Stand-in for Google Play Billing (not served here): a product of the store's catalog, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final String json;
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String json) throws JSONException {
        this.json = json;
        JSONObject object = new JSONObject(json);
        productId = object.getString("productId");
        productType = object.getString("type");
        JSONObject oneTime = object.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimePurchaseOfferDetails = oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime);
        JSONArray offers = object.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            subscriptionOfferDetails = null;
        } else {
            subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                subscriptionOfferDetails.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {
        final String offerToken;

        /**
         * Only the offer token is read. The library's class also gives the price through
         * getFormattedPrice, getPriceAmountMicros and getPriceCurrencyCode, which this one lacks.
         */
        OneTimePurchaseOfferDetails(JSONObject object) {
            offerToken = object.optString("offerIdToken");
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        /**
         * The library's subscription offer also gives getBasePlanId and getPricingPhases; only the
         * token is kept here.
         */
        SubscriptionOfferDetails(JSONObject object) throws JSONException {
            offerToken = object.getString("offerIdToken");
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
