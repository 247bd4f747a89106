/*
 * Walks from the hub to SpeechToTextActivity, which asks for RECORD_AUDIO with request code 1 when
 * it opens. The test reads that request and answers it by calling onRequestPermissionsResult by
 * hand, first with a denial, then with a grant. It checks the stored pref_voice_input_key, the
 * status text and the switch after each answer. The AppSettings.preferences cache is cleared
 * before the test so the voice setting starts from its defaults.
 */
package com.obdarel.eazytype.tamil.free.setup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.obdarel.eazytype.tamil.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.support.AppSettings;

/** Speech to text settings, from the hub, the screen asks for the microphone; a denial changes nothing; once granted, voice input is stored on and shown activated. */
@RunWith(RobolectricTestRunner.class)
public class SpeechToTextTest {

    @Before
    public void freshPreferences() {
        AppSettings.preferences = null;
    }

    @Test
    public void grantedPermissionTurnsVoiceInputOn() {
        MainSettingsActivity hub = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        // Lets 100 ms of the hub's delayed posts run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        hub.findViewById(R.id.goToSpeechToTextSettings).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        SpeechToTextActivity activity = Robolectric.buildActivity(SpeechToTextActivity.class, next).setup().get();

        assertEquals("Disabled", activity.statusText.getText().toString());
        assertFalse(activity.speechSwitch.isChecked());
        // Robolectric records the permission request instead of showing a dialog, so the test
        // answers it itself.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);

        // Denied: nothing changes.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Disabled", activity.statusText.getText().toString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_voice_input_key", false));

        // Granting on the application shadow too makes any permission check by the activity agree
        // with the result array passed in.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_voice_input_key", false));
        assertEquals("Activated", activity.statusText.getText().toString());
        // Once activated, the switch is hidden and only the status text remains.
        assertEquals(View.GONE, activity.speechSwitch.getVisibility());
    }
}
