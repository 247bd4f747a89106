package com.obdarel.eazytype.tamil.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Switch;
import android.widget.TextView;

import com.obdarel.eazytype.tamil.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

import app.support.AppSettings;
import settings.InputFieldInfo;
import settings.SessionHolder;

/** J5: from the hub, each switch shows its stored state, and a change is stored under the key the keyboard reads. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsTest {

    @Before
    public void freshPreferences() {
        AppSettings.preferences = null;
    }

    private static KeyboardSettingsActivity open() {
        MainSettingsActivity hub = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        hub.findViewById(R.id.goToCommonSettingsScreen).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(KeyboardSettingsActivity.class, next).setup().get();
    }

    @Test
    public void switchesShowTheStoredStateAndStoreChanges() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("sound_on", true).commit();
        KeyboardSettingsActivity activity = open();

        assertTrue(((Switch) activity.findViewById(R.id.id_keySound_switch)).isChecked());
        assertEquals("Enabled", ((TextView) activity.findViewById(R.id.keySoundEnabled)).getText().toString());
        Switch popup = activity.findViewById(R.id.id_key_preview_popup_switch);
        assertFalse(popup.isChecked());
        assertEquals("Disabled", ((TextView) activity.findViewById(R.id.keyPreviewEnabled)).getText().toString());

        popup.performClick();
        ((Switch) activity.findViewById(R.id.id_keySound_switch)).performClick();
        activity.findViewById(R.id.id_hideCalculatorBtn_switch).performClick();

        assertTrue(prefs.getBoolean("popup_on", false));
        assertEquals("Enabled", ((TextView) activity.findViewById(R.id.keyPreviewEnabled)).getText().toString());
        assertFalse(prefs.getBoolean("sound_on", true));
        assertTrue(prefs.getBoolean("hide_clc_icon_from_keyboard", false));
        assertEquals("Shown", ((TextView) activity.findViewById(R.id.hideCalculatorBtnTxtView)).getText().toString());

        // The keyboard's settings, loaded as it loads them, see the change.
        SessionHolder.instance.initialize(activity, Locale.getDefault(), new InputFieldInfo(new EditorInfo(), false, activity.getPackageName()));
        assertTrue(SessionHolder.instance.settings.keyPopup);
    }
}
