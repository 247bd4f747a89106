/*
 * Drives in-app purchases against the platform billing service that startConnection binds.
 * connectionState moves from 0 to 1 while binding and back to 0 on any failed attempt. isReady
 * passes only when the state is 2 and both service and serviceConnection are set, and every query
 * method and launchBillingFlow check it. Each request is wrapped in a Callable (BillingRequest or
 * BuyIntentRequest) and run through submitWithTimeout on a lazily created pool, with a delayed
 * runnable posted on a Handler. Queries answer through their listener or the activity.
 * launchBillingFlow checks the capability flags, builds an extras Bundle, waits for the response
 * Bundle and then starts ProxyBillingActivity.
 */
package billing;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.play_billing.g0_2;
import com.google.android.gms.internal.play_billing.g2_2;
import com.google.android.gms.internal.play_billing.p2_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.obdarel.eazytype.tamil.free.setup.RemoveAdsActivity;
import logging.BillingLogger;
import tasks.AdLoadTask;
import threads.WorkerThreadFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BillingServiceClient
{
  /**
   * Volatile because isReady reads it together with connectionState and serviceConnection from
   * whichever thread calls a public method.
   */
  public volatile p2_2 service;
  /**
   * Replaced by a fresh SettingsConstants holding the setup listener on each startConnection
   * attempt that gets past the early returns, and passed to bindService as the connection object.
   */
  public volatile SettingsConstants serviceConnection;
  public final Context context;
  public final BillingLogger analyticsLogger;
  /**
   * launchBillingFlow casts its w field to PurchaseUpdateReceiver and refuses to run unless that
   * receiver has a listener.
   */
  public volatile k4_2 billingHelper;
  /**
   * Not created by either constructor; submitWithTimeout creates it on first use, sized by p_2.a
   * and using WorkerThreadFactory threads.
   */
  public ExecutorService executorService;
  /**
   * Read once at construction through readVersionName and sent as playBillingLibraryVersion, both
   * in the bind intent and in launchBillingFlow's extras.
   */
  public final String billingLibraryVersion;
  public int maxRetryAttempts;

  public boolean priceChangeSupportedFlag;
  /**
   * In launchBillingFlow, a product type of "subs" with this false yields
   * SUBSCRIPTIONS_NOT_SUPPORTED before anything is submitted.
   */
  public boolean subscriptionsSupported;
  public boolean priceChangeSupported;
  public boolean inAppMessagesSupported;
  /**
   * When true, launchBillingFlow adds enablePendingPurchases to the extras and raises the base
   * apiVersion from 6 to 9.
   */
  public boolean pendingPurchasesEnabled;
  /**
   * Chooses between the plain BillingRequest path and the extras-bundle BuyIntentRequest path in
   * launchBillingFlow. When it is false, any request that needs extras is rejected.
   */
  public boolean extraParamsSupported;
  /**
   * Rejects no request on its own; in launchBillingFlow it only picks apiVersion 15 when a package
   * name was added to the extras.
   */
  public boolean replacementSupported;
  public boolean multiItemSupported;
  /**
   * Gates queryProductDetailsAsync too. In launchBillingFlow it leads to apiVersion 17 whenever
   * ProductDetails params are present.
   */
  public boolean productDetailsSupported;
  /**
   * Must be true whenever the extras contain SKU_OFFER_ID_TOKEN_LIST, and the ProductDetails path
   * always adds that key.
   */
  public boolean offerIdTokenSupported;
  public boolean alternativeBillingEnabled; // Whether alternative billing is enabled
  public volatile int connectionState =
      0; // 0 disconnected, 1 connecting, 2 connected, 3 closed.
  /**
   * Bound to the main looper. launchBillingFlow posts its delayed runnables here, and so does
   * every deliverResult call.
   */
  public final Handler mainHandler;

  /**
   * Builds the client the same way as the two-argument constructor, except that k4_2 gets only the
   * context and logger, and the null-listener message goes to p_2.e with no check.
   */
  public BillingServiceClient(Context context)
  {
    this.connectionState = 0;
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.maxRetryAttempts = 0;
    this.billingLibraryVersion = readVersionName();
    // Keeps the application context rather than the caller's, so the client does not hold a
    // short-lived Activity.
    this.context = context.getApplicationContext();
    // Assembles the system info for BillingLogger on a builder: the version name is set first,
    // then the package name, then a() builds it.
    g0_2 systemInfoBuilder = g2_2.l();
    String versionName = readVersionName();
    systemInfoBuilder.c();
    g2_2.m((g2_2) systemInfoBuilder.v, versionName);
    String packageName = this.context.getPackageName();
    systemInfoBuilder.c();
    g2_2.n((g2_2) systemInfoBuilder.v, packageName);
    g2_2 systemInfo = (g2_2) systemInfoBuilder.a();
    // This logger receives every logFailure and logSuccess call in the class.
    this.analyticsLogger = new BillingLogger(this.context, systemInfo);
    p_2.e("BillingClient", "Billing client should have a valid listener but the provided is null.");
    this.billingHelper = new k4_2(this.context, this.analyticsLogger);
    this.context.getPackageName();
  }

  /**
   * Any failure in the reflective lookup falls through to the fixed fallback string below, whether
   * the class is absent, the field is absent or the value is not a String.
   */
  public static String readVersionName()
  {
    // Gets the Billing Library version programmatically, from the BuildConfig defined at compile
    // time.
    try
    {
      Class<?> buildConfig =
          Class.forName("com.android.billingclient.ktx" + ".BuildConfig");
      return (String) buildConfig.getField("VERSION_NAME").get(null);
    }
    catch (Exception ignore)
    {
    }

    return "6.1.0";
  }

  /**
   * All three conditions must hold. For example, state 2 with a still-null service returns false.
   */
  public final boolean isReady()
  {
    return Boolean.valueOf(
        (BillingServiceClient.this.connectionState == 2)
            && (BillingServiceClient.this.service != null)
            && (BillingServiceClient.this.serviceConnection != null)
    );
  }

  /**
   * Validates the request in a fixed order: listener, readiness, subscription support,
   * extra-params support, multi-item support, ProductDetails support, then offer-token support on
   * the extras path. It returns the first failing result, and apart from the missing listener each
   * failure is also logged and posted through deliverResult. On success it starts
   * ProxyBillingActivity with the service's BUY_INTENT and returns OK.
   */
  public final BillingResult launchBillingFlow(RemoveAdsActivity activity,
                                               final BillingFlowParams billingFlowParams)
  {
    // Checked before readiness, so a client with no listener gets LISTENER_MISSING even while
    // disconnected.
    if ((this.billingHelper != null) && (((PurchaseUpdateReceiver) this.billingHelper.w).listener != null))
    {
      if (!isReady())
      {
        BillingResult billingResult = BillingResults.SERVICE_DISCONNECTED;
        // In each failure in this method the first argument of d_2.C marks the failure point and
        // the second is 2. The other methods use 6, 7, 9 and 11 in that slot.
        analyticsLogger.logFailure(com.bumptech.glide.d_2.C(2, 2, billingResult));
        deliverResult(billingResult);
        return billingResult;
      }
      BillingResult result;
      com.google.android.gms.internal.play_billing.e_2
          productDetailsParamsList = (com.google.android.gms.internal.play_billing.e_2) billingFlowParams.productDetailsParamsList;
      ArrayList<SkuDetails> skuDetailsParamsList     = new ArrayList<>();
      skuDetailsParamsList.addAll((ArrayList<SkuDetails>) billingFlowParams.skuDetailsList);
      // Use the first SKU details or product details param.
      final SkuDetails skuDetails = skuDetailsParamsList.isEmpty() ? null : skuDetailsParamsList.get(0);
      // Only the first entry of each list supplies sku and skuType; on the extras path the other
      // entries travel as additionalSkus.
      final ProductDetailsParams productDetailsParams = productDetailsParamsList.isEmpty() ? null : (ProductDetailsParams) productDetailsParamsList.get(0);
      final String skuType;
      final String sku;
      // SkuDetails take priority, so productDetailsParams is read only when the SkuDetails list is
      // empty.
      if (skuDetails != null) {
        sku = skuDetails.b.optString("productId");
        skuType = skuDetails.a();
      } else {
        final ProductDetails productDetails = productDetailsParams.productDetails;
        sku = productDetails.productId;
        skuType = productDetails.productType;
      }
      if (skuType.equals("subs") && !this.subscriptionsSupported)
      {
        p_2.e("BillingClient", "Current client doesn't support subscriptions.");
        result =
            BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
        analyticsLogger.logFailure(com.bumptech.glide.d_2.C(9, 2, result));
        deliverResult(result);
        return result;
      }

      // True when any caller setting needs the extras bundle. The two ternaries between them test
      // both v and w whatever u is, so a nonzero value in either one counts.
      boolean isExtraParamsRequired =
          ((billingFlowParams.accountId != null) || (billingFlowParams.obfuscatedProfileId != null))
              || (String) ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).y_3 != null
              || (((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).u == 3
                  ? ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).v
                  : ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).w) != 0
              || (((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).u == 3
                  ? ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).w
                  : ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).v) != 0
              || billingFlowParams.requiresExtraParams
              || billingFlowParams.offerPersonalized;
      if (isExtraParamsRequired && !this.extraParamsSupported)
      {
        p_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
        result =
            BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
        analyticsLogger.logFailure(com.bumptech.glide.d_2.C(18, 2, result));
        deliverResult(result);
        return result;
      }

      // Counts only SkuDetails; several ProductDetails params are not rejected by this check.
      if ((skuDetailsParamsList.size() > 1) && !this.multiItemSupported)
      {
        p_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
        result =
            BillingResults.MULTI_ITEM_NOT_SUPPORTED;
        analyticsLogger.logFailure(com.bumptech.glide.d_2.C(19, 2, result));
        deliverResult(result);
        return result;
      }
      if ((!productDetailsParamsList.isEmpty() && !this.productDetailsSupported)) {
        p_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
        result =
            BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
        analyticsLogger.logFailure(com.bumptech.glide.d_2.C(20, 2, result));
        deliverResult(result);
        return result;
      }

      // Failure code used only when the service returns a nonzero code with a null bundle: 78 on
      // the extras path and 80 on the plain path.
      final int type = this.extraParamsSupported ? 78 : 80;
      final Future future;
      if (!this.extraParamsSupported)
      {
        // Without extras support, the request carries just sku and skuType. No timeout runnable is
        // given, and the delayed check goes to the main handler.
        future = submitWithTimeout(
            new BillingRequest(BillingServiceClient.this, sku, skuType, 0),
            5000L,
            null,
            this.mainHandler);
      } else {
        boolean isPendingPurchasesEnabled = this.pendingPurchasesEnabled;
        boolean isAlternativeBillingEnabled = this.alternativeBillingEnabled;
        String pbl = this.billingLibraryVersion;
        Bundle extraParams = new Bundle();
        extraParams.putString("playBillingLibraryVersion", pbl);
        // When u is 3, w is tried before v; otherwise v is tried before w. The first nonzero one
        // is sent as prorationMode, and the key is left out if both are zero. Example: u = 3, w =
        // 0, v = 4 gives prorationMode 4.
        int defaultProrationMode = 0;
        int prorationMode = defaultProrationMode;
        if (((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).u == 3 ? ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).w
            != defaultProrationMode
                                                                   : ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).v
                != defaultProrationMode)
        {
          prorationMode = (((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).u == 3
              ? ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).w : ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).v);
          extraParams.putInt("prorationMode", prorationMode);
        }
        else if (((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).u == 3 ? ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).v != defaultProrationMode
                                                                   : ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).w != defaultProrationMode)
        {
          prorationMode = (((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).u == 3
              ? ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).v : ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).w);
          extraParams.putInt("prorationMode", prorationMode);
        }
        // TextUtils.isEmpty skips both null and empty ids, so only real values reach the bundle.
        if (!TextUtils.isEmpty(billingFlowParams.accountId)) {
          extraParams.putString("accountId",
                                billingFlowParams.accountId);
        }
        if (!TextUtils.isEmpty(billingFlowParams.obfuscatedProfileId)) {
          extraParams.putString("obfuscatedProfileId",
                                billingFlowParams.obfuscatedProfileId);
        }
        if (billingFlowParams.offerPersonalized) {
          extraParams.putBoolean("isOfferPersonalizedByDeveloper",
                                 true);
        }
        if (!TextUtils.isEmpty(null))
        {
          extraParams.putStringArrayList("skusToReplace",
                                         new ArrayList<>(Arrays.asList(new String[] {null})));
        }
        if (!TextUtils.isEmpty((String) ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).x))
        {
          extraParams.putString("oldSkuPurchaseToken",
                                (String) ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).x);
        }
        if (!TextUtils.isEmpty(null))
        {
          extraParams.putString("oldSkuPurchaseId",
                                null);
        }
        if (!TextUtils.isEmpty((String) ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).y_3))
        {
          extraParams.putString("originalExternalTransactionId",
                                (String) ((androidx.activity.result.i_2) billingFlowParams.subscriptionUpdateParams).y_3);
        }
        if (!TextUtils.isEmpty(null))
        {
          extraParams.putString("paymentsPurchaseParams",
                                null);
        }
        if (isPendingPurchasesEnabled)
          extraParams.putBoolean("enablePendingPurchases", true);
        if (isAlternativeBillingEnabled)
          extraParams.putBoolean("enableAlternativeBilling", true);
        boolean containsOfferId;
        boolean containsOfferIdToken;
        boolean containsOfferType;
        boolean containsSerializedDocId;
        // Builds one entry per SKU in list order, so the lists line up by index. Each list is
        // added only if at least one of its entries is non-empty.
        if ((!skuDetailsParamsList.isEmpty()))
        {
          ArrayList<String> skuDetailsTokens = new ArrayList();
          ArrayList<String> offerIdTokenList = new ArrayList();
          ArrayList<String> offerIdList = new ArrayList();
          ArrayList<Integer> offerTypeList = new ArrayList();
          ArrayList<String> serializedDocIdList = new ArrayList();
          containsOfferId = false;
          containsOfferIdToken = false;
          containsOfferType = false;
          containsSerializedDocId = false;
          for (SkuDetails skuDetailsData : skuDetailsParamsList)
          {
            // Keeps only non-empty tokens, so unlike the other lists this one can be shorter than
            // the SKU list.
            if (!skuDetailsData.b.optString("skuDetailsToken")
                    .isEmpty()) {
              skuDetailsTokens.add(skuDetailsData.b
                                       .optString("skuDetailsToken"));
            }

            String offerIdToken = skuDetailsData.b.optString("offerIdToken");
            // Two spellings of the key are tried; the underscored one is read only when the first
            // gives an empty string.
            if (offerIdToken.isEmpty()) {
              offerIdToken = skuDetailsData.b.optString("offer_id_token");
            }

            String offerId = skuDetailsData.b.optString("offer_id");
            int offerType = skuDetailsData.b.optInt("offer_type");
            String serializedDocid = skuDetailsData.b.optString("serializedDocid");
            offerIdTokenList.add(offerIdToken);
            containsOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
            offerIdList.add(offerId);
            containsOfferId |= !TextUtils.isEmpty(offerId);
            offerTypeList.add(offerType);
            // Example: two SKUs, where the first has offer_type 0 and the second has 2, give
            // SKU_OFFER_TYPE_LIST [0, 2]. The list is added because one entry is nonzero.
            containsOfferType |= offerType != 0;
            containsSerializedDocId |= !TextUtils.isEmpty(serializedDocid);
            serializedDocIdList.add(serializedDocid);
          }

          if (!skuDetailsTokens.isEmpty())
          {
            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
          }
          if (containsOfferIdToken)
          {
            extraParams.putStringArrayList(
                "SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
          }
          if (containsOfferId)
          {
            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIdList);
          }
          if (containsOfferType)
          {
            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypeList);
          }
          if (containsSerializedDocId)
          {
            extraParams.putStringArrayList(
                "SKU_SERIALIZED_DOCID_LIST", serializedDocIdList);
          }
          // The first SKU is sent as the sku argument and the rest are listed here. Example: three
          // SKUs give additionalSkus with the product ids at indices 1 and 2, and matching types.
          if (skuDetailsParamsList.size() > 1)
          {
            ArrayList<String> additionalSkuList = new ArrayList(skuDetailsParamsList.size() - 1);
            ArrayList<String> additionalSkuTypeList =
                new ArrayList(skuDetailsParamsList.size() - 1);
            for (int i = 1; i < skuDetailsParamsList.size(); i++)
            {
              additionalSkuList.add(((SkuDetails) skuDetailsParamsList.get(i)).b.optString("productId"));
              additionalSkuTypeList.add(((SkuDetails) skuDetailsParamsList.get(i)).a());
            }
            extraParams.putStringArrayList("additionalSkus", additionalSkuList);
            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypeList);
          }
        }
        else
        {
          // Capacity is one less than the number of params because index 0 is sent as sku and only
          // later entries become additional SKUs.
          ArrayList<String> additionalSkuList = new ArrayList(productDetailsParamsList.size() - 1);
          ArrayList<String> additionalSkuTypeList =
              new ArrayList(productDetailsParamsList.size() - 1);
          ArrayList<String> skuDetailsTokens = new ArrayList<>();
          ArrayList<String> offerTokens = new ArrayList<>();
          ArrayList<String> serializedDocIds = new ArrayList<>();
          for (int i = 0; i < productDetailsParamsList.size(); i++)
          {
            ProductDetailsParams productDetailsParamsData = (ProductDetailsParams) productDetailsParamsList.get(i);
            ProductDetails productDetails = productDetailsParamsData.productDetails;
            if (!productDetails.skuDetailsToken.isEmpty()) {
              skuDetailsTokens.add(productDetails.skuDetailsToken);
            }
            // Every param contributes its offerToken, so this branch always adds
            // SKU_OFFER_ID_TOKEN_LIST and so always needs offerIdTokenSupported.
            offerTokens.add(productDetailsParamsData.offerToken);
            // Empty docids are dropped here, unlike in the SkuDetails branch, so this list need
            // not line up with the params by index.
            if (!TextUtils.isEmpty(productDetails.serializedDocid)) {
              serializedDocIds.add(productDetails.serializedDocid);
            }
            if (i > 0)
            {
              additionalSkuList.add(((ProductDetailsParams) productDetailsParamsList.get(i)).productDetails.productId);
              additionalSkuTypeList.add(((ProductDetailsParams) productDetailsParamsList.get(i)).productDetails.productType);
            }
          }
          extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
          if (!skuDetailsTokens.isEmpty()) {
            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
          }
          if (!serializedDocIds.isEmpty())
          {
            extraParams.putStringArrayList(
                "SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
          }
          if (!additionalSkuList.isEmpty())
          {
            extraParams.putStringArrayList("additionalSkus", additionalSkuList);
            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypeList);
          }
        }
        // Runs after the bundle is built because either branch can add the key.
        if ((extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST")) && (!this.offerIdTokenSupported))
        {
          result = BillingResults.OFFER_TOKEN_NOT_SUPPORTED;
          this.analyticsLogger.logFailure(com.bumptech.glide.d_2.C(21, 2, result));
          deliverResult(result);
          return result;
        }
        String iapKey = null;
        // Takes the package name from the first SkuDetails when it has one, and otherwise from the
        // first ProductDetails json.
        if (skuDetails != null && !TextUtils.isEmpty(skuDetails.b.optString("packageName")))
        {
          iapKey = skuDetails.b.optString("packageName");
        } else
        {
          if (productDetailsParams != null)
          {
            // Fall back to the product details object's package name.
            iapKey = productDetailsParams.productDetails.json.optString("packageName");
          }
        }
        if (!TextUtils.isEmpty(iapKey))
        {
          extraParams.putString("skuPackageName", iapKey);
          // From here on containsOfferType means that skuPackageName was added, and it is what
          // selects apiVersion 15 below.
          containsOfferType = true;
        }
        else
        {
          containsOfferType = false;
        }
        if (!TextUtils.isEmpty(null))
        {
          extraParams.putString(
              "accountName", null);
        }
        // A PROXY_PACKAGE extra on the calling activity's intent is forwarded with the installed
        // version of that package. If the package manager cannot resolve it, the text "package not
        // found" is sent instead. A null intent only produces a p_2.e message.
        Intent intent = activity.getIntent();
        if (intent == null)
        {
          p_2.e("BillingClient", "Activity's intent is null.");
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE")))
        {
          String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
          extraParams.putString("proxyPackage", proxyPackage);
          try
          {
            extraParams.putString(
                "proxyPackageVersion",
                this.context
                    .getPackageManager()
                    .getPackageInfo(proxyPackage, 0)
                    .versionName);
          }
          catch (PackageManager.NameNotFoundException e)
          {
            extraParams.putString("proxyPackageVersion", "package not found");
          }
        }
        // Precedence: 17 if ProductDetails params are present; reaching here with them implies
        // productDetailsSupported, since the earlier check returns otherwise. Next comes 15 if
        // replacementSupported is true and a package name was added, then 9 with pending
        // purchases, else 6. Example: SkuDetails with a packageName, replacementSupported true and
        // pending purchases enabled give 15.
        int apiVersion =
            BillingServiceClient.this.pendingPurchasesEnabled ? 9 : 6;
        if ((BillingServiceClient.this.productDetailsSupported) && (!productDetailsParamsList.isEmpty())) {
          apiVersion = 17;
        }

        else if (BillingServiceClient.this.replacementSupported && containsOfferType)
        {
          apiVersion = 15;
        }
        int finalApiVersion = apiVersion;
        future =
            submitWithTimeout(
                new BuyIntentRequest(
                    BillingServiceClient.this,
                    finalApiVersion,
                    sku,
                    skuType,
                    billingFlowParams,
                    extraParams),
                5000L,
                null,
                this.mainHandler);
      }
      try
      {
        // A null future means the executor refused the task. This is reported as disconnected with
        // code 25 before any wait.
        if (future == null)
        {
          result = BillingResults.SERVICE_DISCONNECTED;
          this.analyticsLogger.logFailure(com.bumptech.glide.d_2.C(25, 2, result));
          deliverResult(result);
          return result;
        }
        // Waits up to 5000 ms, while the delayed runnable from submitWithTimeout is scheduled for
        // 4750 ms.
        Bundle bundleObj = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
        int responseCode = com.google.android.gms.internal.play_billing.p_2.a(bundleObj, "BillingClient");
        String debugMessage = com.google.android.gms.internal.play_billing.p_2.c(bundleObj, "BillingClient");
        // A nonzero code becomes the result, together with the bundle's debug message. The failure
        // code is 23 when a bundle came back, and this path's 78 or 80 otherwise.
        if (responseCode != 0) {
          p_2.e(
              "BillingClient",
              new StringBuilder(54).append("Unable to buy item, Error response code: ").append(responseCode)
                  .toString());
          result = BillingResults.create(debugMessage, responseCode);
          this.analyticsLogger.logFailure(com.bumptech.glide.d_2.C((bundleObj != null) ? 23 : type, 2, result));
          deliverResult(result);
          return result;
        }
        // Hands the returned pending intent to ProxyBillingActivity, started from the caller's
        // activity. The OK returned below only means the flow was launched.
        Intent intent = new Intent(activity, ProxyBillingActivity.class);
        intent.putExtra("BUY_INTENT",
                        (PendingIntent) bundleObj.getParcelable("BUY_INTENT"));
        activity.startActivity(intent);
      } catch (TimeoutException | CancellationException e) {
        // Reached when the wait exceeds 5000 ms or the future was cancelled before it finished.
        com.google.android.gms.internal.play_billing.p_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect",
                                                           e);
        result =
            BillingResults.SERVICE_TIMEOUT;
        this.analyticsLogger.logFailure(com.bumptech.glide.d_2.C(4, 2, result));
        deliverResult(result);
        return result;
      } catch (Exception e) {
        // Any other failure, such as an exception from the task or an interrupted wait, is
        // reported as disconnected.
        com.google.android.gms.internal.play_billing.p_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect",
                                                           e);
        result =
            BillingResults.SERVICE_DISCONNECTED;
        this.analyticsLogger.logFailure(com.bumptech.glide.d_2.C(5, 2, result));
        deliverResult(result);
        return result;
      }

      return BillingResults.OK;
    } else {
      // The only failure in this method that is not posted through deliverResult; the caller sees
      // it only in the return value.
      BillingResult result = BillingResults.LISTENER_MISSING;
      this.analyticsLogger.logFailure(com.bumptech.glide.d_2.C(12, 2, result));
      return result;
    }
  }


  /**
   * Each early exit hands storeProductDetails an empty list, so the activity is answered even when
   * nothing is submitted. The request is built with both the listener and the activity, has a
   * 30000 ms timeout, and uses AdLoadTask 22 as its timeout runnable on the caller's looper or the
   * main one.
   */
  public final void queryProductDetailsAsync(QueryProductDetailsParams listener,
                                             RemoveAdsActivity activity)
  {
    if (!isReady())
    {
      analyticsLogger.logFailure(com.bumptech.glide.d_2.C(2, 7, BillingResults.SERVICE_DISCONNECTED));
      activity.storeProductDetails(new ArrayList<>());
      return;
    }

    if (!productDetailsSupported)
    {
      p_2.e("BillingClient",
                                       "Querying product details is not supported.");
      analyticsLogger.logFailure(com.bumptech.glide.d_2.C(20, 7, BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED));
      activity.storeProductDetails(new ArrayList());
      return;
    }

    Future future =
        submitWithTimeout(
            new BillingRequest(BillingServiceClient.this,  listener, activity, 3),
            30000L,
            new AdLoadTask(BillingServiceClient.this, activity,22),
            BillingServiceClient.this.getCallbackHandler());

    if (future == null)
    {
      BillingResult billingResult = BillingServiceClient.this.getUnavailableResult();
      BillingServiceClient.this.analyticsLogger.logFailure(
          com.bumptech.glide.d_2.C(25, 7, billingResult));
      activity.storeProductDetails(new ArrayList());
    }
  }

  /**
   * Returns at once with OK when ready, ALREADY_CONNECTING while the state is 1, and
   * SERVICE_DISCONNECTED once the state is 3. Otherwise it sets state 1 and tries to bind. A
   * successful bind returns without calling the listener, which is held by the new
   * serviceConnection. Every other outcome resets the state to 0 and reports BILLING_UNAVAILABLE
   * with a code for the step that failed.
   */
  public final void startConnection(final SetupListener listener)
  {
    int stateCode;
    if (isReady())
    {
      p_2.d("BillingClient",
                                       "Service connection is valid. No need to re-initialize.");
      // Even a redundant start is passed to logSuccess, with code 6.
      analyticsLogger.logSuccess(com.bumptech.glide.d_2.E(6));
      listener.onSetupFinished(BillingResults.OK);
      return;
    }
    if (connectionState == 1)
    {
      p_2.e(
          "BillingClient",
          "Client is already in the process of connecting to billing service.");
      BillingResult billingResult =
          BillingResults.ALREADY_CONNECTING;
      analyticsLogger.logFailure(com.bumptech.glide.d_2.C(37, 6, billingResult));
      listener.onSetupFinished(billingResult);
      return;
    }
    if (connectionState == 3)
    {
      p_2.e(
          "BillingClient",
          "Client was already closed and can't be reused. Please create another instance.");
      BillingResult billingResult = BillingResults.SERVICE_DISCONNECTED;
      analyticsLogger.logFailure(com.bumptech.glide.d_2.C(38, 6, billingResult));
      listener.onSetupFinished(billingResult);
      return;
    }
    connectionState = 1;
    p_2.d("BillingClient", "Starting in-app billing setup.");
    serviceConnection = new SettingsConstants(this, listener);
    // Setting the package limits resolution to com.android.vending. Only the first resolved
    // service is ever considered.
    Intent intent = new Intent("com.android.vending.billing.InAppBillingService" + ".BIND");
    intent.setPackage("com.android.vending");
    final List<ResolveInfo> intentServices =
        this.context.getPackageManager().queryIntentServices(intent, 0);
    if ((intentServices != null) && (!intentServices.isEmpty()))
    {
      final ServiceInfo serviceInfo = ((ResolveInfo) intentServices.get(0)).serviceInfo;
      if (serviceInfo != null)
      {
        final String packageName = serviceInfo.packageName;
        final String className = serviceInfo.name;
        // The resolved service must belong to that same package and have a class name before the
        // intent is made explicit with a ComponentName.
        if (("com.android.vending".equals(packageName))
            && (className != null))
        {
          final ComponentName component = new ComponentName(packageName, className);
          final Intent  bindIntent =  new Intent(intent);
          bindIntent.setComponent(component);
          bindIntent.putExtra("playBillingLibraryVersion", this.billingLibraryVersion);
          // BIND_AUTO_CREATE starts the service if needed. A true result only means binding began,
          // so the state stays 1 here.
          if (this.context.bindService(bindIntent, this.serviceConnection,Context.BIND_AUTO_CREATE))
          {
            p_2.d("BillingClient",
                                             "Service was bonded successfully.");
            return;
          }
          p_2.e(
              "BillingClient",
              "Connection to Billing service is blocked.");
          stateCode = 39;
        }
        else
        {
          p_2.e(
              "BillingClient",
              "The device doesn't have valid Play Store.");
          stateCode = 40;
        }
      }
      else
        stateCode = 1;
    }
    else
      stateCode = 41;
    // Failure codes: 41 when no service resolved, 1 when it resolved without serviceInfo, 40 for a
    // wrong package or missing class name, 39 when bindService returned false.
    connectionState = 0;
    p_2.d("BillingClient",
                                     "Billing service unavailable on device.");
    BillingResult billingResult =
        BillingResults.BILLING_UNAVAILABLE;
    this.analyticsLogger.logFailure(com.bumptech.glide.d_2.C(stateCode, 6, billingResult));
    listener.onSetupFinished(billingResult);
  }

  /**
   * Creates a new handler on the calling thread's looper when that thread has one, so callbacks
   * return to that thread; threads without a looper fall back to the main handler.
   */
  public final Handler getCallbackHandler()
  {
    return (Looper.myLooper() == null) ? mainHandler
                                       : new Handler(Looper.myLooper());
  }

  /**
   * Thread.interrupted also clears the interrupt flag. An interrupted caller gets no posted
   * result, only the return value where the method has one.
   */
  public final void deliverResult(final BillingResult result)
  {
    if (Thread.interrupted())
    {
      return;
    }

    AdLoadTask task = new AdLoadTask(BillingServiceClient.this, result,17);
    mainHandler.post(task);
  }

  /**
   * States 0 and 3 mean no connection is in place, giving SERVICE_DISCONNECTED; states 1 and 2
   * give SERVICE_UNAVAILABLE.
   */
  public final BillingResult getUnavailableResult() {
    return (connectionState == 0 || connectionState == 3)
        ? BillingResults.SERVICE_DISCONNECTED
        : BillingResults.SERVICE_UNAVAILABLE;
  }

  /**
   * Returns null instead of throwing when the executor refuses the task, and each caller turns
   * null into an immediate failure with code 25. The posted runnable wraps the future and
   * onTimeout and is delayed to 95 percent of the timeout. For example, 30000 ms becomes 28500 ms
   * and 5000 ms becomes 4750 ms.
   */
  public final Future submitWithTimeout(Callable task, long timeout, Runnable onTimeout, Handler handler) {
    if (this.executorService == null) {
      this.executorService =
          Executors.newFixedThreadPool(p_2.a, new WorkerThreadFactory());
    }

    Future future;
    try {
      future = this.executorService.submit((Callable) task);
    } catch (Exception e) {
      p_2.f("BillingClient", "Async task throws exception!", e);
      return null;
    }

    handler.postDelayed(new AdLoadTask(future,onTimeout,18), (long) ((double) timeout * 0.95D));
    return future;
  }

  /**
   * Both failure paths pass a null purchase list, so the listener must accept null. Otherwise the
   * listener is held by the BillingRequest and by its AdLoadTask timeout runnable, with a 30000 ms
   * timeout.
   */
  public final void queryPurchasesAsync(String s, PurchasesListener listener) {
    if (!this.isReady()) {
      BillingResult billingResult = BillingResults.SERVICE_DISCONNECTED;
      this.analyticsLogger.logFailure(com.bumptech.glide.d_2.C(2, 11, billingResult));
      listener.onPurchasesResult(billingResult, (List) null);
    } else {
      Future future = this.submitWithTimeout(
            new BillingRequest(this, s, listener, 2), 30000L, new AdLoadTask(this, listener,21), this.getCallbackHandler());
      if (future == null) {
        BillingResult billingResult = this.getUnavailableResult();
        this.analyticsLogger.logFailure(com.bumptech.glide.d_2.C(25, 11, billingResult));
        listener.onPurchasesResult(billingResult, (List) null);
      }
    }
  }

  /**
   * Failures pass i_2.y rather than null. A null or empty product type is rejected with code 50
   * before any task is submitted.
   */
  public final void queryPurchaseHistoryAsync(String s, PurchaseHistoryListener listener) {
    if (!this.isReady()) {
      BillingResult billingResult = BillingResults.SERVICE_DISCONNECTED;
      this.analyticsLogger.logFailure(com.bumptech.glide.d_2.C(2, 9, billingResult));
      com.google.android.gms.internal.play_billing.c_2 listConstant = com.google.android.gms.internal.play_billing.e_2.v;
      listener.onPurchaseHistoryResult(billingResult, com.google.android.gms.internal.play_billing.i_2.y);
    } else if (TextUtils.isEmpty(s)) {
      p_2.e("BillingClient", "Please provide a valid product type.");
      BillingResult billingResult = BillingResults.INVALID_PRODUCT_TYPE;
      this.analyticsLogger.logFailure(com.bumptech.glide.d_2.C(50, 9, billingResult));
      com.google.android.gms.internal.play_billing.c_2 listConstant = com.google.android.gms.internal.play_billing.e_2.v;
      listener.onPurchaseHistoryResult(billingResult, com.google.android.gms.internal.play_billing.i_2.y);
    } else {
      Future future = this.submitWithTimeout(new BillingRequest(this, s, listener, 1), 30000L,
                                             new AdLoadTask(this, listener,20),
                                             this.getCallbackHandler());
      if (future == null) {
        BillingResult billingResult = this.getUnavailableResult();
        this.analyticsLogger.logFailure(com.bumptech.glide.d_2.C(25, 9, billingResult));
        com.google.android.gms.internal.play_billing.c_2 listConstant = com.google.android.gms.internal.play_billing.e_2.v;
        listener.onPurchaseHistoryResult(billingResult, com.google.android.gms.internal.play_billing.i_2.y);
      }
    }
  }


  /**
   * Same setup as the one-argument constructor, but the version is read once and reused for the
   * logger info, and the purchase listener goes to k4_2. The null-listener message is issued only
   * when the listener really is null, and alternativeBillingEnabled is set to false explicitly.
   */
  public BillingServiceClient(Context context, PurchaseUpdateListener purchaseUpdateListener) {
    String billingLibraryVersion = readVersionName();
    this.connectionState = 0;
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.maxRetryAttempts = 0;
    this.billingLibraryVersion = billingLibraryVersion;
    this.context = context.getApplicationContext();
    g0_2 systemInfoBuilder = g2_2.l();
    systemInfoBuilder.c();
    g2_2.m((g2_2) systemInfoBuilder.v, this.billingLibraryVersion);
    String packageName = this.context.getPackageName();
    systemInfoBuilder.c();
    g2_2.n((g2_2) systemInfoBuilder.v, packageName);
    g2_2 systemInfo = (g2_2) systemInfoBuilder.a();
    this.analyticsLogger = new BillingLogger(this.context, systemInfo);
    if (purchaseUpdateListener == null) {
      p_2.e("BillingClient", "Billing client should have a valid listener but the provided is null.");
    }

    this.billingHelper = new k4_2(this.context, purchaseUpdateListener, this.analyticsLogger);
    this.alternativeBillingEnabled = false;
    this.context.getPackageName();
  }
}
