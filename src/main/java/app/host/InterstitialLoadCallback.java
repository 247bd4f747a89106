/*
 * Load callback for an interstitial ad. A loaded ad is stored in
 * MainSettingsActivity.interstitialAd, where the navigation listener will show it, and a failed
 * load leaves that field null.
 */
package app.host;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obdarel.eazytype.tamil.free.setup.MainSettingsActivity;

import java.util.Locale;


public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainSettingsActivity activity;

    public InterstitialLoadCallback(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd = null;
        String.format(Locale.ENGLISH,
                "domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // Attaching the dismiss callback here is what clears the field again once this ad is
        // closed or cannot be shown.
        interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this));
    }
}
