package com.android.inputmethod.latin;

import static com.android.inputmethod.latin.KeyboardHost.field;
import static com.android.inputmethod.latin.KeyboardHost.findText;
import static com.android.inputmethod.latin.KeyboardHost.idle;
import static com.android.inputmethod.latin.KeyboardHost.startKeyboard;
import static com.android.inputmethod.latin.KeyboardHost.tap;
import static com.android.inputmethod.latin.KeyboardHost.type;
import static com.android.inputmethod.latin.KeyboardHost.waitForWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import model.SuggestionItem;

/**
 * Typing on the English layout: the typed word goes to the English engine (predict/EngPredictionUtils
 * over assets/engdata), its words are offered in the strip with the typed word's casing, and a tap
 * commits one, a long press too; a word with no match is offered alone.
 */
@RunWith(RobolectricTestRunner.class)
public class EnglishSuggestionsTest {

    /** The words the strip shows, in order. */
    private static ArrayList<String> stripWords() {
        ArrayList<String> words = new ArrayList<String>();
        // currentSuggestions is static and holds the items behind the last strip shown.
        for (Object item : SuggestionStripHalperView.currentSuggestions) {
            words.add(((SuggestionItem) item).word);
        }
        return words;
    }

    @Test
    public void typedWordOffersEnglishWordsInItsCasingAndTapCommits() throws Exception {
        startKeyboard();
        // The key with code -10 switches to the English layout, id 0.
        tap(-10);
        assertEquals("English layout", 0, LatinIME.keyboardSwitcher.getKeyboard().mode.elementId);
        // The key with code -1 comes first; without it, the layout shown might have no key with
        // code 'H', and tap would throw.
        tap(-1);
        type("Hel");
        assertEquals("Hel", field.getText().toString());
        // Suggestions come from a worker off the main thread, so the test waits for the word to
        // show.
        assertNotNull("the answer for the whole word", waitForWord("Hel"));
        TextView hello = findText(LatinIME.keyboardSwitcher.suggestionStrip, "Hello");
        // The typed word comes first, then the matches in the typed word's casing.
        assertEquals("[Hel, Help, Hell, Hello]", stripWords().toString());

        hello.performClick();
        idle();
        // Committing a word adds a space after it.
        assertEquals("Hello ", field.getText().toString());
    }

    /** A long press shows the word above the strip; lifting the finger commits it as offered. */
    @Test
    public void longPressedWordCommitsAsOffered() throws Exception {
        startKeyboard();
        tap(-10);
        type("hel");
        TextView hello = waitForWord("hello");
        assertNotNull(hello);
        // The long press only shows the word; lifting the finger commits it.
        hello.performLongClick();
        long now = SystemClock.uptimeMillis();
        // The up event is sent at 0,0, so the commit does not depend on where the finger is
        // lifted.
        hello.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertEquals("hello ", field.getText().toString());
    }

    @Test
    public void wordWithNoMatchIsOfferedAlone() throws Exception {
        startKeyboard();
        tap(-10);
        type("thx");
        assertNotNull(waitForWord("thx"));
        // With no match, the typed word is the only one offered.
        assertEquals("[thx]", stripWords().toString());
    }
}
