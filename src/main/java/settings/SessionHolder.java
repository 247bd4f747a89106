package settings;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * The keyboard's settings singleton (the AOSP Settings role): initialize loads the current values
 * from the stored preferences for the given locale and input field.
 */
public final class SessionHolder {
    public static final SessionHolder instance = new SessionHolder();
    public EditorSettings settings;
    // The same current values, under the name KeyboardController reads.
    public EditorSettings values;

    public void initialize(Context context, Locale locale, InputFieldInfo fieldInfo) {
        // Both fields get the same object; before the first initialize both are null.
        settings = values = new EditorSettings(context, PreferenceManager.getDefaultSharedPreferences(context), locale, fieldInfo);
    }
}
