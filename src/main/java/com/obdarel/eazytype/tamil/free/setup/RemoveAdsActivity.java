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

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import com.obdarel.eazytype.tamil.free.R;

import billing.BillingResult;
import billing.BillingServiceClient;
import billing.BillingServiceConnection;
import billing.ProductDetails;
import billing.ProductDetailsResponseListener;
import billing.PurchaseHistoryResponseListener;
import billing.PurchasesResponseListener;
import billing.PurchasesUpdatedListener;
import billing.QueryProductDetailsParams;

import builders.ProductParamsBuilder;

import connection.BillingConnectionListener;

import history.HistoryParamsBuilder;

import app.support.AppSettings;

import request.GlideRequestOptions;

import target.ImageLoadTarget;

import org.json.JSONObject;

import spelling.SpellingUtils;

import product.ProductBuilder;

import lists.ProductListFactory;

import cache.CacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class RemoveAdsActivity extends ResourceActivity implements View.OnClickListener, PurchasesResponseListener, PurchasesUpdatedListener, PurchaseHistoryResponseListener, ProductDetailsResponseListener {
    public BillingServiceClient billingClient;
    public Button purchaseButton, yearButton;
    public final ArrayList skuList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);

        skuList.add("removead_04");
        billingClient = new BillingServiceClient(this, this);
        purchaseButton = (Button) findViewById(R.id.donate_purchase);
        yearButton = (Button) findViewById(R.id.one_year_subs);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Remove Ads");
        getSupportActionBar().D(true);

        ImageView imgitms = (ImageView) toolbar.findViewById(R.id.shoping_cart);

        int count = AppHelper.getInAppPurchaseState(this);

        if (count >= 1) {
            imgitms.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.k_2 gifIv = com.bumptech.glide.b_2.b(this).d(this).m(R.raw.cart_gif2)
                    .v(new GlideRequestOptions().withCacheStrategy(CacheStrategy.DEFAULT));
            gifIv.z(new ImageLoadTarget(imgitms, 1), gifIv);
            imgitms.setOnClickListener(new IgnoreClickListener());
        }

        //Code for Inapp purchase
        ProductParamsBuilder paramsBuilder = new ProductParamsBuilder();
        ProductBuilder product = new ProductBuilder(0);
        product.productId = "removead_04";
        product.productType = "inapp";
        paramsBuilder.setProductList(ProductListFactory.listOf(product.build()));
        QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(paramsBuilder);

        //Code for subscription
        ProductParamsBuilder paramsBuilderSubs = new ProductParamsBuilder();
        ProductBuilder productSubs = new ProductBuilder(0);
        productSubs.productId = "removead_02";
        productSubs.productType = "subs";
        paramsBuilderSubs.setProductList(ProductListFactory.listOf(productSubs.build()));
        QueryProductDetailsParams queryProductDetailsParamsSubs = new QueryProductDetailsParams(paramsBuilderSubs);


        billingClient.startConnection(new BillingConnectionListener(this, queryProductDetailsParams, queryProductDetailsParamsSubs));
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
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.shareMenu) {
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
        if (purchases != null && purchases.size() > 0) {
            ArrayList<String> skusforPurchase = ((Purchase) purchases.get(0)).a();

            if (skusforPurchase.size() > 0) {
                if (skusforPurchase.get(0).equals("removead_02")) {
                    if (billingResult.responseCode == 0) {
                        if (purchases.size() > 0) {
                            int purchaseState = ((Purchase) purchases.get(0)).b();
                            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                                AppSettings.activateAdFree(this);
                                yearButton.setText("Ad Free For 1 Year Activated");
                                yearButton.setEnabled(false);
                                yearButton.setActivated(false);
                                yearButton.setClickable(false);
                                AppHelper.setInAppSubsPurchaseState(1, this);
                            } else {
                                SpellingUtils.getInt(this, "keyboardMode", 1);
                            }
                        } else {
                            if (AppHelper.getInAppPurchaseState(this) != 1) {
                                AppHelper.setInAppSubsPurchaseState(-1, this);
                            }
                        }

                    } else {
                        if (AppHelper.getInAppPurchaseState(this) != 1) {
                            AppHelper.setInAppPurchaseState(-1, this);
                        }
                    }
                }


                if (skusforPurchase.get(0).equals("removead_04")) {
                    if (billingResult.responseCode == 0) {

                        if (purchases.size() > 0) {
                            int purchaseState = ((Purchase) purchases.get(0)).b();
                            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                                AppSettings.activateAdFree(this);
                                purchaseButton.setText("Ad Free For Lifetime Activated");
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
                                SpellingUtils.getInt(this, "keyboardMode", 1);
                            }
                        } else {
                            if (AppHelper.getInAppPurchaseState(this) != 1) {
                                AppHelper.setInAppPurchaseState(-1, this);
                            }
                        }


                    } else {
                        if (AppHelper.getInAppPurchaseState(this) != 1) {
                            AppHelper.setInAppPurchaseState(-1, this);
                        }
                    }
                }
            }
        }
    }

    public List inAppDetails = null;
    public List subsDetails = null;


    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {

        if (purchases != null && purchases.size() > 0) {
            System.out.println("onQueryPurchasesResponse  :  " + purchases);

            ArrayList<String> skusforPurchase = ((Purchase) purchases.get(0)).a();

            if (skusforPurchase.size() > 0) {
                if (skusforPurchase.get(0).equals("removead_02")) {

                    if (((Purchase) purchases.get(0)).b() == Purchase.PurchaseState.PURCHASED || ((Purchase) purchases.get(0)).b() == Purchase.PurchaseState.PENDING) {
                        AppHelper.setInAppSubsPurchaseState(1, this);
                    } else {
                        AppHelper.setInAppSubsPurchaseState(-1, this);
                    }

                }

                if (skusforPurchase.get(0).equals("removead_04")) {
                    if (((Purchase) purchases.get(0)).b() == Purchase.PurchaseState.PURCHASED || ((Purchase) purchases.get(0)).b() == Purchase.PurchaseState.PENDING) {
                        AppHelper.setInAppSubsPurchaseState(1, this);
                    } else {
                        AppHelper.setInAppSubsPurchaseState(-1, this);
                    }
                }


            }

        }
    }


    public final void storeProductDetails(ArrayList list) {
        System.out.println("onProductDetailsResponse  :  " + list);
        if (list.size() > 0) {
            if (((ProductDetails) list.get(0)).productType.equals("inapp")) {
                this.inAppDetails = list;
            }
            if (((ProductDetails) list.get(0)).productType.equals("subs")) {
                this.subsDetails = list;
            }
        }
    }

    @Override
    public final void onPurchaseHistoryResponse(BillingResult billingResult, List purchases) {
        System.out.println("onPurchaseHistoryResponse  1 :  " + purchases + " ,,,,  " + billingResult.responseCode);
        if (billingResult.responseCode == 0) {
            System.out.println("onPurchaseHistoryResponse  2 :  " + purchases + " ,,,,  " + billingResult.responseCode);
            if (purchases != null && purchases.size() > 0) {
                JSONObject si = ((PurchaseHistoryRecord) purchases.get(0)).c;
                JSONObject purchaseJson = si;
                String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                System.out.println("onPurchaseHistoryResponse  3 :   ,,,,  " + purchaseToken);
                if (purchaseToken != null) {
                    System.out.println("onPurchaseHistoryResponse  4 :  " + purchases + " ,,,,  " + billingResult.responseCode);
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
                    purchaseButton.setBackgroundResource(R.drawable.inapp_btn_disabled);
                    AppHelper.setInAppPurchaseState(1, this);
                    System.out.println("onPurchasesUpdated  :  " + purchases);
                }
            } else {
                System.out.println("onPurchaseHistoryResponse 5 :  " + purchases + " ,,,,  " + billingResult.responseCode);
                if (AppHelper.getInAppPurchaseState(this) != 1) {
                    AppHelper.setInAppPurchaseState(-1, this);
                }

            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Refresh the purchase history of the one-time product and of the subscription.
        HistoryParamsBuilder inAppHistoryParams = new HistoryParamsBuilder();
        inAppHistoryParams.productType = "inapp";
        billingClient.queryPurchaseHistoryAsync(inAppHistoryParams.build().productType, new RemoveAdsBillingListener(this, 0));
        HistoryParamsBuilder subsHistoryParams = new HistoryParamsBuilder();
        subsHistoryParams.productType = "subs";
        billingClient.queryPurchaseHistoryAsync(subsHistoryParams.build().productType, new RemoveAdsBillingListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            // Tear down the billing client's connection to the Play service.
            billingClient.analyticsLogger.log(com.bumptech.glide.d_2.E(12));
            try {
                if (billingClient.billingHelper != null) {
                    billingClient.billingHelper.release();
                }
                if (billingClient.serviceConnection != null) {
                    BillingServiceConnection connection = billingClient.serviceConnection;
                    synchronized (connection.lock) {
                        connection.listener = null;
                        connection.disconnected = true;
                    }
                }
                if (billingClient.serviceConnection != null && billingClient.service != null) {
                    com.google.android.gms.internal.play_billing.p_2.d("BillingClient", "Unbinding from service.");
                    billingClient.context.unbindService(billingClient.serviceConnection);
                    billingClient.serviceConnection = null;
                }
                billingClient.service = null;
                ExecutorService executorService = billingClient.executorService;
                if (executorService != null) {
                    executorService.shutdownNow();
                    billingClient.executorService = null;
                }
            } catch (Exception e) {
                com.google.android.gms.internal.play_billing.p_2.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                billingClient.connectionState = 3;
            }

        }
    }

    @Override
    public void onClick(View view) {
    }

    public void removeManually(View view) {
        startActivity(new Intent(this, AdsRemoveFormActivity.class));
    }

}
