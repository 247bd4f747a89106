package adapter;

import app.keyboard.KeyboardTheme;

/**
 * Told which theme the user picked in the theme grid.
 */
public interface ThemeListener {
    /**
     * Called from a cell's click with the theme that cell shows.
     */
    void onThemeSelected(KeyboardTheme theme);
}
