/*
 * Key listener for a dialog of PolicyContentActivity. It returns true for every key, so the dialog
 * consumes all key events. The back key also dismisses progressDialog and finishes the activity,
 * leaving the policy page.
 */
package app.host;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.obdarel.eazytype.tamil.free.setup.PolicyContentActivity;

public final class PolicyDialogKeyListener implements DialogInterface.OnKeyListener {
    public final PolicyContentActivity activity;

    public PolicyDialogKeyListener(PolicyContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(
            DialogInterface dialogInterface,
            int keyCode,
            KeyEvent event
    ) {
        boolean handled;
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            handled = true;
        } else {
            PolicyContentActivity activity = this.activity;
            activity.progressDialog.dismiss();
            activity.finish();
            handled = true;
        }
        return handled;
    }
}
