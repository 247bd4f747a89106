/*
 * Robolectric tests that bind the keyboard to an EditText, compose a typed word, put chosen words
 * on the strip, tap one and check the field text, the word store and the Crashlytics log. Each
 * test binds a new field with its own input type.
 */
package app.input.listeners;

import static com.android.inputmethod.latin.KeyboardHost.field;
import static com.android.inputmethod.latin.KeyboardHost.idle;
import static com.android.inputmethod.latin.KeyboardHost.ime;
import static com.android.inputmethod.latin.KeyboardHost.openHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.helper.DBHelperWords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import compose.WordComposer;
import model.SuggestionItem;

/**
 * The strip's commit spacing rule: a picked word is typed with one space after it (none in a
 * password field) and remembered for its typed word, which goes to no log; a full stop tapped right after "word " takes
 * the place of the space.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchingClickListenerTest {
    private static final String VANAKKAM = "\u0bb5\u0ba3\u0b95\u0bcd\u0b95\u0bae\u0bcd";

    private void startKeyboard(int inputType) {
        Activity activity = openHost();
        // Stores isAllreadyConfirmed under hint_tipPref before the keyboard starts, so the
        // keyboard finds it already set.
        activity.getSharedPreferences("hint_tipPref", 0).edit().putBoolean("isAllreadyConfirmed", true).commit();
        EditText textField = new EditText(activity);
        // The input type is set before binding so the keyboard sees it; it decides whether a space
        // follows a pick.
        textField.setInputType(inputType);
        KeyboardHost.startKeyboard(textField);
    }

    /** The word "vanakkam" being composed, and the strip offering the given words. */
    private void offer(String... words) {
        // Reset first so letters left in the shared composer do not join this word.
        WordComposer.getInstance().reset();
        for (char c : "vanakkam".toCharArray()) {
            WordComposer.getInstance().applyCode(c);
        }
        // The field then holds the typed word as composing text, which the tap replaces.
        LatinIME.richInputConnection.setComposingText(WordComposer.getInstance().typedWord);
        ArrayList list = new ArrayList();
        for (String word : words) {
            SuggestionItem item = new SuggestionItem();
            item.word = word;
            list.add(item);
        }
        ime.suggestionStrip.setSuggestions(list, false);
    }

    private void tap(int index) {
        // The index picks a strip child, and the click goes to that child's suggestion_text view.
        ime.suggestionStrip.suggestionStripParent.getChildAt(index).findViewById(R.id.suggestion_text).performClick();
        // The click's effects are checked only after idle().
        idle();
    }

    @Test
    public void pickedWordIsTypedWithASpaceAndRemembered() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        offer(VANAKKAM);
        tap(0);
        assertEquals(VANAKKAM + " ", field.getText().toString());
        // The picked word comes back first among the stored suggestions for the Roman typed word.
        assertEquals(VANAKKAM, new DBHelperWords(ime).findSuggestions("vanakkam").get(0).word);
        // Every Crashlytics line is scanned, and none may hold the typed Roman word.
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("Crashlytics")) {
            assertFalse("the typed word goes to no log", line.msg.contains("vanakkam"));
        }
    }

    @Test
    public void passwordFieldGetsNoSpace() {
        startKeyboard(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        offer(VANAKKAM);
        tap(0);
        // This is the same pick as in the first test, but with no space after it.
        assertEquals(VANAKKAM, field.getText().toString());
    }

    @Test
    public void fullStopTakesThePlaceOfTheSpace() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        offer(VANAKKAM);
        tap(0);
        SuggestionItem stop = new SuggestionItem();
        stop.word = ".";
        ArrayList list = new ArrayList();
        list.add(stop);
        // The first tap left the word plus a space; the strip now offers only a full stop.
        ime.suggestionStrip.setSuggestions(list, true);
        tap(0);
        // The stop lands before the space, not after it.
        assertEquals(VANAKKAM + ". ", field.getText().toString());
    }
}
