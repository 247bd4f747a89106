// Stand-in for the AXEmojiView library (not served here): a child placed at a left/top offset with a width and height (-1 fills).
package emojiview;

import android.widget.FrameLayout;

public class EmojiLayoutParams extends FrameLayout.LayoutParams {
    public EmojiLayoutParams(int width, int height) {
        super(width, height);
    }

    public EmojiLayoutParams(int left, int top, int width, int height) {
        super(width, height);
        leftMargin = left;
        topMargin = top;
    }
}
