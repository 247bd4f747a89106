/*
 * Handles the switches of the keyboard settings screens, with option choosing which setting a
 * switch controls. Option 0 writes its flag and label itself, options 2 and 3 ask for the contacts
 * or microphone permission when it is missing, and 1, 4, 5 and every other value hand a preference
 * key and a status label to saveToggle. With the first constructor, activity and host point at the
 * same screen. The second constructor leaves activity null, so it suits only option 3, which reads
 * host and the changed button alone.
 */
package app.host;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.tamil.free.setup.KeyboardSettingsActivity;

import app.support.AppSettings;

public final class KeyboardSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final KeyboardSettingsActivity activity;
    /**
     * 0 is the calculator icon, 1 vibrate_on, 2 the contacts permission, 3 voice input, 4 sound_on
     * and 5 popup_on; any other value is treated as the double-space period toggle.
     */
    public final int option;
    // The screen that asks for permissions; the speech-to-text screen uses the voice option alone.
    public final Activity host;

    public KeyboardSettingsCheckListener(KeyboardSettingsActivity activity, int option) {
        this.option = option;
        this.activity = activity;
        this.host = activity;
    }

    public KeyboardSettingsCheckListener(Activity host, int option) {
        this.option = option;
        this.activity = null;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        KeyboardSettingsActivity activity = this.activity;
        if (option == 0) {

            if (isChecked) {

                // The keyboard's calculator button is reachable only while the input method
                // service and its input view exist, so it is changed live only then.
                if ((LatinIME.instance != null) && (LatinIME.instance.inputView != null)) {
                    SuggestionStripHalperView.calculatorBtnParent.setVisibility(View.VISIBLE);
                }

                activity.hideCalculatorText.setText("Shown");
                activity.hideCalculatorText.setTextColor(Color.parseColor("#30BA0A"));

            } else {

                if ((LatinIME.instance != null) && (LatinIME.instance.inputView != null)) {
                    SuggestionStripHalperView.calculatorBtnParent.setVisibility(View.GONE);
                }

                activity.hideCalculatorText.setText("Hidden");
                activity.hideCalculatorText.setTextColor(Color.parseColor("#000000"));

            }

            KeyboardSettingsActivity instance = KeyboardSettingsActivity.instance;
            // The shared preferences static may still be null, so it is filled from
            // KeyboardSettingsActivity.instance before the checked state is stored.
            if (AppSettings.preferences == null) {
                AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(instance);
            }
            AppSettings.preferences.edit().putBoolean("hide_clc_icon_from_keyboard", isChecked).apply();

        } else if (option == 1) {

            activity.saveToggle(isChecked, "vibrate_on", activity.vibrateText);

        } else if (option == 2) {

            String perm = "android.permission.READ_CONTACTS";
            // Runs whatever the new checked state is. Without the permission, the switch is forced
            // off and the prompt is requested with code 2; with it, nothing is stored here.
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {

                activity.contactSuggestionSwitch.setChecked(false);

                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    try {
                        String[] permissions = {perm};
                        ActivityCompat.requestPermissions(activity, permissions, 2);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }

        } else if (option == 3) {

            String perm = "android.permission.RECORD_AUDIO";
            // Uses host and compoundButton rather than activity, so this branch works with either
            // constructor; request code 1 keeps it apart from the contacts request.
            if (ContextCompat.checkSelfPermission(host, perm) != PackageManager.PERMISSION_GRANTED) {

                compoundButton.setChecked(false);

                if (ContextCompat.checkSelfPermission(host, perm) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(host, new String[]{perm}, 1);
                }

            } else {
                // Only when microphone permission is granted are voice_mode set to "0" and
                // pref_voice_input_key set to the checked state.
                if (AppSettings.preferences == null) {
                    AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(host);
                }
                AppSettings.preferences.edit().putString("voice_mode", "0").apply();
                AppSettings.preferences.edit().putBoolean("pref_voice_input_key", isChecked).apply();
            }

        } else if (option == 4) {

            activity.saveToggle(isChecked, "sound_on", activity.keySoundText);

        } else if (option == 5) {

            activity.saveToggle(isChecked, "popup_on", activity.keyPreviewText);

        } else {

            activity.saveToggle(isChecked, "pref_key_use_double_space_period", activity.doubleSpacePeriodText);

        }
    }
}
