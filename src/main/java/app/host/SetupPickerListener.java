/*
 * Opens the system input method picker after first starting an InputMethodThread for the setup
 * screen.
 */
package app.host;

import android.view.View;

import com.obdarel.eazytype.tamil.free.setup.SetupBaseActivity;

import tasks.InputMethodThread;

public final class SetupPickerListener implements View.OnClickListener {
    public final SetupBaseActivity activity;

    public SetupPickerListener(SetupBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignored) {
        SetupBaseActivity activity = this.activity;
        // A finished thread cannot be started again, so a new one is made when none exists or the
        // old one has ended.
        if(activity.keyboardSetupHelper == null || !activity.keyboardSetupHelper.isAlive()) {
            activity.keyboardSetupHelper = new InputMethodThread(activity);
        }
        // If the kept thread is still alive, start throws IllegalThreadStateException, which is
        // caught and printed so the picker still opens.
        try {
            activity.keyboardSetupHelper.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        activity.inputMethod.showInputMethodPicker();
    }
}
