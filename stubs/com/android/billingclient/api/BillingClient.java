// Stand-in for Google Play Billing (not served here): a local store with the app's two products that answers unpaid; only a test's own setTestPurchase call makes a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    /** The store's catalog: the products this app sells, as the store describes them. */
    static final String[] CATALOG = {
            "{\"productId\":\"removead_04\",\"type\":\"inapp\",\"title\":\"Ad Free for Lifetime (Quick Tamil)\","
                    + "\"name\":\"Ad Free for Lifetime\",\"description\":\"Use the keyboard without ads, for ever.\","
                    + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":149000000,\"priceCurrencyCode\":\"INR\","
                    + "\"formattedPrice\":\"\u20b9149.00\",\"offerIdToken\":\"removead_04-offer\"}}",
            "{\"productId\":\"removead_02\",\"type\":\"subs\",\"title\":\"Ad Free for 1 Year (Quick Tamil)\","
                    + "\"name\":\"Ad Free for 1 Year\",\"description\":\"Use the keyboard without ads for a year.\","
                    + "\"subscriptionOfferDetails\":[{\"basePlanId\":\"yearly\",\"offerIdToken\":\"removead_02-yearly\","
                    + "\"pricingPhases\":[{\"priceAmountMicros\":49000000,\"priceCurrencyCode\":\"INR\","
                    + "\"formattedPrice\":\"\u20b949.00\",\"billingPeriod\":\"P1Y\"}]}]}"
    };

    // The account's purchase: none unless a test sets one.
    private static String testPurchaseProductId;
    private static String testPurchaseToken;
    private static long testPurchaseTime;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 0 disconnected, 2 connected, 3 closed.
    private int connectionState;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    /** For tests only: the account owns productId (or nothing when null), and a purchase flow for it succeeds. */
    public static void setTestPurchase(String productId) {
        testPurchaseProductId = productId;
        testPurchaseToken = productId == null ? null : UUID.randomUUID().toString();
        testPurchaseTime = System.currentTimeMillis();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return connectionState == 2;
    }

    /**
     * This connects on every call unless the client was closed, and nothing here ever calls
     * onBillingServiceDisconnected. The Play Billing library can finish setup with an error code
     * and calls onBillingServiceDisconnected when its service connection drops.
     */
    public void startConnection(final BillingClientStateListener listener) {
        if (connectionState == 3) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Client was already closed and can't be reused. Please create another instance.")));
            return;
        }
        connectionState = 2;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connectionState = 3;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            JSONObject entry = catalogEntry(product.productId, product.productType);
            if (entry != null) {
                try {
                    found.add(new ProductDetails(entry.toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        final List<SkuDetails> found = new ArrayList<>();
        try {
            for (String sku : params.skusList) {
                JSONObject entry = catalogEntry(sku, params.skuType);
                if (entry != null) {
                    JSONObject skuJson = new JSONObject().put("productId", sku).put("type", params.skuType)
                            .put("title", entry.getString("title")).put("description", entry.getString("description"));
                    JSONObject offer = entry.optJSONObject("oneTimePurchaseOfferDetails");
                    if (offer == null) {
                        offer = entry.getJSONArray("subscriptionOfferDetails").getJSONObject(0)
                                .getJSONArray("pricingPhases").getJSONObject(0);
                    }
                    skuJson.put("price", offer.getString("formattedPrice"))
                            .put("price_amount_micros", offer.getLong("priceAmountMicros"))
                            .put("price_currency_code", offer.getString("priceCurrencyCode"));
                    found.add(new SkuDetails(skuJson.toString()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /** Shows no store screen: the flow ends at once, with the test's purchase if one is set for the product, else cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        // Only the first product is looked at, and neither the activity nor the offer token is
        // used. The library starts its purchase screen from the given activity.
        BillingFlowParams.ProductDetailsParams item = params.productDetailsParamsList.get(0);
        final String productId = item.productDetails.getProductId();
        if (productId.equals(testPurchaseProductId)) {
            final List<Purchase> purchases = new ArrayList<>();
            try {
                purchases.add(new Purchase(purchaseJson(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        } else {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "The user cancelled the purchase of " + productId + "."), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    /**
     * Only the one purchase a test set is ever reported, and only for its catalog type. The
     * library returns all the active subscriptions and unconsumed purchases the account holds.
     */
    public void queryPurchasesAsync(String productType, final PurchasesResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        final List<Purchase> purchases = new ArrayList<>();
        try {
            if (ownsProductOfType(productType)) {
                purchases.add(new Purchase(purchaseJson(), ""));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, final PurchaseHistoryResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onPurchaseHistoryResponse(disconnected(), null));
            return;
        }
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        try {
            if (ownsProductOfType(params.productType)) {
                JSONObject record = new JSONObject(purchaseJson());
                record.remove("orderId");
                record.remove("purchaseState");
                record.remove("acknowledged");
                records.add(new PurchaseHistoryRecord(record.toString(), ""));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records));
    }

    private boolean ownsProductOfType(String productType) {
        return testPurchaseProductId != null && catalogEntry(testPurchaseProductId, productType) != null;
    }

    /**
     * The order id is made from the token's hash, and acknowledged is false for every purchase. In
     * the library the store supplies the order id, and acknowledged turns true once
     * acknowledgePurchase succeeds, a method this client does not have.
     */
    private String purchaseJson() throws JSONException {
        long n = Math.abs(testPurchaseToken.hashCode());
        return new JSONObject()
                .put("orderId", "GPA." + (3300 + n % 100) + "-" + (n % 10000) + "-" + (n / 10000 % 10000) + "-" + (n % 100000))
                .put("packageName", context.getPackageName())
                .put("productId", testPurchaseProductId)
                .put("productIds", new JSONArray().put(testPurchaseProductId))
                .put("purchaseTime", testPurchaseTime)
                .put("purchaseState", 0)
                .put("purchaseToken", testPurchaseToken)
                .put("quantity", 1)
                .put("acknowledged", false)
                .toString();
    }

    private static JSONObject catalogEntry(String productId, String productType) {
        for (String json : CATALOG) {
            try {
                JSONObject entry = new JSONObject(json);
                if (entry.getString("productId").equals(productId) && entry.getString("type").equals(productType)) {
                    return entry;
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    private BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    // Like the store, answers on the main thread after the call has returned.
    private void post(Runnable answer) {
        mainHandler.post(answer);
    }

    /**
     * Three codes only, with the library's values. The library defines more, such as
     * BILLING_UNAVAILABLE and ITEM_ALREADY_OWNED, which no call here answers with.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }
}
