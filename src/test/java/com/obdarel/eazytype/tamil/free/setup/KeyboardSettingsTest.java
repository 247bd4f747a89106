/*
 * Opens the keyboard settings screen from the hub entry after seeding the default shared
 * preferences. It checks each switch's initial state and status label, and that a click flips the
 * stored boolean under the key the test reads. It then checks that a keyboard service bound to a
 * plain field honours the key popup, vibration and double-space settings. A second test checks
 * that turning on contact suggestions leaves the switch off and asks for the contacts permission
 * with request code 2.
 */
package com.obdarel.eazytype.tamil.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.tamil.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.support.AppSettings;

/** Keyboard settings, from the hub, each switch shows its stored state, a change is stored under the key the keyboard reads, and the keyboard obeys it. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsTest {

    @Before
    public void freshPreferences() {
        // AppSettings holds its preferences in a static field; clearing it keeps an object from an
        // earlier test from being reused here.
        AppSettings.preferences = null;
    }

    private static KeyboardSettingsActivity open() {
        // Goes through the hub's entry so the settings screen is built from the intent the hub
        // actually sends.
        MainSettingsActivity hub = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        hub.findViewById(R.id.goToCommonSettingsScreen).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(KeyboardSettingsActivity.class, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void switchesShowTheStoredStateAndTheKeyboardObeysChanges() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Only sound is seeded on; commit writes synchronously, so the value is stored before the
        // screen starts and reads it.
        prefs.edit().putBoolean("sound_on", true).commit();
        KeyboardSettingsActivity activity = open();

        assertTrue(((Switch) activity.findViewById(R.id.id_keySound_switch)).isChecked());
        assertEquals("Enabled", text(activity, R.id.keySoundEnabled));
        Switch popup = activity.findViewById(R.id.id_key_preview_popup_switch);
        assertFalse(popup.isChecked());
        assertEquals("Disabled", text(activity, R.id.keyPreviewEnabled));

        // Each click flips one switch: sound goes off, and the popup and the other three switches
        // go on.
        popup.performClick();
        activity.findViewById(R.id.id_keySound_switch).performClick();
        activity.findViewById(R.id.id_double_space_period_switch).performClick();
        activity.findViewById(R.id.id_keypress_vibrate_switch).performClick();
        activity.findViewById(R.id.id_hideCalculatorBtn_switch).performClick();

        assertTrue(prefs.getBoolean("popup_on", false));
        assertEquals("Enabled", text(activity, R.id.keyPreviewEnabled));
        assertFalse(prefs.getBoolean("sound_on", true));
        assertEquals("Disabled", text(activity, R.id.keySoundEnabled));
        assertTrue(prefs.getBoolean("pref_key_use_double_space_period", false));
        assertTrue(prefs.getBoolean("vibrate_on", false));
        assertTrue(prefs.getBoolean("hide_clc_icon_from_keyboard", false));
        assertEquals("Shown", text(activity, R.id.hideCalculatorBtnTxtView));

        // The keyboard, bound to a field as a host binds it, obeys the stored switches.
        LatinIME ime = Robolectric.setupService(LatinIME.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(host);
        EditText field = new EditText(host);
        screen.addView(field);
        host.setContentView(screen);
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        screen.addView(ime.onCreateInputView());
        ime.onStartInputView(info, false);
        // Runs the work the start queued, so the keyboard view reflects the stored switches before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("key popup", LatinIME.keyboardSwitcher.keyboardView.isPreviewEnabled());
        ime.onPress('a');
        Vibrator vibrator = (Vibrator) ime.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrator shadow records the length of the last vibration, expected as 20 ms for one
        // key press.
        assertEquals("vibrate on key press", 20, shadowOf(vibrator).getMilliseconds());
        // Types 'a', space, space: the second space should turn the first into a period, so the
        // text ends with ". " and holds no double space.
        for (int code : new int[]{'a', ' ', ' '}) {
            ime.onKey(code, new int[]{code});
        }
        String typed = field.getText().toString();
        assertTrue("double space gives a period: " + typed, typed.endsWith(". ") && !typed.contains("  "));
    }

    @Test
    public void contactSuggestionsWaitForTheContactsPermission() {
        KeyboardSettingsActivity activity = open();
        Switch contacts = activity.findViewById(R.id.id_contact_suggestion_switch);

        contacts.performClick();

        // The switch stays unchecked because no grant has arrived; the request must carry code 2
        // with READ_CONTACTS first.
        assertFalse(contacts.isChecked());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
    }
}
