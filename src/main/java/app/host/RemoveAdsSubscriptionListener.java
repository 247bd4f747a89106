package app.host;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.obdarel.eazytype.tamil.free.setup.RemoveAdsActivity;

import java.util.ArrayList;
import java.util.List;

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
        // Once the lifetime purchase is active, the yearly button is hidden instead of starting a
        // flow.
        if (activity.yearButton.getText().equals("Ad Free for Lifetime Activated")) {
            Toast.makeText(activity, "Allready purchased for life time ads free", Toast.LENGTH_SHORT).show();
            activity.yearButton.setVisibility(View.GONE);
            return;
        }
        SharedPreferences preferences = activity.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", Context.MODE_PRIVATE);
        i3.h_2 billingResult = null;
        // -1 means no purchase has been recorded; 1 activates ad-free; any other value does
        // nothing.
        int state = preferences.getInt("inAppSubsPurchaseState", -1);
        if (state == -1) {
            if (activity.subsDetails != null) {
                if (activity.subsDetails.size() > 0) {
                    i3.j_2 object;
                    List<?> subscriptionOffers = ((i3.k_2) activity.subsDetails.get(0)).h;
                    object = null;
                    if (subscriptionOffers != null) {
                        if (subscriptionOffers.size() > 0) {
                            // Only the first subscription offer is used.
                            object = (i3.j_2) subscriptionOffers.get(0);
                        }
                    }

                    i3.k_2 productDetails;
                    String offerToken;

                    productDetails = (i3.k_2) activity.subsDetails.get(0);
                    t2.e_2 newBuilder = new t2.e_2((Object) null);
                    newBuilder.v = productDetails;

                    if (productDetails.a() != null) {
                        newBuilder.w = productDetails.a().a;
                    }

                    // Throws NullPointerException if the product has no offers, since the offer
                    // object is then null; this token overrides the one set above.
                    offerToken = object.a;
                    newBuilder.w = offerToken;

                    if ((i3.k_2) newBuilder.v != null) {
                        if (offerToken != null) {
                            i3.e_2 pd = new i3.e_2(newBuilder);
                            w7.x_2 list = w7.n_2.u(pd);

                            i3.d_2 flowBuilder = new i3.d_2();

                            i3.f_2 options = new i3.f_2();
                            options.a = 0;
                            options.b = 0;
                            options.c = true;
                            flowBuilder.z = options;

                            flowBuilder.x = new ArrayList(list);
                            i3.g_2 flowParams = flowBuilder.a();
                            billingResult = activity.billingClient.b(activity, flowParams);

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
            AppSettings.activateAdFree(activity);
            activity.yearButton.setText("1 Year Ad Free Activated");
            activity.yearButton.setEnabled(false);
            activity.yearButton.setActivated(false);
            activity.yearButton.setClickable(false);
            AppHelper.setInAppPurchaseState(1, activity);
        }
    }
}
