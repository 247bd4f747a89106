/*
 * Reads three boolean switches from the given preferences once, at construction; the fields are
 * final, so a changed switch takes effect only through a new instance, such as
 * SessionHolder.initialize makes.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/** The keyboard's current settings (the AOSP SettingsValues role), read from the stored switches. */
public final class EditorSettings {
    public final boolean autoCap;
    public final InputFieldInfo fieldInfo;
    public final boolean requestCursorUpdates = true;
    public final boolean animationsEnabled;
    public final boolean keyPopup;
    public final boolean doubleSpacePeriod;

    public EditorSettings(Context context, SharedPreferences prefs, Locale locale, InputFieldInfo fieldInfo) {
        this.fieldInfo = fieldInfo;
        // Unset keys fall back to the second argument: auto caps is on, while key popup and
        // double-space period are off.
        this.autoCap = prefs.getBoolean("auto_cap", true);
        this.animationsEnabled = true;
        this.keyPopup = prefs.getBoolean("popup_on", false);
        this.doubleSpacePeriod = prefs.getBoolean("pref_key_use_double_space_period", false);
    }
}
