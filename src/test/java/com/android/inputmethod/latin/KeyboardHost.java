package com.android.inputmethod.latin;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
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

import app.support.AppSettings;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The keyboard started the way a host starts it, for the tests: a host app's screen with a text field,
 * the input method service created, the field bound through its InputMethod interface and the input
 * view shown under the field; then fingers on the keys and a look at what the views show.
 * <p>
 * A test that wants its own field or settings opens the host, does its part, then starts the keyboard
 * on its field: {@code Activity host = openHost(); ...; startKeyboard(new EditText(host));}
 */
public final class KeyboardHost {
    /** The host app's activity, its screen (a column: the field, then the input view) and its field. */
    public static Activity activity;
    public static LinearLayout screen;
    public static EditText field;
    /** The keyboard's service. */
    public static LatinIME ime;

    private KeyboardHost() {
    }

    /**
     * The host app's screen, shown and still empty. Each test is a fresh process: the settings cache
     * of an earlier test's application is dropped first.
     */
    public static Activity openHost() {
        AppSettings.preferences = null;
        // Cleared so a test that never starts the keyboard cannot reach an earlier test's field or
        // service.
        field = null;
        ime = null;
        // setup brings the activity up to visible, so views added later get attached to a window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        // A column: the field at index 0, the input view at index 1; startInput relies on this
        // order.
        activity.setContentView(screen);
        return activity;
    }

    /** The keyboard started on a plain one-line text field of a new host screen. */
    public static void startKeyboard() {
        openHost();
        EditText textField = new EditText(activity);
        // Plain one-line text.
        textField.setInputType(InputType.TYPE_CLASS_TEXT);
        startKeyboard(textField);
    }

    /** The host's part for a field of the open host: show it, create the service, start input on it. */
    public static void startKeyboard(EditText textField) {
        field = textField;
        // Added before the service starts, so the field is always child 0.
        screen.addView(field);
        // setupService also calls onCreate.
        ime = Robolectric.setupService(LatinIME.class);
        startInput();
    }

    /** Binds the field again and starts the input view, as the host does when the field gets focus. */
    public static void startInput() {
        // A new EditorInfo for each bind, filled by the field.
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        // The input view is made only once here; onStartInputView can still replace it, as handled
        // below.
        if (ime.inputView == null) {
            ime.onCreateInputView();
        }
        ime.onStartInputView(info, false);
        // The input view shown under the field (a new one when the theme changed).
        if (ime.inputView.getParent() != screen) {
            // addView throws for a view that still has a parent, so the view is taken out of its
            // old one first.
            if (ime.inputView.getParent() != null) {
                ((ViewGroup) ime.inputView.getParent()).removeView(ime.inputView);
            }
            // An earlier input view at index 1 is dropped, so the screen keeps the field and one
            // input view.
            if (screen.getChildCount() > 1) {
                screen.removeViewAt(1);
            }
            screen.addView(ime.inputView);
        }
        idle();
    }

    /** Taps the keys of the shown layout that type these letters. */
    public static void type(String letters) {
        for (char c : letters.toCharArray()) {
            tap(c);
        }
    }

    /** A finger down and up on the key of the shown layout that types code. */
    public static void tap(int code) {
        MainKeyboardView keyView = LatinIME.keyboardSwitcher.keyboardView;
        for (Keyboard.Key key : keyView.getKeyboard().getKeys()) {
            // Keys are matched on their first code only, and the first match wins.
            if (key.codes[0] == code) {
                // The centre of the key; key coordinates start inside the view's padding.
                float x = keyView.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyView.getPaddingTop() + key.y + key.height / 2f;
                long down = SystemClock.uptimeMillis();
                keyView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                // Lifted 50 ms after going down, a tap rather than a long press.
                keyView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        // The failure names the layout being shown.
        throw new AssertionError("no key " + code + " on layout " + LatinIME.keyboardSwitcher.getKeyboard().mode);
    }

    /** Waits (at most ten seconds) for the suggestion worker to put the word in the strip. */
    public static TextView waitForWord(String text) throws InterruptedException {
        TextView word = null;
        // 500 rounds of 20 ms is the ten seconds; on timeout it gives null, not a failure.
        for (int i = 0; i < 500 && word == null; i++) {
            // A real sleep, because the worker runs on its own thread; idle then runs what it
            // posted to the main looper.
            Thread.sleep(20);
            idle();
            word = findText(LatinIME.keyboardSwitcher.suggestionStrip, text);
        }
        return word;
    }

    /** The first text view in this view's tree that shows exactly this text, or null. */
    public static TextView findText(View view, String text) {
        // The whole text must match, not a part of it.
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

    /** Runs what is due on the main looper. */
    public static void idle() {
        // Only tasks due now run; nothing waits for later delays.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
