/*
 * Wraps a file in a content uri from the app's FileProvider and sends it as an image/webp
 * ACTION_SEND, granting the receiver read access to that uri.
 */
package app.keyboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Shares a sticker file through the app's FileProvider, to the target app when one is stored, else through the chooser. */
public final class StickerShare {
    public static void share(Context context, String appName, String targetPackage, File file) {
        Uri uri = FileProvider.getUriForFile(context, "com.obdarel.eazytype.tamil.free.myfileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/webp");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (appName != null) {
            intent.putExtra(Intent.EXTRA_TEXT, appName);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (targetPackage != null) {
            intent.setPackage(targetPackage);
        } else {
            // With no target package the send is wrapped in a chooser. NEW_TASK is added
            // afterwards to whichever intent is started, since starting an activity from a
            // non-activity context needs that flag.
            intent = Intent.createChooser(intent, null);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
