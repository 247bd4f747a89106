/*
 * Lazily builds one shared p_2 on first request and returns that same object to every later
 * caller; creation runs under the INSTANCE lock, so concurrent first calls build it once.
 */
package app.support;

import android.content.Context;

import androidx.emoji2.text.p_2;

public final class EmojiCompatHolder {
    public static final EmojiCompatHolder INSTANCE = new EmojiCompatHolder();
    public p_2 emojiCompat = null;

    public static p_2 getEmojiCompat(Context context) {

        synchronized(INSTANCE) {
            if (INSTANCE.emojiCompat == null) {
                // Uses the application context when available, because the instance outlives any
                // single caller.
                context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                INSTANCE.emojiCompat = new p_2(context, 4);
            }

            p_2 emojiCompat = INSTANCE.emojiCompat;
            return emojiCompat;
        }
    }
}
