/*
 * Checks the static Suggestions lookups directly on a LatinIME service that Robolectric builds but
 * never binds to a field. Each test compares words of the returned SuggestionItem lists in order.
 * The last test first stores a picked word through DBHelperWords, which changes what the later
 * lookup returns.
 */
package app.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.inputmethod.latin.LatinIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import model.SuggestionItem;

/**
 * The transliteration the typing job rests on: a word in the shipped data comes back in Tamil from
 * the data files, and a word not in the data comes back letter by letter.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {

    /**
     * Builds a new service on each call and keeps only each item's word, in list order.
     */
    private static ArrayList<String> words(String typed) {
        LatinIME ime = Robolectric.buildService(LatinIME.class).get();
        ArrayList<String> words = new ArrayList<String>();
        for (SuggestionItem item : Suggestions.getTransliterationSuggestions(ime, typed)) {
            words.add(item.word);
        }
        return words;
    }

    @Test
    public void vanakkamComesFromTheData() {
        ArrayList<String> words = words("vanakkam");
        assertEquals("\u0bb5\u0ba3\u0b95\u0bcd\u0b95\u0bae\u0bcd", words.get(0));
        // The typed Latin word itself follows the transliteration.
        assertEquals("vanakkam", words.get(1));
    }

    @Test
    public void wordNotInTheDataIsSpelledLetterByLetter() {
        ArrayList<String> words = words("amma");
        assertEquals("\u0b85\u0bae\u0bcd\u0bae\u0bbe", words.get(0));
        assertEquals("amma", words.get(1));
        // A word missing from the data yields exactly the letter-by-letter form and the typed
        // word.
        assertEquals(2, words.size());
    }

    @Test
    public void theKeypadLookupKeepsALoneDictionaryWord() {
        LatinIME ime = Robolectric.buildService(LatinIME.class).get();
        assertEquals("\u0b86\u0baa\u0bcd", Suggestions.getPrefixSuggestions(ime, "app").get(0).word);
    }

    @Test
    public void aPickedWordIsOfferedFirstNextTime() {
        LatinIME ime = Robolectric.buildService(LatinIME.class).get();
        SuggestionItem picked = new SuggestionItem();
        picked.word = "\u0b85\u0bae\u0bcd\u0bae\u0bbe";
        picked.typedWord = "amma";
        new com.obdarel.eazytype.tamil.free.helper.DBHelperWords(ime).savePreferredWord(picked);
        // The picked word was stored for "amma", yet the lookup for "Amma" is expected to return
        // it first, whatever the case of the first letter.
        ArrayList<SuggestionItem> list = Suggestions.getTransliterationSuggestions(ime, "Amma");
        assertEquals(picked.word, list.get(0).word);
        assertTrue(list.size() >= 2);
    }
}
