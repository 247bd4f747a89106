package app.keyboard;

import static com.android.inputmethod.latin.KeyboardHost.field;
import static com.android.inputmethod.latin.KeyboardHost.openHost;
import static com.android.inputmethod.latin.KeyboardHost.startKeyboard;
import static com.android.inputmethod.latin.KeyboardHost.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.android.inputmethod.latin.LatinIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import emojirecent.RecentEmojis;
import emojiview.EmojiLayoutView;

/**
 * The keyboard's emoji palette: the emoji key opens it, a tapped emoji is typed into the field
 * after the word being typed and kept in the recents, and the footer's keyboard icon goes back to
 * the letters.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiPaletteTest {

    @Test
    public void tappedEmojiReachesTheField() {
        // The host app's field as an EditText comes, the keyboard started on it.
        startKeyboard(new EditText(openHost()));

        // A word being typed stays in front of the emoji.
        tap('v');
        // A word being typed, so the emoji has to land after it, not in its place.
        tap('a');
        // The key with code -11 hides the letters and shows the palette, as checked below.
        tap(-11);
        assertEquals(View.VISIBLE, LatinIME.keyboardSwitcher.emojiPopupView.getVisibility());
        assertEquals(View.GONE, LatinIME.keyboardSwitcher.keyboardView.getVisibility());

        EmojiLayoutView emojiPage = (EmojiLayoutView) KeyboardController.emojiView.pages.get(0).view;
        // Page 0 is the emoji page; its pager's first child is the grid of the first category.
        GridView grid = (GridView) emojiPage.pager.getChildAt(0);
        String emoji = (String) grid.getItemAtPosition(0);
        grid.performItemClick(grid, 0, 0);
        // The typed letters are committed first, so the field reads them followed by the emoji.
        assertEquals("va" + emoji, field.getText().toString());
        // The newest recent emoji is kept at index 0.
        assertEquals(emoji, RecentEmojis.recentList.get(0));

        ((ViewGroup) KeyboardController.emojiView.footerView).getChildAt(0).performClick();
        assertEquals(View.GONE, LatinIME.keyboardSwitcher.emojiPopupView.getVisibility());
        assertEquals(View.VISIBLE, LatinIME.keyboardSwitcher.keyboardView.getVisibility());
        assertEquals(9, LatinIME.keyboardSwitcher.getKeyboard().mode.elementId);
    }
}
