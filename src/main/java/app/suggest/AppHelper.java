/*
 * Static helpers for a keyboard app: two character-pair tables with routines that swap each
 * character of a string through them, reads and writes of values in one shared preferences file,
 * display measurements, and placement of a single banner ad view. Each swap routine copies its
 * input into a StringBuffer and checks every character against a fixed number of table rows,
 * replacing it on a match. All preference methods open the same file name, so a value written by
 * one method is seen by the getter that uses the same key string. loadBannerAd keeps one AdView on
 * the application object and moves it into whichever layout it is given on each call.
 */
package app.suggest;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.LatinIME;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.utils.AppContext;

import app.keyboard.KeyboardTheme;

/**
 * Declared abstract with only static members, so it is used through the class name and never
 * instantiated.
 */
public abstract class AppHelper {
    public static final Object[][] placeholderTable = null;
    public static final String[] imageMimeTypes = {"image/gif", "image/jpeg", "image/jpg", "image/png",
                                                   "image/webp.wasticker"};
    /**
     * Each theme pairs a numeric id with a style resource and a display name; ids run 0 to 25 in
     * the same order as array positions, so keyboardThemes[id] returns the theme with that id only
     * while this order is kept.
     */
    public static final KeyboardTheme[] keyboardThemes = {
        new KeyboardTheme(0, R.style.KeyboardTheme_ICS, "Standard Black-Blue"),
        new KeyboardTheme(1, R.style.KeyboardTheme_KLP, "Standard Black"),
        new KeyboardTheme(2, R.style.KeyboardTheme_indigo, "Indigo Blue"),
        new KeyboardTheme(3, R.style.KeyboardTheme_LXX_Light, "Standard White-Gray"),
        new KeyboardTheme(4, R.style.KeyboardTheme_LXX_Dark, "Oxford Blue"),
        new KeyboardTheme(5, R.style.KeyboardTheme_theme18, "Theme 1"),
        new KeyboardTheme(6, R.style.KeyboardTheme_theme2, "Theme 2"),
        new KeyboardTheme(7, R.style.KeyboardTheme_theme3, "Theme 3"),
        new KeyboardTheme(8, R.style.KeyboardTheme_theme4, "Theme 4"),
        new KeyboardTheme(9, R.style.KeyboardTheme_theme5, "Theme 5"),
        new KeyboardTheme(10, R.style.KeyboardTheme_theme6, "Theme 6"),
        new KeyboardTheme(11, R.style.KeyboardTheme_theme7, "Theme 7"),
        new KeyboardTheme(12, R.style.KeyboardTheme_theme8, "Theme 8"),
        new KeyboardTheme(13, R.style.KeyboardTheme_theme9, "Theme 9"),
        new KeyboardTheme(14, R.style.KeyboardTheme_theme10, "Theme 10"),
        new KeyboardTheme(15, R.style.KeyboardTheme_theme11, "Theme 11"),
        new KeyboardTheme(16, R.style.KeyboardTheme_theme12, "Theme 12"),
        new KeyboardTheme(17, R.style.KeyboardTheme_theme13, "Theme 13"),
        new KeyboardTheme(18, R.style.KeyboardTheme_theme14, "Theme 14"),
        new KeyboardTheme(19, R.style.KeyboardTheme_theme15, "Theme 15"),
        new KeyboardTheme(20, R.style.KeyboardTheme_theme16, "Theme 16"),
        new KeyboardTheme(21, R.style.KeyboardTheme_theme17, "Theme 17"),
        new KeyboardTheme(22, R.style.KeyboardTheme_theme1, "Theme 18"),
        new KeyboardTheme(23, R.style.KeyboardTheme_theme19, "Theme 19"),
        new KeyboardTheme(24, R.style.KeyboardTheme_theme20, "Theme 20"),
        new KeyboardTheme(25, R.style.KeyboardTheme_theme21, "Theme 21"),};
    // Pairs of {Tamil character, substitute character}; 128 entries.
    public static final char[][] tamilCharMap = {{0x0B80, 0x0060},
                                                 {0x0B90, 0x0025},
                                                 {0x0B9F, 0x0075},
                                                 {0x0BB0, 0x0076},
                                                 {0x0BC0, 0x0044},
                                                 {0x0BD0, 0x003b},
                                                 {0x0BE0, 0x2021},
                                                 {0x0BF0, 0x203A},
                                                 {0x0B81, 0x0031},
                                                 {0x0B93, 0x005e},
                                                 {0x0B9F, 0x0069},
                                                 {0x0BB1, 0x0062},
                                                 {0x0BC1, 0x0046},
                                                 {0x0BD1, 0x0027},
                                                 {0x0BE1, 0x02c6},
                                                 {0x0BF1, 0x0153},
                                                 {0x0B82, 0x0032},
                                                 {0x0B92, 0x0026},
                                                 {0x0B9F, 0x006f},
                                                 {0x0BB2, 0x006e},
                                                 {0x0BC2, 0x0047},
                                                 {0x0BD2, 0x002c},
                                                 {0x0BE2, 0x2030},
                                                 {0x0BF2, 0x017e},
                                                 {0x0B83, 0x0033},
                                                 {0x0B93, 0x002a},
                                                 {0x0BA3, 0x0070},
                                                 {0x0BB3, 0x006d},
                                                 {0x0BC3, 0x0048},
                                                 {0x0BD3, 0x002e},
                                                 {0x0BE3, 0x0160},
                                                 {0x0BF3, 0x0178},
                                                 {0x0B85, 0x0034},
                                                 {0x0B94, 0x0028},
                                                 {0x0BA4, 0x0061},
                                                 {0x0BB4, 0x0051},
                                                 {0x0BC4, 0x004a},
                                                 {0x0BD4, 0x002f},
                                                 {0x0BE4, 0x2039},
                                                 {0x0BF4, 0x00a2},
                                                 {0x0B85, 0x0035},
                                                 {0x0B95, 0x0029},
                                                 {0x0BA4, 0x0073},
                                                 {0x0BB5, 0x0057},
                                                 {0x0BC7, 0x004b},
                                                 {0x0BD5, 0x007b},
                                                 {0x0BE5, 0x0152},
                                                 {0x0BF5, 0x00a3},
                                                 {0x0B86, 0x0036},
                                                 {0x0B95, 0x005f},
                                                 {0x0BA4, 0x0064},
                                                 {0x0BB6, 0x0045},
                                                 {0x0BC7, 0x004c},
                                                 {0x0BD6, 0x007d},
                                                 {0x0BE6, 0x017d},
                                                 {0x0BF6, 0x00a4},
                                                 {0x0B87, 0x0037},
                                                 {0x0B95, 0x00fe},
                                                 {0x0BA4, 0x0066},
                                                 {0x0BB7, 0x0052},
                                                 {0x0BC7, 0x005a},
                                                 {0x0BD7, 0x003a},
                                                 {0x0BE7, 0x2018},
                                                 {0x0BF7, 0x00a5},
                                                 {0x0B88, 0x0038},
                                                 {0x0B95, 0x002b},
                                                 {0x0BA8, 0x0067},
                                                 {0x0BB8, 0x0054},
                                                 {0x0BC8, 0x0058},
                                                 {0x0BD8, 0x0022},
                                                 {0x0BE8, 0x201c},
                                                 {0x0BF8, 0x00a7},
                                                 {0x0B89, 0x0039},
                                                 {0x0B99, 0x003d},
                                                 {0x0BA9, 0x0068},
                                                 {0x0BB9, 0x0059},
                                                 {0x0BCA, 0x0043},
                                                 {0x0BD9, 0x003c},
                                                 {0x0BE9, 0x201d},
                                                 {0x0BF9, 0x00a9},
                                                 {0x0B8A, 0x0030},
                                                 {0x0B9A, 0x0071},
                                                 {0x0BAA, 0x006a},
                                                 {0x0BBA, 0x0055},
                                                 {0x0BCA, 0x0056},
                                                 {0x0BDA, 0x003e},
                                                 {0x0BEA, 0x2022},
                                                 {0x0BFA, 0x00aa},
                                                 {0x0B8B, 0x007e},
                                                 {0x0B9A, 0x0077},
                                                 {0x0BAA, 0x006b},
                                                 {0x0BBB, 0x0049},
                                                 {0x0BCB, 0x0042},
                                                 {0x0BDB, 0x20ac},
                                                 {0x0BEB, 0x2013},
                                                 {0x0BFB, 0x00ab},
                                                 {0x0B8C, 0x0021},
                                                 {0x0B9C, 0x0065},
                                                 {0x0BAA, 0x006c},
                                                 {0x0BBC, 0x004f},
                                                 {0x0BCC, 0x004e},
                                                 {0x0BDC, 0x0192},
                                                 {0x0BEC, 0x2014},
                                                 {0x0BFC, 0x00ac},
                                                 {0x0B8D, 0x0040},
                                                 {0x0B9C, 0x0072},
                                                 {0x0BAA, 0x007a},
                                                 {0x0BBD, 0x0050},
                                                 {0x0BCD, 0x004d},
                                                 {0x0BDD, 0x201e},
                                                 {0x0BED, 0x02dc},
                                                 {0x0BFD, 0x00ae},
                                                 {0x0B8E, 0x0023},
                                                 {0x0B9E, 0x0074},
                                                 {0x0BAE, 0x0078},
                                                 {0x0BBE, 0x0041},
                                                 {0x0BCE, 0x005b},
                                                 {0x0BDE, 0x2026},
                                                 {0x0BEE, 0x2122},
                                                 {0x0BFE, 0x00b0},
                                                 {0x0B8F, 0x0024},
                                                 {0x0B9F, 0x0079},
                                                 {0x0BAF, 0x0063},
                                                 {0x0BBF, 0x0053},
                                                 {0x0BCF, 0x005d},
                                                 {0x0BDF, 0x2020},
                                                 {0x0BEF, 0x0161},
                                                 {0x0BFF, 0x00b1},};
    // Each lowercase letter paired with its mirror in the alphabet (a<->z, b<->y, ...).
    public static final char[][] alphabetPairMap = {{0x0061, 0x007a},
                                                    {0x0062, 0x0079},
                                                    {0x0063, 0x0078},
                                                    {0x0064, 0x0077},
                                                    {0x0065, 0x0076},
                                                    {0x0066, 0x0075},
                                                    {0x0067, 0x0074},
                                                    {0x0068, 0x0073},
                                                    {0x0069, 0x0072},
                                                    {0x006a, 0x0071},
                                                    {0x006b, 0x0070},
                                                    {0x006c, 0x006f},
                                                    {0x006d, 0x006e},
                                                    {0x006e, 0x006d},
                                                    {0x006f, 0x006c},
                                                    {0x0070, 0x006b},
                                                    {0x0071, 0x006a},
                                                    {0x0072, 0x0069},
                                                    {0x0073, 0x0068},
                                                    {0x0074, 0x0067},
                                                    {0x0075, 0x0066},
                                                    {0x0076, 0x0065},
                                                    {0x0077, 0x0064},
                                                    {0x0078, 0x0063},
                                                    {0x0079, 0x0062},
                                                    {0x007a, 0x0061}};

    // Builds the reverse letter substitution but does not return it.
    public static void decodeAlphabet(String s) {
        // The copy lets characters be replaced in place while the loop walks the same length as
        // the input.
        StringBuffer buffer = new StringBuffer(s);
        for (int i = 0; i < buffer.length(); i++) {
            // The character is read once before the inner loop, so a row matched later compares
            // against the original letter, not against a letter already replaced.
            char c = buffer.charAt(i);
            // The bound of 26 must match the table length: a shorter table would throw
            // ArrayIndexOutOfBoundsException, and extra rows would be ignored.
            for (int j = 0; j < 26; j++) {
                char[] pair = alphabetPairMap[j];
                // Matching on the second column reverses the mapping, but because the table is
                // symmetric the result is the same as encoding: 'z' matches row {a, z} and becomes
                // 'a', then no other row has 'z' in its second column.
                if (c == pair[1]) {
                    buffer.setCharAt(i, pair[0]);
                }
            }
        }
    }

    // Replaces each substitute character with its Tamil character.
    public static String decodeTamil(String s) {
        // Works on a copy so the caller's string is untouched and the result is built in place.
        StringBuffer buffer = new StringBuffer(s);
        for (int i = 0; i < buffer.length(); i++) {
            // Reading c once keeps a replacement from being matched again by a later row in the
            // same pass.
            char c = buffer.charAt(i);
            // The fixed 128 must equal the row count of tamilCharMap; every row is checked with no
            // early exit, so if several rows share the same substitute, the last matching row
            // decides the output.
            for (int j = 0; j < 128; j++) {
                char[] pair = tamilCharMap[j];
                // Example: an input character 0x0034 matches row {0x0B85, 0x0034} and is replaced
                // by 0x0B85; characters found in no row pass through unchanged.
                if (c == pair[1]) {
                    buffer.setCharAt(i, pair[0]);
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Uses the system display density rather than a context's, and the cast truncates toward zero:
     * with density 2.75, 10 dp gives 27.5 and returns 27.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns 9 when no id has been stored yet; that default is the id of the theme at position 9
     * in keyboardThemes.
     */
    public static int getCurrentKeyboardId(Context context) {
        return context.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", Context.MODE_PRIVATE)
                .getInt("current_keyboard_id", 9);
    }

    /**
     * Maps each lowercase ASCII letter to its mirror and leaves every other character, including
     * uppercase letters, unchanged: "abc" becomes "zyx".
     */
    public static String encodeAlphabet(String s) {
        StringBuffer buffer = new StringBuffer(s);
        for (int i = 0; i < buffer.length(); i++) {
            // Comparing against this saved value rather than the buffer stops a double swap: after
            // 'a' becomes 'z' at row 0, row 25 {z, a} still sees 'a' and does nothing.
            char c = buffer.charAt(i);
            for (int j = 0; j < 26; j++) {
                char[] pair = alphabetPairMap[j];
                if (c == pair[0]) {
                    buffer.setCharAt(i, pair[1]);
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; returns -1 when the key has never been written.
     */
    public static int getInAppPurchaseState(Context context) {
        return context.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", 0)
                .getInt("inAppPurchaseState", -1);
    }

    // Returns {width, height} of the display in pixels.
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        size[0] = displayMetrics.widthPixels;
        size[1] = displayMetrics.heightPixels;
        return size;
    }

    /**
     * Returns null when the key is absent; writers must use the exact key spelling
     * "targetApppackage" for this getter to see their value.
     */
    public static String getTargetAppPackage(ContextWrapper wrapper) {
        return wrapper.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", Context.MODE_PRIVATE)
                .getString("targetApppackage", null);
    }

    /**
     * Only two values are ever stored: -1 is kept as is and any other argument, including 0, is
     * stored as 1, so getInAppPurchaseState returns only -1 or 1 once this has run.
     */
    public static void setInAppPurchaseState(int i, Context context) {
        // apply() writes asynchronously, so a read straight after this call still sees the new
        // value in memory, but it may not yet be on disk.
        if (i == -1) {
            context.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", 0).edit()
                    .putInt("inAppPurchaseState", -1).apply();
        } else {
            context.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", 0).edit()
                    .putInt("inAppPurchaseState", 1).apply();
        }
    }

    /**
     * Same -1-or-1 rule as setInAppPurchaseState, stored under the separate key
     * "inAppSubsPurchaseState".
     */
    public static void setInAppSubsPurchaseState(int i, Context context) {
        if (i == -1) {
            context.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", 0).edit()
                    .putInt("inAppSubsPurchaseState", -1).apply();
        } else {
            context.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", 0).edit()
                    .putInt("inAppSubsPurchaseState", 1).apply();
        }
    }

    /**
     * Writes the key that getCurrentKeyboardId reads, in the same preferences file.
     */
    public static void setCurrentKeyboardId(LatinIME ime, int keyboardId) {
        ime.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", Context.MODE_PRIVATE).edit()
                .putInt("current_keyboard_id", keyboardId).apply();
    }

    // Creates the shared banner ad view on first use and loads it into the keyboard's ad container.
    public static void loadBannerAd(LatinIME ime, LinearLayout layout) {
        // The application object must be an AppContext, or the cast throws ClassCastException; its
        // adsManager field holds the one ad view shared across calls.
        AppContext applicationContext = (AppContext) ime.getApplicationContext();
        // The layout must contain adView_container; if it does not, group is null and the later
        // removeAllViews throws.
        ViewGroup group = (ViewGroup) layout.findViewById(R.id.adView_container);
        AdView adView;
        // A new AdView is made only when none exists yet, ads are allowed by AdGate.shouldShowAds,
        // and the network is connected; if offline on the first call, adView stays null and a
        // later call can still create it.
        if (applicationContext.adsManager == null && AdGate.shouldShowAds(applicationContext)
                && applicationContext.isNetworkConnected()) {
            Context appContext;
            // Built on the application context rather than the input method service, so the view
            // stored in adsManager can outlive the service.
            AdView newAdView = new AdView(appContext = applicationContext.getApplicationContext());
            applicationContext.adsManager = newAdView;
            newAdView.setAdSize(AdSize.BANNER);
            applicationContext.adsManager.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView = applicationContext.adsManager;
        } else if (AdGate.shouldShowAds(applicationContext)) {
            adView = applicationContext.adsManager;
            if (adView == null) {
                adView = null;
            }
        } else {
            // With ads not allowed, nothing is placed, but the container is still emptied below,
            // so an ad shown before is removed.
            adView = null;
        }
        // Value 0 is View.VISIBLE; the layout is shown whether or not an ad is placed.
        layout.setVisibility(0);
        if (adView != null) {
            // Setting a listener replaces any listener set on an earlier call.
            adView.setAdListener(new AdListener() { });
        }
        // Always cleared first, so repeated calls never stack more than one view in this
        // container.
        group.removeAllViews();
        if (adView != null) {
            // A view can have only one parent, and addView throws IllegalStateException if it
            // still has one, so the shared view is detached from the container it was placed in
            // earlier; this clears every child of that old parent, not just the ad.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            // Value -2 is LayoutParams.WRAP_CONTENT for both width and height, with weight 1
            // giving the ad the free space along the container's axis.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.weight = 1.0F;
            group.addView(adView, params);
            try {
                layout.setVisibility(0);
                // Failures from resume are printed and then ignored, so the ad request below is
                // still sent.
                applicationContext.adsManager.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A fresh request is sent on every call, even when the view is reused, so each call
            // asks for a new ad.
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
