package footeractions;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

import emojiview.EmojiView;

/**
 * The palette footer (kind 23): its left icon, the keyboard, goes back to the letters.
 */
public final class FooterClickHandler implements EmojiView.OnFooterItemClicked {
    public final int kind;

    public FooterClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view, boolean leftIcon) {
        // Only the left icon acts; a right-icon tap is ignored, and kind is never read.
        if (leftIcon) {
            LatinIME.keyboardSwitcher.showDefaultKeyboard();
        }
    }
}
