package app.host;

import p9.a_2;

/**
 * Clears the stored ad on two callbacks, so the next click navigates instead of showing the ad
 * again.
 */
public final class AdDismissCallback extends a_2 {
    public final InterstitialLoadCallback owner;

    public AdDismissCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void t() {
        owner.activity.interstitialAd = null;
    }

    @Override
    public final void u() {
        owner.activity.interstitialAd = null;
    }

    @Override
    public final void v() {
    }
}
