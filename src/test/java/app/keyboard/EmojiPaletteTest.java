package app.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.LatinIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import emojirecent.RecentEmojis;
import emojiview.EmojiLayoutView;

/**
 * The keyboard's emoji palette (J16): the emoji key opens it, a tapped emoji is typed into the field
 * after the word being typed and kept in the recents, and the footer's keyboard icon goes back to
 * the letters.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiPaletteTest {

    @Test
    public void tappedEmojiReachesTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        View inputView = ime.onCreateInputView();
        ime.onStartInputView(info, false);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(field);
        screen.addView(inputView);
        activity.setContentView(screen);
        ShadowLooper.idleMainLooper();

        // A word being typed stays in front of the emoji.
        tapKey('v');
        tapKey('a');
        tapKey(-11);
        assertEquals(View.VISIBLE, LatinIME.K.emojiPopupView.getVisibility());
        assertEquals(View.GONE, LatinIME.K.keyboardView.getVisibility());

        EmojiLayoutView emojiPage = (EmojiLayoutView) KeyboardController.emojiView.pages.get(0).view;
        GridView grid = (GridView) emojiPage.pager.getChildAt(0);
        String emoji = (String) grid.getItemAtPosition(0);
        grid.performItemClick(grid, 0, 0);
        assertEquals("va" + emoji, field.getText().toString());
        assertEquals(emoji, RecentEmojis.recentList.get(0));

        ((ViewGroup) KeyboardController.emojiView.footerView).getChildAt(0).performClick();
        assertEquals(View.GONE, LatinIME.K.emojiPopupView.getVisibility());
        assertEquals(View.VISIBLE, LatinIME.K.keyboardView.getVisibility());
        assertEquals(9, LatinIME.K.getKeyboard().mode.elementId);
    }

    /** A finger down and up on the keyboard's key with this code. */
    private static void tapKey(int code) {
        MainKeyboardView keyView = LatinIME.K.keyboardView;
        for (Keyboard.Key key : keyView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                float x = keyView.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyView.getPaddingTop() + key.y + key.height / 2f;
                long down = SystemClock.uptimeMillis();
                keyView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                keyView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }
}
