package com.obdarel.eazytype.tamil.free.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.obdarel.eazytype.tamil.free.R;
import com.pelrarex.permission.rom.RomUtils;

/**
 * MIUI holds back some of an app's permissions (such as showing pop-up windows) until the user allows
 * them in its own permission editor; on a MIUI phone this asks the user to open it.
 */
public final class ChinesePermissionUtils {
    /**
     * Does nothing on other ROMs. On that ROM it shows a dialog, so the activity must still have a
     * window.
     */
    public static void checkPermissions(final Activity activity) {
        if (!RomUtils.checkIsMiuiRom()) {
            return;
        }
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.miui_permissions_text)
                .setPositiveButton(R.string.miui_permissions_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The ROM's own permission-editor action. extra_pkgname picks which app's
                        // page opens, here this app's.
                        Intent editor = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        editor.putExtra("extra_pkgname", activity.getPackageName());
                        try {
                            // If no activity handles the action, the catch below opens the app's
                            // system settings page instead.
                            activity.startActivity(editor);
                        } catch (ActivityNotFoundException e) {
                            // Older MIUI builds have no editor; the app's system settings page holds the same switches.
                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null)));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
