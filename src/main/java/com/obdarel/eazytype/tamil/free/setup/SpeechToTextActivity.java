/*
 * Shows whether voice input is on and obtains the RECORD_AUDIO runtime permission it needs.
 * onCreate sets up the toolbar with an animated cart icon, reads "pref_voice_input_key" from the
 * shared preferences held in AppSettings, and reflects it in a switch and two status texts. If the
 * permission is already granted, the switch is checked and hidden; otherwise it is unchecked and
 * the permission is requested. onRequestPermissionsResult updates the same views once the user
 * answers, and the options menu offers back, share, rate and like actions.
 */
package com.obdarel.eazytype.tamil.free.setup;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.obdarel.eazytype.tamil.free.R;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;

import app.host.ResourceActivity;
import app.host.CartClickListener;
import app.host.KeyboardSettingsCheckListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.support.AppSettings;


public class SpeechToTextActivity extends ResourceActivity {
    public TextView statusText;
    public TextView titleText;
    public Switch speechSwitch;
    /**
     * Ties the permission request in onCreate to its result callback; any value works as long as
     * both sides use the same one.
     */
    public final int permissionRequestCode = 1;

    public final boolean hasRecordPermission() {
        final int permission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
        return permission ==  PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech_to_text);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Speech to text");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView cartIcon = (ImageView) toolbar.findViewById(R.id.shoping_cart);
        // Glide loads the animated raw resource into the cart icon with automatic disk caching.
        RequestBuilder cartRequest = Glide.with(this).load(R.raw.cart_gif2);
        cartRequest = cartRequest.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        cartRequest.into(cartIcon);
        cartIcon.setOnClickListener(new CartClickListener(this));
        speechSwitch = findViewById(R.id.speechToTextSwitch);
        statusText = findViewById(R.id.speechEnabled);
        titleText = findViewById(R.id.speechEnabledTitle);
        // The listener is attached before the setChecked calls below, so each call that changes
        // the switch state also reaches it.
        speechSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 3));
        // The preferences object in AppSettings is static and is filled here only if nothing has
        // set it yet.
        if (AppSettings.preferences == null) {
            AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        // A missing key reads as false, so without a stored value the status starts as "Disabled".
        boolean voiceInputOn = AppSettings.preferences.getBoolean("pref_voice_input_key", false);
        speechSwitch.setChecked(voiceInputOn);
        if (voiceInputOn) {
            statusText.setText("Activated");
            statusText.setVisibility(View.VISIBLE);
            titleText.setText("Speech to Text");
        } else {
            statusText.setText("Disabled");
        }
        // With the permission granted, the switch is forced on and hidden, so voice input can no
        // longer be turned off from this screen.
        if (hasRecordPermission()) {
            speechSwitch.setEnabled(false);
            statusText.setTextColor(Color.parseColor("#30BA0A"));
            speechSwitch.setVisibility(View.GONE);
            speechSwitch.setChecked(true);

        }
        // Without the permission, the switch is forced off whatever the preference says, until a
        // request succeeds.
        if (!hasRecordPermission()) {
            speechSwitch.setChecked(false);
            final int permissionState = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous; the answer arrives in onRequestPermissionsResult
                // carrying permissionRequestCode.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.RECORD_AUDIO},
                        permissionRequestCode);
            }
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.getMenu();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.shareMenu)
        {
            try
            {
                // If no share target exists, the exception is swallowed and the item still counts as handled.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareText = "*Easy way to express ones own feeling in own language through Quick Keyboard" +
                        " with beautiful colourful themes*  _Download Quick Tamil:_ https://play.google.com/store/apps/details?id=com.example.quicktamil&hl=en&gl=US";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(sendIntent, "Share Soft Keyboard"));
                return true;
            }
            catch (Exception ignored)
            {
            }
            return true;
        }
        if (id == R.id.rateUsMenu)
        {
            // When no app handles the market URI, startActivity throws and the user sees a toast
            // instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.quicktamil")));
            } catch (Exception ignored) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        if (item.getItemId() == R.id.likeUs)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage/")));
            return true;
        }
        // Items not matched above go to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission state is read again rather than taken from grantResults; on denial
        // nothing changes, so the switch stays off and the status keeps its earlier text.
        if (permissionRequestCode == requestCode) {
            if (hasRecordPermission()) {
                speechSwitch.setChecked(hasRecordPermission());
                statusText.setText("Activated");
                statusText.setVisibility(View.VISIBLE);
                titleText.setText("Speech to Text");
                statusText.setTextColor(Color.parseColor("#30BA0A"));
                speechSwitch.setVisibility(View.GONE);
            }
        }
    }
}
