// Stand-in for the AXEmojiView library (not served here): size and touch-feedback helpers.
package emojiutils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

public class EmojiUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setClickEffect(View view, boolean borderless) {
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null, null));
    }
}
