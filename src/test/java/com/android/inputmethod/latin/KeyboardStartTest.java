package com.android.inputmethod.latin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.keyboard.MainKeyboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * J11: the keyboard bound to a text field the way a host binds it; tapping the keys of "vanakkam" on
 * the Tamil layout offers வணக்கம் in the strip, and tapping it puts it in the field.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardStartTest {
    @Test
    public void typingVanakkamOffersTamilWordAndTapCommitsIt() throws Exception {
        LatinIME ime = Robolectric.setupService(LatinIME.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        EditText editText = new EditText(activity);
        screen.addView(editText);
        activity.setContentView(screen);

        // The host's part: bind the field, make the input view, show it, start input.
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(editText.onCreateInputConnection(info), info);
        View inputView = ime.onCreateInputView();
        screen.addView(inputView);
        ime.onStartInputView(info, false);
        idle();

        MainKeyboardView keyView = LatinIME.K.keyboardView;
        assertTrue("Tamil layout first", LatinIME.K.getKeyboard().mode.elementId == 9);
        for (char c : "vanakkam".toCharArray()) {
            tap(keyView, c);
        }

        TextView word = null;
        for (int i = 0; i < 100 && word == null; i++) {
            Thread.sleep(20);
            idle();
            word = findText(LatinIME.K.suggestionStrip, "வணக்கம்");
        }
        assertNotNull("வணக்கம் offered in the strip", word);

        word.performClick();
        idle();
        assertTrue(editText.getText().toString(), editText.getText().toString().startsWith("வணக்கம்"));
    }

    /** A finger down and up on the key that types c. */
    private static void tap(MainKeyboardView keyView, int c) {
        for (Keyboard.Key key : keyView.getKeyboard().getKeys()) {
            if (key.codes[0] == c) {
                float x = keyView.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyView.getPaddingTop() + key.y + key.height / 2f;
                long down = SystemClock.uptimeMillis();
                keyView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                keyView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        throw new AssertionError("no key for " + (char) c);
    }

    private static TextView findText(View view, String text) {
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

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
