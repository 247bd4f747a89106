package app.host;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.obdarel.eazytype.tamil.free.setup.SetupBaseActivity;

import app.support.AppSettings;

/**
 * Re-checks every 200 ms (message 0) whether the keyboard has been enabled; once it is, the
 * wizard is brought back to the front and moved on to step two.
 */
public final class KeyboardStatusChecker extends Handler {
    public final SetupBaseActivity activity;
    public final InputMethodManager inputMethod;

    public KeyboardStatusChecker(SetupBaseActivity activity, InputMethodManager inputMethod) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.inputMethod = inputMethod;
    }

    @Override
    public void handleMessage(Message msg) {
        // Polling stops once the wizard is finishing or destroyed, so no message chain outlives
        // it. Other message codes are ignored.
        if (msg.what != 0 || activity.isFinishing() || activity.isDestroyed()) return;
        if (!AppSettings.isKeyboardEnabled(activity, inputMethod)) {
            // Not enabled yet, so the check runs again in 200 ms.
            sendMessageDelayed(obtainMessage(0), 200L);
            return;
        }
        Intent intent = new Intent(activity, SetupBaseActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back the existing wizard over the settings screen
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Marked done after the wizard is brought forward.
        activity.setButtonDone(activity.enableKeyboardBtn);
    }
}
