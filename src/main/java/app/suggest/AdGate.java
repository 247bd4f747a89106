package app.suggest;

import android.app.Activity;
import android.content.Context;

import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.support.AppSettings;
import model.SuggestionItem;

/**
 * The app's ad gate: no ads once ad-free is bought, nor in the first 20 days after install (the
 * time AppContext stores in "AdHandlerPref"/"app_install_time"). Also holds the default chips.
 */
public final class AdGate {

    public static boolean shouldShowAds(Context context) {
        if (AppSettings.isAdFree(context)) {
            return false;
        }
        // Whole days, truncated: 20 days and 23 hours is still within the ad-free days.
        long installTime = context.getSharedPreferences("AdHandlerPref", 0).getLong("app_install_time", -1);
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installTime) > 20;
    }

    public static boolean shouldLoadAds(Context context) {
        return shouldShowAds(context);
    }

    public static boolean shouldLoadInterstitial(Context context) {
        return shouldShowAds(context);
    }

    /** Shows an interstitial over the screen once one loads, when ads are allowed. */
    public static void attach(final Activity activity) {
        if (shouldShowAds(activity)) {
            InterstitialAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            if (!activity.isFinishing()) {
                                ad.show(activity);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                        }
                    });
        }
    }

    /** The strip's more-suggestions popup is open. */
    public static boolean isPopupShowing() {
        return SuggestionStripHalperView.moreSuggestionsPopup != null && SuggestionStripHalperView.moreSuggestionsPopup.isShowing();
    }

    public static boolean isOpen() {
        return isPopupShowing();
    }

    public static final ArrayList tamilSuggestions = chips("வணக்கம்", "நன்றி", "சரி", "ஆம்", "இல்லை",
            "நல்லது", "காலை வணக்கம்", "இனிய இரவு", "எப்படி இருக்கிறீர்கள்?", "?", "!", ".");
    public static final ArrayList englishSuggestions = chips("Hello", "Thank you", "OK", "Yes", "No",
            "Good", "Good morning", "Good night", "How are you?", "?", "!", ".");

    public static ArrayList getDefaultSuggestions() {
        return tamilSuggestions;
    }

    public static ArrayList suggestions() {
        return getDefaultSuggestions();
    }

    private static ArrayList chips(String... words) {
        ArrayList list = new ArrayList();
        for (String word : words) {
            SuggestionItem item = new SuggestionItem();
            item.word = word;
            list.add(item);
        }
        return list;
    }
}
