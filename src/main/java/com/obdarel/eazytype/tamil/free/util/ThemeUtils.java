/*
 * Holds a fixed table of keyboard themes and two static helpers. One helper tints a drawable and
 * falls back to a flat color if tinting throws. The other opens a private shared preferences file
 * under a fixed name. The helpers share no state and may be called in any order.
 */
package com.obdarel.eazytype.tamil.free.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.android.inputmethod.keyboard.KeyboardTheme;

/**
 * Keyboard theme list and theme related helpers
 */
public class ThemeUtils {

    /**
     * The table has 22 entries, and the first constructor argument is not the array index because
     * 9 is skipped. Indexes 0 to 8 carry 0 to 8, but index 9 carries 10 and index 21 carries 22.
     * Code that looks up a theme by that argument must search the array instead of indexing it.
     */
    public static final KeyboardTheme[] keyboardThemes = new KeyboardTheme[]{

            new KeyboardTheme(0, "Standard Black-Blue", 2131951924, 1),
            new KeyboardTheme(1, "Standard Black", 2131951925, 14),
            new KeyboardTheme(2, "Indigo Blue", 2131951928, 14),
            new KeyboardTheme(3, "Standard White-Gray", 2131951927, 21),
            new KeyboardTheme(4, "Oxford Blue", 2131951926, 1),
            new KeyboardTheme(5, "Valentine-Hearts", 2131951929, 14),
            new KeyboardTheme(6, "Theme 2", 2131951939, 21),
            new KeyboardTheme(7, "Theme 3", 2131951940, 1),
            new KeyboardTheme(8, "Theme 4", 2131951941, 1),
            new KeyboardTheme(10, "Theme 5", 2131951942, 1),
            new KeyboardTheme(11, "Theme 6", 2131951943, 1),
            new KeyboardTheme(12, "Theme 7", 2131951944, 1),
            new KeyboardTheme(13, "Theme 8", 2131951945, 1),
            new KeyboardTheme(14, "Theme 9", 2131951946, 1),
            new KeyboardTheme(15, "Theme 10", 2131951930, 1),
            new KeyboardTheme(16, "Theme 11", 2131951931, 1),
            new KeyboardTheme(17, "Theme 12", 2131951932, 1),
            new KeyboardTheme(18, "Theme 13", 2131951933, 1),
            new KeyboardTheme(19, "Theme 14", 2131951934, 1),
            new KeyboardTheme(20, "Theme 15", 2131951935, 1),
            new KeyboardTheme(21, "Theme 16", 2131951936, 1),
            new KeyboardTheme(22, "Theme 17", 2131951937, 1),
    };

    /**
     * Returns a tinted copy of the drawable, or a plain ColorDrawable of the color if tinting fails
     *
     * @param drawable drawable to tint
     * @param color    color
     * @return Drawable
     */
    public static Drawable tintDrawable(final Drawable drawable, final int color) {
        Drawable tintDrawable;
        try {
            // The wrapped drawable returned by wrap, not the argument, receives the tint and is
            // the value returned.
            tintDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(tintDrawable, color);
        } catch (Exception e) {
            // Any exception ends up here: the stack trace is printed and a new ColorDrawable
            // filled with the requested color is returned instead.
            e.printStackTrace();
            tintDrawable = new ColorDrawable();
            ((ColorDrawable) tintDrawable).setColor(color);
        }
        return tintDrawable;
    }

    /**
     * Returns shared preference
     *
     * @param context Context
     * @return SharedPreferences
     */
    public static final SharedPreferences getPreferences(final Context context) {

        // The file name is fixed, so every caller reads and writes the same preferences store.
        // MODE_PRIVATE limits access to this app's user ID.
        return context.getSharedPreferences("com.obdarel.keyboard.tamil_preferences", Context.MODE_PRIVATE);
    }
}
