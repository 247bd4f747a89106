// Stand-in for the AXEmojiView library (not served here): a tap on a sticker.
package emojilisteners;

import android.view.View;

import stickers.Sticker;

public interface StickerListener {
    void onClick(View view, Sticker sticker);
}
