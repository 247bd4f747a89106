/*
 * Sells ad removal as a one-time product and as a subscription, and mirrors ownership in two
 * buttons and in state stored through AppHelper. onCreate builds a BillingClient that reports
 * purchase updates to this activity. It also builds one detail query per product and passes both
 * to a BillingConnectionListener that starts the connection. The button listeners receive this
 * activity. Detail results are saved in inAppDetails or subsDetails according to product type, and
 * each onResume asks for the purchase history of both product types. The purchase callbacks look
 * only at the first purchase and its first product id. onDestroy ends the client.
 */
package com.obdarel.eazytype.tamil.free.setup;

import app.host.IgnoreClickListener;
import app.host.RemoveAdsBillingListener;
import app.host.RemoveAdsPurchaseListener;
import app.host.RemoveAdsSubscriptionListener;
import app.host.ResourceActivity;

import app.suggest.AppHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import com.obdarel.eazytype.tamil.free.R;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import connection.BillingConnectionListener;

import app.support.AppSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.obdarel.eazytype.tamil.free.shoppingcart.MyUtils;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class RemoveAdsActivity extends ResourceActivity implements View.OnClickListener, PurchasesResponseListener, PurchasesUpdatedListener, PurchaseHistoryResponseListener, ProductDetailsResponseListener {
    /**
     * Built in onCreate with this activity as its purchase-update listener and ended in onDestroy;
     * public, so the helper listeners given this activity can use it.
     */
    public BillingClient billingClient;
    /**
     * The callbacks below make purchaseButton show the one-time product removead_04 and yearButton
     * show the subscription removead_02, and they disable the matching button once ownership is
     * confirmed.
     */
    public Button purchaseButton, yearButton;
    public final ArrayList skuList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);

        skuList.add("removead_04");
        // Every purchase flow started on this client reports back through onPurchasesUpdated on
        // this activity; pending purchases are enabled before build.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        purchaseButton = (Button) findViewById(R.id.donate_purchase);
        yearButton = (Button) findViewById(R.id.one_year_subs);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Remove Ads");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView imgitms = (ImageView) toolbar.findViewById(R.id.shoping_cart);

        // Stored lifetime state: 1 once ownership of removead_04 is confirmed, -1 when it is known
        // not to be owned.
        int count = AppHelper.getInAppPurchaseState(this);

        // A stored value of 1 or more hides the cart icon; otherwise Glide loads the animated raw
        // resource into it with automatic disk caching, and clicks go to IgnoreClickListener.
        if (count >= 1) {
            imgitms.setVisibility(View.GONE);
        } else {
            RequestBuilder gifIv = Glide.with(this).load(R.raw.cart_gif2)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
            gifIv.into(imgitms);
            imgitms.setOnClickListener(new IgnoreClickListener());
        }

        //Code for Inapp purchase
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        // Detail query for the one-time ("inapp") product removead_04.
        QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
        product.setProductId("removead_04");
        product.setProductType("inapp");
        paramsBuilder.setProductList(ImmutableList.of(product.build()));
        QueryProductDetailsParams queryProductDetailsParams = paramsBuilder.build();

        //Code for subscription
        QueryProductDetailsParams.Builder paramsBuilderSubs = QueryProductDetailsParams.newBuilder();
        // Detail query for the subscription ("subs") product removead_02.
        QueryProductDetailsParams.Product.Builder productSubs = QueryProductDetailsParams.Product.newBuilder();
        productSubs.setProductId("removead_02");
        productSubs.setProductType("subs");
        paramsBuilderSubs.setProductList(ImmutableList.of(productSubs.build()));
        QueryProductDetailsParams queryProductDetailsParamsSubs = paramsBuilderSubs.build();


        // Product queries need a connected client, so both parameter sets are handed to the
        // connection listener rather than issued here.
        billingClient.startConnection(new BillingConnectionListener(this, queryProductDetailsParams, queryProductDetailsParamsSubs));
        // Both listeners are built with this activity, so they can reach the public billingClient
        // and the inAppDetails and subsDetails lists.
        purchaseButton.setOnClickListener(new RemoveAdsPurchaseListener(this));
        yearButton.setOnClickListener(new RemoveAdsSubscriptionListener(this));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.getMenu();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Same routing as the policy page: up finishes the page, handled items return true, and
        // other ids go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.shareMenu) {
            // Exceptions from the share chooser are caught and ignored.
            try {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareMsg = "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick Hindi:_ https://play.google.com/store/apps/details?id=com.example.keyboardapp&hl=en&gl=US";
                intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(intent, "Share Soft Keyboard"));
            } catch (Exception e) {

            }
            return true;
        } else if (item.getItemId() == R.id.rateUsMenu) {
            // If no app handles the market: scheme, a short toast asks the user to retry.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.keyboardapp")));
            } catch (Exception ex) {
                Toast.makeText(this.getApplicationContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (item.getItemId() == R.id.likeUs) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplekeyboardpage/")));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onClickView(View v) {
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        System.out.println("onPurchasesUpdated  :  " + purchases);
        // A null or empty list changes nothing. Otherwise only purchases.get(0) and its first
        // product id decide which block runs; the two ids differ, so at most one block runs.
        if (purchases != null && purchases.size() > 0) {
            List<String> skusforPurchase = ((Purchase) purchases.get(0)).getProducts();

            if (skusforPurchase.size() > 0) {
                if (skusforPurchase.get(0).equals("removead_02")) {
                    // Response code 0 is the billing library's OK code; any other code takes the
                    // outer else.
                    if (billingResult.getResponseCode() == 0) {
                        if (purchases.size() > 0) {
                            int purchaseState = ((Purchase) purchases.get(0)).getPurchaseState();
                            // For a PURCHASED subscription, the ad-free setting is activated,
                            // yearButton is locked with the one-year text, and the subscription
                            // state becomes 1.
                            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                                AppSettings.activateAdFree(this);
                                yearButton.setText("Ad Free For 1 Year Activated");
                                yearButton.setEnabled(false);
                                yearButton.setActivated(false);
                                yearButton.setClickable(false);
                                AppHelper.setInAppSubsPurchaseState(1, this);
                            } else {
                                // Any other purchase state, such as PENDING, calls
                                // MyUtils.getKeyboardMode and discards its result, so stored state
                                // stays as it was.
                                MyUtils.getKeyboardMode(this);
                            }
                        } else {
                            if (AppHelper.getInAppPurchaseState(this) != 1) {
                                AppHelper.setInAppSubsPurchaseState(-1, this);
                            }
                        }

                    } else {
                        // The guard reads the lifetime state, not the subscription state. For
                        // example, if the lifetime state is 1 and a subscription result is not OK,
                        // the subscription state is left untouched; otherwise it becomes -1.
                        if (AppHelper.getInAppPurchaseState(this) != 1) {
                            AppHelper.setInAppSubsPurchaseState(-1, this);
                        }
                    }
                }


                if (skusforPurchase.get(0).equals("removead_04")) {
                    if (billingResult.getResponseCode() == 0) {

                        if (purchases.size() > 0) {
                            int purchaseState = ((Purchase) purchases.get(0)).getPurchaseState();
                            // Lifetime ownership also disables and hides yearButton, changes its
                            // text, and sets the lifetime state to 1.
                            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                                AppSettings.activateAdFree(this);
                                purchaseButton.setText("Ad Free for Lifetime Activated");
                                purchaseButton.setEnabled(false);
                                purchaseButton.setClickable(false);

                                yearButton.setEnabled(false);
                                purchaseButton.setActivated(false);
                                yearButton.setActivated(false);
                                yearButton.setClickable(false);
                                yearButton.setText("Ad Free for Lifetime Activated");
                                yearButton.setVisibility(View.GONE);
                                AppHelper.setInAppPurchaseState(1, this);
                            } else {
                                MyUtils.getKeyboardMode(this);
                            }
                        } else {
                            if (AppHelper.getInAppPurchaseState(this) != 1) {
                                AppHelper.setInAppPurchaseState(-1, this);
                            }
                        }


                    } else {
                        // A non-OK result resets the lifetime state to -1 only if it is not
                        // already 1.
                        if (AppHelper.getInAppPurchaseState(this) != 1) {
                            AppHelper.setInAppPurchaseState(-1, this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Filled by onProductDetailsResponse according to product type; both stay null until a
     * matching details response arrives.
     */
    public List inAppDetails = null;
    public List subsDetails = null;


    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {

        // Here PENDING counts as owned, just like PURCHASED. Any other state stores -1 without
        // checking the current value, so a stored 1 can become -1.
        if (purchases != null && purchases.size() > 0) {
            System.out.println("onQueryPurchasesResponse  :  " + purchases);

            // Only the first purchase and its first product id are read; further purchases in the
            // list are not looked at.
            List<String> skusforPurchase = ((Purchase) purchases.get(0)).getProducts();

            if (skusforPurchase.size() > 0) {
                if (skusforPurchase.get(0).equals("removead_02")) {

                    if (((Purchase) purchases.get(0)).getPurchaseState() == Purchase.PurchaseState.PURCHASED || ((Purchase) purchases.get(0)).getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        AppHelper.setInAppSubsPurchaseState(1, this);
                    } else {
                        AppHelper.setInAppSubsPurchaseState(-1, this);
                    }

                }

                if (skusforPurchase.get(0).equals("removead_04")) {
                    if (((Purchase) purchases.get(0)).getPurchaseState() == Purchase.PurchaseState.PURCHASED || ((Purchase) purchases.get(0)).getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        AppHelper.setInAppPurchaseState(1, this);
                    } else {
                        AppHelper.setInAppPurchaseState(-1, this);
                    }
                }


            }

        }
    }


    /**
     * The list is sized without a null check. The first element's product type picks which field
     * receives the whole list; each parameter set built in onCreate names a single product.
     */
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        System.out.println("onProductDetailsResponse  :  " + list);
        if (list.size() > 0) {
            if (((ProductDetails) list.get(0)).getProductType().equals("inapp")) {
                this.inAppDetails = list;
            }
            if (((ProductDetails) list.get(0)).getProductType().equals("subs")) {
                this.subsDetails = list;
            }
        }
    }

    @Override
    public final void onPurchaseHistoryResponse(BillingResult billingResult, List purchases) {
        System.out.println("onPurchaseHistoryResponse  1 :  " + purchases + " ,,,,  " + billingResult.getResponseCode());
        // Nothing happens unless the response code is 0 (OK). In that case, a non-null token on
        // the first history record is enough to switch to the lifetime-activated state, because
        // the record's product id is not read.
        if (billingResult.getResponseCode() == 0) {
            System.out.println("onPurchaseHistoryResponse  2 :  " + purchases + " ,,,,  " + billingResult.getResponseCode());
            if (purchases != null && purchases.size() > 0) {
                String purchaseToken = ((PurchaseHistoryRecord) purchases.get(0)).getPurchaseToken();
                System.out.println("onPurchaseHistoryResponse  3 :   ,,,,  " + purchaseToken);
                if (purchaseToken != null) {
                    System.out.println("onPurchaseHistoryResponse  4 :  " + purchases + " ,,,,  " + billingResult.getResponseCode());
                    AppSettings.activateAdFree(this);
                    purchaseButton.setText("Ad Free for Lifetime Activated");

                    purchaseButton.setEnabled(false);
                    purchaseButton.setClickable(false);

                    yearButton.setEnabled(false);
                    purchaseButton.setActivated(false);
                    yearButton.setActivated(false);
                    yearButton.setClickable(false);
                    yearButton.setVisibility(View.GONE);

                    yearButton.setText("Ad Free for Lifetime Activated");
                    // Only this path also swaps purchaseButton's background for the disabled
                    // drawable.
                    purchaseButton.setBackgroundResource(R.drawable.inapp_btn_disabled);
                    AppHelper.setInAppPurchaseState(1, this);
                    System.out.println("onPurchasesUpdated  :  " + purchases);
                }
            } else {
                System.out.println("onPurchaseHistoryResponse 5 :  " + purchases + " ,,,,  " + billingResult.getResponseCode());
                if (AppHelper.getInAppPurchaseState(this) != 1) {
                    AppHelper.setInAppPurchaseState(-1, this);
                }

            }
        }
    }

    /**
     * Runs on every return to the foreground, so stored state and buttons are refreshed from
     * history each time the page is shown.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Refresh the purchase history of the one-time product and of the subscription.
        QueryPurchaseHistoryParams.Builder inAppHistoryParams = QueryPurchaseHistoryParams.newBuilder();
        inAppHistoryParams.setProductType("inapp");
        // The second argument to RemoveAdsBillingListener is 0 here for "inapp" history and 1
        // below for "subs" history; it is the only difference between the two listeners.
        billingClient.queryPurchaseHistoryAsync(inAppHistoryParams.build(), new RemoveAdsBillingListener(this, 0));
        QueryPurchaseHistoryParams.Builder subsHistoryParams = QueryPurchaseHistoryParams.newBuilder();
        subsHistoryParams.setProductType("subs");
        billingClient.queryPurchaseHistoryAsync(subsHistoryParams.build(), new RemoveAdsBillingListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            // Tear down the billing client's connection to the Play service.
            billingClient.endConnection();

        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Public with a single View parameter, the signature needed by a layout onClick attribute; it
     * opens AdsRemoveFormActivity on top of this page.
     */
    public void removeManually(View view) {
        startActivity(new Intent(this, AdsRemoveFormActivity.class));
    }

}
