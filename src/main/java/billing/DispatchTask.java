/*
 * Runs one of several jobs, chosen by kind, when call() is invoked, and reads its inputs from
 * three untyped fields that each branch casts to the types it needs. Kinds 0 to 3 work through the
 * billing service held by a BillingServiceClient. Kind 0 is a single request returning a Bundle;
 * kinds 1 to 3 are paged or batched queries for owned purchases, purchase history and product
 * details, and they deliver results to a listener rather than returning them. Kinds 4 and 5 add
 * view signals as an "ms" query parameter to ad click or impression URIs and throw when that
 * cannot be done. Kind 6 always ends by throwing. Any other kind prunes and then reads the stored
 * trigger URIs of one app from the measurement database.
 */
package billing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.ds;
import com.google.android.gms.internal.ads.v8_2;
import com.google.android.gms.internal.ads.ym0;
import com.google.android.gms.internal.ads.zzasj;
import com.google.android.gms.internal.measurement.z9_2;
import com.google.android.gms.internal.play_billing.n2_2;
import com.google.android.gms.internal.play_billing.p2_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.q2_2;
import com.obdarel.eazytype.tamil.free.setup.RemoveAdsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import adclick.AdClickHandler;
import common.AnalyticsLogger;
import common.DescriptorError;
import common.ResponseHelper;
import common.ValuePair;
import measurement.AppLogger;
import measurement.LoggedAppId;
import measurement.MeasurementFlags;
import measurement.MeasurementService;
import measurement.MeasurementTask;
import measurement.ServiceSession;
import measurement.TriggerRequest;
import measurement.TriggerUri;
import measurement.TriggerUriStore;
import safeparcel.ParcelableObject;
import wrapper.ViewWrapper;
import wrapper.Wrappers;

/**
 * Raw Callable, so call() returns Object and each caller must cast the result to what its kind
 * yields: a Bundle, a Uri, a List or null.
 */
public final class DispatchTask implements Callable {
    /**
     * Selects the branch of call(): 0 single billing request, 1 owned purchases, 2 purchase
     * history, 3 product details, 4 click URI, 5 impression URIs, 6 client-side guard, and every
     * other value, negative ones included, the trigger URI job.
     */
    public final int kind;
    /**
     * Receiver of the job: a BillingServiceClient for kinds 0 to 3, an AdClickHandler for 4 and 5,
     * and a TriggerRequest for the default kind; kind 6 never reads it.
     */
    public final Object target;
    /**
     * First input: item id (0), item type (1, 2), QueryProductDetailsParams (3), a Uri (4), a List
     * of Uri (5), or an optional Bundle of pruning extras (default).
     */
    public final Object argument;
    /**
     * Second input or callback: item type (0), the result listener (1 to 3), a ViewWrapper (4, 5),
     * or the MeasurementTask whose service kind 6 and the default kind use.
     */
    public final Object extraArgument;

    /**
     * Stores the inputs unchecked, so a value of the wrong type only fails later, as a
     * ClassCastException when call() casts it.
     */
    public DispatchTask(Object target, Object argument, Object extraArgument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extraArgument = extraArgument;
    }

    /**
     * Variant for measurement jobs, with the MeasurementTask placed in extraArgument; target is
     * typed as ParcelableObject, but the default branch casts it to TriggerRequest, so it must be
     * one at run time.
     */
    public DispatchTask(MeasurementTask extraArgument, ParcelableObject target, Object argument, int kind) {
        this.kind = kind;
        this.extraArgument = extraArgument;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() throws Exception {
        int i = this.kind;
        if (i == 0) {
            BillingServiceClient billingServiceClient = (BillingServiceClient) this.target;
            String itemId = (String) this.argument;
            String itemType = (String) this.extraArgument;
            p2_2 service = billingServiceClient.service;
            String packageName = billingServiceClient.context.getPackageName();
            n2_2 binder = (n2_2) service;
            Parcel data = binder.Z();
            // Arguments are written in the order the receiving side reads them: version 3, package
            // name, item id, item type and a trailing null string; changing the order or count
            // breaks the request.
            data.writeInt(3);
            data.writeString(packageName);
            data.writeString(itemId);
            data.writeString(itemType);
            data.writeString((String) null);
            Parcel reply = binder.l1(data, 3);
            Bundle bundle = (Bundle) q2_2.a(reply, Bundle.CREATOR);
            // The Bundle is read from the reply before recycle(), because a recycled Parcel must
            // not be read again.
            reply.recycle();
            return bundle;
        } else if (i == 1) {
            BillingServiceClient billingServiceClient = (BillingServiceClient) this.target;
            String itemType = (String) this.argument;
            // Purchases reach the listener inside queryPurchases, so this kind returns null.
            queryPurchases(billingServiceClient, itemType, (PurchasesUpdatedListener) this.extraArgument);
            return null;
        } else if (i == 2) {
            BillingServiceClient billingServiceClient = (BillingServiceClient) this.target;
            String itemType = (String) this.argument;
            queryPurchaseHistory(billingServiceClient, itemType, (PurchasesResponseListener) this.extraArgument);
            return null;
        } else if (i == 3) {
            BillingServiceClient billingServiceClient = (BillingServiceClient) this.target;
            QueryProductDetailsParams queryProductDetailsParams = (QueryProductDetailsParams) this.argument;
            ProductDetailsResponseListener listener = (ProductDetailsResponseListener) this.extraArgument;
            // As with kinds 1 and 2, the details go to the listener and call() returns null.
            queryProductDetails(billingServiceClient, queryProductDetailsParams, listener);
            return null;
        } else if (i == 4) {
            AdClickHandler adClickHandler = (AdClickHandler) this.target;
            Uri uri = (Uri) this.argument;
            ViewWrapper viewWrapper = (ViewWrapper) this.extraArgument;
            // If the signal step throws zzasj, the error is logged and uri keeps its original
            // value, so the ms check below decides the outcome.
            try {
                uri = adClickHandler.signalHelper.a(uri, adClickHandler.context, (View) Wrappers.unwrap(viewWrapper), null);
            } catch (zzasj e) {
                ds.h("", e);
            }
            // Success is judged only by the presence of the ms query parameter; a URI that never
            // gained it fails the task with an exception instead of returning the plain link.
            if (uri.getQueryParameter("ms") != null) {
                return uri;
            }
            throw new Exception("Failed to append spam signals to click url.");
        } else if (i == 5) {
            AdClickHandler adClickHandler = (AdClickHandler) this.target;
            List uris = (List) this.argument;
            ViewWrapper viewWrapper = (ViewWrapper) this.extraArgument;
            v8_2 signalHelper = adClickHandler.signalHelper;
            Context context = adClickHandler.context;
            View view = (View) Wrappers.unwrap(viewWrapper);
            // Signals are computed once for the view and reused for every URI in the list.
            String signals = signalHelper.b.d(context, view, null);
            // A null or empty signal string fails the whole task before any URI is looked at.
            if (!TextUtils.isEmpty(signals)) {
                ArrayList arrayList = new ArrayList<>();
                for (Uri uri : (List<Uri>) uris) {
                    // Only URIs matching knownHosts and knownPaths get the ms parameter; others
                    // are logged and passed through unchanged, so the output keeps the input's
                    // length and order.
                    if (AdClickHandler.isGoogleUrl(uri, adClickHandler.knownHosts, adClickHandler.knownPaths)) {
                        arrayList.add(AdClickHandler.withQueryParameter(uri, "ms", signals));
                    } else {
                        ds.g("Not a Google URL: ".concat(String.valueOf(uri)));
                        arrayList.add(uri);
                    }
                }
                // The result can only be empty when the input list was empty, and that case is
                // reported as a failure.
                if (!arrayList.isEmpty()) {
                    return arrayList;
                }
                throw new Exception("Empty impression URLs result.");
            }
            throw new Exception("Failed to get view signals.");
        } else if (i == 6) {
            MeasurementTask measurementTask = (MeasurementTask) this.extraArgument;
            // The service is started and its session checked first; whatever those calls do, this
            // kind then always throws IllegalStateException.
            measurementTask.service.ensureStarted();
            ServiceSession serviceSession = measurementTask.service.serviceSession;
            MeasurementService.checkInitialized(serviceSession);
            serviceSession.checkOnWorkerThread();
            throw new IllegalStateException("Unexpected call on client side");
        } else {
            MeasurementTask measurementTask = (MeasurementTask) this.extraArgument;
            // The service is started before its worker, config and triggerUriStore are used below.
            measurementTask.service.ensureStarted();
            MeasurementService measurementService = measurementTask.service;
            TriggerRequest triggerRequest = (TriggerRequest) this.target;
            BaseBundle extras = (Bundle) this.argument;
            measurementService.worker().checkOnWorkerThread();
            z9_2.a();
            // When the TRIGGER_URIS flag is off for this app or appId is null, nothing is pruned
            // or read and a new empty ArrayList is returned.
            if (measurementService.config().isEnabled(triggerRequest.appId, MeasurementFlags.TRIGGER_URIS)) {
                String appId = triggerRequest.appId;
                if (appId != null) {
                    // Pruning is optional: with no extras, or extras without uriSources, the
                    // stored rows are only read.
                    if (extras != null) {
                        int[] intArray = extras.getIntArray("uriSources");
                        long[] longArray = extras.getLongArray("uriTimestamps");
                        if (intArray != null) {
                            // Sources and timestamps are paired by index, so arrays of different
                            // lengths are rejected with a log entry and no pruning, while the read
                            // below still happens.
                            if (longArray != null && longArray.length == intArray.length) {
                                // Prune stored trigger URIs up to each given source timestamp.
                                for (int index = 0; index < intArray.length; index++) {
                                    TriggerUriStore triggerUriStore = measurementService.triggerUriStore;
                                    MeasurementService.checkInitialized(triggerUriStore);
                                    int source = intArray[index];
                                    long timestamp = longArray[index];
                                    com.bumptech.glide.c_2.g(appId);
                                    triggerUriStore.checkOnWorkerThread();
                                    triggerUriStore.ensureActive();
                                    try {
                                        // Deletes this app's rows for one source with
                                        // timestamp_millis at or below the paired value; for
                                        // uriSources [1, 2] and uriTimestamps [1000, 2000], source
                                        // 1 rows up to 1000 and source 2 rows up to 2000 are
                                        // removed, each pair in its own delete.
                                        int delete = triggerUriStore.database().delete("trigger_uris", "app_id=? and source=? and timestamp_millis<=?", new String[]{appId, String.valueOf(source), String.valueOf(timestamp)});
                                        triggerUriStore.log().detailLog.writeThreeArgs("Pruned " + delete + " trigger URIs. appId, source, timestamp", appId, source, timestamp);
                                    } catch (SQLiteException e) {
                                        AppLogger appLogger = triggerUriStore.log();
                                        LoggedAppId loggedAppId = AppLogger.wrapAppId(appId);
                                        appLogger.errorLog.writeTwoArgs(loggedAppId, e, "Error pruning trigger URIs. appId");
                                    }
                                }
                            } else {
                                measurementService.log().errorLog.write("Uri sources and timestamps do not match");
                            }
                        }
                    }
                    TriggerUriStore triggerUriStore = measurementService.triggerUriStore;
                    MeasurementService.checkInitialized(triggerUriStore);
                    com.bumptech.glide.c_2.g(appId);
                    triggerUriStore.checkOnWorkerThread();
                    triggerUriStore.ensureActive();
                    ArrayList arrayList = new ArrayList<>();
                    Cursor cursor = null;
                    try {
                        // Reads the remaining rows of this app, ordered by rowid, taking each
                        // row's uri, timestamp and source into a TriggerUri.
                        cursor = triggerUriStore.database().query("trigger_uris", new String[]{"trigger_uri", "timestamp_millis", "source"}, "app_id=?", new String[]{appId}, null, null, "rowid", null);
                        // No rows yields the empty ArrayList; the finally block still closes the
                        // cursor on this early return.
                        if (!cursor.moveToFirst()) {
                            return arrayList;
                        }
                        do {
                            String string = cursor.getString(0);
                            // A null trigger_uri column becomes an empty string, so every
                            // TriggerUri gets a non-null URI.
                            if (string == null) {
                                string = "";
                            }
                            long timestampMillis = cursor.getLong(1);
                            int source = cursor.getInt(2);
                            arrayList.add(new TriggerUri(source, timestampMillis, string));
                        } while (cursor.moveToNext());
                        return arrayList;
                    } catch (SQLiteException e) {
                        triggerUriStore.log().errorLog.writeTwoArgs(AppLogger.wrapAppId(appId), e, "Error querying trigger uris. appId");
                        return Collections.emptyList();
                    } finally {
                        // cursor stays null if query() itself threw, hence the check before
                        // close().
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
            return new ArrayList<>();
        }
    }

    /**
     * Queries product details in batches and always hands the collected list to the listener,
     * which is cast to RemoveAdsActivity, so any other listener type fails with
     * ClassCastException. On an error the loop stops at the failing batch, but details decoded
     * from earlier batches, and from earlier entries of that batch, stay in the list.
     */
    private static void queryProductDetails(BillingServiceClient billingServiceClient, QueryProductDetailsParams queryProductDetailsParams, ProductDetailsResponseListener listener) {
        ArrayList productDetailsList = new ArrayList<>();
        String productType = queryProductDetailsParams.productType();
        List productList = queryProductDetailsParams.productList;
        int size = productList.size();
        int start = 0;
        int responseCode;
        String debugMessage;
        // Products are queried in batches of 20.
        while (true) {
            // Reached when every batch succeeded, or at once for an empty product list, giving
            // code 0 and an empty message.
            if (start >= size) {
                debugMessage = "";
                responseCode = 0;
                break;
            }
            int end = start + 20;
            // end is clamped to size for the last batch: with 45 products the batches are 0 to 20,
            // 20 to 40 and 40 to 45, after which start becomes 60 and the loop ends.
            ArrayList batch = new ArrayList<>(productList.subList(start, end > size ? size : end));
            ArrayList<String> productIds = new ArrayList<>();
            int batchSize = batch.size();
            for (int index = 0; index < batchSize; index++) {
                productIds.add(((Product) batch.get(index)).productId);
            }
            Bundle bundle = new Bundle();
            // Only product ids go into this bundle; the product type is sent as its own argument
            // and the other settings travel in extraParams.
            bundle.putStringArrayList("ITEM_ID_LIST", productIds);
            bundle.putString("playBillingLibraryVersion", billingServiceClient.billingLibraryVersion);
            Bundle response;
            try {
                p2_2 service = billingServiceClient.service;
                // API version 20 is requested when in-app messages are supported, otherwise 17.
                int apiVersion = billingServiceClient.inAppMessagesSupported ? 20 : 17;
                String packageName = billingServiceClient.context.getPackageName();
                String billingLibraryVersion = billingServiceClient.billingLibraryVersion;
                if (TextUtils.isEmpty(null)) {
                    billingServiceClient.context.getPackageName();
                }
                Bundle extraParams = new Bundle();
                extraParams.putString("playBillingLibraryVersion", billingLibraryVersion);
                extraParams.putBoolean("enablePendingPurchases", true);
                extraParams.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
                ArrayList<String> offerIdTokens = new ArrayList<>();
                ArrayList<String> serializedDocIds = new ArrayList<>();
                int productCount = batch.size();
                boolean hasOfferIdToken = false;
                for (int index = 0; index < productCount; index++) {
                    Product product = (Product) batch.get(index);
                    // One slot per product keeps offerIdTokens aligned by index with the batch.
                    offerIdTokens.add(null);
                    hasOfferIdToken |= !TextUtils.isEmpty(null);
                    // A first_party product makes this throw NullPointerException, which the catch
                    // below turns into code 6 for the whole query.
                    if (product.productType.equals("first_party")) {
                        throw new NullPointerException("Serialized DocId is required for constructing ExtraParams to query ProductDetails for all first party products.");
                    }
                }
                if (hasOfferIdToken) {
                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                }
                if (!serializedDocIds.isEmpty()) {
                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                }
                response = ((n2_2) service).Y(apiVersion, packageName, productType, bundle, extraParams);
            } catch (Exception e) {
                p_2.f("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                billingServiceClient.analyticsLogger.log(d_2.C(43, 7, BillingResponseCode.internalError));
                debugMessage = "An internal error occurred.";
                responseCode = 6;
                break;
            }
            // A null reply maps to code 4, item unavailable.
            if (response == null) {
                p_2.e("BillingClient", "queryProductDetailsAsync got empty product details response.");
                billingServiceClient.analyticsLogger.log(d_2.C(44, 7, BillingResponseCode.itemUnavailable));
                debugMessage = "Item is unavailable for purchase.";
                responseCode = 4;
                break;
            }
            // A reply without DETAILS_LIST carries its own response code: a non-zero code is
            // passed on with its debug message, while code 0 with no list is treated as an
            // internal error, code 6.
            if (!response.containsKey("DETAILS_LIST")) {
                responseCode = p_2.a(response, "BillingClient");
                debugMessage = p_2.c(response, "BillingClient");
                if (responseCode != 0) {
                    p_2.e("BillingClient", "getSkuDetails() failed for queryProductDetailsAsync. Response code: " + responseCode);
                    billingServiceClient.analyticsLogger.log(d_2.C(23, 7, BillingResponseCode.create(debugMessage, responseCode)));
                    break;
                }
                p_2.e("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.");
                billingServiceClient.analyticsLogger.log(d_2.C(45, 7, BillingResponseCode.create(debugMessage, 6)));
                responseCode = 6;
                break;
            }
            ArrayList<String> stringArrayList = response.getStringArrayList("DETAILS_LIST");
            // DETAILS_LIST present but null is also reported as code 4.
            if (stringArrayList == null) {
                p_2.e("BillingClient", "queryProductDetailsAsync got null response list");
                billingServiceClient.analyticsLogger.log(d_2.C(46, 7, BillingResponseCode.itemUnavailable));
                debugMessage = "Item is unavailable for purchase.";
                responseCode = 4;
                break;
            }
            boolean decodeFailed = false;
            debugMessage = "";
            // Each entry is a JSON string parsed into ProductDetails; the first parse failure
            // stops both this batch and the whole query with code 6.
            for (int index = 0; index < stringArrayList.size(); index++) {
                String json = stringArrayList.get(index);
                ProductDetails productDetails;
                try {
                    productDetails = new ProductDetails(json);
                } catch (JSONException e) {
                    p_2.f("BillingClient", "Got a JSON exception trying to decode ProductDetails. \n Exception: ", e);
                    AnalyticsLogger analyticsLogger = billingServiceClient.analyticsLogger;
                    debugMessage = "Error trying to decode SkuDetails.";
                    analyticsLogger.log(d_2.C(47, 7, BillingResponseCode.create("Error trying to decode SkuDetails.", 6)));
                    decodeFailed = true;
                    break;
                }
                p_2.d("BillingClient", "Got product details: ".concat(productDetails.toString()));
                productDetailsList.add(productDetails);
            }
            if (decodeFailed) {
                responseCode = 6;
                break;
            }
            // Moves to the next batch only after every entry of the current one has been decoded.
            start = end;
        }
        BillingResponseCode.create(debugMessage, responseCode);
        ((RemoveAdsActivity) listener).storeProductDetails(productDetailsList);
    }

    /**
     * Collects owned purchases of itemType across continuation pages and reports them to listener
     * once. Any failure discards purchases gathered on earlier pages, because the error result
     * carries no list.
     */
    private static void queryPurchases(BillingServiceClient billingServiceClient, String itemType, PurchasesUpdatedListener listener) {
        p_2.d("BillingClient", "Querying owned items, item type: ".concat(String.valueOf(itemType)));
        ArrayList purchases = new ArrayList<>();
        Bundle extraParams = new Bundle();
        extraParams.putString("playBillingLibraryVersion", billingServiceClient.billingLibraryVersion);
        // The pending-purchases flag both adds this extra and selects the request path below.
        if (billingServiceClient.pendingPurchasesEnabled) {
            extraParams.putBoolean("enablePendingPurchases", true);
        }
        String continuationToken = null;
        DescriptorError descriptorError;
        // Pages through the owned items until no continuation token is returned.
        pages:
        while (true) {
            Bundle response;
            try {
                // With pending purchases enabled, the request sends API version 19 or 9, the
                // continuation token and extraParams, and passes 11 to l1; otherwise a version 3
                // request without extras passes 4.
                if (billingServiceClient.pendingPurchasesEnabled) {
                    p2_2 service = billingServiceClient.service;
                    int apiVersion = billingServiceClient.supportsApiVersion19 ? 19 : 9;
                    String packageName = billingServiceClient.context.getPackageName();
                    n2_2 binder = (n2_2) service;
                    Parcel data = binder.Z();
                    data.writeInt(apiVersion);
                    data.writeString(packageName);
                    data.writeString(itemType);
                    // continuationToken is null for the first page and afterwards holds the token
                    // from the previous reply.
                    data.writeString(continuationToken);
                    int parcelableFlag = q2_2.a;
                    // The 1 written before the bundle follows the AIDL convention that marks a
                    // non-null parcelable argument as present.
                    data.writeInt(1);
                    extraParams.writeToParcel(data, 0);
                    Parcel reply = binder.l1(data, 11);
                    response = (Bundle) q2_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                } else {
                    p2_2 service = billingServiceClient.service;
                    String packageName = billingServiceClient.context.getPackageName();
                    n2_2 binder = (n2_2) service;
                    Parcel data = binder.Z();
                    data.writeInt(3);
                    data.writeString(packageName);
                    data.writeString(itemType);
                    data.writeString(continuationToken);
                    Parcel reply = binder.l1(data, 4);
                    response = (Bundle) q2_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                }
            } catch (Exception e) {
                AnalyticsLogger analyticsLogger = billingServiceClient.analyticsLogger;
                BillingResult billingResult = BillingResponseCode.serviceDisconnected;
                analyticsLogger.log(d_2.C(52, 9, billingResult));
                p_2.f("BillingClient", "Got exception trying to get purchasesm try to reconnect", e);
                descriptorError = new DescriptorError(billingResult, null, 5);
                break;
            }
            // The checked reply's w is cast to BillingResult and compared by reference with the
            // shared ok instance; any other result stops paging and is logged with v.
            ym0 checked = ResponseHelper.checkResponse("getPurchase()", response);
            BillingResult billingResult = (BillingResult) checked.w;
            if (billingResult != BillingResponseCode.ok) {
                billingServiceClient.analyticsLogger.log(d_2.C(checked.v, 9, billingResult));
                descriptorError = new DescriptorError(billingResult, null, 5);
                break;
            }
            // The three lists are read with the same index, one entry per purchase: product id,
            // purchase JSON and signature.
            ArrayList<String> itemList = response.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> dataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            boolean missingToken = false;
            for (int index = 0; index < dataList.size(); index++) {
                String purchaseData = dataList.get(index);
                String signature = signatureList.get(index);
                p_2.d("BillingClient", "Sku is owned: ".concat(String.valueOf((String) itemList.get(index))));
                Purchase purchase;
                // One purchase that cannot be decoded ends all paging with internalError through
                // the labeled break, dropping every purchase collected so far.
                try {
                    purchase = new Purchase(purchaseData, signature);
                } catch (JSONException e) {
                    p_2.f("BillingClient", "Got an exception trying to decode the purchase!", e);
                    AnalyticsLogger analyticsLogger = billingServiceClient.analyticsLogger;
                    BillingResult internalError = BillingResponseCode.internalError;
                    analyticsLogger.log(d_2.C(51, 9, internalError));
                    descriptorError = new DescriptorError(internalError, null, 5);
                    break pages;
                }
                JSONObject json = purchase.c;
                // An empty token, read from token or else purchaseToken, is only logged; the
                // purchase is still added, and one analytics entry per page is sent after the
                // loop.
                if (TextUtils.isEmpty(json.optString("token", json.optString("purchaseToken")))) {
                    p_2.e("BillingClient", "BUG: empty/null token!");
                    missingToken = true;
                }
                purchases.add(purchase);
            }
            if (missingToken) {
                billingServiceClient.analyticsLogger.log(d_2.C(26, 9, BillingResponseCode.internalError));
            }
            continuationToken = response.getString("INAPP_CONTINUATION_TOKEN");
            p_2.d("BillingClient", "Continuation token: ".concat(String.valueOf(continuationToken)));
            // A null or empty token marks the last page, and only then is the accumulated list
            // returned with ok.
            if (TextUtils.isEmpty(continuationToken)) {
                descriptorError = new DescriptorError(BillingResponseCode.ok, purchases, 5);
                break;
            }
        }
        // second holds the purchase list only on success, while first always holds the
        // BillingResult.
        List list = (List) descriptorError.second;
        if (list != null) {
            listener.onQueryPurchasesResult((BillingResult) descriptorError.first, list);
        } else {
            BillingResult billingResult = (BillingResult) descriptorError.first;
            com.google.android.gms.internal.play_billing.c_2 emptyList = com.google.android.gms.internal.play_billing.e_2.v;
            listener.onQueryPurchasesResult(billingResult, com.google.android.gms.internal.play_billing.i_2.y);
        }
    }

    /**
     * Pages through purchase history like queryPurchases, but it always sends version 6 with
     * extraParams, passes 9 to l1, catches only RemoteException and gives the listener a null list
     * on failure.
     */
    private static void queryPurchaseHistory(BillingServiceClient billingServiceClient, String itemType, PurchasesResponseListener listener) {
        p_2.d("BillingClient", "Querying purchase history, item type: ".concat(String.valueOf(itemType)));
        ArrayList records = new ArrayList<>();
        Bundle extraParams = new Bundle();
        extraParams.putString("playBillingLibraryVersion", billingServiceClient.billingLibraryVersion);
        if (billingServiceClient.pendingPurchasesEnabled) {
            extraParams.putBoolean("enablePendingPurchases", true);
        }
        String continuationToken = null;
        ValuePair valuePair;
        // Pages through the purchase history until no continuation token is returned.
        pages:
        while (true) {
            // Tested inside the loop, but it fails on the first pass when unsupported, so no
            // request is sent and featureNotSupported is returned.
            if (!billingServiceClient.extraParamsSupported) {
                p_2.e("BillingClient", "getPurchaseHistory is not supported on current device");
                valuePair = new ValuePair(BillingResponseCode.featureNotSupported, null, 0);
                break;
            }
            Bundle response;
            try {
                p2_2 service = billingServiceClient.service;
                String packageName = billingServiceClient.context.getPackageName();
                n2_2 binder = (n2_2) service;
                Parcel data = binder.Z();
                data.writeInt(6);
                data.writeString(packageName);
                data.writeString(itemType);
                data.writeString(continuationToken);
                int parcelableFlag = q2_2.a;
                data.writeInt(1);
                extraParams.writeToParcel(data, 0);
                Parcel reply = binder.l1(data, 9);
                response = (Bundle) q2_2.a(reply, Bundle.CREATOR);
                reply.recycle();
            } catch (RemoteException e) {
                p_2.f("BillingClient", "Got exception trying to get purchase history, try to reconnect", e);
                AnalyticsLogger analyticsLogger = billingServiceClient.analyticsLogger;
                BillingResult billingResult = BillingResponseCode.serviceDisconnected;
                analyticsLogger.log(d_2.C(59, 11, billingResult));
                valuePair = new ValuePair(billingResult, null, 0);
                break;
            }
            // Same result check as in queryPurchases, logged with 11 instead of 9.
            ym0 checked = ResponseHelper.checkResponse("getPurchaseHistory()", response);
            BillingResult billingResult = (BillingResult) checked.w;
            if (billingResult != BillingResponseCode.ok) {
                billingServiceClient.analyticsLogger.log(d_2.C(checked.v, 11, billingResult));
                valuePair = new ValuePair(billingResult, null, 0);
                break;
            }
            ArrayList<String> itemList = response.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> dataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            boolean missingToken = false;
            for (int index = 0; index < dataList.size(); index++) {
                String purchaseData = dataList.get(index);
                String signature = signatureList.get(index);
                p_2.d("BillingClient", "Purchase record found for sku : ".concat(String.valueOf((String) itemList.get(index))));
                PurchaseHistoryRecord purchaseHistoryRecord;
                try {
                    // A decode failure again drops the records from all earlier pages and ends
                    // with internalError.
                    purchaseHistoryRecord = new PurchaseHistoryRecord(purchaseData, signature);
                } catch (JSONException e) {
                    p_2.f("BillingClient", "Got an exception trying to decode the purchase!", e);
                    AnalyticsLogger analyticsLogger = billingServiceClient.analyticsLogger;
                    BillingResult internalError = BillingResponseCode.internalError;
                    analyticsLogger.log(d_2.C(51, 11, internalError));
                    valuePair = new ValuePair(internalError, null, 0);
                    break pages;
                }
                JSONObject json = purchaseHistoryRecord.c;
                if (TextUtils.isEmpty(json.optString("token", json.optString("purchaseToken")))) {
                    p_2.e("BillingClient", "BUG: empty/null token!");
                    missingToken = true;
                }
                records.add(purchaseHistoryRecord);
            }
            if (missingToken) {
                billingServiceClient.analyticsLogger.log(d_2.C(26, 11, BillingResponseCode.internalError));
            }
            continuationToken = response.getString("INAPP_CONTINUATION_TOKEN");
            p_2.d("BillingClient", "Continuation token: ".concat(String.valueOf(continuationToken)));
            // Records from every page are returned together once no continuation token is left.
            if (TextUtils.isEmpty(continuationToken)) {
                valuePair = new ValuePair(BillingResponseCode.ok, records, 0);
                break;
            }
        }
        // On every failure path the list is null, so the listener must handle a null list together
        // with a non-ok result.
        BillingResult billingResult = (BillingResult) valuePair.first;
        List list = (List) valuePair.second;
        listener.onPurchaseHistoryResult(billingResult, list);
    }
}
