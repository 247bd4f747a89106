package com.android.inputmethod.latin;

import static com.android.inputmethod.latin.KeyboardHost.field;
import static com.android.inputmethod.latin.KeyboardHost.idle;
import static com.android.inputmethod.latin.KeyboardHost.ime;
import static com.android.inputmethod.latin.KeyboardHost.startInput;
import static com.android.inputmethod.latin.KeyboardHost.startKeyboard;
import static com.android.inputmethod.latin.KeyboardHost.tap;
import static com.android.inputmethod.latin.KeyboardHost.type;
import static com.android.inputmethod.latin.KeyboardHost.waitForWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.google.android.gms.ads.AdView;
import com.obdarel.eazytype.tamil.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The keyboard bound to a text field the way a host binds it; tapping the keys of "vanakkam" on
 * the Tamil layout composes it in the field and offers வணக்கம் in the strip, and tapping that puts it
 * in the field with a space. Delete and space keys do what the input logic says.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardStartTest {
    @Test
    public void typingVanakkamOffersTamilWordAndTapCommitsIt() throws Exception {
        // Past the 20 days without ads: the start-up ad check goes to the ads stand-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("AdHandlerPref", 0).edit()
                .putLong("app_install_time", System.currentTimeMillis() - 30L * 24 * 3600 * 1000).commit();
        // The install time is committed before start-up, where the ad check reads it. The 30L
        // keeps the product long: 30 days is 2,592,000,000 ms, above the int limit of
        // 2,147,483,647.
        startKeyboard();
        assertEquals("Tamil layout first", 9, LatinIME.keyboardSwitcher.getKeyboard().mode.elementId);
        // The billing stand-in answered the start-up subscription check: unpaid; the banner has no ad.
        assertEquals(-1, ime.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", 0).getInt("inAppSubsPurchaseState", 0));
        // The banner is the ad container's first child; having no children of its own means no ad
        // was placed in it.
        ViewGroup banner = (ViewGroup) LatinIME.keyboardSwitcher.adContainer.getChildAt(0);
        assertTrue(banner instanceof AdView && banner.getChildCount() == 0);

        type("vanakkam");
        // Until a suggestion is taken, the field holds the typed Latin letters, not the Tamil
        // word.
        assertEquals("vanakkam", field.getText().toString());
        TextView word = waitForWord("வணக்கம்");
        assertNotNull("வணக்கம் offered in the strip", word);

        word.performClick();
        // Runs the main-thread work the click posted before the field is read.
        idle();
        // The Latin letters are replaced by the Tamil word, followed by exactly one space.
        assertEquals("வணக்கம் ", field.getText().toString());
    }

    @Test
    public void aWordNotInTheDataGetsThePulliOnItsLastConsonant() throws Exception {
        startKeyboard();
        type("kadal");
        assertNotNull("letter by letter, with the pulli at the end", waitForWord("கடல்"));
    }

    /**
     * A strip made again for a new theme shows a longer list whole, not only as many words as the last
     * list, and its More popup shows them all.
     */
    @Test
    public void aNewInputViewShowsEveryWordOfALongerList() throws Exception {
        startKeyboard();
        type("kadal");
        waitForWord("கடல்");
        // Committed before startInput, so the input view built there uses the changed theme.
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putInt("pref_keyboard_Theme_Id_Index", 3).commit();
        startInput();
        // One letter then delete (-5) leaves no word, so the strip shows its 12 default words,
        // more than the list for "kadal".
        type("a");
        tap(-5);
        assertNotNull("the last of the 12 default words", waitForWord("."));
        // All 12 must be children; a strip sized to the earlier, shorter list would hold fewer.
        assertEquals(12, LatinIME.keyboardSwitcher.suggestionStrip.suggestionStripParent.getChildCount());

        // The More button's popup wraps them into rows that all lie inside it.
        LatinIME.keyboardSwitcher.suggestionStrip.findViewById(R.id.show_suggestion_popup).performClick();
        // Idled so the popup is laid out before its bounds are read.
        idle();
        ViewGroup popup = SuggestionStripHalperView.moreSuggestionsContents;
        for (int i = 0; i < popup.getChildCount(); i++) {
            assertTrue("word " + i + " inside the popup", popup.getChildAt(i).getRight() <= popup.getWidth());
        }
        // Index 11 is the twelfth word; a top above 0 shows it wrapped below the first row.
        assertTrue("in rows", popup.getChildAt(11).getTop() > 0);
    }

    @Test
    public void deleteShortensTheWordAndDoubleSpaceEndsTheSentence() throws Exception {
        // Committed before the keyboard starts, so the setting holds from the first key.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("pref_key_use_double_space_period", true).commit();
        startKeyboard();
        type("vanakkamm");
        // The extra "m" is removed, leaving the plain word.
        tap(-5);
        assertEquals("vanakkam", field.getText().toString());
        assertNotNull("the strip follows the shortened word", waitForWord("வணக்கம்"));

        tap(' ');
        tap(' ');
        // Two spaces after a word become a period and one space.
        assertEquals("vanakkam. ", field.getText().toString());
        tap(-5);
        assertEquals("a delete right after undoes the period", "vanakkam ", field.getText().toString());
        // The next delete removes the remaining space; the period does not come back.
        tap(-5);
        assertEquals("vanakkam", field.getText().toString());
    }
}
