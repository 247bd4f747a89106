/*
 * Accept button on the policy screen. It records agreement, closes the screen and opens the system
 * input method settings so the keyboard can be enabled.
 */
package app.host;

import android.content.Intent;
import android.view.View;

import com.obdarel.eazytype.tamil.free.setup.AcceptPoliciesActivity;

import android.preference.PreferenceManager;
import app.support.AppSettings;

public final class AcceptPoliciesClickListener implements View.OnClickListener {
    public final AcceptPoliciesActivity activity;

    public AcceptPoliciesClickListener(AcceptPoliciesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // AppSettings.preferences is a shared static that may still be unset, so it is filled from
        // this activity's default preferences before the flag is written.
        if(AppSettings.preferences == null) {
            AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        }
        AppSettings.preferences.edit().putBoolean("privacy_agreed", true).apply();
        if(AppSettings.hasAgreedToPrivacy(activity)) {
            activity.finish();
            Intent intent = new Intent();
            intent.setAction("android.settings.INPUT_METHOD_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivity(intent);
        }
    }
}
