package connection;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.obdarel.eazytype.tamil.free.setup.RemoveAdsActivity;

/**
 * Once the remove-ads screen's billing client is connected, asks for the details of the in-app
 * product and of the subscription; the answers go to the screen.
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    public final RemoveAdsActivity activity;
    public final QueryProductDetailsParams inAppParams;
    public final QueryProductDetailsParams subsParams;

    public BillingConnectionListener(RemoveAdsActivity activity, QueryProductDetailsParams inAppParams, QueryProductDetailsParams subsParams) {
        this.activity = activity;
        this.inAppParams = inAppParams;
        this.subsParams = subsParams;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // 0 is BillingResponseCode.OK; with any other code, nothing is queried.
        if (billingResult.getResponseCode() == 0) {
            // Both queries run at once and the activity gets each answer in its own callback, in
            // no fixed order.
            activity.billingClient.queryProductDetailsAsync(inAppParams, activity);
            activity.billingClient.queryProductDetailsAsync(subsParams, activity);
        }
    }

    /**
     * A lost connection is not retried here; queries run only after a new setup finishes.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
