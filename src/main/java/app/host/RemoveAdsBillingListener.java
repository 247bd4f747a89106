package app.host;

import com.obdarel.eazytype.tamil.free.setup.RemoveAdsActivity;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

/**
 * Purchase-history callback from the billing library. It passes the billing result and the raw
 * purchase list unchanged to RemoveAdsActivity.onPurchaseHistoryResponse, so the activity handles
 * the reply; the index given at construction is kept in a field.
 */
public final class RemoveAdsBillingListener implements PurchaseHistoryResponseListener {
    public final RemoveAdsActivity activity;
    public final int index;

    public RemoveAdsBillingListener(RemoveAdsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onPurchaseHistoryResponse(
            BillingResult billingResult,
            List list
    ) {
        activity.onPurchaseHistoryResponse(billingResult, list);
    }
}
