/*
 * Click handler for the lifetime ad-free button on RemoveAdsActivity. If the button already shows
 * the activated label, a toast is the only result. Otherwise the stored in-app purchase state
 * decides: 1 unlocks ad-free and locks both buttons, -1 starts a Play Billing one-time purchase
 * for the first loaded product, and any other value does nothing.
 */
package app.host;

import android.view.View;
import android.widget.Toast;

import com.obdarel.eazytype.tamil.free.setup.RemoveAdsActivity;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.google.common.collect.ImmutableList;

import app.suggest.AppHelper;
import app.support.AppSettings;

@SuppressWarnings("ALL")
public final class RemoveAdsPurchaseListener implements View.OnClickListener {
    public final RemoveAdsActivity activity;

    public RemoveAdsPurchaseListener(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RemoveAdsActivity activity = this.activity;
        // The button label doubles as the activated flag and is set below once state 1 is seen;
        // RemoveAdsSubscriptionListener checks the year button for the same text.
        if (!activity.purchaseButton.getText().equals("Ad Free for Lifetime Activated")) {
            List list = null;
            int state = AppHelper.getInAppPurchaseState(activity);
            if (state != -1) {
                if (state == 1) {
                    // Besides activating ad-free, this disables and relabels both buttons and
                    // hides the year button, so neither purchase can be started again from this
                    // screen.
                    AppSettings.activateAdFree(activity);
                    activity.purchaseButton.setText("Ad Free for Lifetime Activated");
                    activity.purchaseButton.setEnabled(false);
                    activity.purchaseButton.setClickable(false);
                    activity.yearButton.setEnabled(false);
                    activity.purchaseButton.setActivated(false);
                    activity.yearButton.setActivated(false);
                    activity.yearButton.setClickable(false);
                    activity.yearButton.setText("Ad Free for Lifetime Activated");
                    activity.yearButton.setVisibility(View.GONE);
                    // Writes state 1 back, keeping the stored value in line with the label.
                    AppHelper.setInAppPurchaseState(1, activity);
                }
            } else {
                // No purchase is started while the product details list is null or empty.
                if (activity.inAppDetails != null) {
                    if (activity.inAppDetails.size() > 0) {

                        ProductDetails productDetails;

                        // Only the first product in inAppDetails is offered.
                        productDetails = (ProductDetails) activity.inAppDetails.get(0);
                        BillingFlowParams.ProductDetailsParams.Builder newBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        newBuilder.setProductDetails(productDetails);

                        if (productDetails != null) {
                            // A product with no one-time offer is not launched; a
                            // NullPointerException is thrown instead.
                            if (productDetails.getOneTimePurchaseOfferDetails() != null) {

                                BillingFlowParams.ProductDetailsParams pd = newBuilder.build();
                                list = ImmutableList.of(pd);

                                BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();

                                // The flow builder receives a mutable copy of the one-item list.
                                flowBuilder.setProductDetailsParamsList(new ArrayList(list));
                                BillingFlowParams flowParams = flowBuilder.build();
                                activity.billingClient.launchBillingFlow(activity, flowParams);

                                return;
                            } else {
                                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                            }
                        }

                        // Reached only when productDetails is null, since the non-null path either
                        // returns or throws above.
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");

                    }
                }
            }
        } else {
            Toast.makeText(activity, "Allready purchased for life time ads free", Toast.LENGTH_SHORT).show();
        }
    }
}
