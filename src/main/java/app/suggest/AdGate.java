/*
 * Decides whether ads may appear by joining the ad-free purchase flag with MyUtils.shouldShowAd.
 * shouldLoadAds and shouldLoadInterstitial give that same answer, and attach checks it before
 * loading an interstitial. The class also reports whether the strip's more-suggestions popup is
 * showing, and builds two fixed lists of chips, of which the Tamil one is the default.
 */
package app.suggest;

import android.app.Activity;
import android.content.Context;

import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obdarel.eazytype.tamil.free.shoppingcart.MyUtils;

import java.util.ArrayList;

import app.support.AppSettings;
import model.SuggestionItem;

/**
 * The app's ad gate: no ads once ad-free is bought, else MyUtils.shouldShowAd's rule (install days
 * and hours since the banner was closed). Also holds the default chips.
 */
public final class AdGate {

    public static boolean shouldShowAds(Context context) {
        // The ad-free check comes first, so MyUtils.shouldShowAd is not called once ad-free is
        // set.
        return !AppSettings.isAdFree(context) && MyUtils.shouldShowAd(context);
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
                            // The load finishes later, and an activity that is finishing by then
                            // does not get the ad.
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
        // A popup that was never created counts as closed.
        return SuggestionStripHalperView.moreSuggestionsPopup != null && SuggestionStripHalperView.moreSuggestionsPopup.isShowing();
    }

    public static boolean isOpen() {
        return isPopupShowing();
    }

    /**
     * Built once when the class loads and shared by every caller, so a change to this list shows
     * up wherever it is read, including in the sticker palette.
     */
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

    /**
     * Each word becomes a SuggestionItem with only its word set. The list is raw-typed, so readers
     * cast its elements back to SuggestionItem.
     */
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
