/*
 * Describes one keyboard theme by its index, name and style resource, and reads the user's chosen
 * theme from the default preferences, looking it up in AppHelper's theme table.
 */
package app.keyboard;

import android.content.Context;

import app.suggest.AppHelper;

import android.preference.PreferenceManager;

public final class KeyboardTheme {
    public final int themeIndex;
    public final String themeName;
    /**
     * The style resource that updateTheme wraps around the service to build the themed context.
     */
    public final int themeStyle;

    public KeyboardTheme(int themeIndex, int themeStyle, String themeName) {
        this.themeIndex = themeIndex;
        this.themeName = themeName;
        this.themeStyle = themeStyle;
    }

    public static KeyboardTheme fromPreferences(Context context) {
        // Index 1 is used when no theme has been stored.
        int index = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_keyboard_Theme_Id_Index", 1);
        KeyboardTheme[] themes = AppHelper.keyboardThemes;
        // Out-of-range indexes fall back to the last theme.
        return index < 26 ? themes[index] : themes[25];

    }

}
