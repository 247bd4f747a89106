package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.keyboard.MainKeyboardView;
import com.google.android.gms.ads.AdView;

import app.support.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * J11: the keyboard bound to a text field the way a host binds it; tapping the keys of "vanakkam" on
 * the Tamil layout composes it in the field and offers வணக்கம் in the strip, and tapping that puts it
 * in the field with a space. Delete and space keys do what the input logic says.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardStartTest {
    static EditText field;
    static LatinIME ime;
    static LinearLayout screen;

    /** The host's part: create the service, bind a field, make the input view, show it, start input. */
    static void startKeyboard() {
        // Each test is a fresh process: the settings cache of an earlier test's application is dropped.
        AppSettings.preferences = null;
        ime = Robolectric.setupService(LatinIME.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        field = new EditText(activity);
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        screen.addView(field);
        activity.setContentView(screen);
        startInput();
    }

    /** Binds the field again and starts the input view, as the host does when the field gets focus. */
    static void startInput() {
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        if (ime.inputView == null) {
            ime.onCreateInputView();
        }
        ime.onStartInputView(info, false);
        // The input view shown under the field (a new one when the theme changed).
        if (ime.inputView.getParent() != screen) {
            if (ime.inputView.getParent() != null) {
                ((ViewGroup) ime.inputView.getParent()).removeView(ime.inputView);
            }
            if (screen.getChildCount() > 1) {
                screen.removeViewAt(1);
            }
            screen.addView(ime.inputView);
        }
        idle();
    }

    @Test
    public void typingVanakkamOffersTamilWordAndTapCommitsIt() throws Exception {
        // Past the 20 days without ads: the start-up ad check goes to the ads stand-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("AdHandlerPref", 0).edit()
                .putLong("app_install_time", System.currentTimeMillis() - 30L * 24 * 3600 * 1000).commit();
        startKeyboard();
        assertEquals("Tamil layout first", 9, LatinIME.K.getKeyboard().mode.elementId);
        // The billing stand-in answered the start-up subscription check: unpaid; the banner has no ad.
        assertEquals(-1, ime.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", 0).getInt("inAppSubsPurchaseState", 0));
        ViewGroup banner = (ViewGroup) LatinIME.K.adContainer.getChildAt(0);
        assertTrue(banner instanceof AdView && banner.getChildCount() == 0);

        type("vanakkam");
        assertEquals("vanakkam", field.getText().toString());
        TextView word = waitForWord("வணக்கம்");
        assertNotNull("வணக்கம் offered in the strip", word);

        word.performClick();
        idle();
        assertEquals("வணக்கம் ", field.getText().toString());
    }

    @Test
    public void deleteShortensTheWordAndDoubleSpaceEndsTheSentence() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("pref_key_use_double_space_period", true).commit();
        startKeyboard();
        type("vanakkamm");
        tap(-5);
        assertEquals("vanakkam", field.getText().toString());
        assertNotNull("the strip follows the shortened word", waitForWord("வணக்கம்"));

        tap(' ');
        tap(' ');
        assertEquals("vanakkam. ", field.getText().toString());
        tap(-5);
        assertEquals("a delete right after undoes the period", "vanakkam ", field.getText().toString());
        tap(-5);
        assertEquals("vanakkam", field.getText().toString());
    }

    static void type(String letters) {
        for (char c : letters.toCharArray()) {
            tap(c);
        }
    }

    /** A finger down and up on the key of the shown layout that types code. */
    static void tap(int code) {
        MainKeyboardView keyView = LatinIME.K.keyboardView;
        for (Keyboard.Key key : keyView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                float x = keyView.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyView.getPaddingTop() + key.y + key.height / 2f;
                long down = SystemClock.uptimeMillis();
                keyView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                keyView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        throw new AssertionError("no key " + code + " on layout " + LatinIME.K.getKeyboard().mode);
    }

    /** Waits (at most ten seconds) for the suggestion worker to put the word in the strip. */
    static TextView waitForWord(String text) throws InterruptedException {
        TextView word = null;
        for (int i = 0; i < 500 && word == null; i++) {
            Thread.sleep(20);
            idle();
            word = findText(LatinIME.K.suggestionStrip, text);
        }
        return word;
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
