// Stand-in for the AXEmojiView library (not served here): the host shows and closes the palette's variant popup (an input method window cannot).
package emojilisteners;

import android.view.View;

public interface EmojiPopupListener {
    void onShow(View anchor, View content);

    void onDismiss();
}
