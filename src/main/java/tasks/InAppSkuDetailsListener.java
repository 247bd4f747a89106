package tasks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Takes the answer to the keyboard's in-app SKU query (kind 14, owner the billing-setup callback)
 * and keeps nothing from it.
 */
public final class InAppSkuDetailsListener implements SkuDetailsResponseListener {
    public final int kind;
    public final Object owner;

    public InAppSkuDetailsListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
    }
}
