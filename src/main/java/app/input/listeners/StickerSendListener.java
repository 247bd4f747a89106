package app.input.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;

import java.io.File;

/**
 * The sticker popup's send button: shares the sticker file through the app's FileProvider with
 * WhatsApp when it is installed, else through the share chooser.
 */
public final class StickerSendListener implements View.OnClickListener {
    public final SuggestionStripHalperView suggestionStripHalperView;

    public StickerSendListener(SuggestionStripHalperView suggestionStripHalperView) {
        this.suggestionStripHalperView = suggestionStripHalperView;
    }

    @Override
    public void onClick(View v) {
        File file = SuggestionStripHalperView.cachedFile;
        if (file == null) {
            return;
        }
        Context context = suggestionStripHalperView.getContext();
        Uri uri = FileProvider.getUriForFile(context, "com.obdarel.eazytype.tamil.free.myfileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/webp");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.getPackageManager().getPackageInfo("com.whatsapp", 0);
            intent.setPackage("com.whatsapp");
        } catch (PackageManager.NameNotFoundException e) {
            intent = Intent.createChooser(intent, null);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        SuggestionStripHalperView.stickerPopup.dismiss();
    }
}
