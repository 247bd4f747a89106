// Stand-in for the AXEmojiView library (not served here): dp to pixels.
package emojiutils;

import android.content.Context;

public class Dimens {
    public static int dp(Context context, float dp) {
        return EmojiUtils.dpToPx(context, dp);
    }
}
