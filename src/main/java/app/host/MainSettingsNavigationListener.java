/*
 * Routes clicks on the main settings screen to other settings screens by view id. For most targets
 * it first checks MainSettingsActivity.interstitialAd: a loaded ad is shown and the click goes no
 * further. Otherwise the target screen is started and, when AdGate allows, a new ad is requested.
 * InterstitialLoadCallback fills the ad field and AdDismissCallback clears it, so after an ad is
 * closed the same button opens its screen on the next click. Ids not listed here are ignored.
 */
package app.host;

import android.content.Intent;
import android.view.View;

import app.suggest.AdGate;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.setup.AboutPaniniKeypadActivity;
import com.obdarel.eazytype.tamil.free.setup.AboutUsActivity;
import com.obdarel.eazytype.tamil.free.setup.HowToWriteActivity;
import com.obdarel.eazytype.tamil.free.setup.KeyboardSettingsActivity;
import com.obdarel.eazytype.tamil.free.setup.MainSettingsActivity;
import com.obdarel.eazytype.tamil.free.setup.RemoveAdsActivity;
import com.obdarel.eazytype.tamil.free.setup.SpeechToTextActivity;
import com.obdarel.eazytype.tamil.free.setup.SwitchToPaniniKeypadActivity;
import com.obdarel.eazytype.tamil.free.setup.ThemeListActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class MainSettingsNavigationListener implements View.OnClickListener {
    public final MainSettingsActivity activity;

    public MainSettingsNavigationListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        MainSettingsActivity activity = this.activity;
        // Theme screen: ad-gated like every target below except the two Panini buttons.
        if (viewId == R.id.goToThemeScreen) {
            InterstitialAd ad = activity.interstitialAd;
            // Showing the ad does not start the target screen; the dismiss callback only clears
            // the field, so the user returns to this screen.
            if (ad != null) {
                ad.show(activity);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, ThemeListActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP reuses the target screen if it is already on top of the
                // task instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                // A new ad is requested only on the path where none was shown;
                // AdGate.shouldLoadInterstitial decides whether this visit loads one.
                if (AdGate.shouldLoadInterstitial(activity)) {
                    activity.loadInterstitialAd();
                }
            }
        } else if (viewId == R.id.paniniKeypadBtn) {
            Intent intent = new Intent();
            intent.setClass(activity, AboutPaniniKeypadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } else if (viewId == R.id.switchToPanini) {
            Intent intent = new Intent();
            intent.setClass(activity, SwitchToPaniniKeypadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } else if (viewId == R.id.goToRemoveAds) {
            InterstitialAd ad = activity.interstitialAd;
            if (ad != null) {
                ad.show(activity);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, RemoveAdsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                if (AdGate.shouldLoadInterstitial(activity)) {
                    activity.loadInterstitialAd();
                }
            }
        } else if (viewId == R.id.goToSpeechToTextSettings) {
            InterstitialAd ad = activity.interstitialAd;
            if (ad != null) {
                ad.show(activity);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, SpeechToTextActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                if (AdGate.shouldLoadInterstitial(activity)) {
                    activity.loadInterstitialAd();
                }
            }
        } else if (viewId == R.id.goToCommonSettingsScreen) {
            InterstitialAd ad = activity.interstitialAd;
            if (ad != null) {
                ad.show(activity);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, KeyboardSettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                if (AdGate.shouldLoadInterstitial(activity)) {
                    activity.loadInterstitialAd();
                }
            }
        } else if (viewId == R.id.goToHowToUse) {
            InterstitialAd ad = activity.interstitialAd;
            if (ad != null) {
                ad.show(activity);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, HowToWriteActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                if (AdGate.shouldLoadInterstitial(activity)) {
                    activity.loadInterstitialAd();
                }
            }
        } else if (viewId == R.id.goToAboutUs) {
            InterstitialAd ad = activity.interstitialAd;
            if (ad != null) {
                ad.show(activity);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, AboutUsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                if (AdGate.shouldLoadInterstitial(activity)) {
                    activity.loadInterstitialAd();
                }
            }
        }
    }
}
