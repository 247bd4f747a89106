// Stand-in for the AXEmojiView library (not served here): a tap on an emoji of the palette.
package emojilisteners;

import android.view.View;

public interface EmojiActionListener {
    void onClick(View view, String emoji, boolean fromRecent);
}
