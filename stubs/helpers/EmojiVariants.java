// Stand-in for the AXEmojiView library (not served here): skin-tone variants of the hand emoji.
package helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EmojiVariants {
    public final int kind;

    public EmojiVariants(Context context, int kind) {
        this.kind = kind;
    }

    /** The emoji and its five skin tones for the hands (U+1F446..1F450, U+1F64C..1F64F), else the emoji alone. */
    public List<String> of(String emoji) {
        List<String> variants = new ArrayList<>();
        variants.add(emoji);
        int codePoint = emoji.codePointAt(0);
        if (Character.charCount(codePoint) == emoji.length() && (codePoint >= 0x1F446 && codePoint <= 0x1F450 || codePoint >= 0x1F64C && codePoint <= 0x1F64F)) {
            for (int tone = 0x1F3FB; tone <= 0x1F3FF; tone++) {
                variants.add(emoji + new String(Character.toChars(tone)));
            }
        }
        return variants;
    }
}
