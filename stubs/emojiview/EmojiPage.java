// Stand-in for the AXEmojiView library (not served here): one page of the palette (emoji or stickers) with its footer icon.
package emojiview;

import android.view.View;

public class EmojiPage {
    public View view;
    public int iconRes;
}
