/*
 * Click handler for the one-year ad-free subscription button. It stops early, hiding the button,
 * once the lifetime purchase has relabeled it. Otherwise it reads inAppSubsPurchaseState from a
 * named preferences file: -1 launches a Play Billing subscription flow, 1 activates ad-free and
 * locks the button, and any other value does nothing.
 */
package app.host;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.obdarel.eazytype.tamil.free.setup.RemoveAdsActivity;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.common.collect.ImmutableList;

import app.suggest.AppHelper;
import app.support.AppSettings;

@SuppressWarnings("ALL")
public final class RemoveAdsSubscriptionListener implements View.OnClickListener {
    public final RemoveAdsActivity activity;

    public RemoveAdsSubscriptionListener(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RemoveAdsActivity activity = this.activity;
        // RemoveAdsPurchaseListener sets the year button to this lifetime label, so a lifetime
        // purchase closes off the subscription path.
        if (activity.yearButton.getText().equals("Ad Free for Lifetime Activated")) {
            Toast.makeText(activity, "Allready purchased for life time ads free", Toast.LENGTH_SHORT).show();
            activity.yearButton.setVisibility(View.GONE);
            return;
        }
        // Reads a named preferences file directly rather than AppSettings.preferences;
        // MODE_PRIVATE keeps the file private to the app.
        SharedPreferences preferences = activity.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", Context.MODE_PRIVATE);
        BillingResult billingResult = null;
        int state = preferences.getInt("inAppSubsPurchaseState", -1);
        // -1 is also the default, so a missing key takes the purchase path.
        if (state == -1) {
            if (activity.subsDetails != null) {
                if (activity.subsDetails.size() > 0) {
                    ProductDetails.SubscriptionOfferDetails object;
                    // Only the first subscription product and its first offer are used; when the
                    // product lists no offers, object stays null.
                    List<?> subscriptionOffers = ((ProductDetails) activity.subsDetails.get(0)).getSubscriptionOfferDetails();
                    object = null;
                    if (subscriptionOffers != null) {
                        if (subscriptionOffers.size() > 0) {
                            object = (ProductDetails.SubscriptionOfferDetails) subscriptionOffers.get(0);
                        }
                    }

                    ProductDetails productDetails;
                    String offerToken;

                    productDetails = (ProductDetails) activity.subsDetails.get(0);
                    BillingFlowParams.ProductDetailsParams.Builder newBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                    newBuilder.setProductDetails(productDetails);

                    // Subscriptions are bought through an offer token, so the first offer's token
                    // is set on the params builder.
                    offerToken = object.getOfferToken();
                    newBuilder.setOfferToken(offerToken);

                    if (productDetails != null) {
                        if (offerToken != null) {
                            BillingFlowParams.ProductDetailsParams pd = newBuilder.build();
                            List list = ImmutableList.of(pd);

                            BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();

                            flowBuilder.setProductDetailsParamsList(new ArrayList(list));
                            BillingFlowParams flowParams = flowBuilder.build();
                            // The launch result is kept only to be printed below.
                            billingResult = activity.billingClient.launchBillingFlow(activity, flowParams);

                            System.out.println("BillingResult billingResult == " + billingResult);

                            return;
                        } else {
                            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                        }
                    } else {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                }
            }
        } else if (state == 1) {
            // State 1 activates ad-free and locks only the year button; the lifetime button is
            // left as it is.
            AppSettings.activateAdFree(activity);
            activity.yearButton.setText("1 Year Ad Free Activated");
            activity.yearButton.setEnabled(false);
            activity.yearButton.setActivated(false);
            activity.yearButton.setClickable(false);
            AppHelper.setInAppPurchaseState(1, activity);
        }
    }
}
