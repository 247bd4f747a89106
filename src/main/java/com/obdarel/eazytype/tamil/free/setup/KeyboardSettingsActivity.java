/*
 * Shows the keyboard's settings screen by reading each stored preference into a switch and a
 * status label, then handing later switch changes to listeners. bindToggle fills a switch and its
 * label from the shared AppSettings.preferences, and saveToggle goes the other way, updating the
 * label and writing the value. Both create that preferences object on first use if it is null.
 * onCreate has to finish binding before it attaches the listeners. It also starts the keyboard
 * session helper, hides options the device cannot use, and shows a purchase icon only when the
 * purchase state is below 1.
 */
package com.obdarel.eazytype.tamil.free.setup;

import com.obdarel.eazytype.tamil.free.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.host.KeyboardSettingsCheckListener;
import app.host.KeyboardSettingsClickListener;
import app.host.ResourceActivity;
import keyboard.FeedbackManager;
import settings.InputFieldInfo;
import com.bumptech.glide.request.RequestOptions;
import android.preference.PreferenceManager;
import settings.SessionHolder;
import app.support.AppSettings;
import app.suggest.AppHelper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Locale;

public class KeyboardSettingsActivity extends ResourceActivity {

    /**
     * Set in onCreate before anything there reads it; it is also the Context used when preferences
     * are first created later in onCreate.
     */
    public static KeyboardSettingsActivity instance;
    /**
     * Copied from SessionHolder.instance in onCreate and may be null, in which case session setup
     * is skipped.
     */
    public SessionHolder imeHelper;

    /**
     * Reads prefKey with false as the default, so a key never written shows as off. Example: a
     * stored true checks the switch and shows a green "Enabled", while a missing key leaves the
     * switch unchecked with a black "Disabled". setChecked here reaches no
     * KeyboardSettingsCheckListener as long as this runs before they are attached.
     */
    public final void bindToggle(String prefKey, TextView statusLabel, Switch toggle) {
        if (AppSettings.preferences == null) {
            AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        boolean isOn = AppSettings.preferences.getBoolean(prefKey, false);
        toggle.setChecked(isOn);
        if (isOn) {
            statusLabel.setText("Enabled");
            statusLabel.setTextColor(Color.parseColor("#30BA0A"));
        } else {
            statusLabel.setText("Disabled");
            statusLabel.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Mirrors bindToggle in reverse: the label is updated first, then the value is written with
     * apply(), which updates the in-memory preferences at once and writes to disk in the
     * background.
     */
    public final void saveToggle(boolean isOn, String prefKey, TextView statusLabel) {
        if (isOn) {
            statusLabel.setText("Enabled");
            statusLabel.setTextColor(Color.parseColor("#30BA0A"));
        } else {
            statusLabel.setText("Disabled");
            statusLabel.setTextColor(Color.parseColor("#000000"));
        }
        if (AppSettings.preferences == null) {
            AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        AppSettings.preferences.edit().putBoolean(prefKey, isOn).apply();
    }
    /**
     * These views are looked up in onCreate and stay null until then, so bindToggle and saveToggle
     * calls that use them must come after that lookup.
     */
    public Switch contactSuggestionSwitch;
    public Switch keySoundSwitch;
    public Switch keyPreviewSwitch;
    public Switch speechSwitch;
    public Switch vibrateSwitch;
    public Switch doubleSpacePeriodSwitch;
    public TextView keySoundText;
    public TextView keyPreviewText;
    public TextView speechText;
    public TextView vibrateText;
    public TextView doubleSpacePeriodText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_settings);
        instance = this;
        imeHelper = SessionHolder.instance;

        // The session helper gets a Tamil (India) locale and a blank EditorInfo, not one from a
        // real text field, tagged with this app's package name.
        Locale tamilLocale = new Locale("ta", "IN");
        EditorInfo fieldEditorInfo = new EditorInfo();
        InputFieldInfo inputFieldInfo = new InputFieldInfo(fieldEditorInfo, false, getPackageName());
        if (imeHelper != null) {
            imeHelper.initialize(this, tamilLocale, inputFieldInfo);
        }

        keySoundSwitch = (Switch) findViewById(R.id.id_keySound_switch);
        keyPreviewSwitch = (Switch) findViewById(R.id.id_key_preview_popup_switch);
        speechSwitch = (Switch) findViewById(R.id.speechToTextSwitch);
        vibrateSwitch = (Switch) findViewById(R.id.id_keypress_vibrate_switch);
        contactSuggestionSwitch = (Switch) findViewById(R.id.id_contact_suggestion_switch);
        doubleSpacePeriodSwitch = (Switch) findViewById(R.id.id_double_space_period_switch);
        doubleSpacePeriodText = (TextView) findViewById(R.id.id_double_space_period_enabled);
        TextView contactsEnabledText = (TextView) findViewById(R.id.id_contact_suggestion_enabled);
        keySoundText = (TextView) findViewById(R.id.keySoundEnabled);
        keyPreviewText = (TextView) findViewById(R.id.keyPreviewEnabled);
        hideCalculatorText = (TextView) findViewById(R.id.hideCalculatorBtnTxtView);
        hideCalculatorSwitch = (Switch) findViewById(R.id.id_hideCalculatorBtn_switch);
        vibrateText = (TextView) findViewById(R.id.id_keypress_vibrate_enabled);
        // The speech-to-text row is hidden, though its switch and label are still bound and given
        // a listener below.
        findViewById(R.id.speechToTextOption).setVisibility(View.GONE);

        if (AppSettings.preferences == null) {
            AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(KeyboardSettingsActivity.instance);
        }
        // This switch is set directly rather than through bindToggle because its label reads Shown
        // or Hidden instead of Enabled or Disabled.
        if (AppSettings.preferences.getBoolean("hide_clc_icon_from_keyboard", false)) {
            hideCalculatorText.setText("Shown");
            hideCalculatorText.setTextColor(Color.parseColor("#30BA0A"));
            hideCalculatorSwitch.setChecked(true);
        } else {
            hideCalculatorText.setText("Hidden");
            hideCalculatorText.setTextColor(Color.parseColor("#000000"));
            hideCalculatorSwitch.setChecked(false);
        }

        // FeedbackManager.instance is read only after init(this). The vibrate row is hidden when
        // there is no vibrator object or the device reports it has no vibrator.
        FeedbackManager.init(this);
        FeedbackManager feedbackManager = FeedbackManager.instance;
        boolean isVibratePresent = (feedbackManager.vibrator != null)
                && feedbackManager.vibrator.hasVibrator();
        View vibrateOptionView = findViewById(R.id.vibrate_settingsParent);
        if (!isVibratePresent) vibrateOptionView.setVisibility(View.GONE);

        speechText = (TextView) findViewById(R.id.speechEnabled);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView cartIcon = (ImageView) toolbar.findViewById(R.id.shoping_cart);

        // A purchase state of 1 or more hides the cart icon. At 0 or below, Glide loads the
        // animated cart image with its AUTOMATIC disk cache strategy, and a click goes to
        // KeyboardSettingsClickListener.
        if (AppHelper.getInAppPurchaseState(KeyboardSettingsActivity.this) >= 1) {
            cartIcon.setVisibility(View.GONE);

        } else {
            RequestBuilder cartRequest = Glide.with(this).load(R.raw.cart_gif2).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
            cartRequest.into(cartIcon);
            cartIcon.setOnClickListener(new KeyboardSettingsClickListener(KeyboardSettingsActivity.this));
        }
        // Five switches restore their stored values here; the contact-suggestion and
        // hide-calculator switches do not go through bindToggle.
        bindToggle("pref_voice_input_key", speechText, speechSwitch);
        bindToggle("sound_on", keySoundText, keySoundSwitch);
        bindToggle("popup_on", keyPreviewText, keyPreviewSwitch);
        bindToggle("pref_key_use_double_space_period", doubleSpacePeriodText, doubleSpacePeriodSwitch);
        bindToggle("vibrate_on", vibrateText, vibrateSwitch);

        // Listeners are attached only after every setChecked call above, so restoring saved state
        // does not trigger them. Each switch gets its own listener instance with a distinct index
        // from 0 to 6.
        hideCalculatorSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 0));
        vibrateSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 1));
        contactSuggestionSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 2));
        speechSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 3));
        keySoundSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 4));
        keyPreviewSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 5));
        doubleSpacePeriodSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 6));
    }

    /**
     * The menu is inflated into the toolbar itself, not into the menu argument, and returning true
     * lets it be displayed.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.getMenu();
        return true;
    }

    /**
     * Share, rate, home and like are handled here, and any other item goes to the superclass. A
     * failed share is swallowed silently. Failed rate and like launches, such as when no app can
     * open the link, show a Toast asking to try again.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == (R.id.shareMenu)) {
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*" +
                        "  _Download Quick Tamil:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free&hl=en&gl=US";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(sharingIntent, "Share Quick Keyboard"));
            } catch (Exception e) {
            }
            return true;
        } else if (item.getItemId() == (R.id.rateUsMenu)) {
            try {
                // Opens this app's store listing through the market: scheme; the rate branch then
                // falls through to the final return true.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdarel.eazytype.tamil.free")));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG)
                        .show();
            }
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() != (R.id.likeUs)) {
            return super.onOptionsItemSelected(item);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/keyboardpage/")));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG)
                        .show();
            }
            return true;
        }
        return true;
    }

    /**
     * Updates the voice input toggle with the result of permission request 1.
     *
     * @param requestCode  The request code.
     * @param permissions  The permissions.
     * @param grantResults The grant results.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults decides the outcome. A null or empty array, as when
        // the request is cancelled, leaves the stored value and the label unchanged.
        if (requestCode == 1 && grantResults != null && grantResults.length > 0) {
            saveToggle(grantResults[0] == PackageManager.PERMISSION_GRANTED, "pref_voice_input_key", speechText);
        } else if (requestCode == 2 && grantResults != null && grantResults.length > 0) {
            boolean isAllowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Looked up in onCreate; this switch is checked when hide_clc_icon_from_keyboard is true.
     */
    public TextView hideCalculatorText;
    public Switch hideCalculatorSwitch;
}
