/*
 * Full-screen callback attached to each loaded interstitial. When the ad is dismissed or fails to
 * show, it clears MainSettingsActivity.interstitialAd through its owner, so the next navigation
 * click opens a screen instead of showing an ad.
 */
package app.host;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdDismissCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;

    public AdDismissCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        owner.activity.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
