package tasks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * The keyboard's answer to its in-app SKU query (kind 14, owner the billing-setup callback). The
 * shrunk code reached it only through a no-argument onFailure(), so it keeps nothing from the
 * answer.
 */
public final class TypedHandler implements SkuDetailsResponseListener {
    public final int kind;
    public final Object owner;

    public TypedHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
    }
}
