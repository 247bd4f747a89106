/*
 * Answers any broadcast it receives by opening the setup screen as the front task, placed on the
 * display reported by the window manager's default display.
 */
package com.obdarel.eazytype.tamil.free;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.obdarel.eazytype.tamil.free.setup.SetupBaseActivity;

public class SettingsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent settingsIntent = new Intent(context, SetupBaseActivity.class);
        // NEW_TASK is required because a receiver's context is not an activity; CLEAR_TOP with
        // SINGLE_TOP reuses a running setup screen instead of stacking another copy.
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        settingsIntent.addFlags(flags);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int displayId = display.getDisplayId();
        // setLaunchDisplayId exists only from API 26, so older releases start the screen without a
        // display choice.
        if (Build.VERSION.SDK_INT >= 26) {
            ActivityOptions launchOptions = ActivityOptions.makeBasic();
            launchOptions.setLaunchDisplayId(displayId);
            Bundle opts = launchOptions.toBundle();
            context.startActivity(settingsIntent, opts);
        } else
            context.startActivity(settingsIntent);
    }
}
