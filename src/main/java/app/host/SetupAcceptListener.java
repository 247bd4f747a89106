/*
 * Accept button in the setup privacy popup. It records agreement, closes the popup, opens the
 * system input method settings and schedules a keyboard check.
 */
package app.host;

import android.content.Intent;
import android.view.View;

import com.obdarel.eazytype.tamil.free.setup.SetupBaseActivity;

import android.preference.PreferenceManager;
import app.support.AppSettings;

public final class SetupAcceptListener implements View.OnClickListener {
    public final SetupBaseActivity activity;

    public SetupAcceptListener(SetupBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignored) {
        // AppSettings.preferences is a shared static that may be unset, so it is filled from this
        // activity's default preferences first.
        if(AppSettings.preferences == null) {
            AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        }
        AppSettings.preferences.edit().putBoolean("privacy_agreed", true).apply();
        if(AppSettings.hasAgreedToPrivacy(activity)) {
            activity.privacyPopup.dismiss();
            Intent intent = new Intent();
            intent.setAction("android.settings.INPUT_METHOD_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivity(intent);
            // Posts message 0 to the shared static keyboardChecker 200 ms later, the same message
            // SetupInputMethodListener schedules.
            SetupBaseActivity.keyboardChecker.sendMessageDelayed(SetupBaseActivity.keyboardChecker
                    .obtainMessage(0), 200L);
        }
    }
}
