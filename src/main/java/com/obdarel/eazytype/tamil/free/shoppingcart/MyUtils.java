/*
 * Keeps a few app settings in SharedPreferences and holds shared constant tables. The purchase
 * state taken from a billing query and the keyboard mode both live in the preferences file
 * com.obdarel.keyboard.tamil_preferences, where the save and get methods read and write fixed
 * keys. shouldShowAd only reads two timestamps from AdHandlerPref. The other static fields are
 * locales, symbol arrays and link strings that callers read directly.
 */
package com.obdarel.eazytype.tamil.free.shoppingcart;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.suggest.AppHelper;

public class MyUtils {
    /**
     * Returns without writing when the result or its list is null. An empty list stores -1, which
     * is also the read default in getInAppPurchaseState. A non-empty list stores only the first
     * purchase's state as the billing library reports it, and any others are ignored.
     */
    public static void savePurchaseState(Context context, Purchase.PurchasesResult purchasesResult) {
        if (purchasesResult == null)
            return;
        List<Purchase> purchaseList = purchasesResult.getPurchasesList();
        if (purchaseList == null)
            return;

        int state;

        SharedPreferences.Editor editor;
        if (purchaseList.size() == 0) {
            state = -1;
            editor = context.getSharedPreferences("com.obdarel.keyboard.tamil_preferences", MODE_PRIVATE).edit();      // setting the mode to private, only application can able to access it
        } else {
            Purchase purchase = purchaseList.get(0);
            state = purchase.getPurchaseState();

            editor = context.getSharedPreferences("com.obdarel.keyboard.tamil_preferences", MODE_PRIVATE).edit();      // setting the mode to private, only application can able to access it
        }
        editor.putInt("inAppPurchaseState", state)
                .apply();           //  saving the data using the editor.
    }

    public static boolean shouldShowAd(Context context) {
        // A missing install time defaults to -1, so currentTime minus it is about the whole epoch
        // time, installationDuration is far above 20 and the method returns true.
        long installedTime = context.getSharedPreferences("AdHandlerPref", MODE_PRIVATE).getLong("app_install_time", -1);

        long currentTime = Calendar.getInstance().getTimeInMillis();

        long installationDuration = TimeUnit.DAYS.convert(currentTime - installedTime, TimeUnit.MILLISECONDS);   //  currentTime - installedTime is in millisecond; then
        // converting into day.

        long adClosedTime = context.getSharedPreferences("AdHandlerPref", MODE_PRIVATE).getLong("BannerCloseTime", -1);

        // Ads show after more than 20 whole days since install; convert truncates, so 20 days and
        // 23 hours counts as 20 and falls through to the banner check.
        if (installationDuration > 20)
            return true;
        else {
            // Hours since the banner was last closed, also truncated: closed 6 hours ago gives 6
            // and returns true, closed 5 hours 59 minutes ago gives 5 and returns false, and a
            // missing close time (-1) gives a huge value and returns true.
            long m = TimeUnit.HOURS.convert(currentTime - adClosedTime, TimeUnit.MILLISECONDS);

            //  here m denotes, duration in hours > 5

            if (m > 5) /*after 5 hrs its showing ads*/
                return true;
            else
                return false;
        }
    }

    /**
     * Public mutable list, filled with two fixed identifiers by the static block when the class
     * loads.
     */
    public static ArrayList<String> productIds = new ArrayList<>();

    static {
        productIds.add("4e7f3599-7647-4547-89bc-99595c4b5d63");
        productIds.add("0786d322-1b73-46a9-9afd-b90184edb4d8");
    }

    // stored value 1 maps to mode 0, stored value 0 maps to mode 27
    public static int getKeyboardMode(Context context) {
        int mode = context.getSharedPreferences("com.obdarel.keyboard.tamil_preferences", MODE_PRIVATE)
                .getInt("keyboardMode", 1);
        // A missing key reads as 1 and so returns mode 0; any stored value other than 0 or 1
        // returns the sentinel -11111.
        if (mode == 1)
            return 0;
        else if (mode == 0)
            return 27;
        else
            return -11111;
    }

    /**
     * Returns -1 both when nothing was saved and when the last query had no purchases, so callers
     * cannot tell those two cases apart.
     */
    public static int getInAppPurchaseState(Context context) {
        return context.getSharedPreferences("com.obdarel.keyboard.tamil_preferences", MODE_PRIVATE)
                .getInt("inAppPurchaseState", -1);
    }

    /**
     * 1 once ads are bought off (the purchase state the remove-ads screen stores), else -1.
     */
    public static int getAdStatus(Context context) {
        // Reads through AppHelper.getInAppPurchaseState, not this class's method of the same name.
        return AppHelper.getInAppPurchaseState(context);
    }

    public static void setKeyboardMode(Context context, int keyboardMode) {
        SharedPreferences sp = context.getSharedPreferences("com.obdarel.keyboard.tamil_preferences", MODE_PRIVATE);

        SharedPreferences.Editor editor = null;

        // Inverse of getKeyboardMode; any mode other than 0 or 27 returns without writing, so editor is
        // never null at apply.
        if (keyboardMode == 0)
            editor = sp.edit()
                    .putInt("keyboardMode", 1);
        else if (keyboardMode == 27)
            editor = sp.edit()
                    .putInt("keyboardMode", 0);
        else
            return;

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a following getKeyboardMode call sees the new value.
        editor.apply();
    }

    /**
     * Both locales start as US English; they are public and non-final, so any caller can reassign
     * them.
     */
    public static Locale primaryLocale = new Locale("en", "US");
    public static Locale secondaryLocale = new Locale("en", "US");

    public static String[] punctuationMarks = {".", "!", "?", "-", ",", "\'", ";", "@", ".", "\"", "#",
            "_", "<", ">", "\"", "`", "$", "%", "^", "*", "(", ")", "+", "=", "[", "]", ";"};

    public static String[] domainSuffixes = {"_", "@", ".com", ".in", ".co", ".net", ".org", ".info", "-", "#", "_",
            "<", ">", "\"", "`", "$", "%", "^", "*", "(", ")", "+", "=", "[", "]", ";"};

    public static String[] urlTokens = {"www.", ".com", ".in", ".org", ".net", ".info", ".", "?",
            "\"", "%", "=", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};

    public static String[] specialCharacters = {".", "?", ",", "!", ";", "\'", "\"", "=", "$", "₹", ":",
            "<", ">", "^", "(", ")", "[", "]", ";"};
    public static String[] emojiSymbols = new String[]{"₹", "±", "§", "µ", "☀", "☂", "♫", "ௐ", "⚾", "⛅", "⛈", "✈", "✉",
            "✄", "✔", "✚", "❀", "❤", "☕", "\uD83C\uDF6D", "\uD83D\uDD25"};
    /**
     * Ends with the same ten Tamil digits as tamilDigits, in the same order of one through nine
     * then zero.
     */
    public static String[] operatorSymbols = new String[]{"+", "-", "/", "*", "=", "%", "$", "₹", "<", ">",
            "(", ")", "[", "]", "௧", "௨", "௩", "௪", "௫", "௬", "௭", "௮", "௯", "௦"};
    public static String[] tamilDigits = new String[]{"௧", "௨", "௩", "௪", "௫", "௬", "௭", "௮", "௯", "௦"};

    /**
     * The ten browse links share one query layout and differ only in their linkId and node values.
     */
    public static String amazonBrowseUrl1 = "https://www.amazon.in/b?_encoding=UTF8&tag=exampletag-21&linkCode=ur2&linkId=8d4e4d1e11719710da3a16a96eca900d&camp=3638&creative=24630&node=976442031";

    public static String amazonBrowseUrl2 = "https://www.amazon.in/b?_encoding=UTF8&tag=exampletag-21&linkCode=ur2&linkId=00061e19ef9988a425dd444fbbd511ab&camp=3638&creative=24630&node=1571271031";
    public static String amazonBrowseUrl3 = "https://www.amazon.in/b?_encoding=UTF8&tag=exampletag-21&linkCode=ur2&linkId=36259c14d5896effbeb15ce2aec4ff1d&camp=3638&creative=24630&node=1571274031";
    public static String amazonBrowseUrl4 = "https://www.amazon.in/b?_encoding=UTF8&tag=exampletag-21&linkCode=ur2&linkId=3264183209cee85605e690adc6b3bed3&camp=3638&creative=24630&node=1375248031";
    public static String amazonBrowseUrl5 = "https://www.amazon.in/b?_encoding=UTF8&tag=exampletag-21&linkCode=ur2&linkId=a9682345628247768dda1d0603136a50&camp=3638&creative=24630&node=976419031";
    public static String amazonBrowseUrl6 = "https://www.amazon.in/b?_encoding=UTF8&tag=exampletag-21&linkCode=ur2&linkId=982e67dc8bf6f5ce2996857ba931b763&camp=3638&creative=24630&node=1350385031";
    public static String amazonBrowseUrl7 = "https://www.amazon.in/b?_encoding=UTF8&tag=exampletag-21&linkCode=ur2&linkId=f062afd10b5fdbc3c003b3f53376ee13&camp=3638&creative=24630&node=2454169031";
    public static String amazonBrowseUrl8 = "https://www.amazon.in/b?_encoding=UTF8&tag=exampletag-21&linkCode=ur2&linkId=78d9a405b15bc6ede204f2977857afd3&camp=3638&creative=24630&node=1983396031";
    public static String amazonBrowseUrl9 = "https://www.amazon.in/b?_encoding=UTF8&tag=exampletag-21&linkCode=ur2&linkId=4249f44658c746d70c68a074128c59cb&camp=3638&creative=24630&node=1984443031";
    public static String amazonBrowseUrl10 = "https://www.amazon.in/b?_encoding=UTF8&tag=exampletag-21&linkCode=ur2&linkId=3124ab461f885dadcd1e24ab90605fac&camp=3638&creative=24630&node=1350387031";


    /**
     * A single product link that uses the same tag and camp values as the browse links.
     */
    public static String amazonProductUrl = "https://www.amazon.in/gp/product/B07B4KQRZG/ref=as_li_tl?ie=UTF8&tag=exampletag-21&camp=3638&creative=24630&linkCode=as2&creativeASIN=B07B4KQRZG&linkId=f4910ad728f67766f316d2babfc19eee";
}
