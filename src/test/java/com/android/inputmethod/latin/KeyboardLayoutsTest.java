/*
 * Drives layout changes by tapping keys and strip buttons, then reads the shown keyboard's
 * mode.elementId. Stored preferences are written before startKeyboard, or before startInput binds
 * again, so the keyboard reads them when the view starts. The FeedbackManager audio is swapped for
 * a recorder after start-up. The Panini test relies on a background worker relabelling keys and
 * polls with waitForLabel until the labels change.
 */
package com.android.inputmethod.latin;

import static com.android.inputmethod.latin.KeyboardHost.field;
import static com.android.inputmethod.latin.KeyboardHost.ime;
import static com.android.inputmethod.latin.KeyboardHost.idle;
import static com.android.inputmethod.latin.KeyboardHost.startInput;
import static com.android.inputmethod.latin.KeyboardHost.startKeyboard;
import static com.android.inputmethod.latin.KeyboardHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.setup.MainSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

import keyboard.FeedbackManager;

/**
 * The layout keys and the strip's Panini button switch the layouts; the theme stored by the
 * theme list and the switches stored by keyboard settings are applied. The strip's settings
 * button opens the settings hub.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardLayoutsTest {

    /**
     * The id of the layout shown now; the tests compare it only with the numbers they expect.
     */
    private static int layout() {
        return LatinIME.keyboardSwitcher.getKeyboard().mode.elementId;
    }

    @Test
    public void layoutKeysSwitchTamilEnglishSymbolsAndPanini() {
        startKeyboard();
        // Each pair is a key code to tap and the layout id expected after it. Starting from 9, the
        // ids run 0, 4, 3, 0, 1, then 9, 16, 15, 9. So -3 pressed on 3 or 15 returns to 0 or 9,
        // the layout the chain began from.
        int[][] steps = {{-10, 0}, {-3, 4}, {-13, 3}, {-3, 0}, {-1, 1}, {-10, 9}, {-3, 16}, {-13, 15}, {-3, 9}};
        for (int[] step : steps) {
            tap(step[0]);
            assertEquals("after key " + step[0], step[1], layout());
        }
        Button panini = LatinIME.keyboardSwitcher.suggestionStrip.openPaniniKeypadBtn;
        // The Panini button switches to 19 and back to 9. A letter typed on 19 goes straight into
        // the field.
        panini.performClick();
        idle();
        assertEquals(19, layout());
        tap('அ');
        assertEquals("அ", field.getText().toString());
        panini.performClick();
        idle();
        assertEquals(9, layout());
    }

    @Test
    public void paniniQuestionKeyOpensTheSymbols() {
        startKeyboard();
        LatinIME.keyboardSwitcher.suggestionStrip.openPaniniKeypadBtn.performClick();
        idle();
        tap(-3);
        // From Panini the key -3 leads to 4, not to the 16 it gives on layout 9.
        assertEquals(4, layout());
    }

    /** Waits (at most ten seconds) for the suggestion worker to write this label on the key. */
    private static void waitForLabel(Keyboard.Key key, String label) throws InterruptedException {
        // This polls 500 times at 20 ms, about ten seconds, and idles the main looper each time so
        // the worker's posted relabel runs. After a timeout, the assertEquals below reports the
        // label last seen.
        for (int i = 0; i < 500 && !label.equals(key.label); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(label, key.label);
    }

    /**
     * The Panini keypad's first keys show the words of the typed letters; a tap commits one. A word
     * with no key words, like an empty one, gives every key its own letter back.
     */
    @Test
    public void paniniKeysShowTheTypedLettersWordsAndATapCommitsOne() throws Exception {
        startKeyboard();
        LatinIME.keyboardSwitcher.suggestionStrip.openPaniniKeypadBtn.performClick();
        idle();
        tap('க');
        tap('ட');
        assertEquals("கட", field.getText().toString());
        Keyboard.Key first = LatinIME.keyboardSwitcher.getKeyboard().getKeys().get(0);
        Keyboard.Key second = LatinIME.keyboardSwitcher.getKeyboard().getKeys().get(1);
        waitForLabel(first, "கடல்");
        assertEquals("கடன்", second.label);

        // With no words for "கடா", both keys show their own letters again.
        tap('ா');
        waitForLabel(first, "அ");
        assertEquals("no key words: the keys read their letters", "ஆ", second.label);
        tap('ஆ');
        assertEquals("கடாஆ", field.getText().toString());
        tap(-5);
        // The two deletes remove the last two letters and leave "கட", so the word labels come
        // back.
        tap(-5);
        waitForLabel(first, "கடல்");
        assertEquals("கடன்", second.label);

        // tap looks a key up by codes[0], which stays the letter while the label shows a word.
        // This tap commits "கடல்" in place of "கட", and the next tap on the relabelled key types
        // the letter.
        tap('அ');
        waitForLabel(first, "அ");
        assertEquals("கடல்", field.getText().toString());
        tap('அ');
        assertEquals("கடல்அ", field.getText().toString());
    }

    @Test
    public void storedThemeAndSwitchesAreApplied() {
        Context app = RuntimeEnvironment.getApplication();
        // These are written before startKeyboard so the keyboard reads them as it starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("popup_on", true).putBoolean("vibrate_on", true)
                .putBoolean("sound_on", true).putBoolean("hide_clc_icon_from_keyboard", true).commit();
        startKeyboard();
        final ArrayList<Integer> sounds = new ArrayList<Integer>();
        // The recorder replaces the audio manager only after start-up and before the tap, so the
        // tap's key sound is counted here.
        FeedbackManager.instance.audioManager = new AudioManager(app) {
            @Override
            public void playSoundEffect(int effectType, float volume) {
                sounds.add(effectType);
            }
        };
        assertTrue("key popup", LatinIME.keyboardSwitcher.keyboardView.isPreviewEnabled());
        assertEquals("calculator icon", View.VISIBLE, SuggestionStripHalperView.calculatorBtnParent.getVisibility());
        tap('a');
        assertEquals("key sound", 1, sounds.size());
        // This is the length of the last vibration recorded by Robolectric's vibrator shadow.
        assertEquals("vibration", 20, Shadows.shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // A theme chosen in the theme list while the keyboard runs: the next field draws with it.
        assertEquals(0xFF212121, ((ColorDrawable) LatinIME.keyboardSwitcher.keyboardView.getBackground()).getColor());
        // Only the stored index changes. startInput then binds the field again and the new
        // background colour is drawn.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_keyboard_Theme_Id_Index", 3).commit();
        startInput();
        assertEquals(0xFFECEFF1, ((ColorDrawable) LatinIME.keyboardSwitcher.keyboardView.getBackground()).getColor());
    }

    @Test
    public void stripSettingsButtonOpensSettings() {
        startKeyboard();
        LatinIME.keyboardSwitcher.suggestionStrip.findViewById(R.id.setting_logo_Btn).performClick();
        // The keyboard starts the settings activity from the service, and a start from outside an
        // activity needs FLAG_ACTIVITY_NEW_TASK.
        Intent intent = Shadows.shadowOf(ime).getNextStartedActivity();
        assertEquals(MainSettingsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building the activity from that intent checks that it opens without finishing at once.
        assertFalse(Robolectric.buildActivity(MainSettingsActivity.class, intent).setup().get().isFinishing());
    }
}
