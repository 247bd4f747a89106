/*
 * Enable-keyboard button on the setup screen. Once privacy is agreed, it opens the system input
 * method settings and schedules message 0 on keyboardChecker after 200 ms, as SetupAcceptListener
 * does; before agreement it shows the privacy popup instead.
 */
package app.host;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.obdarel.eazytype.tamil.free.setup.SetupBaseActivity;

import app.support.AppSettings;

public final class SetupInputMethodListener implements View.OnClickListener {
    public final SetupBaseActivity activity;

    public SetupInputMethodListener(SetupBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignored) {
        SetupBaseActivity activity = this.activity;
        if(AppSettings.hasAgreedToPrivacy(activity)) {
            Intent intent = new Intent();
            intent.setAction("android.settings.INPUT_METHOD_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivity(intent);
            Handler keyboardChecker = SetupBaseActivity.keyboardChecker;
            keyboardChecker.sendMessageDelayed(keyboardChecker.obtainMessage(0), 200L);
        } else {
            // The enable button serves as the popup's parent view; Gravity.CENTER with zero
            // offsets places the popup in the middle of the window.
            activity.privacyPopup.showAtLocation(activity.enableKeyboardBtn, Gravity.CENTER, 0, 0);
        }
    }
}
