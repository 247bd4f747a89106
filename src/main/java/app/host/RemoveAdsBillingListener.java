package app.host;

import com.obdarel.eazytype.tamil.free.setup.RemoveAdsActivity;

import java.util.List;

import billing.h_2;
import billing.n_2;

/**
 * Forwards the billing callback to the activity; the index is stored but never read here.
 */
public final class RemoveAdsBillingListener implements n_2 {
    public final RemoveAdsActivity activity;
    public final int index;

    public RemoveAdsBillingListener(RemoveAdsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void q(
            h_2 billingResult,
            List list
    ) {
        activity.q(billingResult, list);
    }
}
