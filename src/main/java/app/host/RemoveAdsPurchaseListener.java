package app.host;

import android.view.View;
import android.widget.Toast;

import com.obdarel.eazytype.tamil.free.setup.RemoveAdsActivity;

import java.util.ArrayList;

import app.suggest.AppHelper;
import app.support.AppSettings;

/**
 * Button for the lifetime purchase: state 1 locks both buttons as activated, state -1 starts the
 * purchase flow, and other states do nothing.
 */
@SuppressWarnings("ALL")
public final class RemoveAdsPurchaseListener implements View.OnClickListener {
    public final RemoveAdsActivity activity;

    public RemoveAdsPurchaseListener(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RemoveAdsActivity activity = this.activity;
        // The button text doubles as the flag for an already-activated purchase.
        if (!activity.purchaseButton.getText().equals("Ad Free for Lifetime Activated")) {
            w7.x_2 list = null;
            int state = AppHelper.getInAppPurchaseState(activity);
            if (state != -1) {
                if (state == 1) {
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
                    AppHelper.setInAppPurchaseState(1, activity);
                }
            } else {
                if (activity.inAppDetails != null) {
                    // Only the first product is used; an empty or null list returns without doing
                    // anything.
                    if (activity.inAppDetails.size() > 0) {

                        i3.k_2 productDetails;

                        productDetails = (i3.k_2) activity.inAppDetails.get(0);
                        t2.e_2 newBuilder = new t2.e_2((Object) null);
                        newBuilder.v = productDetails;

                        if (productDetails.a() != null) {
                            // The offer token is taken from the product's purchase offer, and
                            // without one the builder below throws.
                            newBuilder.w = productDetails.a().a;
                        }

                        if ((i3.k_2) newBuilder.v != null) {
                            if ((String) newBuilder.w != null) {

                                i3.e_2 pd = new i3.e_2(newBuilder);
                                list = w7.n_2.u(pd);

                                i3.d_2 flowBuilder = new i3.d_2();
                                i3.f_2 options = new i3.f_2();
                                // The flow options are set to fixed values here.
                                options.a = 0;
                                options.b = 0;
                                options.c = true;
                                flowBuilder.z = options;

                                flowBuilder.x = new ArrayList(list);
                                i3.g_2 flowParams = flowBuilder.a();
                                activity.billingClient.b(activity, flowParams);

                                return;
                            } else {
                                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                            }
                        }

                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");

                    }
                }
            }
        } else {
            Toast.makeText(activity, "Allready purchased for life time ads free", Toast.LENGTH_SHORT).show();
        }
    }
}
