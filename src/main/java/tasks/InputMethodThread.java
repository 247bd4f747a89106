/*
 * Polls every 200 ms on its own thread until the keyboard named by activity.inputMethod is both
 * enabled and selected, then posts the switch to MainSettingsActivity onto the UI thread and ends.
 */
package tasks;

import android.content.Intent;

import com.obdarel.eazytype.tamil.free.setup.MainSettingsActivity;
import com.obdarel.eazytype.tamil.free.setup.SetupBaseActivity;

import app.support.AppSettings;

/**
 * Started with the input-method picker: checks every 200 ms until the keyboard is enabled and
 * selected, then opens MainSettingsActivity and closes the wizard (as its onCreate does).
 */
public final class InputMethodThread extends Thread {
    public final SetupBaseActivity activity;

    public InputMethodThread(SetupBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Polling stops once the wizard is finishing or destroyed, so nothing is started from an
        // activity that is going away.
        while (!activity.isFinishing() && !activity.isDestroyed()) {
            if (AppSettings.isKeyboardEnabled(activity, activity.inputMethod)
                    && AppSettings.isKeyboardSelected(activity, activity.inputMethod)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(activity, MainSettingsActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing MainSettingsActivity in the
                        // task instead of stacking a second one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
                // Returning right after posting queues the switch only once.
                return;
            }
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                // An interrupt ends polling without opening settings.
                return;
            }
        }
    }
}
